/*
 * Suspend callback passing its list and argument to oe.e_2.i.
 */
package app.binding

class SuspendLoader(val items: List<*>) : suspend (e0_2) -> Unit {
    override suspend fun invoke(api: e0_2) {
        oe.e_2.i(h_2.a, items, api)
    }
}
