/*
 * Holds a view's saved state plus a query string and a position.
 */
package app.zentabex

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var query: String? = null
    var position: Int = 0

    constructor(parcelable: Parcelable) : super(parcelable)
    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // These are written after the super state, and SavedStateCreator must read query then
        // position in this same order.
        parcel.writeString(query)
        parcel.writeInt(position)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = SavedStateCreator()
    }

}
