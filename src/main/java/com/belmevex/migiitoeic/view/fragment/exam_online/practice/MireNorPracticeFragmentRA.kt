/*
 * Gson type token describing ArrayList<ObjectSyncLater>, needed because generic types are erased
 * at runtime.
 */
package com.belmevex.migiitoeic.view.fragment.exam_online.practice

import com.belmevex.migiitoeic.model.exam_online.ObjectSyncLater
import com.google.gson.reflect.TypeToken

class MireNorPracticeFragmentRA : TypeToken<ArrayList<ObjectSyncLater>>()
