package app.valdeto

import app.reflect.GenericTypeToken
import com.belmevex.migiitoeic.model.practice.ValdeToObject

/**
 * Same captured type as SnymListTypeToken; either yields a List<ValdeToObject.Snym> type.
 */
class SnymListTypeToken2: GenericTypeToken<List<ValdeToObject.Snym>>()
