/*
 * Exposes search results and search term, both nullable, plus a non-null list of selected users.
 */
package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network2.userSearchItemInterface

interface SearchUIState {
    fun gimmeSearchResults(): ArrayList<userSearchItemInterface>?

    fun gimmeSearchTerm(): String?

    fun gimmeSelectedUsers(): ArrayList<userSearchItemInterface>
}
