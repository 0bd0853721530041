package com.sylenor.utils.api.rest.abtesting;

import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.URL;

import org.json.JSONObject;

/** ApiTextVariation is a AsyncTask class to get text data from sylenor framework server and save it in cache
 * This class send data to sylenor server ( tag name, secret key and device id ) to get current variation if it's exist
 */

public class ApiTextVariation extends AsyncTask<String, Void, String> {

    /**
     * Params are 0 the endpoint URL, 1 the tag name and 2 the default value. Returns the received
     * text, or the default when offline, on an error or on a reset.
     */
    @Override
    protected String doInBackground(String... param) {

        String baseUrl = param[0];
        String tagName = param[1];
        // Read outside the try, so fewer than three params throws instead of returning the
        // default.
        String defaultValue = param[2];

        try {
            // check if we have internet connexion
            if (!ApiManager.getInstance().isConnected(Sylenor.getInstance().getContext())) {
                Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");

                // return default text
                return defaultValue;
            }

            String urlParameters = "tag_name=" + tagName + "&" +
                    "secret_key=" + Sylenor.getInstance().getSession().getSecretKey() + "&" +
                    "udid=" + Sylenor.getInstance().getSession().getDeviceId();

            URL url = new URL(baseUrl);

            // call postData method from Helpers Class
            String result = Helpers.postData(url, urlParameters);
            // convert result to json object
            JSONObject jsonObject = new JSONObject(result);
            // Get code from result
            Integer responseCode = jsonObject.getInt("code");
            Logger.log(LogLevelType.LogLevelInfo, "Did receive text variation for tag: " + tagName + ". Response: " + result);
            // if response code is 2xx
            if ((responseCode / 100) == 2) {
                // A 2xx reply without "value" throws here, and the catch returns the default.
                String variationValue = jsonObject.getString("value");
                // An empty string is treated like the reset marker, and both clear the cached
                // text. The custom task leaves its cache alone on an empty string.
                if (!variationValue.isEmpty() && !variationValue.equals("AZT_DEFAULT_VALUE"))
                {
                    // save the new variation value in DB Cache
                    DBHelper.getInstance().insertTextVariation(tagName,variationValue);
                    return variationValue;
                }
                else
                {
                    // delete old cache text variation data
                    DBHelper.getInstance().removeTextVariation(tagName);
                    return defaultValue;
                }
            } else {
                // code response != 2xx, show message error in log
                Logger.log(LogLevelType.LogLevelError, "Something went wrong while loading the text variation for tag " + tagName + ". Reason: " + jsonObject.getString("msg_error"));
            }
            // Only non-2xx replies reach this line.
            return defaultValue;

        } catch (Exception e) {
            e.printStackTrace();
            // return default value
            return defaultValue;
        }
    }

    @Override
    protected void onPostExecute(String text) {
    }
}
