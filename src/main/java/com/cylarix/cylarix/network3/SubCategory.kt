package com.cylarix.cylarix.network3

import java.util.ArrayList

data class SubCategory(
    val Category: String,
    val Name: String,
    val TemplateIds: ArrayList<String>
)
