package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

/**
 * Receives the outcome of each record handed to a {@link SessionQueue}.
 */
public interface QueueListener {
    void onError(Record record, Throwable t);

    void onRecordProcessed(Record record);
}
