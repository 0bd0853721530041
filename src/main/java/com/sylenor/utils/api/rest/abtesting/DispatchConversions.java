package com.sylenor.utils.api.rest.abtesting;

import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.database.model.Request;
import com.sylenor.utils.database.model.VeRequestModel;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends all locally queued records and VE records in one JSON post, then deletes both queues unless the
 * server answers with an error code.
 */
public class DispatchConversions extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... param) {

        // Param 0 is the dispatch URL. Queue reads happen outside the try.
        String dispatchUrl = param[0];

        List<Request> requests_list = DBHelper.getInstance().getRequests();
        List<VeRequestModel> veRequestsModels = DBHelper.getInstance().getAllVeRequestModel();
        // A post is skipped only when both queues are null or empty. If only one has entries, the
        // other is sent as an empty array.
        if ((requests_list == null || requests_list.size() == 0)
                && (veRequestsModels == null || veRequestsModels.size() == 0)) {
            Logger.log(LogLevelType.LogLevelWarning, "No conversions requests to post");
            return null;
        } else {
            try {

                // prepare json parse format
                JSONObject json = new JSONObject();
                json.put("id_datapack", Sylenor.getInstance().id_datapack);
                json.put("sk", Sylenor.getInstance().getSession().getSecretKey());

                JSONArray json_array = new JSONArray();
                if (requests_list != null)
                    for (int i = 0; i < requests_list.size(); i++) {
                        // Each record becomes tn (tag name), rt (request type) and ts (timestamp).
                        Request req = requests_list.get(i);
                        JSONObject object = new JSONObject();
                        object.put("tn", req.getTagName());
                        object.put("rt", req.getRequestType());
                        object.put("ts", req.getTimestamp());
                        // add object to json array
                        json_array.put(object);
                    }

                // add array "records" to json parse
                json.put("records", json_array);

                // adding ve requests to json
                //  ve requests json array
                JSONArray json_ve_array = new JSONArray();
                if (veRequestsModels != null)
                    for (int i = 0; i < veRequestsModels.size(); i++) {
                        // VE records use vi, rt and ts, taken straight from the model fields.
                        VeRequestModel object = veRequestsModels.get(i);
                        JSONObject obj = new JSONObject();
                        obj.put("vi", object.vi);
                        obj.put("rt", object.rt);
                        obj.put("ts", object.ts);
                        // add new object to records array
                        json_ve_array.put(obj);
                    }
                // add array "ve_records" to json parse
                json.put("ve_records", json_ve_array);

                URL url = new URL(dispatchUrl);
                // post json data to sylenor server
                String response = Helpers.postJson(url, json);
                // A reply with a 4xx or 5xx "code" keeps both queues for the next run. Any other
                // reply that parses and has a "code" leads to both queues being deleted.
                JSONObject jsonObject = new JSONObject(response);
                Integer responseCode = jsonObject.getInt("code");
                Logger.log(LogLevelType.LogLevelInfo, "Response Code : " + responseCode);
                if (responseCode >= 400 && responseCode < 600) {
                    Logger.log(LogLevelType.LogLevelError, "Server rejected conversions requests, code " + responseCode);
                    return null;
                }
                Logger.log(LogLevelType.LogLevelInfo, "" + "conversions requests dispatched successfully ");
                // VE requests are deleted before regular requests.
                DBHelper.getInstance().removeAllVERequests();
                Logger.log(LogLevelType.LogLevelInfo, "VERequests deleted successfully ");
                DBHelper.getInstance().deleteAllRequests();
                Logger.log(LogLevelType.LogLevelInfo, "Requests deleted successfully ");
            } catch (JSONException e) {
                // For JSON and URL errors nothing is deleted, so the records stay queued for the
                // next run.
                e.printStackTrace();
                Logger.log(LogLevelType.LogLevelError, "json Error while dispatching conversions requests " + e.getMessage(), e.getStackTrace());
            } catch (MalformedURLException urlEx) {
                urlEx.printStackTrace();
                Logger.log(LogLevelType.LogLevelError, "MalformedURLException while dispatching conversions  requests" + urlEx.getMessage(), urlEx.getStackTrace());
            }

            return null;
        }
    }

    protected void onPostExecute() {
    }
}
