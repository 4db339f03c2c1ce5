// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): a kind of fitness data.
package com.google.android.gms.fitness.data;

/**
 * Each constant here is its own object and equals is not overridden, so same-named types such as
 * TYPE_STEP_COUNT_DELTA and AGGREGATE_STEP_COUNT_DELTA are unequal in this stub. Google Fit's
 * DataType compares by name and fields.
 */
public final class DataType {

    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", null);
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location", null);
    public static final DataType AGGREGATE_MOVE_MINUTES = new DataType("com.google.active_minutes", "activity", null);
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary", "heart_rate", null);
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", null);

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", AGGREGATE_STEP_COUNT_DELTA);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location", AGGREGATE_DISTANCE_DELTA);
    public static final DataType TYPE_MOVE_MINUTES = new DataType("com.google.active_minutes", "activity", AGGREGATE_MOVE_MINUTES);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "heart_rate", AGGREGATE_HEART_RATE_SUMMARY);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", AGGREGATE_CALORIES_EXPENDED);
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "body", null);
    public static final DataType TYPE_NUTRITION = new DataType("com.google.nutrition", "nutrition", null);

    private final String name;
    private final String scopeGroup;
    private final DataType aggregateType;

    private DataType(String name, String scopeGroup, DataType aggregateType) {
        this.name = name;
        this.scopeGroup = scopeGroup;
        this.aggregateType = aggregateType;
    }

    public String getName() {
        return name;
    }

    /** The type a bucketed read of this type returns, or null when it has none. */
    public DataType getAggregateType() {
        return aggregateType;
    }

    /** The OAuth scope that grants this type, for read or for write. */
    public String getScope(boolean write) {
        return "https://www.googleapis.com/auth/fitness." + scopeGroup + (write ? ".write" : ".read");
    }

    @Override
    public String toString() {
        return "DataType{" + name + "}";
    }
}
