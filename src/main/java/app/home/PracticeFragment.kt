/*
 * Drives the practice tab of the home screen. onCreateView builds a view holder or reuses an
 * existing one, and the first onViewCreated fills in the saved-content counts, the study-route
 * card, the exam-preparation grid, the four skill progress tiles and the banners. Ad data, premium
 * status, profile and sync state come from preferences as JSON strings parsed with Gson, and a
 * parse error is treated as missing data. Saved questions and vocabulary are merged from the
 * synced id lists and the local Room tables, then shown as counts; when something new turns up,
 * they are written back through saveSyncData. setCallbacks must run before onViewCreated, because
 * the listeners it stores are attached there.
 */
package app.home

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryCursor
import androidx.viewpager.widget.ViewPager

import app.dialog.CallbackDispatcher as StatusListener
import adapter.MultiTypeAdapter
import app.base.BaseFragment
import app.events.SavedDataChangedEvent as SavedContentChangedEvent
import app.network.ApiClient as DataApi
import app.media.decode.QuestionSaveRecord as QuestionSave
import app.torvotix.TorvoTixDBItem as TorvoTix
import decoration.SpacesItemDecoration as SpaceItemDecoration
import dispatch.CallbackDispatcher as MireNorEventHandler
import app.banner.events.DoubleTapListener as ActionCallback
import app.banner.events.IdCallback as ItemClickListener
import app.banner.events.StatusListener as PracticeListener
import app.banner.events.ImageClickListener as TypeClickListener
import app.adapter2.SlideImageAdapter
import app.mirenor.SyncResponseCallback as SyncCallback
import media.image.TaggedHolder as EventTracker
import app.ui.binding.ScreenHolder
import app.language.AppPreferences as PrefsHelper
import app.language.ApiResponseCallback as ResponseCallback
import app.viewmodel.AppEventViewModel
import app.home2.BannerClickListener
import app.home.HomeSaleController as PracticeHost
import app.home.HomeEventHandler as PracticeObserver
import app.home.RatingRunnable as PracticeRunnable
import app.home.OptionClickListener as PracticeClickListener
import app.home.GlobalLayoutGuide as PracticeLayoutListener
import app.home.BannerAdActionHandler as PracticeTracker
import app.home2.PracticeCardView

import com.bumptech.glide.Glide
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.ObjectSlideImage
import com.belmevex.migiitoeic.model.home.ExamPreparationObject
import com.belmevex.migiitoeic.model.practice.ItemTypeHomeObj
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.belmevex.migiitoeic.model.premium.BannerAdsObject
import com.belmevex.migiitoeic.model.premium.DataAdsInHouse
import com.belmevex.migiitoeic.model.route.RouteJSONObject
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.model.theory.TheoryVocabSavedObject
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import com.belmevex.migiitoeic.view.custom_view.home.BannerHomeItemView
import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView
import com.belmevex.migiitoeic.view.custom_view.home.PreparationHomeItemView
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB
import com.belmevex.migiitoeic.viewmodel.database.route.TypeRouteDB
import com.belmevex.migiitoeic.viewmodel.database.theory.theory_save.TorvoTixDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import org.greenrobot.eventbus.Subscribe

import java.io.IOException
import java.util.Locale
import java.util.Random

/**
 * One instance keeps its view holder across view re-creation. Its one-shot setup is guarded by
 * isViewInitialized, so most setup runs once, while onResume refreshes the preparation grid, the
 * progress tiles and the banner on every resume.
 */
class PracticeFragment : BaseFragment() {
    companion object {
        const val STATE_ID = 0
        @JvmField
        val REQUEST_CODE = 0
    }

    /**
     * Built once in onCreateView and returned again on later calls. Most methods reach their views
     * through casts of its fields, and several use !!, which throws if the method runs before
     * onCreateView.
     */
    @JvmField var binding: ScreenHolder? = null
    /**
     * Stored by setCallbacks. No other code in this class reads it.
     */
    @JvmField var host: PracticeHost? = null
    @JvmField var practiceListener: PracticeListener? = null
    /**
     * Passed to every card that setupExamPreparation creates, so it must be set before that method
     * runs.
     */
    @JvmField var preparationClickListener: TypeClickListener? = null
    var historyPracticeClickListener: TypeClickListener? = null
    var historyExamClickListener: TypeClickListener? = null
    var seeMoreHistoryListener: ItemClickListener? = null
    var otherClickListener: ItemClickListener? = null
    /**
     * Stored by setCallbacks; this class does not call it itself.
     */
    @JvmField var ratingCallBack: ActionCallback? = null
    /**
     * Called once near the end of onViewCreated, just before updateSaleBanner, when it is
     * non-null.
     */
    var checkSaleLocalCallback: ActionCallback? = null
    @JvmField var itemSaveClick: ItemClickListener? = null
    @JvmField var extraCallback: ActionCallback? = null
    @JvmField var extraClickListener: ItemClickListener? = null
    /**
     * Passed with !! to MultiTypeAdapter in onViewCreated. A null value there throws a
     * NullPointerException, so setCallbacks must supply it first.
     */
    var practiceTypeClick: ItemClickListener? = null
    /**
     * Comes from the "posTabSelected" argument and is changed by selectTab. Value 0 is the only
     * one that shows the exam-preparation block.
     */
    var currentIndex = 0
    /**
     * Adapter for the skill tiles grid. It shares itemList by reference, so onResume only needs
     * notifyDataSetChanged after refilling that list.
     */
    var viewPagerAdapter: MultiTypeAdapter? = null

    /**
     * The eight counters from here to showAnswer are running sums filled by loadProgressData, in
     * pairs per skill. Listening uses timeLimitMillis and hasAnswered, Reading uses continueExam
     * and continuePosition, Speaking uses resumePosition and sentenceNumber, and Writing uses
     * currentQuestionId and showAnswer. They are only reset in onResume.
     */
    var timeLimitMillis = 0
    var hasAnswered = 0
    var continueExam = 0
    var continuePosition = 0
    var resumePosition = 0
    var sentenceNumber = 0
    var currentQuestionId = 0
    var showAnswer = 0

    /**
     * Set to true by updateSaleBanner or setupBannerPager while a local sale is within its one-day
     * window. No code in this class sets it back to false. While it is true, the banner pager and
     * the home banner stay hidden and the sale card is shown instead.
     */
    var autoNextPending = false
    /**
     * Guards the sale-card layout in updateSaleBanner so it runs only once. hideBanner clears it,
     * which lets the next qualifying call lay the card out again.
     */
    @JvmField var needsRefresh = false

