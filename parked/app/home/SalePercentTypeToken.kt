package app.home

import com.belmevex.migiitoeic.model.premium.SalePercentObject
import xf.a_2

/**
 * Binds the type argument List<SalePercentObject> in a named subclass of a_2.
 */
class SalePercentTypeToken : a_2<List<SalePercentObject>>()
