/*
 * Shows the questions of one Page as RecyclerView rows, picks a row helper by each question's
 * type, and reports to a listener whether every question is currently valid. The constructor sorts
 * page.questions in place, registers on the default EventBus and pushes the first validity value,
 * so the listener must be non-null. Row holders post EVENT_UNIVERSITY_VALUE_CHANGED when an answer
 * changes, and the adapter then recomputes validity and pushes it again. Detaching from a
 * RecyclerView unregisters from the bus, and re-attaching registers again.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylarix.cylarix.network1.university.Page;
import com.cylarix.cylarix.network1.university.Question;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CourseQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Page page;
    CourseQuestionAdapterListener listener;

    public CourseQuestionAdapter(Page page, CourseQuestionAdapterListener listener) {
        this.page = page;

        EventBus.getDefault().register(this);

        // Sorts by Question's natural order and changes the shared page list, so every position
        // used below refers to the sorted order.
        Collections.sort(page.questions);

        this.listener = listener;
        listener.updateNextButton(isValid());
    }

    public int getItemCount() {
        return page.questions.size();
    }

    // Create new views (invoked by the layout manager)
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts with the unknown-type holder, so a type the switch doesn't list still gets a row.
        RecyclerView.ViewHolder rh = UnknownHelper.onCreateViewHolder(parent);
        // viewType is the ordinal returned by getItemViewType, so indexing values() maps it back
        // to the question type.
        switch (Question.CourseQuestionType.values()[viewType]) {
            case RadioButton:
                rh = RadioButtonHelper.onCreateViewHolder(parent);
                break;
            case MultiSelect:
                rh = MultiSelectHelper.onCreateViewHolder(parent);
                break;
            case DropDown:
                rh = DropDownHelper.onCreateViewHolder(parent);
                break;
        }

        return rh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Check 'holder' to see which variant of 'ViewHolder' we were bound to and do what we need
        if (holder instanceof CourseQuestionRow) {
            // page.completed goes to every row, and the shown rows treat true as read-only display
            // of correct answers.
            Question question = page.questions.get(position);
            ((CourseQuestionRow)holder).onBindViewHolder(question, page.completed);
        }
    }

    public int getItemViewType(int position) {
        Question question = page.questions.get(position);
        return question.getQuestionType().ordinal();
    }

    /**
     * Returns true for an empty question list and stops at the first invalid question.
     */
    public boolean isValid() {
        boolean valid = true;

        for (Question q:page.questions) {
            if (!q.isValid()) {
                valid = false;
                break;
            }
        }

        return valid;
    }

    /**
     * MAIN mode runs updateNextButton on the UI thread; other event types are ignored, and any
     * exception, including one from the listener, is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {
        try {
            if (event.getEventType() == EventType.EVENT_UNIVERSITY_VALUE_CHANGED) {
                listener.updateNextButton(isValid());
            }
        } catch (Exception ex) {
            Timber.d("EventBus error: " + ex.getMessage());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The guard is needed because the constructor already registered, and EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Once unregistered, a detached adapter no longer receives value-change events.
        EventBus.getDefault().unregister(this);
    }

    public interface CourseQuestionAdapterListener {
        void updateNextButton(boolean value);
    }
}
