/*
 * Routes list, dialog and picker callbacks to one of many fragments, chosen by the caseId passed
 * to the constructor. Each branch casts owner to the fragment type that case expects, so pairing a
 * caseId with the wrong owner throws ClassCastException on the first event. The four interface
 * methods switch on caseId separately, so one number can mean a different owner in each method:
 * for example, 0 is AddWordToNotebookSheet in onItemChecked, AddTheoryToNotebookSheet in
 * loadVocabPage and WordDetailDialog in onStatus. Branches read and change the owner's lists,
 * adapters, preferences and navigation controller directly, then notify the adapter so the list
 * redraws.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
// import app.answer.AnswerFragment (the last kind below: not built)
import app.banner.events.IdCallback
import app.banner.events.ItemCheckCallback
import app.banner.events.ItemToggleListener
import app.banner.events.StatusCallback
import question.cache.QuestionDBItem
// import app.lanrodex.LanroDexRouteFragment (kind 26 below: not built)
import app.lanrodex.QuestionEvaluateFragment
import app.exam.callback2.ExamQuestionFragment
import app.home.PracticeFragment
// import app.home.TestFragment (kind 16 below: not built)
import app.notebook.VocabReviewFragment
import app.practice.TaskRunner as DelayedRunnable
import app.practice.PracticeQuestionFragment
import app.practice.ReadingListeningQuestionFragment
import app.practice3.PracticeResultRouteFragment
import app.tasks.DispatchRunnable
import app.theory.TheoryVocabFragment
import app.theory.adapter.TheoryAdapter as TheoryFlashCardAdapter
import app.theory.adapter.TheoryVocabAdapter
import app.theory.db.TheoryDbHelper
import app.valdeto.VocabularyWordFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.belmevex.migiitoeic.model.notebook.ChildNotebook
import com.belmevex.migiitoeic.model.theory.TheoryVocabObjectLocal
import com.belmevex.migiitoeic.view.fragment.exam.ExamFragment
import com.belmevex.migiitoeic.view.fragment.exam.MiniExamFragment
import com.belmevex.migiitoeic.view.fragment.exam.SpeakingWritingFragment
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment
import com.belmevex.migiitoeic.view.fragment.exam.practice.ExamPrepareFragment
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamPrepareFragment
import com.belmevex.migiitoeic.view.fragment.exam.practice.MiniExamTestFragment
import com.belmevex.migiitoeic.view.fragment.exam_online.MireNorEventFragment
import com.belmevex.migiitoeic.view.fragment.exam_online.answer.MireNorResultFragment
import com.belmevex.migiitoeic.view.fragment.home.RouteFragment
import com.belmevex.migiitoeic.view.fragment.home.SelectPraticeFragment
import com.belmevex.migiitoeic.view.fragment.home.UpgradeFragment
import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment
import com.belmevex.migiitoeic.view.fragment.notebook.MoreNotebookFragment
import com.belmevex.migiitoeic.view.fragment.onboarding.RegisterOnBoardFragment
import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment
import com.belmevex.migiitoeic.view.fragment.practice.vocabulary.MoreVocabFragment
import com.belmevex.migiitoeic.view.fragment.route.ChooseTargetScorerFragment
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment
import com.belmevex.migiitoeic.view.fragment.theory.game.PracticeGameFragment
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.belmevex.migiitoeic.viewmodel.database.theory.vocab_local.VocabLocalDB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import java.util.Locale

/**
 * Shared callback implementation; [caseId] selects which owning fragment handles the event.
 */
