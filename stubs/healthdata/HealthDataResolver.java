package healthdata;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.parcel.AndCriteria;
import app.parcel.KeyValueCriteria;
import errors.ServiceException;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the Samsung Health SDK's resolver (Samsung Health is not served): builds read and
 * aggregate requests and sends them to the health service through its DataResolver binder; the
 * service (HealthService) does the filtering, sorting and aggregating.
 */
public class HealthDataResolver {
    private final HealthDataStore store;
    private final Handler handler;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
        this.handler = handler;
    }

    public PendingResult<ReadResult> read(ReadRequest request) {
        return send(request);
    }

    public PendingResult<AggregateResult> aggregate(AggregateRequest request) {
        return send(request);
    }

    private <T extends PendingResult.ResultStatus> PendingResult<T> send(ReadRequest request) {
        DataListener<T> listener = new DataListener<>(handler);
        try {
            HealthDataStore.getHealthInterface(store).getDataResolver().readData(request.dataType, listener, request);
        } catch (RemoteException e) {
            throw new ServiceException(ExceptionHelper.describe(e));
        }
        return listener;
    }

    public enum SortOrder {
        ASC,
        DESC
    }

    /** Which records of one data type to read: local time range, filter, sort and the properties to return. */
    public static class ReadRequest implements Parcelable {
        String dataType;
        String[] properties;
        String timeProperty;
        String offsetProperty;
        long startTime;
        long endTime;
        Filter filter;
        String sortProperty;
        SortOrder sortOrder;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(dataType);
            out.writeStringArray(properties);
            out.writeString(timeProperty);
            out.writeString(offsetProperty);
            out.writeLong(startTime);
            out.writeLong(endTime);
            out.writeParcelable(filter, flags);
            out.writeString(sortProperty);
            out.writeString(sortOrder == null ? null : sortOrder.name());
        }

        /** Builds a request; an aggregate's builder adds its functions and time group. */
        @SuppressWarnings("unchecked")
        public static class Builder<R extends ReadRequest, B extends Builder<R, B>> {
            final R request;

            public Builder() {
                this((R) new ReadRequest());
            }

            Builder(R request) {
                this.request = request;
            }

            public B setDataType(String dataType) {
                request.dataType = dataType;
                return (B) this;
            }

            public B setProperties(String[] properties) {
                request.properties = properties;
                return (B) this;
            }

            /** Records whose time property, shifted by their offset property, lies in [start, end]. */
            public B setLocalTimeRange(String timeProperty, String offsetProperty, long start, long end) {
                request.timeProperty = timeProperty;
                request.offsetProperty = offsetProperty;
                request.startTime = start;
                request.endTime = end;
                return (B) this;
            }

            public B setFilter(Filter filter) {
                request.filter = filter;
                return (B) this;
            }

            public B setSort(String property, SortOrder order) {
                request.sortProperty = property;
                request.sortOrder = order;
                return (B) this;
            }

            public R build() {
                return request;
            }
        }
    }

    /** A read whose rows are aggregates per time group: each alias holds a function of a property. */
    public static class AggregateRequest extends ReadRequest {
        final Map<String, Pair<AggregateFunction, String>> functions = new LinkedHashMap<>();
        TimeGroupUnit groupUnit;
        int groupAmount;
        String groupTimeProperty;
        String groupOffsetProperty;
        String groupAlias;

        public enum AggregateFunction {
            SUM,
            AVG
        }

        public enum TimeGroupUnit {
            DAILY
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(functions.size());
            for (Map.Entry<String, Pair<AggregateFunction, String>> function : functions.entrySet()) {
                out.writeString(function.getKey());
                out.writeString(function.getValue().getFirst().name());
                out.writeString(function.getValue().getSecond());
            }
            out.writeString(groupUnit == null ? null : groupUnit.name());
            out.writeInt(groupAmount);
            out.writeString(groupTimeProperty);
            out.writeString(groupOffsetProperty);
            out.writeString(groupAlias);
        }

        public static class Builder extends ReadRequest.Builder<AggregateRequest, Builder> {
            public Builder() {
                super(new AggregateRequest());
            }

            public Builder addFunction(AggregateFunction function, String property, String alias) {
                request.functions.put(alias, new Pair<>(function, property));
                return this;
            }

            /** Groups the records by every `amount` units of their local time property; the alias holds the group's day. */
            public Builder setTimeGroup(TimeGroupUnit unit, int amount, String timeProperty, String offsetProperty, String alias) {
                request.groupUnit = unit;
                request.groupAmount = amount;
                request.groupTimeProperty = timeProperty;
                request.groupOffsetProperty = offsetProperty;
                request.groupAlias = alias;
                return this;
            }
        }
    }

    /** The rows that a read returned; closing releases them. */
    public static class ReadResult extends PendingResult.ResultStatus implements Iterable<HealthData> {
        private final List<HealthData> rows;

        ReadResult(List<HealthData> rows) {
            super(1, 0);
            this.rows = new ArrayList<>(rows);
        }

        @Override
        public Iterator<HealthData> iterator() {
            return rows.iterator();
        }

        public void close() {
            rows.clear();
        }
    }

    /** The rows that an aggregate returned, one per time group. */
    public static class AggregateResult extends ReadResult {
        AggregateResult(List<HealthData> rows) {
            super(rows);
        }
    }

    /**
     * A condition on a record's properties. Its kinds are the app.parcel criteria: and() builds an
     * AndCriteria, eq() a KeyValueCriteria; the service keeps the records that it matches.
     */
    public static class Filter implements Parcelable {
        public static final Creator<Filter> CREATOR = new Creator<Filter>() {
            @Override
            public Filter createFromParcel(Parcel in) {
                int start = in.dataPosition();
                Type type = Type.values()[in.readInt()];
                in.setDataPosition(start);
                return type == Type.AND ? new AndCriteria(in) : new KeyValueCriteria(in);
            }

            @Override
            public Filter[] newArray(int size) {
                return new Filter[size];
            }
        };
        protected Type type;
        protected List<Filter> filters = new ArrayList<>();

        public enum Type {
            AND,
            STRING
        }

        public static Filter and(Filter filter, Filter... more) {
            return new AndCriteria(filter, more);
        }

        /** The property's value equals the given one, compared as text. */
        public static Filter eq(String property, Object value) {
            return new KeyValueCriteria(property, String.valueOf(value));
        }

        public static void check(Filter filter) {
            if (filter == null) {
                throw new IllegalArgumentException("filter is null");
            }
        }

        /** Holds when every filter that this one joins holds. */
        public boolean matches(HealthData record) {
            for (Filter filter : filters) {
                if (!filter.matches(record)) {
                    return false;
                }
            }
            return true;
        }

        public void readFromParcel(Parcel in) {
            type = Type.values()[in.readInt()];
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(type.ordinal());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
