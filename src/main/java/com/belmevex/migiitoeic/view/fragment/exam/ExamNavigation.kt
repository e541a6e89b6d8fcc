package com.belmevex.migiitoeic.view.fragment.exam

import android.os.Bundle
import androidx.navigation.NavController

/** The tapped test's id, for the full and the speaking and writing tests. */
const val ARG_PART = "ARG_PART"

/** The tapped test's id, for the mini tests. */
const val ARG_PART_ID = "ARG_PART_ID"

/** Whether the purchase dialog was opened by an action of the user. */
const val ARG_ACTION = "ARG_ACTION"

/**
 * Navigates only when the id is an action of the current destination or a destination of the
 * graph, so a second tap while the screen is already leaving does nothing.
 */
fun NavController.navigateSafe(resId: Int, args: Bundle?) {
    val current = currentDestination ?: return
    if (current.getAction(resId) != null || (current.id != resId && graph.findNode(resId) != null)) {
        navigate(resId, args)
    }
}
