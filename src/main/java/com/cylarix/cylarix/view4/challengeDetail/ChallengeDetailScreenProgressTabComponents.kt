package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.Composable

// Shows the has-not-started component with sample data.
@Composable
fun HasNotStartedComponentPreview() =
    HasNotStartedComponent("Blah Blah", "Points", getV3Program(true), {})
