package com.cylarix.cylarix.view1.program.group;

import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup;

/**
 * Group choice on the challenge detail screen: the screen that hosts a group dialog hears which
 * group was picked and when the dialog closed.
 */
public class ChallengeGroupAdapterV3 {

    public interface GroupSelectionListener {
        void OnGroupSelected(ProgramGroup group);

        void OnGroupDialogDismiss();
    }
}
