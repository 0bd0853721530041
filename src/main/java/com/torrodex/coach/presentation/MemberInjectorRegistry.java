/*
 * Resolves a member injector for a class by its fully qualified name. The constructor fills a
 * name-to-index map once. Each lookup turns the class name into an index, the index into a group
 * by dividing by 200, and the group and index through two switches into a newly built injector. A
 * class missing from the map, or whose index has no matching case, yields null from the local
 * search, and the lookup then falls back to the two child registries attached in the constructor.
 * The map is written only during construction and only read afterwards. The index stored for each
 * class and the case label in getFromGroup0 must stay in step.
 */
package com.torrodex.coach.presentation;

import java.util.HashMap;
import java.util.Map;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

/**
 * Declared final, so no subclass can change the local-first, then-children lookup order. The list
 * of child registries and the search over them live in the base class.
 */
public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {
    /**
     * Keys are the exact strings Class.getName() returns, so a subclass never matches its parent's
     * entry. Values run from 0 to 105 with no gaps or repeats. A second put with an existing key
     * would replace the earlier index rather than add a new one. A plain HashMap is enough because
     * it is filled in the constructor and only read afterwards.
     */
    private final Map<String, Integer> classNameToIndex = new HashMap<>();

    /**
     * Both the child registries and the local table are ready before the constructor returns.
     * Nothing is looked up while it runs, so the order of these three calls does not affect any
     * result.
     */
    public MemberInjectorRegistry() {
        // Classes that this registry's table does not list are resolved through this child and the
        // next one, but only when the local search returns null.
        addChildRegistry(new com.torrodex.coach.device.MemberInjectorRegistry());
        // If a class name were registered both here and in a child, the local entry would win,
        // because getMemberInjector consults this registry first and asks the children only on
        // null.
        addChildRegistry(new com.torrodex.coach.data.MemberInjectorRegistry());
        // Without this call the map stays empty, every local lookup returns null, and all requests
        // fall through to the children.
        registerGroup0();
    }

    /**
     * Assigns consecutive indices in the order of the put calls. All 106 indices are below 200, so
     * every entry belongs to group 0 and is served by getFromGroup0. A new class would take index
     * 106 and needs a matching case 106 there; otherwise its lookup returns null and drops to the
     * children.
     */
    private void registerGroup0() {
        // Worked case: AuthActivity maps to 0, and 0 / 200 is 0, so group 0 is chosen and case 0
        // builds its injector.
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.AuthActivity", 0);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment", 1);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.newApp.NewAppFragment", 2);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment", 3);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.size.height.HeightFragment", 4);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.size.weight.WeightFragment", 5);
        classNameToIndex.put("com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment", 6);
        // Listed under its own name only. A class that extends it has a different getName() value
        // and is found here only if it has its own entry.
        classNameToIndex.put("com.torrodex.coach.presentation.common.base.BaseParentFragment", 7);
        classNameToIndex.put("com.torrodex.coach.presentation.common.chroma.ChromaFragment", 8);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.DashboardActivity", 9);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment", 10);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.map.LiveMapFragment", 11);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment", 12);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsFragment", 13);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndFragment", 14);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment", 15);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment", 16);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment", 17);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment", 18);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoFragment", 19);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment", 20);
        classNameToIndex.put("com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment", 21);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.DeveloperDebugActivity", 22);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment", 23);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.folder.DebugFolderFragment", 24);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.log.DebugLogFragment", 25);
        classNameToIndex.put("com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment", 26);
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.LandscapeActivity", 27);
        classNameToIndex.put("com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment", 28);
        classNameToIndex.put("com.torrodex.coach.presentation.main.MainActivity", 29);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment", 30);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment", 31);
        classNameToIndex.put("com.torrodex.coach.presentation.main.articles.step.ArticleChooseFragment", 32);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment", 33);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsFragment", 34);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment", 35);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListFragment", 36);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainFragment", 37);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment", 38);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment", 39);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomeFragment", 40);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment", 41);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment", 42);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogFragment", 43);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListFragment", 44);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorFragment", 45);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExerciseFragment", 46);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment", 47);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionFragment", 48);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpFragment", 49);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomeFragment", 50);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionViewFragment", 51);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.program.PlanFragment", 52);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment", 53);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment", 54);
        classNameToIndex.put("com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment", 55);
        classNameToIndex.put("com.torrodex.coach.presentation.main.home.HomeFragment", 56);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment", 57);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment", 58);
        classNameToIndex.put("com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowFragment", 59);
        classNameToIndex.put("com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment", 60);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.FollowUpFragment", 61);
        // Keys are full names, so sharing the followup prefix with FollowUpFragment causes no
        // collision; each class keeps its own index.
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment", 62);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment", 63);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment", 64);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphFragment", 65);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment", 66);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.review.ReviewFragment", 67);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.StatsFragment", 68);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.array.LapsFragment", 69);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment", 70);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment", 71);
        classNameToIndex.put("com.torrodex.coach.presentation.main.report.sumup.SumUpFragment", 72);
        classNameToIndex.put("com.torrodex.coach.presentation.main.sportsList.FreeSessionFragment", 73);
        classNameToIndex.put("com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment", 74);
        classNameToIndex.put("com.torrodex.coach.presentation.main.statistics.StatisticsFragment", 75);
        classNameToIndex.put("com.torrodex.coach.presentation.main.tab.TabFlowFragment", 76);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.SettingsFragment", 77);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.account.AccountFragment", 78);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.external.ExternalApplicationFragment", 79);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorFragment", 80);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.list.SensorListFragment", 81);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment", 82);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsFragment", 83);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorFragment", 84);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorFragment", 85);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.discover.list.DiscoverListFragment", 86);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewFragment", 87);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.help.pdContents.PersonalDataContentsFragment", 88);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.SessionSettingsActivity", 89);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.autopause.AutopauseSettingFragment", 90);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.countdown.CountdownSettingFragment", 91);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.home.SessionSettingListFragment", 92);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment", 93);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment", 94);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment", 95);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.values.ValuesFragment", 96);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment", 97);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyFragment", 98);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.ProfileFragment", 99);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment", 100);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorFragment", 101);
        classNameToIndex.put("com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment", 102);
        classNameToIndex.put("com.torrodex.coach.presentation.splashscreen.SplashScreenActivity", 103);
        classNameToIndex.put("com.torrodex.coach.presentation.web.WebFragment", 104);
        // Last and highest index, 105. Since 105 / 200 is 0, it falls in group 0 like the rest.
        // The name is matched as a plain string, so the entry applies to any Class object with
        // exactly this name, abstract or not.
        classNameToIndex.put("com.torrodex.coach.presentation.work_scheduler.AbstractAlarmWorker", 105);
    }

    /**
     * Public entry point. It tries the local table first and delegates to the base class's search
     * over the children only on a null result, so a local hit never consults them. The unchecked
     * suppression covers the casts that pair the returned injector with T.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
        // A null here means either the name is unknown or its index has no case. Both cases are
        // treated the same way and trigger the fallback.
        MemberInjector<T> memberInjector = getFromThisRegistry(clazz);
        if (memberInjector == null) {
            // Whatever the children's search returns is passed through unchanged, including its
            // result when no child knows the class.
            return getMemberInjectorInChildrenRegistries(clazz);
        } else {
            return memberInjector;
        }
    }

    /**
     * Two-step dispatch: the map turns a name into an index, then the index picks a group so that
     * each group's switch stays bounded. With 106 entries, only group 0 exists.
     */
    @SuppressWarnings("unchecked")
    private <T> MemberInjector<T> getFromThisRegistry(Class<T> clazz) {
        // A null clazz fails here with a NullPointerException from getName(), before any child
        // registry is asked.
        Integer index = classNameToIndex.get(clazz.getName());
        // An unregistered name returns null, so the caller falls back to the children instead of
        // failing.
        if (index == null) {
            return null;
        }
        // Integer division buckets indices 200 at a time: 0 to 199 give group 0, and 200 to 399
        // give group 1. For example, 105 / 200 = 0. An index of 200 would land in group 1, which
        // has no case, and would fall to the default branch.
        int group = index / 200;
        switch (group) {
            case 0:
                return getFromGroup0(index);
            // Groups other than 0 have no switch, so their classes are reported as unknown here
            // and are resolved, if at all, by the children.
            default:
                return null;
        }
    }


    /**
     * Maps each index to a new injector for the class registered under it. The cast to
     * MemberInjector<T> is unchecked, so only the index-to-class pairing in registerGroup0 keeps T
     * and the injector's target class in agreement. A mismatch would not fail here; it would fail
     * later, when the injector is applied to an object of the wrong type.
     */
    @SuppressWarnings("unchecked")
    private <T> MemberInjector<T> getFromGroup0(int index) {
        // The case labels repeat the map's values 0 to 105, one for one.
        switch (index) {
            case 0:
                // A new instance is created on every lookup. This registry keeps no cache, so
                // repeated requests for the same class yield distinct injector objects.
                return (MemberInjector<T>) new com.torrodex.coach.presentation.authorization.AuthActivity$$MemberInjector();
            case 1:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.authorization.favorite_sports.FavoriteSportsFragment$$MemberInjector();
            case 2:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.authorization.newApp.NewAppFragment$$MemberInjector();
            case 3:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.authorization.sdk.AccountSdkFragment$$MemberInjector();
            case 4:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.authorization.size.height.HeightFragment$$MemberInjector();
            case 5:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.authorization.size.weight.WeightFragment$$MemberInjector();
            case 6:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment$$MemberInjector();
            case 7:
                // Index 7 pairs with the BaseParentFragment entry. Like every other case, it
                // serves only that exact class name, not its subclasses.
                return (MemberInjector<T>) new com.torrodex.coach.presentation.common.base.BaseParentFragment$$MemberInjector();
            case 8:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.common.chroma.ChromaFragment$$MemberInjector();
            case 9:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.DashboardActivity$$MemberInjector();
            case 10:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment$$MemberInjector();
            case 11:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.map.LiveMapFragment$$MemberInjector();
            case 12:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment$$MemberInjector();
            case 13:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.sessionEnd.congrats.ProgramCongratsFragment$$MemberInjector();
            case 14:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.sessionEnd.end.ProgramEndFragment$$MemberInjector();
            case 15:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment$$MemberInjector();
            case 16:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment$$MemberInjector();
            case 17:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment$$MemberInjector();
            case 18:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment$$MemberInjector();
            case 19:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.tabs.coaching.video.CoachingVideoFragment$$MemberInjector();
            case 20:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment$$MemberInjector();
            case 21:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment$$MemberInjector();
            case 22:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.debug.DeveloperDebugActivity$$MemberInjector();
            case 23:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment$$MemberInjector();
            case 24:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.debug.folder.DebugFolderFragment$$MemberInjector();
            case 25:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.debug.log.DebugLogFragment$$MemberInjector();
            case 26:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment$$MemberInjector();
            case 27:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.landscape.LandscapeActivity$$MemberInjector();
            case 28:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment$$MemberInjector();
            case 29:
                // Case 29 must equal the value put for MainActivity in registerGroup0. Renumbering
                // one side without the other would hand a class the injector of a different class.
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.MainActivity$$MemberInjector();
            case 30:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment$$MemberInjector();
            case 31:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment$$MemberInjector();
            case 32:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.articles.step.ArticleChooseFragment$$MemberInjector();
            case 33:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment$$MemberInjector();
            case 34:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programGoals.ProgramGoalsFragment$$MemberInjector();
            case 35:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment$$MemberInjector();
            case 36:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListFragment$$MemberInjector();
            case 37:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainFragment$$MemberInjector();
            case 38:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment$$MemberInjector();
            case 39:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment$$MemberInjector();
            case 40:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramSettingsHomeFragment$$MemberInjector();
            case 41:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment$$MemberInjector();
            case 42:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment$$MemberInjector();
            case 43:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoalsCatalog.SimpleSessionGoalsCatalogFragment$$MemberInjector();
            case 44:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList.SimpleSnapshotsListFragment$$MemberInjector();
            case 45:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionEditorFragment$$MemberInjector();
            case 46:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExerciseFragment$$MemberInjector();
            case 47:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment$$MemberInjector();
            case 48:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionFragment$$MemberInjector();
            case 49:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpFragment$$MemberInjector();
            case 50:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.personalized.home.PersonalizedSessionHomeFragment$$MemberInjector();
            case 51:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionViewFragment$$MemberInjector();
            case 52:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.plan.program.PlanFragment$$MemberInjector();
            case 53:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment$$MemberInjector();
            case 54:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment$$MemberInjector();
            case 55:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment$$MemberInjector();
            case 56:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.home.HomeFragment$$MemberInjector();
            case 57:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment$$MemberInjector();
            case 58:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment$$MemberInjector();
            case 59:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowFragment$$MemberInjector();
            case 60:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment$$MemberInjector();
            case 61:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.followup.FollowUpFragment$$MemberInjector();
            case 62:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment$$MemberInjector();
            case 63:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment$$MemberInjector();
            case 64:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment$$MemberInjector();
            case 65:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphFragment$$MemberInjector();
            case 66:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment$$MemberInjector();
            case 67:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.module.review.ReviewFragment$$MemberInjector();
            case 68:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.module.stats.StatsFragment$$MemberInjector();
            case 69:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.module.stats.array.LapsFragment$$MemberInjector();
            case 70:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment$$MemberInjector();
            case 71:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment$$MemberInjector();
            case 72:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.report.sumup.SumUpFragment$$MemberInjector();
            case 73:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.sportsList.FreeSessionFragment$$MemberInjector();
            case 74:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment$$MemberInjector();
            case 75:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.statistics.StatisticsFragment$$MemberInjector();
            case 76:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.main.tab.TabFlowFragment$$MemberInjector();
            case 77:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.SettingsFragment$$MemberInjector();
            case 78:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.account.AccountFragment$$MemberInjector();
            case 79:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.devices.external.ExternalApplicationFragment$$MemberInjector();
            case 80:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.devices.instructions.InstructionsSensorFragment$$MemberInjector();
            case 81:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.devices.list.SensorListFragment$$MemberInjector();
            case 82:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment$$MemberInjector();
            case 83:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.devices.settings.DevicesSettingsFragment$$MemberInjector();
            case 84:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorFragment$$MemberInjector();
            case 85:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorFragment$$MemberInjector();
            case 86:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.discover.list.DiscoverListFragment$$MemberInjector();
            case 87:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.discover.preview.DiscoverPreviewFragment$$MemberInjector();
            case 88:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.help.pdContents.PersonalDataContentsFragment$$MemberInjector();
            case 89:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.SessionSettingsActivity$$MemberInjector();
            case 90:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.autopause.AutopauseSettingFragment$$MemberInjector();
            case 91:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.countdown.CountdownSettingFragment$$MemberInjector();
            case 92:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.home.SessionSettingListFragment$$MemberInjector();
            case 93:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment$$MemberInjector();
            case 94:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment$$MemberInjector();
            case 95:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment$$MemberInjector();
            case 96:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.values.ValuesFragment$$MemberInjector();
            case 97:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment$$MemberInjector();
            case 98:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.session.vocal.frequency.VocalFrequencyFragment$$MemberInjector();
            case 99:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.user.ProfileFragment$$MemberInjector();
            case 100:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment$$MemberInjector();
            case 101:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorFragment$$MemberInjector();
            case 102:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment$$MemberInjector();
            case 103:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.splashscreen.SplashScreenActivity$$MemberInjector();
            case 104:
                return (MemberInjector<T>) new com.torrodex.coach.presentation.web.WebFragment$$MemberInjector();
            case 105:
                // Highest case, matching the last map entry. Any index added after it needs its
                // own case above default.
                return (MemberInjector<T>) new com.torrodex.coach.presentation.work_scheduler.AbstractAlarmWorker$$MemberInjector();
            // Reached for a registered index that has no case. It returns null, so
            // getMemberInjector moves on to the children rather than throwing.
            default:
                return null;
        }
    }
}
