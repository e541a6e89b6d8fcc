package app.billing

import com.belmevex.migiitoeic.model.premium.SalePercentObject
import reflect.TypeToken

/**
 * Subclassing keeps the List element type, which erasure would otherwise drop.
 */
class SalePercentListToken : TypeToken<List<SalePercentObject>>()
