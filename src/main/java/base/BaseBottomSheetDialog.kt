package base

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: a Material bottom sheet whose style is picked in onCreate,
 * before its dialog is built.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    fun setDialogTheme(theme: Int) {
        setStyle(DialogFragment.STYLE_NORMAL, theme)
    }
}
