package app.practice

import com.belmevex.migiitoeic.model.practice.ValdeToObject
import reflect.TypeCapture

/**
 * Subclassing keeps List<ValdeToObject.Snym> in the class signature, where erasure does not
 * remove it.
 */
class SnymListType : TypeCapture<List<ValdeToObject.Snym>>()
