/*
 * Holds the views of either the word-detail recorder sheet or the vocabulary screen in one class,
 * chosen by which secondary constructor runs. Only root is set by both constructors. Every other
 * field is lateinit and set only by its own layout's constructor, so reading one the chosen
 * constructor skipped throws UninitializedPropertyAccessException. Each constructor also copies
 * some views into second names at the end of the class, and three getters read text views on each
 * access.
 */
package app.ui.binding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import layout.ContentBinding
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import com.github.ybq.android.spinkit.SpinKitView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * View binding shared by two layouts: bs_record_detail_word (WordDetailDialog: a word, its US/UK
 * rows, the recorder) and fragment_theory_vocab (TheoryVocabFragment: level and unit spinners, the
 * word list, the game cards). Each constructor fills the fields of its layout.
 */
class WordDetailBinding {
    @JvmField val root: View

    // bs_record_detail_word
    lateinit var btnHear: ImageView
    lateinit var btnMicro: ImageView
    lateinit var cardViewListPeople: CardView
    lateinit var ivAvatar: CircleImageView
    lateinit var ivPeopleUk: ImageView
    lateinit var ivPeopleUs: ImageView
    lateinit var linearUk: LinearLayout
    lateinit var linearUs: LinearLayout
    lateinit var relativeParent: RelativeLayout
    lateinit var rvPeople: RecyclerView
    lateinit var spinKitPlay: SpinKitView
    lateinit var spinKitRecord: SpinKitView
    lateinit var tvDes: TextView
    lateinit var tvMean: TextView
    lateinit var tvProUk: TextView
    lateinit var tvProUs: TextView
    lateinit var tvProcessRecord: TextView
    lateinit var tvTitle: TextView
    lateinit var tvWord: TextView

    // fragment_theory_vocab
    lateinit var btnDownloadNow: TextView
    lateinit var cardSelectLesson: CardView
    lateinit var cardSelectLevel: CardView
    lateinit var cardChooseWord: CardView
    lateinit var cardDefine: CardView
    lateinit var cardFlashCard: CardView
    lateinit var cardListen: CardView
    lateinit var checkboxTheory: CheckBox
    lateinit var imgLogoDunno: CardView
    lateinit var speakerRow: ContentBinding
    lateinit var ivCloseDunno: ImageView
    lateinit var line2: LinearLayout
    lateinit var linear0: LinearLayout
    lateinit var linear1: LinearLayout
    lateinit var relativeDunno: RelativeLayout
    lateinit var rvTheoryVocab: RecyclerView
    /**
     * Held with a star projection, so a spinner of any element type fits.
     */
    lateinit var spLesson: SpinnerTextView<*>
    lateinit var spLevel: SpinnerTextView<*>

    /**
     * Stores each argument under its own name, then again under the second names. The people card
     * becomes cardView, the mic micButton, and the two wave views playWave and recordWave. The
     * title, description and record-progress texts become idleLabel, idleHint and recordingLabel.
     * The fragment_theory_vocab fields, and content, container and lessonSpinner, stay
     * uninitialized.
     */
    constructor(
        root: CardView, btnHear: ImageView, btnMicro: ImageView, cardViewListPeople: CardView,
        ivAvatar: CircleImageView, ivPeopleUk: ImageView, ivPeopleUs: ImageView, linearUk: LinearLayout,
        linearUs: LinearLayout, relativeParent: RelativeLayout, rvPeople: RecyclerView,
        spinKitPlay: SpinKitView, spinKitRecord: SpinKitView, tvDes: TextView, tvMean: TextView,
        tvProUk: TextView, tvProUs: TextView, tvProcessRecord: TextView, tvTitle: TextView, tvWord: TextView
    ) {
        this.root = root
        this.btnHear = btnHear
        this.btnMicro = btnMicro
        this.cardViewListPeople = cardViewListPeople
        this.ivAvatar = ivAvatar
        this.ivPeopleUk = ivPeopleUk
        this.ivPeopleUs = ivPeopleUs
        this.linearUk = linearUk
        this.linearUs = linearUs
        this.relativeParent = relativeParent
        this.rvPeople = rvPeople
        this.spinKitPlay = spinKitPlay
        this.spinKitRecord = spinKitRecord
        this.tvDes = tvDes
        this.tvMean = tvMean
        this.tvProUk = tvProUk
        this.tvProUs = tvProUs
        this.tvProcessRecord = tvProcessRecord
        this.tvTitle = tvTitle
        this.tvWord = tvWord
        cardView = cardViewListPeople
        micButton = btnMicro
        playWave = spinKitPlay
        recordWave = spinKitRecord
        idleLabel = tvTitle
        idleHint = tvDes
        recordingLabel = tvProcessRecord
    }

    /**
     * Parameter names differ from the fields: btnSelectLesson and btnSelectLevel go to
     * cardSelectLesson and cardSelectLevel, and spSelectLesson and spSelectLevel go to spLesson
     * and spLevel. speakerRow is also kept as content, relativeDunno as container, and the lesson
     * spinner as lessonSpinner, so each pair names the same object. tvDes is the one field shared
     * with the sheet.
     */
    constructor(
        root: RelativeLayout, btnDownloadNow: TextView, btnSelectLesson: CardView, btnSelectLevel: CardView,
        cardChooseWord: CardView, cardDefine: CardView, cardFlashCard: CardView, cardListen: CardView,
        checkboxTheory: CheckBox, imgLogoDunno: CardView, speakerRow: ContentBinding, ivCloseDunno: ImageView,
        line2: LinearLayout, linear0: LinearLayout, linear1: LinearLayout, relativeDunno: RelativeLayout,
        rvTheoryVocab: RecyclerView, spSelectLesson: SpinnerTextView<*>, spSelectLevel: SpinnerTextView<*>, tvDes: TextView
    ) {
        this.root = root
        this.btnDownloadNow = btnDownloadNow
        this.cardSelectLesson = btnSelectLesson
        this.cardSelectLevel = btnSelectLevel
        this.cardChooseWord = cardChooseWord
        this.cardDefine = cardDefine
        this.cardFlashCard = cardFlashCard
        this.cardListen = cardListen
        this.checkboxTheory = checkboxTheory
        this.imgLogoDunno = imgLogoDunno
        this.speakerRow = speakerRow
        this.ivCloseDunno = ivCloseDunno
        this.line2 = line2
        this.linear0 = linear0
        this.linear1 = linear1
        this.relativeDunno = relativeDunno
        this.rvTheoryVocab = rvTheoryVocab
        this.spLesson = spSelectLesson
        this.spLevel = spSelectLevel
        this.tvDes = tvDes
        content = speakerRow
        container = relativeDunno
        lessonSpinner = spSelectLesson
    }

    // the same views under the names the recorder and the vocabulary listeners read
    val title: TextView get() = tvTitle
    /**
     * Reads tvDes on each call, and both constructors set it, so it works for either layout; title
     * and processRecord read fields that only the sheet constructor sets.
     */
    val description: TextView get() = tvDes
    val processRecord: TextView get() = tvProcessRecord
    /**
     * These second names are set inside the constructors, not here; being lateinit, each throws if
     * read on an object built by the other constructor.
     */
    lateinit var cardView: CardView
    lateinit var micButton: ImageView
    lateinit var playWave: SpinKitView
    lateinit var recordWave: SpinKitView
    lateinit var idleLabel: TextView
    lateinit var idleHint: TextView
    lateinit var recordingLabel: TextView
    lateinit var content: ContentBinding
    lateinit var container: RelativeLayout
    lateinit var lessonSpinner: SpinnerTextView<*>
}
