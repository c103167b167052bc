// Stand-in for Google Fit's HistoryClient: answers reads from LocalFitnessStore. Raw reads give
// the stored points; aggregates sum steps, calories and distance, summarise weight (average,
// max, min) and total each activity's segments (duration in ms, count), per bucket when the
// request has buckets. The account must have granted the read scope of every type read.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Reads the request; the task is already complete (failed without the needed scopes). */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataType> types = new ArrayList<>(request.getDataTypes());
        types.addAll(request.getAggregatedDataTypes());
        Set<String> granted = account.getGrantedScopes();
        for (DataType type : types) {
            if (!granted.contains(FitnessOptions.scopeFor(type, FitnessOptions.ACCESS_READ))) {
                return Tasks.forException(new ApiException(new Status(
                        CommonStatusCodes.SIGN_IN_REQUIRED,
                        account.getId() + " has not granted read access to " + type.getName())));
            }
        }

        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            List<DataPoint> points = LocalFitnessStore.query(type.getRawType(), start, end);
            int limit = request.getLimit();
            if (limit > 0 && points.size() > limit) {
                // the newest points are kept
                points = points.subList(points.size() - limit, points.size());
            }
            dataSets.add(new DataSet(type, points));
        }

        List<Bucket> buckets = new ArrayList<>();
        long bucketMillis = request.getBucketDuration(TimeUnit.MILLISECONDS);
        if (bucketMillis > 0) {
            for (long bucketStart = start; bucketStart < end; bucketStart += bucketMillis) {
                long bucketEnd = Math.min(bucketStart + bucketMillis, end);
                buckets.add(new Bucket(bucketStart, bucketEnd,
                        aggregateAll(request, bucketStart, bucketEnd)));
            }
        } else {
            dataSets.addAll(aggregateAll(request, start, end));
        }
        // Google Fit's HistoryClient completes this task later, after the service answers; here it
        // is done before readData returns.
        return Tasks.forResult(new DataReadResponse(buckets, dataSets));
    }

    private static List<DataSet> aggregateAll(DataReadRequest request, long start, long end) {
        List<DataSet> dataSets = new ArrayList<>();
        List<DataType> inputs = request.getAggregatedDataTypes();
        List<DataType> outputs = request.getAggregatedOutputTypes();
        for (int i = 0; i < inputs.size(); i++) {
            List<DataPoint> points = LocalFitnessStore.query(inputs.get(i).getRawType(), start, end);
            dataSets.add(new DataSet(outputs.get(i), aggregate(outputs.get(i), points, start, end)));
        }
        return dataSets;
    }

    private static List<DataPoint> aggregate(DataType output, List<DataPoint> points, long start,
                                             long end) {
        List<DataPoint> result = new ArrayList<>();
        if (points.isEmpty()) {
            return result;
        }
        if (output == DataType.AGGREGATE_WEIGHT_SUMMARY) {
            float sum = 0f;
            float max = -Float.MAX_VALUE;
            float min = Float.MAX_VALUE;
            for (DataPoint point : points) {
                float weight = point.getValue(Field.FIELD_WEIGHT).asFloat();
                sum += weight;
                max = Math.max(max, weight);
                min = Math.min(min, weight);
            }
            result.add(new DataPoint(output, start, end, sum / points.size(), max, min));
        } else if (output == DataType.AGGREGATE_ACTIVITY_SUMMARY) {
            Map<Integer, long[]> perActivity = new LinkedHashMap<>();
            for (DataPoint point : points) {
                int activity = point.getValue(Field.FIELD_ACTIVITY).asInt();
                long[] totals = perActivity.get(activity);
                if (totals == null) {
                    totals = new long[2];
                    perActivity.put(activity, totals);
                }
                totals[0] += point.getEndTime(TimeUnit.MILLISECONDS)
                        - point.getStartTime(TimeUnit.MILLISECONDS);
                totals[1]++;
            }
            for (Map.Entry<Integer, long[]> entry : perActivity.entrySet()) {
                result.add(new DataPoint(output, start, end, entry.getKey(),
                        (int) entry.getValue()[0], (int) entry.getValue()[1]));
            }
        } else {
            // the summing types: one field, summed in its own format
            Field field = output.getFields().get(0);
            if (field.getFormat() == Field.FORMAT_INT32) {
                int sum = 0;
                for (DataPoint point : points) {
                    sum += point.getValue(field).asInt();
                }
                result.add(new DataPoint(output, start, end, sum));
            } else {
                float sum = 0f;
                for (DataPoint point : points) {
                    sum += point.getValue(field).asFloat();
                }
                result.add(new DataPoint(output, start, end, sum));
            }
        }
        return result;
    }
}
