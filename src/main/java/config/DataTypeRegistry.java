package config;

import datatypes.DataType;

import java.util.Arrays;
import java.util.List;

/** The data types that the Samsung Health integration asks for and syncs by default: all that the readers handle. */
public final class DataTypeRegistry {
    public static final DataTypeRegistry INSTANCE = new DataTypeRegistry();

    private DataTypeRegistry() {
    }

    public final List<DataType> getDefaultTypes() {
        return Arrays.asList(DataType.values());
    }
}
