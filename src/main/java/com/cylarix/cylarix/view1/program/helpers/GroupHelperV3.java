/*
 * Shows or hides a program's group section and its group-editor button from V3Program flags.
 * initGroups and displayGroup set the visibility of layoutGroup and fill txtGroup with the current
 * group's name. initButtonForGroupEditor shows a button labelled from the program's action and
 * wires it to open GroupDialog.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;
import com.cylarix.cylarix.view1.program.group.GroupDialog;

public class GroupHelperV3 {

    /**
     * The section is visible only for group programs that are not web-only. When there is no
     * current group, the section stays visible and txtGroup is left unchanged.
     */
    public static void initGroups(V3Program challenge, ProgramDetailActivity activity, LinearLayout layoutGroup, TextView txtGroup) {
        if (challenge.isGroup() && !challenge.isWebOnly()) {
            layoutGroup.setVisibility(View.VISIBLE);
            if (challenge.detail.getCurrentGroup() == null) {
                V3Program.StatusEnum status = challenge.getStatus();
            } else {
                displayGroup(challenge, layoutGroup, txtGroup);
            }
        } else {
            layoutGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the section for Available or web-only programs, for non-group programs and when no
     * current group exists. Otherwise it shows "current group" text formatted with the group's
     * name.
     */
    public static void displayGroup(V3Program challenge, LinearLayout layoutGroup, TextView txtGroup) {
        if (challenge.getStatus() == V3Program.StatusEnum.Available || challenge.isWebOnly() ) {
            layoutGroup.setVisibility(View.GONE);
        } else if (challenge.isGroup()) {

            ProgramGroup group = challenge.detail.getCurrentGroup();

            if (group == null) {
                layoutGroup.setVisibility(View.GONE);
            } else {
                layoutGroup.setVisibility(View.VISIBLE);

                txtGroup.setText(layoutGroup.getContext().getString(R.string.group_current_group_with_value, group.getName()));
            }
        } else {
            layoutGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A web-only program hides the button even if it allows changing or creating a group.
     */
    public static void initButtonForGroupEditor(V3Program challenge, Button button, ProgramDetailActivity activity) {
        if (challenge.isWebOnly()) {
            button.setVisibility(View.GONE);
        } else if (challenge.canChangeGroup() || challenge.canCreateGroup()) {
            button.setVisibility(View.VISIBLE);

            button.setText(challenge.action.text);
            button.setOnClickListener(v -> {
                GroupDialog groupDialog = new GroupDialog();
                groupDialog.setProgram(challenge);
                // showNow commits the dialog transaction immediately rather than queueing it, and
                // the tag is empty.
                groupDialog.showNow(activity.getSupportFragmentManager(), "");
            });

        } else {
            button.setVisibility(View.GONE);
        }
    }


}
