/*
 * Reads water intake records for one day in two ways. readDailyWaterIntake sums every record into
 * one daily value dated at the start of the day. readWaterIntakes turns records into measurements
 * and, through mergeWaterIntake, folds those that share a day into one running total. Both use
 * buildWaterRequest, which takes its window from dayBounds on the constructor's date and its time
 * property from RequestType, and each read makes its own resolver, walks the rows and closes the
 * result in a finally block.
 */
package app.health.reader;

import android.os.Handler;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;
import app.measurement.Measurement;
import request.RequestType;
import healthdata.HealthData;
import healthdata.HealthDataResolver;
import healthdata.HealthDataResolver.ReadRequest;
import healthdata.HealthDataResolver.ReadResult;
import healthdata.HealthDataStore;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class WaterIntakeReader extends BaseReader {
   public final String accessToken;
   public final HealthDataStore healthDataStore;
   public final Date date;

   public WaterIntakeReader(String accessToken, HealthDataStore healthDataStore, Date date) {
      super();
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      Intrinsics.checkNotNullParameter(healthDataStore, "healthDataStore");
      Intrinsics.checkNotNullParameter(date, "date");
      this.accessToken = accessToken;
      this.healthDataStore = healthDataStore;
      this.date = date;
   }

   // Removes the entries of the same day from the list and returns one measurement holding their sum plus the new amount.
   public final Measurement mergeWaterIntake(List<Measurement> list, Date startDT, Date endDT, float value, Details details) {
      List<Measurement> sameDayWaterIntakes = new ArrayList<>();
      Iterator<Measurement> iterator = list.iterator();

      while(iterator.hasNext()) {
         Measurement measurement = iterator.next();
         // Both start times go through normalizeTime before the equality check, so entries match
         // on the normalized value rather than the exact time.
         if (Intrinsics.areEqual(Date_ExtensionsKt.normalizeTime(measurement.getStartDateSafe()), Date_ExtensionsKt.normalizeTime(startDT))) {
            sameDayWaterIntakes.add(measurement);
         }
      }

      list.removeAll(sameDayWaterIntakes);
      double sum = 0.0D;

      for (Measurement measurement : sameDayWaterIntakes) {
         Double amount = measurement.getDoubleValue();
         sum += amount != null ? amount.doubleValue() : 0.0D;
      }

      double total = sum + (double)value;
      return total > 0.0D ? Measurement.FACTORY.create(this.accessToken, startDT, endDT, Source.SAMSUNG, Epoch.Companion.getWaterIntake(), Double.valueOf(total), details) : null;
   }

   /**
    * Asks for amount, start_time, time_offset, deviceuuid, pkg_name and live_data in the window.
    * The chosen property decides whether a record belongs to the day by its creation time or its
    * start time.
    */
   public ReadRequest buildWaterRequest(RequestType type) {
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
      ReadRequest request = (new ReadRequest.Builder())
              .setDataType("com.samsung.health.water_intake")
              .setProperties(new String[]{"amount", "start_time", "time_offset", "deviceuuid", "pkg_name", "live_data"})
              .setLocalTimeRange(timeProperty, "time_offset", startTime, endTime).build();
      Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026   )\n            .build()");
      return request;
   }

   public List<DailyValue> readDailyWaterIntake(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      List<DailyValue> list = new ArrayList<>();
      ReadRequest request = this.buildWaterRequest(type);
      HealthDataResolver readClient = new HealthDataResolver(this.healthDataStore, (Handler)null);

      try {
         ReadResult result = (ReadResult)readClient.read(request).await();
         try {
            Iterator<HealthData> iterator = result.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "result.iterator()");
            // The daily value is dated at startOfDay of the reader's date, not at any record's
            // time.
            Date startDT = Date_ExtensionsKt.startOfDay(this.date);
            float totalAmount = 0.0F;
            Details details = null;

            while(iterator.hasNext()) {
               HealthData data = iterator.next();
               Date intakeTime = new Date();
               intakeTime.setTime(data.getLong("start_time"));
               // Rows with a zero start_time add no amount. For example, amounts of 250 and 300
               // with valid times total 550.
               if (intakeTime.getTime() != 0L) {
                  totalAmount += data.getFloat("amount");
               }

               // details is overwritten on every row, including rows skipped above, so the last
               // row's details go with the total.
               details = this.toDetails(data);
            }

            // The list stays empty when the total is zero or less, which is also the case with no
            // rows.
            if (totalAmount > 0.0F) {
               DailyValue dailyValue = DailyValue.companion.create(this.accessToken,
                       startDT,
                       Source.SAMSUNG,
                       Daily.Companion.getWaterIntake(),
                       Float.valueOf(totalAmount),
                       details);
               list.add(dailyValue);
            } else {
               Logger.debug(LoggingExtensionsKt.simpleNameOf(this), "readRequest::result No water intake. Skipping.", null, 4, null);
            }
         } catch (Exception e) {
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                    "readRequest::result failed::" + e.getMessage(),
                    null,
                    4,
                    null
            );
         } finally {
            result.close();
         }
      } catch (Exception e) {
         Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                 "readRequest::request failed::" + e.getMessage(),
                 null,
                 4,
                 null
         );
      }

      return list;
   }

   public List<Measurement> readWaterIntakes(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      List<Measurement> list = new ArrayList<>();
      ReadRequest request = this.buildWaterRequest(type);
      HealthDataResolver readClient = new HealthDataResolver(this.healthDataStore, (Handler)null);

      try {
         ReadResult result = (ReadResult)readClient.read(request).await();
         try {
            Iterator<HealthData> iterator = result.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "result.iterator()");

            while(iterator.hasNext()) {
               HealthData data = iterator.next();
               Date intakeTime = new Date();
               intakeTime.setTime(data.getLong("start_time"));
               Date intakeStart = new Date();
               // Each intake becomes a one-second measurement that ends at its start_time.
               intakeStart.setTime(intakeTime.getTime() - 1000L);
               if (intakeTime.getTime() != 0L) {
                  // Because each same-day row replaces the earlier entry, the list ends with one
                  // running total per normalized day, timed at the last such row read.
                  Measurement measurement = this.mergeWaterIntake(list, intakeStart, intakeTime, data.getFloat("amount"), this.toDetails(data));
                  if (measurement != null) {
                     list.add(measurement);
                  }
               }
            }
         } catch (Exception e) {
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                    "aggregateRequest::result failed::" + e.getMessage(),
                    null,
                    4,
                    null
            );
         } finally {
            result.close();
         }
      } catch (Exception e) {
         Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                 "aggregateRequest::request failed::" + e.getMessage(),
                 null,
                 4,
                 null
         );
      }

      return list;
   }
}
