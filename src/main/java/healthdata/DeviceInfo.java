/*
 * Immutable parcelable record for one device: id, name, manufacturer, model, a status int, a type
 * string and a group int. CREATOR rebuilds a record through the private Parcel constructor, which
 * mirrors writeToParcel field for field. Equality and hashing depend only on type. Two records
 * with different ids but the same type are therefore equal, and a record with a null type equals
 * only itself.
 */
package healthdata;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceInfo implements Parcelable {
    /**
     * Parcel readers such as createTypedArrayList use this to rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel parcel) {
            return new DeviceInfo(parcel);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
    private final String deviceId;
    private final String deviceName;
    private final String manufacturer;
    private final String model;
    /**
     * Stored as read; no range is checked for status or group.
     */
    private final int status;
    private final String type;
    private final int group;

    public DeviceInfo(String deviceId, String deviceName, String manufacturer, String model, int status, String type, int group) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.manufacturer = manufacturer;
        this.model = model;
        this.status = status;
        this.type = type;
        this.group = group;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: four strings, the status
     * int, type, then group. Reordering either side shifts every later field.
     */
    private DeviceInfo(Parcel parcel) {
        deviceId = parcel.readString();
        deviceName = parcel.readString();
        manufacturer = parcel.readString();
        model = parcel.readString();
        status = parcel.readInt();
        type = parcel.readString();
        group = parcel.readInt();
    }
    
    public final int describeContents() {
        return 0;
    }
    
    public String getDeviceId() {
        return deviceId;
    }
    
    public String getDeviceName() {
        return deviceName;
    }
    
    public String getManufacturer() {
        return manufacturer;
    }
    
    public String getModel() {
        return model;
    }
    
    public int getStatus() {
        return status;
    }
    
    public String getType() {
        return type;
    }

    /** The device id under the SDK's name. */
    public String getUuid() {
        return deviceId;
    }

    /** The name the user gave the device. */
    public String getCustomName() {
        return deviceName;
    }

    /** 360001 smartphone, 360002 third-party device, 360003 tracker. */
    public int getGroup() {
        return group;
    }

    /**
     * Returns the same type string as getType.
     */
    public String getDetails() {
        return type;
    }

    // Two devices are equal only when both have a non-null type and the types match.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) o;
        // A null type on either side falls through to false, even when both types are null.
        String type = this.type;
        if (type != null) {
            String otherType = other.type;
            if (otherType != null) {
                return type.equals(otherType);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: records that are equal share a non-null type and therefore the same
        // hash. A null type hashes to 0.
        String type = this.type;
        if (type == null) {
            return 0;
        }
        return type.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(deviceId);
        parcel.writeString(deviceName);
        parcel.writeString(manufacturer);
        parcel.writeString(model);
        parcel.writeInt(status);
        parcel.writeString(type);
        parcel.writeInt(group);
    }
}
