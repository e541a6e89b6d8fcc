package app.mirenor

import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Fixes ArrayList<ObjectNotifyMireNor> as the full generic argument of TypeHolder.
 */
class NotifyMireNorList : TypeHolder<ArrayList<ObjectNotifyMireNor>>()
