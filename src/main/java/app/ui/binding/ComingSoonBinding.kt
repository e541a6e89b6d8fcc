package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import layout.ContentBinding
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * View binding shared by several layouts; each constructor fills the fields of its layout:
 * fragment_detail_notebook (one notebook's words, its add/create/delete buttons and the speaker
 * list).
 */
class ComingSoonBinding {
    @JvmField val root: View

    // fragment_detail_notebook
    lateinit var btnAddFromThoery: ImageView
    lateinit var btnBack: ImageView
    lateinit var btnCreateChildNote: ImageView
    lateinit var btnDeleteNotebook: ImageView
    lateinit var cardAddFromTheory: CardView
    lateinit var expandableLayout: ExpandableLayout
    lateinit var itemViewListSpeaker: ContentBinding
    lateinit var ivBox: ImageView
    lateinit var layoutToolBar: RelativeLayout
    lateinit var pbLoading: ProgressBar
    lateinit var rvChildNotebook: RecyclerView
    lateinit var toolBar: Toolbar
    lateinit var tvAddFromTheory: TextView
    lateinit var tvNotData1: TextView
    lateinit var tvNotData2: TextView
    lateinit var tvTitle: TextView

    constructor(
        root: RelativeLayout, btnAddFromThoery: ImageView, btnBack: ImageView, btnCreateChildNote: ImageView,
        btnDeleteNotebook: ImageView, cardAddFromTheory: CardView, expandableLayout: ExpandableLayout,
        itemViewListSpeaker: ContentBinding, ivBox: ImageView, layoutToolBar: RelativeLayout, pbLoading: ProgressBar,
        rvChildNotebook: RecyclerView, toolBar: Toolbar, tvAddFromTheory: TextView, tvNotData1: TextView,
        tvNotData2: TextView, tvTitle: TextView
    ) {
        this.root = root
        this.btnAddFromThoery = btnAddFromThoery
        this.btnBack = btnBack
        this.btnCreateChildNote = btnCreateChildNote
        this.btnDeleteNotebook = btnDeleteNotebook
        this.cardAddFromTheory = cardAddFromTheory
        this.expandableLayout = expandableLayout
        this.itemViewListSpeaker = itemViewListSpeaker
        this.ivBox = ivBox
        this.layoutToolBar = layoutToolBar
        this.pbLoading = pbLoading
        this.rvChildNotebook = rvChildNotebook
        this.toolBar = toolBar
        this.tvAddFromTheory = tvAddFromTheory
        this.tvNotData1 = tvNotData1
        this.tvNotData2 = tvNotData2
        this.tvTitle = tvTitle
    }
}
