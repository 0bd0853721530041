/*
 * Prefix search over a listing, with hooks to start and stop its backing storage.
 */
package com.torrodex.coach.articles.listing;

import java.util.List;

public interface ListingService {
    List search(String prefix);

    void stop();

    void start();
}
