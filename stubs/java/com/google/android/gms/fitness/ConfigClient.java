// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the app's Google Fit settings.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {

    ConfigClient() {
    }

    /** Unlinks the app from Google Fit; with no Fit account behind this stand-in it always succeeds. */
    public Task<Void> disableFit() {
        return Tasks.forResult(null);
    }
}
