package app.valdeto

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.practice.ValdeToObject

/**
 * Same captured type as SnymListTypeToken; either yields a List<ValdeToObject.Snym> type.
 */
class SnymListTypeToken2: TypeToken<List<ValdeToObject.Snym>>()
