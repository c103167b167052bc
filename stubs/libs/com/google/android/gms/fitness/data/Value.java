// Stand-in for Google Fit's Value: one field's value in the field's format.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private final Number number;

    Value(int format, Number number) {
        this.format = format;
        this.number = number;
    }

    public int getFormat() {
        return format;
    }

    /** The value of an int field; other fields throw IllegalStateException. */
    public int asInt() {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return number.intValue();
    }

    /** The value of a float field; other fields throw IllegalStateException. */
    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return number.floatValue();
    }

    @Override
    public String toString() {
        return format == Field.FORMAT_INT32 ? String.valueOf(number.intValue())
                : String.valueOf(number.floatValue());
    }
}
