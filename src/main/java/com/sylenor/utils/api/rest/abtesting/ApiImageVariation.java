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

/** ApiImageVariation is a AsyncTask class to get image url from sylenor framework server and latter to get current variation image file from the url
 * This class send data to sylenor server ( tag name, secret key and device id ) to get current url variation if it's exist
 */

public class ApiImageVariation extends AsyncTask<String, Void, String> {

    /**
     * Params are 0 the endpoint URL and 1 the tag name. Returns the image URL only after its bytes
     * are cached, and null otherwise; there is no default value.
     */
    @Override
    protected String doInBackground(String... param) {

        String baseUrl = param[0];
        String tagName = param[1];

        try {
            // check if we have internet connexion
            if (!ApiManager.getInstance().isConnected(Sylenor.getInstance().getContext())) {
                Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
                return null;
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
            Logger.log(LogLevelType.LogLevelInfo, "Did receive image variation for tag: " + tagName + ". Response: " + result);
            // if response code is 2xx
            if ((responseCode / 100) == 2) {
                // "value" is checked first, so a reply carrying both keys is handled only as a
                // possible reset, and no image is fetched.
                if (jsonObject.has("value")) {
                    String variationValue = jsonObject.getString("value");
                    // The reset marker removes the cached image. Any other "value" string leaves
                    // the cache untouched.
                    if (variationValue != null && !variationValue.isEmpty() && variationValue.equals("AZT_DEFAULT_VALUE")) {
                        // delete old cache image variation data
                        DBHelper.getInstance().removeImageVariation(tagName);
                    }
                } else if (jsonObject.has("image_url")) {
                    // json obj contain url value so we get url of image variation
                    String imageUrl = jsonObject.getString("image_url");

                    // get image from url and store it in cache
                    byte[] data = Helpers.getImageFromUrl(imageUrl);
                    // When no bytes come back, nothing is stored, and any image cached earlier for
                    // this tag stays.
                    if (data == null)
                        return null;

                    // save the new variation value in DB Cache
                    DBHelper.getInstance().insertImageVariation(tagName, data);
                    // return url of variation image
                    return imageUrl;
                }
            } else {
                // code response != 2xx, show message error in log
                Logger.log(LogLevelType.LogLevelError, "Something went wrong while loading the image variation for tag " + tagName + ". Reason: " + jsonObject.getString("msg_error"));
            }
            // Null also covers non-2xx codes, resets, and 2xx replies that have neither key.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String image) {

    }

}
