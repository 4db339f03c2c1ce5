/*
 * Reads a program group, a change-group flag and a Parceler-wrapped program from the launching
 * intent, then renders a team screen with Compose. The group's max picks between TeamScreenMax and
 * TeamScreen. Nothing is drawn when the group, its details or its user list is null.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme

import org.parceler.Parcels

class TeamScreenActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_TEAM_MEMBERS = "EXTRA_TEAM_MEMBERS"
        const val EXTRA_SHOW_CHANGE_GROUP = "EXTRA_SHOW_CHANGE_GROUP"
        const val EXTRA_PROGRAM = "EXTRA_PROGRAM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val group = intent.getParcelableExtra<ProgramGroup>(EXTRA_TEAM_MEMBERS)
        // Defaults to false when the launcher omits the flag.
        val showChangeGroup = intent.getBooleanExtra(EXTRA_SHOW_CHANGE_GROUP, false)
        // The program extra holds a Parcels-wrapped V3Program, so it is unwrapped before its type
        // enum is read, unlike the group extra, which is read directly.
        val programTypeEnum = Parcels.unwrap<V3Program>(intent.getParcelableExtra(EXTRA_PROGRAM)).getTypeEnum()

        setContent {
            WRPreRedesignMaterialTheme {
                if (group?.details?.users != null) {
                    // Teams with more than 200 members use the large-team layout
                    if (group.details!!.max > 200) {
                        TeamScreenMax(group, showChangeGroup, programTypeEnum)
                    } else {
                        if (group.details!!.users != null) {
                            TeamScreen(group, showChangeGroup, programTypeEnum)
                        }
                    }
                }
            }
        }
    }
}
