package app.splash

import app.json.TypeTokenBase
import com.belmevex.migiitoeic.model.practice.HistoryPracticeSync

/**
 * Subclassing keeps ArrayList<HistoryPracticeSync> in the generic superclass, readable at runtime.
 */
class HistoryPracticeSyncListTypeToken : TypeTokenBase<ArrayList<HistoryPracticeSync>>()
