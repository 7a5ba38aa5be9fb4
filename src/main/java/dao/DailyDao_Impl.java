package dao;

import java.util.Collections;
import java.util.List;

/**
 * Room's generated implementation of DailyDao.
 */
public final class DailyDao_Impl implements DailyDao {
    /**
     * The DAO uses no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
