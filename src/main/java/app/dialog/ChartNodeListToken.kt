/*
 * Captures the generic type of a list of nullable ChartNode values, so Gson can deserialize chart
 * JSON into it.
 */
package app.dialog

import com.belmevex.migiitoeic.model.ChartNode
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ChartNodeListToken : TypeToken<ArrayList<ChartNode?>?>()
