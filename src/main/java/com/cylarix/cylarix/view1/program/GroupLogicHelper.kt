package com.cylarix.cylarix.view1.program

import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.V3Program

/**
 * keeps all the logic for the GroupLogic enum
 */
public class GroupLogicHelper{

    companion object {

        /**
         * gives the appropriate logic for the v3program given
         */
        fun getLogic(program: V3Program): GroupLogic{
            // Any exception while evaluating falls back to None, so no group dialog is shown.
            try {
                // non group
                if (!program.isGroup) {
                    return GroupLogic.None
                }

                // the user can act on a group now
                val userCanActOnGroup =
                    program.canCreateGroup() || program.canAcceptGroup() || program.canDeclineGroup() || program.canChangeGroup()

                // no groups
                if (program.detail.programGroups == null || program.detail.programGroups.size == 0) {
                    // current programs only
                    if (program.status == V3Program.StatusEnum.Current) {
                        // can't create a group, so wait for one
                        if (!program.canCreateGroup()) {
                            return GroupLogic.DialogGroupsPending
                        }

                        // a group create is possible
                        if (userCanActOnGroup) {
                            return GroupLogic.DialogMustPickGroup
                        }

                        // just a normal program for you
                        return GroupLogic.None
                    }


                    // non current programs show nothing
                    return GroupLogic.None
                }

                //
                // We have some groups

                // if current or invited and no current group exists
                if (program.detail.currentGroup == null &&
                    (program.status == V3Program.StatusEnum.Current ||
                        program.status == V3Program.StatusEnum.Invited)
                ) {
                    // Groups exist but none is current for a Current or Invited program.
                    if (userCanActOnGroup) {
                        return GroupLogic.DialogMustPickGroup
                    }
                    return GroupLogic.None
                }

                // show min not met
                if (program.detail.currentGroup != null && !isMinimumMet(program.detail.currentGroup)) {
                    // Only reached when a current group exists; with no current group nothing
                    // is shown.
                    return GroupLogic.DialogMinimumNotMet
                }

                return GroupLogic.None
            }
            catch (e: Exception){
                return GroupLogic.None
            }
        }

        // if there are at least the minimum joined for the group
        fun isMinimumMet(group: ProgramGroup?): Boolean{
            // can't meet a minimum if there isn't a group
            if (group == null){
                return false
            }

            // count the number of people who are joined in the group
            var joined = 0
            // Group details must be non-null; otherwise this throws, which getLogic turns into
            // None.
            for (user in group.details!!.users){
                // Exact, case-sensitive match on the status string.
                if (user.groupStatus == "Joined"){
                    joined++
                }
            }

            // send the response
            return joined >= group.details!!.min
        }
    }
}
