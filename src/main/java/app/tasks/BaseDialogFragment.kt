package app.tasks

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's centred dialogs (a card on a transparent window).
 */
abstract class BaseDialogFragment : AppCompatDialogFragment()
