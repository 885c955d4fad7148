/*
 * Holds a name, a male flag and an age; each may be null.
 */
package com.fensalin.heartfailure.feature.entry

data class GenderAndAge(val name: String?, val isMale: Boolean?, val age: Int?)
