/*
 * Supplies the NEWS section of the personalized content. collectData fetches articles carrying
 * both the news and Android tags in the app-language locale and casts them to DCAdviceBasic. It
 * converts them to content previews and, after a successful fetch, fires a separate review-stats
 * request for their ids. The base SupportSectionCacheEntry receives the section key, cache gateway
 * and schedulers. checkCacheExpired reports every creation time as expired.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.base.DCAdviceBasic;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedContentConverter;
import com.torrodex.coach.domain.personalized.common.cache.SupportSectionCacheEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class NewsEntry extends SupportSectionCacheEntry {
  /**
   * Both tags go to the gateway in one call; Arrays.asList gives a fixed-size list, so adding or
   * removing tags here throws at run time.
   */
  private static final List<ArticlesGatewayApi.Tag> NEWS_TAGS = Arrays.asList(ArticlesGatewayApi.Tag.NEWS, ArticlesGatewayApi.Tag.ANDROID);

  private final ArticlesGatewayApi articlesGateway;
  private final CoachingProvider coachingProvider;
  private final AppLanguageInteractor languageProvider;

  @Inject
  public NewsEntry(final ArticlesGatewayApi articlesGateway,
                   final CoachingProvider coachingProvider,
                   final AppLanguageInteractor languageProvider,
                   final PersonalizedCacheGatewayApi personalizedCacheGateway,
                   final SchedulersWrapper schedulers) {
    // The section key passed to the base class decides which cached section this entry reads and
    // writes.
    super(DCPersonalizedSection.NEWS, personalizedCacheGateway, schedulers);
    this.languageProvider = languageProvider;
    this.articlesGateway = articlesGateway;
    this.coachingProvider = coachingProvider;
  }

  @SuppressWarnings("WeakerAccess")
  @Override
  protected Single<List<DCPersonalizedContentPreview>> collectData() {
    // The false flag is passed to the gateway as is. doOnSuccess only runs after a successful
    // fetch, and the preview list flows on unchanged, so the rating request never alters what the
    // section shows.
    return articlesGateway.getAdvicesByTags(NEWS_TAGS, languageProvider.getLocale(), false)
        .compose(RxUtils.cast(DCAdviceBasic.class))
        .map(PersonalizedContentConverter::mapAdvices)
        .doOnSuccess(this::triggerAdviceRatingLoading);
  }

  /**
   * Fire-and-forget: onErrorComplete swallows rating errors and the subscription is not kept, so a
   * failure here never reaches the news list. The request is issued even when advices is empty.
   */
  private void triggerAdviceRatingLoading(final List<DCPersonalizedContentPreview> advices) {
    List<String> ids = LambdaUtils.map(advices, DCPersonalizedContentPreview::getId);
    coachingProvider.requestReviewStats(DCResourceType.ARTICLE, ids)
        .onErrorComplete().subscribe();
  }

  /**
   * Always true, so this check never treats a cached news list as fresh, whatever creationTime
   * holds.
   */
  @Override
  protected boolean checkCacheExpired(final DateTime creationTime) {
    return true;
  }
}
