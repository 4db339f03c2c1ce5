/*
 * Shows announcement images as rows of a RecyclerView. items() picks one of two static lists on
 * HomeAnnouncementsHelper by the type given at construction and reads it on every call, so
 * getItemCount and onBindViewHolder always see that list's current contents. Each bind loads the
 * image with Glide and attaches zoom and click handlers bound to that row's announcement. The
 * activity, fragment manager, service and entity id are stored only to be passed on to
 * AnnouncementClickHelper.
 */
package com.cylarix.cylarix.view1.announcements;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.Announcement;

import java.util.ArrayList;

/**
 * Announcement images listed on the news flash screen: the home-page (carousel) announcements or
 * the news flashes, from the shared HomeAnnouncementsHelper lists. The zoom button opens the image
 * full screen; tapping the image handles the announcement's link like the home carousel does.
 */
public class NewFlashAdapter extends RecyclerView.Adapter<NewFlashAdapter.NewFlashViewHolder> {

    /**
     * HomePage selects the carousel list and NewsFlash selects the news flash list.
     */
    public enum AnnouncementType { HomePage, NewsFlash }

    private AnnouncementType type;
    private Activity activity;
    /**
     * The fragment manager, service and entity id are used only as arguments to
     * AnnouncementClickHelper.handleClick.
     */
    private FragmentManager fragmentManager;
    private CylaRixService service;
    private String entityId;

    public NewFlashAdapter(AnnouncementType type, Activity activity, FragmentManager manager, CylaRixService service, String entityId) {
        this.type = type;
        this.activity = activity;
        this.fragmentManager = manager;
        this.service = service;
        this.entityId = entityId;
    }

    private ArrayList<Announcement> items() {
        // Returns the shared list itself, so a change to that list shows only after the adapter is
        // notified.
        return type == AnnouncementType.HomePage ? HomeAnnouncementsHelper.carouselAnnouncements : HomeAnnouncementsHelper.newsFlashAnnouncements;
    }

    @NonNull
    @Override
    public NewFlashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_news_flash_list, parent, false);
        return new NewFlashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewFlashViewHolder holder, int position) {
        // The position indexes the list as it is now, through items().
        final Announcement item = items().get(position);

        // Glide takes its context from the row's image view.
        Glide.with(holder.image.getContext())
                .load(item.getImage())
                .into(holder.image);

        // Both listeners are set again on every bind, so a recycled holder acts on the
        // announcement it now shows.
        holder.btnZoom.setOnClickListener(view -> AnnouncementClickHelper.zoom(activity, item));
        holder.image.setOnClickListener(view -> AnnouncementClickHelper.handleClick(activity, item, fragmentManager, service, entityId));
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    static class NewFlashViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView btnZoom;

        NewFlashViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            btnZoom = itemView.findViewById(R.id.btnZoom);
        }
    }
}
