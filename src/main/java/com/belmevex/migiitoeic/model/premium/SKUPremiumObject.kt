/*
 * Product ID strings for premium SKUs, shared as compile-time constants through the companion
 * object.
 */
package com.belmevex.migiitoeic.model.premium

class SKUPremiumObject {
    companion object {
        const val SKU_TRIAL_5_DAYS = "migii_toeic_5_trial_days"
        const val SKU_7_DAYS = "migii_toeic_7_days"
        const val SKU_15_DAYS = "migii_toeic_15_days"
        const val SKU_MONTHS_1 = "migii_toeic_1months_auto"
        const val SKU_MONTHS_3 = "migii_toeic_3months_auto"
        const val SKU_MONTHS_6 = "migii_toeic_6months_auto"
        /**
         * Sale variants exist only for 3, 6 and 12 months and preforever.
         */
        const val SKU_MONTHS_6_SALE = "migii_toeic_6months_auto_sale"
        const val SKU_MONTHS_3_SALE = "migii_toeic_3months_auto_sale"
        const val SKU_MONTHS_12 = "migii_toeic_12months_auto"
        const val SKU_MONTHS_12_SALE = "migii_toeic_12months_auto_sale"
        const val SKU_PREFOREVER = "migii_toeic_preforever"
        const val SKU_PREFOREVER_SALE = "migii_toeic_preforever_sale"
        /**
         * sku_custom lacks the migii_toeic_ prefix the others share.
         */
        const val SKU_CUSTOM = "sku_custom"
        /**
         * Evaluates to 240 months, twelve times twenty.
         */
        const val monthsSkuForever = 12*20
    }


}
