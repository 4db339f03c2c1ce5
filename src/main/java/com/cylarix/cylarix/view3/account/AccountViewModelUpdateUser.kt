package com.cylarix.cylarix.view3.account

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.Response

// Posts the first error message from the server's error body; any failure is captured in the Result.
fun AccountViewModel.updateUserPhoneError(response: Response<*>?) = runCatching {
    // A null response or error body throws, so nothing is posted.
    val errorResponse = response!!.errorBody()!!.string()

    // Only the first entry of ErrorResponse.errors is posted.
    val error = JSONObject(errorResponse)
        .getJSONObject("ErrorResponse")
        .getJSONArray("errors")
        .get(0).toString()

    EventBus.getDefault().post(PhoneVerificationError(error))
}
