// Stand-in for Zendesk's Support SDK RequestUiConfig: builds the configuration and the intent of the new-request screen.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zendesk.support.CustomField;

public final class RequestUiConfig {

    private RequestUiConfig() {
    }

    public static class Builder extends RequestConfiguration.Builder {
        private String subject;
        private List<String> tags = Collections.emptyList();
        private List<CustomField> customFields = Collections.emptyList();

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(List<String> tags) {
            this.tags = new ArrayList<>(tags);
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = new ArrayList<>(customFields);
            return this;
        }

        @Override
        public RequestConfiguration config() {
            return new RequestConfiguration(subject, tags, customFields);
        }

        @Override
        public Intent intent(Context context) {
            Intent intent = new Intent(context, RequestActivity.class);
            config().putInto(intent);
            return intent;
        }
    }
}
