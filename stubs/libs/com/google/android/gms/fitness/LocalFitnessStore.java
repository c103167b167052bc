// Stand-in for the Google Fit history service's data: the raw data points of this machine, kept
// in memory. A run or test adds points; HistoryClient reads and aggregates them.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LocalFitnessStore {
    private static final List<DataPoint> points = new ArrayList<>();

    private LocalFitnessStore() {
    }

    /**
     * Adds a point of a raw type (not a summary type), with one value per field of the type:
     * for example add(DataType.TYPE_WEIGHT, t, t, 72.5f) or
     * add(DataType.TYPE_ACTIVITY_SEGMENT, start, end, 7).
     */
    public static synchronized DataPoint add(DataType type, long startMillis, long endMillis,
                                             Number... values) {
        if (type.getRawType() != type) {
            throw new IllegalArgumentException(type.getName() + " is a summary type");
        }
        DataPoint point = new DataPoint(type, startMillis, endMillis, values);
        points.add(point);
        return point;
    }

    /** The points of a type whose start time is in [startMillis, endMillis), oldest first. */
    public static synchronized List<DataPoint> query(DataType type, long startMillis,
                                                     long endMillis) {
        List<DataPoint> found = new ArrayList<>();
        for (DataPoint point : points) {
            long start = point.getStartTime(TimeUnit.MILLISECONDS);
            if (point.getDataType() == type && start >= startMillis && start < endMillis) {
                found.add(point);
            }
        }
        Collections.sort(found, new Comparator<DataPoint>() {
            @Override
            public int compare(DataPoint a, DataPoint b) {
                return Long.compare(a.getStartTime(TimeUnit.MILLISECONDS),
                        b.getStartTime(TimeUnit.MILLISECONDS));
            }
        });
        return found;
    }

    public static synchronized void clear() {
        points.clear();
    }
}
