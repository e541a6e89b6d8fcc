/*
 * Captures the generic List<PracticeJSONObject.Question> type so Gson can parse the stored
 * questions file.
 */
package app.part.questions

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.reflect.TypeToken

class QuestionListTypeTokenAlt : TypeToken<List<PracticeJSONObject.Question>>()
