package com.cylarix.cylarix.network2

import com.cylarix.cylarix.network1.v3Challenges.V3Program

/**
 * Join programs response for the v3 programs API.
 *
 */
data class JoinProgramResponse(val Data: ArrayList<V3Program>)
