/*
 * Uploads one stored record as a WorkManager job. The "activityId" input selects the record from
 * storage, the record's kind picks one of three V1ApiService endpoints, and the synchronously
 * executed response is handed to SessionQueue.onRecordResponse. A missing component or record ends
 * the job as a failure. A false answer from the queue, or any exception thrown along the way,
 * yields a retry.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Record;

import retrofit2.Call;

@SuppressWarnings({"ConstantConditions"})
public final class RecordWorker extends Worker {

    private final AppComponent appComponent;

    public RecordWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        appComponent = BelnovelMobile.getInstance(context).getAppComponent();
    }

    @SuppressWarnings("WeakerAccess")
    public RecordWorker(@NonNull Context appContext, @NonNull WorkerParameters params, AppComponent appComponent) {
        super(appContext, params);
        this.appComponent = appComponent;
    }

    @NonNull
    @Override
    public Result doWork() {
        // The context constructor takes the component from the BelnovelMobile instance. A null
        // component means setup has not run, which a retry would not change, so the job fails
        // outright.
        if (appComponent == null) {
            BelnovelLog.w("Must call BelnovelMobile#initialize(context) before executing this worker");
            return Result.failure();
        }
        User currentUser = appComponent.getAuthManager().getCurrentUser();
        Record record = appComponent.getAppStorage().getRecord(getInputData().getString("activityId"));

        if (record == null) {
            BelnovelLog.w("Failed to fetch record from storage");
            return Result.failure();
        }
        Call<SingleRecordResponse> call;
        try {
            // Routing: Routine records, and S Health records flagged as updated, go to PUT by
            // activity id. Other records that have a record id go to PUT by record id. The rest
            // are new and go to POST without an id.
            if (record.getRecordType() == Record.RecordType.Routine || (record.isSHealthRecord() && record.getExtra("shealth_is_updated") != null)) {
                // Routine records and updated S Health records are sent by activity id
                record.getExtras().remove("shealth_is_updated");
                // The flag is removed before the request is built, so the request is made from the
                // record without it. The removal changes the fetched record object itself.
                call = appComponent.getV1ApiService().putRecordByActivityId(
                        currentUser.getOrganizationID(),
                        currentUser.getBelnovelUserID(),
                        record.getRecordType().getTypeName(),
                        record.getActivityID(),
                        new SingleRecordRequest(currentUser.getAccessToken(), record),
                        currentUser.getAccessToken());
            } else if (record.getRecordID() != null) {
                // A record id means the server already holds this record, so it is updated in
                // place rather than created again.
                call = appComponent.getV1ApiService().putRecord(
                        currentUser.getOrganizationID(),
                        currentUser.getBelnovelUserID(),
                        record.getRecordType().getTypeName(),
                        record.getRecordID(),
                        new SingleRecordRequest(currentUser.getAccessToken(), record),
                        currentUser.getAccessToken());
            } else {
                call = appComponent.getV1ApiService().postRecord(
                        currentUser.getOrganizationID(),
                        currentUser.getBelnovelUserID(),
                        record.getRecordType().getTypeName(),
                        new SingleRecordRequest(currentUser.getAccessToken(), record),
                        currentUser.getAccessToken());
            }

            SessionQueue sessionQueue = appComponent.getSessionQueue();
            // The queue judges the server's answer; only a false result from it triggers a retry,
            // and otherwise the job succeeds.
            if (!sessionQueue.onRecordResponse(record, call.execute())) {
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
