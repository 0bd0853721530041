/*
 * Declares the storage boundary for personalized content: metadata keyed by a cache entry, section
 * previews, welcome info, program and simple-session goals, review ratings and sport lists. Writes
 * return Completable and most reads return Single, so callers compose them on RxJava chains.
 * Lookups take lists of ids, so one call can cover several programs, sessions or content items.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;
import com.torrodex.coach.domain.entities.personalized.WelcomeDto;
import com.torrodex.coach.domain.entities.review.DCReviewStats;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface PersonalizedCacheGatewayApi {

     Completable clearAllOf(DC24CacheEntry entry);

     Completable clearAll();

     Single<DCPersonalizedMeta> fetchMeta(DC24CacheEntry entry);

     Completable saveMeta(DCPersonalizedMeta meta);

     Single<DCPersonalizedResult<List<DCPersonalizedContentPreview>>> fetch(DCPersonalizedSection section);

     Completable save(DCPersonalizedResult<List<DCPersonalizedContentPreview>> results);

     Completable saveWelcomeInfo(WelcomeDto welcomeDto);

     Completable saveGoals(List<ProgramGoal> goals);

     Single<List<ProgramGoal>> fetchGoalsOf(List<Integer> programIds);

     Completable saveSimpleGoals(List<SimpleSessionGoal> goals);

     Single<List<SimpleSessionGoal>> fetchSimpleGoalsOf(List<Integer> sessionIds);

     Completable saveRating(Map<String, DCReviewStats> ratings);

     Single<Map<String, DCReviewStats>> fetchRatingsOf(List<String> contentIds);

     /**
      * Unlike the other reads, the welcome info arrives inside a PrimitiveWrapper, which callers
      * unwrap to reach the WelcomeDto.
      */
     Single<PrimitiveWrapper<WelcomeDto>> fetchWelcomeInfo();

     Completable saveFavoriteSports(List<SportBrandHolder> sports);

     /**
      * Returns a plain list synchronously, unlike fetchSports, so it can be called outside a
      * reactive chain; coachingSports works the same way.
      */
     List<SportBrandHolder> defaultSports();

     /**
      * Two boolean flags shape the returned list, and callers must pass both on every call.
      */
     Single<List<SportBrandHolder>> fetchSports(boolean popular, boolean groupedAndSorted);

     List<SportBrandHolder> coachingSports();

     Completable saveTopSports(List<SportBrandHolder> sportBrandHolders);

}
