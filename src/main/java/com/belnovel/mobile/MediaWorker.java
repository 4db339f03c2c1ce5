/*
 * Uploads one queued image as a WorkManager job. The "activityId" input selects a record from
 * storage's image record queue, the record's identifier locates the image file, and the file is
 * posted for the current user as multipart form part "media" through V1ApiService.postImage. The
 * executed response goes to SessionQueue.onMediaResponse. A false result from it, like any thrown
 * exception, makes WorkManager retry, while a missing record or file ends the job as a failure
 * with no retry.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Record;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class MediaWorker extends Worker {

    private final AppComponent appComponent;

    public MediaWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // WorkManager calls this constructor, so dependencies come from the BelnovelMobile
        // singleton.
        appComponent = BelnovelMobile.getInstance(context).getAppComponent();

    }

    /**
     * Takes the component directly instead of from the BelnovelMobile singleton, so a caller can
     * supply its own.
     */
    @SuppressWarnings("unused")
    public MediaWorker(@NonNull Context appContext, @NonNull WorkerParameters params, AppComponent appComponent) {
        super(appContext, params);
        this.appComponent = appComponent;
    }

    @NonNull
    @Override
    public Result doWork() {
        // currentUser is dereferenced only inside the try block below, so a null user ends in a
        // retry rather than an uncaught exception.
        User currentUser = appComponent.getAuthManager().getCurrentUser();
        Record record = appComponent.getAppStorage().getImageRecordQueue().get(getInputData().getString("activityId"));

        if (record == null) {
            BelnovelLog.w("Failed to fetch record from storage");
            return Result.failure();
        }

        File image = appComponent.getAppStorage().getImage(record.getIdentifier());

        if (image == null) {
            return Result.failure();
        }
        try {
            final RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), image);

            final MultipartBody.Part body =
                    MultipartBody.Part.createFormData("media", image.getName(), requestFile);

            Call<MediaResponse> call = appComponent.getV1ApiService().postImage(
                    currentUser.getOrganizationID(),
                    currentUser.getBelnovelUserID(),
                    record.getRecordType().getTypeName(),
                    record.getRecordID(),
                    body,
                    currentUser.getAccessToken(),
                    currentUser.getAccessToken()
            );
            SessionQueue sessionQueue = appComponent.getSessionQueue();
            // call.execute() runs the request synchronously on the worker thread, and the queue
            // decides from the response whether the upload counts as done.
            if (!sessionQueue.onMediaResponse(record, call.execute())) {
                BelnovelLog.i("Retrying");
                return Result.retry();
            }

        } catch (Exception e) {
            BelnovelLog.w(e.getMessage());
            BelnovelLog.i("Retrying");
            return Result.retry();
        }

        return Result.success();
    }
}
