package app.valdeto

import app.reflect.GenericTypeToken
import com.belmevex.migiitoeic.model.practice.ValdeToObject

import java.util.ArrayList

/**
 * Captures ArrayList, not List, matching how SimpleSentencesFragment declares its parsed result.
 */
class MeanListTypeToken: GenericTypeToken<ArrayList<ValdeToObject.Mean>>()
