// Stand-in for Google Fit's DataType: a kind of fitness data, its fields and the permission
// category (activity, body or location) its scopes belong to. The aggregate types that sum
// (steps, calories, distance) are the same objects as their raw types; the summary types name
// the raw type they summarise.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", "activity", null, Field.FIELD_STEPS);
    public static final DataType TYPE_CALORIES_EXPENDED =
            new DataType("com.google.calories.expended", "activity", null, Field.FIELD_CALORIES);
    public static final DataType TYPE_DISTANCE_DELTA =
            new DataType("com.google.distance.delta", "location", null, Field.FIELD_DISTANCE);
    public static final DataType TYPE_WEIGHT =
            new DataType("com.google.weight", "body", null, Field.FIELD_WEIGHT);
    public static final DataType TYPE_ACTIVITY_SEGMENT =
            new DataType("com.google.activity.segment", "activity", null, Field.FIELD_ACTIVITY);

    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED;
    public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;
    public static final DataType AGGREGATE_WEIGHT_SUMMARY =
            new DataType("com.google.weight.summary", "body", TYPE_WEIGHT,
                    Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN);
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY =
            new DataType("com.google.activity.summary", "activity", TYPE_ACTIVITY_SEGMENT,
                    Field.FIELD_ACTIVITY, Field.FIELD_DURATION, Field.FIELD_NUM_SEGMENTS);

    private final String name;
    private final String category;
    private final DataType summarised;
    private final List<Field> fields;

    private DataType(String name, String category, DataType summarised, Field... fields) {
        this.name = name;
        this.category = category;
        this.summarised = summarised;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** "activity", "body" or "location": which permission scopes cover this type. */
    public String getCategory() {
        return category;
    }

    /** The raw type whose points make up this type: itself, or the type a summary summarises. */
    public DataType getRawType() {
        return summarised == null ? this : summarised;
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
