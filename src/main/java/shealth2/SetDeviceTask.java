/*
 * A Runnable that, when run, sends one device configuration through the syncer that
 * SHealthManager.getSyncer returns for the given manager, looked up at run time.
 */
package shealth2;

import app.shealth2.SHealthManager;

import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;

/** Sends one device configuration to the backend through the manager's syncer. */
public final class SetDeviceTask implements Runnable {
    private final SHealthManager manager;
    private final SourceDeviceConfiguration configuration;

    public SetDeviceTask(SHealthManager manager, SourceDeviceConfiguration configuration) {
        this.manager = manager;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        SHealthManager.getSyncer(this.manager).applyDeviceConfiguration(this.configuration);
    }
}
