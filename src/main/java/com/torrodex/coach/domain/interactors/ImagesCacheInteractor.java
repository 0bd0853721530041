package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.HttpMetaCacheGatewayApi;
import com.torrodex.coach.domain.gateways.NetworkGatewayApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Decides when cached images can be used, based on connectivity and the stored Last-Modified
 * values.
 */
public class ImagesCacheInteractor {

    private final NetworkGatewayApi network;
    private final HttpMetaCacheGatewayApi cache;

    @Inject
    public ImagesCacheInteractor(NetworkGatewayApi network, HttpMetaCacheGatewayApi cache) {
        this.network = network;
        this.cache = cache;
    }

    /**
     * The cache is forced only while offline.
     */
    public boolean shouldForceCache() {
        return !network.isConnected();
    }

    /**
     * Check if the url has ever been cached
     */
    public boolean hasCached(String url) {
        // A null last-modified value means the url was never stored.
        return cache.getLastModified(url) != null;
    }

    /**
     * Check if the cache entry for {@param url} is fresher than the time elapsed since midnight.
     *
     * @param url
     * @return true if url has been cached today
     */
    public boolean canTrustCache(String url) {
        // The age limit is the time since midnight. At 09:30 it is 34,200,000 ms, so only entries
        // written today pass. Just after midnight almost nothing passes.
        return cache.isFresherThan(url, currentDayMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Sets the {@param lastModifiedDate} which is used for later validation against cache
     */
    public void update(String url, String lastModifiedDate) {
        cache.setLastModified(url, lastModifiedDate);
    }

    /**
     * @return true if {@param lastModifiedDate} equals cache for {@param url} <p>
     * A matching entry is prolonged, a mismatching one is expired.
     */
    public boolean validate(String url, String lastModifiedDate) {
        // The comparison ignores case. A null lastModifiedDate against a stored value counts as a
        // mismatch and expires the entry.
        String cachedDate = cache.getLastModified(url);

        boolean valid = true;
        // Nothing stored: invalid, and the cache is left untouched.
        if (cachedDate == null) {
            valid = false;
        } else if (cachedDate.equalsIgnoreCase(lastModifiedDate)) {
            cache.prolong(url);
        } else {
            cache.expire(url);
            valid = false;
        }

        return valid;
    }

    public void invalidateAll() {
        cache.clearAll();
    }

    /**
     * Milliseconds since local midnight, from 0 up to 86,399,999.
     */
    private long currentDayMillis() {
        return DateTime.now().millisOfDay().get();
    }
}
