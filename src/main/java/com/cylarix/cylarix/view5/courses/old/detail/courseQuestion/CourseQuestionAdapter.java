/*
 * Feeds a page's questions into a RecyclerView, picks a row holder by question type and keeps the
 * caller's Next button in step with the answers. The constructor sorts the questions, subscribes
 * to the default EventBus and reports the initial validity. After that, each
 * EVENT_UNIVERSITY_VALUE_CHANGED event re-checks every question and reports again. Detaching from
 * the RecyclerView unsubscribes, and reattaching subscribes again.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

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
        super();
        this.page = page;
        EventBus.getDefault().register(this);
        // Sorts the page's own list in place by Question's natural order, so positions here match
        // those in the Page object.
        Collections.sort(page.questions);

        this.listener = listener;
        // The listener must be non-null; it is called at once with the validity of any answers
        // already present.
        listener.updateNextButton(isValid());

    }

    @Override
    public int getItemCount() {
        return page.questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = UnknownHelper.onCreateViewHolder(parent);
        // viewType is the ordinal returned by getItemViewType; any type other than the three cases
        // keeps the UnknownHelper holder created above.
        switch (Question.CourseQuestionType.values()[viewType]) {
            case RadioButton:
                viewHolder = RadioButtonHelper.onCreateViewHolder(parent);
                break;
            case MultiSelect:
                viewHolder = MultiSelectHelper.onCreateViewHolder(parent);
                break;
            case DropDown:
                viewHolder = DropDownHelper.onCreateViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind any row that knows how to display a question
        if (holder instanceof CourseQuestionRow) {
            // Holders that are not a CourseQuestionRow are left unbound. page.completed is passed
            // so rows can lock their inputs on a finished page.
            Question question = page.questions.get(position);
            ((CourseQuestionRow) holder).onBindViewHolder(question, page.completed);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return page.questions.get(position).getQuestionType().ordinal();
    }

    public boolean isValid()
    {
        // Stops at the first invalid question, so a page with no questions counts as valid.
        for (Question q : page.questions)
        {
            if (q.isValid() == false)
            {
                return false;
            }
        }

        // If all valid
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event)
    {
        try
        {
            // Events of other types are ignored; any exception from the listener is caught and
            // logged at debug level instead of reaching EventBus.
            if (event.getEventType() == EventType.EVENT_UNIVERSITY_VALUE_CHANGED)
            {
                listener.updateNextButton(isValid());
            }
        }
        catch (Exception ex)
        {
            Timber.d("EventBus error: " +ex.getMessage());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The constructor has already registered, so this check avoids a second registration,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    public interface CourseQuestionAdapterListener
    {
        void updateNextButton(boolean enabled);
    }
}
