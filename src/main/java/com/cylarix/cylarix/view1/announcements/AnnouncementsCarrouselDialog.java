/*
 * Shows the home announcements carousel as a top-anchored dialog that slides and fades in each
 * time it starts. The dialog is built once and kept in mDialog. Building it also starts waiting
 * for the authentication result. Only when that result arrives with data is the looping pager
 * adapter created with the user's entity ID and attached to the pager and its dot indicator; until
 * then the pager has no adapter.
 */
package com.cylarix.cylarix.view1.announcements;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.meritain.CylaRix.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class AnnouncementsCarrouselDialog extends BaseCylarixDialogFragment {
    AnnouncementsLoopingPagerAdapter adapter;
    LoopingViewPager viewPager;
    SpringDotsIndicator indicatorView;
    CylaRixService service;

    /**
     * Resolved from Koin on the first getValue call, which happens when the pager is initialised.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reusing an existing mDialog keeps the same views and adapter instead of inflating the
        // layout and observing again.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);

            mDialog.setContentView(R.layout.view1_dialog_announcements_carrousel);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.TOP);

            service = FakeDaggerNetworking.getCylaRixService();

            View view = mDialog.getWindow().getDecorView();

            viewPager = view.findViewById(R.id.viewpager);
            indicatorView = view.findViewById(R.id.indicator);

            updateWidth();
            initPagerView2();
        }
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Moves the window's decor view from 400 pixels above its place down to its place while
        // fading from transparent to opaque over 1000 ms.
        ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(
                getDialog().getWindow().getDecorView(),
                PropertyValuesHolder.ofFloat("translationY", -400, 0f),
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));

        anim1.setDuration(1000);
        anim1.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        System.gc();
    }

    private void initPagerView2() {
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                // Removed on the first delivery, so the adapter is built at most once per
                // observation even if the result changes later.
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                // With a null result the observer is already removed, so the pager stays empty
                // unless initPagerView2 runs again.
                if (authenticateResult == null) return;
                String entityId = authenticateResult.getData().getEntity().getId();

                // The cast requires the host activity to be a BaseCylarixActivity.
                adapter = new AnnouncementsLoopingPagerAdapter((BaseCylarixActivity) getActivity(), getFragmentManager(), true, service, entityId);
                viewPager.setAdapter(adapter);
                indicatorView.setViewPager (viewPager);
            }
        });
    }
}
