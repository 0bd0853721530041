/*
 * Maps Toothpick scope classes to their factories. The constructor fills a name-to-index table
 * once, and each lookup turns a class into its binary name, then into an index, then into a newly
 * built factory chosen by a switch. getFactory asks this table first and, only when that gives
 * null, falls back to the child registries kept by the Toothpick base class. The table and the
 * switch share one numbering, 0 to 195, so an entry added to one must be added to the other under
 * the same number. Indices are split into groups of 200, and only group 0 exists, holding all 196
 * entries.
 */
package com.torrodex.coach.domain;

import java.util.HashMap;
import java.util.Map;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * CheckReturnValue silences warnings about discarded results, which here include the previous
 * value that each Map.put returns and registerGroup0 ignores. rawtypes silences warnings about raw
 * generic types. The class is final, so no subclass can change the lookup order in getFactory.
 */
@SuppressWarnings({"CheckReturnValue", "rawtypes"})
public final class FactoryRegistry extends AbstractFactoryRegistry {

    // Keyed by Class.getName() strings, so nested classes appear with a dollar sign
    // (Outer$Provider). Each value is the case label in getFromGroup0 that builds that class's
    // factory. The map is written only in the constructor and only read afterwards. Each key
    // appears once and the values run 0 to 195 with no gaps or repeats. A repeated key would
    // silently keep the last put, and a repeated value would make two classes share one factory.
    private final Map<String, Integer> classNameToIndex = new HashMap<>();

    // Builds the lookup table eagerly, so every later getFactory call costs one hash lookup plus a
    // switch. No factory object is created here, only name-to-index pairs.
    public FactoryRegistry() {

        // Must run before any lookup. Until it has run the map is empty, getFromThisRegistry
        // returns null for every class, and only the child registries could answer.
        registerGroup0();
    }

    // Checks this registry first and the inherited child registries second, so a class registered
    // here is always served from here even if a child also knows it. Each hit in this registry
    // returns a new factory object, so two calls for ActionPool.class give two distinct instances.
    // A null scopeClass fails with NullPointerException at getName before any fallback is tried.
    @Override
    public <T> Factory<T> getFactory(Class<T> scopeClass) {
        // Null comes back when the class name is unregistered or when its index falls outside
        // every group handled below.
        Factory<T> factory = getFromThisRegistry(scopeClass);
        // Only a null result triggers the fallback, so a non-null factory from this registry is
        // returned without consulting any child.
        if (factory == null) {
            // Delegates to the lookup inherited from Toothpick's AbstractFactoryRegistry, which
            // searches the registries attached as children. Whatever it returns, null included, is
            // passed straight to the caller.
            factory = getFactoryInChildrenRegistries(scopeClass);
        }
        // Nothing is cached, so the same two-step lookup runs again on every call.
        return factory;
    }

    // Turns a class into its factory using only this registry's own table. The unchecked
    // suppression covers treating the switch result as Factory<T>. That is correct only while the
    // index stored for a class name points at the case that builds that same class's factory. If
    // they disagree, the wrong factory is returned and a ClassCastException shows up only later,
    // where the created object is used.
    @SuppressWarnings("unchecked")
    private <T> Factory<T> getFromThisRegistry(Class<T> scopeClass) {
        // getName gives the binary name, e.g.
        // com.torrodex.coach.domain.interactors.StatisticsInteractor$Provider for a nested
        // Provider, which is why the keys use a dollar sign rather than a dot. Primitive, array
        // and unregistered classes find no key and take the null path.
        Integer index = classNameToIndex.get(scopeClass.getName());
        // HashMap.get yields a null Integer for a missing name. Testing it here prevents the
        // NullPointerException that auto-unboxing null into the int division below would throw.
        if (index == null) {
            // A miss is the normal case for classes served by child registries, so it returns null
            // rather than throwing and lets getFactory fall through.
            return null;
        }

        // Integer division picks the group of 200 indices: 0 to 199 give 0, and 200 to 399 give 1.
        // Example: StatisticsInteractor$Provider maps to 124, and 124 / 200 = 0, so group 0 serves
        // it. The highest index in use, 195, also gives 0.
        int divisor = index / 200;
        // registerGroup0 only puts indices between 0 and 195, so this branch is taken for every
        // registered class.
        if (divisor == 0) {
            // Group 0 spans indices 0 to 199. The switch it enters has cases for 0 to 195, and its
            // default returns null for 196 to 199.
            return getFromGroup0(index);
        }

        // Reached only for indices of 200 or more, which the table never holds. With one group, at
        // most 200 entries (0 to 199) can be served, and 196 are in use.
        return null;
    }

