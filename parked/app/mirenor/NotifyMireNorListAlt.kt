package app.mirenor

import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import typeinfo.TypeHolder

/**
 * Same list type as NotifyMireNorList, kept as a separate holder class.
 */
class NotifyMireNorListAlt : TypeHolder<ArrayList<ObjectNotifyMireNor>>()
