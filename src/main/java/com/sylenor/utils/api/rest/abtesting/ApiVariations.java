package com.sylenor.utils.api.rest.abtesting;

import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.abtesting.ABTest;
import com.sylenor.abtesting.ABTestVE;
import com.sylenor.abtesting.model.Variation;
import com.sylenor.abtesting.model.VeVariation;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/** ApiVariations is a AsyncTask class that we use for get and save all variations, once we get new variations, we must remove all old variations for replacing them
 * This class find variations data in response body, convert it in json object and then save it in cache for later use
 */

public class ApiVariations extends AsyncTask<String, Void, String> {

    /**
     * Params are 0 the endpoint URL and 1 the request body, which is posted as is. Always returns
     * null; results are stored through ABTest and ABTestVE.
     */
    @Override
    protected String doInBackground(String... param) {

        String baseUrl = param[0];
        String parameters = param[1];

        try {

            // check if we have internet connexion
            if (!ApiManager.getInstance().isConnected(Sylenor.getInstance().getContext())) {
                Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
                return null;
            }

            URL url = new URL(baseUrl);

            // call postData method from Helpers Class
            String result = Helpers.postData(url, parameters);
            // convert result to json object
            JSONObject jsonObject = new JSONObject(result);
            Integer responseCode = jsonObject.getInt("code");

            // Both arrays are read before anything is deleted. A reply missing either key
            // therefore throws while stored variations are still unchanged.
            if ((responseCode / 100) == 2) {

                // get variations JSONArray from result response
                JSONArray arrayVariations = jsonObject.getJSONArray("variations");
                // get ve_variations JSONArray from result response
                JSONArray arrayVeVariations = jsonObject.getJSONArray("ve_variations");

                // Normal variations are always deleted first, then a non-empty list is saved
                // item by item.
                // remove old variations
                ABTest.deleteNormalVariations();
                if (arrayVariations.length() > 0) {
                    for (int i = 0; i < arrayVariations.length(); i++) {
                        // get and save variation
                        ABTest.saveNormalVariations(new Variation(arrayVariations.getJSONObject(i)));
                    }
                }

                // remove all old ve variations
                ABTestVE.getInstance().removeAllVariations();
                // remove all old conversions
                ABTestVE.getInstance().removeAllConversions();

                // check if we have ve variations
                if (arrayVeVariations.length() > 0) {
                    // VE variations and conversions were cleared above whatever the count, so an
                    // empty list leaves none stored.
                    for (int j = 0; j < arrayVeVariations.length(); j++) {
                        // get and save ve variation
                        ABTestVE.getInstance().saveVEVariations(new VeVariation(arrayVeVariations.getJSONObject(j)));
                    }
                }

            } else {
                // code response != 2xx, show message error in log
                Logger.log(LogLevelType.LogLevelError, jsonObject.getString("msg_error"));
            }
        } catch (Exception ex) {
            // time out or exception
            ex.printStackTrace();
            // Failures here change nothing stored unless they occur partway through the save
            // loops.
            Logger.log(LogLevelType.LogLevelError, "Error \n Details :" + ex.getMessage(), ex.getStackTrace());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String str) {
    }
}