    // Builds the factory for one group-0 index with a switch, so picking a factory is a single
    // jump on an int. Each case names the factory class as the target's binary name plus the
    // suffix $$Factory, in the same package, and constructs it anew on every call. Each case uses
    // a no-argument constructor, so every one of these factory classes must keep one. The caller's
    // T is taken on trust from the index, so each case number must equal the number put for the
    // same class name in registerGroup0.
    private <T> Factory<T> getFromGroup0(int index) {
        // Labels run 0 to 195 in the same order as the puts in registerGroup0, which follow the
        // sorted order of the full class names. Keeping both lists in step makes a mismatched
        // number easy to spot.
        switch (index) {
            // Worked path for ActionPool.class: its name maps to 0, 0 / 200 = 0 selects group 0,
            // and this case returns a new ActionPool$$Factory. Every case below follows the same
            // path with its own number.
            case 0:
                return (Factory<T>) new com.torrodex.coach.domain.action.ActionPool$$Factory();
            // DelayedActionInteractor at 1 is the second and last entry from the action package.
            case 1:
                return (Factory<T>) new com.torrodex.coach.domain.action.DelayedActionInteractor$$Factory();
            // Indices 2 to 38, 37 entries, come from the activity package and its subpackages,
            // from ActivityKeeper here to ActivitySyncPublisher at 38.
            case 2:
                return (Factory<T>) new com.torrodex.coach.domain.activity.ActivityKeeper$$Factory();
            case 3:
                return (Factory<T>) new com.torrodex.coach.domain.activity.ActivityPublisher$$Factory();
            // ActivityHistoryPublisher at 4 lives in activity.history, while
            // ActivityHistoryInteractor and its Provider sit at 54 and 55 in the interactors
            // package. Similar simple names share nothing here; only the full name picks a number.
            case 4:
                return (Factory<T>) new com.torrodex.coach.domain.activity.history.ActivityHistoryPublisher$$Factory();
            // The two activity.preprocessing classes take 5 and 6 and sort between
            // activity.history and activity.processing.
            case 5:
                return (Factory<T>) new com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor$$Factory();
            case 6:
                return (Factory<T>) new com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor$$Factory();
            // ActivityProcessor at 7 and ActivityProcessorStateKeeper at 8 stay distinct keys even
            // though one name is a prefix of the other, because the map compares whole strings.
            case 7:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.ActivityProcessor$$Factory();
            case 8:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper$$Factory();
            // CoachedActivityProcessor at 9 opens the coaching subpackages, which run through 27.
            // Eight outer classes there each have a nested Provider at the next index: 11, 13, 16,
            // 19, 21, 23, 25 and 27.
            case 9:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor$$Factory();
            // CoachingAlertProcessor at 10 is the outer class. Resolving it never yields the
            // Provider factory at 11, because each has its own key and its own case.
            case 10:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor$$Factory();
            // Index 11 belongs to the nested CoachingAlertProcessor$Provider. Its factory name
            // adds the $$Factory suffix after the $Provider part, mirroring the key registered for
            // 11.
            case 11:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor$Provider$$Factory();
            case 12:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessorImplementation$$Factory();
            // Provider at 13 pairs with EventProcessorImplementation at 12. The table key ends in
            // $Provider so that it equals getName of the nested class.
            case 13:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessorImplementation$Provider$$Factory();
            // CoachedActivityLoader at 14 has no Provider entry beside it, so only the class
            // itself is served at this index.
            case 14:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader$$Factory();
            case 15:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessor$$Factory();
            // MilestoneProcessor$Provider at 16 follows its outer class at 15, while
            // MilestoneWatcherFactory at 17 has no Provider.
            case 16:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessor$Provider$$Factory();
            // The $$Factory suffix is appended to MilestoneWatcherFactory like any other name,
            // giving MilestoneWatcherFactory$$Factory. The word Factory already in the class name
            // plays no part in the lookup.
            case 17:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneWatcherFactory$$Factory();
            case 18:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation$$Factory();
            // CoachingSessionEndProcessorImplementation$Provider at 19 comes from the sessionEnd
            // subpackage. Its long key must match getName character for character, because any
            // difference turns the lookup into a miss.
            case 19:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation$Provider$$Factory();
            case 20:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor$$Factory();
            // TargetZoneProcessor$Provider at 21 is one of the eight coaching Providers. Requests
            // for it are matched only by this exact nested name.
            case 21:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor$Provider$$Factory();
            case 22:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessorImplementation$$Factory();
            case 23:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessorImplementation$Provider$$Factory();
            case 24:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessorImplementation$$Factory();
            // The total subpackage pair, 24 and 25, sorts after title because "to" follows "ti" in
            // the name order.
            case 25:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessorImplementation$Provider$$Factory();
            case 26:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation$$Factory();
            // CoachingVocalMessagesSourceImplementation$Provider at 27 is the last coaching entry.
            // The next index moves to activity.processing.events.
            case 27:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation$Provider$$Factory();
            // Indices 28 to 31 come from activity.processing.events and its gps and hr
            // subpackages. The package's own classes sort first because uppercase letters precede
            // lowercase in the name order.
            case 28:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource$$Factory();
            case 29:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.events.TrackerSensorController$$Factory();
            case 30:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.events.gps.GpsEventsSource$$Factory();
            case 31:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource$$Factory();
            // The facade subpackage takes 32 to 35, four entries with no Providers.
            case 32:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor$$Factory();
            case 33:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.facade.ActivityNotificationFacade$$Factory();
            case 34:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.facade.ActivityTrackerFacade$$Factory();
            case 35:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.facade.RecurrentVocalFeedbackSource$$Factory();
            // The measure subpackage takes 36 and 37.
            case 36:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.measure.MeasureBundleSelector$$Factory();
            case 37:
                return (Factory<T>) new com.torrodex.coach.domain.activity.processing.measure.MeasureProvider$$Factory();
            // ActivitySyncPublisher at 38 closes the 2 to 38 activity span.
            case 38:
                return (Factory<T>) new com.torrodex.coach.domain.activity.sync.ActivitySyncPublisher$$Factory();
            // The articles package takes 39 to 42, with each keeper listed just before its
            // publisher.
            case 39:
                return (Factory<T>) new com.torrodex.coach.domain.articles.ArticleAdvicesKeeper$$Factory();
            case 40:
                return (Factory<T>) new com.torrodex.coach.domain.articles.ArticleAdvicesPublisher$$Factory();
            case 41:
                return (Factory<T>) new com.torrodex.coach.domain.articles.ArticlesKeeper$$Factory();
            case 42:
                return (Factory<T>) new com.torrodex.coach.domain.articles.ArticlesPublisher$$Factory();
            // CoachingBundleProvider at 43 is a top-level class whose simple name ends in
            // Provider. Its key has no dollar sign, unlike the nested $Provider entries, and the
            // two forms never collide.
            case 43:
                return (Factory<T>) new com.torrodex.coach.domain.coaching.CoachingBundleProvider$$Factory();
            // The dashboard package and its metrics subpackage take 44 to 46.
            case 44:
                return (Factory<T>) new com.torrodex.coach.domain.dashboard.DashboardMetaInteractor$$Factory();
            case 45:
                return (Factory<T>) new com.torrodex.coach.domain.dashboard.DashboardSessionDataFactory$$Factory();
            case 46:
                return (Factory<T>) new com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder$$Factory();
            // The entities.weight package and its entity subpackage take 47 to 50.
            case 47:
                return (Factory<T>) new com.torrodex.coach.domain.entities.weight.EditWeightInteractor$$Factory();
            case 48:
                return (Factory<T>) new com.torrodex.coach.domain.entities.weight.WeightInteractor$$Factory();
            case 49:
                return (Factory<T>) new com.torrodex.coach.domain.entities.weight.entity.WeightDataPool$$Factory();
            case 50:
                return (Factory<T>) new com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher$$Factory();
            // The two error subpackages, classifier and strategy, take 51 and 52.
            // DCErrorDescriptorFactory gets the same $$Factory suffix as any other name.
            case 51:
                return (Factory<T>) new com.torrodex.coach.domain.error.classifier.BaseErrorClassifier$$Factory();
            case 52:
                return (Factory<T>) new com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory$$Factory();
            // StatisticsDateHelper at 53 is the only helper entry and sits just before the
            // interactors block.
            case 53:
                return (Factory<T>) new com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper$$Factory();
            // Indices 54 to 133, eighty entries, come from the interactors package, the largest
            // block. Eleven of them are nested Providers (55, 67, 70, 76, 87, 92, 94, 98, 105,
            // 120, 124), each right after its outer class.
            case 54:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ActivityHistoryInteractor$$Factory();
            // Worked path for ActivityHistoryInteractor$Provider.class: getName includes
            // $Provider, the map gives 55, 55 / 200 = 0, and this case builds
            // ActivityHistoryInteractor$Provider$$Factory.
            case 55:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ActivityHistoryInteractor$Provider$$Factory();
            case 56:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ActivityLapsInteractor$$Factory();
            case 57:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ActivityReviewInteractor$$Factory();
            case 58:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ActivitySyncInteractor$$Factory();
            case 59:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.AnalyticsInteractor$$Factory();
            case 60:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.AppLanguageInteractor$$Factory();
            case 61:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.AppStyleInteractor$$Factory();
            case 62:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ArticlesInteractor$$Factory();
            case 63:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.AutopauseStateInteractor$$Factory();
            case 64:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachQuestionInteractor$$Factory();
            // CoachQuestionInteractor at 64 sorts before CoachedActivityMediaProviderInteractor at
            // 65 because an uppercase Q precedes a lowercase e.
            case 65:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachedActivityMediaProviderInteractor$$Factory();
            case 66:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachingInteractor$$Factory();
            // CoachingInteractor$Provider at 67 is served separately from CoachingInteractor at
            // 66. Asking for either class never returns the other's factory.
            case 67:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachingInteractor$Provider$$Factory();
            case 68:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachingNotificationInteractor$$Factory();
            case 69:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation$$Factory();
            // CoachingNotificationTextsBoundaryImplementation$Provider at 70 pairs with the outer
            // class at 69.
            case 70:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation$Provider$$Factory();
            case 71:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachingPhaseSportInteractor$$Factory();
            case 72:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CoachingProgramInteractor$$Factory();
            case 73:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ConnectionInteractor$$Factory();
            case 74:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CountdownStateInteractor$$Factory();
            case 75:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CurrentSportInteractor$$Factory();
            // CurrentSportInteractor$Provider at 76 follows its outer class at 75.
            case 76:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.CurrentSportInteractor$Provider$$Factory();
            // The Dashboard-prefixed interactors run from 77 to 84. Their keys are full
            // package-qualified names, so none clashes with the dashboard package entries at 44 to
            // 46.
            case 77:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor$$Factory();
            case 78:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardCoachingInteractorImplementation$$Factory();
            case 79:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor$$Factory();
            case 80:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardMainHistoryInteractor$$Factory();
            case 81:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardMainInteractor$$Factory();
            case 82:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardMetricsInteractor$$Factory();
            case 83:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardTrackingValuesInteractor$$Factory();
            case 84:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DashboardValuesInteractor$$Factory();
            case 85:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.DebugLoggingInteractor$$Factory();
            case 86:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor$$Factory();
            // FollowUpHistoryInteractor$Provider at 87 follows its outer class at 86.
            case 87:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor$Provider$$Factory();
            case 88:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor$$Factory();
            case 89:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.GpxSessionInteractor$$Factory();
            case 90:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.HackModeInteractor$$Factory();
            case 91:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.HistoryInteractor$$Factory();
            // HistoryInteractor$Provider at 92 and HistoryUpdateInteractor$Provider at 94 each
            // follow their own outer class, so the four History entries alternate between outer
            // class and Provider.
            case 92:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.HistoryInteractor$Provider$$Factory();
            case 93:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.HistoryUpdateInteractor$$Factory();
            case 94:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.HistoryUpdateInteractor$Provider$$Factory();
            case 95:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.HrSensorProcessor$$Factory();
            case 96:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ImagesCacheInteractor$$Factory();
            case 97:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation$$Factory();
            // LiveLocationSourceImplementation$Provider at 98 follows its outer class at 97.
            case 98:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation$Provider$$Factory();
            case 99:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.LocalProgramInteractor$$Factory();
            // LocalProgramSessionBundleInteractor at 100 lies well inside group 0, since 100 / 200
            // = 0.
            case 100:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.LocalProgramSessionBundleInteractor$$Factory();
            case 101:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.LogoutInteractor$$Factory();
            case 102:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.OpinionsInteractor$$Factory();
            case 103:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.PermissionsInteractor$$Factory();
            case 104:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.PersonalizedSessionEditorInteractorImplementation$$Factory();
            // PersonalizedSessionEditorInteractorImplementation$Provider at 105 follows its outer
            // class at 104. PersonalizedSessionViewInteractor at 106 has no Provider entry.
            case 105:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.PersonalizedSessionEditorInteractorImplementation$Provider$$Factory();
            case 106:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor$$Factory();
            case 107:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ProgramPlanInteractor$$Factory();
            case 108:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor$$Factory();
            case 109:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ProgramSettingsInteractor$$Factory();
            case 110:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.RateAppInteractor$$Factory();
            case 111:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ReviewStatsInteractor$$Factory();
            case 112:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ScreenLockStateInteractor$$Factory();
            case 113:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SelectedSportInteractor$$Factory();
            case 114:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SessionReplanInteractor$$Factory();
            case 115:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SessionSettingsConfigurationReader$$Factory();
            case 116:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SettingsCoachingInteractor$$Factory();
            case 117:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.ShareInteractor$$Factory();
            case 118:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SimpleSessionOverviewInteractor$$Factory();
            case 119:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SingleActivityInteractor$$Factory();
            // SingleActivityInteractor$Provider at 120 follows its outer class at 119.
            case 120:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SingleActivityInteractor$Provider$$Factory();
            case 121:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SportFieldsInteractor$$Factory();
            case 122:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SportsListInteractor$$Factory();
            case 123:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.StatisticsInteractor$$Factory();
            // StatisticsInteractor$Provider at 124 is the last nested Provider in the interactors
            // block.
            case 124:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.StatisticsInteractor$Provider$$Factory();
            case 125:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.SumUpCoachingDataInteractor$$Factory();
            case 126:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.TargetZoneInteractorImplementation$$Factory();
            case 127:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.UpgradeFromV1Interactor$$Factory();
            case 128:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.UserInteractor$$Factory();
            case 129:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.UserLanguageInteractor$$Factory();
            case 130:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.VocalFeedbackInteractor$$Factory();
            case 131:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor$$Factory();
            case 132:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.VocalSettingsInteractor$$Factory();
            // WeekReplanInteractor at 133 closes the interactors block.
            case 133:
                return (Factory<T>) new com.torrodex.coach.domain.interactors.WeekReplanInteractor$$Factory();
            // The manual_session package and its entity subpackage take 134 to 139. The underscore
            // in the package name is part of the key string and must match getName exactly.
            case 134:
                return (Factory<T>) new com.torrodex.coach.domain.manual_session.ManualSessionInteractor$$Factory();
            case 135:
                return (Factory<T>) new com.torrodex.coach.domain.manual_session.SportDataConverter$$Factory();
            case 136:
                return (Factory<T>) new com.torrodex.coach.domain.manual_session.entity.ManualSessionKeeper$$Factory();
            case 137:
                return (Factory<T>) new com.torrodex.coach.domain.manual_session.entity.ManualSessionPublisher$$Factory();
            case 138:
                return (Factory<T>) new com.torrodex.coach.domain.manual_session.entity.ManualSessionValidStatePublisher$$Factory();
            case 139:
                return (Factory<T>) new com.torrodex.coach.domain.manual_session.entity.ManualSessionValidator$$Factory();
            // The onboarding package takes 140 to 153, fourteen entries spread over favorite,
            // measures, progress, progress.screen and welcomeconfig.
            case 140:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.MigrateGuestDataCommand$$Factory();
            case 141:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.OnboardingInteractor$$Factory();
            case 142:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.SaveMeasuresCommand$$Factory();
            case 143:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.favorite.FavoriteSportInteractor$$Factory();
            case 144:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper$$Factory();
            case 145:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportPublisher$$Factory();
            case 146:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.measures.OnboardingHeightInteractor$$Factory();
            case 147:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.measures.OnboardingWeightInteractor$$Factory();
            case 148:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper$$Factory();
            case 149:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher$$Factory();
            case 150:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper$$Factory();
            case 151:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher$$Factory();
            case 152:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher$$Factory();
            case 153:
                return (Factory<T>) new com.torrodex.coach.domain.onboarding.welcomeconfig.WelcomeConfigInteractor$$Factory();
            // The opinions package takes 154 and 155.
            case 154:
                return (Factory<T>) new com.torrodex.coach.domain.opinions.OpinionsKeeper$$Factory();
            case 155:
                return (Factory<T>) new com.torrodex.coach.domain.opinions.OpinionsPublisher$$Factory();
            // PerformanceInteractor at 156 is the only entry from its package.
            case 156:
                return (Factory<T>) new com.torrodex.coach.domain.performance.PerformanceInteractor$$Factory();
            // The personalized package takes 157 to 171, fifteen entries, with the entry.info
            // classes before the entry.sections classes.
            case 157:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.PersonalizedCacheController$$Factory();
            case 158:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater$$Factory();
            case 159:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.PersonalizedDataCompanionFetcher$$Factory();
            case 160:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.PersonalizedDataInteractor$$Factory();
            case 161:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry$$Factory();
            case 162:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry$$Factory();
            case 163:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry$$Factory();
            case 164:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.CoachingProgramsEntry$$Factory();
            case 165:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.CoachingSessionsEntry$$Factory();
            case 166:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.HighlightsEntry$$Factory();
            case 167:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.NewsEntry$$Factory();
            case 168:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.ProAdviceEntry$$Factory();
            case 169:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry$$Factory();
            case 170:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry$$Factory();
            case 171:
                return (Factory<T>) new com.torrodex.coach.domain.personalized.entry.sections.WelcomeEntry$$Factory();
            // The planification package takes 172 and 173. ProgramPlanSessionUpdater$Provider at
            // 173 is the only nested Provider outside the activity and interactors packages,
            // bringing the total to twenty.
            case 172:
                return (Factory<T>) new com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater$$Factory();
            case 173:
                return (Factory<T>) new com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater$Provider$$Factory();
            // The realEntities package takes 174 to 189: UserDataClearer, then fourteen dashboard
            // entries from 175 to 188, then one personalized entry at 189.
            case 174:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.UserDataClearer$$Factory();
            case 175:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource$$Factory();
            case 176:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonSource$$Factory();
            case 177:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingRemainingValueSource$$Factory();
            case 178:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingTitleSource$$Factory();
            case 179:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource$$Factory();
            case 180:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource$$Factory();
            case 181:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource$$Factory();
            case 182:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource$$Factory();
            case 183:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneConfigurationSource$$Factory();
            case 184:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneMetricsSource$$Factory();
            case 185:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.ForceActivityStopSource$$Factory();
            case 186:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.PrimaryCoachingValuesSource$$Factory();
            case 187:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.PrimaryPlainValuesSource$$Factory();
            case 188:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.dashboard.PrimaryValuesSource$$Factory();
            case 189:
                return (Factory<T>) new com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer$$Factory();
            // The last six indices, 190 to 195, come from four small packages holding one or two
            // classes each.
            case 190:
                return (Factory<T>) new com.torrodex.coach.domain.review.ReviewStatsKeeper$$Factory();
            case 191:
                return (Factory<T>) new com.torrodex.coach.domain.review.ReviewStatsPublisher$$Factory();
            // DCTracker at 192 is the only tracking entry and gets the same $$Factory suffix as
            // any other name.
            case 192:
                return (Factory<T>) new com.torrodex.coach.domain.tracking.DCTracker$$Factory();
            // UpdateAppInteractor at 193 is the only update entry.
            case 193:
                return (Factory<T>) new com.torrodex.coach.domain.update.UpdateAppInteractor$$Factory();
            case 194:
                return (Factory<T>) new com.torrodex.coach.domain.user.UserKeeper$$Factory();
            // UserPublisher at 195 is the highest case. Within group 0, indices 196 to 199 are
            // still free before another group would be needed.
            case 195:
                return (Factory<T>) new com.torrodex.coach.domain.user.UserPublisher$$Factory();
            // Any group-0 index without a case yields null. getFromThisRegistry passes that up,
            // and getFactory then asks the child registries.
            default:
                return null;
        }
    }

