/*
 * Reads body weight records for one day and turns the first record into three daily values:
 * weight, body fat mass and body fat. buildWeightRequest sets the window from dayBounds on the
 * constructor's date and the time property from RequestType. readWeight runs that request on a new
 * resolver, reads one row, and closes the result in a finally block.
 */
package app.health.reader;

import android.os.Handler;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Details;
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

public final class WeightReader extends BaseReader {
   public final String accessToken;
   public final HealthDataStore healthDataStore;
   public final Date date;

   public WeightReader(String accessToken, HealthDataStore healthDataStore, Date date) {
      super();
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      Intrinsics.checkNotNullParameter(healthDataStore, "healthDataStore");
      Intrinsics.checkNotNullParameter(date, "date");
      this.accessToken = accessToken;
      this.healthDataStore = healthDataStore;
      this.date = date;
   }

   /**
    * Requests weight, muscle_mass, body_fat_mass, body_fat, start_time, time_offset, deviceuuid,
    * pkg_name and live_data. RequestType picks create_time or start_time for the local time range,
    * and any other constant throws.
    */
   public ReadRequest buildWeightRequest(RequestType type) {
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

      Logger.info(LoggingExtensionsKt.simpleNameOf(Logger.INSTANCE), "readRequest::start: " + startTime + " end: " + endTime + " type: " + timeProperty, null, 4, null);
      ReadRequest request = new ReadRequest.Builder()
              .setDataType("com.samsung.health.weight")
              .setProperties(new String[]{"weight", "muscle_mass", "body_fat_mass", "body_fat", "start_time", "time_offset", "deviceuuid", "pkg_name", "live_data"}).setLocalTimeRange(timeProperty, "time_offset", startTime, endTime).build();
      Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026   )\n            .build()");
      return request;
   }

   /**
    * Only the first row is read. Nothing is added when no row matches, when that row's start_time
    * is zero, or when the request fails.
    */
   public List<DailyValue> readWeight(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      List<DailyValue> list = new ArrayList<>();
      ReadRequest request = this.buildWeightRequest(type);
      HealthDataResolver readClient = new HealthDataResolver(this.healthDataStore, (Handler)null);

      try {
         ReadResult result = (ReadResult)readClient.read(request).await();
         try {
            Iterator<HealthData> iterator = result.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "result.iterator()");
            if (iterator.hasNext()) {
               HealthData data = iterator.next();
               Date currentDay = new Date();
               currentDay.setTime(data.getLong("start_time"));
               Details details = this.toDetails(data);
               // All three values share the row's start_time as their date and the same details
               // object.
               if (currentDay.getTime() != 0L) {
                  double weightInKg = data.getDouble("weight");
                  DailyValue.Companion factory = DailyValue.companion;
                  String accessToken = this.accessToken;
                  Source source = Source.SAMSUNG;
                  Daily.DailyFieldTypes dailyTypes = Daily.Companion;
                  // Weight keeps its fractional double value, while the two fat values below are
                  // rounded to Long with roundToLong, so a body fat of 22.6 becomes 23.
                  list.add(factory.create(accessToken, currentDay, source, dailyTypes.getWeight(), Double.valueOf(weightInKg), details));
                  double bodyFatMass = data.getDouble("body_fat_mass");
                  list.add(factory.create(this.accessToken, currentDay, source, dailyTypes.getBodyFatMass(), Long.valueOf(MathKt.roundToLong(bodyFatMass)), details));
                  double bodyFat = data.getDouble("body_fat");
                  list.add(factory.create(this.accessToken, currentDay, source, dailyTypes.getBodyFat(), Long.valueOf(MathKt.roundToLong(bodyFat)), details));
               }
            }
         } catch (Exception e) {
            // Reading failures are logged. If a later field read throws after the weight value was
            // added, the list is returned partly filled.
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
