/*
 * Lists three places in the UI where a start date can appear.
 */
package com.cylarix.cylarix.view5

enum class StartDateLocation {
    ChallengeTile,
    DateLabelBetweenImageAndTitle,
    DateInActivityDetailBody
}
