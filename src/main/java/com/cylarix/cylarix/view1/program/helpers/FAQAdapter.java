/*
 * Backs a RecyclerView of question and answer rows. onCreateViewHolder inflates one row layout per
 * holder, and the holder looks up its two text views once. onBindViewHolder then fills them from
 * the Faq at that position, rendering the answer from HTML in compact mode and showing an empty
 * answer when it is null.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylarix.cylarix.network1.v3Challenges.Faq;
import com.meritain.CylaRix.R;

import java.util.ArrayList;

/**
 * Lists a challenge's questions and answers, one row each.
 */
public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {

    /**
     * Held by reference as passed in, so later changes to the caller's list show only once the
     * adapter is told to rebind.
     */
    private final ArrayList<Faq> faqs;

    public FAQAdapter(ArrayList<Faq> faqs) {
        this.faqs = faqs;
    }

    @NonNull
    @Override
    public FAQViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_faq, parent, false);
        return new FAQViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FAQViewHolder holder, int position) {
        Faq faq = faqs.get(position);
        holder.txtQuestion.setText(faq.question);
        // Answers come as HTML from the server.
        holder.txtAnswer.setText(faq.answer == null ? "" : Html.fromHtml(faq.answer, Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reaches faqs.get.
        return faqs == null ? 0 : faqs.size();
    }

    static class FAQViewHolder extends RecyclerView.ViewHolder {
        final TextView txtQuestion;
        final TextView txtAnswer;

        FAQViewHolder(View v) {
            super(v);
            txtQuestion = v.findViewById(R.id.txtQuestion);
            txtAnswer = v.findViewById(R.id.txtAnswer);
        }
    }
}
