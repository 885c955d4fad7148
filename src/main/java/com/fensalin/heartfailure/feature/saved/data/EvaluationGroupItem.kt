/*
 * Name and content pair made Parcelable by hand, so it can be passed inside Android parcels; its
 * two strings are written and read back positionally.
 */
package com.fensalin.heartfailure.feature.saved.data

import android.os.Parcel
import android.os.Parcelable

data class EvaluationGroupItem (
    val name: String,
    val content: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationGroupItem> = Creator()
    }

    class Creator : Parcelable.Creator<EvaluationGroupItem> {
        override fun createFromParcel(parcel: Parcel): EvaluationGroupItem =
            EvaluationGroupItem(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<EvaluationGroupItem?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match createFromParcel: name first, then content.
        parcel.writeString(name)
        parcel.writeString(content)
    }
}
