package dao;

/**
 * Room DAO of the EpochEntity table; CommonsDatabase_Impl keys its type converters by it.
 */
public interface EpochDao {
}
