package app.valdeto

import app.reflect.GenericTypeToken
import com.belmevex.migiitoeic.model.practice.ValdeToObject

/**
 * Subclassing fixes List<ValdeToObject.Snym> in the class signature, keeping it readable
 * despite erasure.
 */
class SnymListTypeToken: GenericTypeToken<List<ValdeToObject.Snym>>()
