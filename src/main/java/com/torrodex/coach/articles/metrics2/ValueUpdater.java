/*
 * Records a new beValue for a named user attribute through SdkFacade. It then switches the feature
 * of the same name on or off by comparing the new value with the stored sdkValue.
 */
package com.torrodex.coach.articles.metrics2;

import com.torrodex.coach.articles.instabug.NumberUtils;
import com.torrodex.coach.articles.instabug5.SdkFacade;

abstract public class ValueUpdater {

    /**
     * An unchanged beValue returns early without touching the facade. For example, a stored
     * beValue of 0 and a new value of 3 reset sdkValue to NumberUtils.convert(1), and the feature
     * is enabled only if that result is below 3.
     */
    public static void updateValue(String name, double value) {

        if (name != null && SdkFacade.getInstance() != null) {
            ValuePair val = SdkFacade.getInstance().getUserAttribute(name);

            if (val.getBeValue() == value) {
                return;
            }

            if (val.getBeValue() == 0 || val.getSdkValue() == 0) {
                val.setSdkValue(NumberUtils.convert(1));
            }
            val.setBeValue(value);

            boolean shouldEnable = val.getSdkValue() < value;

            if (SdkFacade.getInstance() != null) {
                SdkFacade.getInstance().setUserAttribute(name, val);
                SdkFacade.getInstance().setFeatureEnabled(name, shouldEnable);
            }
        }
    }

}
