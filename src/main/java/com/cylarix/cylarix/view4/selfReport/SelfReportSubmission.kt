package com.cylarix.cylarix.view4.selfReport

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.network2.UserSelfReport

class SelfReportSubmission : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be absent, so submission and program can reach SubmissionScreen as
        // null.
        val submission = intent.getParcelableExtra<UserSelfReport>(EXTRA_SELF_REPORT_SUBMISSION)
        val program =
            intent.getParcelableExtra<SelfReportProgramData>(EXTRA_SELF_REPORT_PROGRAM)
        setContent {
            SubmissionScreen(
                submission,
                program,
            )
        }
    }
}
