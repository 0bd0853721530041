/*
 * Immutable pair of an account and its access token, with value equality over both fields.
 * `component1` and `component2` return the same values as the getters.
 */
package com.torrodex.coach.geonauteaccount;

@SuppressWarnings("unused")
public final class GAuthData {

    private final GAccount account;
    private final String accessToken;

    public GAuthData(GAccount account, String accessToken) {
        this.account = account;
        this.accessToken = accessToken;
    }

    public GAccount getAccount() {
        return account;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public GAccount component1() {
        return account;
    }

    public String component2() {
        return accessToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GAuthData authData = (GAuthData) o;

        // Equal only when both the account and the token are equal.
        return account.equals(authData.account)
               && accessToken.equals(authData.accessToken);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier, consistent with `equals`.
        int result = account.hashCode();
        result = 31 * result + accessToken.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The resulting string contains the full access token.
        return "GAuthData{"
               + "account=" + account
               + ", accessToken='" + accessToken + '\''
               + '}';
    }
}
