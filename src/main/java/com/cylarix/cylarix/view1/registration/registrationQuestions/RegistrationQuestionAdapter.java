/*
 * Builds the ordered list of registration or profile questions shown in a RecyclerView and
 * validates the answers. The constructor sorts the given questions, adds extra rows for the chosen
 * Display (preferred email and phone for the profile, EULA for registration), then filters them
 * into visibleQuestions. Only visibleQuestions drives item count, view types and binding. Each
 * row's view type is its QuestionType ordinal, which onCreateViewHolder maps back to a helper that
 * inflates the matching row; binding passes each RegistrationRow its question plus the full list.
 * validate walks the visible rows in order and returns the first failure.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.QuestionType;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.network1.getUserProfile.UserProfile;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view3.BaseView2Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import timber.log.Timber;

public class RegistrationQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    public boolean isEmployee;
    /**
     * This is the caller's own list, not a copy: it is sorted and extended in place. Rows and
     * validators receive all of it, hidden questions included.
     */
    ArrayList<ProfileItemAnswer> questions;
    /**
     * Only these rows are shown, and RecyclerView positions index into this list.
     */
    ArrayList<ProfileItemAnswer> visibleQuestions = new ArrayList<>();
    public UserProfile profile;
    private String entityId;
    public Display display = Display.Registration;
    private String currentEmail = null;
    private AuthenticateV3Result authenticateResult;
    private MultiLingualHelper.Language language;

    public enum Display {
        Registration,
        UserProfile
    }

    public RegistrationQuestionAdapter(
            Display display,
            boolean isEmployee,
            ArrayList<ProfileItemAnswer> questions,
            HashMap<String, ProfileItemAnswer> questionHashMap,
            Activity activity, String entityId,
            AuthenticateV3Result authenticateResult,
            MultiLingualHelper.Language language) {

        this.display = display;
        this.isEmployee = isEmployee;
        this.questions = questions;
        this.authenticateResult = authenticateResult;
        this.language = language;

        // Questions should be always ordered starting from the lowest to the greatest
        Collections.sort(questions);

        // Sorting happens first, so inserted rows keep their places: the preferred email sits
        // right after the first Email question, and phone or EULA comes last. UserProfile, the
        // only other Display, takes this branch.
        if (display != Display.Registration) {
            //Create the prefferedEmail
            for (int i = 0; i < questions.size(); i++) {
                ProfileItemAnswer question = questions.get(i);
                if (question.getQuestionType() == QuestionType.Email) {
                    ProfileItemAnswer preferredEmailQuestion = new ProfileItemAnswer("email", "preferredEmail");
                    preferredEmailQuestion.isPreferredEmail = true;
                    preferredEmailQuestion.inputLabel = activity.getString(R.string.view_adapter_registration_prefered_email);
                    // Only the first Email question gets a preferred-email entry, and the break
                    // also keeps the loop from reaching the inserted entry.
                    questions.add(i + 1, preferredEmailQuestion);
                    break;
                }
            }
            ProfileItemAnswer phoneQuestion = new ProfileItemAnswer("phone", "phone");
            this.questions.add(phoneQuestion);
        }
        else {
            // Registration page ONLY
            ProfileItemAnswer EULA = new ProfileItemAnswer("eula", "eula");
            this.questions.add(EULA);
        }
        this.activity = activity;
        this.entityId = entityId;

        //Now lets get rid of the ones we don't want to display
        for (ProfileItemAnswer question : questions) {
            // UserProfile first drops ConfirmEmail and RegistrationCode by field name; every
            // remaining question must then pass isVisible for the employee flag.
            if (display == Display.UserProfile) {
                // User profile doesn't show the confirmation email or the registration code
                if (question.fieldName.equals("ConfirmEmail") || question.fieldName.equals("RegistrationCode")) {
                    Timber.d("Skipping: " + question.fieldName);
                    continue;
                }
            }

            if (question.isVisible(isEmployee))
            {
                // Add to visibleQuestions List

               visibleQuestions.add(question);

                if (display == Display.UserProfile) {
                    // The password reset row goes right after the preferred email and skips the
                    // isVisible check.
                    if (question.getQuestionType().equals(QuestionType.Email) && question.isPreferredEmail) {
                        ProfileItemAnswer resetPassword = new ProfileItemAnswer("password_reset","password_reset");
                        visibleQuestions.add(resetPassword);
                    }
                }
            }
            else {
                Timber.d("Skipping: " +  question.fieldName);
            }
        }
    }

    public RegistrationQuestionAdapter(Display display, boolean isEmployee, ArrayList<ProfileItemAnswer> questions, HashMap<String, ProfileItemAnswer> questionHashMap, Activity activity, String entityId, MultiLingualHelper.Language language) {
        // Passes no authentication result, so the phone row hides its verification section.
        this(display, isEmployee,questions,questionHashMap,activity,entityId, null, language);
    }

    @Override
    public int getItemCount() {
        return visibleQuestions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The undefined row is the fallback for a type that no case matches; that case only logs.
        RecyclerView.ViewHolder viewHolder = UndefinedHelper.onCreateViewHolder(viewGroup);
        // viewType is the ordinal returned by getItemViewType, so indexing values() recovers the
        // same QuestionType.
        QuestionType type = QuestionType.values()[viewType];
        switch (type) {
            case Date:
                viewHolder = DateHelper.onCreateViewHolder(viewGroup, display);
                break;
            case Dropdown:
                viewHolder = DropdownHelper.onCreateViewHolder(viewGroup, display);
                break;
            case Text:
                viewHolder = TextHelper.onCreateViewHolder(viewGroup, display);
                break;
            case Password:
                viewHolder = PasswordHelper.onCreateViewHolder(viewGroup);
                break;
            case EULA:
                viewHolder = EulaHelper.onCreateViewHolder(viewGroup, language);
                break;
            case Email:
                viewHolder = EmailHelper.onCreateViewHolder(viewGroup, display, profile);
                break;
            case Phone:
                viewHolder = PhoneHelper.onCreateViewHolder(viewGroup, display, profile, authenticateResult);
                break;
            case PasswordReset:
                viewHolder = PasswordResetHelper.onCreateViewHolder(viewGroup);
                break;
            case PreferedEmail:
                viewHolder = EmailHelper.onCreateViewHolder(viewGroup,  display, profile);
                break;
            default:
                Timber.d("Unexpected Type");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders that do not implement RegistrationRow are left as created.
        if (viewHolder instanceof RegistrationRow) {
            ProfileItemAnswer question = visibleQuestions.get(position);

            FragmentManager fragmentManager=null;

            // fragmentManager stays null unless the activity is one of these two base types.
            if (activity instanceof BaseCylarixActivity)
                fragmentManager = ((BaseCylarixActivity)activity).getSupportFragmentManager();
            else if (activity instanceof BaseView2Activity)
                fragmentManager = ((BaseView2Activity)activity).getSupportFragmentManager();

            ((RegistrationRow) viewHolder).onBindViewHolder(question, questions, fragmentManager, entityId);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return visibleQuestions.get(position).getQuestionType().ordinal();
    }

    /**
     * Returns the first failure among visible questions in display order. Hidden questions are not
     * checked but are passed in as context. With no visible questions, or all valid, the result is
     * valid with an empty message.
     */
    public ValidationResult validate() {
        for (ProfileItemAnswer question : visibleQuestions) {
            ValidationResult validationResult = question.validate(questions);
            if (!validationResult.valid) {
                return validationResult;
            }
        }

        return new ValidationResult(true, "");
    }
}
