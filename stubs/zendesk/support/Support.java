// Stand-in for Zendesk's Support SDK entry point (zendesk.support is not served by Maven Central): once initialized, sends the requests to the help desk and lists them, through its requests API at the address given to Zendesk's init.
package zendesk.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    /** Before init the SDK's screens log an error and close. */
    public boolean isInitialized() {
        return zendesk != null;
    }

    /** Sends a new request: its first comment, with the subject, tags and custom fields given. */
    public void createRequest(String subject, List<String> tags, List<CustomField> customFields, String comment) throws IOException, JSONException {
        JSONArray fields = new JSONArray();
        for (CustomField field : customFields) {
            fields.put(new JSONObject().put("id", field.id).put("value", field.value));
        }
        call(new JSONObject().put("request", new JSONObject().put("subject", subject).put("tags", new JSONArray(tags))
                .put("custom_fields", fields).put("comment", new JSONObject().put("body", comment))));
    }

    /** The requests sent, as the help desk lists them. */
    public JSONArray getAllRequests() throws IOException, JSONException {
        return call(null).getJSONArray("requests");
    }

    /** The help desk's requests API: posts the body given, or reads the list without one. */
    private JSONObject call(JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(zendesk.getZendeskUrl() + "/api/mobile/requests.json").openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
