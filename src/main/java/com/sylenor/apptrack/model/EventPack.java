package com.sylenor.apptrack.model;

/**
 * This class holds the data model for tracking the user events
 */
public class EventPack {
    /**
     * String fields stay null until set, and nothing checks their contents.
     */
    private String eventPackId;
    private String eventName;
    private String paramName;
    private String paramValue;
    /**
     * paramType is a primitive, so it reads 0 until setParamType runs. An unset type cannot be
     * told apart from an explicit 0.
     */
    private int paramType;
    private String sysDate;
    private String sysTime;
    private String macAddress;
    private String appId;
    private String deviceId;
    private String trackerVersion;

    /**
     * Constructor of the EventPack
     */
    public EventPack() { }

    /**
     * Get the event pack ID
     * @return the event pack ID
     */
    public String getEventPackId() {
        return eventPackId;
    }

    /**
     * Event name
     * @param eventName : event name
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Parameter name
     * @param paramName : parameter name
     */
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    /**
     * Parameter value
     * @param paramValue : parameter value
     */
    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * Parameter type
     * @param paramType : parameter type
     */
    public void setParamType(int paramType) {
        // Any int is accepted; no range is checked here.
        this.paramType = paramType;
    }

    /**
     * System time
     * @param sysTime : system time
     */
    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * System date
     * @param sysDate : system date
     */
    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    /**
     * Application ID
     * @param appId : application ID
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * MAC address
     * @param macAddress : MAC address
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Device identifier
     * @param deviceId : device identifier
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Tracker version
     * @param trackerVersion
     */
    public void setTrackerVersion(String trackerVersion) {
        this.trackerVersion = trackerVersion;
    }

    /**
     * Set the event pack ID
     * @param eventPackId : the event pack ID
     */
    public void setEventPackId(String eventPackId) {
        // The id is only stored; nothing here generates it or checks that it is unique.
        this.eventPackId = eventPackId;
    }

    /**
     * Event name
     * @return eventName : event name
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Parameter name
     * @return paramName : parameter name
     */
    public String getParamName() {
        return paramName;
    }

    /**
     * Parameter value
     * @return paramValue : parameter value
     */
    public String getParamValue() {
        return paramValue;
    }

    /**
     * Parameter type
     * @return paramType : parameter type
     */
    public int getParamType() {
        return paramType;
    }

    /**
     * MAC address
     * @return macAddress : MAC address
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Application ID
     * @return application ID
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Device identifier
     * @return device identifier
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * System date
     * @return system date
     */
    public String getSysDate() {
        return sysDate;
    }

    /**
     * System time
     * @return system time
     */
    public String getSysTime() {
        return sysTime;
    }

    /**
     * Tracker version
     * @return trackerVersion
     */
    public String getTrackerVersion() {
        return trackerVersion;
    }

    @Override
    public String toString() {
        String br = System.getProperty("line.separator");
        // The print order differs from declaration order: macAddress, appId and deviceId come
        // before sysDate and sysTime. Null strings print as null and paramType prints as a number,
        // 0 when unset.
        String rep = getClass().getName() +" Object {" + br;
        rep += "eventPackId : " + eventPackId + br;
        rep += "eventName : " + eventName + br;
        rep += "paramName : " + paramName + br;
        rep += "paramValue : " + paramValue + br;
        rep += "paramType : " + paramType + br;
        rep += "macAddress : " + macAddress + br;
        rep += "appId : " + appId + br;
        rep += "deviceId : " + deviceId + br;
        rep += "sysDate : " + sysDate + br;
        rep += "sysTime : " + sysTime + br;
        rep += "trackerVersion : " + trackerVersion + br;
        return  rep + "}";
    }
}
