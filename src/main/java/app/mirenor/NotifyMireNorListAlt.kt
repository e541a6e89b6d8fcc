package app.mirenor

import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.google.gson.reflect.TypeToken

/**
 * Same list type as NotifyMireNorList, kept as a separate holder class.
 */
class NotifyMireNorListAlt : TypeToken<ArrayList<ObjectNotifyMireNor>>()
