package observer

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [function] ([kind] numbers the adapter where screens create it). */
class ObserverAdapter(val kind: Int, val function: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
