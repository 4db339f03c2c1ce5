/*
 * Lets the user pick reward levels to cash out against a point total passed in the launching
 * intent. onCreate binds the views and reads the total, then waits for the first non-null
 * RewardSystem2 from the presenter's LiveData before building the screen. CashoutAdapter rows
 * write checked flags onto the same AcheivementLevel objects this activity reads, and post
 * EVENT_CASHOUT_REFRESH on EventBus. onMessageEvent turns that event into a recount of the
 * remaining points and a new Cash Out button style. cashout() sends one RewardCashoutBody per
 * checked level and closes the screen when the response has a body.
 */
package com.cylarix.cylarix.view1.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.rewards.RewardCashoutBody;
import com.cylarix.cylarix.network2.AcheivementLevel;
import com.cylarix.cylarix.network2.RewardSystem2;
import com.cylarix.cylarix.repositories.rewards.RewardSystemPresenter;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;
import com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class CashoutActivity extends BaseCylarixActivity
{
    /**
     * Intent extra key for the user's point total, stored as an int and read once in onCreate.
     */
    public static final String EXTRA_POINTS = "EXTRA_POINTS";
    @BindView(R.id.imgStar) ImageView imgStar;
    @BindView(R.id.txtPoints) TextView txtPoints;
    @BindView(R.id.txtReward) TextView txtReward;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.btnCashOut) Button btnCashOut;
    CylaRixService service;
    /**
     * Stays null until the presenter's LiveData delivers a non-null value; displayScreen,
     * updatePoints and cashout all read it without a null check.
     */
    RewardSystem2 rewardSystem2;
    CashoutAdapter adapter;

    /**
     * Resolved from Koin on the first getValue(), and the same instance is used for both observe
     * and removeObserver.
     */
    public Lazy<RewardSystemPresenter> rewardSystemPresenter = KoinJavaComponent.inject(RewardSystemPresenter.class);

    /**
     * Points the user starts with; it stays 0 when there is no intent. Selections are subtracted
     * from it only for display and never written back.
     */
    int pointTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = FakeDaggerNetworking.getCylaRixService();


        this.setContentView(R.layout.view1_activity_cashout);

        // Binding has to follow setContentView, because the @BindView ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        initBase();

        initBaseAppBar(getString(R.string.cashout_screen_title), AppBarStyle.showBackButton_LeftJustifyTitle);

        Intent intent = this.getIntent();
        if (intent!=null){
            // getInt returns 0 when the extras have no EXTRA_POINTS key.
            pointTotal = intent.getExtras().getInt(EXTRA_POINTS);
        }

        //watch network2 cache
        rewardSystemPresenter.getValue().getRewardSystem2().observe(this, new Observer<RewardSystem2>() {
            @Override
            public void onChanged(RewardSystem2 _rewardSystem2) {
                // The observer removes itself on the first delivery, so the screen is built once
                // and later cache updates neither rebuild it nor reset the user's selections.
                rewardSystemPresenter.getValue().getRewardSystem2().removeObserver(this);

                // A null delivery is ignored and nothing is displayed.
                if(_rewardSystem2 != null) {
                    rewardSystem2 = _rewardSystem2;
                    displayScreen();
                }
            }
        });
    }

    private void displayScreen()
    {
        BrandHelper.transparentImageToBrandColor(imgStar);

        // For example, a total of 250 with a currency name of "Stars" shows "250 Stars".
        txtPoints.setText(Integer.toString(pointTotal) + " " + rewardSystem2.getCurrencyName());

        // The reward header is hidden when no level has a non-blank description; the same test
        // decides whether the rows show descriptions.
        if (!showRewards()){
            txtReward.setVisibility(View.GONE);
        }

        initRecyclerView();

        btnCancel.setOnClickListener(v -> { finish(); });
        ButtonHelper.styleButton(btnCancel, ButtonHelper.ButtonType.GreyBackground, true);

        btnCashOut.setOnClickListener(v -> { cashout(); });
        // Cash Out starts with the third argument false, the same value updatePoints passes when
        // nothing is selected.
        ButtonHelper.styleButton(btnCashOut, ButtonHelper.ButtonType.Branding, false);
    }

    private void initRecyclerView() {

        //make all the rewards unselected
        for (AcheivementLevel achievementLevel : rewardSystem2.getRewardLevels()){
            // Clearing the flags on the shared level objects stops selections from a previous
            // visit carrying over, since the adapter draws its checkboxes from these flags.
            achievementLevel.setChecked(false);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new CashoutAdapter(this, showRewards(), pointTotal, rewardSystem2);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns true as soon as one level has a description with non-whitespace text; an empty level
     * list gives false.
     */
    private boolean showRewards() {
        for (AcheivementLevel achievementLevel : rewardSystem2.getRewardLevels()){
            if (achievementLevel.getDescription().trim().length() > 0){
                return true;
            }
        }
        return false;
    }

    private void updatePoints()
    {
        //count up the checked levels
        int reserved = 0;
        // Example: a total of 500 with levels of 100 and 250 checked gives reserved 350 and shows
        // 150. The button is styled as active only when reserved is non-zero, so checking a level
        // whose amount is 0 keeps it inactive.
        for (AcheivementLevel achievementLevel : rewardSystem2.getRewardLevels()){
            if (achievementLevel.getChecked()){
                reserved = reserved + achievementLevel.getAmount();
            }
        }

        //enable or disable the CashOut Button depending on whether any item is selected
        if (reserved == 0){
            ButtonHelper.styleButton(btnCashOut, ButtonHelper.ButtonType.Branding, false);
        } else {
            ButtonHelper.styleButton(btnCashOut, ButtonHelper.ButtonType.Branding, true);
        }

        int availablePoints = pointTotal - reserved;

        // Every row is then refreshed, because each row's checkbox visibility depends on the
        // remaining points and every selection changes them.
        txtPoints.setText(Integer.toString(availablePoints) + " " + rewardSystem2.getCurrencyName());

        //refresh the entire rows
        adapter.notifyDataSetChanged();
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {
        // Exceptions are logged rather than thrown out of the bus handler, for example an event
        // that arrives before displayScreen has created rewardSystem2 and the adapter.
        try
        {
            if (event.getEventType() == EventType.EVENT_CASHOUT_REFRESH){
                updatePoints();
            }
        }
        catch (Exception exception)
        {
            Timber.d("EventBus error: " + exception.getMessage());
        }
    }

    private void cashout() {

        // The dirty flag is set before any check, so it stays set even when nothing is selected or
        // the request fails.
        RewardsRefreshHelper.INSTANCE.setIsDirty();

        String year = rewardSystem2.getPlanYear();

        ArrayList<RewardCashoutBody> list = new ArrayList<>();

        // Each checked level becomes its own body, and every body carries the same plan year.
        for (AcheivementLevel achievementLevel : rewardSystem2.getRewardLevels()){
            if (achievementLevel.getChecked()){

                list.add(new RewardCashoutBody(year, achievementLevel.getAmount()));
            }
        }

        // With nothing selected, a snackbar explains why and no request is sent.
        if (list.size()==0){
            String msg = getString(R.string.cashout_screen_select_item);

            Snackbar snackbar = Snackbar.make(btnCashOut, msg, Snackbar.LENGTH_LONG);
            snackbar.show();

            return;
        }

        Call<Object> call3 = service.rewardCashout(list);
        // The call is enqueued through RetryUtil with a CallbackWithRetry that wraps the same
        // call; the overrides below handle the outcome.
        RetryUtil.enqueueWithRetry(call3, new CallbackWithRetry<Object>(call3)
        {
            @Override
            public void onResponse(Call<Object> call2, Response<Object> response2)
            {
                // Retrofit gives a null body for error statuses, so those responses go to
                // onErrorResponse with the HTTP code, and only a non-null body closes the screen.
                if (response2.body() == null){
                    onErrorResponse(response2.code());
                    return;
                }

                //on success
                finish();
            }

            @Override
            public void onFailure(Call<Object> call2, Throwable t)
            {
                // Timeouts get their own message and any other failure shows the generic error;
                // the screen stays open with its selections intact.
                if (t instanceof SocketTimeoutException){
                    Snackbar.make(toolbar, getString(R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

}
