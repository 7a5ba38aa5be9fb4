package dao;

/**
 * Room DAO of the DailyEntity table; CommonsDatabase_Impl keys its type converters by it.
 */
public interface DailyDao {
}
