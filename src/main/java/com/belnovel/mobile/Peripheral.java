/*
 * Abstract base for the measuring devices the app connects to. It carries the fields read from
 * JSON (numeric id, device type, model, manufacturer, image URL and a disabled flag) plus a
 * connection type that only a constructor or copy() sets. Identity rests on the numeric id alone,
 * since equals and hashCode both use peripheralID. The static lookup filters out unusable
 * arguments before asking PeripheralFactory for a concrete device, and copy() lets one instance
 * take over another's state field by field.
 */
package com.belnovel.mobile;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class Peripheral implements Serializable {

    private static final long serialVersionUID = 0;

    /**
     * How a peripheral is reached. getName() returns the short code and getLongName() the display
     * text; for example, SHEALTH gives "SHEALTH" and "Samsung Health".
     */
    public enum ConnectionType {
        BT("BT", "Bluetooth"),
        SHEALTH("SHEALTH", "Samsung Health"),
        OCR("OCR", "OCR");
        private final String name;
        private final String longName;


        ConnectionType(String name, String longName) {
            this.name = name;
            this.longName = longName;
        }

        public String getLongName() {
            return longName;
        }

        public String getName() {
            return name;
        }
    }

    public enum PeripheralType {
        /**
         * None maps from an empty JSON string, yet its getName() returns "UNKNOWN", so this is the
         * only constant whose JSON value and display name differ.
         */
        @SerializedName("")
        None("UNKNOWN"),
        @SerializedName("Thermometer")
        Thermometer("Thermometer"),
        @SerializedName("Blood Pressure Monitor")
        BloodPressure("Blood Pressure Monitor"),
        @SerializedName("Heart Rate Monitor")
        HeartRate("Heart Rate Monitor"),
        @SerializedName("Glucose Meter")
        GlucoseMeter("Glucose Meter"),
        @SerializedName("Weight Scale")
        WeightScale("Weight Scale"),
        @SerializedName("Pulse Oximeter")
        PulseOximeter("Pulse Oximeter"),
        @SerializedName("INR Meter")
        INRMeter("INR Meter");

        final String name;

        PeripheralType(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Expose
    @SerializedName("id")
    private int peripheralID;

    @SuppressWarnings("WeakerAccess")
    @Expose
    @SerializedName("type")
    private PeripheralType peripheralType;

    @SuppressWarnings("WeakerAccess")
    @Expose
    @SerializedName("model")
    private String model;

    @SuppressWarnings("WeakerAccess")
    @Expose
    @SerializedName("manufacturer")
    private String manufacturer;

    @SuppressWarnings("WeakerAccess")
    @Expose
    @SerializedName("peripheralImageURL")
    private String imageUrl;

    @SuppressWarnings("WeakerAccess")
    @Expose
    @SerializedName("disabled")
    private boolean disabled;

    private ConnectionType connectionType;

    /**
     * Leaves the connection type null.
     */
    public Peripheral() {
        this.connectionType = null;
    }

    public Peripheral(@NonNull ConnectionType type) {
        this.connectionType = type;
    }

    public static Peripheral getPeripheralForConnectionTypeAndId(String connectionType, int peripheralId) {
        // Returns null without consulting the factory for an id of zero or below, or for a null or
        // empty connection type; for example, ("BT", 0) yields null.
        if (peripheralId <= 0 || connectionType == null || connectionType.isEmpty()) {
            return null;
        }
        return PeripheralFactory.getPeripheral(connectionType, peripheralId);
    }

    /**
     * Copies all instance variable values from {@code other}
     *
     * @param other some peripheral to pull all values from
     */
    public void copy(Peripheral other) {
        // Shallow copy: strings and enum values are shared references, and connectionType is
        // overwritten too, even with null.
        peripheralID = other.peripheralID;
        peripheralType = other.peripheralType;
        model = other.model;
        manufacturer = other.manufacturer;
        imageUrl = other.imageUrl;
        disabled = other.disabled;
        connectionType = other.connectionType;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared, so two peripherals with the same id are equal even if they
        // differ in class, connection type or model.
        return obj instanceof Peripheral && ((Peripheral) obj).peripheralID == peripheralID;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals: peripherals that are equal always get the
        // same hash.
        return peripheralID;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        // String concatenation turns a null part into "null"; for example, manufacturer "X" with
        // no model gives "X null".
        return manufacturer + " " + model;
    }

    public int getPeripheralID() {
        return peripheralID;
    }

    public String getPeripheralType() {
        // Reads the field directly, so it requires a non-null type. getType() is the variant that
        // maps null to None.
        return peripheralType.getName();
    }

    public PeripheralType getType() {
        // A peripheral whose JSON had no type comes back as None instead of null.
        if (this.peripheralType == null) {
            return PeripheralType.None;
        }
        return peripheralType;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
