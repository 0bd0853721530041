/*
 * Resolves a class to the Toothpick Factory that builds it, first from this registry's own table
 * and then from a child registry. The constructor attaches the child registry and fills a map from
 * each class's binary name to a numeric index. On lookup the index picks a group by dividing by
 * 200, and a switch in that group creates a new factory instance for the index. The map is the
 * only state. It is written only during construction and read on every lookup, so each name in it
 * must carry the same index as its case label in getFromGroup0. A class with no entry here, or
 * whose index falls outside a known group, is looked up in the child registries through the base
 * class.
 */
package com.torrodex.coach.data;

import java.util.HashMap;
import java.util.Map;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * Final registry that plugs into the Toothpick registry chain by extending
 * AbstractFactoryRegistry. Its own table is always searched before the children added in the
 * constructor.
 */
public final class FactoryRegistry extends AbstractFactoryRegistry {

  /**
   * Keys are the strings Class.getName() returns, so a nested class is spelled with '$', for
   * example "com.torrodex.coach.data.gateway.AuthGateway$Provider". Values run from 0 to 84 here,
   * and each value must match a case label in getFromGroup0. The map is only filled by
   * registerGroup0 during construction, and after that it is only read.
   */
  private final Map<String, Integer> classNameToIndex = new HashMap<>();

  /**
   * Each new instance builds its own child registry and its own name table. The order of these two
   * calls does not affect which registry wins a lookup, because getFactory always checks this
   * table before asking the children.
   */
  public FactoryRegistry() {
    // The child is the domain package's registry. It has the same simple name as this class, so it
    // is written fully qualified to keep it apart from this class. Classes registered there are
    // reached only through the fallback in getFactory.
    addChildRegistry(new com.torrodex.coach.domain.FactoryRegistry());
    // Without this call the map would stay empty, getFromThisRegistry would return null for every
    // class, and every lookup would go to the children.
    registerGroup0();
  }

  /**
   * Looks in this registry first and falls back to the children only when that gives null. The
   * factory returned from this registry is a fresh object on every call, because nothing here
   * caches it. When this table has no entry, the result is whatever the child lookup returns.
   */
  @SuppressWarnings("unchecked")
  @Override public <T> Factory<T> getFactory(Class<T> clazz) {
    Factory<T> factory = getFromThisRegistry(clazz);
    // Null here covers two cases: a name missing from the map, and an index whose group has no
    // case. Both go on to the child registries.
    if (factory == null) {
      factory = getFactoryInChildrenRegistries(clazz);
    }
    return factory;
  }

  /**
   * Turns a class into a factory in two steps: name to index, then index to group. For example,
   * AuthGateway$Provider maps to 40, 40 / 200 is 0, so group 0 is used and its case 40 builds the
   * factory. A null clazz would throw a NullPointerException at getName, before the map is read.
   */
  @SuppressWarnings("unchecked")
  private <T> Factory<T> getFromThisRegistry(Class<T> clazz) {
    Integer index = classNameToIndex.get(clazz.getName());
    // A class unknown to this registry is reported as null rather than as an error, so the caller
    // can try the child registries.
    if (index == null) {
      return null;
    }
    // Integer division splits indices into blocks of 200: 0 to 199 go to group 0, 200 to 399 would
    // go to group 1, and so on. Only group 0 has a case, so an index of 200 or more would reach
    // the default and return null even though it is in the map. Adding entries past 199 needs a
    // new group method and a matching case here.
    switch(index / 200) {
      case 0:
        return getFromGroup0(index);
      // Reached only for an index outside every handled group. The result is treated the same as
      // an unregistered class.
      default:
        return null;
    }
  }

