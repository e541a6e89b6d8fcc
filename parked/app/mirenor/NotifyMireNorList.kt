package app.mirenor

import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import typeinfo.TypeHolder

/**
 * Fixes ArrayList<ObjectNotifyMireNor> as the full generic argument of TypeHolder.
 */
class NotifyMireNorList : TypeHolder<ArrayList<ObjectNotifyMireNor>>()
