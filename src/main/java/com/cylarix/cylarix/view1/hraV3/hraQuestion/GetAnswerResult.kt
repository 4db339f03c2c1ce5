/*
 * Holds an answer value plus whether the user may edit it.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion

data class GetAnswerResult(var value: String?, var readonly: Boolean)
