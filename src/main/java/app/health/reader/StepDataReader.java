/*
 * Reads step data for one day from a health data store in three forms: a summed daily count from
 * an aggregate query, per-record step and calorie measurements, and a daily total from a separate
 * trend data type. The first two queries take their time window from dayBounds applied to the date
 * given at construction, and RequestType picks whether records are matched by create_time or
 * start_time. Every read builds a request, gets a result from a HealthDataResolver, walks its rows
 * and closes the result. Every value is tagged with the access token and the same source constant.
 */
package app.health.reader;

import android.os.Handler;
import android.os.Looper;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;
import app.measurement.Measurement;
import request.RequestType;
import healthdata.HealthData;
import healthdata.HealthDataResolver;
import healthdata.HealthDataResolver.AggregateRequest;
import healthdata.HealthDataResolver.AggregateRequest.AggregateFunction;
import healthdata.HealthDataResolver.AggregateRequest.TimeGroupUnit;
import healthdata.HealthDataResolver.AggregateResult;
import healthdata.HealthDataResolver.Filter;
import healthdata.HealthDataResolver.ReadRequest;
import healthdata.HealthDataResolver.ReadResult;
import healthdata.HealthDataResolver.SortOrder;
import healthdata.HealthDataStore;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import util.DateParser;
import util.ValueParser;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public final class StepDataReader extends BaseReader {
   /**
    * Built once in the constructor with a handler on the main looper and used only by
    * readDailyStepTrend; the other reads create a resolver with a null handler on each call.
    */
   public final HealthDataResolver trendResolver;
   public final String accessToken;
   public final HealthDataStore healthDataStore;
   /**
    * Reference day for every query. dayBounds turns it into the start and end of the window, and
    * readDailyStepTrend derives its UTC midnight from it.
    */
   public final Date date;
   /**
    * Holds no members and exists only as this static instance.
    */
   public static final StepDataReader.Companion companion = new StepDataReader.Companion((DefaultConstructorMarker)null);

   public StepDataReader(String accessToken, HealthDataStore healthDataStore, Date date) {
      super();
      Intrinsics.checkNotNullParameter(accessToken, "accessToken");
      Intrinsics.checkNotNullParameter(healthDataStore, "healthDataStore");
      Intrinsics.checkNotNullParameter(date, "date");
      this.accessToken = accessToken;
      this.healthDataStore = healthDataStore;
      this.date = date;
      this.trendResolver = new HealthDataResolver(this.healthDataStore, new Handler(Looper.getMainLooper()));
   }

   /**
    * Returns the summed step count for the most recent daily group in the window. It returns null
    * when the request or reading fails, when no group is found, or when the day string doesn't
    * parse. The aggregate groups rows by start_time shifted by time_offset into day_time, and the
    * DESC sort puts the latest day first, so only that first group is read.
    */
   public final DailyValue readDailyStepCount(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      Pair<Long, Long> time = this.dayBounds(this.date);
      long startTime = time.getFirst().longValue();
      long endTime = time.getSecond().longValue();
      String timeProperty;
      // Maps the request type to the record property that the local time range filters on; any
      // other constant throws.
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

      Logger.debug(LoggingExtensionsKt.simpleNameOf(this),
              "StepCountAggregateRequest::start: " + startTime + " end: " + endTime + " type: " + timeProperty,
              null,
              4,
              null
      );
      AggregateRequest aggregateRequest = new AggregateRequest.Builder()
              .setDataType("com.samsung.health.step_count")
              .addFunction(AggregateFunction.SUM, "count", "count")
              .setTimeGroup(TimeGroupUnit.DAILY, 1, "start_time", "time_offset", "day_time")
              .setLocalTimeRange(timeProperty, "time_offset", startTime, endTime)
              .setSort("day_time", SortOrder.DESC)
              .build();
      Intrinsics.checkNotNullExpressionValue(aggregateRequest, "Builder()\n            .s\u2026   )\n            .build()");
      // A fresh resolver with a null handler is made for this call rather than reusing
      // trendResolver.
      HealthDataResolver aggregateClient = new HealthDataResolver(this.healthDataStore, (Handler)null);
      try {
         AggregateResult result = (AggregateResult)aggregateClient.aggregate(aggregateRequest).await();
         try {
            Iterator<HealthData> iterator = result.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "result.iterator()");
            if (iterator.hasNext()) {
               HealthData data = iterator.next();
               int count = data.getInt("count");
               String dayTime = data.getString("day_time");
               Intrinsics.checkNotNullExpressionValue(dayTime, "data.getString(ALIAS_DAILY_TIME)");
               TimeZone timeZone = TimeZone.getTimeZone("UTC");
               Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(\"UTC\")");
               // day_time is parsed as yyyy-MM-dd in UTC, so a group string for a day becomes
               // midnight UTC of that day. A parse failure gives null, and the method then falls
               // through to its null return.
               Date day = DateParser.parse(dayTime, "yyyy-MM-dd", timeZone);
               if (day != null) {
                  Logger.debug(LoggingExtensionsKt.simpleNameOf(this),
                          "StepCountDaily values on " + Date_ExtensionsKt.formatDateWithDefaults(day, "yyyy-MM-dd'T'HH:mm:ss'Z'", null, 2, null) + " = [" + count + "] steps",
                          null,
                          4,
                          null
                  );
                  // The int count is widened to Long, and toDetails builds the details from the
                  // same aggregate row.
                  return DailyValue.companion.create(this.accessToken, day, Source.SAMSUNG, Daily.Companion.getSteps(), Long.valueOf((long)count), this.toDetails(data));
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

      return null;
   }

   /**
    * Builds a raw read of step records in the window, asking for count, calorie, start and end
    * times, time_offset and deviceuuid. readSteps depends on count, calorie, start_time and
    * end_time being in this list.
    */
   public ReadRequest buildStepReadRequest(RequestType type) {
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

      Logger.debug(LoggingExtensionsKt.simpleNameOf(this),
              "StepCountReadRequest::start: " + startTime + " end: " + endTime + " type: " + timeProperty,
              null,
              4,
              null
      );
      ReadRequest request = new ReadRequest.Builder()
              .setDataType("com.samsung.health.step_count")
              .setProperties(new String[]{"count", "calorie", "start_time", "time_offset", "end_time", "deviceuuid"})
              .setLocalTimeRange(timeProperty, "time_offset", startTime, endTime)
              .build();
      Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026   )\n            .build()");
      return request;
   }

   /**
    * Returns two measurements per record, in order: steps, then calories from the calorie
    * property. Both span the record's start_time to end_time in milliseconds, so three records
    * give six entries. If reading fails partway, rows already converted stay in the list; if the
    * request itself fails, the list is empty.
    */
   public List<Measurement> readSteps(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      List<Measurement> list = new ArrayList<>();
      ReadRequest request = this.buildStepReadRequest(type);
      HealthDataResolver readClient = new HealthDataResolver(this.healthDataStore, (Handler)null);

      try {
         ReadResult result = (ReadResult)readClient.read(request).await();
         try {
            Iterator<HealthData> iterator = result.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "result.iterator()");

            while(iterator.hasNext()) {
               HealthData data = iterator.next();
               Date startDT = new Date(data.getLong("start_time"));
               Date endDT = new Date(data.getLong("end_time"));
               double count = ValueParser.normalize(data.getDouble("count"));
               Measurement.Factory factory = Measurement.FACTORY;
               list.add(factory.create(this.accessToken, startDT, endDT, Source.SAMSUNG, Epoch.Companion.getSteps(), Double.valueOf(count), null));
               double calories = ValueParser.normalize(data.getDouble("calorie"));
               list.add(factory.create(this.accessToken, startDT, endDT, Source.SAMSUNG, Epoch.Companion.getDataType1112(), Double.valueOf(calories), null));
            }
         } catch (Exception e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), "read::result failed::" + e.getMessage(), e);
         } finally {
            result.close();
         }
      } catch (Exception e) {
         Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                 "readRequest::request failed::" + e.getMessage(),
                 e
         );
      }

      return list;
   }

   /**
    * Reads the trend row for one UTC midnight, filtered also by source_type equal to -2, instead
    * of using a local time range. Only the first row is used, and the method returns null when no
    * row matches. Exceptions from this read are not caught here, so they reach the caller.
    */
   public DailyValue readDailyStepTrend(RequestType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      Calendar aggregateDate = Calendar.getInstance();
      aggregateDate.setTime(this.date);
      // The day is read in the device zone before the switch to
      // UTC and then set again in UTC. For example, at UTC+2 and 01:00 local on the 10th, UTC
      // shows 23:00 on the 9th. Re-setting the 10th and zeroing the time gives 00:00 UTC on the
      // 10th.
      int day = aggregateDate.get(Calendar.DAY_OF_MONTH);
      aggregateDate.setTimeZone(TimeZone.getTimeZone("UTC"));
      aggregateDate.set(Calendar.DAY_OF_MONTH, day);
      Intrinsics.checkNotNullExpressionValue(aggregateDate, "aggregateDate");
      // The filter compares day_time for equality, so hour, minute, second and millisecond must be
      // zero after the switch to UTC.
      Date_ExtensionsKt.setTimeFields(aggregateDate, 0, 0, 0, 0);
      Date dateTime = new Date(aggregateDate.getTimeInMillis());
      Logger.debug(LoggingExtensionsKt.simpleNameOf(this),
              "StepDailyTrendAggregateRequest::DAY:" + new Date(aggregateDate.getTimeInMillis()),
              null,
              4,
              null
      );
      ReadRequest readStepDailyTrend = new ReadRequest.Builder()
              .setDataType("com.samsung.shealth.step_daily_trend")
              .setProperties(new String[]{"count", "binning_data"})
              .setFilter(Filter.and(Filter.eq("day_time", aggregateDate.getTimeInMillis()), Filter.eq("source_type", -2)))
              .build();
      // Uses the shared trendResolver, which was built with the main-looper handler.
      ReadResult result = (ReadResult)this.trendResolver.read(readStepDailyTrend).await();
      HealthData data = (HealthData) CollectionsKt.firstOrNull(result);
      DailyValue dailyValue;
      if (data != null) {
         int count = data.getInt("count");
         Logger.debug(LoggingExtensionsKt.simpleNameOf(this),
                 "StepDailyTrend values on " + Date_ExtensionsKt.formatDateWithDefaults(dateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", null, 2, null) + " = [" + count + "] steps",
                 null,
                 4,
                 null
         );
         // The value is dated at the computed UTC midnight, not at a time parsed from the row.
         dailyValue = DailyValue.companion.create(this.accessToken, dateTime, Source.SAMSUNG, Daily.Companion.getSteps(), Long.valueOf((long)count), this.toDetails(data));
      } else {
         dailyValue = null;
      }
      result.close();

      return dailyValue;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
