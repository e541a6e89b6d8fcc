/*
 * Supplier of the host activity's ViewModelStore, so view models resolved through it are scoped to
 * the activity rather than the fragment.
 */
package com.belmevex.migiitoeic.view.fragment.exam.practice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ExamTestFragmentW(val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
