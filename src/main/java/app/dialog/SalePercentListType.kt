package app.dialog

import com.belmevex.migiitoeic.model.premium.SalePercentObject
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<SalePercentObject> as a type argument that stays readable at runtime
 * despite erasure.
 */
class SalePercentListType : TypeToken<List<SalePercentObject>>()
