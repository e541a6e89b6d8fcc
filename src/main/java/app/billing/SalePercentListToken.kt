/*
 * Gives Gson the full List<SalePercentObject> type, which a plain class literal cannot carry
 * because of erasure.
 */
package app.billing

import com.belmevex.migiitoeic.model.premium.SalePercentObject
import com.google.gson.reflect.TypeToken

class SalePercentListToken : TypeToken<List<SalePercentObject>>()
