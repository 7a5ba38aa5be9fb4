/*
 * A Kotlin function object that a reader calls with measurements. It hands them to the resolver's
 * syncer as an epoch upload, tagged with the sync type given at construction.
 */
package shealth2;

import app.garlerex.upload.UploadClient;
import app.measurement.Measurement;

import datatypes.DataType;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shealth.SHealthDataResolver;

/** Uploads the epoch values that the reader read for one type and range. */
public final class ReadCallback extends Lambda<Unit> implements Function1<List<Measurement>, Unit> {
    private final SHealthDataResolver resolver;
    private final DataType type;
    private final UploadClient.SyncType syncSource;

    public ReadCallback(SHealthDataResolver resolver, DataType type, Date startDate, Date endDate, UploadClient.SyncType syncSource) {
        super(1);
        this.resolver = resolver;
        this.type = type;
        this.syncSource = syncSource;
    }

    @Override
    public Unit invoke(List<Measurement> values) {
        // The syncer is looked up on each call rather than stored, so it is whatever the resolver
        // returns at that moment.
        this.resolver.getSyncer().uploadEpoch(this.type, values, this.syncSource, null);
        return Unit.INSTANCE;
    }
}
