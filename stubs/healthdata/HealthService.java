/*
 * Keeps records by data type and permission answers in memory in one shared instance, and answers
 * the resolver, watcher and device binders from them. A writeData call copies each record, stamps
 * a missing create_time with the current time, then tells the observers registered for that type.
 * A read keeps the records whose time plus offset lies in the inclusive range and that the filter
 * matches. It then either groups them into UTC blocks of groupAmount days, summing or averaging
 * each alias, or copies out the requested properties, and sorts the rows in both cases. The other
 * service calls throw UnsupportedOperationException.
 */
package healthdata;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import healthdata.HealthDataResolver.AggregateRequest;
import healthdata.HealthDataResolver.AggregateRequest.AggregateFunction;
import healthdata.HealthDataResolver.AggregateResult;
import healthdata.HealthDataResolver.ReadRequest;
import healthdata.HealthDataResolver.ReadResult;
import healthdata.HealthDataResolver.SortOrder;
import healthdata.HealthPermissionManager.PermissionKey;
import kotlin.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in of the Samsung Health service (the app and its service are not served): holds records
 * by data type and the user's permission answers in memory, filled by the start's calls file and by
 * tests, and answers the SDK stand-in through the first commit's binder interfaces. Records are
 * stored through writeData, which stamps a missing create_time and tells the watchers.
 */
public final class HealthService extends HealthInterface.HealthInterfaceStub {
    public static final HealthService INSTANCE = new HealthService();
    public final Map<String, List<HealthData>> records = new HashMap<>();
    public final Map<PermissionKey, Boolean> permissions = new HashMap<>();
    private final Map<String, List<DataObserver>> observers = new HashMap<>();

    private final DataResolver resolver = new DataResolver.DataResolverStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void readData(String request, DataListener listener, ReadRequest readRequest) {
            listener.onReceive(read(readRequest));
        }

        @Override
        public void writeData(String request, DataListener listener, WriteRequest writeRequest) {
            write(writeRequest);
            for (DataObserver observer : observers.getOrDefault(writeRequest.dataType, Collections.emptyList())) {
                observer.onChange(writeRequest.dataType);
            }
        }

        @Override
        public ParcelFileDescriptor openFile(String requestId, String userId, String deviceId) {
            throw new UnsupportedOperationException("openFile");
        }
    };

    private final DataWatcher watcher = new DataWatcher.DataWatcherStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void registerWatcher(String clientId, String dataName, DataObserver observer) {
            observers.computeIfAbsent(dataName, name -> new ArrayList<>()).add(observer);
        }

        @Override
        public void unregisterWatcher(String clientId, DataObserver observer) {
            for (List<DataObserver> list : observers.values()) {
                list.remove(observer);
            }
        }
    };

    /** The one device that the service knows: the phone it runs on. */
    private final DeviceManager devices = new DeviceManager.DeviceManagerStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public List<DeviceInfo> getDevices() {
            return Collections.singletonList(new DeviceInfo(Build.DEVICE, Build.MODEL, Build.MANUFACTURER, Build.MODEL, 0, Build.TYPE, 360001));
        }
    };

    private HealthService() {
    }

    private synchronized void write(WriteRequest request) {
        for (HealthData record : request.records) {
            HealthData stored = new HealthData(record.values);
            stored.values.putIfAbsent("create_time", System.currentTimeMillis());
            records.computeIfAbsent(request.dataType, type -> new ArrayList<>()).add(stored);
        }
    }

    private static long localTime(HealthData record, String timeProperty, String offsetProperty) {
        return record.getLong(timeProperty) + (offsetProperty == null ? 0 : record.getLong(offsetProperty));
    }

    /** The records of the request's type in its local time range that its filter keeps, sorted; an aggregate's rows per group. */
    private synchronized ReadResult read(ReadRequest request) {
        List<HealthData> rows = new ArrayList<>();
        for (HealthData record : records.getOrDefault(request.dataType, Collections.emptyList())) {
            long time = localTime(record, request.timeProperty, request.offsetProperty);
            if ((request.timeProperty == null || record.get(request.timeProperty) != null && time >= request.startTime && time <= request.endTime)
                    && (request.filter == null || request.filter.matches(record))) {
                rows.add(record);
            }
        }
        if (request instanceof AggregateRequest) {
            return new AggregateResult(sort(aggregate((AggregateRequest) request, rows), request));
        }
        List<HealthData> result = new ArrayList<>();
        for (HealthData record : sort(rows, request)) {
            Map<String, Object> values = new HashMap<>();
            for (String property : request.properties == null ? record.values.keySet().toArray(new String[0]) : request.properties) {
                if (record.values.containsKey(property)) {
                    values.put(property, record.get(property));
                }
            }
            result.add(new HealthData(values));
        }
        return new ReadResult(result);
    }

    /** One row per time group (the day of its first day, "yyyy-MM-dd"), each alias holding its function over the group. */
    private static List<HealthData> aggregate(AggregateRequest request, List<HealthData> rows) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        long length = TimeUnit.DAYS.toMillis(request.groupAmount);
        Map<String, List<HealthData>> groups = new TreeMap<>();
        for (HealthData row : rows) {
            String group = request.groupUnit == null ? ""
                    : day.format(new Date(Math.floorDiv(localTime(row, request.groupTimeProperty, request.groupOffsetProperty), length) * length));
            groups.computeIfAbsent(group, key -> new ArrayList<>()).add(row);
        }
        List<HealthData> result = new ArrayList<>();
        for (Map.Entry<String, List<HealthData>> group : groups.entrySet()) {
            Map<String, Object> values = new HashMap<>();
            if (request.groupAlias != null) {
                values.put(request.groupAlias, group.getKey());
            }
            for (Map.Entry<String, Pair<AggregateFunction, String>> function : request.functions.entrySet()) {
                double sum = 0;
                int count = 0;
                for (HealthData row : group.getValue()) {
                    if (row.get(function.getValue().getSecond()) != null) {
                        sum += row.getDouble(function.getValue().getSecond());
                        count++;
                    }
                }
                if (count > 0) {
                    values.put(function.getKey(), function.getValue().getFirst() == AggregateFunction.SUM ? sum : sum / count);
                }
            }
            result.add(new HealthData(values));
        }
        return result;
    }

    private static List<HealthData> sort(List<HealthData> rows, ReadRequest request) {
        if (request.sortProperty != null) {
            rows.sort((a, b) -> {
                Object x = a.get(request.sortProperty);
                Object y = b.get(request.sortProperty);
                int order = x instanceof Number && y instanceof Number ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : String.valueOf(x).compareTo(String.valueOf(y));
                return request.sortOrder == SortOrder.DESC ? -order : order;
            });
        }
        return rows;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public DataResolver getDataResolver() {
        return resolver;
    }

    @Override
    public DataWatcher getDataWatcher() {
        return watcher;
    }

    @Override
    public DeviceManager getDeviceManager() {
        return devices;
    }

    @Override
    public Bundle execute(Bundle bundle) {
        throw new UnsupportedOperationException("execute");
    }

    @Override
    public Intent createIntent(String name, DataListener listener, Bundle bundle) {
        throw new UnsupportedOperationException("createIntent");
    }

    @Override
    public Bundle request(String request, Bundle bundle) {
        throw new UnsupportedOperationException("request");
    }

    @Override
    public void subscribe(String name, DataListener listener, long timestamp) {
        throw new UnsupportedOperationException("subscribe");
    }
}
