/*
 * Supplier of the host activity's ViewModelStore, so view models obtained through it are shared
 * with the activity's scope.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class MireNorPracticeFragmentT(val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
