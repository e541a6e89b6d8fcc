package app.base

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom sheets: a theme set before the dialog is made, and onViewCreated(view) for
 * sheets that need only the view.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /** The sheet's theme; call it in onCreate, before the dialog exists. */
    fun setDialogTheme(themeResId: Int) {
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {
    }
}
