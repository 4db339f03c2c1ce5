/*
 * Lets the adapter bind any row holder to its question, fragment manager and edit flag without
 * knowing its concrete type.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import androidx.fragment.app.FragmentManager;

import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;

public interface HraRowV3 {
    public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit);
}
