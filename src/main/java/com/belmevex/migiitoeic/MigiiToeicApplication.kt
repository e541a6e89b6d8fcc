package com.belmevex.migiitoeic

import android.app.Application
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB

/** The app's Application (named in the manifest): holds the saved-questions database, opened on first use. */
class MigiiToeicApplication : Application() {
    val questionSaveDb = lazy { QuestionSaveDB.getInstance(this) }
}
