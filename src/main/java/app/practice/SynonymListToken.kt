package app.practice

import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the List<ValdeToObject.Snym> element type, which Gson needs to
 * deserialize.
 */
class SynonymListToken : TypeToken<List<ValdeToObject.Snym>>()
