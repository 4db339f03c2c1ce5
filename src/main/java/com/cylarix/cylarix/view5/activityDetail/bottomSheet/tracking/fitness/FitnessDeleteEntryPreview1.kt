package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

// No-op delete handler used by the FitnessDeleteEntry preview
internal val FitnessDeleteEntryPreview1: (String) -> Unit = {}
