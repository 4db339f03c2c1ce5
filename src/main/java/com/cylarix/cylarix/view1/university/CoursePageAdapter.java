/*
 * RecyclerView adapter that shows a list of course pages and reports taps through a listener. The
 * list stays owned by the caller. onCreateViewHolder inflates a view-binding row. onBindViewHolder
 * fills that row from the page at the same position and compares the page's id with currentPageId.
 * A tap passes the holder's current adapter position to displayPage. Because the list is held by
 * reference, any change to it needs a notify call before it shows.
 */
package com.cylarix.cylarix.view1.university;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.cylarix.databinding.View1RowHraPageStubBinding;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.Page;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The course's pages for the page chooser: one row per page with its name, a check on completed
 * pages and the current page in bold. Tapping a row hands its position to the listener.
 */
public class CoursePageAdapter extends RecyclerView.Adapter<CoursePageAdapter.CoursePageViewHolder> {

    public interface CoursePageAdapterListener {
        /**
         * The adapter ignores the returned Unit.
         */
        Unit displayPage(int pageIndex);
    }

    private final ArrayList<Page> pages;
    private final CoursePageAdapterListener listener;
    private final String currentPageId;

    public CoursePageAdapter(ArrayList<Page> pages, CoursePageAdapterListener listener, String currentPageId) {
        this.pages = pages;
        this.listener = listener;
        this.currentPageId = currentPageId;
    }

    @NonNull
    @Override
    public CoursePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoursePageViewHolder(View1RowHraPageStubBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CoursePageViewHolder holder, int position) {
        Page page = pages.get(position);
        // Numbering starts at one, so position 0 shows as "1. " followed by the page name.
        holder.binding.txtPageName.setText((position + 1) + ". " + page.name);
        // A page with a null id is never bold, even when currentPageId is also null.
        holder.binding.txtPageName.setTypeface(null, page.id != null && page.id.equals(currentPageId) ? Typeface.BOLD : Typeface.NORMAL);
        if (page.completed) {
            holder.binding.imgIcon.setImageResource(R.drawable.svg_check_circle);
            holder.binding.imgIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the row. This branch also hides a check left
            // over from a recycled row.
            holder.binding.imgIcon.setVisibility(View.INVISIBLE);
        }
        // The position is read when the tap happens, not captured from position, so it stays right
        // after items move. It is NO_POSITION (-1) if the row has been removed.
        holder.binding.getRoot().setOnClickListener(view -> listener.displayPage(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }

    public static class CoursePageViewHolder extends RecyclerView.ViewHolder {
        final View1RowHraPageStubBinding binding;

        CoursePageViewHolder(View1RowHraPageStubBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
