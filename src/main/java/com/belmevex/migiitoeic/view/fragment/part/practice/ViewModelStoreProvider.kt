/*
 * Gives the hosting activity's ViewModelStore, so ViewModels kept in it are shared with the
 * activity and its fragments.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
