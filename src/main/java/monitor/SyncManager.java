/*
 * Forwards change notifications from the health data store's watcher to a function the caller
 * gives, with one call per matching observed type. A caller first sets the types with observe.
 * Then subscribe drops any earlier registration, builds a fresh observer and registers it once per
 * type with the store's watcher, and stop unregisters that observer. The observer matches against
 * the types list as it is when a notification arrives, while registration uses the list as it
 * stood when subscribe ran.
 */
package monitor;

import android.os.RemoteException;

import com.garlerex.connector.sdk.logger.Logger;

import datatypes.DataType;
import healthdata.DataObserver;
import healthdata.DataWatcher;
import healthdata.HealthDataStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Watches Samsung Health for changed records of the observed types, through the service's data
 * watcher, and hands each changed type to the subscriber.
 */
public final class SyncManager {
    private final HealthDataStore store;
    /**
     * observe copies the caller's elements in, so later changes to the caller's list do not reach
     * this one.
     */
    private final List<DataType> types = new ArrayList<>();
    private DataObserver observer;
    private DataWatcher watcher;

    public SyncManager(HealthDataStore store) {
        this.store = store;
    }

    public final SyncManager observe(List<? extends DataType> types) {
        this.types.clear();
        this.types.addAll(types);
        return this;
    }

    public final void subscribe(final Function1<? super DataType, Unit> subscriber) {
        // Must run before the new observer is assigned: stop unregisters through this.observer,
        // which at this point is still the previous one.
        stop();
        this.observer = new DataObserver() {
            @Override
            public void onChange(String dataType) {
                // A type listed twice makes the subscriber run twice for one change.
                for (DataType type : types) {
                    if (type.getDataType().equals(dataType)) {
                        subscriber.invoke(type);
                    }
                }
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        };
        try {
            this.watcher = HealthDataStore.getHealthInterface(this.store).getDataWatcher();
            for (DataType type : this.types) {
                this.watcher.registerWatcher("SyncManager", type.getDataType(), this.observer);
            }
        } catch (RemoteException e) {
            Logger.error("SyncManager", e.getMessage(), e);
        }
    }

    /** Stops watching, through the watcher it registered with (the store may be disconnected by now). */
    public final void stop() {
        if (this.watcher == null) {
            return;
        }
        try {
            this.watcher.unregisterWatcher("SyncManager", this.observer);
        } catch (RemoteException e) {
            Logger.error("SyncManager", e.getMessage(), e);
        }
        this.watcher = null;
    }
}
