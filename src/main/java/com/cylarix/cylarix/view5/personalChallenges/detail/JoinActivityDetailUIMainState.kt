/*
 * An immutable snapshot of the join-activity detail screen, which the view model rebuilds and
 * publishes as a whole; the defaults describe the screen before initialize runs, with initialized
 * false, empty text and no image or template id.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

/**
 * Keep the field order, because the view model builds this with positional arguments in exactly
 * this order.
 */
data class JoinActivityDetailUIMainState(val initialized : Boolean = false,
                                                 val templateId : String? = null,
                                                 val title : String = "",
                                                 val shortDescription : String = "",
                                                 val description : String = "",
                                                 val image : String? = null,
                                                 val showLoadingIndicator : Boolean = false,
                                                 val isPeerToPeerEnabled : Boolean = false,
                                                 val maxPersonalActivityStartDate: String? = null)
