/*
 * Rebuilds SavedState from a Parcel. The constructor reads the super state, then query and
 * position follow in the order they were written.
 */
package app.zentabex

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.Creator<SavedState> {
    override fun createFromParcel(parcel: Parcel) = SavedState(parcel).apply {
        query = parcel.readString()
        position = parcel.readInt()
    }

    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
}
