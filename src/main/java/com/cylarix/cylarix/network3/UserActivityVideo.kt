package com.cylarix.cylarix.network3

/**
 * Both Url and Thumbnail are required, non-null strings here.
 */
data class UserActivityVideo(val Url: String, val Thumbnail: String)