class CallbackDispatcher(
    val caseId: Int,
    val owner: Fragment
) : ItemToggleListener,
    IdCallback,
    StatusCallback,
    ItemCheckCallback {

    /**
     * Handles a checkbox change at a list position. Null arguments or an out-of-range position end
     * the call with no effect. For case 0, isChecked true means the word is already in that
     * notebook. For the other cases, each item's isChooseGame is set to the opposite of isChecked,
     * and the adapter's mode flag follows whether any item is still chosen.
     */
    override fun onItemChecked(position: Int?, isChecked: Boolean?) {
        when (caseId) {
            0 -> {
                // Both arguments are needed below; a null from the adapter is ignored rather than
                // treated as false.
                if (position == null || isChecked == null) return
                val self = owner as AddWordToNotebookSheet
                // Stops the call if the sheet is detached, because requireContext and getString
                // below would throw. Also stops it if the position no longer indexes notebooks,
                // for example position 3 with only 3 notebooks.
                if (!self.isAdded() || position < 0 || position >= self.notebooks.size) return
                // A checked row means the word is already in this notebook, so only a toast is
                // shown with the word and the notebook's name, and nothing is stored.
                if (isChecked) {
                    Toast.makeText(
                        self.requireContext(),
                        String.format(
                            self.getString(R.string.word_already_exist),
                            self.word,
                            self.notebooks[position].name
                        ), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Appends the word as a new ChildNotebook entry. Its first field is the
                    // current time in milliseconds, and its four text fields are empty.
                    self.notebooks[position].listWord.add(
                        ChildNotebook(
                            System.currentTimeMillis(), self.word, "", "", "", ""
                        )
                    )
                    // The adapter gets the same list back and redraws only the changed row; if no
                    // adapter exists yet, only the data changes.
                    self.notebookAdapter?.let {
                        it.notebooks = self.notebooks
                        it.notifyItemChanged(position)
                    }
                    // Passes the changed notebook's timeCreate to noteStore, which is the only key
                    // handed on here for the notebook that got the word.
                    self.noteStore?.onLong(self.notebooks[position].timeCreate)
                }
            }
            // Case 1 works on MoreVocabFragment.vocabList. Worked example: words A and B are
            // chosen and the user's row for A reports isChecked true, so A.isChooseGame becomes
            // false. B is still chosen, so chooseMode stays true.
            1 -> {
                if (position == null || isChecked == null) return
                val self = owner as MoreVocabFragment
                // A null list or a position past its end is ignored; a negative position is not
                // checked here.
                if (self.vocabList == null || position >= self.vocabList!!.size) return
                // The stored flag is the inverse of the reported checked state, so the row reports
                // its state before the tap.
                self.vocabList!![position].isChooseGame = !isChecked
                // true while at least one word is still chosen for the game
                val isTrue = self.vocabList!!.any { it.isChooseGame }
                // Once no word is chosen, the header checkbox is cleared so it no longer shows
                // everything selected.
                if (!isTrue) {
                    (self.binding!!.checkboxTheory as CheckBox).isChecked = false
                }
                // Pushes the list and the any-chosen result into the adapter; chooseMode turns off
                // as soon as the last chosen word is cleared.
                self.vocabAdapter?.run {
                    words = self.vocabList!!
                    chooseMode = isTrue
                    notifyItemChanged(position)
                }
            }
            // Case 2 applies the same toggle to VocabReviewFragment.savedVocabList, with the
            // any-chosen result passed to the adapter's isSelectable.
            2 -> {
                if (position == null || isChecked == null) return
                val self = owner as VocabReviewFragment
                if (self.savedVocabList == null || position >= self.savedVocabList!!.size) return
                self.savedVocabList!![position].isChooseGame = !isChecked
                // Rescans the whole list after the change, so the result covers every row, not
                // only the tapped one.
                val isTrue = self.savedVocabList!!.any { it.isChooseGame }
                if (!isTrue) {
                    (self.binding!!.checkboxTheory as CheckBox).isChecked = false
                }
                // If vocabAdapter is null, the list is still changed but nothing is redrawn.
                self.vocabAdapter?.run {
                    items = self.savedVocabList!!
                    isSelectable = isTrue
                    notifyItemChanged(position)
                }
            }
            else -> {
                // Any other caseId is treated as TheoryVocabFragment. Here the any-chosen result
                // drives the adapter's expanded flag.
                if (position == null || isChecked == null) return
                val self = owner as TheoryVocabFragment
                if (self.itemList == null || position >= self.itemList!!.size) return
                self.itemList!![position].isChooseGame = !isChecked
                val isTrue = self.itemList!!.any { it.isChooseGame }
                // This binding is accessed without a null check, unlike the two cases above.
                if (!isTrue) {
                    (self.binding.checkboxTheory as CheckBox).isChecked = false
                }
                // Hands itemList and the new flag to the adapter and refreshes only the tapped
                // row.
                self.vocabAdapter?.run {
                    items = self.itemList!!
                    expanded = isTrue
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Loads one page of vocabulary from TheoryDbHelper and shows it. Words with a saved local note
     * get that note. On the first load only, words get isSave from the synced user data and a
     * RecyclerView adapter is created. Later loads swap the list into the existing adapter and
     * scroll to the top. The page, page size and offset are then stored in pageInfo.
     */
    override fun loadVocabPage(page: Int, offset: Int) {
        // Fixed page size passed to getVocabByLevel and recorded in pageInfo[1].
        val defaultValue = 20
        when (caseId) {
            0 -> {
                // Case 0: AddTheoryToNotebookSheet. Any other caseId is treated as TheoryFragment
                // below.
                val self = owner as AddTheoryToNotebookSheet

                // The database helper is created lazily on the first page request and reused for
                // later pages.
                if (self.repository == null) {
                    self.repository = TheoryDbHelper(self.requireContext())
                }

                // Fetches up to 20 entries for this page and offset; the query itself lives in
                // TheoryDbHelper.
                val pageData = self.repository!!.getVocabByLevel(
                    self.requireContext(),
                    page,
                    defaultValue,
                    offset
                )

                // Clears the previous list before replacing the reference, so any holder of the
                // old list also sees it empty.
                self.vocabList?.clear()
                self.vocabList = pageData

                // Entries with a null word are left out of the lookup, so they can never receive a
                // note.
                val wordList = pageData
                    .mapNotNull { it.word }

                // Looks up the locally stored copies of these words in one call; an empty result
                // skips the note merge.
                val vocabListDb = VocabLocalDB.findWordsByList(self.requireContext(), wordList)
                if (vocabListDb.isNotEmpty()) {
                    for (vocab in vocabListDb) {
                        // Local rows with null or empty JSON are skipped.
                        if (!vocab.dataJson.isNullOrEmpty()) {
                            var theoryVocabObjectLocal: TheoryVocabObjectLocal? = null
                            // Malformed JSON raises JsonSyntaxException, which is swallowed and
                            // leaves the object null, so that row is skipped instead of failing
                            // the page.
                            try {
                                theoryVocabObjectLocal =
                                    Gson()
                                        .fromJson(vocab.dataJson, TheoryVocabObjectLocal::class.java) as TheoryVocabObjectLocal?
                            } catch (e: JsonSyntaxException) {
                            }
                            val note = theoryVocabObjectLocal?.noteVocab
                            // Only a non-empty note is copied, so an empty saved note never
                            // overwrites what the page entry holds.
                            if (!note.isNullOrEmpty() && theoryVocabObjectLocal != null) {
                                val localWord = theoryVocabObjectLocal.word
                                if (localWord != null) {
                                    // Matches words ignoring case, so a local "Apple" fills the
                                    // note of a page entry "apple". The break stops after the
                                    // first match, so a duplicate word on the page keeps its own
                                    // note.
                                    for (theoryVocabObject in pageData) {
                                        if (theoryVocabObject.word != null && theoryVocabObject.word!!.equals(
                                                localWord, ignoreCase = true
                                            )
                                        ) {
                                            theoryVocabObject.note = theoryVocabObjectLocal.noteVocab!!
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // A null adapter marks the first page: the list is built from scratch. Otherwise
                // the existing adapter is reused.
                val adapter = self.vocabAdapter
                if (adapter == null) {
                    // Synced user data is read only on this first load. Each non-empty word is
                    // lowercased with Locale.ROOT and checked against it, so "Apple" is saved if
                    // vocabData contains "apple". Later pages keep whatever isSave the database
                    // returned.
                    val vocabData = self.syncData?.user?.vocabData
                    if (vocabData != null) {
                        val vocabList = self.vocabList
                        if (vocabList != null) {
                            for (theoryVocabObject in vocabList) {
                                val word = theoryVocabObject.word
                                if (!word.isNullOrEmpty()) theoryVocabObject.isSave = (
                                    vocabData.contains(word.lowercase(Locale.ROOT))
                                )
                            }
                        }
                    }

                    // The binding field is cast to RecyclerView before it is configured.
                    val recyclerView = self.binding!!.valueText as RecyclerView
                    // The result is unused; the call throws IllegalStateException if the sheet is
                    // detached, before any adapter is built.
                    self.requireContext()
                    // setHasFixedSize tells the RecyclerView that content changes do not alter its
                    // own size, so it can skip re-measuring itself.
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context)
                        setHasFixedSize(true)
                        // The adapter holds the current vocabList and the sheet's listeners, theme
                        // value and selected theory.
                        self.vocabAdapter = TheoryFlashCardAdapter(
                            self.vocabList!!, self.speakListener, self.itemListener,
                            self.requireContext(), self.themeValue, self.selectedTheory
                        )
                        // Sets the RecyclerView's adapter; the RecyclerView's own adapter property
                        // is reached through this because adapter is also a local name in this
                        // method.
                        this.adapter = self.vocabAdapter
                        (itemAnimator as SimpleItemAnimator)
                            .supportsChangeAnimations = false
                    }
                } else {
                    // On later pages the adapter gets the new list and redraws everything, since
                    // the whole page has changed.
                    adapter.vocabList = self.vocabList!!
                    adapter.notifyDataSetChanged()
                    (self.binding!!.valueText as RecyclerView).run {
                        // Scrolls back to the first row and replays the layout animation, so each
                        // new page starts at its top.
                        smoothScrollToPosition(0)
                        scheduleLayoutAnimation()
                    }
                }
                // Records the request just served: index 0 is the page, 1 the page size of 20, 2
                // the offset.
                self.pageInfo[0] = page
                self.pageInfo[1] = defaultValue
                self.pageInfo[2] = offset

            }
            else -> {
                // Fallback case: the page goes into TheoryFragment's tabAdapter child, which owns
                // the list and its RecyclerView.
                val self = owner as TheoryFragment
                // Nothing is loaded until the tab child exists and the fragment is attached,
                // because the context is needed for the query.
                if (self.tabAdapter == null || !self.isAdded()) return

                // Created once and kept on the fragment, so later pages reuse the same helper.
                if (self.grammarDataSource == null) {
                    self.grammarDataSource = TheoryDbHelper(self.requireContext())
                }
                val theoryObjectList = self.grammarDataSource!!.getVocabByLevel(
                    self.requireContext(), page, defaultValue, offset
                )
                val child = self.tabAdapter
                if (child != null) {
                    // Same order as case 0: the child's old list is cleared and then its reference
                    // is replaced with the new page.
                    child.itemList?.clear()
                    child.itemList = theoryObjectList
                    val wordList =
                        theoryObjectList.mapNotNull { it.word }

                    // Notes are merged with the same rules as case 0: skip rows with empty JSON,
                    // bad JSON or no note, and fill the first case-insensitive match.
                    val vocabListDb = VocabLocalDB.findWordsByList(child.requireContext(), wordList)
                    if (vocabListDb.isNotEmpty()) {
                        for (vocab in vocabListDb) {
                            if (!vocab.dataJson.isNullOrEmpty()) {
                                var theoryVocabObjectLocal: TheoryVocabObjectLocal? = null
                                // A JsonSyntaxException leaves the object null, so the row is
                                // skipped.
                                try {
                                    theoryVocabObjectLocal =
                                        Gson()
                                            .fromJson(vocab.dataJson, TheoryVocabObjectLocal::class.java) as TheoryVocabObjectLocal?
                                } catch (e: JsonSyntaxException) {
                                }
                                val note = theoryVocabObjectLocal?.noteVocab
                                if (!note.isNullOrEmpty() && theoryVocabObjectLocal != null) {
                                    val localWord = theoryVocabObjectLocal.word
                                    if (localWord != null) {
                                        // Searches only the newly fetched page; earlier pages are
                                        // not updated.
                                        for (theoryVocabObject in theoryObjectList) {
                                            if (theoryVocabObject.word != null && theoryVocabObject.word!!.equals(
                                                    localWord,
                                                    ignoreCase = true
                                                )
                                            ) {
                                                theoryVocabObject.note =
                                                    theoryVocabObjectLocal.noteVocab!!
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A null vocabAdapter on the child means this is the first page, so the
                    // adapter is built here.
                    val adapter = child.vocabAdapter
                    if (adapter == null) {
                        // isSave is set only before the adapter exists; later pages are not
                        // rechecked against vocabData.
                        val vocabData = child.syncData?.user?.vocabData
                        if (vocabData != null) {
                            val itemList = child.itemList
                            if (itemList != null) {
                                for (theoryVocabObject in itemList) {
                                    val word = theoryVocabObject.word
                                    if (!word.isNullOrEmpty()) theoryVocabObject.isSave = (
                                        vocabData.contains(word.lowercase(Locale.ROOT))
                                    )
                                }
                            }
                        }

                        // Reads the child's binding without a null check, unlike case 0's sheet
                        // binding.
                        val recyclerView = child.binding.rvTheoryVocab as RecyclerView
                        child.requireContext()
                        recyclerView.apply {
                            layoutManager = LinearLayoutManager(context)
                            setHasFixedSize(true)
                            // Passes selectionListener for two parameters and null for one. All
                            // other values come from the child, including its current theme from
                            // prefs.
                            child.vocabAdapter = TheoryVocabAdapter(
                                child.itemList!!,
                                child.usAudioPlayer,
                                child.selectionListener,
                                child.selectionListener,
                                child.vocabViewHolderListener,
                                child.requireContext(),
                                null,
                                child.spinnerLevelListener,
                                child.prefs.getThemeValue()
                            )
                            this.adapter = child.vocabAdapter
                            (itemAnimator as SimpleItemAnimator)
                                .supportsChangeAnimations = false
                        }
                    } else {
                        // Later pages replace the adapter's items and redraw everything.
                        adapter.items = child.itemList!!
                        adapter.notifyDataSetChanged()
                        (child.binding.rvTheoryVocab as RecyclerView).run {
                            // Returns the list to its first row for the new page and replays the
                            // layout animation.
                            smoothScrollToPosition(0)
                            scheduleLayoutAnimation()
                        }
                    }
                }
                // pageInfo is written on the outer TheoryFragment, even though the list lives on
                // its tab child.
                self.pageInfo[0] = page
                self.pageInfo[1] = defaultValue
                self.pageInfo[2] = offset
            }

        }
    }

    /**
     * Handles a status event carrying a position and text. Speaker cases treat a valid position as
     * a voice choice and -1 as a separate action. Other cases parse a reminder, or open a game or
     * flash-card screen with text as its JSON.
     */
    override fun onStatus(position: Int?, text: String?) {
        when (caseId) {
            0 -> {
                // Case 0: WordDetailDialog. Text must be present, and speakers, their adapter and
                // prefs must all exist.
                if (position == null) return
                val self = owner as WordDetailDialog
                if (self.speakers == null || self.speakerAdapter == null || text.isNullOrEmpty() || self.prefs == null) return

                // A valid index picks a speaker. -1 takes the separate branch below, and any other
                // out-of-range value is ignored.
                if (position >= 0 && position < self.speakers!!.size) {
                    // Choosing the speaker that is already active skips the state change and only
                    // plays the text.
                    if (!self.speakers!![position].status) {
                        // Clears the first active speaker found; the break assumes at most one is
                        // active at a time.
                        for (status in self.speakers!!) {
                            if (status.status) {
                                status.status = false
                                break
                            }
                        }
                        // Persists the chosen speaker's id and its typeSpeak in three preference
                        // entries before it is marked active.
                        self.prefs!!.setIdPeopleSpeakRecent(self.speakers!![position].id)
                        self.prefs!!.setCurrentSpeak(self.speakers!![position].id, self.speakers!![position].typeSpeak)
                        self.prefs!!.setCurrentSpeakRecent(self.speakers!![position].id, self.speakers!![position].typeSpeak)
                        self.speakers!![position].status = true

                        // Whole-list refresh, because two rows change: the old speaker and the new
                        // one.
                        self.speakerAdapter?.let {
                            it.items = self.speakers!!
                            it.notifyDataSetChanged()
                        }
                    }
                    // An id of 0 or below makes speakCallback handle the text, and resultCallback
                    // is not called. Worked example: a speaker with id 0 goes to
                    // speakCallback.onImage(text).
                    if (self.speakers!![position].id <= 0) {
                        self.speakCallback?.onImage(text)
                        return
                    }
                    // Positive ids pass the id and text to resultCallback.
                    self.resultCallback?.onStatus(self.speakers!![position].id, text)
                } else if (position == -1) {
                    // The dialog is dismissed before recordCallback receives the text.
                    self.dismiss()
                    self.recordCallback?.onImage(text)
                }
            }
            // Case 1: text is the JSON of one ObjectNotifyMireNor reminder for the exam type at
            // this position.
            1 -> {
                if (text.isNullOrEmpty() || position == null) return
                val self = owner as MireNorEventFragment
                // A position past examTypes is ignored; a negative one is not checked.
                if (position >= self.examTypes.size) return

                var myMireNorNotifyItem: ObjectNotifyMireNor? = null

                // Text that is not valid JSON leaves the item null, and the whole branch does
                // nothing.
                try {
                    myMireNorNotifyItem =
                        Gson().fromJson(text, ObjectNotifyMireNor::class.java) as ObjectNotifyMireNor?
                } catch (_: JsonSyntaxException) {
                }

                if (myMireNorNotifyItem != null) {
                    // Starts from an empty list when nothing has been stored yet.
                    var listObjectNotifyMireNor = ArrayList<ObjectNotifyMireNor>()

                    // Reads the stored list only when the saved string is non-empty. A stored
                    // string that fails to parse is replaced by an empty list, so only the new
                    // reminder is saved afterwards.
                    if (self.prefs.getListObjectNotifyMireNor().length > 0) {
                        // The TypeToken keeps the generic element type, so Gson builds
                        // ObjectNotifyMireNor entries and not plain maps.
                        val type = object : TypeToken<ArrayList<ObjectNotifyMireNor>>() {}.type
                        listObjectNotifyMireNor = try {
                            Gson().fromJson<ArrayList<ObjectNotifyMireNor>>(
                                self.prefs.getListObjectNotifyMireNor(),
                                type
                            )!!
                        } catch (_: JsonSyntaxException) {
                            ArrayList()
                        }
                    }

                    // The new reminder is appended without checking for an equal entry, and the
                    // full list is written back as JSON.
                    listObjectNotifyMireNor.add(myMireNorNotifyItem)
                    self.prefs.setListObjectNotifyMireNor(Gson().toJson(listObjectNotifyMireNor))

                    // Marks the row as notified and redraws only that row.
                    self.examTypes[position].isNotify = true
                    self.examTypeAdapter?.let {
                        it.items = self.examTypes
                        it.notifyItemChanged(position)
                    }

                    // Posts a fixed event string to the view model's LiveData. setValue must be
                    // called on the main thread.
                    self.eventViewModel.setupNotifyMireNorEvent.setValue("ON_EVENT_SETUP_NOTIFY_EXAM_ONLINE")
                }
            }
            // Case 2 repeats case 0's speaker selection for DetailNotebookFragment, but plays
            // audio here instead of forwarding the text.
            2 -> {
                if (position == null) return
                val self = owner as DetailNotebookFragment
                if (self.speakers == null || self.speakerAdapter == null || text.isNullOrEmpty()) return

                if (position >= 0 && position < self.speakers!!.size) {
                    // An already active speaker skips the preference writes and adapter refresh.
                    if (!self.speakers!![position].status) {
                        for (status in self.speakers!!) {
                            if (status.status) {
                                status.status = false
                                break
                            }
                        }
                        // Saves the chosen speaker as both the current and the recent voice.
                        self.prefs.setIdPeopleSpeakRecent(self.speakers!![position].id)
                        self.prefs.setCurrentSpeak(self.speakers!![position].id, self.speakers!![position].typeSpeak)
                        self.prefs.setCurrentSpeakRecent(self.speakers!![position].id, self.speakers!![position].typeSpeak)
                        self.speakers!![position].status = true

                        self.speakerAdapter?.let {
                            it.items = self.speakers!!
                            it.notifyDataSetChanged()
                        }
                    }
                    // A positive id plays the cleaned text with that speaker at the saved speed
                    // through audioHelper.
                    if (self.speakers!![position].id > 0) {
                        self.audioHelper!!.speakIndexed(
                            self.prefs.getSpeedAudio(), self.speakers!![position].id, self.requireContext(),
                            self.utils.cleanTextForSpeak(text)
                        )
                        return
                    }
                    // A speaker id of 0 or below falls back to speakText.
                    DetailNotebookFragment.speakText(self, text)
                } else if (position == -1) {
                    // A position of -1 plays the text with playPronunciation instead of a listed
                    // speaker.
                    DetailNotebookFragment.playPronunciation(self, text)
                }

            }
            // Case 3: opens the game chosen by position from the saved review screen, with text as
            // the game's data.
            3 -> {
                if (text.isNullOrEmpty() || position == null) return
                val context = owner as ReviewSavedFragment
                val currentDestination = context.navController.currentDestination
                // navigate throws IllegalArgumentException if the action is not available from the
                // current destination. The check also stops a second tap from navigating again.
                if (currentDestination != null && currentDestination.id == R.id.reviewSavedFragment) {
                    val bundle = Bundle()
                    // The JSON goes through a static field on PracticeGameFragment, not the
                    // bundle, so it must be set before navigating. It stays set until something
                    // overwrites it.
                    PracticeGameFragment.savedJson = text
                    bundle.putInt("TYPE_GAME", position)
                    context.navController.navigate(R.id.action_reviewSavedFragment_to_practiceGameFragment, bundle)
                }
            }
            // Case 4 is the same flow as case 3, started from MoreVocabFragment.
            4 -> {
                if (text.isNullOrEmpty() || position == null) return
                val context = owner as MoreVocabFragment
                val currentDestination = context.navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.moreVocabFragment) {
                    val bundle = Bundle()
                    PracticeGameFragment.savedJson = text
                    bundle.putInt("TYPE_GAME", position)
                    context.navController.navigate(R.id.action_moreVocabFragment_to_practiceGameFragment, bundle)
                }
            }
            // Case 5: position picks the screen opened from TheoryFragment. Only null text is
            // rejected here, so empty text is still passed on.
            5 -> {
                if (text == null || position == null) return
                when (position) {
                    // Position 0 opens flash cards with TYPE 2. The list JSON goes through
                    // TheoryFlashCardFragment's static jsonVocabList.
                    0 -> {
                        val context = owner as TheoryFragment
                        val currentDestination = context.navController.currentDestination
                        if (currentDestination != null && currentDestination.id == R.id.theory_fragment) {
                            val bundle = Bundle()
                            bundle.putInt("TYPE", 2)
                            TheoryFlashCardFragment.jsonVocabList = text
                            context.navController.navigate(R.id.action_theory_fragment_to_theoryFlashCardFragment, bundle)
                        }
                    }
                    // Positions 1 to 3 open the game with TYPE_GAME equal to the position; any
                    // other position does nothing.
                    1 -> {
                        val context = owner as TheoryFragment
                        val currentDestination = context.navController.currentDestination
                        if (currentDestination != null && currentDestination.id == R.id.theory_fragment) {
                            val bundle = Bundle()
                            PracticeGameFragment.savedJson = text
                            bundle.putInt("TYPE_GAME", 1)
                            context.navController.navigate(R.id.action_theory_fragment_to_practiceGameFragment, bundle)
                        }
                    }
                    2 -> {
                        val context = owner as TheoryFragment
                        val currentDestination = context.navController.currentDestination
                        if (currentDestination != null && currentDestination.id == R.id.theory_fragment) {
                            val bundle = Bundle()
                            PracticeGameFragment.savedJson = text
                            bundle.putInt("TYPE_GAME", 2)
                            context.navController.navigate(R.id.action_theory_fragment_to_practiceGameFragment, bundle)
                        }
                    }
                    3 -> {
                        val context = owner as TheoryFragment
                        val currentDestination = context.navController.currentDestination
                        if (currentDestination != null && currentDestination.id == R.id.theory_fragment) {
                            val bundle = Bundle()
                            PracticeGameFragment.savedJson = text
                            bundle.putInt("TYPE_GAME", 3)
                            context.navController.navigate(R.id.action_theory_fragment_to_practiceGameFragment, bundle)
                        }
                    }
                }
            }
            else -> {
                // Fallback case: TheoryVocabFragment's speaker list, with the same selection rules
                // as cases 0 and 2.
                if (position == null) return
                val self = owner as TheoryVocabFragment
                if (self.speakers == null || self.speakerAdapter == null || text.isNullOrEmpty()) return

                if (position >= 0 && position < self.speakers!!.size) {
                    // The speaker and preferences are updated only when the chosen row is not
                    // already active.
                    if (!self.speakers!![position].status) {
                        for (status in self.speakers!!) {
                            if (status.status) {
                                status.status = false
                                break
                            }
                        }
                        self.prefs.setIdPeopleSpeakRecent(self.speakers!![position].id)
                        self.prefs.setCurrentSpeak(self.speakers!![position].id, self.speakers!![position].typeSpeak)
                        self.prefs.setCurrentSpeakRecent(self.speakers!![position].id, self.speakers!![position].typeSpeak)
                        self.speakers!![position].status = true

                        self.speakerAdapter?.let {
                            it.items = self.speakers!!
                            it.notifyDataSetChanged()
                        }
                    }
                    // A positive id plays the cleaned text through vocabDataSource at the saved
                    // speed; speakWithDefaultVoice is skipped.
                    if (self.speakers!![position].id > 0) {
                        self.vocabDataSource!!.speakIndexed(
                            self.prefs.getSpeedAudio(),
                            self.speakers!![position].id, self.requireContext(),
                            self.utils.cleanTextForSpeak(text)
                        )
                        return
                    }
                    // Ids of 0 or below use speakWithDefaultVoice.
                    TheoryVocabFragment.speakWithDefaultVoice(self, text)
                } else if (position == -1) {
                    // A position of -1 goes to speakFromTitle.
                    TheoryVocabFragment.speakFromTitle(self, text)
                }
            }
        }
    }

    /**
     * Handles a choice made by id, usually from a dialog. Cases reset a dialog flag, navigate,
     * store data, or toggle an overlay. Most cases ignore a null id; cases 11, 15 and 17 still
     * clear isShowingDialog, and case 18 passes it on.
     */
    override fun onIdSelected(id: Int?) {
        when (caseId) {
            /* app kind of another code version: nothing creates it; not built:
            0 -> {
                val self = owner as AppFragment
                // Cleared before the id is checked, so any answer, null included, lets the dialog
                // show again. Id 1 goes to sign-in, 2 to register, anything else only closes.
                self.isShowingDialog = false
                if (id != null && id == 1) {
                    a3.f_2.j(self).m(
                        R.id.start_sign_in_screen,
                        null
                    )
                } else if (id != null && id == 2) {
                    a3.f_2.j(self).m(
                        R.id.start_register_screen,
                        null
                    )
                }
            }
            */

            1 -> {
                // Case 1: the dialog closes first, and then the id goes to its listener.
                if (id == null) return
                val self = owner as TheoryGrammarFragment
                self.dismiss()
                self.listener?.onIdSelected(id)
            }
            /* app kind of another code version: nothing creates it; not built:
            2 -> {
                val self = owner as ExamFragment
                self.isShowingDialog = false
                if (id != null && id == 1) {
                    self.navController
                        .m(R.id.action_exam_fragment_to_sign_in_fragment, null)
                }
            }
            3 -> {
                val self = owner as MiniExamFragment
                self.isShowingDialog = false
                if (id != null && id == 1) {
                    self.navController
                        .m(R.id.action_miniExamFragment_to_sign_in_fragment, null)
                }
            }
            4 -> {
                val self = owner as SpeakingWritingFragment
                self.isShowingDialog = false
                if (id != null && id == 1) {
                    self.navController
                        .m(R.id.action_speakingWritingFragment_to_sign_in_fragment, null)
                }
            }
            */
            5 -> {
                // Case 5: id 1 resets the invite count to 0 and opens a fixed group page in the
                // browser through utils.openUrl.
                if (id != null && id == 1) {
                    val self = owner as ExamResultFragment
                    self.prefs.setCountInviteGroupFacebook(0)
                    self.utils.openUrl(
                        self.requireActivity(),
                        "https://www.facebook.com/groups/example-community"
                    )
                } else {
                    // Any other answer, null included, lowers the count by one. Worked example: a
                    // count of 3 becomes 2.
                    val self = owner as ExamResultFragment
                    self.prefs.setCountInviteGroupFacebook(self.prefs.getCountInviteGroupFacebook() - 1)
                }
            }
            // Case 6 applies the same invite-count rules as case 5 for MiniExamResultFragment.
            6 -> {
                if (id != null && id == 1) {
                    val self = owner as MiniExamResultFragment
                    self.prefs.setCountInviteGroupFacebook(0)
                    self.utils.openUrl(
                        self.requireActivity(),
                        "https://www.facebook.com/groups/example-community"
                    )
                } else {
                    // A decline or a null id decrements the stored count.
                    val self = owner as MiniExamResultFragment
                    self.prefs.setCountInviteGroupFacebook(self.prefs.getCountInviteGroupFacebook() - 1)
                }
            }
            // Case 7: a null id leaves the flag unchanged.
            7 -> {
                if (id == null) return
                val self = owner as ExamPrepareFragment
                // Only id 0 clears hasExtraFlag; other ids leave it as it was.
                if (id == 0) self.hasExtraFlag = false
            }
            // Case 8: id 0 shows the overlay. Any other id hides it and runs DispatchRunnable with
            // code 18 and that id after 100 ms on the main thread.
            8 -> {
                if (id == null) return
                if (id == 0) {
                    val self = owner as ExamQuestionFragment
                    self.binding!!.viewOverlay.visibility = View.VISIBLE
                } else {
                    val self = owner as ExamQuestionFragment
                    self.binding!!.viewOverlay.visibility = View.GONE
                    // The 100 ms delay lets the overlay change take effect before the runnable
                    // runs with the id.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(self, 18, id), 100L)
                }
            }
            // Case 9: only id 0 resets isExamStarted; other ids leave it as it was.
            9 -> {
                if (id == null) return
                val self = owner as MiniExamPrepareFragment
                if (id == 0) self.isExamStarted = false
            }
            /* app kind of another code version: nothing creates it; not built:
            10 -> {
                val self = owner as MiniExamTestFragment
                val currentPosition = self.currentPosition
                // Ignored when no question is current (-1) or the chosen one is already current.
                if (currentPosition == -1 || id == null || currentPosition == id
                ) return
                self.examAdapter.selectQuestion(id)

            }
            */
            11 -> {
                // Case 11: the showing flag is cleared for every answer, so the dialog can be
                // shown again.
                val self = owner as MireNorEventFragment
                self.isShowingDialog = false
                val destination = self.navController.currentDestination
                // Goes to sign-in only for id 1 and only while still on mireNorEventFragment.
                if (destination != null && destination.id == R.id.mireNorEventFragment && id != null && id == 1) {
                    self.navController.navigate(R.id.action_mireNorEventFragment_to_sign_in_fragment, null)
                }
            }
            // Case 12: saves the current questions, then opens the answer screen with TYPE_CLICK
            // set to the id.
            12 -> {
                if (id == null) return
                val self = owner as MireNorResultFragment
                // No questions, or a detached fragment, means there is nothing to save, and
                // requireContext would throw.
                if (self.questions == null || !self.isAdded()) return
                val destination = self.navController.currentDestination
                if (destination != null && destination.id == R.id.mireNorResultFragment) {
                    // The questions are serialized to JSON under a fixed key in QuestionDB, and
                    // the answer screen reads them from there.
                    QuestionDB.insertQuestion(
                        self.requireContext(), QuestionDBItem(
                            "questionMireNorShowAnswer",
                            Gson().toJson(self.questions)
                        )
                    )
                    val bundle = Bundle()
                    bundle.putInt("TYPE_CLICK", id)
                    self.navController.navigate(R.id.action_mireNorResultFragment_to_mireNorAnswerFragment, bundle)
                }
            }
            // Case 13: ids 1 and 2 are forwarded to otherClickListener; other ids do nothing.
            13 -> {
                if (id != null && id == 1) {
                    val self = owner as PracticeFragment
                    self.otherClickListener?.onIdSelected(1)
                    // After id 1 the scroll view returns to its origin by scrolling the negative
                    // of its current offset. Worked example: scrollY 640 scrolls by -640 to reach
                    // 0.
                    val scrollView = self.binding!!.scrollView as NestedScrollView
                    scrollView.smoothScrollBy(
                        0 - scrollView.scrollX,
                        0 - scrollView.scrollY
                    )
                } else if (id != null && id == 2) {
                    val self = owner as PracticeFragment
                    self.otherClickListener?.onIdSelected(2)
                }
            }
            // Case 14: ids 0, 2, 4 and 5 each pick a RouteFragment action; any other id does
            // nothing.
            14 -> {
                when (id) {
                    0 -> {
                        val self = owner as RouteFragment
                        // Id 0 goes to step 4.
                        self.navigateToStep(4, true)
                    }
                    4 -> {
                        val self = owner as RouteFragment
                        // Id 4 records that a score was chosen, with apply writing it in the
                        // background, and then goes to step 1.
                        val editor = self.prefs.preferences.edit()
                        editor.putBoolean("isDidChooseScoreRouteFragment", true)
                        editor.apply()
                        self.navigateToStep(1, true)
                    }
                    5 -> {
                        val self = owner as RouteFragment
                        // Id 5 sends -1 to routeCallback and then requests the route detail with
                        // the flags true and false.
                        self.routeCallback?.onIdSelected(-1)
                        RouteFragment.requestRouteDetail(self, true, false)
                    }
                    2 -> {
                        val self = owner as RouteFragment
                        // Id 2 goes to step 3.
                        self.navigateToStep(3, true)
                    }
                }
            }
            15 -> {
                // Case 15: the flag is cleared for any answer, and only id 1 opens sign-in.
                val self = owner as SelectPraticeFragment
                self.isShowingDialog = false
                if (id != null && id == 1) {
                    self.navController.navigate(R.id.action_selectPraticeFragment_to_sign_in_fragment, null)
                }
            }
            /* app kind of another code version: nothing creates it; not built:
            16 -> {
                val self = owner as TestFragment
                self.isShowingDialog = false
                if (id != null && id == 1) {
                    self.navController.m(R.id.start_sign_in_screen, null)
                }
            }
            */
            17 -> {
                // Case 17: the flag is cleared first. Id 1 opens sign-in, id 2 opens registration,
                // and any other answer only closes.
                val self = owner as UpgradeFragment
                self.isShowingDialog = false
                if (id != null && id == 1) {
                    self.navController.navigate(
                        R.id.start_sign_in_screen,
                        null
                    )
                } else if (id != null && id == 2) {
                    self.navController.navigate(
                        R.id.start_register_screen,
                        null
                    )
                }
            }
            18 -> {
                // Case 18: the id is passed on as is, even when null.
                val self = owner as MoreNotebookFragment
                self.openNotebookDetail(id)
            }
            // Case 19: id 0 opens the contact screen and id 1 opens a fixed messaging page. Other
            // ids do nothing.
            19 -> {
                if (id == null) return
                if (id == 0) {
                    val self = owner as RegisterOnBoardFragment
                    self.utils.openContact(self.requireActivity())
                } else if (id == 1) {
                    val self = owner as RegisterOnBoardFragment
                    val url = "https://m.me/example-page"
                    self.utils.openUrl(
                        self.requireActivity(),
                        url
                    )
                }
            }
            // Case 20: id 0 opens the add-to-notebook sheet and id 1 opens the image search sheet,
            // both for the current search word and theme.
            20 -> {
                if (id == null) return
                val self = owner as VocabularyWordFragment
                when (id) {
                    0 -> {
                        val word = self.searchWord
                        val currentTheme = self.prefs.getThemeValue()
                        val data = Bundle()
                        data.putString("WORD", word)
                        data.putInt("THEME_VALUE", currentTheme)
                        // The new sheet gets the fragment's handlers before it is shown:
                        // noteStore, dismissCallback and wordHandler.
                        val modalBottomSheet = AddWordToNotebookSheet()
                        modalBottomSheet.arguments = data
                        modalBottomSheet.noteStore = self.speakHandler
                        modalBottomSheet.dismissCallback = self.focusHandler
                        modalBottomSheet.wordHandler = self.clickListener
                        // the flag blocks a second sheet while one is being shown
                        if (modalBottomSheet.isAdded() || self.hasPendingSpeak) return
                        // The flag is set before show. show throws IllegalStateException after the
                        // fragment's state is saved, and the flag is then reset so a later tap can
                        // try again.
                        try {
                            self.hasPendingSpeak = true
                            modalBottomSheet.show(self.getChildFragmentManager(), modalBottomSheet.tag)
                        } catch (e: IllegalStateException) {
                            self.hasPendingSpeak = false
                        }
                    }
                    1 -> {
                        val currentTheme = self.prefs.getThemeValue()
                        val word = self.searchWord
                        val data = Bundle()
                        data.putInt("THEME_VALUE", currentTheme)
                        data.putString("WORD", word)
                        // Id 1 builds the image search sheet and blocks a second sheet the same
                        // way as id 0.
                        val modalBottomSheet = SearchImageBottomSheet()
                        modalBottomSheet.arguments = data
                        modalBottomSheet.dismissListener = self.focusHandler
                        if (modalBottomSheet.isAdded() || self.hasPendingSpeak) return
                        // If show fails, the flag is reset so the sheet can be opened again.
                        try {
                            self.hasPendingSpeak = true
                            modalBottomSheet.show(self.getChildFragmentManager(), modalBottomSheet.tag)
                        } catch (e: IllegalStateException) {
                            self.hasPendingSpeak = false
                        }
                    }
                }
            }
            /* app kind of another code version: nothing creates it; not built:
            21 -> {
                if (id == null) return
                // Same overlay pattern as case 8, with code 2.
                if (id == 0) {
                    val self = owner as PracticeQuestionFragment
                    self.binding!!.viewOverlay.visibility = View.VISIBLE
                } else {
                    val self = owner as PracticeQuestionFragment
                    self.binding!!.viewOverlay.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(self, 2, id), 100L)
                }
            }
            22 -> {
                if (id == null) return
                // Same overlay pattern as case 8, with code 5.
                if (id == 0) {
                    val self = owner as ReadingListeningQuestionFragment
                    self.binding!!.viewOverlay.visibility = View.VISIBLE
                } else {
                    val self = owner as ReadingListeningQuestionFragment
                    self.binding!!.viewOverlay.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(self, 5, id), 100L)
                }
            }
            */
            23 -> {
                // Case 23: from the saved review screen, id 0 opens more vocabulary and id 1 opens
                // more notebooks.
                if (id == null) return
                val context = owner as ReviewSavedFragment
                val currentDestination = context.navController.currentDestination
                // The destination check keeps a late or repeated callback from navigating from the
                // wrong screen.
                if (currentDestination != null && currentDestination.id == R.id.reviewSavedFragment) {
                    when (id) {
                        0 -> {
                            context.navController.navigate(R.id.action_reviewSavedFragment_to_moreVocabFragment, null)
                        }
                        1 -> {
                            context.navController.navigate(R.id.action_reviewSavedFragment_to_moreNotebookFragment, null)
                        }
                    }
                }
            }
            // Case 24: the id is a notebook index; ids at or past the list size are ignored.
            24 -> {
                if (id == null) return
                val self = owner as VocabReviewFragment
                if (id >= self.notebooks.size) return
                // Passes that notebook's timeCreate to saveHandler, if one is set.
                self.saveHandler?.onLong(self.notebooks[id].timeCreate)
            }
            // Case 25: isCompleted is cleared for every answer. A route is submitted only on id 1,
            // and only when the stored target differs from currentLevel.
            25 -> {
                val self = owner as ChooseTargetScorerFragment
                self.isCompleted = false
                if (id != null && id == 1 && self.prefs.getTargetRoute() != self.currentLevel) {
                    Log.d("check_change_level", "olg = ${self.prefs.getTargetRoute()}_${self.currentLevel}")
                    // The stored target maps to a pair of values: 1 gives (1, 3), 2 gives (4, 2),
                    // 3 gives (6, 2), and any other value gives (-1, -1).
                    val (startLevel, endLevel) = when (self.prefs.getTargetRoute()) {
                        1 -> Pair(1, 3)
                        2 -> Pair(4, 2)
                        3 -> Pair(6, 2)
                        else -> Pair(-1, -1)
                    }
                    // The chosen pair goes to submitRoute as its start and end arguments.
                    ChooseTargetScorerFragment.submitRoute(self, startLevel, endLevel)
                }
            }
            /* app kind of another code version: nothing creates it; not built:
            26 -> {
                if (id != null && id == 1) {
                    val self = owner as LanroDexRouteFragment
                    self.confirmListener?.onConfirm()
                }
            }
            */
            27 -> {
                // Case 27 follows case 8's overlay pattern for QuestionEvaluateFragment, using
                // DelayedRunnable with code 7.
                if (id == null) return
                if (id == 0) {
                    val self = owner as QuestionEvaluateFragment
                    self.binding!!.overlayView.visibility = View.VISIBLE
                } else {
                    val self = owner as QuestionEvaluateFragment
                    self.binding!!.overlayView.visibility = View.GONE
                    // Runs 100 ms later on the main thread with the chosen id.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(self, 7, id), 100L)
                }
            }
            // Case 28: only id 1 is forwarded, and it reaches resultListener as 0.
            28 -> {
                if (id != null && id == 1) {
                    val self = owner as PracticeResultRouteFragment
                    self.resultListener?.onIdSelected(0)
                }
            }
            /* app kind of another code version: nothing creates it; not built:
            else -> {
                if (id == null) return
                // Same overlay pattern as case 8, with code 9.
                if (id == 0) {
                    val self = owner as AnswerFragment
                    self.binding!!.viewOverlay.visibility = View.VISIBLE
                } else {
                    val self = owner as AnswerFragment
                    self.binding!!.viewOverlay.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(self, 9, id), 100L)
                }
            }
            */
        }
    }

}
