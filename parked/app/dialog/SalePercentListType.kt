package app.dialog

import com.belmevex.migiitoeic.model.premium.SalePercentObject
import typetoken.TypeHolder

/**
 * Subclassing keeps List<SalePercentObject> as a type argument that stays readable at runtime
 * despite erasure.
 */
class SalePercentListType : TypeHolder<List<SalePercentObject>>()
