// Stand-in for Zendesk's core SDK entry point (zendesk.core is not served by Maven Central): the helpdesk settings and the user's identity.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** The help desk's address given to init. */
    public String getZendeskUrl() {
        return zendeskUrl;
    }

}