    /**
     * Shared with the hosting activity, so events posted by other fragments of that activity reach
     * the observers registered in onCreate.
     */
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * Backing list for the skill tiles. loadProgressData appends exactly four entries, in the
     * order listening, reading, speaking and writing.
     */
    val itemList = ArrayList<ItemTypeHomeObj>()
    /**
     * Slides for the banner pager. setupBannerPager refills it, and autoScrollBanner reads its
     * size to wrap the page index.
     */
    val bannerSlides = ArrayList<ObjectSlideImage>()
    /**
     * Receives tracking events such as "Banner Ads_Show" and banner crash reports. It is also
     * handed to SlideImageAdapter.
     */
    val tracker = PracticeTracker(this)
    /**
     * Used as the click callback of the single home banner in loadBannerAd.
     */
    val historyListener = HomeFragmentAdapter(this)
    /**
     * Attached to the history view as its start listener in onViewCreated.
     */
    val startClickListener = StatusListener(13, this)
    /**
     * Bound to the main looper and used only for the banner auto-scroll. setupBannerPager and
     * onDestroy clear all of its pending callbacks.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())

    /**
     * Reads the access token from the stored profile JSON. Malformed JSON returns an empty string.
     * A null profile, user or token goes through Kotlin's nullable toString, which gives the text
     * "null".
     */
    fun getAccessToken(): String {
        val profile = try {
            Gson().fromJson(getPrefs().getProfileUserJson(), UserProfileJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            return ""
        }
        return profile?.user?.accessToken.toString()
    }

    /**
     * Builds the list of banners the user may be shown from either the sub group (isSub true) or
     * the top1 group. The list form of a group is used when it has entries, and the single banner
     * field is the fallback. Each candidate then needs an image and an action. It is kept for
     * "link" with a non-empty link, for "premium", for "online_exam", for "package" as the
     * existing comment notes, or for "rating" when getRatingState returns 0 or 1. For example, a
     * rating banner is dropped for a premium user, whose state is -1.
     */
    fun getBannerAds(isSub: Boolean, ads: DataAdsInHouse): ArrayList<BannerAdsObject> {
        val selectedBanners = ArrayList<BannerAdsObject>()
        val availableBanners = ArrayList<BannerAdsObject>()
        if (isSub) {
            val subList = ads.ads?.subListAndroid
            if (subList.isNullOrEmpty()) {
                if (ads.ads?.subAndroid != null) {
                    availableBanners.add(ads.ads?.subAndroid!!)
                }
            } else {
                // Null entries are removed from the sub list. The top1 list below is added as it
                // is.
                availableBanners.addAll(ads.ads?.subListAndroid!!.filterNotNull())
            }
        } else {
            val top1List = ads.ads?.top1ListAndroid
            if (top1List.isNullOrEmpty()) {
                if (ads.ads?.top1Android != null) {
                    availableBanners.add(ads.ads?.top1Android!!)
                }
            } else {
                availableBanners.addAll(ads.ads?.top1ListAndroid!!)
            }
        }

        // Candidates without an image or an action are skipped before any action test.
        for (banner in availableBanners) {
            if (banner.image == null) continue
            val action = banner.action ?: continue

            // A package banner is only offered while that app is not installed.
            val isSelected = when {
                action == "link" && !banner.link.isNullOrEmpty() -> true
                action == "premium" -> true
                action == "package" && !banner._package.isNullOrEmpty() &&
                    !getUtils().isPackageInstalled(requireActivity(), banner._package!!) -> true
                // Rating banners appear only for states 0 and 1, so premium users (-1) and users
                // whose rating info mentions "pre" and "days" (2) never see them.
                action == "rating" -> {
                    val ratingState = getRatingState()
                    ratingState != -1 && ratingState != 2
                }
                else -> action == "online_exam"
            }
            if (isSelected) {
                selectedBanners.add(banner)
            }
        }
        // Can be empty. Callers test isNotEmpty before picking a random entry.
        return selectedBanners
    }

    /**
     * Returns -1 for premium users, 0 when no user id is stored, 2 when user info slot 7 contains
     * both "pre" and "days", and 1 otherwise. The premium test comes first, so a premium user with
     * no id still gets -1.
     */
    fun getRatingState(): Int {
        return when {
            getPrefs().isPremium() -> -1
            getPrefs().getUserId() == 0 -> 0
            else -> {
                val ratingLastTime: String = getPrefs().getUserInfo(7)
                // The false argument is ignoreCase, so both substrings must match exactly in case.
                if (ratingLastTime.contains("pre", false) && ratingLastTime.contains("days", false)) 2 else 1
            }
        }
    }

    /**
     * Reads the bundled data file, and for each part of the four skills adds the stored total and
     * correct counts into the counter fields. It then appends one progress tile per skill to
     * itemList. Without a file, with an empty file or with bad JSON, it returns early and adds no
     * tiles. Because it adds onto the counters, callers must zero them first, as onResume does.
     */
    fun loadProgressData() {
        val content = try {
            // Without an attached activity the content is empty, and the method returns before
            // touching itemList.
            if (activity != null) {
                getUtils().readAssetFile(requireActivity(), getString(R.string.data_migii))
            } else {
                ""
            }
        } catch (e: IOException) {
            ""
        }

        // An empty file leaves itemList unchanged, so the grid keeps showing whatever it held
        // before.
        if (content.isEmpty()) return

        val dataJSON = try {
            Gson().fromJson(content, DataJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (dataJSON == null) return

        // A null part looks up the empty kind. The stored values are turned into text, and an
        // empty text adds nothing.
        dataJSON.Listening?.forEach { part ->
            val partAnswered = getPrefs().getQuesDidTotal(part?.kind ?: "").toString()
            val partExamId = getPrefs().getQuesDidTrue(part?.kind ?: "").toString()

            // The per-part totals are summed across all listening parts, so the tile shows one
            // percentage for the whole skill.
            if (partAnswered.isNotEmpty()) timeLimitMillis += partAnswered.toInt()
            if (partExamId.isNotEmpty()) hasAnswered += partExamId.toInt()
        }

        dataJSON.Reading?.forEach { part ->
            val partAnswered = getPrefs().getQuesDidTotal(part?.kind ?: "").toString()
            val partExamId = getPrefs().getQuesDidTrue(part?.kind ?: "").toString()

            if (partAnswered.isNotEmpty()) continueExam += partAnswered.toInt()
            if (partExamId.isNotEmpty()) continuePosition += partExamId.toInt()
        }

        dataJSON.Speaking?.forEach { part ->
            val partAnswered = getPrefs().getQuesDidTotal(part?.kind ?: "").toString()
            val partExamId = getPrefs().getQuesDidTrue(part?.kind ?: "").toString()

            if (partAnswered.isNotEmpty()) resumePosition += partAnswered.toInt()
            if (partExamId.isNotEmpty()) sentenceNumber += partExamId.toInt()
        }

        dataJSON.Writing?.forEach { part ->
            val partAnswered = getPrefs().getQuesDidTotal(part?.kind ?: "").toString()
            val partExamId = getPrefs().getQuesDidTrue(part?.kind ?: "").toString()

            if (partAnswered.isNotEmpty()) currentQuestionId += partAnswered.toInt()
            if (partExamId.isNotEmpty()) showAnswer += partExamId.toInt()
        }

        // Integer percentage of correct answers over total answered, with a zero total giving 0 so
        // there is no division by zero. For example, 45 correct of 60 gives 4500 / 60 = 75, and 2
        // of 3 truncates to 66.
        val progressLS =
            if (timeLimitMillis == 0) {
                0
            } else {
                (hasAnswered * 100) / timeLimitMillis
            }
        itemList.add(ItemTypeHomeObj(R.drawable.ic_part_4, getString(R.string.listening_practice), progressLS))

        val progressRS =
            if (continueExam == 0) {
                0
            } else {
                (continuePosition * 100) / continueExam
            }
        itemList.add(ItemTypeHomeObj(R.drawable.ic_part_7, getString(R.string.reading_practice), progressRS))

        val progressSS =
            if (resumePosition == 0) {
                0
            } else {
                (sentenceNumber * 100) / resumePosition
            }
        itemList.add(ItemTypeHomeObj(R.drawable.ic_speaking, getString(R.string.speaking_practice), progressSS))

        val progressWS =
            if (currentQuestionId == 0) {
                0
            } else {
                (showAnswer * 100) / currentQuestionId
            }

        itemList.add(ItemTypeHomeObj(R.drawable.ic_practice_writing, getString(R.string.writing_practice), progressWS))
    }

    /**
     * Stores every listener the fragment hands out. The history listeners, practiceTypeClick and
     * preparationClickListener are read in onViewCreated and setupExamPreparation, so this must be
     * called before the view is created for them to take effect.
     */
    fun setCallbacks(
        host: PracticeHost?,
        practiceListener: PracticeListener?,
        preparationClickListener: TypeClickListener?,
        historyPracticeClickListener: TypeClickListener?,
        historyExamClickListener: TypeClickListener?,
        seeMoreHistoryListener: ItemClickListener?,
        otherClickListener: ItemClickListener?,
        ratingCallBack: ActionCallback,
        checkSaleLocalCallback: ActionCallback,
        itemSaveClick: ItemClickListener,
        extraCallback: ActionCallback?,
        extraClickListener: ItemClickListener?,
        practiceTypeClick: ItemClickListener?
    ) {
        this.host = host
        this.practiceListener = practiceListener
        this.preparationClickListener = preparationClickListener
        this.historyPracticeClickListener = historyPracticeClickListener
        this.historyExamClickListener = historyExamClickListener
        this.seeMoreHistoryListener = seeMoreHistoryListener
        this.otherClickListener = otherClickListener
        this.ratingCallBack = ratingCallBack
        this.checkSaleLocalCallback = checkSaleLocalCallback
        this.itemSaveClick = itemSaveClick
        this.extraCallback = extraCallback
        this.extraClickListener = extraClickListener
        this.practiceTypeClick = practiceTypeClick
    }

    /**
     * Merges the question ids already in the stored sync data with the ids of questions saved in
     * the local Room table, shows the count in the saved section, and saves the sync data when a
     * new id was found or isForce is true. The HashSet drops duplicate ids, so an id present in
     * both sources is counted once.
     */
    fun syncSavedQuestions(isForce: Boolean) {
        val savedIds = HashSet<String>()
        // A missing or malformed sync string starts from an empty SyncDataVocabQues. The later
        // save then writes a structure built only from local data.
        val syncData: SyncDataVocabQues = try {
            if (getPrefs().getSynchronized().isEmpty()) {
                SyncDataVocabQues()
            } else {
                Gson().fromJson(getPrefs().getSynchronized(), SyncDataVocabQues::class.java)!!
            }
        } catch (e: JsonSyntaxException) {
            SyncDataVocabQues()
        }

        // Ids already synced are the starting set, and local rows only add to it.
        val referenceIds = syncData.user?.questionData
        if (referenceIds != null) {
            Log.d("setTypeSaved", "questionDatas at practiceFragment: " + referenceIds.joinToString(" "))
            savedIds.addAll(referenceIds)
        }

        var shouldSync = false
        val preferences = getPrefs().preferences
        // The local table is scanned only when the preference flag "checkSyncVocabLocal_1" is true
        // or missing, or when preferences are unavailable. Otherwise only the synced ids are
        // counted.
        if (preferences == null || preferences.getBoolean("checkSyncVocabLocal_1", true)) {
            getPrefs().resetCheckSyncVocabLocal(1)
            // Reads every locally saved question row.
            val questionDao = QuestionSaveDB.getQuestionSaveDB(requireContext()).questionSaveDao()
            // The query takes no arguments. The cursor and the pooled query are released in the
            // finally block even if a column is missing and getColumnIndexOrThrow throws.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM questionsSave_db", 0)
            (questionDao.primary as RoomDatabase).assertNotSuspendingTransaction()
            val cursor = queryCursor((questionDao.primary as RoomDatabase), query, false, null)
            val savedQuestions = try {
                val idColumn = getColumnIndexOrThrow(cursor, "idQuestion")
                val dataColumn = getColumnIndexOrThrow(cursor, "data_json")
                // Null columns become null fields. Rows with empty JSON are skipped in the merge
                // below.
                val rows = ArrayList<QuestionSave>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = if (cursor.isNull(idColumn)) null else cursor.getString(idColumn)
                    val dataJson = if (cursor.isNull(dataColumn)) null else cursor.getString(dataColumn)
                    rows.add(QuestionSave(id, dataJson))
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }

            // Rows whose JSON fails to parse or has no id are ignored. This only leaves them out
            // of the count and does not delete them.
            if (savedQuestions.isNotEmpty()) {
                for (savedQuestion in savedQuestions) {
                    if (!savedQuestion.dataJson.isNullOrEmpty()) {
                        val question = try {
                            Gson().fromJson(savedQuestion.dataJson, PracticeJSONObject.Question::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }

                        // The id goes through Int and back to String, so the set holds the decimal
                        // Int text of each local question id.
                        val currentQuestionId = question?.id?.toInt()
                        if (currentQuestionId != null) {
                            // shouldSync becomes true only when a local id was missing from the
                            // synced set, so an unchanged table does not trigger a save.
                            if (!savedIds.contains(currentQuestionId.toString())) {
                                if (!shouldSync) shouldSync = true
                                savedIds.add(currentQuestionId.toString())
                            }
                        }
                    }
                }
            }
        }

        // The count is the merged set size. For example, 3 synced ids plus local ids {2, 5}, where
        // 2 is already synced, give 4.
        val size = savedIds.size
        val currentBinding = binding
        if (currentBinding != null) {
            val savedSection = currentBinding.savedSection as android.support.v4.media.b_2?
            if (savedSection != null) {
                (savedSection.h as TextView).text = size.toString()
            }
        }
        // The user object is created if missing, its question list is replaced by the merged set,
        // and the whole structure is saved. The set has no order, so the order of the saved list
        // is not kept.
        if (shouldSync || isForce) {
            if (syncData.user == null) syncData.user = SyncDataVocabQues.User()
            syncData.user?.questionData = ArrayList(savedIds)
            saveSyncData(syncData)
        }
    }

    /**
     * The vocabulary counterpart of syncSavedQuestions. It merges synced vocabulary words with
     * words marked as saved in the local theory table, empties that table once it has rows, and
     * shows the sum of distinct notebook words and vocabulary ids in the saved section. The call
     * returns at once when the fragment is not added, because the table access needs
     * requireContext.
     */
    fun syncSavedVocab(isForce: Boolean) {
        // binding is dereferenced with !! further down, so the fragment must also have created its
        // view before this runs.
        if (!isAdded) return
        val vocabIds = HashSet<String>()
        val syncData: SyncDataVocabQues = try {
            if (getPrefs().getSynchronized().isEmpty()) {
                SyncDataVocabQues()
            } else {
                Gson().fromJson(getPrefs().getSynchronized(), SyncDataVocabQues::class.java)!!
            }
        } catch (e: JsonSyntaxException) {
            SyncDataVocabQues()
        }

        val referenceIds = syncData.user?.vocabData
        if (referenceIds != null) {
            vocabIds.addAll(referenceIds)
        }

        var shouldSync = false
        val preferences = getPrefs().preferences
        // The scan is gated on the "checkSyncVocabLocal_0" flag, just as the question scan uses
        // "checkSyncVocabLocal_1".
        if (preferences == null || preferences.getBoolean("checkSyncVocabLocal_0", true)) {
            getPrefs().resetCheckSyncVocabLocal(0)
            // Reads every locally saved theory word.
            val theoryDao = TorvoTixDB.getTorvoTixDB(requireContext()).torvoTixDao()
            val query = RoomSQLiteQuery.acquire("SELECT * FROM torvoTix_db", 0)
            (theoryDao.target as RoomDatabase).assertNotSuspendingTransaction()
            val cursor = queryCursor((theoryDao.target as RoomDatabase), query, false, null)
            val savedTheories = try {
                val idColumn = getColumnIndexOrThrow(cursor, "idWord")
                val dataColumn = getColumnIndexOrThrow(cursor, "data_json")
                val rows = ArrayList<TorvoTix>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = if (cursor.isNull(idColumn)) null else cursor.getString(idColumn)
                    val dataJson = if (cursor.isNull(dataColumn)) null else cursor.getString(dataColumn)
                    rows.add(TorvoTix(id, dataJson))
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }

            if (savedTheories.isNotEmpty()) {
                for (savedTheory in savedTheories) {
                    if (!savedTheory.dataJson.isNullOrEmpty()) {
                        val theoryVocab = try {
                            Gson().fromJson(savedTheory.dataJson, TheoryVocabSavedObject::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }

                        // Only entries with isSave true are merged. The word is added in lower
                        // case using Locale.ROOT, so the result does not depend on the device
                        // language.
                        if (theoryVocab != null && theoryVocab.isSave && !vocabIds.contains(theoryVocab.word)) {
                            if (!shouldSync) shouldSync = true
                            vocabIds.add(theoryVocab.word.lowercase(Locale.ROOT))
                        }
                    }
                }

                // Clears the local theory table once its words are merged.
                val deleteDao = TorvoTixDB.getTorvoTixDB(requireContext()).torvoTixDao()
                (deleteDao.target as RoomDatabase).assertNotSuspendingTransaction()
                // The shared delete statement is run inside a transaction that is marked
                // successful only after executeUpdateDelete. The statement is handed back to its
                // pool in the outer finally block.
                val statement = (deleteDao.tags as SharedSQLiteStatement).acquire()
                try {
                    (deleteDao.target as RoomDatabase).beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        (deleteDao.target as RoomDatabase).setTransactionSuccessful()
                    } finally {
                        (deleteDao.target as RoomDatabase).endTransaction()
                    }
                } finally {
                    (deleteDao.tags as SharedSQLiteStatement).release(statement)
                }
            }
        }

        // Words from all notebooks go into one LinkedHashSet, so a word repeated across notebooks
        // is counted once.
        val notebookWords = LinkedHashSet<String?>()
        val referenceNotebooks = syncData.user?.notebooks ?: emptyList()
        for (notebook in referenceNotebooks) {
            val iterator = notebook.listWord.iterator()
            while (iterator.hasNext()) {
                notebookWords.add(iterator.next().word)
            }
        }
        // The two sets are counted separately and added, so this total is the notebook set size
        // plus the vocabulary set size.
        val totalSavedWord = notebookWords.size + vocabIds.size
        ((binding!!.savedSection as android.support.v4.media.b_2).i as TextView).text = totalSavedWord.toString()

        // Saved only when the local table added a new word or the caller forces it, which
        // onEBusSavedContentChangedEvent does for questions but not here.
        if (shouldSync || isForce) {
            if (syncData.user == null) syncData.user = SyncDataVocabQues.User()
            syncData.user?.vocabData = ArrayList(vocabIds)
            saveSyncData(syncData)
        }
    }

    /**
     * Shows the next unfinished step of the study route stored for the current level and user. A
     * pending lesson shows the day range, name, target score and icon, and a pending test shows
     * its day and running test number. isForce true, a detached fragment, no stored route or a
     * fully finished route all hide the section instead. The final visibility is applied once, at
     * the end, to whichever layout the chosen branch picked.
     */
    fun updateRouteSection(isForce: Boolean) {
        var visibility = View.GONE
        val sectionLayout: View?
        if (!isForce && isAdded) {
            // The route is looked up by a key built from the route level and the user id string,
            // so each user and level keeps its own route.
            val routeRoom = TypeRouteDB.getRouteDetail(
                requireContext(),
                "dataRouteDetail_" + getPrefs().getLevelRoute() + "_" + getPrefs().getUserIdString()
            )
            val routeObject: RouteJSONObject? = routeRoom?.dataJson?.let { jsonString ->
                try {
                    Gson().fromJson(jsonString, RouteJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }

            // Route data that is missing or unreadable hides the route section's practiceLayout.
            if (routeObject == null) {
                sectionLayout = (binding?.routeSection as ScreenHolder?)?.practiceLayout as LinearLayout?
                if (sectionLayout == null) return
            } else {
                // An empty or null route list leaves showState at 0, and the section is hidden
                // below.
                val route = routeObject.route?.route?.route
                // 0: nothing pending, 1: next step is a lesson, 2: next step is a test.
                var showState = 0
                if (!route.isNullOrEmpty()) {
                    // day is the first day of the current lesson and grows by each lesson's
                    // countDay. dayTest counts the tests already passed through, starting at 1.
                    var day = 1
                    var dayTest = 1
                    for (lesson in route) {
                        // dayStart is set on every lesson the loop visits, before the status test,
                        // so the day shown for the pending lesson already includes all earlier
                        // lessons.
                        lesson!!.dayStart = day
                        // Only a status of exactly false counts as pending. A null status is
                        // passed over like a finished lesson.
                        if (lesson.status == false) {
                            when (lesson.type) {
                                "route" -> {
                                    val routeSection = binding?.routeSection as ScreenHolder?
                                    if (routeSection != null) {
                                        // The range ends at dayStart + countDay - 1. For example,
                                        // a finished route lesson of 3 days and a finished test of
                                        // 1 day, followed by a pending 2-day lesson, give dayStart
                                        // 1, then 4, then 5, so the text reads "5 - 6".
                                        val countDay = lesson.countDay!! - 1
                                        (routeSection.savedSection as TextView).text =
                                            getString(R.string.day) + "\n" + lesson.dayStart + " - " + (lesson.dayStart + countDay)
                                        // The kind label comes first. If it is empty, the name in
                                        // the app language is used, Vietnamese when the language
                                        // string is "vi" and English otherwise, with its first
                                        // letter capitalised.
                                        var lessonName = getUtils().getKindLabel(requireContext(), lesson.kind ?: "")
                                        if (lessonName.isEmpty()) {
                                            lessonName =
                                                if (getString(R.string.language) == "vi") {
                                                    lesson.nameVn ?: ""
                                                } else {
                                                    lesson.nameEn ?: ""
                                                }
                                            lessonName = getUtils().capitalizeFirst(lessonName)
                                        }
                                        (routeSection.historyHome as TextView).text = lessonName
                                        (routeSection.contentScroll as TextView).text =
                                            String.format(getString(R.string.scores_target), lesson.minScore)
                                        (routeSection.saleImage as ImageView).setImageDrawable(
                                            getUtils().getPartIcon(requireContext(), lesson.kind!!)
                                        )
                                    }
                                    showState = 1
                                }

                                "test" -> {
                                    val routeSection = binding?.routeSection as ScreenHolder?
                                    if (routeSection != null) {
                                        (routeSection.bannerPager as TextView).text =
                                            getString(R.string.day) + "\n" + lesson.dayStart
                                        (routeSection.practiceList as TextView).text =
                                            String.format(getString(R.string.lesson_test), dayTest)
                                    }
                                    showState = 2
                                }
                            }
                        }
                        // The loop stops at the first pending lesson or test, so the counters
                        // never move past it.
                        if (showState != 0) {
                            break
                        }
                        // dayTest goes up only after a test is passed, so the first pending test
                        // shows "1", and one finished test before it makes it "2".
                        if (lesson.type == "test") {
                            dayTest++
                        }
                        // countDay is force-unwrapped here and for pending route lessons, so any
                        // lesson the loop reaches needs a non-null countDay.
                        day += lesson.countDay!!
                    }
                }

                // Applies the three states described above. State 0 hides practiceLayout, state 1
                // shows practiceLayout and rootLayout and hides bannerHome, and state 2 shows
                // practiceLayout, hides rootLayout and shows bannerHome.
                when (showState) {
                    0 -> {
                        sectionLayout = (binding?.routeSection as ScreenHolder?)?.practiceLayout as LinearLayout?
                        if (sectionLayout == null) return
                        visibility = View.GONE
                    }

                    // The first two visibilities are set directly, and bannerHome gets its value
                    // through the shared assignment at the end of the method.
                    1 -> {
                        ((binding?.routeSection as ScreenHolder?)?.practiceLayout as LinearLayout?)?.visibility = View.VISIBLE
                        ((binding?.routeSection as ScreenHolder?)?.rootLayout as LinearLayout?)?.visibility = View.VISIBLE
                        sectionLayout = (binding?.routeSection as ScreenHolder?)?.bannerHome as LinearLayout?
                        if (sectionLayout == null) return
                        visibility = View.GONE
                    }

                    2 -> {
                        ((binding?.routeSection as ScreenHolder?)?.practiceLayout as LinearLayout?)?.visibility = View.VISIBLE
                        ((binding?.routeSection as ScreenHolder?)?.rootLayout as LinearLayout?)?.visibility = View.GONE
                        sectionLayout = (binding?.routeSection as ScreenHolder?)?.bannerHome as LinearLayout?
                        if (sectionLayout == null) return
                        visibility = View.VISIBLE
                    }

                    else -> return
                }
            }
        } else {
            // Reached when isForce is true or the fragment is not added, and it simply hides the
            // section.
            sectionLayout = (binding?.routeSection as ScreenHolder?)?.practiceLayout as LinearLayout?
            if (sectionLayout == null) return
            visibility = View.GONE
        }
        // Every branch that reaches this line has checked sectionLayout for null, so this single
        // assignment applies that branch's visibility.
        sectionLayout.visibility = visibility
    }

    /**
     * Moves the banner pager forward by one page and posts PracticeRunnable with code 2 on
     * bannerHandler for 3 seconds later. This happens only when there are at least two slides, the
     * pager exists and the user is not premium. Otherwise it logs and posts nothing, so the cycle
     * stops.
     */
    fun autoScrollBanner() {
        val slides = bannerSlides
        try {
            if (slides.size > 1 && (binding?.bannerPager as ViewPager?) != null && !getPrefs().isPremium()) {
                Log.d("check_data", "aaa + =")
                var nextItem = (binding?.bannerPager as ViewPager?)!!.currentItem + 1
                // The page index wraps to the start. With 3 slides and current page 2, nextItem is
                // 3, which equals the size, so the pager goes back to 0.
                if (nextItem == slides.size) nextItem = 0
                (binding?.bannerPager as ViewPager?)!!.setCurrentItem(nextItem)
                bannerHandler.postDelayed(PracticeRunnable(this, 2), 3000L)
                return
            }
            Log.d("check_data", "remove + =")
        } catch (e: Exception) {
            // Any exception stops the cycle, because nothing is re-posted, and a crash event is
            // sent to the tracker.
            Log.d("check_data", "ex + =" + e.message)
            tracker.onPair("trackerEvent", "Banner Pager Crash_loadSlideViewpager")
        }
    }

    /**
     * Registers a PracticeLayoutListener carrying the 4 dp spacing in pixels. Type 0 registers it
     * on practiceLayout and type 1 on the history view. Any other type adds nothing.
     */
    fun setupBannerLayoutListener(type: Int) {
        if (!isAdded) return
        // The 4 dp value is converted to pixels with the current display density before it is
        // handed to the listener.
        val count = getUtils().toDensityPixels(requireContext(), 4)
        // Type 1 force-unwraps binding, while type 0 uses a safe call and silently does nothing
        // without a view.
        when (type) {
            0 -> {
                (binding?.practiceLayout as LinearLayout?)?.viewTreeObserver
                    ?.addOnGlobalLayoutListener(PracticeLayoutListener(this, count, 0))
            }

            1 -> {
                (binding!!.historyHome as HistoryHomeItemView).viewTreeObserver
                    .addOnGlobalLayoutListener(PracticeLayoutListener(this, count, 1))
            }
        }
    }

    /**
     * Persists the merged sync data. A logged-in user (id not 0) with sync enabled sends the user
     * section to the server through DataApi, with the full JSON passed to SyncCallback as a
     * backup. Everyone else has the full JSON written straight into preferences.
     */
    fun saveSyncData(syncData: SyncDataVocabQues) {
        // Serialised before the branch so that both paths receive the same full snapshot,
        // including fields outside the user section.
        val backup = Gson().toJson(syncData)
        if (getPrefs().getUserId() != 0 && getPrefs().isSyncEnabled()) {
            DataApi().syncUserData(
                Gson().toJson(syncData.user),
                getAccessToken(),
                SyncCallback(this, 1, backup)
            )
        } else {
            getPrefs().setSynchronized(backup!!)
        }
    }

    /**
     * Reads the selected tab from the arguments and registers four observers on the shared view
     * model, each a PracticeObserver with codes 0 to 3. They are bound to the fragment's own
     * lifecycle rather than the view's, so they stay registered across view re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments currentIndex keeps 0, which shows the exam-preparation block.
        if (arguments != null) {
            currentIndex = requireArguments().getInt("posTabSelected", 0)
        }

        val updateObserver = PracticeObserver(this, 0)
        viewModel.updateEvent.observe(this) { updateObserver(it) }
        val changeObserver = PracticeObserver(this, 1)
        viewModel.pendingEvent.observe(this) { changeObserver(it) }
        val syncObserver = PracticeObserver(this, 2)
        viewModel.syncEvent.observe(this) { syncObserver(it) }
        val refreshObserver = PracticeObserver(this, 3)
        viewModel.chooseEvent.observe(this) { refreshObserver(it) }
    }

    /**
     * On the first call this inflates the layout, looks up every required child, builds the route
     * and saved-section holders and wraps them all in binding. On later calls it returns the same
     * root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val currentBinding = binding
        // The existing holder is reused, so views keep their state and listeners, and the one-shot
        // setup in onViewCreated is not repeated.
        if (currentBinding == null) {
            val view = inflater.inflate(R.layout.fragment_practice, container, false)

            // Each lookup that finds nothing throws a NullPointerException whose message names the
            // missing resource, so a layout change that drops an id fails here at inflation and
            // not later.
            val bannerHome = com.bumptech.glide.c_2.e(view, R.id.item_banner_home) as BannerHomeItemView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_banner_home))
            val bannerPager = com.bumptech.glide.c_2.e(view, R.id.item_banner_viewpager) as ViewPager?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_banner_viewpager))
            val historyHome = com.bumptech.glide.c_2.e(view, R.id.item_history_home) as HistoryHomeItemView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_history_home))
            val preparationHome = com.bumptech.glide.c_2.e(view, R.id.item_preparation_home) as PreparationHomeItemView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_preparation_home))
            val routeView = com.bumptech.glide.c_2.e<View>(view, R.id.item_section_route_id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_section_route_id))

            val cardContent = com.bumptech.glide.c_2.e(routeView, R.id.card_content) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.card_content))
            val ivLessonRoute = com.bumptech.glide.c_2.e(routeView, R.id.iv_lesson_route) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.iv_lesson_route))
            val linearRoutePractice = com.bumptech.glide.c_2.e(routeView, R.id.linear_practice) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.linear_practice))
            val linearTest = com.bumptech.glide.c_2.e(routeView, R.id.linear_test) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.linear_test))
            val tvDayRoute = com.bumptech.glide.c_2.e(routeView, R.id.tv_day_route) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.tv_day_route))
            val tvDayTest = com.bumptech.glide.c_2.e(routeView, R.id.tv_day_test) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.tv_day_test))
            val tvLessonRoute = com.bumptech.glide.c_2.e(routeView, R.id.tv_lesson_route) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.tv_lesson_route))
            val tvStartPractice = com.bumptech.glide.c_2.e(routeView, R.id.tv_start_practice_section_route) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.tv_start_practice_section_route))
            val tvStartTest = com.bumptech.glide.c_2.e(routeView, R.id.tv_start_test_section_route) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.tv_start_test_section_route))
            val tvTargetRoute = com.bumptech.glide.c_2.e(routeView, R.id.tv_target_route) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.tv_target_route))
            val tvTargetTest = com.bumptech.glide.c_2.e(routeView, R.id.tv_target_test) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + routeView.resources.getResourceName(R.id.tv_target_test))
            // Route-card children are looked up under routeView rather than the whole layout, so
            // the same ids may appear elsewhere. linear_practice is looked up under both roots.
            val routeSection = ScreenHolder(
                routeView as LinearLayout, cardContent, ivLessonRoute, linearRoutePractice, linearTest,
                tvDayRoute, tvDayTest, tvLessonRoute, tvStartPractice, tvStartTest, tvTargetRoute, tvTargetTest
            )

            val ivBanner = com.bumptech.glide.c_2.e(view, R.id.iv_banner) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_banner))
            val layoutBanner = com.bumptech.glide.c_2.e(view, R.id.layout_banner) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_banner))
            val layoutContent = com.bumptech.glide.c_2.e(view, R.id.layout_content) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_content))
            val linearPractice = com.bumptech.glide.c_2.e(view, R.id.linear_practice) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.linear_practice))
            val rclPractice = com.bumptech.glide.c_2.e(view, R.id.rcl_practice) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rcl_practice))
            val savedView = com.bumptech.glide.c_2.e<View>(view, R.id.view_include_saved)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_include_saved))

            val btnQuesSaved = com.bumptech.glide.c_2.e(savedView, R.id.btn_ques_saved) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + savedView.resources.getResourceName(R.id.btn_ques_saved))
            val btnStartGrammar = com.bumptech.glide.c_2.e(savedView, R.id.btn_start_grammar) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + savedView.resources.getResourceName(R.id.btn_start_grammar))
            val btnVocabSaved = com.bumptech.glide.c_2.e(savedView, R.id.btn_vocab_saved) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + savedView.resources.getResourceName(R.id.btn_vocab_saved))
            val savedLayout = savedView as LinearLayout
            val tvNumberGrammar = com.bumptech.glide.c_2.e(savedView, R.id.tv_number_grammar) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + savedView.resources.getResourceName(R.id.tv_number_grammar))
            val tvNumberQuestion = com.bumptech.glide.c_2.e(savedView, R.id.tv_number_question) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + savedView.resources.getResourceName(R.id.tv_number_question))
            val tvNumberVocab = com.bumptech.glide.c_2.e(savedView, R.id.tv_number_vocab) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + savedView.resources.getResourceName(R.id.tv_number_vocab))
            // savedLayout fills both the first and fifth positions, and 13 is passed as the last
            // argument.
            val savedSection = android.support.v4.media.b_2(
                savedLayout, btnQuesSaved, btnStartGrammar, btnVocabSaved, savedLayout,
                tvNumberGrammar, tvNumberQuestion, tvNumberVocab, 13
            )

            // The root is cast to RelativeLayout, so the layout's top-level element must be one.
            binding = ScreenHolder(
                view as RelativeLayout, bannerHome, bannerPager, historyHome, preparationHome, routeSection,
                ivBanner, layoutBanner, layoutContent, linearPractice, rclPractice, savedSection
            )
        } else {
            // A reused root can still be attached to an old container. Removing it first avoids
            // the IllegalStateException Android throws when a view that already has a parent is
            // attached again.
            val parent = currentBinding.root.parent
            val parentGroup = if (parent is ViewGroup) parent else null
            parentGroup?.removeView(binding!!.root)
        }

        // Always non-null here, because one of the two branches either built binding or found it
        // already set.
        return binding!!.root
    }

    /**
     * Refreshes the parts that can change while the screen is away: the home banner (once per
     * isReady flag), the exam-preparation grid, the skill progress tiles and, when a gift event is
     * pending, the user prize request.
     */
    override fun onResume() {
        super.onResume()
        Log.d("check_ads", "onResume = $isReady")
        // isReady is consumed here, so the banner reload runs only once per time the flag is set.
        // The reload happens only with readable ad data, no premium and no active sale.
        if (isReady) {
            isReady = false
            Log.d("check_ads", "swapBannerAds")
            if (getPrefs().getDataAdsInHouse().isNotEmpty()) {
                val ads = try {
                    Gson().fromJson(getPrefs().getDataAdsInHouse(), DataAdsInHouse::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }

                if (ads != null && !getPrefs().isPremium() && !autoNextPending) {
                    loadBannerAd()
                }
            }
        }

        (binding!!.preparationHome as PreparationHomeItemView).removeAllViews()
        // The block is cleared first because setupExamPreparation only adds views, and without the
        // clear the title and rows would appear twice.
        setupExamPreparation()

        // The list and all eight counters are reset before loadProgressData adds onto them.
        // Without this, each resume would add the stored totals again and grow the tile list by
        // four.
        itemList.clear()
        timeLimitMillis = 0
        hasAnswered = 0
        continueExam = 0
        continuePosition = 0
        resumePosition = 0
        sentenceNumber = 0
        currentQuestionId = 0
        showAnswer = 0
        loadProgressData()
        viewPagerAdapter?.notifyDataSetChanged()

        // The prize request runs only when "isShowDialogGiftEventMireNor" is true and user info
        // slot 2 is non-empty. Slot 2 is sent as the event key together with the app language.
        if (getPrefs().preferences.getBoolean("isShowDialogGiftEventMireNor", false) &&
            getPrefs().getUserInfo(2).isNotEmpty()
        ) {
            val dataApi = DataApi()
            val language = getString(R.string.language)
            val eventKey = getPrefs().getUserInfo(2)
            val eventHandler = MireNorEventHandler(this, 4)
            // The call is enqueued asynchronously, and its result goes to ResponseCallback with
            // code 9, wrapping a MireNorEventHandler with code 4.
            dataApi.getService().getUserPrize(language, eventKey).enqueue(ResponseCallback(9, eventHandler))
        }
    }

    /**
     * The one-shot setup is guarded by isViewInitialized, so a reused view, which onCreateView
     * returns, is not set up twice. The order matters: saved counts and the route card come first,
     * then the preparation block, the history listeners, the progress tiles and their grid, the
     * scroll listener, the delayed runnable, the sale banner and finally the click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag is set before the context check, so if no context is attached on the first
        // pass, setup is skipped for good.
        if (!isViewInitialized) {
            isViewInitialized = true
            if (context != null) {
                // The banner pager is built first, and it can set autoNextPending, which
                // updateSaleBanner reads later in this method.
                setupBannerPager()
                val savedSection = binding?.savedSection as android.support.v4.media.b_2?
                if (savedSection != null) {
                    (savedSection.e as CardView).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_4_stroke_white)
                    (savedSection.c as CardView).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_4_stroke_white)
                }

                // Both syncs run unforced, so they save only when the local tables add something.
                syncSavedVocab(false)
                syncSavedQuestions(false)
                updateRouteSection(false)

                // A tab other than 0 hides the block without building it. A later onResume builds
                // it anyway, and setupExamPreparation then keeps it hidden based on currentIndex.
                if (currentIndex == 0) {
                    setupExamPreparation()
                } else {
                    (binding!!.preparationHome as PreparationHomeItemView).visibility = View.GONE
                }

                // These listeners come from setCallbacks, and any of them is null if it has not
                // been called yet.
                val historyView = binding!!.historyHome as HistoryHomeItemView
                historyView.historyPracticeClickListener = historyPracticeClickListener
                historyView.historyExamClickListener = historyExamClickListener
                historyView.seeMoreHistoryHomeListener = seeMoreHistoryListener
                historyView.historyStartClickListener = startClickListener

                // The first fill of itemList, which the adapter created next wraps by reference.
                loadProgressData()

                // Four tiles per row, with 13 dp spacing added by SpaceItemDecoration.
                viewPagerAdapter = MultiTypeAdapter(itemList, practiceTypeClick!!)
                (binding?.practiceList as RecyclerView?)?.layoutManager = GridLayoutManager(requireContext(), 4)
                (binding?.practiceList as RecyclerView?)?.addItemDecoration(
                    SpaceItemDecoration(getUtils().toDensityPixels(requireContext(), 13))
                )
                (binding?.practiceList as RecyclerView?)?.adapter = viewPagerAdapter

                (binding!!.contentScroll as NestedScrollView).setOnScrollChangeListener(
                    com.google.firebase.messaging.b0_2(3, this)
                )

                // Posted on the current looper through a new Handler, separate from bannerHandler,
                // so clearing bannerHandler does not cancel it.
                Handler(Looper.myLooper()!!).postDelayed(PracticeRunnable(this, 0), 1000L)

                // The sale check callback runs before updateSaleBanner reads the stored sale
                // state.
                checkSaleLocalCallback?.onDoubleTap()
                updateSaleBanner(getPrefs().isPremium())

                (binding!!.saleCard as CardView).setOnClickListener(PracticeClickListener(this, 0))
                ((binding!!.savedSection as android.support.v4.media.b_2).e as CardView)
                    .setOnClickListener(PracticeClickListener(this, 1))
                ((binding!!.savedSection as android.support.v4.media.b_2).c as CardView)
                    .setOnClickListener(PracticeClickListener(this, 2))
                ((binding!!.routeSection as ScreenHolder).preparationHome as TextView)
                    .setOnClickListener(PracticeClickListener(this, 3))
                ((binding!!.routeSection as ScreenHolder).routeSection as TextView)
                    .setOnClickListener(PracticeClickListener(this, 4))
            }
        }
    }

    /**
     * Rebuilds the parts sized from screen width or orientation: the preparation grid, the sale
     * card and the banner pager. This is done only once binding exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentBinding = binding
        if (currentBinding != null) {
            (currentBinding.preparationHome as PreparationHomeItemView).removeAllViews()
            setupExamPreparation()
            updateSaleBanner(getPrefs().isPremium())
            setupBannerPager()
        }
    }

    /**
     * Removes every pending auto-scroll callback before destruction, so none runs against a
     * destroyed fragment.
     */
    override fun onDestroy() {
        bannerHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * EventBus entry point for changes to saved content. It forces a question sync, so the sync
     * data is saved even if no new id was found.
     */
    @Subscribe
    fun onEBusSavedContentChangedEvent(event: SavedContentChangedEvent) {
        syncSavedQuestions(true)
    }

    /** Tab 0 (the exam preparation block) shows the block; any other tab hides it. */
    fun selectTab(tab: Int) {
        currentIndex = tab
        (binding?.preparationHome as PreparationHomeItemView?)?.visibility = if (tab == 0) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the sale card. Premium users and detached fragments always hide it. Otherwise
     * autoNextPending is set when a local sale started within the last day, and the card is then
     * laid out and given a language-specific image once per needsRefresh cycle.
     */
    fun updateSaleBanner(isPro: Boolean) {
        // Hiding also clears needsRefresh, so the card is laid out again the next time a sale is
        // active.
        fun hideBanner() {
            needsRefresh = false
            (binding?.saleCard as CardView?)?.visibility = View.GONE
        }

        // A premium user never sees the sale card, even during the sale window.
        if (!isAdded || isPro) {
            hideBanner()
            return
        }

        // Missing or unreadable ad data counts as null. The local-timer check below then decides
        // alone.
        val ads = if (getPrefs().getDataAdsInHouse().isNotEmpty()) {
            try {
                Gson().fromJson(getPrefs().getDataAdsInHouse(), DataAdsInHouse::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        } else {
            null
        }

        // The sale stays active for one day after it started locally.
        run {
            // When the ad data has a sale list, the sale applies only if that list contains an
            // entry with premium "preforevermonths". return@run then skips the plain timer check
            // below.
            if (ads?.ads != null) {
                val saleAds = ads.ads?.saleAndroid
                if (!saleAds.isNullOrEmpty()) {
                    val saleList = ads.ads?.saleAndroid
                    if (!saleList.isNullOrEmpty() && getPrefs().getTimeCondition1Sale70() != 0L) {
                        val dif = System.currentTimeMillis() - getPrefs().getTimeCondition1Sale70()
                        // The sale counts only when the elapsed time is strictly between 0 and
                        // 86400000 ms, which is 24 hours. A start time in the future or exactly
                        // one day old does not count.
                        if (dif > 0L && dif < 86400000L) {
                            if (saleList.any { it.premium == "preforevermonths" }) {
                                autoNextPending = true
                            }
                        }
                    }
                    return@run
                }
            }

            // Used when the ad data has no sale list, and then the local start time alone decides.
            if (getPrefs().getTimeCondition1Sale70() != 0L) {
                val dif = System.currentTimeMillis() - getPrefs().getTimeCondition1Sale70()
                if (dif > 0L && dif < 86400000L) {
                    autoNextPending = true
                }
            }
        }

        // The layout runs only on the first call in which the sale is active. Later calls leave
        // the card as it is until hideBanner clears needsRefresh.
        if (!needsRefresh && autoNextPending) {
            needsRefresh = true

            val count = getUtils().toDensityPixels(requireContext(), 4)
            // The height follows screen width minus eight spacing units, scaled by 22/67. With a
            // width of 1080 px and 12 px spacing, that is (1080 - 96) * 22 / 67 = 323 px.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (getPrefs().getWidthScreen() - count * 8) * 22 / 67
            )
            // In landscape the card takes three quarters of the screen width and a third of the
            // screen height, centred horizontally.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = getPrefs().getWidthScreen() * 3 / 4
                params.height = getPrefs().getHeightScreen() / 3
                params.gravity = Gravity.CENTER_HORIZONTAL
            }

            // The margins are 4 spacing units at the sides, 2 at the top and none at the bottom.
            params.setMargins(
                count * 4, count * 2, count * 4, 0
            )
            (binding?.saleCard as CardView?)?.layoutParams = params

            // Each supported language string picks its own drawable and shows the card. Any other
            // language hides it, and because hideBanner clears needsRefresh, the layout is
            // attempted again on the next call.
            when (getString(R.string.language)) {
                "de" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165353)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "en" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165354)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "es" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165355)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "fr" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165356)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "id" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165357)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "ja" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165358)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "ko" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165359)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "pt" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165360)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "th" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165361)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "vi" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165363)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "zh-CN" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165352)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                "zh-TW" -> {
                    (binding?.saleImage as ImageView?)?.setImageResource(2131165362)
                    (binding?.saleCard as CardView?)?.visibility = View.VISIBLE
                }

                else -> {
                    hideBanner()
                }
            }
        } else if (!autoNextPending) {
            // With no active sale, the card is hidden. An active sale whose card has already been
            // laid out falls through and is left untouched.
            hideBanner()
        }
    }

    /**
     * Picks one home banner at random from the top1 or sub group, shows it with its image and
     * click handler, reports the ad request and writes the incremented show counter to
     * preferences. The banner is hidden when there is no ad data, the user is premium, a sale is
     * active, the data is unreadable or neither group has a usable banner.
     */
    fun loadBannerAd() {
        // An active sale takes over the slot, so the banner is hidden even when ad data exists.
        if (getPrefs().getDataAdsInHouse().isEmpty() || getPrefs().isPremium() || autoNextPending) {
            (binding!!.bannerHome as BannerHomeItemView).visibility = View.GONE
            return
        }

        // Parsed again here, because the caller's parsed copy is not passed in.
        val ads = try {
            Gson().fromJson(getPrefs().getDataAdsInHouse(), DataAdsInHouse::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        if (ads == null) {
            (binding!!.bannerHome as BannerHomeItemView).visibility = View.GONE
            return
        }

        // bannerIdShow marks the group used: 1 for top1, 4 for sub, -1 when nothing was picked. It
        // is sent with the click listener and the ad request.
        val bannerAd: BannerAdsObject?
        var bannerIdShow = -1

        // Alternates between top and sub banners on every show.
        if (getPrefs().getValueShowBanner() % 2 == 0) {
            // For an even counter, top1 is tried first and sub is the fallback. For example, a
            // counter of 4 with an empty top1 list picks from sub and sets 4.
            val arrayBannerBottom1: ArrayList<BannerAdsObject> = getBannerAds(false, ads)
            if (arrayBannerBottom1.isNotEmpty()) {
                // nextInt(size) returns 0 to size - 1, so any index is valid for the non-empty
                // list.
                val rand = Random()
                bannerAd = arrayBannerBottom1[rand.nextInt(arrayBannerBottom1.size)]
                bannerIdShow = 1
            } else {
                val arrayBannerBottom2: ArrayList<BannerAdsObject> = getBannerAds(true, ads)
                if (arrayBannerBottom2.isNotEmpty()) {
                    val rand = Random()
                    bannerAd = arrayBannerBottom2[rand.nextInt(arrayBannerBottom2.size)]
                    bannerIdShow = 4
                } else {
                    bannerAd = null
                }
            }
        } else {
            // For an odd counter, the same two groups are tried in the opposite order.
            val arrayBannerBottom2: ArrayList<BannerAdsObject> = getBannerAds(true, ads)
            if (arrayBannerBottom2.isNotEmpty()) {
                val rand = Random()
                bannerAd = arrayBannerBottom2[rand.nextInt(arrayBannerBottom2.size)]
                bannerIdShow = 4
            } else {
                val arrayBannerBottom1: ArrayList<BannerAdsObject> = getBannerAds(false, ads)
                if (arrayBannerBottom1.isNotEmpty()) {
                    val rand = Random()
                    bannerAd = arrayBannerBottom1[rand.nextInt(arrayBannerBottom1.size)]
                    bannerIdShow = 1
                } else {
                    bannerAd = null
                }
            }
        }
        // Read only for the log line below.
        val count = getPrefs().getValueShowBanner()
        Log.d("check_ads", "bannerIdShow = $bannerIdShow" + "_" + count)

        // With no usable banner the view is hidden, and nothing is tracked or counted.
        if (bannerAd == null) {
            (binding!!.bannerHome as BannerHomeItemView).visibility = View.GONE
            return
        }

        (binding!!.bannerHome as BannerHomeItemView).visibility = View.VISIBLE
        // A missing name becomes an empty string for the click listener and the ad request.
        val bannerName = if (bannerAd.name != null) bannerAd.name!! else ""
        val bannerView = binding!!.bannerHome as BannerHomeItemView
        val action = bannerAd.action
        val link = bannerAd.link
        val packageName = bannerAd._package
        val image = bannerAd.image ?: ""
        val clickCallback = historyListener
        bannerView.isPremium = getPrefs().isPremium()
        val spacing = getUtils().toDensityPixels(bannerView.context, 4)
        val bannerHolder = bannerView.binding
        // The card is sized and shown only when the banner has an image and the view is not
        // flagged premium. Otherwise the card is hidden, but the request below is still reported
        // and the counter still written.
        if (image.isNotEmpty() && !bannerView.isPremium) {
            // The same 22/67 height rule as the sale card, based on screen width minus eight
            // spacing units.
            val height = (PrefsHelper(bannerView.context).getWidthScreen() - spacing * 8) * 22 / 67
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            // In landscape the card takes three quarters of the width and a third of the height,
            // centred horizontally.
            if (bannerView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = PrefsHelper(bannerView.context).getWidthScreen() * 3 / 4
                params.height = PrefsHelper(bannerView.context).getHeightScreen() / 3
                params.gravity = Gravity.CENTER_HORIZONTAL
            }
            val margin = spacing * 4
            params.setMargins(margin, spacing * 2, margin, margin)
            (bannerHolder.bannerCard as CardView).layoutParams = params
            (bannerHolder.bannerCard as CardView).visibility = View.VISIBLE
            // The show event is tracked before Glide starts loading, so it is recorded whether or
            // not the image loads.
            tracker.onPair("trackerEvent", "Banner Ads_Show")
            Glide.with(bannerView.context).load(image).into(bannerHolder.bannerImage as ImageView)
            (bannerHolder.bannerCard as CardView).setOnClickListener(
                BannerClickListener(clickCallback, action, link, packageName, bannerName, bannerIdShow)
            )
            bannerView.bannerEnabled = true
        } else {
            (bannerHolder.bannerCard as CardView).visibility = View.GONE
        }

        // Reports the chosen banner with the group id from bannerIdShow. A missing ad id is sent
        // as -1.
        EventTracker(8, 0).requestAd(
            getPrefs().getUserIdString(),
            ads.ads?.adGroupId.toString(),
            ads.ads?.adId ?: -1, bannerIdShow, 0, bannerName
        )
        // Without a preferences object the method returns before writing the counter.
        val prefs = getPrefs()
        val nextValue = getPrefs().getValueShowBanner() + 1
        val preferences = prefs.preferences ?: return
        // The next count is the value read before this call plus one, written asynchronously with
        // apply.
        preferences.edit().putInt("valueShowBanner_v2_" + "bannerTop1", nextValue).apply()
    }

    /**
     * Builds the exam-preparation block: a title, then the available items in the fixed order
     * exam_online, exam, route, theory, premium, setting. Items are laid out as cards in rows of
     * the view's columnCount. The method only adds views, so callers clear the block first, as
     * onResume and onConfigurationChanged do. With no items the block is hidden.
     */
    fun setupExamPreparation() {
        val prepItems = ArrayList<ExamPreparationObject>()

        // exam_online gets the hot badge only while isHasEventMireNor is set.
        getUtils().createExamPreparationItem(
            requireContext(), "exam_online"
        )?.let { item ->
            if (getPrefs().preferences.getBoolean("isHasEventMireNor", false)) item.badgeName = "ic_hot"
            prepItems.add(item)
        }

        // Any item type for which createExamPreparationItem returns null is left out, and the ones
        // after it move up in the grid.
        getUtils().createExamPreparationItem(
            requireContext(), "exam"
        )?.let {
            prepItems.add(it)
        }

        // route always carries the hot badge, and theory below always carries the free badge.
        getUtils().createExamPreparationItem(
            requireContext(), "route"
        )?.let {
            it.badgeName = "ic_hot"
            prepItems.add(it)
        }

        getUtils().createExamPreparationItem(
            requireContext(), "theory"
        )?.let {
            it.badgeName = "ic_free"
            prepItems.add(it)
        }

        getUtils().createExamPreparationItem(
            requireContext(), "premium"
        )?.let {
            prepItems.add(it)
        }

        getUtils().createExamPreparationItem(
            requireContext(), "setting"
        )?.let {
            prepItems.add(it)
        }

        // Visibility still follows currentIndex, so a rebuild on another tab fills the block but
        // keeps it hidden.
        if (prepItems.isNotEmpty()) {
            (binding!!.preparationHome as PreparationHomeItemView).visibility =
                if (currentIndex == 0) View.VISIBLE else View.GONE

            val preparationView = binding!!.preparationHome as PreparationHomeItemView
            val title = getString(R.string.exam_preparation)
            val clickListener = preparationClickListener
            val themeMode = getPrefs().getThemeValue()
            val spacing = getUtils().toDensityPixels(preparationView.context, 4)

            // The title is coloured black for theme 0 and white for any other theme value, in 16
            // sp bold and centred.
            val titleView = TextView(preparationView.context)
            titleView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleView.setTextColor(
                ContextCompat.getColor(
                    titleView.context,
                    if (themeMode == 0) R.color.colorTextBlack else R.color.colorWhite
                )
            )
            titleView.typeface = ResourcesCompat.getFont(titleView.context, R.font.svn_avo_bold)
            val sideMargin = spacing * 2
            titleView.setPadding(spacing * 4, spacing * 3, 0, sideMargin)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            titleView.gravity = Gravity.CENTER
            titleView.text = title
            preparationView.addView(titleView)

            // Items are laid out in rows of columnCount.
            var rowLayout: LinearLayout? = null
            // index counts only the items actually added, so gaps from missing types do not leave
            // empty cells.
            var index = 0
            for (item in prepItems) {
                // A new row starts at every multiple of columnCount. With 3 columns and 6 items,
                // items 0 to 2 fill the first row and 3 to 5 the second.
                if (index % preparationView.columnCount == 0) {
                    rowLayout = LinearLayout(preparationView.context)
                    rowLayout.orientation = LinearLayout.HORIZONTAL
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(sideMargin, 0, sideMargin, 0)
                    rowLayout.layoutParams = params
                    preparationView.addView(rowLayout)
                }
                // Each card gets the shared preparationClickListener, the theme value, the badge
                // name and the column count.
                val itemView = PracticeCardView(
                    preparationView.context,
                    item.icon,
                    item.title,
                    clickListener,
                    item.type,
                    themeMode,
                    item.badgeName,
                    preparationView.columnCount
                )
                // rowLayout is never null here, because index 0 always creates the first row.
                rowLayout!!.addView(itemView)
                // Cards are also recorded in the view's items list alongside being added as child
                // views.
                preparationView.items.add(itemView)
                index++
            }
        } else {
            (binding!!.preparationHome as PreparationHomeItemView).visibility = View.GONE
        }
    }

    /**
     * Fills the banner pager from the top2 group, reports each accepted banner, starts auto-scroll
     * when there are at least two slides and then loads the home banner. An active sale hides both
     * banners. Premium users have the sale card and both banners hidden. With no ad data and no
     * premium, nothing is changed.
     */
    fun setupBannerPager() {
        // Runs only when ad data exists and the user is not premium. The premium branch at the end
        // handles hiding.
        if (getPrefs().getDataAdsInHouse().isNotEmpty() && !getPrefs().isPremium()) {
            val ads = try {
                Gson().fromJson(getPrefs().getDataAdsInHouse(), DataAdsInHouse::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // The same one-day "preforevermonths" check as updateSaleBanner, but without a
            // fallback to the local timer when the sale list is empty.
            if (ads?.ads != null) {
                val saleAds = ads.ads!!.saleAndroid
                if (!saleAds.isNullOrEmpty()) {
                    val saleList = ads.ads!!.saleAndroid
                    if (saleList != null && getPrefs().getTimeCondition1Sale70() != 0L) {
                        val dif = System.currentTimeMillis() - getPrefs().getTimeCondition1Sale70()
                        if (dif > 0L && dif < 86400000L) {
                            if (saleList.any { it.premium == "preforevermonths" }) {
                                autoNextPending = true
                            }
                        }
                    }
                }
            }

            // A sale in progress hides both the pager and the home banner, and loadBannerAd is not
            // called.
            if (autoNextPending) {
                (binding?.bannerHome as BannerHomeItemView?)?.visibility = View.GONE
                (binding?.bannerPager as ViewPager?)?.visibility = View.GONE
            } else {
                val adsInHouse = ads
                // A null ads object or an empty top2 list hides the pager, but the home banner is
                // still loaded below.
                if (adsInHouse?.ads?.top2Android.isNullOrEmpty()) {
                    (binding?.bannerPager as ViewPager?)?.visibility = View.GONE
                } else {
                    val list = ArrayList<BannerAdsObject>()
                    val bannerList = adsInHouse!!.ads?.top2Android!!
                    // The filter matches getBannerAds except that an image must be non-empty, not
                    // just non-null.
                    for (banner in bannerList) {
                        if (banner.action == null) continue
                        // Banners with a null or empty image are skipped before any action test.
                        if (banner.image.isNullOrEmpty()) continue

                        // Keeps link banners that have a link, premium banners, online_exam
                        // banners, package banners whose package is not installed, and rating
                        // banners when the rating state is 0 or 1.
                        val isSelected = when {
                            banner.action == "link" && !banner.link.isNullOrEmpty() -> true
                            banner.action == "package" && !banner._package.isNullOrEmpty() &&
                                !getUtils().isPackageInstalled(requireActivity(), banner._package!!) -> true
                            banner.action == "premium" -> true
                            banner.action == "rating" -> {
                                val stateRate = getRatingState()
                                stateRate != -1 && stateRate != 2
                            }
                            else -> banner.action == "online_exam"
                        }
                        if (isSelected) {
                            list.add(banner)

                            val bannerName = if (banner.name != null) banner.name!! else ""
                            // Each accepted banner is reported with group id 2 as it is accepted,
                            // before the pager is built.
                            EventTracker(8, 0).requestAd(
                                getPrefs().getUserIdString(),
                                adsInHouse.ads!!.adGroupId.toString(),
                                adsInHouse.ads!!.adId, 2, 0, bannerName
                            )
                        }
                    }

                    // The slide build and pager setup run inside a try, and any exception there is
                    // reported as "Banner Pager Crash_SetupBannerPager" and leaves the pager as it
                    // was.
                    try {
                        val margin = getUtils().toDensityPixels(requireActivity(), 16)
                        // The slide list is cleared and rebuilt, so repeat calls from
                        // onConfigurationChanged do not pile up slides. Each slide keeps the
                        // banner's full JSON along with its image, action and name.
                        bannerSlides.apply {
                            clear()
                            list.forEach { banner ->
                                if (banner.image != null && banner.action != null) {
                                    add(
                                        ObjectSlideImage(
                                            Gson().toJson(banner),
                                            banner.image ?: "",
                                            banner.action ?: "",
                                            banner.name ?: ""
                                        )
                                    )
                                }
                            }
                        }

                        // Only a non-empty slide list shows the pager. An empty one hides it.
                        if (bannerSlides.size > 0) {
                            (binding?.bannerPager as ViewPager?)?.visibility = View.VISIBLE
                            tracker.onPair("trackerEvent", "Banner Pager Ads_Show")
                            val params: ViewGroup.LayoutParams? = (binding?.bannerPager as ViewPager?)?.layoutParams
                            // The height is the width minus two margins, scaled by 38/67, plus one
                            // margin. With a width of 1080 px and a 48 px margin, that is 984 * 38
                            // / 67 + 48 = 558 + 48 = 606 px.
                            params?.height = (getPrefs().getWidthScreen() - margin * 2) * 38 / 67 + margin
                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                params?.width = getPrefs().getWidthScreen() * 3 / 4
                                params?.height = getPrefs().getHeightScreen() / 2
                            }
                            (binding?.bannerPager as ViewPager?)?.layoutParams = params

                            // A new adapter is set on every call, so the pager shows the rebuilt
                            // slide list.
                            val adapter = SlideImageAdapter(requireContext(), bannerSlides, tracker)
                            (binding?.bannerPager as ViewPager?)?.adapter = adapter
                            // Pending scroll callbacks are removed before a new one is posted, so
                            // only one auto-scroll chain runs at a time.
                            bannerHandler.removeCallbacksAndMessages(null)
                            if (bannerSlides.size > 1) {
                                bannerHandler.postDelayed(PracticeRunnable(this, 1), 3000L)
                            }
                        } else {
                            (binding?.bannerPager as ViewPager?)?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        tracker.onPair("trackerEvent", "Banner Pager Crash_SetupBannerPager")
                    }
                }
                // Called after the pager is set up, whether or not top2 had any banners, so the
                // home banner is refreshed on every pass that has no active sale.
                loadBannerAd()
            }
        } else if (getPrefs().isPremium()) {
            (binding?.saleCard as CardView?)?.visibility = View.GONE
            (binding?.bannerHome as BannerHomeItemView?)?.visibility = View.GONE
            (binding?.bannerPager as ViewPager?)?.visibility = View.GONE
        }
    }
}
