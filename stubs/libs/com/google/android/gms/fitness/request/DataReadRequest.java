// Stand-in for Google Fit's DataReadRequest: what to read (raw types, aggregated types and
// their buckets) over which time range, built with its Builder.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> readTypes;
    private final List<DataType> aggregateInputs;
    private final List<DataType> aggregateOutputs;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;
    private final int limit;

    private DataReadRequest(Builder builder) {
        readTypes = Collections.unmodifiableList(new ArrayList<>(builder.readTypes));
        aggregateInputs = Collections.unmodifiableList(new ArrayList<>(builder.aggregateInputs));
        aggregateOutputs = Collections.unmodifiableList(new ArrayList<>(builder.aggregateOutputs));
        bucketMillis = builder.bucketMillis;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        limit = builder.limit;
    }

    /** The types read point by point. */
    public List<DataType> getDataTypes() {
        return readTypes;
    }

    /** The input types of the aggregations, in the order added. */
    public List<DataType> getAggregatedDataTypes() {
        return aggregateInputs;
    }

    /** The output type of each aggregation, in the same order as getAggregatedDataTypes. */
    public List<DataType> getAggregatedOutputTypes() {
        return aggregateOutputs;
    }

    /** The bucket length; 0 when aggregates are not bucketed. */
    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The most points read per type; 0 for no limit. */
    public int getLimit() {
        return limit;
    }

    public static final class Builder {
        private final List<DataType> readTypes = new ArrayList<>();
        private final List<DataType> aggregateInputs = new ArrayList<>();
        private final List<DataType> aggregateOutputs = new ArrayList<>();
        private long bucketMillis;
        private long startMillis;
        private long endMillis;
        private int limit;

        public Builder read(DataType dataType) {
            readTypes.add(dataType);
            return this;
        }

        /**
         * Aggregates the points of inputType into points of outputType, which must be made of
         * the same raw type (like TYPE_WEIGHT and AGGREGATE_WEIGHT_SUMMARY).
         */
        public Builder aggregate(DataType inputType, DataType outputType) {
            if (inputType.getRawType() != outputType.getRawType()) {
                throw new IllegalArgumentException(outputType.getName()
                        + " is not an aggregate of " + inputType.getName());
            }
            aggregateInputs.add(inputType);
            aggregateOutputs.add(outputType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            if (duration <= 0) {
                throw new IllegalArgumentException("bucket duration must be positive");
            }
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        /** The range is from start (included) to end (excluded). */
        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder setLimit(int limit) {
            if (limit <= 0) {
                throw new IllegalArgumentException("limit must be positive");
            }
            this.limit = limit;
            return this;
        }

        public DataReadRequest build() {
            if (readTypes.isEmpty() && aggregateInputs.isEmpty()) {
                throw new IllegalStateException("nothing to read or aggregate");
            }
            if (endMillis <= startMillis) {
                throw new IllegalStateException("a valid time range is required");
            }
            return new DataReadRequest(this);
        }
    }
}
