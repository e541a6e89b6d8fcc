package app.valnenia

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import app.dialog.AddTheoryToNotebookSheet
import app.dialog.AddWordToNotebookSheet
import app.dialog.CertificateBottomSheet
import app.dialog.ChildNotebookSheet
import app.dialog.ExamRankSheet
import app.dialog.HistoryPracticeSheet
import app.dialog.SearchImageBottomSheet
import app.dialog.ShareRankDialog
import app.dialog.TheoryVocabSheet
import app.dialog.UpgradePremiumDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * What the app's bottom sheets do once shown (kind picks the sheet): the sheet keeps the
 * behaviour of its frame, which is opened fully expanded (kinds 2 and 10 keep none).
 */
class ShowListener(private val sheet: DialogFragment, private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val frame = (dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        val behavior = BottomSheetBehavior.from(frame)
        when (kind) {
            1 -> (sheet as AddTheoryToNotebookSheet).bottomBehavior = behavior
            3 -> (sheet as ChildNotebookSheet).behavior = behavior
            4 -> (sheet as ExamRankSheet).behavior = behavior
            5 -> (sheet as CertificateBottomSheet).sheetBehavior = behavior
            6 -> (sheet as HistoryPracticeSheet).bottomBehavior = behavior
            7 -> (sheet as UpgradePremiumDialog).bottomSheetBehavior = behavior
            8 -> (sheet as AddWordToNotebookSheet).behavior = behavior
            9 -> (sheet as SearchImageBottomSheet).sheetBehavior = behavior
            11 -> (sheet as ShareRankDialog).behavior = behavior
            13 -> (sheet as TheoryVocabSheet).behavior = behavior
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
