package com.cylarix.cylarix.network3

import com.cylarix.cylarix.view5.language.MultiLingualHelper

data class UserInfoData(val Id: String,
                        val Email: String,
                        val FirstName: String,
                        val LastName: String,
                        val Roles: ArrayList<String> = ArrayList(),
                        val ProfileImage: String,
                        val PreferredLanguage: String,
                        val HasUniversityAccess: Boolean = false)
{
    /**
     * Any code starting with "es", such as "es-MX", gives Spanish; empty or other codes like "fr"
     * fall back to English.
     */
    val preferredLanguage
        get() = PreferredLanguage.let {
             when { it.isNotEmpty() && it.startsWith("es")-> MultiLingualHelper.Language.Spanish
                    else -> MultiLingualHelper.Language.English
                }
            }
}
