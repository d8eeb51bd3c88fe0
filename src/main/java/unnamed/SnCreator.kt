/*
 * Rebuilds an SnItem from a Parcel by reading six strings in a fixed order, with null read as
 * empty. That order must match the order in which SnItem writes them.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class SnCreator : Parcelable.Creator<SnItem> {
    override fun createFromParcel(parcel: Parcel): SnItem {
        return SnItem(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )
    }
    override fun newArray(size: Int): Array<SnItem?> = arrayOfNulls(size)
}
