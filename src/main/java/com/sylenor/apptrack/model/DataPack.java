package com.sylenor.apptrack.model;

import com.sylenor.utils.database.DBHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Data model for the tracked device and application data.
 */
public class DataPack {

    /**
     * Every field is a String that stays null until its setter runs. No setter checks format or
     * emptiness, so callers decide what a null or empty value means.
     */
    private String dataPackId;
    private String manufacturer;
    private String model;
    private String osVersion;
    private String deviceId;
    private String appId;
    private String appRegistrationId;
    private String sysDate;
    private String sysTime;
    private String ipAddress;
    private String macAddress;
    private String trackerVersion;
    private String faId;
    private String azMe;
    private String batchId;
    private String lng;
    private String timezone;
    private String country;
    private String networkType;
    private String captainId;
    private String appName;
    private String appVersion;
    private String buildVersion;

    /**
     * DataPack class constructor.
     * All values will be null until you call a setter.
     */
    public DataPack() { }

    /**
     * Network access.
     * @return networkType : type of network access
     */
    public String getNetworkType() {
        return networkType;
    }

    /**
     * Network access.
     * @param networkType : type of network access.
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Data pack ID
     * @return dataPackId
     */
    public String getDataPackId() {
        return dataPackId;
    }

    /**
     * Data pack ID
     * @param dataPackId
     */
    public void setDataPackId(String dataPackId) {
        this.dataPackId = dataPackId;
    }

    /**
     * Device manufacturer
     * @return manufacturer string
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Device manufacturer
     * @param manufacturer : Device manufacturer
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Device model
     * @return model
     */
    public String getModel() {
        return model;
    }

    /**
     * Device model
     * @param model : Device model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Operating system version
     * @return operating system version
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Operating system version
     * @param osVersion : Operating system version
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Device identifier
     * @return device identifier
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Device identifier
     * @param deviceId : device identifier
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Application ID
     * @return application ID
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Application ID
     * @param appId : application ID
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Application registration ID
     * @return application registration ID
     */
    public String getAppRegistrationId() {
        return appRegistrationId;
    }

    /**
     * Application registration ID
     * @param appRegistrationId : application registration ID
     */
    public void setAppRegistrationId(String appRegistrationId) {
        this.appRegistrationId = appRegistrationId;
    }

    /**
     * System date
     * @return system date
     */
    public String getSysDate() {
        return sysDate;
    }

    /**
     * System date
     * @param sysDate : system date
     */
    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    /**
     * System time
     * @return system time
     */
    public String getSysTime() {
        return sysTime;
    }

    /**
     * System time
     * @param sysTime : system time
     */
    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * IP address
     * @return IP address
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * IP address
     * @param ipAddress : IP address
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * MAC address
     * @return MAC address
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * MAC address
     * @param macAddress : MAC address
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Tracker version
     * @return tracker version
     */
    public String getTrackerVersion() {
        return trackerVersion;
    }

    /**
     * Tracker version
     * @param trackerVersion
     */
    public void setTrackerVersion(String trackerVersion) {
        this.trackerVersion = trackerVersion;
    }

    @Override
    public String toString() {
        // The separator comes from the platform property, so the output's line endings depend on
        // the runtime that builds it.
        String br = System.getProperty("line.separator");
        // Fields print up to trackerVersion, then lng, timezone, country, network_type and
        // captainId. faId, azMe, batchId, appName, appVersion and buildVersion are not printed. A
        // null field prints as the text null.
        String rep = getClass().getName() +" Object {" + br;
        rep += "dataPackId : " + dataPackId + br;
        rep += "manufacturer : " + manufacturer + br;
        rep += "model : " + model + br;
        rep += "osVersion : " + osVersion + br;
        rep += "deviceId : " + deviceId + br;
        rep += "appId : " + appId + br;
        rep += "appRegistrationId : " + appRegistrationId + br;
        rep += "sysDate : " + sysDate + br;
        rep += "sysTime : " + sysTime + br;
        rep += "ipAddress : " + ipAddress + br;
        rep += "macAddress : " + macAddress + br;
        rep += "trackerVersion : " + trackerVersion + br;
        rep += "lng : " + lng + br;
        rep += "timezone : " + timezone + br;
        rep += "country : " + country + br;
        // The label is network_type, not the field name networkType, so anything reading this text
        // must match that spelling.
        rep += "network_type : " + networkType + br;
        rep += "captainId : " + captainId + br;
        return  rep + "}";
    }

