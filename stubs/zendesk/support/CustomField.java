// Stand-in for Zendesk's Support SDK CustomField: a ticket field id and its value.
package zendesk.support;

import java.io.Serializable;

public final class CustomField implements Serializable {

    final Long id;
    final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }

}
