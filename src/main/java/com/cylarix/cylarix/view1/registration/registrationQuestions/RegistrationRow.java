/*
 * Lets the adapter fill any row with its question, the full question list, an optional fragment
 * manager and the entity id.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import androidx.fragment.app.FragmentManager;

import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;

import java.util.ArrayList;

public interface RegistrationRow {
    void onBindViewHolder(ProfileItemAnswer question, ArrayList<ProfileItemAnswer> questions, FragmentManager fragmentManager, String entityId);
}
