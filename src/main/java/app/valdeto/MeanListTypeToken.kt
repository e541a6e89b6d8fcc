/*
 * Gson type token capturing ArrayList of ValdeToObject.Mean for parsing.
 */
package app.valdeto

import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.practice.ValdeToObject

import java.util.ArrayList

class MeanListTypeToken: TypeToken<ArrayList<ValdeToObject.Mean>>()
