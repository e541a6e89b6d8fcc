package app.tasks

import app.base.BaseBottomSheetDialog

/** A bottom sheet of the app (see BaseBottomSheetDialog). */
abstract class BaseBottomSheetDialogFragment : BaseBottomSheetDialog()
