/*
 * A RecyclerView adapter for a message board. It copies the messages, reverses Message's natural
 * order, and exposes them in pages of 25 through currentMessageCount. Each row shows the name,
 * text, a relative time, an avatar and an optional thumbnail, plus a day header when the day
 * differs from the row above. The author of a deletable message can remove it: the row goes at
 * once and the server delete is sent with retry. Tapping a thumbnail opens the full image.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.messageBoard.Message;
import com.cylarix.cylarix.view1.FullScreenImageLandscapeActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;

    /**
     * Formats the day header as the full day-of-week name, the full month name and the day number.
     * timeFormat gives 12-hour clock time with an AM/PM marker.
     */
    public static DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("eeee, MMMM d");
    public static DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("h:mm a");

    /**
     * Page sizes: the first page and each loadMore step both add up to 25 rows.
     */
    private static final int INITIAL_MESSAGE_COUNT = 25;
    private static final int LOAD_MORE_MESSAGE_COUNT = 25;

    public ArrayList<Message> items;
    /**
     * The number of sorted rows exposed to the RecyclerView. getItemCount also caps it at
     * items.size(), because deletions shrink items without lowering this count.
     */
    public int currentMessageCount = 0;

    private CylaRixService service;
    private String userId;

    public MessageAdapter(ArrayList<Message> items, CylaRixService service, String userId, Activity activity) {
        // ArrayList.clone is a shallow copy, so sorting does not reorder the caller's list, but
        // the Message objects are shared.
        this.items = (ArrayList<Message>) items.clone();
        Collections.sort(this.items);
        Collections.reverse(this.items);

        this.service = service;
        this.userId = userId;
        this.activity = activity;

        // For example, with 60 messages the first page shows 25.
        currentMessageCount = Math.min(items.size(), INITIAL_MESSAGE_COUNT);
    }

    public void loadMore() {
        // Continuing the 60-message example, the first call raises the count to 50 and the next to
        // 60; further calls leave it at 60.
        currentMessageCount = Math.min(currentMessageCount +LOAD_MORE_MESSAGE_COUNT, items.size());
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Math.min(currentMessageCount, items.size());
    }

    /**
     * Every row uses the same layout, so the viewType argument in onCreateViewHolder is never used
     * to choose a layout.
     */
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_message, parent, false);

        return new MessageAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The position indexes the sorted copy directly, so item, text, thumbnail and user id must
        // be non-null; trim() and equals() are called on them below.
        Message item = items.get(position);

        MessageAdapterViewHolder viewHolder = (MessageAdapterViewHolder)vh;

        viewHolder.item = item;
        viewHolder.txtName.setText(item.name);

        if (item.text.trim().length() == 0) {
            viewHolder.txtReadonlyMessage.setVisibility(View.GONE);
            viewHolder.linearLayoutMessage.setVisibility(View.GONE);
        } else {
            viewHolder.txtReadonlyMessage.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutMessage.setVisibility(View.VISIBLE);

            viewHolder.txtReadonlyMessage.setText(item.text);
        }


        LocalDateTime dateTime = item.getDate();

        String timeStr = getTimeString(dateTime, viewHolder.txtTime.getContext());
        viewHolder.txtTime.setText(timeStr);

        // Glide crops the avatar to a circle and shows the default icon while loading or if the
        // URL is null. The else branch clears any pending request so a recycled row does not later
        // show another user's avatar.
        if (item.profileImage != null && item.profileImage.length() > 0) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.circleCrop();
            requestOptions = requestOptions.fallback(R.drawable.svg_user_profile_default_black);
            requestOptions = requestOptions.placeholder(R.drawable.svg_user_profile_default_black);


            Glide.with(viewHolder.imgUserProfile)
                    .load(item.profileImage)
                    .apply(requestOptions)
                    .into(viewHolder.imgUserProfile);
        } else {
            Glide.with(viewHolder.imgUserProfile).clear(viewHolder.imgUserProfile);
            viewHolder.imgUserProfile.setImageResource(R.drawable.svg_user_profile_default_black);
        }

        // The delete control appears only when the message allows deletion and its userId matches
        // the signed-in user passed to the constructor.
        if (item.allowDelete && item.userId.equals(userId)) {
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            viewHolder.imgDelete.setOnClickListener(v -> {
                // Delete this message if selected...
                items.remove(item);
                // The list changes before the server request is sent and is not touched again,
                // whatever the server answers.
                this.notifyDataSetChanged();

                deleteMessage(item);
            });
        } else {
            viewHolder.imgDelete.setVisibility(View.GONE);
        }

        // The thumbnail name is appended to a fixed image host, and the image is drawn with
        // 64-pixel rounded corners.
        if (item.imageThumbnail.trim().length() == 0) {
            viewHolder.imgTextImage.setVisibility(View.GONE);
        } else {
            viewHolder.imgTextImage.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new RoundedCorners(64));
            final String imageurl = "https://images.example/"+item.imageThumbnail;

            Glide.with(viewHolder.imgTextImage)
                    .load(imageurl)
                    .apply(requestOptions)
                    .into(viewHolder.imgTextImage);
        }

        // The header is shown on the first row, or when the calendar day differs from the row
        // above it in the sorted list. For example, two messages from the same day show the header
        // only on the upper one.
        if (position != 0 && items.get(position-1).getDate().toLocalDate().equals(item.getDate().toLocalDate())) {
            viewHolder.txtTopDate.setVisibility(View.GONE);
        } else {
            viewHolder.txtTopDate.setVisibility(View.VISIBLE);

            String dateStr = getDateString(dateTime, viewHolder.txtTime.getContext());
            viewHolder.txtTopDate.setText(dateStr);
        }
    }

    /**
     * Sends the delete by source and message id; both callbacks are empty, so neither success nor
     * failure changes the list or the UI.
     */
    private void deleteMessage(Message message) {
        Call<Object> call = service.deleteMessage(message.sourceId, message.messageId);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }
        });

    }

    /**
     * Returns "" if formatting throws, for example on a null date; the context is not used.
     */
    private String getDateString(LocalDateTime date, Context context) {
        try {
            return dateFormat.format(date);
        } catch (Exception e) {
            Timber.d("Datetime error: "+e.getMessage());
            return "";
        }
    }

    /**
     * 1 minute gives "now" and 45 minutes gives the minutes-ago string with 45. 150 minutes gives
     * the hours-ago string with 2, and 30 hours gives only the clock time, because the day header
     * carries the date. A date in the future makes minutesBetween negative, so it also shows
     * "now".
     */
    private String getTimeString(LocalDateTime date, Context context) {
        try {
            long minutesBetween = ChronoUnit.MINUTES.between(date, LocalDateTime.now());
            if (minutesBetween < 2) {
                return context.getString(R.string.view_adapter_message_board_now);
            } else if (minutesBetween < 60) {
                return context.getString(R.string.view_adapter_message_board_minutes_ago, minutesBetween);
            } else {
                long hoursBetween = ChronoUnit.HOURS.between(date, LocalDateTime.now());
                if (hoursBetween < 24) {
                    return context.getString(R.string.view_adapter_message_board_hours_ago, hoursBetween);
                } else {
                    return timeFormat.format(date);
                }
            }
        } catch (Exception e) {
            Timber.d("Datetime error: "+e.getMessage());
            return "";
        }
    }


    /**
     * An inner class so that handleClick can reach the adapter's activity; item is set in each
     * onBindViewHolder call.
     */
    public class MessageAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTopDate)
        TextView txtTopDate;

        @BindView(R.id.txtName)
        TextView txtName;

        @BindView(R.id.txtTime)
        TextView txtTime;

        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        @BindView(R.id.imgUserProfile)
        ImageView imgUserProfile;

        @BindView(R.id.txtReadonlyMessage)
        EmojiTextView txtReadonlyMessage;

        @BindView(R.id.linearLayoutMessage)
        LinearLayout linearLayoutMessage;

        @BindView(R.id.imgTextImage)
        ImageView imgTextImage;

        public Message item;

        public MessageAdapterViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);

            // The listener is attached once per holder but reads item at tap time, so after
            // recycling it follows whichever message is bound now.
            imgTextImage.setOnClickListener(_v -> handleClick());
        }


        private void handleClick() {
            Intent intent = new Intent(activity, FullScreenImageLandscapeActivity.class);
            Bundle bundle = new Bundle();

            // Opens the full image field rather than the thumbnail shown in the row.
            bundle.putString("EXTRA_IMAGE_URI", item.image);

            intent.putExtras(bundle);
            activity.startActivity(intent);
        }


    }

}
