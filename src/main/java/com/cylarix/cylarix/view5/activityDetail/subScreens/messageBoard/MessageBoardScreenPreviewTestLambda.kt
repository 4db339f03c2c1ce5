package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

/**
 * Stateless singleton, so every use shares one instance and no new callback is allocated.
 */
private object MessageBoardScreenPreviewTestLambda : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        // Preview stub: both arguments are ignored
    }
}
