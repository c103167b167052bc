// Stand-in for Google Fit's DataPoint: the values of one data type over a time interval.
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final long startMillis;
    private final long endMillis;
    private final Value[] values;

    /**
     * A point of this type from startMillis to endMillis, with one value per field of the type,
     * in the type's field order.
     */
    public DataPoint(DataType dataType, long startMillis, long endMillis, Number... values) {
        List<Field> fields = dataType.getFields();
        if (values.length != fields.size()) {
            throw new IllegalArgumentException(dataType.getName() + " needs " + fields.size()
                    + " values, got " + values.length);
        }
        if (endMillis < startMillis) {
            throw new IllegalArgumentException("end time is before start time");
        }
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.values = new Value[values.length];
        for (int i = 0; i < values.length; i++) {
            this.values[i] = new Value(fields.get(i).getFormat(), values[i]);
        }
    }

    public DataType getDataType() {
        return dataType;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The value of one of the type's fields; other fields throw IllegalArgumentException. */
    public Value getValue(Field field) {
        int index = dataType.getFields().indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field.getName() + " is not a field of "
                    + dataType.getName());
        }
        return values[index];
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("DataPoint{").append(dataType.getName());
        for (int i = 0; i < values.length; i++) {
            text.append(' ').append(dataType.getFields().get(i).getName()).append('=')
                    .append(values[i]);
        }
        return text.append(" @").append(startMillis).append('-').append(endMillis).append('}')
                .toString();
    }
}
