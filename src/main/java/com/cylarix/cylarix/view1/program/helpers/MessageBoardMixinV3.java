/*
 * Wires the message board section of a program detail screen. It looks up its views from the
 * activity, fetches the board's messages and the user's profile image through the service, and
 * shows the messages in a recycler view through MessageAdapter. When the program has the board
 * disabled, it only hides the layout and does no fetching. Each successful fetch builds a new
 * adapter and hooks up the input controls, and a successful send clears the input and fetches the
 * board again. The text watcher, the chosen attachment (uploadFile and fileName) and cameraVisible
 * are shared between these handlers, and the instance registers on the default EventBus to hear of
 * camera permission denial.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.Manifest;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.messageBoard.Message;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.util2.DelayHelper;
import com.cylarix.cylarix.util4.FileHelperV4;
import com.cylarix.cylarix.view1.emoji.EmojiAdapter;
import com.cylarix.cylarix.view1.emoji.EmojiPickerDialog;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult;

import java.io.File;
import java.time.LocalDateTime;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MessageBoardMixinV3 implements EmojiAdapter.EmojiPickerListener {

    /**
     * Used for every network call here; it is also captured by the send and refresh click
     * handlers.
     */
    CylaRixService service;
    MessageAdapter messageAdapter;

    LinearLayout layoutMessages;
    LinearLayout layoutNoMessages;
    RecyclerView messageRecyclerView;
    ImageView imgRefresh;
    ImageView imgUserProfile;
    EmojiEditText txtMessage;
    ImageView btnSend;
    ImageButton imgEmoji;
    ImageButton imgAttachment;
    LinearLayout layoutAttachment;
    TextView txtFileName;
    ImageView imgCancelAttachment;
    TextView txtMessageCount;
    TextView txtLoadMore;

    LinearLayout linearLayoutJumpToTop;
    NestedScrollView messageScrollView;
    ConstraintLayout constraintLayout;
    ComposeView composeView;


    /**
     * Scroll offset, in pixels of messageScrollView, beyond which the jump-to-top control is
     * shown.
     */
    private static final int SHOW_BACK_TO_TOP_HEIGHT = 400;

    private V3Program program;
    private ProgramDetailActivity activity;
    private TextWatcher textWatcher;
    /**
     * Starts true and is only ever set to false here, once camera permission is denied or a
     * rationale is due; it is passed to the attachment picker to decide whether the camera choice
     * is offered.
     */
    Boolean cameraVisible = true;

    private String userId;
    /**
     * -1 means the height has not been computed yet; getMessageListHeight fills it in once and
     * caches it.
     */
    int messageListHeight = -1;
    /**
     * Pixels subtracted from the display height to get the list's maximum height; on a display
     * 2400 pixels high the list is capped at 1700.
     */
    int otherViewsHeight = 700;

    public MessageBoardMixinV3(V3Program program, String userId, ProgramDetailActivity activity, CylaRixService service) {
        this.activity = activity;
        this.program = program;
        this.service = service;
        this.userId = userId;

        layoutMessages = activity.findViewById(R.id.layoutMessages);
        layoutNoMessages = activity.findViewById(R.id.layoutNoMessages);
        messageRecyclerView = activity.findViewById(R.id.messageRecyclerView);
        imgRefresh = activity.findViewById(R.id.imgRefresh);
        imgUserProfile = activity.findViewById(R.id.imgUserProfile);
        txtMessage = activity.findViewById(R.id.editTxtMessage);
        btnSend = activity.findViewById(R.id.btnSend);
        imgEmoji = activity.findViewById(R.id.imgEmoji);
        imgAttachment = activity.findViewById(R.id.imgAttachment);
        layoutAttachment = activity.findViewById(R.id.layoutAttachment);
        txtFileName = activity.findViewById(R.id.txtFileName);
        imgCancelAttachment = activity.findViewById(R.id.imgCancelAttachment);
        txtMessageCount = activity.findViewById(R.id.txtMessageCount);
        txtLoadMore = activity.findViewById(R.id.txtLoadMore);
        linearLayoutJumpToTop = activity.findViewById(R.id.linearLayoutJumpToTop);
        messageScrollView = activity.findViewById(R.id.messageScrollView);
        constraintLayout = activity.findViewById(R.id.constraintLayout);
        composeView = activity.findViewById(R.id.composeView);

        // Registration is needed so that onMessageEvent receives BasicEvents; it happens even when
        // the board is disabled.
        EventBus.getDefault().register(this);

        // In the disabled case no listeners are set and messageAdapter stays null.
        if (!program.isMessageBoardEnabled()) {
            layoutMessages.setVisibility(View.GONE);
        }
        else {

            // initSendMessage, which runs from the fetch response, attaches textWatcher, so
            // initTextWatcher must have set it by the time a response is handled.
            this.getMessageBoard(service);
            this.initTextWatcher(service);
            imgEmoji.setEnabled(true);

            Call<String> imageCall = service.getProfileImageUrl2();
            // The count and load-more controls stay hidden until updateMoreAndCount runs for the
            // first loaded list.
            txtMessageCount.setVisibility(View.INVISIBLE);
            txtLoadMore.setVisibility(View.INVISIBLE);

            RetryUtil.enqueueWithRetry(imageCall, new CallbackWithRetry<String>(imageCall) {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A null body or a failure leaves the profile image as it was.
                    if (response.body() != null) {
                        String profileImageUrl = response.body();
                        try {
                            RequestOptions options = new RequestOptions();
                            options.circleCrop();
                            Glide.with(imgUserProfile).load(profileImageUrl).apply(options).into(imgUserProfile);
                            // A URL containing "user_avatar" keeps the existing color filter; any
                            // other URL clears it, so the loaded photo shows in its own colors.
                            if (profileImageUrl.indexOf("user_avatar") == -1) {
                                imgUserProfile.clearColorFilter();
                            }
                        } catch (Exception e) {
                            Timber.d("Error displayUserOptions: " + e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });

            txtLoadMore.setOnClickListener(view -> {
                loadMore();
            });

            setMessageListHeight();

            // while the message field has focus, keep the parent from stealing its touch events
            this.txtMessage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false in the focused, non-scroll case still lets the EditText
                    // handle the touch itself.
                    if (txtMessage.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Runs on the main thread, so it may touch views. Only the camera-denied event has an effect:
     * the camera choice is turned off and the picker is reopened without it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {
        try {
            if (event.getEventType() == EventType.SelfReport_Camera_Permissions_Denied) {
                cameraVisible = false;
                showFileOptionsDialog();
                return;
            }

        } catch (Exception e) {
            Timber.d("EventBus error: " + e.getMessage());
        }
    }

    private void setMessageListHeight() {
        constraintLayout.setMaxHeight(getMessageListHeight());
    }

    /**
     * The cast requires the layout's context to be an Activity. The value is computed on the first
     * call only, and later calls return the cached number even if the display changes.
     */
    private int getMessageListHeight() {
        if (messageListHeight == -1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) constraintLayout.getContext()).getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            messageListHeight =  height - otherViewsHeight;
        }
        return  messageListHeight;
    }

    /**
     * Needs messageAdapter to exist; txtLoadMore is only made visible by updateMoreAndCount, which
     * runs after the adapter is created.
     */
    protected void loadMore() {
        messageAdapter.loadMore();
        updateMoreAndCount();
        DelayHelper.INSTANCE.messageBoardSmoothScroll(messageScrollView);
    }


    /**
     * For example, with 10 of 25 messages shown, both controls are visible and the count text is
     * built from 10 and 25; once currentMessageCount reaches 25, both are hidden.
     */
    protected void updateMoreAndCount() {
        if (messageAdapter.currentMessageCount >= messageAdapter.items.size()) {
            txtMessageCount.setVisibility(View.GONE);
            txtLoadMore.setVisibility(View.GONE);
        }
        else {
            txtMessageCount.setVisibility(View.VISIBLE);
            txtLoadMore.setVisibility(View.VISIBLE);
            txtMessageCount.setText(txtMessageCount.getContext().getString(R.string.challenge_message_fragment_x_of_x_messages, messageAdapter.currentMessageCount, messageAdapter.items.size()));
        }
    }

    /**
     * Called at startup, from the refresh button and after each successful send. Each successful
     * response replaces the adapter with a new one built from the fresh list.
     */
    protected void getMessageBoard(CylaRixService service) {

        Call<com.cylarix.cylarix.network1.messageBoard.GetMessageResponse> messagesCall = service.getMessages(program.challengeId);

        RetryUtil.enqueueWithRetry(messagesCall, new CallbackWithRetry<com.cylarix.cylarix.network1.messageBoard.GetMessageResponse>(messagesCall) {
            @Override
            public void onResponse(Call<com.cylarix.cylarix.network1.messageBoard.GetMessageResponse> call, Response<com.cylarix.cylarix.network1.messageBoard.GetMessageResponse> response) {

                try {
                    if (activity == null) {
                        return;
                    }
                    // Scrolls back to the top before the list is rebuilt, so that a reloaded board
                    // starts from its first message.
                    scrollToTop();

                    // A null body leaves the old adapter and the current visibility of
                    // layoutMessages unchanged.
                    if (response.body() != null) {
                        com.cylarix.cylarix.network1.messageBoard.GetMessageResponse responseMessages = response.body();
                        ArrayList<Message> messages = responseMessages.data;

                        initMessageRecyclerView(messages, service);
                        initSendMessage();

                        // now that we've got our data, can show the message board.
                        layoutMessages.setVisibility(View.VISIBLE);


                    }
                } catch (Exception e) {
                    // Any exception thrown while rebuilding the list is logged and swallowed, so a
                    // bad response cannot crash the screen.
                    Timber.d("Get Message Board Error");
                }
            }

            @Override
            public void onFailure(Call<com.cylarix.cylarix.network1.messageBoard.GetMessageResponse> call, Throwable t) {
                try {
                    if (activity == null) {
                        return;
                    }
                    // Reports a network failure with a snackbar anchored on the activity's
                    // toolbar.
                    Snackbar.make(activity.toolbar, activity.getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                } catch (Exception e) {
                    Timber.d("Get Message Board Error");
                }
            }
        });
    }

    private void initMessageRecyclerView(ArrayList<Message> messages, CylaRixService service) {

        // A null or empty list shows the no-messages layout, but the adapter is still created with
        // that list.
        boolean hasMessages = messages != null && !messages.isEmpty();
        layoutNoMessages.setVisibility(hasMessages ? View.GONE : View.VISIBLE);
        messageRecyclerView.setVisibility(hasMessages ? View.VISIBLE : View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The scroll listener goes on the outer messageScrollView, because nested scrolling is
        // disabled on the recycler and the outer view does the scrolling.
        setUpScrollToTop(layoutManager);
        messageRecyclerView.setLayoutManager(layoutManager);

        this.messageAdapter = new MessageAdapter(messages, service, this.userId, this.activity);
        messageRecyclerView.setAdapter(this.messageAdapter);
        messageRecyclerView.setNestedScrollingEnabled(false);

        // setOnClickListener replaces any earlier refresh handler, so repeated fetches leave one
        // handler.
        imgRefresh.setOnClickListener(view -> getMessageBoard(service));
        updateMoreAndCount();
    }

    private void setUpScrollToTop(LinearLayoutManager layoutManager) {

        messageScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Timber.d("SetUpScrollToTop: scrollY " + scrollY);
                Timber.d("layoutManager.findFirstVisibleItemPosition():  " + layoutManager.findFirstVisibleItemPosition());

                if (scrollY > SHOW_BACK_TO_TOP_HEIGHT) {
                    linearLayoutJumpToTop.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutJumpToTop.setVisibility(View.GONE);
                }
            }
        });

        linearLayoutJumpToTop.setOnClickListener(view -> {
            scrollToTop();
        });
    }

    private void scrollToTop() {
        // Scrolls to the top over 800 milliseconds.
        messageScrollView.smoothScrollTo(0, 0, 800);
    }

    /**
     * Runs after every successful fetch, so the attachment row and the send icon are re-synced
     * with the current state each time.
     */
    private void initSendMessage() {
        txtMessage.addTextChangedListener(textWatcher);

        imgEmoji.setOnClickListener(view1 -> {
            EmojiPickerDialog dialog = new EmojiPickerDialog();
            dialog.show(this.activity.getSupportFragmentManager(), "");
            dialog.listener = this;
        });

        imgAttachment.setOnClickListener(view -> {
            showFileOptionsDialog();
        });

        // A file that was chosen but not yet sent keeps the attachment row visible across a
        // reload.
        layoutAttachment.setVisibility(uploadFile != null ? View.VISIBLE : View.GONE);

        // Only the icon is set here; the send click handler is attached by the text watcher or by
        // onPhotoSelected.
        if (txtMessage.getText().toString().length() > 0) {
            showSendButton(true);
        } else {
            showSendButton(false);
        }
    }

    /**
     * Changes only the icon; the click handler and the enabled state are left as they are.
     */
    public void showSendButton(Boolean show) {
        if (show) {
            btnSend.setImageResource(R.drawable.svg_send_enabled);
        } else {
            btnSend.setImageResource(R.drawable.svg_send_disabled);
        }
    }

    @Override
    public void emojiPicked(String emoji) {


        // using this code instead of txtMessage.append(emoji) in order to insert characters at the correct cursor position
        int start = Math.max(txtMessage.getSelectionStart(), 0);
        // A negative selection (no cursor) is treated as 0, and min/max order a backwards
        // selection. A selection from 5 to 2 is replaced over 2..5, and -1/-1 inserts at the
        // start.
        int end = Math.max(txtMessage.getSelectionEnd(), 0);
        txtMessage.getText().replace(Math.min(start, end), Math.max(start, end),
                emoji, 0, emoji.length()
        );

    }

    /**
     * Whitespace-only text shows the disabled icon but keeps any earlier click handler, which is
     * why sendMessage checks the trimmed text again.
     */
    protected void initTextWatcher(CylaRixService service) {
        this.textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (activity == null) {
                        return;
                    }
                    // attach the send action and update the send button icon depending on whether there is text
                    if (s.toString().trim().length() > 0) {

                        btnSend.setOnClickListener(view -> sendMessage(service));
                        showSendButton(true);
                    } else {
                        showSendButton(false);
                    }
                } catch (Exception e) {
                    Timber.d("Get Message Board Error");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Text is required: with blank text, nothing is sent even if a file is attached, and the icon
     * stays in its disabled state.
     */
    private void sendMessage(CylaRixService service) {
        try {
            showSendButton(false);
            if (txtMessage.getText().toString().trim().length() == 0) {
                return;
            }
            activity.hideSoftKeyboard(messageRecyclerView);

            Message message = new Message();

            message.sourceId = program.challengeId;

            // Uses the device's local time, with no zone attached.
            LocalDateTime localDateTime = LocalDateTime.now();

            message.date = DateUtil2.nonHraStandardDateTimeFormat.format(localDateTime) + ".0";
            message.text = txtMessage.getText().toString();
            if (uploadFile != null) {
                message.uploadImageName = fileName;
                // The file's contents travel inline in the message body, base64 encoded.
                message.image = FileHelperV4.INSTANCE.base64EncodeOther(uploadFile);

                Timber.d("64 Encoded image is :" + message.image.length() + " long");
            }

            Call<Object> messageCall = service.sendMessage(message);

            // Disabled during the request and re-enabled in both callbacks, so only one send runs
            // at a time.
            btnSend.setEnabled(false);
            RetryUtil.enqueueWithRetry(messageCall, new CallbackWithRetry<Object>(messageCall) {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    btnSend.setEnabled(true);
                    try {
                        if (activity == null) {
                            return;
                        }
                        // Clearing the text makes the watcher show the disabled icon. The
                        // attachment row is hidden when the refetch reruns initSendMessage with
                        // uploadFile null.
                        if (response.body() != null) {
                            txtMessage.setText("");
                            uploadFile = null;
                            getMessageBoard(service);
                        } else {
                            // Retrofit returns a null body for error statuses, so those land here
                            // with their HTTP code.
                            activity.onErrorResponse(response.code());
                        }
                    } catch (Exception e) {
                        Timber.d("Get Message Board Error");
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    btnSend.setEnabled(true);
                    Snackbar.make(activity.toolbar, activity.getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Timber.d("Error submitting message: " + e.getMessage());
        }
    }

    private void showFileOptionsDialog() {

        // This returns true when the user has denied camera permission before without choosing
        // never to be asked again; in that case the camera choice is hidden.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            cameraVisible = false;
        }
        MessageBoardMixinV3Kotlin.INSTANCE.showAttachmentPicker(
                composeView,
                this,
                cameraVisible
        );
    }

    /**
     * Set by onPhotoSelected. uploadFile is cleared after a successful send or a cancel; fileName
     * is kept but only read while uploadFile is non-null.
     */
    File uploadFile = null;
    String fileName = null;
    /**
     * Enables the send icon and handler even when the text is empty, but sendMessage will still
     * refuse blank text.
     */
    public void onPhotoSelected(CameraFilePickerResult result) {
        uploadFile = new File(result.getLocalCopyUri().getPath());
        fileName = result.getDisplayFileName();
        txtFileName.setText(result.getDisplayFileName());
        showSendButton(true);
        btnSend.setOnClickListener(view -> sendMessage(service));
        layoutAttachment.setVisibility(View.VISIBLE);

        DelayHelper.INSTANCE.messageBoardFullScroll(activity.scrollView);

        // Cancel clears only uploadFile and the row; the send icon and handler stay as they were.
        imgCancelAttachment.setOnClickListener(view -> {
            uploadFile = null;
            layoutAttachment.setVisibility(View.GONE);
        });

    }

    /**
     * Delegates to the Kotlin helper, with the same composeView that showFileOptionsDialog used to
     * show the picker.
     */
    public void hideAttachmentPicker() {
        MessageBoardMixinV3Kotlin.INSTANCE.hideAttachmentPicker(composeView);
    }
}
