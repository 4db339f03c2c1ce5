/*
 * Response body for a multi-record submission: one list per record type under the same JSON keys
 * MultiRecordRequest uses, plus an "errors" list of ErrorResponse entries. Gson fills it through
 * the annotated fields, and the constructor lets code build one directly. The getters return the
 * stored lists as they are, so a list not present in the body reads as null rather than empty.
 */
package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnovel.mobile.record.Biometrics;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Fitness;
import com.belnovel.mobile.record.Intraday;
import com.belnovel.mobile.record.Nutrition;
import com.belnovel.mobile.record.Routine;
import com.belnovel.mobile.record.Sleep;
import com.belnovel.mobile.record.Weight;

import java.util.List;

final class MultiRecordResponse {
    /**
     * Stores each list by reference, taking the arguments in this order: biometrics, routine,
     * fitness, diabetes, nutrition, sleep, weight, intraday, errors.
     */
    public MultiRecordResponse(List<Biometrics> biometrics, List<Routine> routine, List<Fitness> fitness, List<Diabetes> diabetes, List<Nutrition> nutrition, List<Sleep> sleep, List<Weight> weight, List<Intraday> intraday, List<ErrorResponse> errors) {
        this.biometrics = biometrics;
        this.routine = routine;
        this.fitness = fitness;
        this.diabetes = diabetes;
        this.nutrition = nutrition;
        this.sleep = sleep;
        this.weight = weight;
        this.intraday = intraday;
        this.errors = errors;
    }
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
    /**
     * Holds ErrorResponse entries as one flat list; nothing in this class links an error to a
     * particular record list.
     */
    @Expose
    @SerializedName("errors")
    private List<ErrorResponse> errors;

    /**
     * No getter here creates a list on demand, so callers must handle null for every type as well
     * as for errors.
     */
    public List<Biometrics> getBiometrics() {
        return biometrics;
    }

    public List<Diabetes> getDiabetes() {
        return diabetes;
    }

    public List<ErrorResponse> getErrors() {
        return errors;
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


}
