/*
 * Carries the picker's hour and minute through a view-state save and restore: writeToParcel writes
 * the base state and then the two values, and CREATOR rebuilds the object through the private
 * Parcel constructor.
 */
package dialog

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** The wheel TimePicker's saved hour (0-23) and minute. */
class TimePickerSavedState : View.BaseSavedState {
    val hour: Int
    val minute: Int

    constructor(superState: Parcelable?, hour: Int, minute: Int) : super(superState) {
        this.hour = hour
        this.minute = minute
    }

    /**
     * The reads must follow writeToParcel's order, hour and then minute, after the base class has
     * read its own part.
     */
    private constructor(source: Parcel) : super(source) {
        hour = source.readInt()
        minute = source.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(hour)
        out.writeInt(minute)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimePickerSavedState> = object : Parcelable.Creator<TimePickerSavedState> {
            override fun createFromParcel(source: Parcel): TimePickerSavedState = TimePickerSavedState(source)
            override fun newArray(size: Int): Array<TimePickerSavedState?> = arrayOfNulls(size)
        }
    }
}
