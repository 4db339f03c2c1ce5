/*
 * Wraps a list of Sections, which Gson reads from the key "Data" because the field has that exact
 * name.
 */
package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionsResponse(val Data: ArrayList<Section>
) : Parcelable
