/*
 * Holds one device identifier through a plain getter and setter.
 */
package com.melvinix.securecore.bean;

public class DeviceInfo {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
