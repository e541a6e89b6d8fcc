package app.part.questions

import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.reflect.TypeToken

// Type token for List<PracticeJSONObject.Question>, used to parse the stored questions file.
class QuestionListTypeToken : TypeToken<List<PracticeJSONObject.Question>>()
