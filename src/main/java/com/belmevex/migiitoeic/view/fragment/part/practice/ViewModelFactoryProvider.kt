/*
 * Gives the hosting activity's default ViewModel factory as a function object. Calling it before
 * the fragment is attached throws, because requireActivity throws.
 */
package com.belmevex.migiitoeic.view.fragment.part.practice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
