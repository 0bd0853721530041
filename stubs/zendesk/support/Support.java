// Stand-in for Zendesk's Support SDK entry point (zendesk.support is not served by Maven Central).
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

}
