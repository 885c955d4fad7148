package com.fensalin.heartfailure.feature.saved

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SavedEvaluation(
    @Json(name = "ID") val id: Int,
    @Json(name = "IsPAH") val pah: Int,
    @Json(name = "ForHF") val forHF: Int,
    @Json(name = "Name") val name: String,
    @Json(name = "createdate") val createdDate: String,
    @Json(name = "SBP") val sbp: Int,
    @Json(name = "DBP") val dbp: Int,
    val gender: Int,
    val inputs: String?,
    val age: Int,
    val evaluatedBy: String?,
    val platform: Int?
    ): Parcelable {

    val isMale get() = gender == 1
    val isPah get() = pah == 1
    val isHF get() = forHF == 1
}
