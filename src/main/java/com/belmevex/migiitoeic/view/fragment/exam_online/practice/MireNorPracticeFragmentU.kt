/*
 * Supplier of the host activity's default ViewModelProvider.Factory for activity-scoped view
 * models. Like requireActivity, it throws when the fragment is detached.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class MireNorPracticeFragmentU(val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
