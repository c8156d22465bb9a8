/*
 * Value record for a device: its category, connection type, name, address and a map of RSSI
 * readings. Equality and hashing use only the first four fields, so two records for the same
 * device that differ only in signal readings are equal and land in the same hash bucket. toString
 * renders a two-line label and adds the RSSI reading only for Bluetooth devices.
 */
package com.app.device;

import com.app.model.ConnectionType;
import com.app.model.DeviceCategory;
import com.app.model.DeviceProperty;

import java.io.Serializable;
import java.util.EnumMap;

public final class DeviceInfo
        implements Serializable {

    private DeviceCategory category;
    private ConnectionType connectionType;
    private String name;
    private String address;
    /**
     * Raw map read in toString with the key DeviceProperty.BluetoothDeviceRssi; it is returned by
     * reference from getRssiValues.
     */
    private EnumMap rssiValues;

    public DeviceInfo(DeviceCategory category, ConnectionType connectionType, String name, String address,
                      EnumMap rssiValues) {
        this.category = category;
        this.connectionType = connectionType;
        this.name = name;
        this.address = address;
        this.rssiValues = rssiValues;
    }

    public final DeviceCategory getCategory() {

        return category;
    }

    public final ConnectionType getConnectionType() {
        return connectionType;
    }

    public final String getName() {

        return name;
    }


    public final String getAddress() {

        return address;
    }

    public final EnumMap getRssiValues() {

        return rssiValues;
    }

    /**
     * rssiValues is left out of the comparison, so a fresh reading of a known device does not
     * create a new distinct entry in sets or maps.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final DeviceInfo other = (DeviceInfo) obj;

        if (connectionType != other.connectionType) {
            return false;
        }

        if (category != other.category) {
            return false;
        }

        // Null-tolerant comparison: two null addresses count as equal, while null against non-null
        // does not; name below follows the same rule.
        if (address == null) {

            if (other.address != null) {

                return false;
            }
        } else if (!address.equals(other.address)) {

            return false;
        }

        if (name == null) {

            if (other.name != null) {

                return false;
            }
        } else if (!name.equals(other.name)) {

            return false;
        }

        return true;
    }

    /**
     * Hashes the same four fields as equals, so equal records hash alike; a null field adds 0.
     * With every field null the steps give 31, 961, 29791 and then 923521.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;

        int result = 1;

        result = prime * result + ((connectionType == null) ? 0 : connectionType.hashCode());
        result = prime * result + ((category == null) ? 0 : category.hashCode());
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());

        return result;
    }

    /**
     * Output shape is "category: name", a newline, then "(address) connectionType" followed by
     * either the RSSI part or just a newline.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();


        stringBuilder.append(getCategory());
        stringBuilder.append(": ");
        stringBuilder.append(getName());
        stringBuilder.append("\n(");
        stringBuilder.append(getAddress());
        stringBuilder.append(") ");
        stringBuilder.append(getConnectionType());


        // For Bluetooth devices rssiValues must be non-null; a map without the RSSI key prints
        // "RSSI(null)".
        stringBuilder.append(getConnectionType() == ConnectionType.Bluetooth ? " - RSSI(" +
                getRssiValues().get(DeviceProperty.BluetoothDeviceRssi) + ")\n" : "\n");

        return stringBuilder.toString();
    }
}
