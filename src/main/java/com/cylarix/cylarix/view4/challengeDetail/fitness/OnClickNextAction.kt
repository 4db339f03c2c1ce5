/*
 * Wraps onClickNext in a lambda that invokes it when called.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

internal fun OnClickNextAction(onClickNext: ()-> Unit) = {
    onClickNext.invoke()
}
