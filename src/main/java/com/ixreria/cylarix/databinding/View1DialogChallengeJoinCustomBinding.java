/*
 * Binds layout view1_dialog_challenge_join_custom, a LinearLayout root with fifteen children that
 * the code reaches by id. The children are one Button, three LinearLayouts, six RadioButtons and
 * five TextInputEditTexts. Both inflate overloads build the tree and pass its root to bind. bind
 * checks the children one by one in declaration order and stops at the first one it cannot find.
 * The binding is built only when all fifteen exist, so code holding it can use any field without a
 * null check.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixreria.cylarix.R;

/**
 * Read-only once built: every field is final and assigned exactly once in the constructor.
 */
public final class View1DialogChallengeJoinCustomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Button from the platform widget set; the layout must declare this id with a Button or a
     * subclass.
     */
    @NonNull
    public final Button btnNext;

    @NonNull
    public final LinearLayout layoutBottom;

    /**
     * The two LinearLayouts named for count and yes/no are bound as plain containers; the binding
     * itself never changes their visibility or contents.
     */
    @NonNull
    public final LinearLayout linearLayoutCount;

    @NonNull
    public final LinearLayout linearLayoutYesNo;

    /**
     * All six RadioButtons are bound individually, so the binding does not say which of them share
     * a group; any group rule comes from the layout.
     */
    @NonNull
    public final RadioButton radioButtonDaysPerWeek;

    @NonNull
    public final RadioButton radioButtonPerChallenge;

    @NonNull
    public final RadioButton radioButtonPerDay;

    @NonNull
    public final RadioButton radioButtonTrackByCount;

    @NonNull
    public final RadioButton radioButtonTrackByYesNo;

    @NonNull
    public final RadioButton radioButtonYesIsGood;

    /**
     * The five TextInputEditText fields come from the Material library; reading their text goes
     * through the standard EditText API.
     */
    @NonNull
    public final TextInputEditText txtChallengeName;

    @NonNull
    public final TextInputEditText txtDays;

    @NonNull
    public final TextInputEditText txtGoal;

    @NonNull
    public final TextInputEditText txtUnitsPlural;

    @NonNull
    public final TextInputEditText txtUnitsSingular;

    /**
     * Many neighbouring parameters share a type, such as the six RadioButtons and the five text
     * fields. Swapping two of them would still compile, so the call in bind must keep the exact
     * order used here, or fields would point at the wrong views.
     */
    private View1DialogChallengeJoinCustomBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
                                                  @NonNull LinearLayout layoutBottom,
                                                  @NonNull LinearLayout linearLayoutCount,
                                                  @NonNull LinearLayout linearLayoutYesNo,
                                                  @NonNull RadioButton radioButtonDaysPerWeek,
                                                  @NonNull RadioButton radioButtonPerChallenge,
                                                  @NonNull RadioButton radioButtonPerDay,
                                                  @NonNull RadioButton radioButtonTrackByCount,
                                                  @NonNull RadioButton radioButtonTrackByYesNo,
                                                  @NonNull RadioButton radioButtonYesIsGood,
                                                  @NonNull TextInputEditText txtChallengeName,
                                                  @NonNull TextInputEditText txtDays,
                                                  @NonNull TextInputEditText txtGoal,
                                                  @NonNull TextInputEditText txtUnitsPlural,
                                                  @NonNull TextInputEditText txtUnitsSingular) {
        // Assignment order does not matter; each field is final and set exactly once.
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.layoutBottom = layoutBottom;
        this.linearLayoutCount = linearLayoutCount;
        this.linearLayoutYesNo = linearLayoutYesNo;
        this.radioButtonDaysPerWeek = radioButtonDaysPerWeek;
        this.radioButtonPerChallenge = radioButtonPerChallenge;
        this.radioButtonPerDay = radioButtonPerDay;
        this.radioButtonTrackByCount = radioButtonTrackByCount;
        this.radioButtonTrackByYesNo = radioButtonTrackByYesNo;
        this.radioButtonYesIsGood = radioButtonYesIsGood;
        this.txtChallengeName = txtChallengeName;
        this.txtDays = txtDays;
        this.txtGoal = txtGoal;
        this.txtUnitsPlural = txtUnitsPlural;
        this.txtUnitsSingular = txtUnitsSingular;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1DialogChallengeJoinCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params from the XML are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1DialogChallengeJoinCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params; the returned view is the LinearLayout
        // root that bind later casts.
        View root = inflater.inflate(R.layout.view1_dialog_challenge_join_custom, parent, false);
        if (attachToParent) {
            // Calls addView on parent directly, so a null parent with attachToParent true throws
            // here before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1DialogChallengeJoinCustomBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id holding that child's id. If txtGoal and
        // txtUnitsSingular are both missing, the break fires at txtGoal, which is checked first,
        // and txtUnitsSingular is never looked up.
        missingId: {
            id = R.id.btnNext;
            // findChildViewById returns null both when the id is absent and when the root has no
            // children to search.
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.linearLayoutCount;
            LinearLayout linearLayoutCount = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCount == null) {
                break missingId;
            }

            id = R.id.linearLayoutYesNo;
            LinearLayout linearLayoutYesNo = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutYesNo == null) {
                break missingId;
            }

            // The six radio lookups follow the field order; adding a radio button means adding a
            // field, a constructor parameter and a block here in matching positions.
            id = R.id.radioButtonDaysPerWeek;
            RadioButton radioButtonDaysPerWeek = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDaysPerWeek == null) {
                break missingId;
            }

            id = R.id.radioButtonPerChallenge;
            RadioButton radioButtonPerChallenge = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonPerChallenge == null) {
                break missingId;
            }

            id = R.id.radioButtonPerDay;
            RadioButton radioButtonPerDay = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonPerDay == null) {
                break missingId;
            }

            id = R.id.radioButtonTrackByCount;
            RadioButton radioButtonTrackByCount = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonTrackByCount == null) {
                break missingId;
            }

            id = R.id.radioButtonTrackByYesNo;
            RadioButton radioButtonTrackByYesNo = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonTrackByYesNo == null) {
                break missingId;
            }

            id = R.id.radioButtonYesIsGood;
            RadioButton radioButtonYesIsGood = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonYesIsGood == null) {
                break missingId;
            }

            // The text fields come last, so a missing text field is only reported when every
            // button and layout before it was found.
            id = R.id.txtChallengeName;
            TextInputEditText txtChallengeName = ViewBindings.findChildViewById(rootView, id);
            if (txtChallengeName == null) {
                break missingId;
            }

            id = R.id.txtDays;
            TextInputEditText txtDays = ViewBindings.findChildViewById(rootView, id);
            if (txtDays == null) {
                break missingId;
            }

            id = R.id.txtGoal;
            TextInputEditText txtGoal = ViewBindings.findChildViewById(rootView, id);
            if (txtGoal == null) {
                break missingId;
            }

            id = R.id.txtUnitsPlural;
            TextInputEditText txtUnitsPlural = ViewBindings.findChildViewById(rootView, id);
            if (txtUnitsPlural == null) {
                break missingId;
            }

            id = R.id.txtUnitsSingular;
            TextInputEditText txtUnitsSingular = ViewBindings.findChildViewById(rootView, id);
            if (txtUnitsSingular == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all fifteen lookups succeed, so a wrong
            // root type shows up as ClassCastException, not as a missing id.
            return new View1DialogChallengeJoinCustomBinding((LinearLayout) rootView, btnNext, layoutBottom,
                    linearLayoutCount, linearLayoutYesNo, radioButtonDaysPerWeek, radioButtonPerChallenge,
                    radioButtonPerDay, radioButtonTrackByCount, radioButtonTrackByYesNo, radioButtonYesIsGood,
                    txtChallengeName, txtDays, txtGoal, txtUnitsPlural, txtUnitsSingular);
        }
        // Reached only by a break; the resource name makes the message point at the layout id
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
