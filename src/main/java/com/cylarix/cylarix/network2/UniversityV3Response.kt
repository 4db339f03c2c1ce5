package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Wraps one UniversityV3Data under data; equality compares that value.
 */
data class UniversityV3Response (@SerializedName("Data") val data: UniversityV3Data)
