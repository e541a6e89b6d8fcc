package app.practice

import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<ValdeToObject.Snym> in the class signature, where erasure does not
 * remove it.
 */
class SnymListType : TypeToken<List<ValdeToObject.Snym>>()
