/*
 * Declares a one-shot asynchronous lookup that takes a sport and a list of tags and yields article
 * summaries keyed by string.
 */
package com.torrodex.coach.articles.contract;

import java.util.List;
import java.util.Map;

import com.torrodex.coach.articles.advice.ArticleSummary;
import io.reactivex.Single;
import com.torrodex.coach.articles.sport.Sport;

public interface ActivityLoader {
    Single<Map<String, ArticleSummary>> loadUserStats(Sport sport, List<String> tags);
}
