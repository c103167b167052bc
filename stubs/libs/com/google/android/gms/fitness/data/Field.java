// Stand-in for Google Fit's Field: a named value of a data type, held as an int or a float.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final int FORMAT_INT32 = 1;
    public static final int FORMAT_FLOAT = 2;

    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT32);
    public static final Field FIELD_CALORIES = new Field("calories", FORMAT_FLOAT);
    /** Metres. */
    public static final Field FIELD_DISTANCE = new Field("distance", FORMAT_FLOAT);
    /** Kilograms. */
    public static final Field FIELD_WEIGHT = new Field("weight", FORMAT_FLOAT);
    /** An activity code, such as 7 for walking. */
    public static final Field FIELD_ACTIVITY = new Field("activity", FORMAT_INT32);
    /** Milliseconds. */
    public static final Field FIELD_DURATION = new Field("duration", FORMAT_INT32);
    public static final Field FIELD_NUM_SEGMENTS = new Field("num_segments", FORMAT_INT32);
    public static final Field FIELD_AVERAGE = new Field("average", FORMAT_FLOAT);
    public static final Field FIELD_MAX = new Field("max", FORMAT_FLOAT);
    public static final Field FIELD_MIN = new Field("min", FORMAT_FLOAT);

    private final String name;
    private final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return name + (format == FORMAT_INT32 ? "(i)" : "(f)");
    }
}
