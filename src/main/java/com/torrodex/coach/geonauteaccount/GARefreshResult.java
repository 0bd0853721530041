/*
 * Immutable outcome of a refresh: a Status plus the Throwable behind a failure. Instances come
 * only from the two factories, so DONE always carries a null reason, while a failure carries
 * whatever reason the caller passed.
 */
package com.torrodex.coach.geonauteaccount;

public class GARefreshResult {

    private final Status status;
    private final Throwable reason;

    private GARefreshResult(Status status, Throwable reason) {
        this.status = status;
        this.reason = reason;
    }

    public static GARefreshResult success() {
        return new GARefreshResult(Status.DONE, null);
    }

    /**
     * The critical flag picks the status: failure(true, e) gives FAILED_CRITICALLY and
     * failure(false, e) gives FAILED.
     */
    public static GARefreshResult failure(boolean critical, Throwable reason) {
        return new GARefreshResult(critical ? Status.FAILED_CRITICALLY : Status.FAILED, reason);
    }

    public Status getStatus() {
        return status;
    }

    public Throwable getReason() {
        return reason;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        switch (status) {
            case DONE: return "SUCCESS";
            // A null reason prints as "FAILED(null)".
            case FAILED: return new StringBuilder("FAILED(").append(reason).append(")").toString();
            case FAILED_CRITICALLY: return new StringBuilder("FAILED_CRITICALLY(").append(reason).append(")").toString();
            default: return "UNKNOWN";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GARefreshResult result = (GARefreshResult) o;

        if (status != result.status) return false;
        // Reasons compare with Throwable.equals, which is identity unless a subclass overrides it,
        // so two failures that wrap separate but similar exceptions are not equal.
        return reason != null ? reason.equals(result.reason) : result.reason == null;
    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        return result;
    }

    public enum Status {
        /** restore process success */
        DONE,
        /** restore process failed */
        FAILED,
        /** restore process failed critically */
        FAILED_CRITICALLY
    }
}
