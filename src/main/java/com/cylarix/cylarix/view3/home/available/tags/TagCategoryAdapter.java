/*
 * RecyclerView adapter over a flat mix of TagCategory and Tag objects that TagCategoryHelper
 * builds from the response's categories. getItemViewType picks a row type from each entry's class,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder fills either a heading or
 * a tag row. The adapter keeps no selection state of its own: each tag row's check comes from its
 * Tag.
 */
package com.cylarix.cylarix.view3.home.available.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network2.GetTagsResponse;
import com.cylarix.cylarix.network2.Tag;
import com.cylarix.cylarix.network2.TagCategory;

/**
 * Tag filter list: each category's name, followed by its tags. Tapping a tag toggles its
 * isSelected flag on the response's own Tag objects, which the available-challenge list filters by.
 */
public class TagCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_TAG = 1;

    TagCategoryHelper helper;

    public TagCategoryAdapter(GetTagsResponse getTagsResponse) {
        helper = new TagCategoryHelper(getTagsResponse.getData().getCategories());
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a TagCategory is treated as a tag, and onBindViewHolder later
        // casts it to Tag.
        return helper.get(position) instanceof TagCategory ? TYPE_CATEGORY : TYPE_TAG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CATEGORY) {
            return new CategoryViewHolder(inflater.inflate(R.layout.view1_row_tag_filter_category, parent, false));
        }
        return new TagViewHolder(inflater.inflate(R.layout.view1_row_tag_filter_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = helper.get(position);
        // The holder's class decides this branch. It agrees with getItemViewType because
        // onCreateViewHolder makes one holder class per view type.
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).txtName.setText(((TagCategory) item).getName());
        } else {
            final Tag tag = (Tag) item;
            final TagViewHolder tagHolder = (TagViewHolder) holder;
            tagHolder.txtName.setText(tag.getDisplayName());
            // The visibility is set on every bind, which clears a check left by a recycled row.
            // INVISIBLE keeps the check's space.
            tagHolder.imgCheck.setVisibility(tag.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // Every bind sets a new listener that captures that bind's tag, so a recycled holder
            // never toggles a stale tag.
            tagHolder.mainLayout.setOnClickListener(view -> {
                tag.setSelected(!tag.isSelected());
                // Only this row is rebound, which redraws its check. getAdapterPosition is
                // NO_POSITION (-1) if the row left the list before the tap.
                notifyItemChanged(tagHolder.getAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return helper.getSize();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        CategoryViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        ImageView imgCheck;
        TextView txtName;

        TagViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
