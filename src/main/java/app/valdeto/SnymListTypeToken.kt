package app.valdeto

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.practice.ValdeToObject

/**
 * Subclassing fixes List<ValdeToObject.Snym> in the class signature, keeping it readable
 * despite erasure.
 */
class SnymListTypeToken: TypeToken<List<ValdeToObject.Snym>>()
