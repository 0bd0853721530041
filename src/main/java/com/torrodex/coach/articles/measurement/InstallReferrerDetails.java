/*
 * Message holding install-referrer data: a referrer URL, an install source, a click timestamp and
 * a presence bitmask. A DEFAULT_INSTANCE is registered at class load and serves as the prototype.
 * The framework drives the message through dynamicMethod, which creates instances, builders and
 * message info on request.
 */
package com.torrodex.coach.articles.measurement;

public final class InstallReferrerDetails
        extends ProtoMessage
        implements MessageOrBuilder {
    static final InstallReferrerDetails DEFAULT_INSTANCE;
    private int presenceBits;
    private ClickTimestamp clickTime;
    private String installSource;
    private String referrerUrl;

    static {
        InstallReferrerDetails installReferrerDetails = new InstallReferrerDetails();
        DEFAULT_INSTANCE = installReferrerDetails;
        ProtoMessage.register(InstallReferrerDetails.class, installReferrerDetails);
    }

    /**
     * Both strings start as empty text; clickTime stays null until it is set.
     */
    private InstallReferrerDetails() {
        String emptyString = "";
        this.referrerUrl = emptyString;
        this.installSource = emptyString;
    }

    /**
     * The request number minus one selects the action. Request 1 yields the byte 1, 3 the message
     * info, 4 a new instance, 5 a ReferrerDetailsBuilder and 6 the default instance; any other
     * number yields null.
     */
    @Override
    protected final Object dynamicMethod(int i,
                                         Object obj,
                                         Object obj2) {
        i--;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i != 2) {
            if (i == 3) {
                return new InstallReferrerDetails();
            }
            if (i == 4) {
                return new ReferrerDetailsBuilder(null);
            }
            if (i != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objArr = new Object[]{"", "", "", ""};
        return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE,
                "",
                objArr);
    }
}
