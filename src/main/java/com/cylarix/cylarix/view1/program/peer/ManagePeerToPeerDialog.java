/*
 * Base dialog for picking users by typing a name into an AutoCompleteTextView. Typing is debounced
 * through a Handler. The search then goes to the peer-to-peer endpoint or the group endpoint
 * depending on groupMode, and the results fill the dropdown and a result-count line. Picking a
 * suggestion adds the matching search result to peerToPeerEntries and shows it as a removable chip
 * in flowLayout; tapping the chip removes both. Subclasses supply the service and react through
 * onEntryAdded and validateButton. setupAutoComplete must run after the views are bound, because
 * it and every later step use them; programId is sent with each search.
 */
package com.cylarix.cylarix.view1.program.peer;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.meritain.CylaRix.R;
import com.nex3z.flowlayout.FlowLayout;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.userSearch.GroupUserSearchResult;
import com.cylarix.cylarix.network1.userSearch.GroupUserSearchResults;
import com.cylarix.cylarix.network1.userSearch.PeerToPeerUserSearchResult;
import com.cylarix.cylarix.network1.userSearch.PeerToPeerUserSearchResults;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public abstract class ManagePeerToPeerDialog extends BaseCylarixDialogFragment {

    /**
     * PeerToPeer uses the peer search endpoint; any other mode uses the group endpoint and removes
     * the signed-in user from the results.
     */
    public enum GroupMode {
        PeerToPeer,
        GroupChallengeCaptain
    }

    @BindView(R.id.flowLayout)
    protected FlowLayout flowLayout;
    @BindView(R.id.autoCompleteTextView)
    protected AutoCompleteTextView autoCompleteTextViewNew;
    @BindView(R.id.txtResults)
    protected TextView txtResults;
    @BindView(R.id.txtResultsSecondary)
    protected TextView txtResultsSecondary;

    /**
     * Holds the strings offered in the dropdown, each a name, " - " and an email; addUser matches
     * a picked string back to searchResults by how it ends.
     */
    protected ArrayAdapter<String> autoSuggestAdapter;

    /**
     * The what-code of the debounce message, and the quiet time in milliseconds after the last
     * keystroke before a search runs.
     */
    protected static final int TRIGGER_AUTO_COMPLETE = 100;
    protected static final long AUTO_COMPLETE_DELAY = 300;
    protected Handler handler;
    protected GroupMode groupMode = GroupMode.PeerToPeer;

    protected String programId;
    /**
     * Users chosen so far; a search result whose getValue equals that of a chosen user is left out
     * of the dropdown.
     */
    protected ArrayList<PeerToPeerUserSearchResult> peerToPeerEntries = new ArrayList<>();
    /**
     * Results of the latest non-empty search response, replaced whole each time; addUser reads it
     * to resolve the picked row.
     */
    protected ArrayList<PeerToPeerUserSearchResult> searchResults = new ArrayList<>();
    /**
     * The last text a search was started for, so the same text is not searched twice in a row.
     */
    String currentSearchTerm = "";

    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    /**
     * Called at the start of addUser, before the picked user is added to peerToPeerEntries.
     */
    protected abstract void onEntryAdded();
    /**
     * Called after each chip is added or removed, once peerToPeerEntries is up to date.
     */
    protected abstract void validateButton();
    protected abstract CylaRixService getCylarixService();

    protected void setupAutoComplete() {
        txtResults.setVisibility(View.GONE);
        if( txtResultsSecondary != null ) {
            txtResultsSecondary.setVisibility(View.GONE);
        }
        autoSuggestAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line);
        // The dropdown filters from three characters, the same minimum length getUsers2 searches
        // for.
        autoCompleteTextViewNew.setThreshold(3);
        autoCompleteTextViewNew.setAdapter(autoSuggestAdapter);
        autoCompleteTextViewNew.setOnItemClickListener((parent, view1, position, id) -> {
            // Resetting currentSearchTerm lets the same text be searched again later. The
            // setText("") that follows also fires onTextChanged, but the empty text then starts no
            // search.
            currentSearchTerm = "";
            autoCompleteTextViewNew.setText("");
            searchResultsHide();
            addUser(autoSuggestAdapter.getItem(position));
        });
        autoCompleteTextViewNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change drops the pending trigger and posts a new one. If a, n and n are
                // typed 100 ms apart, a single message fires 300 ms after the last n.
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,
                        AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The handler is created here, after the watcher is registered but before the user can
        // type, and onTextChanged relies on it existing.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    if (!TextUtils.isEmpty(autoCompleteTextViewNew.getText()) ) {
                        // Skips the request when the text equals the last searched term, as
                        // happens when handleNewSearchResult sets the same text again.
                        if (currentSearchTerm.equals(autoCompleteTextViewNew.getText().toString()) == false) {
                            currentSearchTerm = autoCompleteTextViewNew.getText().toString();
                            getUsers2(autoCompleteTextViewNew.getText().toString());
                        }
                    }
                }
                return false;
            }
        });
    }

    private void getUsers2(String searchTerm) {
        // Shorter terms hide the results lines and empty the dropdown instead of searching.
        if (searchTerm.length() < 3) {
            searchResultsHide();
            return;
        }

        // Only the first word is sent: "ann lee" searches for "ann", and the results line then
        // reports "ann".
        if( searchTerm.indexOf(" ") != -1 ) {
            String[] items = searchTerm.split(" ");
            searchTerm = items[0];
        }

        if (groupMode == GroupMode.PeerToPeer) {
            getUsersPeerToPeer(searchTerm);
        }
        else {
            getUsersGroup(searchTerm);
        }
    }

    private void getUsersGroup(String searchTerm) {

        // Waits for the authentication result so the signed-in user's id can be removed. Each call
        // adds a new observer tied to this dialog's lifecycle.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            String finalSearchTerm = searchTerm;
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                // A null value is ignored, and the observer stays registered until a non-null
                // result arrives.
                if( authenticateResult == null ) {
                    Timber.d("Received Null");
                    return;
                }
                // The observer is removed after the first usable value, so later changes to the
                // authentication result start no more searches.
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                Call<GroupUserSearchResults> call = getCylarixService().getGroupUsers(programId, searchTerm);

                RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GroupUserSearchResults>(call) {

                    @Override
                    public void onResponse(Call<GroupUserSearchResults> call, Response<GroupUserSearchResults> response) {
                        // A response that arrives after the dialog is detached is dropped, because
                        // the UI methods below need a context.
                        if (getContext() == null) {
                            return;
                        }
                        // A null body leaves the earlier results and dropdown unchanged; onFailure
                        // likewise changes nothing.
                        if( response.body() == null ) {
                            return;
                        }
                        else if( response.body().getData().size() == 0 ) {
                            searchResultsNoResults(finalSearchTerm);
                            return;
                        }
                        else {
                            ArrayList<GroupUserSearchResult>  results = response.body().getData();
                            ArrayList<PeerToPeerUserSearchResult> newResults = new ArrayList<>();
                            for( GroupUserSearchResult result : results ) {
                                if( result.getUserId().equals(authenticateResult.getData().getUser().getId()) ) {
                                    // don't include the current user
                                    continue;
                                }
                                // Group results are converted to the peer result type, with first
                                // and last name joined by one space, so both modes share
                                // handleNewSearchResult and addUser. If the signed-in user is the
                                // only match, the list ends up empty and the line reads 0 results
                                // rather than no results.
                                newResults.add(new PeerToPeerUserSearchResult(result.getUserId(), result.getEmail() , result.getFirstName()
                                                + " " + result.getLastName()));
                            }
                            searchResults = newResults;
                            handleNewSearchResult(searchTerm);
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupUserSearchResults> call, Throwable t) {
                    }
                });
            }
        });
    }

    private void getUsersPeerToPeer(String finalSearchTerm) {
            Call<PeerToPeerUserSearchResults> call = getCylarixService().getPeerToPeerUsers(programId, finalSearchTerm);

            RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<PeerToPeerUserSearchResults>(call) {

                @Override
                public void onResponse(Call<PeerToPeerUserSearchResults> call, Response<PeerToPeerUserSearchResults> response) {
                    if (getContext() == null) {
                        return;
                    }
                    if( response.body() == null ) {
                        return;
                    }
                    else if( response.body().getData().size() == 0 ) {
                        searchResultsNoResults(finalSearchTerm);
                        return;
                    }
                    else {
                        // Peer results are used as received; the signed-in user is not removed in
                        // this mode.
                        searchResults = response.body().getData();
                        handleNewSearchResult(finalSearchTerm);
                    }
                }

                @Override
                public void onFailure(Call<PeerToPeerUserSearchResults> call, Throwable t) {
                }
            });
    }
    private void handleNewSearchResult(String searchTerm) {
        List<String> newResultText = new ArrayList<>();
        int count = 0;
        for( PeerToPeerUserSearchResult result : searchResults ) {
            boolean inEntries = false;
            // The inner loop keeps scanning after a match; it only needs to know whether any
            // chosen entry shares this value.
            for( PeerToPeerUserSearchResult entry : peerToPeerEntries ) {
                if( entry.getValue().equals(result.getValue()) ) {
                    inEntries = true;
                }
            }
            if( inEntries == false ) {
                String displayText = result.getText() + " - " + result.getEmail();
                newResultText.add(displayText);
                if( displayText.toLowerCase().contains(searchTerm.toLowerCase()) ) {
                    ++count;
                }
            }
        }

        searchResultsFound(count, searchTerm);

        autoSuggestAdapter.clear();
        autoSuggestAdapter.addAll(newResultText);
        autoSuggestAdapter.notifyDataSetChanged();
        // Setting the same text again makes the view filter against the new adapter contents and
        // show the dropdown. It also fires the watcher, but the handler sees the unchanged term
        // and does not search again.
        autoCompleteTextViewNew.setText(autoCompleteTextViewNew.getText());
        // setText resets the cursor, so it is moved back to the end for continued typing.
        autoCompleteTextViewNew.setSelection(autoCompleteTextViewNew.getText().length());
    }

    private void searchResultsHide() {
        txtResults.setVisibility(View.GONE);
        if( txtResultsSecondary != null ) {
            txtResultsSecondary.setVisibility(View.GONE);
        }
        autoSuggestAdapter.clear();
        autoSuggestAdapter.notifyDataSetChanged();
    }

    private void searchResultsNoResults(String originalSearchTerm) {
        txtResults.setText("No results found for: " + originalSearchTerm);
        txtResults.setVisibility(View.VISIBLE);
        txtResults.setTextColor(getResources().getColor(R.color.red));
        if( txtResultsSecondary != null ) {
            txtResultsSecondary.setVisibility(View.GONE);
        }
    }
    private void searchResultsFound(int count, String originalSearchTerm) {
        // count covers only the rows that match the term, as computed in handleNewSearchResult;
        // the secondary line, when the layout has one, shows the same text.
        txtResults.setText( count + " results for: " + originalSearchTerm);
        txtResults.setVisibility(View.VISIBLE);
        txtResults.setTextColor(getResources().getColor(R.color.eventLightGrey));
        if( txtResultsSecondary != null ) {
            txtResultsSecondary.setText( count + " results for: " + originalSearchTerm);
            txtResultsSecondary.setVisibility(View.VISIBLE);
            txtResultsSecondary.setTextColor(getResources().getColor(R.color.eventLightGrey));
        }
    }

    /**
     * userEntry is a dropdown string that ends in an email. Every search result whose email ends
     * it is added, so two results with the same email both become entries and the chip shows the
     * last one's name. If none matches, a chip with an empty name is still shown.
     */
    private void addUser(String userEntry) {

        onEntryAdded();

        String userName = "";
        for( PeerToPeerUserSearchResult result : searchResults ) {
            if( userEntry.endsWith( result.getEmail() )) {
                peerToPeerEntries.add(result);
                userName = result.getText();
            }
        }

        LinearLayout userLayout = new LinearLayout(getContext());
        userLayout.setBackgroundResource(R.drawable.shape_rounded_grey_no_border_8dp_radius);
        userLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView textViewUser = new TextView(getContext());
        textViewUser.setText(userName);
        textViewUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewUser.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8));
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.svg_cancel_circle_with_x);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 80 is in raw pixels, unlike the padding above, which is converted from dp, so the icon's
        // size changes with screen density.
        lp.height = 80;
        lp.width = 80;
        imageView.setLayoutParams(lp);
        imageView.setPadding(0, 0, 4, 0);
        String finalUserName = userName;
        // Tapping anywhere on the chip removes it along with the first chosen entry of the same
        // name, so two chosen users who share a name are told apart only by order.
        userLayout.setOnClickListener(v -> {
            flowLayout.removeView(userLayout);
            PeerToPeerUserSearchResult result = entryForUserName(finalUserName);
            if( result != null ) {
                peerToPeerEntries.remove(result);
            }
            validateButton();
        });
        userLayout.addView(textViewUser);
        userLayout.addView(imageView);
        
        flowLayout.addView(userLayout);

        validateButton();
    }

    /**
     * Linear search by display text; returns the first entry with that text, or null when no
     * chosen entry has it.
     */
    PeerToPeerUserSearchResult entryForUserName( String userName ) {

        for( PeerToPeerUserSearchResult result : peerToPeerEntries ) {
            if (result.getText().equals( userName ) ) {
                return result;
            }
        }
        return null;
    }
}
