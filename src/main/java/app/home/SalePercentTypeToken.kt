/*
 * Gives Gson the full generic type List<SalePercentObject> for parsing JSON arrays.
 */
package app.home

import com.belmevex.migiitoeic.model.premium.SalePercentObject
import com.google.gson.reflect.TypeToken

class SalePercentTypeToken : TypeToken<List<SalePercentObject>>()
