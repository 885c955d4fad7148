/*
 * Holds one saved evaluation, read from JSON under the listed keys and passed between Android
 * components as a Parcelable; the helper properties turn integer codes into booleans.
 */
package com.fensalin.heartfailure.feature.saved

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SavedEvaluation(
    @field:Json(name = "ID") val id: Int,
    @field:Json(name = "IsPAH") val pah: Int,
    @field:Json(name = "ForHF") val forHF: Int,
    @field:Json(name = "Name") val name: String,
    @field:Json(name = "createdate") val createdDate: String,
    @field:Json(name = "SBP") val sbp: Int,
    @field:Json(name = "DBP") val dbp: Int,
    val gender: Int,
    val inputs: String?,
    val age: Int,
    val evaluatedBy: String?,
    val platform: Int?
    ): Parcelable {

    /**
     * True only when gender is exactly 1; any other value reads as false.
     */
    val isMale get() = gender == 1
    val isPah get() = pah == 1
    val isHF get() = forHF == 1
}
