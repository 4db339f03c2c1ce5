package com.cylarix.cylarix.view4.challengeDetail.fitness

// No-op input update callback used by the preview
fun PreviewUpdateInputValue() = { fieldName: String, input: String, display: String ->

}
