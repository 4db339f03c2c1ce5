package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

/**
 * Told on the callback executor about each record the session submitted or failed to submit.
 */
public interface SessionListener {
    void didSubmitRecord(Record record);

    void didFailToSubmitRecord(Record record, Error error);
}
