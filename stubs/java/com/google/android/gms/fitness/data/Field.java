// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): a named field of a data point.
package com.google.android.gms.fitness.data;

/**
 * This stub keeps only a name and compares by identity, while Google Fit's Field also has a format
 * and compares by value.
 */
public final class Field {

    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_DURATION = new Field("duration");
    public static final Field FIELD_CALORIES = new Field("calories");
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_AVERAGE = new Field("average");
    public static final Field FIELD_MAX = new Field("max");
    public static final Field FIELD_MIN = new Field("min");
    public static final Field FIELD_NUTRIENTS = new Field("nutrients");
    public static final Field FIELD_MEAL_TYPE = new Field("meal_type");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
