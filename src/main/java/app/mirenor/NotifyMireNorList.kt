package app.mirenor

import com.belmevex.migiitoeic.model.exam_online.ObjectNotifyMireNor
import com.google.gson.reflect.TypeToken

/**
 * Fixes ArrayList<ObjectNotifyMireNor> as the full generic argument of TypeToken.
 */
class NotifyMireNorList : TypeToken<ArrayList<ObjectNotifyMireNor>>()
