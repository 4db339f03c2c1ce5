package com.cylarix.cylarix.network1;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Callback handed to RetryUtil.enqueueWithRetry together with its call; the retrying (a re-login
 * and one more send on a 401) is done there. A failure is only logged here: subclasses that need to
 * react override onFailure.
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {

    protected final Call<T> call;

    public CallbackWithRetry(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Timber.d("Call failed: " + call.request().url() + " " + t.getMessage());
    }
}
