// Stand-in for Zendesk's Support SDK RequestListActivity, the user's requests: lists the requests sent to the help desk (each by its message) and opens the new-request screen with the configuration that the app gave; before Support's init it closes, as the SDK's does.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;

import zendesk.support.Support;
import zendesk.support.request.RequestActivity;
import zendesk.support.request.RequestConfiguration;

public class RequestListActivity extends Activity {

    private LinearLayout requests;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Support.INSTANCE.isInitialized()) {
            Log.e("RequestListActivity", "Support SDK is not initialized");
            finish();
            return;
        }
        Button create = new Button(this);
        create.setText("New request");
        create.setOnClickListener(v -> startActivity(new Intent(this, RequestActivity.class).putExtras(getIntent())));
        requests = new LinearLayout(this);
        requests.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(create);
        layout.addView(requests);
        setContentView(layout);
    }

    /** Read anew each time the list shows, so a request just sent is in it. */
    @Override
    protected void onResume() {
        super.onResume();
        if (requests == null) return;
        new Thread(() -> {
            try {
                JSONArray sent = Support.INSTANCE.getAllRequests();
                runOnUiThread(() -> {
                    requests.removeAllViews();
                    for (int i = 0; i < sent.length(); i++) {
                        TextView request = new TextView(this);
                        request.setText(sent.optJSONObject(i).optString("description"));
                        requests.addView(request);
                    }
                });
            } catch (Exception e) {
                Log.e("RequestListActivity", "requests not read", e);
            }
        }).start();
    }

    public static final class Builder {
        public Intent intent(Context context, RequestConfiguration requestConfiguration) {
            Intent intent = new Intent(context, RequestListActivity.class);
            requestConfiguration.putInto(intent);
            return intent;
        }
    }
}
