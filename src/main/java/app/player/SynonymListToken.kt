package app.player

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.practice.ValdeToObject

/** Captures the generic type List<ValdeToObject.Snym>. */
class SynonymListToken : TypeToken<List<ValdeToObject.Snym?>?>()
