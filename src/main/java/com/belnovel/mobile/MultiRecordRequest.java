/*
 * Request body that batches records of several kinds into one call, with one JSON list per record
 * type under keys such as "biometrics" or "sleep". addRecord routes each record by getRecordType()
 * into the matching list and creates that list on first use, so a type with no records keeps a
 * null list. Third-party records and unlisted types are left out and reported as false. The access
 * token goes to the AuthorizedRequest base, and the getters return the live lists, or null, as
 * built.
 */
package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Fitness;
import com.belnovel.mobile.record.Intraday;
import com.belnovel.mobile.record.Nutrition;
import com.belnovel.mobile.record.Record;
import com.belnovel.mobile.record.Routine;
import com.belnovel.mobile.record.Sleep;
import com.belnovel.mobile.record.Weight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unused")
class MultiRecordRequest extends AuthorizedRequest {
    /**
     * All eight lists start null and are filled only by addRecord. Gson reads them through these
     * keys.
     */
    @Expose
    @SerializedName("biometrics")
    private List<Biometrics> biometrics;
    @Expose
    @SerializedName("routine")
    private List<Routine> routine;
    @Expose
    @SerializedName("fitness")
    private List<Fitness> fitness;
    @Expose
    @SerializedName("diabetes")
    private List<Diabetes> diabetes;
    @Expose
    @SerializedName("nutrition")
    private List<Nutrition> nutrition;
    @Expose
    @SerializedName("sleep")
    private List<Sleep> sleep;
    @Expose
    @SerializedName("weight")
    private List<Weight> weight;
    @Expose
    @SerializedName("intraday")
    private List<Intraday> intraday;

    public MultiRecordRequest(String accessToken) {
        super(accessToken);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean addRecord(Record record) {
        // Locking on this serializes concurrent addRecord calls, so two threads cannot both see a
        // list as null and create it twice, or add to the same ArrayList at once. The getters take
        // no lock.
        synchronized (this) {
            // The declared type picks the list, and the cast that follows requires the record to
            // be an instance of the matching class. For example, a record whose type says Sleep
            // but whose class is not Sleep throws ClassCastException.
            switch (record.getRecordType()) {
                case Biometrics:
                    if (biometrics == null)
                        biometrics = new ArrayList<>();
                    return biometrics.add((Biometrics) record);
                case Routine:
                    if (routine == null)
                        routine = new ArrayList<>();
                    return routine.add((Routine) record);
                case Fitness:
                    if (fitness == null)
                        fitness = new ArrayList<>();
                    return fitness.add((Fitness) record);
                case Diabetes:
                    if (diabetes == null)
                        diabetes = new ArrayList<>();
                    return diabetes.add((Diabetes) record);
                case Nutrition:
                    if (nutrition == null)
                        nutrition = new ArrayList<>();
                    return nutrition.add((Nutrition) record);
                case Sleep:
                    if (sleep == null)
                        sleep = new ArrayList<>();
                    return sleep.add((Sleep) record);
                case Weight:
                    if (weight == null)
                        weight = new ArrayList<>();
                    return weight.add((Weight) record);
                case Intraday:
                    if (intraday == null)
                        intraday = new ArrayList<>();
                    return intraday.add((Intraday) record);
                // Third-party records are not part of this request, so they are skipped, and false
                // tells the caller nothing was added.
                case THIRD_PARTY:
                    BelnovelLog.d("Record is a third party type and will not be sent to the inform api");
                    return false;
                // Any RecordType constant not named above ends up here and is dropped with a
                // warning.
                default:
                    BelnovelLog.w("Record does not have a record type");
                    return false;
            }
        }
    }

    /**
     * Not locked as a whole: each record takes the lock separately, and the per-record false
     * results from addRecord are discarded.
     */
    public void addRecords(Collection<Record> records) {
        for (Record record : records)
            addRecord(record);
    }

    /**
     * Each getter returns the list object itself, so a caller's changes reach the request, and a
     * type that was never added returns null.
     */
    public List<Biometrics> getBiometrics() {
        return biometrics;
    }

    public List<Diabetes> getDiabetes() {
        return diabetes;
    }

    public List<Fitness> getFitness() {
        return fitness;
    }

    public List<Intraday> getIntraday() {
        return intraday;
    }

    public List<Nutrition> getNutrition() {
        return nutrition;
    }

    public List<Routine> getRoutine() {
        return routine;
    }

    public List<Sleep> getSleep() {
        return sleep;
    }

    public List<Weight> getWeight() {
        return weight;
    }

    /**
     * Prints only the non-null lists, each prefixed by ", ". With nothing added the result is
     * "MultiRecordRequest{}", and with one sleep record r it is "MultiRecordRequest{, sleep=[r]}".
     */
    public String toString() {
        StringBuilder data = new StringBuilder("MultiRecordRequest{");

        if (biometrics != null) {
            data.append(", biometrics=")
                    .append(Arrays.toString(biometrics.toArray()));
        }

        if (routine != null) {
            data.append(", routine=")
                    .append(Arrays.toString(routine.toArray()));
        }

        if (fitness != null) {
            data.append(", fitness=")
                    .append(Arrays.toString(fitness.toArray()));
        }

        if (diabetes != null) {
            data.append(", diabetes=")
                    .append(Arrays.toString(diabetes.toArray()));
        }
        if (nutrition != null) {
            data.append(", nutrition=")
                    .append(Arrays.toString(nutrition.toArray()));
        }

        if (sleep != null) {
            data.append(", sleep=")
                    .append(Arrays.toString(sleep.toArray()));
        }

        if (weight != null) {
            data.append(", weight=")
                    .append(Arrays.toString(weight.toArray()));
        }

        if (intraday != null) {
            data.append(", intraday=")
                    .append(Arrays.toString(intraday.toArray()));
        }

        data.append('}');
        return data.toString();
    }
}
