/*
 * Rebuilds an ActionButtonContent from a Parcel by resetting kind to -1 and the strings to empty,
 * then reading all four fields.
 */
package app.galnetec

import android.os.Parcel
import android.os.Parcelable

class OpenStoryRequestCreator : Parcelable.Creator<ActionButtonContent> {
        override fun createFromParcel(parcel: Parcel): ActionButtonContent =
            ActionButtonContent(parcel).apply {
                kind = -1
                title = ""
                subtitle = ""
                imageUrl = ""
                // Reads must follow the parcel's write order; readString may return null.
                kind = parcel.readInt()
                title = parcel.readString()
                subtitle = parcel.readString()
                imageUrl = parcel.readString()
            }

        override fun newArray(size: Int): Array<ActionButtonContent?> =
            arrayOfNulls(size)
    }
