package com.cylarix.cylarix.view3.account

import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.UserProfile2

fun AccountViewModel.setUserProfile(myAuthenticateResult: AuthenticateV3Result?, myUserProfile: UserProfile2) {
    // A null authenticate result keeps the previous recycler data.
    if (myAuthenticateResult != null) {
        this.recyclerData2.value = AccountViewModel.RecyclerData2(myUserProfile, myAuthenticateResult)
    }
}