    // Fills the table that getFromThisRegistry reads. It runs once from the constructor, with no
    // guard against a second call. Insertion order does not matter to the HashMap, but the puts
    // are kept in the same sorted order as the switch cases. Each number here must equal the case
    // label that builds the factory for the same class, or lookups return another class's factory.
    private void registerGroup0() {
        // A misspelled key leaves its class unresolvable here without any error, because the
        // lookup simply misses and falls back to the child registries.
        classNameToIndex.put("com.torrodex.coach.domain.action.ActionPool", 0);
        classNameToIndex.put("com.torrodex.coach.domain.action.DelayedActionInteractor", 1);
        classNameToIndex.put("com.torrodex.coach.domain.activity.ActivityKeeper", 2);
        classNameToIndex.put("com.torrodex.coach.domain.activity.ActivityPublisher", 3);
        classNameToIndex.put("com.torrodex.coach.domain.activity.history.ActivityHistoryPublisher", 4);
        classNameToIndex.put("com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor", 5);
        classNameToIndex.put("com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor", 6);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.ActivityProcessor", 7);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper", 8);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor", 9);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor", 10);
        // Nested classes are keyed by binary name with a dollar sign, matching getName. Writing
        // the key with a dot would never match, and CoachingAlertProcessor.Provider would always
        // go to the child registries.
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor$Provider", 11);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessorImplementation", 12);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessorImplementation$Provider", 13);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader", 14);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessor", 15);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessor$Provider", 16);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneWatcherFactory", 17);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation", 18);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation$Provider", 19);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor", 20);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor$Provider", 21);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessorImplementation", 22);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessorImplementation$Provider", 23);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessorImplementation", 24);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessorImplementation$Provider", 25);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation", 26);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesSourceImplementation$Provider", 27);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource", 28);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.events.TrackerSensorController", 29);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.events.gps.GpsEventsSource", 30);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource", 31);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor", 32);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.facade.ActivityNotificationFacade", 33);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.facade.ActivityTrackerFacade", 34);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.facade.RecurrentVocalFeedbackSource", 35);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.measure.MeasureBundleSelector", 36);
        classNameToIndex.put("com.torrodex.coach.domain.activity.processing.measure.MeasureProvider", 37);
        classNameToIndex.put("com.torrodex.coach.domain.activity.sync.ActivitySyncPublisher", 38);
        classNameToIndex.put("com.torrodex.coach.domain.articles.ArticleAdvicesKeeper", 39);
        classNameToIndex.put("com.torrodex.coach.domain.articles.ArticleAdvicesPublisher", 40);
        classNameToIndex.put("com.torrodex.coach.domain.articles.ArticlesKeeper", 41);
        classNameToIndex.put("com.torrodex.coach.domain.articles.ArticlesPublisher", 42);
        // No dollar sign here, because CoachingBundleProvider is a top-level class. Only the
        // nested Provider classes carry $Provider in their keys.
        classNameToIndex.put("com.torrodex.coach.domain.coaching.CoachingBundleProvider", 43);
        classNameToIndex.put("com.torrodex.coach.domain.dashboard.DashboardMetaInteractor", 44);
        classNameToIndex.put("com.torrodex.coach.domain.dashboard.DashboardSessionDataFactory", 45);
        classNameToIndex.put("com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder", 46);
        classNameToIndex.put("com.torrodex.coach.domain.entities.weight.EditWeightInteractor", 47);
        classNameToIndex.put("com.torrodex.coach.domain.entities.weight.WeightInteractor", 48);
        classNameToIndex.put("com.torrodex.coach.domain.entities.weight.entity.WeightDataPool", 49);
        classNameToIndex.put("com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher", 50);
        classNameToIndex.put("com.torrodex.coach.domain.error.classifier.BaseErrorClassifier", 51);
        classNameToIndex.put("com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory", 52);
        classNameToIndex.put("com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper", 53);
        // The interactors block starts at 54 and ends at 133. New interactors inserted in sorted
        // order would shift every later number, so each such shift must be made in both the table
        // and the switch.
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ActivityHistoryInteractor", 54);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ActivityHistoryInteractor$Provider", 55);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ActivityLapsInteractor", 56);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ActivityReviewInteractor", 57);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ActivitySyncInteractor", 58);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.AnalyticsInteractor", 59);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.AppLanguageInteractor", 60);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.AppStyleInteractor", 61);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ArticlesInteractor", 62);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.AutopauseStateInteractor", 63);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachQuestionInteractor", 64);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachedActivityMediaProviderInteractor", 65);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachingInteractor", 66);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachingInteractor$Provider", 67);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachingNotificationInteractor", 68);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation", 69);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation$Provider", 70);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachingPhaseSportInteractor", 71);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CoachingProgramInteractor", 72);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ConnectionInteractor", 73);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CountdownStateInteractor", 74);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CurrentSportInteractor", 75);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.CurrentSportInteractor$Provider", 76);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor", 77);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardCoachingInteractorImplementation", 78);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor", 79);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardMainHistoryInteractor", 80);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardMainInteractor", 81);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardMetricsInteractor", 82);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardTrackingValuesInteractor", 83);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DashboardValuesInteractor", 84);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.DebugLoggingInteractor", 85);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor", 86);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor$Provider", 87);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor", 88);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.GpxSessionInteractor", 89);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.HackModeInteractor", 90);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.HistoryInteractor", 91);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.HistoryInteractor$Provider", 92);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.HistoryUpdateInteractor", 93);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.HistoryUpdateInteractor$Provider", 94);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.HrSensorProcessor", 95);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ImagesCacheInteractor", 96);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation", 97);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation$Provider", 98);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.LocalProgramInteractor", 99);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.LocalProgramSessionBundleInteractor", 100);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.LogoutInteractor", 101);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.OpinionsInteractor", 102);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.PermissionsInteractor", 103);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.PersonalizedSessionEditorInteractorImplementation", 104);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.PersonalizedSessionEditorInteractorImplementation$Provider", 105);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor", 106);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ProgramPlanInteractor", 107);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor", 108);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ProgramSettingsInteractor", 109);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.RateAppInteractor", 110);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ReviewStatsInteractor", 111);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ScreenLockStateInteractor", 112);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SelectedSportInteractor", 113);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SessionReplanInteractor", 114);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SessionSettingsConfigurationReader", 115);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SettingsCoachingInteractor", 116);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.ShareInteractor", 117);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SimpleSessionOverviewInteractor", 118);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SingleActivityInteractor", 119);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SingleActivityInteractor$Provider", 120);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SportFieldsInteractor", 121);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SportsListInteractor", 122);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.StatisticsInteractor", 123);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.StatisticsInteractor$Provider", 124);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.SumUpCoachingDataInteractor", 125);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.TargetZoneInteractorImplementation", 126);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.UpgradeFromV1Interactor", 127);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.UserInteractor", 128);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.UserLanguageInteractor", 129);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.VocalFeedbackInteractor", 130);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor", 131);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.VocalSettingsInteractor", 132);
        classNameToIndex.put("com.torrodex.coach.domain.interactors.WeekReplanInteractor", 133);
        classNameToIndex.put("com.torrodex.coach.domain.manual_session.ManualSessionInteractor", 134);
        classNameToIndex.put("com.torrodex.coach.domain.manual_session.SportDataConverter", 135);
        classNameToIndex.put("com.torrodex.coach.domain.manual_session.entity.ManualSessionKeeper", 136);
        classNameToIndex.put("com.torrodex.coach.domain.manual_session.entity.ManualSessionPublisher", 137);
        classNameToIndex.put("com.torrodex.coach.domain.manual_session.entity.ManualSessionValidStatePublisher", 138);
        classNameToIndex.put("com.torrodex.coach.domain.manual_session.entity.ManualSessionValidator", 139);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.MigrateGuestDataCommand", 140);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.OnboardingInteractor", 141);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.SaveMeasuresCommand", 142);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.favorite.FavoriteSportInteractor", 143);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper", 144);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportPublisher", 145);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.measures.OnboardingHeightInteractor", 146);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.measures.OnboardingWeightInteractor", 147);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper", 148);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher", 149);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper", 150);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher", 151);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher", 152);
        classNameToIndex.put("com.torrodex.coach.domain.onboarding.welcomeconfig.WelcomeConfigInteractor", 153);
        classNameToIndex.put("com.torrodex.coach.domain.opinions.OpinionsKeeper", 154);
        classNameToIndex.put("com.torrodex.coach.domain.opinions.OpinionsPublisher", 155);
        classNameToIndex.put("com.torrodex.coach.domain.performance.PerformanceInteractor", 156);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.PersonalizedCacheController", 157);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater", 158);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.PersonalizedDataCompanionFetcher", 159);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.PersonalizedDataInteractor", 160);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry", 161);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry", 162);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry", 163);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.CoachingProgramsEntry", 164);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.CoachingSessionsEntry", 165);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.HighlightsEntry", 166);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.NewsEntry", 167);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.ProAdviceEntry", 168);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.ProgramsUnderwayEntry", 169);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry", 170);
        classNameToIndex.put("com.torrodex.coach.domain.personalized.entry.sections.WelcomeEntry", 171);
        classNameToIndex.put("com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater", 172);
        // This is the only nested Provider key outside the activity and interactors packages.
        classNameToIndex.put("com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater$Provider", 173);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.UserDataClearer", 174);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource", 175);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonSource", 176);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingRemainingValueSource", 177);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingTitleSource", 178);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource", 179);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource", 180);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource", 181);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource", 182);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneConfigurationSource", 183);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneMetricsSource", 184);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.ForceActivityStopSource", 185);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.PrimaryCoachingValuesSource", 186);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.PrimaryPlainValuesSource", 187);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.dashboard.PrimaryValuesSource", 188);
        classNameToIndex.put("com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer", 189);
        classNameToIndex.put("com.torrodex.coach.domain.review.ReviewStatsKeeper", 190);
        classNameToIndex.put("com.torrodex.coach.domain.review.ReviewStatsPublisher", 191);
        classNameToIndex.put("com.torrodex.coach.domain.tracking.DCTracker", 192);
        classNameToIndex.put("com.torrodex.coach.domain.update.UpdateAppInteractor", 193);
        classNameToIndex.put("com.torrodex.coach.domain.user.UserKeeper", 194);
        // 195 is the highest index in use and must stay below 200 for the division in
        // getFromThisRegistry to send it to group 0. An entry appended after this one would take
        // 196 and needs a matching case 196.
        classNameToIndex.put("com.torrodex.coach.domain.user.UserPublisher", 195);
    }
}
