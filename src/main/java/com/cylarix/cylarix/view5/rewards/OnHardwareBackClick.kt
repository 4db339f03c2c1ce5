package com.cylarix.cylarix.view5.rewards

// Hardware back presses are ignored on the rewards screen.
object OnHardwareBackClick : () -> Unit {
    override fun invoke() {}
}
