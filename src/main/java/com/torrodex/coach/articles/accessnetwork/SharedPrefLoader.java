/*
 * Lazily created singleton that fills the enableAccessNetwork field of an AccessNetworkConfig from
 * stored preferences, using the field's current value as the default.
 */
package com.torrodex.coach.articles.accessnetwork;

import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class SharedPrefLoader {
    private static SharedPrefLoader instance;

    private SharedPrefUtil prefUtil;

    private SharedPrefLoader() {
        prefUtil = SharedPrefUtil.getInstance();
    }

    public static synchronized SharedPrefLoader getInstance() {
        if (instance == null) {
            instance = new SharedPrefLoader();
        }
        return instance;
    }

    public void load(AccessNetworkConfig field) {
        // A null config is ignored.
        if (field == null) {
            return;
        }
        // The file name and key match the @SharedPreference annotation on the field, and
        // DefaultCrypto is passed as the crypto class for the read.
        field.enableAccessNetwork = (boolean) prefUtil.get(
                "AGConnectAccessNetwork",
                "enableAccessNetwork",
                Boolean.class,
                field.enableAccessNetwork,
                DefaultCrypto.class);
    }
}
