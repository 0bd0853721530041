// Stand-in for Zendesk's Support SDK RequestListActivity, the user's requests: a fresh, offline install has none, so the list is empty.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import zendesk.support.request.RequestConfiguration;

public class RequestListActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ListView(this));
    }

    public static final class Builder {
        public Intent intent(Context context, RequestConfiguration requestConfiguration) {
            Intent intent = new Intent(context, RequestListActivity.class);
            requestConfiguration.putInto(intent);
            return intent;
        }
    }
}
