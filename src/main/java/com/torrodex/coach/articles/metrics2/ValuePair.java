/*
 * Holds two doubles, beValue and sdkValue, and round-trips them through a JSON object keyed
 * be_value and sdk_value. loadFromJson and toJson use the same keys, so a string written by toJson
 * reads back to equal values.
 */
package com.torrodex.coach.articles.metrics2;

import org.json.JSONException;
import org.json.JSONObject;

public class ValuePair {
    private double beValue = 0;
    private double sdkValue = 0;

    public double getBeValue() {
        return beValue;
    }

    public void setBeValue(double beValue) {
        this.beValue = beValue;
    }

    /**
     * Null input or malformed JSON resets both values to 0 instead of keeping old ones. A missing
     * key yields 0 for that value alone; for example {"be_value":5} gives beValue 5 and sdkValue
     * 0.
     */
    public void loadFromJson(String jsonString) {
        if (jsonString != null) {
            try {
                JSONObject json = new JSONObject(jsonString);

                setBeValue(json.optDouble("be_value", 0));
                setSdkValue(json.optDouble("sdk_value", 0));

            } catch (JSONException ignored) {
                setBeValue(0);
                setSdkValue(0);
            }
        } else {
            setBeValue(0);
            setSdkValue(0);
        }
    }

    public double getSdkValue() {
        return sdkValue;
    }

    public void setSdkValue(double sdkValue) {
        this.sdkValue = sdkValue;
    }

    /**
     * Falls back to an empty string when put throws, which it does for NaN or infinite values.
     */
    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("be_value", beValue);
            object.put("sdk_value", sdkValue);
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
