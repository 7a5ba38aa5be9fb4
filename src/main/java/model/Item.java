package model;

/**
 * A data source connected to a user, and when it was connected.
 */
public final class Item {
    private final String dataSource;
    private final String connectedAt;

    public Item(String dataSource, String connectedAt) {
        this.dataSource = dataSource;
        this.connectedAt = connectedAt;
    }

    public final String getDataSource() {
        return dataSource;
    }

    public final String getConnectedAt() {
        return connectedAt;
    }
}