    /**
     * Language of the device
     * @return language code
     */
    public String getLng() {
        return lng;
    }

    /**
     * Language of the device
     * @param lng : language code
     */
    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Country of the device
     * @return country code
     */
    public String getCountry() {
        return country;
    }

    /**
     * Country of the device
     * @param country : country code
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Timezone of the device
     * @return timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * Timezone of the device
     * @param timezone : timezone
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Captain ID
     * @return captainId
     */
    public String getCaptainId() {
        return captainId;
    }

    /**
     * Captain ID
     * @param captainId : captainId
     */
    public void setCaptainId(String captainId) {
        this.captainId = captainId;
    }

    /**
     * Application name
     * @return application name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Application name
     * @param appName : application name
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Application version name
     * @return Application version name
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Application version name
     * @param appVersion : the application version
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Build version
     * @return build version
     */
    public String getBuildVersion() {
        return buildVersion;
    }

    /**
     * Build version
     * @param buildVersion : the build version
     */
    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    /**
     * Retrieve the FollowApps ID through reflection, starting from the stored one;
     * the string is empty if the FollowApps SDK cannot be reached
     */
    public void setFaId() {
        // The stored value is loaded first, so it is kept whenever the SDK answers with null or an
        // empty string.
        this.faId = DBHelper.getInstance().getFaId();
        try {
            // The SDK is looked up by name so this class still loads when that library is absent;
            // absence ends in the ClassNotFoundException branch.
            Class cl = Class.forName("com.followapps.android.FollowApps");
            // getDeclaredMethod finds only a no-argument method declared on that exact class,
            // whatever its access, and not one it inherits.
            Method getDeviceId = cl.getDeclaredMethod("getDeviceId");
            // A fresh instance is built on every call through the no-argument constructor. An
            // exception thrown inside that constructor is not wrapped, so it can escape this
            // method.
            Object fa = cl.newInstance();
            // A non-String result raises ClassCastException, which none of the catches below
            // handle.
            String faId = (String) getDeviceId.invoke(fa);
            if (faId != null && !faId.isEmpty()) {
                this.faId = faId;
                // Only a non-empty id is written back, so a later null or empty answer still falls
                // back to the last good one.
                DBHelper.getInstance().insertFaId(faId);
            }
        } catch (ClassNotFoundException e) {
            // Each reflective failure replaces any stored value loaded above with an empty string.
            // An unreachable SDK therefore yields "", not the last stored id.
            e.printStackTrace();
            this.faId = "";
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            this.faId = "";
        } catch (InstantiationException e) {
            e.printStackTrace();
            this.faId = "";
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            this.faId = "";
        } catch (InvocationTargetException e) {
            // Reached when getDeviceId itself throws; its exception is wrapped as the cause.
            e.printStackTrace();
            this.faId = "";
        }
    }

    /**
     * Set the azMe value; does nothing
     */
    public void setAzMe() {
    }

    /**
     * Retrieve the Batch installation ID through reflection, starting from the stored one;
     * the string is empty if the Batch SDK cannot be reached
     */
    public void setBatchId() {
        // Same order as setFaId: the stored value is the fallback for a null or empty answer, and
        // a reflective failure overrides it with "".
        this.batchId = DBHelper.getInstance().getBatchId();
        try {
            // The $ form is the binary name of the nested User class, which Class.forName
            // requires.
            Class cl = Class.forName("com.batch.android.Batch$User");
            // The local is named getDeviceId but holds getInstallationID, which must take no
            // arguments and be declared on Batch$User itself.
            Method getDeviceId = cl.getDeclaredMethod("getInstallationID");
            // static method, the receiver is ignored
            String batchId = (String) getDeviceId.invoke(cl);
            if (batchId != null && !batchId.isEmpty()) {
                this.batchId = batchId;
                // Only a non-empty id is persisted, so a stored id survives a later empty answer.
                DBHelper.getInstance().insertBatchId(batchId);
            }
        } catch (ClassNotFoundException e) {
            // No InstantiationException branch is needed because no instance is created here.
            e.printStackTrace();
            this.batchId = "";
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            this.batchId = "";
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            this.batchId = "";
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            this.batchId = "";
        }
    }

    /**
     * Get the FollowApps ID
     * @return FollowApps ID
     */
    public String getFaId() {
        return faId;
    }

    /**
     * Get the azMe value
     * @return azMe value
     */
    public String getAzMe() {
        return azMe;
    }

    /**
     * Get the Batch ID
     * @return Batch ID
     */
    public String getBatchId() {
        return batchId;
    }
}
