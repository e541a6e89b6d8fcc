package app.binding

/** Applies one data-migration step (g_2) to the stored data. */
interface e0_2 {
    suspend fun a(step: g_2)
}
