package app.player

import app.reflect.GenericType
import com.belmevex.migiitoeic.model.practice.ValdeToObject

/** Captures the generic type List<ValdeToObject.Snym>. */
class SynonymListToken : GenericType<List<ValdeToObject.Snym?>?>()