  /**
   * Each put pairs one class name with the index that selects its case in getFromGroup0. The
   * indices run without gaps from 0 to 84, 85 entries, all below 200, so all of them fall in group
   * 0. If the same name were put twice, HashMap would keep only the later index. A name spelled
   * differently from what getName returns is never matched.
   */
  private void registerGroup0() {
    classNameToIndex.put("com.torrodex.coach.data.analytics.di.AnalyticsGatewayProvider", 0);
    classNameToIndex.put("com.torrodex.coach.data.analytics.endpoints.AdjustEndpoint", 1);
    classNameToIndex.put("com.torrodex.coach.data.analytics.endpoints.FirebaseEndpoint", 2);
    classNameToIndex.put("com.torrodex.coach.data.articles.ArticlesGateway", 3);
    classNameToIndex.put("com.torrodex.coach.data.coach.CoachGateway", 4);
    classNameToIndex.put("com.torrodex.coach.data.common.pic.CacheLastModifiedInterceptor", 5);
    classNameToIndex.put("com.torrodex.coach.data.common.sdk.ArticlesApiManagerProvider", 6);
    classNameToIndex.put("com.torrodex.coach.data.common.sdk.CoachingApiManagerProvider", 7);
    classNameToIndex.put("com.torrodex.coach.data.common.sdk.FileDownloadApiManagerProvider", 8);
    classNameToIndex.put("com.torrodex.coach.data.common.sdk.GAccountManagerProvider", 9);
    classNameToIndex.put("com.torrodex.coach.data.common.sdk.LinkDataManagerProvider", 10);
    classNameToIndex.put("com.torrodex.coach.data.common.sdk.MandrillApiManagerProvider", 11);
    classNameToIndex.put("com.torrodex.coach.data.config.FeatureConfigurationGateway", 12);
    // A "$Provider" key stands for a nested class called Provider inside the named class. It gets
    // its own index and its own factory, separate from the outer class's entry just above it.
    classNameToIndex.put("com.torrodex.coach.data.config.FeatureConfigurationGateway$Provider", 13);
    classNameToIndex.put("com.torrodex.coach.data.config.source.FirebaseConfig", 14);
    classNameToIndex.put("com.torrodex.coach.data.config.source.FirebaseConfig$Provider", 15);
    classNameToIndex.put("com.torrodex.coach.data.config.source.HardcodedConfig", 16);
    classNameToIndex.put("com.torrodex.coach.data.config.source.SportConfigReader", 17);
    classNameToIndex.put("com.torrodex.coach.data.converter.StatisticsDataConverterImplementation", 18);
    classNameToIndex.put("com.torrodex.coach.data.converter.StatisticsDataConverterImplementation$Provider", 19);
    classNameToIndex.put("com.torrodex.coach.data.converter.activity.ActivitySanitizer", 20);
    classNameToIndex.put("com.torrodex.coach.data.converter.activity.LinkDataActivityConverter", 21);
    classNameToIndex.put("com.torrodex.coach.data.converter.activity.metrics.AllowedMetricsProvider", 22);
    classNameToIndex.put("com.torrodex.coach.data.converter.activity.metrics.manual.SportFieldProvider", 23);
    classNameToIndex.put("com.torrodex.coach.data.distant.ActivityCacheImplementation", 24);
    classNameToIndex.put("com.torrodex.coach.data.distant.ActivityCacheImplementation$Provider", 25);
    classNameToIndex.put("com.torrodex.coach.data.distant.ActivitySynchronizer", 26);
    classNameToIndex.put("com.torrodex.coach.data.distant.CoachingCatalogFetcher", 27);
    classNameToIndex.put("com.torrodex.coach.data.distant.DistantActivityRepository", 28);
    classNameToIndex.put("com.torrodex.coach.data.distant.DistantActivityRepository$Provider", 29);
    classNameToIndex.put("com.torrodex.coach.data.distant.PDFDownloaderImplementation", 30);
    classNameToIndex.put("com.torrodex.coach.data.distant.SportResourcesGateway", 31);
    classNameToIndex.put("com.torrodex.coach.data.distant.SportResourcesGateway$Provider", 32);
    classNameToIndex.put("com.torrodex.coach.data.distant.StatisticsFetcher", 33);
    classNameToIndex.put("com.torrodex.coach.data.distant.SumUpCoachingDataFetcher", 34);
    classNameToIndex.put("com.torrodex.coach.data.distant.UserFetcher", 35);
    classNameToIndex.put("com.torrodex.coach.data.distant.coaching_media.FileDownloaderImplementation", 36);
    classNameToIndex.put("com.torrodex.coach.data.distant.coaching_media.FileSaver", 37);
    classNameToIndex.put("com.torrodex.coach.data.error.DataErrorClassifier", 38);
    classNameToIndex.put("com.torrodex.coach.data.gateway.AuthGateway", 39);
    classNameToIndex.put("com.torrodex.coach.data.gateway.AuthGateway$Provider", 40);
    // Outer classes and their nested Provider classes sit next to each other in the numbering, so
    // each pair takes two neighbouring indices, here 41 and 42.
    classNameToIndex.put("com.torrodex.coach.data.gateway.DCSportGateway", 41);
    classNameToIndex.put("com.torrodex.coach.data.gateway.DCSportGateway$Provider", 42);
    classNameToIndex.put("com.torrodex.coach.data.gateway.FavoriteSportsGateway", 43);
    classNameToIndex.put("com.torrodex.coach.data.gateway.FavoriteSportsGateway$Provider", 44);
    classNameToIndex.put("com.torrodex.coach.data.gateway.PersonalizedCacheGateway", 45);
    classNameToIndex.put("com.torrodex.coach.data.gateway.PersonalizedCacheGateway$Provider", 46);
    classNameToIndex.put("com.torrodex.coach.data.gateway.RateAppGateway", 47);
    classNameToIndex.put("com.torrodex.coach.data.gateway.ShareGatewayImplementation", 48);
    classNameToIndex.put("com.torrodex.coach.data.gateway.UpdateAppGateway", 49);
    classNameToIndex.put("com.torrodex.coach.data.gateway.UserGateway", 50);
    classNameToIndex.put("com.torrodex.coach.data.gateway.UserGateway$Provider", 51);
    classNameToIndex.put("com.torrodex.coach.data.gateway.WeightGateway", 52);
    classNameToIndex.put("com.torrodex.coach.data.history.HistoryGateway", 53);
    classNameToIndex.put("com.torrodex.coach.data.history.HistoryGateway$Provider", 54);
    classNameToIndex.put("com.torrodex.coach.data.local.AppDatabaseProvider", 55);
    classNameToIndex.put("com.torrodex.coach.data.local.UserPersister", 56);
    classNameToIndex.put("com.torrodex.coach.data.local.activity2.CurrentActivityFetcher", 57);
    classNameToIndex.put("com.torrodex.coach.data.local.activity2.LocalActivityRepository", 58);
    classNameToIndex.put("com.torrodex.coach.data.local.activity2.LocalActivityRepository$Provider", 59);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachingActivityContentDbSaver", 60);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachingActivityContentDbSaver$Provider", 61);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.coachingActivity.state.CoachingActivityStatePreferenceSaver", 62);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.coachingActivity.state.CoachingActivityStatePreferenceSaver$Provider", 63);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.history.CoachingHistoryGateway", 64);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.history.CoachingHistoryGateway$Provider", 65);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.personalized.PersonalizedSessionGatewayImplementation", 66);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.plan.ProgramPlanGateway", 67);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.plan.ProgramPlanSyncGateway", 68);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.plan.ProgramPlanSyncGateway$Provider", 69);
    classNameToIndex.put("com.torrodex.coach.data.local.coaching.program.ProgramGateway", 70);
    classNameToIndex.put("com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation", 71);
    classNameToIndex.put("com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation$Provider", 72);
    classNameToIndex.put("com.torrodex.coach.data.local.dashboard_values.DashboardValuesConfigProvider", 73);
    classNameToIndex.put("com.torrodex.coach.data.local.dashboard_values.DashboardValuesRepositoryImplementation", 74);
    classNameToIndex.put("com.torrodex.coach.data.local.dashboard_values.DashboardValuesRepositoryImplementation$Provider", 75);
    classNameToIndex.put("com.torrodex.coach.data.local.linked.LinkedCoachingIdsReader", 76);
    classNameToIndex.put("com.torrodex.coach.data.local.personalized.prefs.PersonalizedPreferences", 77);
    classNameToIndex.put("com.torrodex.coach.data.local.sport.SportConfigProvider", 78);
    classNameToIndex.put("com.torrodex.coach.data.preferences.PreferredSensor", 79);
    classNameToIndex.put("com.torrodex.coach.data.preferences.PreferredSensor$Provider", 80);
    classNameToIndex.put("com.torrodex.coach.data.preferences.RateAppPreferences", 81);
    classNameToIndex.put("com.torrodex.coach.data.preferences.UpdateAppPreferences", 82);
    classNameToIndex.put("com.torrodex.coach.data.question.QuestionsGateway", 83);
    // 84 is the highest index in use. A new entry would take 85 and needs a case 85 in
    // getFromGroup0 that builds that class's factory.
    classNameToIndex.put("com.torrodex.coach.data.review.ReviewGateway", 84);
  }

  /**
   * Maps an index from group 0 to a newly created factory. The cast to Factory<T> is unchecked
   * because the switch cannot prove that the factory's type matches T. It is right only when the
   * map pairs a class name with the index whose case builds the factory for that same class. For
   * example, "com.torrodex.coach.data.config.source.FirebaseConfig$Provider" maps to 15, and case
   * 15 creates FirebaseConfig$Provider$$Factory.
   */
  @SuppressWarnings("unchecked")
  private <T> Factory<T> getFromGroup0(int index) {
    // Every branch creates a new factory object, so two lookups of the same class return two
    // different factory instances.
    switch(index) {
      case 0:
        return (Factory<T>) new com.torrodex.coach.data.analytics.di.AnalyticsGatewayProvider$$Factory();
      case 1:
        return (Factory<T>) new com.torrodex.coach.data.analytics.endpoints.AdjustEndpoint$$Factory();
      case 2:
        return (Factory<T>) new com.torrodex.coach.data.analytics.endpoints.FirebaseEndpoint$$Factory();
      case 3:
        return (Factory<T>) new com.torrodex.coach.data.articles.ArticlesGateway$$Factory();
      case 4:
        return (Factory<T>) new com.torrodex.coach.data.coach.CoachGateway$$Factory();
      case 5:
        return (Factory<T>) new com.torrodex.coach.data.common.pic.CacheLastModifiedInterceptor$$Factory();
      case 6:
        return (Factory<T>) new com.torrodex.coach.data.common.sdk.ArticlesApiManagerProvider$$Factory();
      case 7:
        return (Factory<T>) new com.torrodex.coach.data.common.sdk.CoachingApiManagerProvider$$Factory();
      case 8:
        return (Factory<T>) new com.torrodex.coach.data.common.sdk.FileDownloadApiManagerProvider$$Factory();
      case 9:
        return (Factory<T>) new com.torrodex.coach.data.common.sdk.GAccountManagerProvider$$Factory();
      case 10:
        return (Factory<T>) new com.torrodex.coach.data.common.sdk.LinkDataManagerProvider$$Factory();
      case 11:
        return (Factory<T>) new com.torrodex.coach.data.common.sdk.MandrillApiManagerProvider$$Factory();
      case 12:
        return (Factory<T>) new com.torrodex.coach.data.config.FeatureConfigurationGateway$$Factory();
      case 13:
        // A nested class's factory is named after both the outer and the nested class joined with
        // '$', followed by "$$Factory". This matches the "$Provider" key at index 13.
        return (Factory<T>) new com.torrodex.coach.data.config.FeatureConfigurationGateway$Provider$$Factory();
      case 14:
        return (Factory<T>) new com.torrodex.coach.data.config.source.FirebaseConfig$$Factory();
      case 15:
        return (Factory<T>) new com.torrodex.coach.data.config.source.FirebaseConfig$Provider$$Factory();
      case 16:
        return (Factory<T>) new com.torrodex.coach.data.config.source.HardcodedConfig$$Factory();
      case 17:
        return (Factory<T>) new com.torrodex.coach.data.config.source.SportConfigReader$$Factory();
      case 18:
        return (Factory<T>) new com.torrodex.coach.data.converter.StatisticsDataConverterImplementation$$Factory();
      case 19:
        return (Factory<T>) new com.torrodex.coach.data.converter.StatisticsDataConverterImplementation$Provider$$Factory();
      case 20:
        return (Factory<T>) new com.torrodex.coach.data.converter.activity.ActivitySanitizer$$Factory();
      case 21:
        return (Factory<T>) new com.torrodex.coach.data.converter.activity.LinkDataActivityConverter$$Factory();
      case 22:
        return (Factory<T>) new com.torrodex.coach.data.converter.activity.metrics.AllowedMetricsProvider$$Factory();
      case 23:
        return (Factory<T>) new com.torrodex.coach.data.converter.activity.metrics.manual.SportFieldProvider$$Factory();
      case 24:
        return (Factory<T>) new com.torrodex.coach.data.distant.ActivityCacheImplementation$$Factory();
      case 25:
        return (Factory<T>) new com.torrodex.coach.data.distant.ActivityCacheImplementation$Provider$$Factory();
      case 26:
        return (Factory<T>) new com.torrodex.coach.data.distant.ActivitySynchronizer$$Factory();
      case 27:
        return (Factory<T>) new com.torrodex.coach.data.distant.CoachingCatalogFetcher$$Factory();
      case 28:
        return (Factory<T>) new com.torrodex.coach.data.distant.DistantActivityRepository$$Factory();
      case 29:
        return (Factory<T>) new com.torrodex.coach.data.distant.DistantActivityRepository$Provider$$Factory();
      case 30:
        return (Factory<T>) new com.torrodex.coach.data.distant.PDFDownloaderImplementation$$Factory();
      case 31:
        return (Factory<T>) new com.torrodex.coach.data.distant.SportResourcesGateway$$Factory();
      case 32:
        return (Factory<T>) new com.torrodex.coach.data.distant.SportResourcesGateway$Provider$$Factory();
      case 33:
        return (Factory<T>) new com.torrodex.coach.data.distant.StatisticsFetcher$$Factory();
      case 34:
        return (Factory<T>) new com.torrodex.coach.data.distant.SumUpCoachingDataFetcher$$Factory();
      case 35:
        return (Factory<T>) new com.torrodex.coach.data.distant.UserFetcher$$Factory();
      case 36:
        return (Factory<T>) new com.torrodex.coach.data.distant.coaching_media.FileDownloaderImplementation$$Factory();
      case 37:
        return (Factory<T>) new com.torrodex.coach.data.distant.coaching_media.FileSaver$$Factory();
      case 38:
        return (Factory<T>) new com.torrodex.coach.data.error.DataErrorClassifier$$Factory();
      case 39:
        return (Factory<T>) new com.torrodex.coach.data.gateway.AuthGateway$$Factory();
      case 40:
        return (Factory<T>) new com.torrodex.coach.data.gateway.AuthGateway$Provider$$Factory();
      case 41:
        return (Factory<T>) new com.torrodex.coach.data.gateway.DCSportGateway$$Factory();
      case 42:
        return (Factory<T>) new com.torrodex.coach.data.gateway.DCSportGateway$Provider$$Factory();
      case 43:
        return (Factory<T>) new com.torrodex.coach.data.gateway.FavoriteSportsGateway$$Factory();
      case 44:
        return (Factory<T>) new com.torrodex.coach.data.gateway.FavoriteSportsGateway$Provider$$Factory();
      case 45:
        return (Factory<T>) new com.torrodex.coach.data.gateway.PersonalizedCacheGateway$$Factory();
      case 46:
        return (Factory<T>) new com.torrodex.coach.data.gateway.PersonalizedCacheGateway$Provider$$Factory();
      case 47:
        return (Factory<T>) new com.torrodex.coach.data.gateway.RateAppGateway$$Factory();
      case 48:
        return (Factory<T>) new com.torrodex.coach.data.gateway.ShareGatewayImplementation$$Factory();
      case 49:
        return (Factory<T>) new com.torrodex.coach.data.gateway.UpdateAppGateway$$Factory();
      // Index 50 is the outer UserGateway and index 51 below is its nested Provider. Swapping
      // these two labels would hand each class the other's factory under an unchecked cast.
      case 50:
        return (Factory<T>) new com.torrodex.coach.data.gateway.UserGateway$$Factory();
      case 51:
        return (Factory<T>) new com.torrodex.coach.data.gateway.UserGateway$Provider$$Factory();
      case 52:
        return (Factory<T>) new com.torrodex.coach.data.gateway.WeightGateway$$Factory();
      case 53:
        return (Factory<T>) new com.torrodex.coach.data.history.HistoryGateway$$Factory();
      case 54:
        return (Factory<T>) new com.torrodex.coach.data.history.HistoryGateway$Provider$$Factory();
      case 55:
        return (Factory<T>) new com.torrodex.coach.data.local.AppDatabaseProvider$$Factory();
      case 56:
        return (Factory<T>) new com.torrodex.coach.data.local.UserPersister$$Factory();
      case 57:
        return (Factory<T>) new com.torrodex.coach.data.local.activity2.CurrentActivityFetcher$$Factory();
      case 58:
        return (Factory<T>) new com.torrodex.coach.data.local.activity2.LocalActivityRepository$$Factory();
      case 59:
        return (Factory<T>) new com.torrodex.coach.data.local.activity2.LocalActivityRepository$Provider$$Factory();
      case 60:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachingActivityContentDbSaver$$Factory();
      case 61:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.coachingActivity.content.CoachingActivityContentDbSaver$Provider$$Factory();
      case 62:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.coachingActivity.state.CoachingActivityStatePreferenceSaver$$Factory();
      case 63:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.coachingActivity.state.CoachingActivityStatePreferenceSaver$Provider$$Factory();
      case 64:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.history.CoachingHistoryGateway$$Factory();
      case 65:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.history.CoachingHistoryGateway$Provider$$Factory();
      case 66:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.personalized.PersonalizedSessionGatewayImplementation$$Factory();
      case 67:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.plan.ProgramPlanGateway$$Factory();
      case 68:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.plan.ProgramPlanSyncGateway$$Factory();
      case 69:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.plan.ProgramPlanSyncGateway$Provider$$Factory();
      case 70:
        return (Factory<T>) new com.torrodex.coach.data.local.coaching.program.ProgramGateway$$Factory();
      case 71:
        return (Factory<T>) new com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation$$Factory();
      case 72:
        return (Factory<T>) new com.torrodex.coach.data.local.dashboard_values.DashboardMetricsFetcherImplementation$Provider$$Factory();
      case 73:
        return (Factory<T>) new com.torrodex.coach.data.local.dashboard_values.DashboardValuesConfigProvider$$Factory();
      case 74:
        return (Factory<T>) new com.torrodex.coach.data.local.dashboard_values.DashboardValuesRepositoryImplementation$$Factory();
      case 75:
        return (Factory<T>) new com.torrodex.coach.data.local.dashboard_values.DashboardValuesRepositoryImplementation$Provider$$Factory();
      case 76:
        return (Factory<T>) new com.torrodex.coach.data.local.linked.LinkedCoachingIdsReader$$Factory();
      case 77:
        return (Factory<T>) new com.torrodex.coach.data.local.personalized.prefs.PersonalizedPreferences$$Factory();
      case 78:
        return (Factory<T>) new com.torrodex.coach.data.local.sport.SportConfigProvider$$Factory();
      case 79:
        return (Factory<T>) new com.torrodex.coach.data.preferences.PreferredSensor$$Factory();
      case 80:
        return (Factory<T>) new com.torrodex.coach.data.preferences.PreferredSensor$Provider$$Factory();
      case 81:
        return (Factory<T>) new com.torrodex.coach.data.preferences.RateAppPreferences$$Factory();
      case 82:
        return (Factory<T>) new com.torrodex.coach.data.preferences.UpdateAppPreferences$$Factory();
      case 83:
        return (Factory<T>) new com.torrodex.coach.data.question.QuestionsGateway$$Factory();
      // 84 is the last index the map holds. A case added after it must use the same number as the
      // new put in registerGroup0.
      case 84:
        return (Factory<T>) new com.torrodex.coach.data.review.ReviewGateway$$Factory();
      // Every index that registerGroup0 stores has its own case, so this branch is reached only if
      // getFromGroup0 is given a number the map never holds. The null it returns is handled like
      // an unknown class in getFactory.
      default:
        return null;
    }
  }
}
