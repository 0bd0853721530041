package com.sylenor.utils.api.rest.abtesting;

import android.graphics.Color;
import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.URL;

import org.json.JSONObject;

/** ApiColorVariation is a AsyncTask class to get color variation data from sylenor framework server and save it in cache
 * This class send data to sylenor server ( tag name, secret key and device id ) to get current color variation if it's exist
 */

public class ApiColorVariation extends AsyncTask<String, Void, String> {

    /**
     * Params are 0 the endpoint URL, 1 the tag name and 2 the default value. Returns the new color
     * as a decimal int string, or the default for offline, errors and resets. onPostExecute does
     * nothing, so callers only see the task result.
     */
    @Override
    protected String doInBackground(String... param) {

        String baseUrl = param[0];
        String tagName = param[1];
        // These reads sit outside the try, so fewer than three params throws instead of returning
        // the default.
        String defaultValue = param[2];

        try {

            // check if we have internet connexion
            if (!ApiManager.getInstance().isConnected(Sylenor.getInstance().getContext())) {
                Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");

                // return default color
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
            // The whole response is logged before its code is checked, including for errors.
            Logger.log(LogLevelType.LogLevelInfo, "Did receive color variation for tag: " + tagName + ". Response: " + result);
            // if response code is 2xx
            if ((responseCode / 100) == 2) {

                // if json contain variation value key
                if (jsonObject.has("value")) {
                    String variationValue = jsonObject.getString("value");
                    // The reset marker removes the cached color and the default is returned. Any
                    // other "value" string is ignored, and the cache is left as it was.
                    if (variationValue != null && !variationValue.isEmpty() && variationValue.equals("AZT_DEFAULT_VALUE"))
                    {
                        // delete old cache color variation data
                        DBHelper.getInstance().removeColorVariation(tagName);
                    }
                }
                else
                {
                    // get red , green , blue and alpha values from json object
                    int red = jsonObject.getInt("r");
                    int green = jsonObject.getInt("g");
                    int blue = jsonObject.getInt("b");
                    // Alpha arrives as a fraction and is scaled to 0..255 with truncation; for
                    // example, 0.5 gives 127.
                    int alpha = (int)(jsonObject.getDouble("a") * 255);

                    // get new value of color integer
                    int variationValue = Color.argb(alpha,red,green,blue);
                    // save the new variation color in DB Cache
                    DBHelper.getInstance().insertColorVariation(tagName,variationValue);
                    // and return string of new color variation
                    return Integer.toString(variationValue);
                }
            } else {
                // code response != 2xx, show message error in log
                Logger.log(LogLevelType.LogLevelError, "Something went wrong while loading the color variation for tag " + tagName + ". Reason: " + jsonObject.getString("msg_error"));
            }
            // Reached for non-2xx codes and for 2xx replies that carry "value". Both return the
            // default.
            return defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            // time out or exception
            return defaultValue;
        }
    }

    @Override
    protected void onPostExecute(String color) {

    }

}
