package sheet

import app.base.BaseBottomSheetDialog

/** A bottom sheet of the app (see BaseBottomSheetDialog). */
abstract class BaseSheetDialog : BaseBottomSheetDialog()
