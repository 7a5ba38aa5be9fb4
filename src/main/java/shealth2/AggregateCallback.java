/*
 * A Kotlin function object that a reader calls with aggregated daily values. It passes them to the
 * resolver's syncer as an AGGREGATE upload, tagged with the sync type given at construction.
 */
package shealth2;

import app.garlerex.upload.UploadClient;

import com.garlerex.connector.sdk.model.data.DailyValue;

import data.sync.DataSyncer;
import datatypes.DataType;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shealth.SHealthDataResolver;

/** Uploads the daily values that the reader aggregated for one type and range. */
public final class AggregateCallback extends Lambda<Unit> implements Function1<List<DailyValue>, Unit> {
    private final SHealthDataResolver resolver;
    private final DataType type;
    private final UploadClient.SyncType syncSource;

    public AggregateCallback(SHealthDataResolver resolver, DataType type, Date startDate, Date endDate, UploadClient.SyncType syncSource) {
        // Arity 1 for Kotlin's Lambda base, matching the single-argument invoke.
        super(1);
        this.resolver = resolver;
        this.type = type;
        this.syncSource = syncSource;
    }

    @Override
    public Unit invoke(List<DailyValue> values) {
        this.resolver.getSyncer().uploadDaily(this.type, values, DataSyncer.SyncQuery.AGGREGATE, this.syncSource, null);
        // Returns Unit because Kotlin callers treat this as a function that yields nothing.
        return Unit.INSTANCE;
    }
}
