package app.tasks

import androidx.fragment.app.DialogFragment

/** A dialog screen of the app, in a theme set before the dialog is made. */
abstract class BaseDialogFragment : DialogFragment() {

    fun setDialogTheme(themeResId: Int) {
        setStyle(STYLE_NORMAL, themeResId)
    }
}
