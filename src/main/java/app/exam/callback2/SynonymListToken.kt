package app.exam.callback2

import com.belmevex.migiitoeic.model.practice.ValdeToObject

/**
 * Subclassing keeps List<ValdeToObject.Snym> in the generic supertype, readable at runtime
 * despite erasure.
 */
class SynonymListToken : com.google.gson.reflect.TypeToken<List<ValdeToObject.Snym>>()
