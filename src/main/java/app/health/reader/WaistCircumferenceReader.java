/*
 * Reads waist circumference records for one day and turns the first one found into a daily value.
 * buildWaistRequest picks the time property from RequestType and uses the window that dayBounds
 * gives for the constructor's date. readWaistCircumference runs that request on a new resolver,
 * reads the first row, and closes the result whether or not reading succeeds.
 */
package app.health.reader;

import android.os.Handler;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.network.Source;
import request.RequestType;
import healthdata.HealthData;
import healthdata.HealthDataResolver;
import healthdata.HealthDataResolver.ReadRequest;
import healthdata.HealthDataResolver.ReadResult;
import healthdata.HealthDataStore;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class WaistCircumferenceReader extends BaseReader {
   public final String accessToken;
   public final HealthDataStore healthDataStore;
   public final Date date;

   public WaistCircumferenceReader(String accessToken, HealthDataStore healthDataStore, Date date) {
      super();
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      Intrinsics.checkNotNullParameter(healthDataStore, "healthDataStore");
      Intrinsics.checkNotNullParameter(date, "date");
      this.accessToken = accessToken;
      this.healthDataStore = healthDataStore;
      this.date = date;
   }

   /**
    * Requests waist_circum, start_time, time_offset, deviceuuid, pkg_name and live_data. The
    * property chosen by type decides whether a record counts for the day by when it was created or
    * by when it started, and any other RequestType throws.
    */
   public ReadRequest buildWaistRequest(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      Pair<Long, Long> time = this.dayBounds(this.date);
      long startTime = time.getFirst().longValue();
      long endTime = time.getSecond().longValue();
      String timeProperty;
      switch (type) {
         case CREATE_TIME:
            timeProperty = "create_time";
            break;
         case START_TIME:
            timeProperty = "start_time";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      Logger.info(LoggingExtensionsKt.simpleNameOf(this),
              "readRequest::start: " + startTime + " end: " + endTime + " type: " + timeProperty,
              null,
              4,
              null
      );
      ReadRequest request = new ReadRequest.Builder()
              .setDataType("com.samsung.health.waist_circum")
              .setProperties(new String[]{"waist_circum", "start_time", "time_offset", "deviceuuid", "pkg_name", "live_data"})
              .setLocalTimeRange(timeProperty, "time_offset", startTime, endTime)
              .build();
      Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026   )\n            .build()");
      return request;
   }

   /**
    * Only the first row is used. The list stays empty when the request or the read fails, or when no
    * row matches.
    */
   public List<DailyValue> readWaistCircumference(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      // The list holds at most one value.
      List<DailyValue> list = new ArrayList<>();
      ReadRequest request = this.buildWaistRequest(type);
      // A new resolver with a null handler is made for each read.
      HealthDataResolver readClient = new HealthDataResolver(this.healthDataStore, (Handler)null);

      try {
         // If read or await throws, no result exists yet; the outer handler logs it and the empty
         // list is returned.
         ReadResult result = (ReadResult)readClient.read(request).await();
         try {
            Iterator<HealthData> iterator = result.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "result.iterator()");
            if (iterator.hasNext()) {
               HealthData data = iterator.next();
               // The value is dated at the row's start_time, which the service holds in milliseconds.
               Date day = new Date(data.getLong("start_time"));
               if (day != null) {
                  // The value is rounded to the nearest whole number with roundToLong before it is
                  // stored as a Long, so 80.4 gives 80 and 80.5 gives 81.
                  double waistCircumference = data.getDouble("waist_circum");
                  DailyValue dailyValue = DailyValue.companion.create(this.accessToken,
                          day,
                          Source.SAMSUNG,
                          Daily.Companion.getWaistCircumference(),
                          Long.valueOf(MathKt.roundToLong(waistCircumference)),
                          this.toDetails(data)
                  );
                  list.add(dailyValue);
               }
            }
         } catch (Exception e) {
            // A failure while reading rows is logged, and the finally block still closes the
            // result.
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this), "aggregateRequest::result failed::" + e.getMessage(), null, 4, null);
         } finally {
            result.close();
         }
      } catch (Exception e) {
         Logger.warn(LoggingExtensionsKt.simpleNameOf(this), "aggregateRequest::request failed::" + e.getMessage(), null, 4, null);
      }

      return list;
   }
}
