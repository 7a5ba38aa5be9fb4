/*
 * Turns a health-data integration on and off and reports its devices. connect skips the network
 * request when a stored preference already marks the integration active; otherwise it hands a
 * response handler to the syncer. When the response data is not FALSE, the handler schedules each
 * requested data type, subscribes TypeChangeRunner to the sync manager's changes for those types,
 * calls back and posts device configurations. On FALSE it clears preferences and disconnects. The
 * active flag and connection date live in the shared CachedPreferences.INSTANCE, so isActive,
 * clearPreferences and connectionDate reflect state shared across instances.
 */
package app.shealth2;

import android.content.Context;
import android.os.Build;

import scheduling.SubscriptionResult;

import com.garlerex.connector.sdk.auth.CachedPreferences;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;
import com.garlerex.connector.sdk.network.Source;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.measurement.DeviceType;

import datatypes.DataType;

import data.sync.DataSyncer;

import monitor.SyncManager;

import healthdata.DeviceInfo;
import healthdata.DeviceRepository;
import healthdata.HealthDataStore;

import kotlin.Unit;

import shealth.SHealthService;

import shealth2.ConnectTask;
import shealth2.LogMessageBuilder;
import shealth2.SetDeviceTask;

import kotlin.jvm.functions.Function1;

import dispatch.MainDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SHealthManager {
    /**
     * Shared holder of the connection-date lookup; connectionDate reads through it without needing
     * a manager instance.
     */
    public static final Companion Companion = new Companion(null);
    public final HealthDataStore healthDataStore;
    public final DataSyncer syncer;
    public final SHealthService shealthService;
    public final SyncManager syncManager;

    /**
     * Creates its own SHealthService from the context and a SyncManager over the given store, so
     * the manager, its sync manager and the response handler all act on the same HealthDataStore.
     */
    public SHealthManager(Context context, HealthDataStore healthDataStore, DataSyncer syncer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(healthDataStore, "healthDataStore");
        Intrinsics.checkNotNullParameter(syncer, "syncer");
        this.healthDataStore = healthDataStore;
        this.syncer = syncer;
        this.shealthService = new SHealthService(context);
        this.syncManager = new SyncManager(healthDataStore);
    }

    /**
     * Static accessors like this one let the inner response handler and TypeChangeRunner reach
     * this manager's members.
     */
    public static final void resetPreferences(SHealthManager manager) {
        manager.clearPreferences();
    }

    /**
     * Reports each stored device that has a non-empty custom name and a known group, posting one
     * SetDeviceTask per device to the main dispatcher rather than one batch.
     */
    public static final void sendDeviceConfigurations(SHealthManager manager) {
        HealthDataStore store = manager.healthDataStore;
        Iterable iterable = new DeviceRepository(store).getDevices();
        Intrinsics.checkNotNullExpressionValue(iterable, "devices");
        for (DeviceInfo device : (Iterable<DeviceInfo>) iterable) {
            Intrinsics.checkNotNullExpressionValue(device, "it");
            String customName = device.getCustomName();
            // devices without a custom name are skipped
            if (customName == null || customName.length() == 0) {
                continue;
            }
            // Every configuration carries the same source id; devices are told apart by the
            // DEVICE_IDENTIFIER attribute set below.
            int sourceId = Source.SAMSUNG.getId();
            String name = device.getModel();
            // The model wins when present; with a null model the custom name is used, which the
            // check above guarantees is non-empty, e.g. a null model and custom name "Watch" give
            // the name "Watch".
            if (name == null) {
                name = device.getCustomName();
            }
            Intrinsics.checkNotNullExpressionValue(name, "device.model ?: device.customName");
            SourceDeviceConfiguration configuration = new SourceDeviceConfiguration(sourceId, name);
            // A fresh map is installed so the puts below have somewhere to go; each put still
            // re-reads getAttributes and skips if it is null.
            configuration.setAttributes(new HashMap<>());
            Map<String, String> attributes;
            // the device group decides the reported device type; unknown groups are only logged
            switch (device.getGroup()) {
                case 360001:
                    attributes = configuration.getAttributes();
                    if (attributes != null) {
                        attributes.put(SourceDeviceConfiguration.Attribute.DEVICE_TYPE.getKey(), DeviceType.smartphone.name());
                    }
                    break;
                case 360002:
                    attributes = configuration.getAttributes();
                    if (attributes != null) {
                        attributes.put(SourceDeviceConfiguration.Attribute.DEVICE_TYPE.getKey(), DeviceType.thirdParty.name());
                    }
                    break;
                case 360003:
                    attributes = configuration.getAttributes();
                    if (attributes != null) {
                        attributes.put(SourceDeviceConfiguration.Attribute.DEVICE_TYPE.getKey(), DeviceType.tracker.name());
                    }
                    break;
                // Any other group, for example 360004, is logged with all of the device's fields
                // and then skipped by continue, so no configuration is posted for it.
                default:
                    Logger.warn(LoggingExtensionsKt.simpleNameOf(manager), LogMessageBuilder.of("Unknown Device ->\t\n").append(device.getUuid()).append('\n')
                            .append(device.getCustomName()).append('\n').append(device.getModel()).append('\n')
                            .append(device.getManufacturer()).append('\n').append(device.getGroup()).append('\n')
                            .append(device.getDetails()).toString(), null, 4, null);
                    continue;
            }
            // The remaining attributes are added only for devices whose group matched; a null
            // manufacturer or uuid makes its not-null check throw, which ends the loop and leaves
            // later devices unreported.
            attributes = configuration.getAttributes();
            if (attributes != null) {
                String deviceCustomName = device.getCustomName();
                Intrinsics.checkNotNullExpressionValue(deviceCustomName, "device.customName");
                attributes.put(SourceDeviceConfiguration.Attribute.DEVICE_CUSTOM_NAME.getKey(), deviceCustomName);
            }
            attributes = configuration.getAttributes();
            if (attributes != null) {
                String manufacturer = device.getManufacturer();
                Intrinsics.checkNotNullExpressionValue(manufacturer, "device.manufacturer");
                attributes.put(SourceDeviceConfiguration.Attribute.DEVICE_MANUFACTURER.getKey(), manufacturer);
            }
            attributes = configuration.getAttributes();
            if (attributes != null) {
                String uuid = device.getUuid();
                Intrinsics.checkNotNullExpressionValue(uuid, "device.uuid");
                attributes.put(SourceDeviceConfiguration.Attribute.DEVICE_IDENTIFIER.getKey(), uuid);
            }
            attributes = configuration.getAttributes();
            if (attributes != null) {
                attributes.put(SourceDeviceConfiguration.Attribute.OS_TYPE.getKey(), "Android");
            }
            attributes = configuration.getAttributes();
            if (attributes != null) {
                // The OS version is that of the device running this code, not of the reported
                // device.
                String release = Build.VERSION.RELEASE;
                Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
                attributes.put(SourceDeviceConfiguration.Attribute.OS_VERSION.getKey(), release);
            }
            MainDispatcher.post(new SetDeviceTask(manager, configuration));
        }
    }

    /** The stored connection date, or null. */
    public static final Date connectionDate() {
        return Companion.getLastConnectionDate();
    }

    public static final SyncManager getSyncManager(SHealthManager manager) {
        return manager.syncManager;
    }

    public static final SHealthService getShealthService(SHealthManager manager) {
        return manager.shealthService;
    }

    public static final DataSyncer getSyncer(SHealthManager manager) {
        return manager.syncer;
    }

    /**
     * Removes the active flag and the connection date, so isActive then returns false and
     * connectionDate returns null, and resets the syncer for every DataType value, not only the
     * types last connected.
     */
    public final void clearPreferences() {
        CachedPreferences cachedPreferences = CachedPreferences.INSTANCE;
        cachedPreferences.removePreference("UndgesundConnectorPrefSHealth");
        cachedPreferences.removePreference("GarlerexConnectorPrefSHealthConnectionDate");
        this.syncer.reset(Arrays.asList(DataType.values()));
    }

    /**
     * If the integration is not yet active, the connect request goes through postDataSourceWithRetry. If it
     * is already active, the handler runs at once with TRUE, so types are rescheduled and devices
     * are reported again on every call.
     */
    public final void connect(List<? extends DataType> list, Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
        Intrinsics.checkNotNullParameter(list, "types");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Local handler that captures the types, the callback and this manager; it decides the
        // outcome of a connect attempt from the response data.
        final class ConnectResponseHandler extends Lambda implements Function1 {
            public ConnectResponseHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                GarlerexResponse<Boolean> garlerexResponse = (GarlerexResponse) obj;
                Intrinsics.checkNotNullParameter(garlerexResponse, "response");
                // Only data equal to Boolean.FALSE counts as refused; null data fails this check
                // and takes the success branch below.
                if (Intrinsics.areEqual(garlerexResponse.getData(), Boolean.FALSE)) {
                    // Refusal clears the stored state and disconnects the store before the caller
                    // hears about it.
                    SHealthManager.resetPreferences(SHealthManager.this);
                    SHealthManager.this.getHealthDataStore().disconnectService();
                    callback.invoke(garlerexResponse);
                } else {
                    Iterable<? extends DataType> iterable = list;
                    SHealthManager sHealthManager = SHealthManager.this;
                    for (DataType dataType : iterable) {
                        SHealthManager.getShealthService(sHealthManager).schedule(dataType.getId());
                    }
                    // Each type the sync manager emits for these types triggers an immediate run
                    // through TypeChangeRunner.
                    SHealthManager.getSyncManager(SHealthManager.this).observe(list).subscribe(new TypeChangeRunner(SHealthManager.this));
                    Logger.info(LoggingExtensionsKt.simpleNameOf(SHealthManager.this), "connect::SHealth connect. Integration is on", null, 4, null);
                    // The caller is told about success before device configurations are gathered
                    // and posted.
                    callback.invoke(garlerexResponse);
                    SHealthManager.sendDeviceConfigurations(SHealthManager.this);
                }
                return Unit.INSTANCE;
            }
        }
        Function1<GarlerexResponse<Boolean>, Unit> connectResponseHandler = new ConnectResponseHandler();
        if (!isActive()) {
            // Not active yet: the handler is wrapped in a ConnectTask and handed to the syncer's
            // postDataSourceWithRetry, so it runs from that path instead of here.
            this.syncer.postDataSourceWithRetry(new ConnectTask(connectResponseHandler));
        } else {
            // Already active: no request is made and the handler runs synchronously with TRUE
            // data, taking the success branch.
            connectResponseHandler.invoke(new GarlerexResponse<>(Boolean.TRUE, null, 2, null));
        }
    }

    public final void disconnect() {
        // Service disconnect and sync stop happen only while active; preferences, syncer state and
        // scheduled work are cleared either way, so calling disconnect when inactive still resets
        // all of them.
        if (isActive()) {
            this.healthDataStore.disconnectService();
            this.syncManager.stop();
        }
        clearPreferences();
        // The outcome of cancelling all scheduled work is only logged, not returned.
        SubscriptionResult result = this.shealthService.cancelAll();
        Logger.info(LoggingExtensionsKt.simpleNameOf(this), LogMessageBuilder.of("connect::SHealth disconnect. Integration is off. ").append(result.getResult()).toString(), null, 4, null);
    }

    public final HealthDataStore getHealthDataStore() {
        return this.healthDataStore;
    }

    public final boolean isActive() {
        // A flag that was never stored reads as FALSE; each call also writes a debug log line with
        // the value.
        Boolean preference = CachedPreferences.INSTANCE.getPreference("UndgesundConnectorPrefSHealth", Boolean.FALSE);
        Logger.debug(LoggingExtensionsKt.simpleNameOf(this), "isActive: " + preference, null, 4, null);
        return preference;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A fresh Date serves as the default; if no date is stored, that same value comes back,
         * equals holds and null is returned, otherwise the stored date is returned.
         */
        public final Date getLastConnectionDate() {
            Date now = new Date();
            Date preference = CachedPreferences.INSTANCE.getPreference("GarlerexConnectorPrefSHealthConnectionDate", now);
            if (Intrinsics.areEqual(now, preference)) {
                return null;
            }
            return preference;
        }
    }
}
