/*
 * Holds a package's price figures and ids, with the package and user ids, as one Parcelable so it
 * can be passed between Android components. The two ints and eleven strings are written by
 * writeToParcel and read back by the Parcel constructor in the same fixed order. The CREATOR
 * companion routes Android's unparceling to that constructor.
 */
package com.belmevex.migiitoeic.model.billing

import android.os.Parcel
import android.os.Parcelable

data class BillingBundle(
    val ckAllowed: Int = 0,
    val originPrice: String = "",
    val discountPrice: String = "",
    val eventDiscountPrice: String = "",
    val ckDiscountPrice: String = "",
    val totalAmountWithCk: String = "",
    val totalAmount: String = "",
    val savedAmountWithCk: String = "",
    val savedAmount: String = "",
    val salePercent: Int = 0,
    val totalAmountWithCkNotFormatted: String = "",
    val packageId: String = "",
    val userId: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; each string is forced non-null,
     * so a null read here throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Changing the order here without changing the constructor would shift every later value into
     * the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ckAllowed)
        parcel.writeString(originPrice)
        parcel.writeString(discountPrice)
        parcel.writeString(eventDiscountPrice)
        parcel.writeString(ckDiscountPrice)
        parcel.writeString(totalAmountWithCk)
        parcel.writeString(totalAmount)
        parcel.writeString(savedAmountWithCk)
        parcel.writeString(savedAmount)
        parcel.writeInt(salePercent)
        parcel.writeString(totalAmountWithCkNotFormatted)
        parcel.writeString(packageId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the required static creator.
     */
    companion object CREATOR : Parcelable.Creator<BillingBundle> {
        override fun createFromParcel(parcel: Parcel): BillingBundle {
            return BillingBundle(parcel)
        }

        override fun newArray(size: Int): Array<BillingBundle?> {
            return arrayOfNulls(size)
        }
    }
}
