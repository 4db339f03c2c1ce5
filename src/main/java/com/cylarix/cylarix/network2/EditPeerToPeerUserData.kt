/*
 * Gson model that maps the "InvitedUsers" JSON array to a list.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class EditPeerToPeerUserData(@SerializedName("InvitedUsers") val invitedUsers: ArrayList<InvitedUser>)
