package app.binding

import kotlin.coroutines.Continuation

/** One data-migration step: the migrations to run and the list their clean-ups are added to. */
class g_2(
    @JvmField val migrations: List<*>,
    @JvmField val cleanUps: ArrayList<suspend () -> Unit>,
    @JvmField val completion: Continuation<*>?
)
