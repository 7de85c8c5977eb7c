package com.cyberfend.cyfsecurity;

/**
 * Stand-in for the Akamai Bot Manager sensor SDK (vendor-distributed, not on a registry). There
 * is no sensor here, so the sensor data is empty.
 */
public class CYFMonitor {
    public static String getSensorData() {
        return "";
    }
}
