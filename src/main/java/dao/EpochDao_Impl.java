package dao;

import java.util.Collections;
import java.util.List;

/**
 * Room's generated implementation of EpochDao.
 */
public final class EpochDao_Impl implements EpochDao {
    /**
     * The DAO uses no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
