package common

import app.base.BaseBottomSheetDialog

/** A sheet showing an image; closeDialog dismisses it (no full-screen ad follows in this build). */
abstract class BaseImageDialog : BaseBottomSheetDialog() {

    fun closeDialog(close: Boolean, showAdsFullScreen: Boolean) {
        dismissAllowingStateLoss()
    }
}
