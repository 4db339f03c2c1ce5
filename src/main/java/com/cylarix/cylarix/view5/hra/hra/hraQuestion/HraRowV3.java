/*
 * Defines the bind call that the adapter makes on every row that handles a question.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import androidx.fragment.app.FragmentManager;

import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;

public interface HraRowV3 {
    void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean isEnabled);
}
