package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Resources and UserResourceSection are separate lists with no link kept here.
 */
data class ResourcesData(
    val Resources: ArrayList<Resource>,
    val UserResourceSection: ArrayList<ResourceSection>
)
