/*
 * Shows one pricing option: it inflates a card layout, binds its four required child views, and
 * fills them with a plan label, a struck-through full price and a price at 95 percent. Each amount
 * is scaled by formatAmount, then given dot thousands separators by groupThousands, then followed
 * by the currency string.
 */
package com.belmevex.migiitoeic.view.custom_view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belmevex.migiitoeic.R
import com.google.android.material.card.MaterialCardView
import com.belmevex.migiitoeic.databinding.PriceCategoryBinding

class PriceCategoryView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val binding: PriceCategoryBinding

    init {
        // The layout is inflated without attaching and then added, so its own root becomes the
        // single child. That root must be a LinearLayout for the binding cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.price_category, this, false)
        addView(view)

        // Every child view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cardPriceCategory = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_price_category)
            ?: throw missingView(R.id.card_price_category)
        val priceCategory = ViewBindings.findChildViewById<TextView>(view, R.id.price_category)
            ?: throw missingView(R.id.price_category)
        val tvDiscountedPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tv_discounted_price)
            ?: throw missingView(R.id.tv_discounted_price)
        val tvOriginalPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tv_original_price)
            ?: throw missingView(R.id.tv_original_price)

        binding = PriceCategoryBinding(view as LinearLayout, cardPriceCategory, priceCategory, tvDiscountedPrice, tvOriginalPrice)
    }

    fun setPricing(type: Int, currency: String, price: Long){
        val salePercent = 95

        var noSaleAmountStr = formatAmount(price)
        // The discount is computed in whole units before formatting: 95 * 2,000,000,000 / 100 =
        // 1,900,000,000, which formats to "1.900".
        var saleAmountStr = formatAmount(salePercent * price / 100)
        val priceCategory =
            when (type) {
                1 -> context.getString(R.string.forever_2)
                2 -> context.getString(R.string.one_year)
                else -> context.getString(R.string.three_months)
            }

        binding.run {
            noSaleAmountStr =
                "${groupThousands(noSaleAmountStr)}$currency"
            saleAmountStr =
                "${groupThousands(saleAmountStr)}$currency"

            (this.priceCategory as TextView).text = priceCategory
            (tvOriginalPrice as TextView).text = noSaleAmountStr
            (tvOriginalPrice as TextView).paintFlags = (tvOriginalPrice as TextView).paintFlags    or Paint.STRIKE_THRU_TEXT_FLAG

            (tvDiscountedPrice as TextView).text = saleAmountStr
            (cardPriceCategory as MaterialCardView).setStrokeWidth(3)
            (cardPriceCategory as MaterialCardView).setStrokeColor(resources.getColor(R.color.colorPrimary))
        }

}

    companion object {
        /**
         * Walks the string from the end, adding a dot after every third digit unless that digit is
         * the first character, so "1234567" becomes "1.234.567". Any non-digit, as in "0.5",
         * returns the input unchanged.
         */
        private fun groupThousands(s: String): String {
            if (s.isEmpty()) {
                return s
            }
            val builder = StringBuilder()
            var count = 0
            var index = s.length - 1
            while (-1 < index) {
                val c = s[index]
                if (!Character.isDigit(c)) {
                    return s
                }
                builder.append(c)
                count++
                if (count == 3 && index > 0) {
                    builder.append(".")
                    count = 0
                }
                index--
            }
            return builder.reverse().toString()
        }

        /**
         * Scales raw amounts down with integer division. From 10,000,000,000 up it keeps whole
         * billions times 1000, so 12,345,678,901 gives "12000". From 1,000,000,000 it gives whole
         * millions, so 1,500,000,000 gives "1500". Below that it gives a decimal of millions, so
         * 500,000 gives "0.5".
         */
        private fun formatAmount(price: Long): String {

            return if (price / 1000000 > 9999)
                (price / 1000000000 * 1000).toString()
            else if(price / 1000000 > 999)
                (price / 1000000).toString()
            else
                (price / 1000000.0).toString()
        }
    }
}
