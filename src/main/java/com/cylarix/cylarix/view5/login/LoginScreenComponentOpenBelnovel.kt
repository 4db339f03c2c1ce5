package com.cylarix.cylarix.view5.login

import android.content.Context
import android.content.Intent
import com.cylarix.cylarix.validicsample.BelnovelSampleActivity

internal class LoginScreenComponentOpenBelnovel(
  private val context: Context,
): Function0<Unit> {
  override fun invoke() {
    // Each invocation starts a new BelnovelSampleActivity from the captured context.
    context.startActivity(Intent(context, BelnovelSampleActivity::class.java))
  }
}
