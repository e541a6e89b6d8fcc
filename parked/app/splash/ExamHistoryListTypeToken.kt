package app.splash

import app.json.TypeTokenBase
import com.belmevex.migiitoeic.model.exam.ExamHistoryResultObject

/**
 * Subclassing keeps List<ExamHistoryResultObject> in the generic superclass, readable at runtime.
 */
class ExamHistoryListTypeToken : TypeTokenBase<List<ExamHistoryResultObject>>()
