package com.cylarix.cylarix.view4.challengeDetail.fitness

// No-op callback used by the preview
internal fun PreviewAction1() = {

}
