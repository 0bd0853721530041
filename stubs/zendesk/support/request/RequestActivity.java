// Stand-in for Zendesk's Support SDK RequestActivity, the new-request screen: the user writes a message and sends it, with the subject, tags and custom fields that the app gave, to the help desk; before Support's init it closes, as the SDK's does.
package zendesk.support.request;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zendesk.support.CustomField;
import zendesk.support.Support;

public class RequestActivity extends Activity {

    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Support.INSTANCE.isInitialized()) {
            Log.e("RequestActivity", "Support SDK is not initialized");
            finish();
            return;
        }
        String subject = getIntent().getStringExtra(RequestConfiguration.EXTRA_SUBJECT);
        List<String> tags = getIntent().getStringArrayListExtra(RequestConfiguration.EXTRA_TAGS);
        List<CustomField> customFields = (List<CustomField>) getIntent().getSerializableExtra(RequestConfiguration.EXTRA_CUSTOM_FIELDS);
        TextView title = new TextView(this);
        title.setText(subject);
        EditText message = new EditText(this);
        message.setHint("How can we help?");
        Button send = new Button(this);
        send.setText("Send");
        // Sent, the screen closes; on failure it stays, the message kept, to send again.
        send.setOnClickListener(v -> {
            send.setEnabled(false);
            String comment = message.getText().toString();
            new Thread(() -> {
                try {
                    Support.INSTANCE.createRequest(subject, tags, customFields, comment);
                    runOnUiThread(this::finish);
                } catch (Exception e) {
                    Log.e("RequestActivity", "request not sent", e);
                    runOnUiThread(() -> send.setEnabled(true));
                }
            }).start();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(message);
        layout.addView(send);
        setContentView(layout);
    }
}
