package callback

/**
 * One action a screen hands to a dialog or a step, run when it is confirmed or done.
 */
interface ActionCallback {
    fun onAction()
}
