// Stand-in for Zendesk's Support SDK RequestActivity, the new-request screen: shows the request's subject; offline, nothing can be sent.
package zendesk.support.request;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RequestActivity extends Activity {

    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView subject = new TextView(this);
        subject.setText(getIntent().getStringExtra(RequestConfiguration.EXTRA_SUBJECT));
        setContentView(subject);
    }
}
