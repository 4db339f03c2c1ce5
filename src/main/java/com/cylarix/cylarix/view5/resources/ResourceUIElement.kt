/*
 * A parcelable UI row holding either a section or a resource.
 */
package com.cylarix.cylarix.view5.resources

import android.os.Parcelable
import com.cylarix.cylarix.network3.Resource
import com.cylarix.cylarix.network3.ResourceSection
import kotlinx.parcelize.Parcelize

/**
 * ResourcesHelper sets only the field that matches type; the other stays null.
 */
@Parcelize
data class ResourceUIElement(val type: ResourceUIElementType, val section: ResourceSection?, val resource: Resource?): Parcelable
