// Stand-in for Zendesk's Support SDK request configuration: the subject, tags and custom fields of a new request.
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import zendesk.support.CustomField;

public final class RequestConfiguration {

    static final String EXTRA_SUBJECT = "zendesk.request.subject";
    static final String EXTRA_TAGS = "zendesk.request.tags";
    static final String EXTRA_CUSTOM_FIELDS = "zendesk.request.custom_fields";

    final String subject;
    final List<String> tags;
    final List<CustomField> customFields;

    RequestConfiguration(String subject, List<String> tags, List<CustomField> customFields) {
        this.subject = subject;
        this.tags = tags;
        this.customFields = customFields;
    }

    /** Puts what the request screens show and send into the intent. */
    public void putInto(Intent intent) {
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        intent.putExtra(EXTRA_CUSTOM_FIELDS, new ArrayList<>(customFields));
    }

    public abstract static class Builder {
        public abstract RequestConfiguration config();

        public abstract Intent intent(Context context);
    }
}
