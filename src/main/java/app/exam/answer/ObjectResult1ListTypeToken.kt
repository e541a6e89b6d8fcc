/*
 * Gives Gson the full ArrayList<ObjectResult1> type, which a plain class literal cannot carry
 * because of erasure.
 */
package app.exam.answer

import com.belmevex.migiitoeic.model.exam.ObjectResult1
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class ObjectResult1ListTypeToken : TypeToken<ArrayList<ObjectResult1>>()
