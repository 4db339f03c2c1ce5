/*
 * Holds the whole V1 session state for Java serialization: the signed-in user, the record queue,
 * two string-keyed maps of image files and records, and nested per-peripheral maps. The getters
 * hand out the live concurrent collections, so callers change them in place and those changes are
 * written out with the object.
 */
package com.belnovel.mobile;

import com.belnovel.mobile.record.Record;

import java.io.File;
import java.io.Serializable;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Everything the V1 session keeps between runs; written whole by SessionDataFileSerializer.
 */
final class SessionData implements Serializable {
    /**
     * A fixed serialVersionUID keeps data written earlier readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final Queue<Record> records = new ConcurrentLinkedQueue<>();
    private final ConcurrentHashMap<String, File> imageQueue = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Record> imageRecordQueue = new ConcurrentHashMap<>();
    /**
     * Nested maps run from peripheral id to string key to string key to value; each stored value
     * must be Serializable or writing the object throws NotSerializableException.
     */
    private final ConcurrentHashMap<Integer, ConcurrentHashMap<String, ConcurrentHashMap<String, Object>>> peripheralData = new ConcurrentHashMap<>();
    private User user;

    Queue<Record> getRecords() {
        return records;
    }

    ConcurrentHashMap<String, File> getImageQueue() {
        return imageQueue;
    }

    ConcurrentHashMap<String, Record> getImageRecordQueue() {
        return imageRecordQueue;
    }

    User getUser() {
        return user;
    }

    void setUser(User user) {
        this.user = user;
    }

    /**
     * An unknown id gives a new empty map, which is not stored until set.
     */
    ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> getDataForBluetoothPeripheralID(int id) {
        // A map already stored under the id is returned live, so edits to it are kept without a
        // set call.
        ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> data = peripheralData.get(id);
        return data != null ? data : new ConcurrentHashMap<>();
    }

    void setDataForBluetoothPeripheral(int id, ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> data) {
        peripheralData.put(id, data);
    }
}
