/*
 * Exercises library pieces under Robolectric. It builds an ML Kit context from a registrar of
 * component definitions and checks the components it resolves. It runs Room's CommonsDatabase
 * through table clearing and the schema check made when a file is reopened. It also runs
 * PermissionManager's permission check and request against a shadow activity and package manager.
 */
package com.example.flutter_app2;

import android.content.Context;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garlerex.connector.commons.PermissionManager;
import com.garlerex.connector.commons.db.room.database.CommonsDatabase;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.Cleaner;
import com.google.mlkit.common.sdkinternal.CloseGuard;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidLibraryPiecesTest {
    @Test
    public void mlKitFactoriesBuildTheirComponents() {
        // Every required dependency must itself be registered. CloseGuard.Factory needs Cleaner,
        // and ExecutorSelector needs a provider of MlKitThreadPool. RemoteModelManager depends on
        // the set of registrations that the last, into-set component adds to.
        ComponentRegistrar registrar = () -> Arrays.asList(
                Component.builder(ModelFileHelper.class).add(Dependency.required(MlKitContext.class)).factory(ga.ModelFileHelperFactory.INSTANCE).build(),
                Component.builder(MlKitThreadPool.class).factory(ga.MlKitThreadPoolFactory.INSTANCE).build(),
                Component.builder(RemoteModelManager.class)
                        .add(Dependency.setOf(RemoteModelManager.RemoteModelManagerRegistration.class)).factory(ga.RemoteModelManagerFactory.INSTANCE).build(),
                Component.builder(ExecutorSelector.class).add(Dependency.requiredProvider(MlKitThreadPool.class)).factory(ga.ExecutorSelectorFactory.INSTANCE).build(),
                Component.builder(Cleaner.class).factory(ga.CleanerFactory.INSTANCE).build(),
                Component.builder(CloseGuard.Factory.class).add(Dependency.required(Cleaner.class)).factory(ga.CloseGuardFactoryFactory.INSTANCE).build(),
                Component.builder(zzg.class).add(Dependency.required(MlKitContext.class)).factory(ga.CustomRemoteModelManagerFactory.INSTANCE).build(),
                Component.intoSetBuilder(RemoteModelManager.RemoteModelManagerRegistration.class)
                        .add(Dependency.requiredProvider(zzg.class)).factory(ga.RemoteModelManagerRegistrationFactory.INSTANCE).build());
        MlKitContext context = MlKitContext.initialize(RuntimeEnvironment.getApplication(), List.of(registrar));
        assertNotNull(context.get(ModelFileHelper.class));
        assertNotNull(context.get(CloseGuard.Factory.class));
        assertNotNull(context.get(RemoteModelManager.class));
        // Passing null to getExecutorToUse is expected to return the context's own MlKitThreadPool
        // instance.
        assertEquals(context.get(MlKitThreadPool.class), context.get(ExecutorSelector.class).getExecutorToUse(null));
    }

    @Test
    public void roomDatabaseOpensAndValidatesItsTables() {
        Context context = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries is needed because the test runs its queries on the main thread.
        CommonsDatabase database = Room.databaseBuilder(context, CommonsDatabase.class, "commons.db").allowMainThreadQueries().build();
        // Opening a writable database creates the tables before the raw insert.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // The values are bound arguments and only need to fit the columns.
        db.execSQL("INSERT INTO EpochEntity (accessToken, startTimestamp, dataSourceType, type, valueType) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"token", 1L, 2, 3, 4});
        // The count below must be 0, showing that clearAllTables emptied the row just inserted.
        database.clearAllTables();
        try (Cursor cursor = db.query("SELECT count(*) FROM EpochEntity")) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
        // A file that Room did not make, whose DailyEntity has another shape, is refused once EpochEntity passed.
        db.execSQL("DROP TABLE DailyEntity");
        db.execSQL("CREATE TABLE DailyEntity (id INTEGER PRIMARY KEY)");
        db.execSQL("DROP TABLE room_master_table");
        // Version 0 makes the open helper treat the file as new on reopen, while the tables are
        // still there.
        db.setVersion(0);
        // Closed before a second database is built on the same file.
        database.close();
        CommonsDatabase reopened = Room.databaseBuilder(context, CommonsDatabase.class, "commons.db").allowMainThreadQueries().build();
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> reopened.getOpenHelper().getWritableDatabase());
        // Passing the message as the assertion text shows it if the check fails.
        assertTrue(refused.getMessage(), refused.getMessage().contains("DailyEntity(com.garlerex"));
    }

    @Test
    public void permissionManagerChecksAndRequests() {
        // The activity is built but not set up; permission calls need no lifecycle.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        String[] both = {CAMERA, RECORD_AUDIO};
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        assertTrue(PermissionManager.INSTANCE.check(activity, new String[]{CAMERA}));
        // Only CAMERA is granted, so checking both permissions must be false.
        assertFalse(PermissionManager.INSTANCE.check(activity, both));

        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.setShouldShowRequestPermissionRationale(CAMERA, true);
        packageManager.setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        PermissionManager.INSTANCE.request(activity, both);
        // With a rationale due for both permissions, the request is expected to ask for nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        packageManager.setShouldShowRequestPermissionRationale(RECORD_AUDIO, false);
        // Once RECORD_AUDIO no longer needs a rationale, both permissions are requested together
        // with request code 100.
        PermissionManager.INSTANCE.request(activity, both);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(both, request.requestedPermissions);
        assertEquals(100, request.requestCode);
    }
}
