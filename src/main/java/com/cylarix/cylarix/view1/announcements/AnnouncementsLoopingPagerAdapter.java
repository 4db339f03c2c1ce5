/*
 * Feeds the carousel pager from HomeAnnouncementsHelper.carouselAnnouncements, the same static
 * list handed to the base class. It reads that list by position again both when binding and when a
 * tap happens. Each page loads the announcement image with Glide. Its zoom button opens the image
 * full screen, and a tap on the image goes to AnnouncementClickHelper with the stored activity,
 * service and entity ID.
 */
package com.cylarix.cylarix.view1.announcements;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.Announcement;
import com.cylarix.cylarix.view1.BaseCylarixActivity;

import timber.log.Timber;

public class AnnouncementsLoopingPagerAdapter extends LoopingPagerAdapter<Announcement> {
    private BaseCylarixActivity activity;
    private FragmentManager fragmentManager;
    private CylaRixService service;
    private String entityId;

    public AnnouncementsLoopingPagerAdapter(BaseCylarixActivity context, FragmentManager manager, boolean isInfinite, CylaRixService service, String entityId) {
        super(HomeAnnouncementsHelper.carouselAnnouncements, isInfinite);
        this.activity = context;
        this.fragmentManager = manager;
        this.service = service;
        this.entityId = entityId;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // Inflated with no parent, so layout parameters from the container are not applied during
        // inflation.
        return LayoutInflater.from(activity).inflate(R.layout.view1_pager_view_announcements, null);
    }

    @Override
    protected void bindView(View convertView, final int listPosition, int viewType) {
        Timber.d("Postition: " + listPosition);

        final ImageView image = convertView.findViewById(R.id.imgAnnouncement);
        final ImageView btnZoom = convertView.findViewById(R.id.btnZoom);

        Glide.with(image.getContext())
                .load(HomeAnnouncementsHelper.carouselAnnouncements.get(listPosition).getImage())
                .into(image);

        // Both listeners look the item up again when tapped, using the listPosition captured at
        // bind time.
        btnZoom.setOnClickListener(view -> { AnnouncementClickHelper.zoom(image.getContext(), HomeAnnouncementsHelper.carouselAnnouncements.get(listPosition));
        });

        image.setOnClickListener(view -> { AnnouncementClickHelper.handleClick(activity, HomeAnnouncementsHelper.carouselAnnouncements.get(listPosition), fragmentManager, service, entityId);
        });
    }

    @Override
    protected int getItemViewType(int listPosition) {
        // Every page uses the same layout, so one constant view type is enough.
        return 1;
    }
}
