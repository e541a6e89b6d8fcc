/*
 * Gson type token that deserializes a map of string keys to TransferInforObject values.
 */
package app.language

import com.belmevex.migiitoeic.model.remote_config.TransferInforObject
import com.google.gson.reflect.TypeToken

class TransferInfoMapType : TypeToken<Map<String, TransferInforObject>>()
