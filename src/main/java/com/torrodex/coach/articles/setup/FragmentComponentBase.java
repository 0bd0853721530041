/*
 * Declares an abstract class with no members of its own that implements well over a hundred
 * interfaces. Most are named after fragments with an Injector suffix, joined by provider and
 * component interfaces such as ArticleComponent, CatalogComponent, StatisticsComponent and
 * TabFlowComponent, plus ComponentContainer, Hilt's
 * DefaultViewModelFactories.HiltViewModelEntryPoint and GeneratedComponentManagerHolder. Its whole
 * contract is the union of their abstract methods, which a concrete subclass must implement. Code
 * that needs just one role can hold an instance as that single interface. Unlike ComponentBase, it
 * uses HiltViewModelEntryPoint rather than ViewModelEntryPoint.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.account.AccountFragmentInjector;
import com.torrodex.coach.articles.achievements.AchievementsFragmentInjector;
import com.torrodex.coach.articles.activities.ActivitiesFragmentInjector;
import com.torrodex.coach.articles.agenda.AgendaFragmentInjector;
import com.torrodex.coach.articles.alerts.AlertsFragmentInjector;
import com.torrodex.coach.articles.appearance.AppearanceFragmentInjector;
import com.torrodex.coach.articles.catalogroot.ArticleComponent;
import com.torrodex.coach.articles.audio.AudioFragmentInjector;
import com.torrodex.coach.articles.autopause.AutoPauseFragmentInjector;
import com.torrodex.coach.articles.badges.BadgesFragmentInjector;
import com.torrodex.coach.articles.battery.BatteryFragmentInjector;
import com.torrodex.coach.articles.bluetooth.BluetoothFragmentInjector;
import com.torrodex.coach.articles.factories.BuildConfigurationProvider;
import com.torrodex.coach.articles.cadence.CadenceFragmentInjector;
import com.torrodex.coach.articles.calendar.CalendarFragmentInjector;
import com.torrodex.coach.articles.plan.CatalogComponent;
import com.torrodex.coach.articles.challenges.ChallengesFragmentInjector;
import com.torrodex.coach.articles.coaching.CoachingFragmentInjector;
import com.torrodex.coach.articles.community.CommunityFragmentInjector;
import com.torrodex.coach.articles.components.ComponentContainer;
import com.torrodex.coach.articles.connections.ConnectionsFragmentInjector;
import com.torrodex.coach.articles.consent.ConsentFragmentInjector;
import com.torrodex.coach.articles.countdown.CountdownFragmentInjector;
import com.torrodex.coach.articles.dataexport.DataExportFragmentInjector;
import com.torrodex.coach.articles.devices.DevicesFragmentInjector;
import com.torrodex.coach.articles.discover.DiscoverInjector;
import com.torrodex.coach.articles.display.DisplayFragmentInjector;
import com.torrodex.coach.articles.distance.DistanceFragmentInjector;
import com.torrodex.coach.articles.duration.DurationFragmentInjector;
import com.torrodex.coach.articles.editor.EditorFragmentInjector;
import com.torrodex.coach.articles.elevation.ElevationFragmentInjector;
import com.torrodex.coach.articles.equipment.EquipmentFragmentInjector;
import com.torrodex.coach.articles.favoritesports.FavoriteSportsInjector;
import com.torrodex.coach.articles.feedback.FeedbackFragmentInjector;
import com.torrodex.coach.articles.filters.FiltersFragmentInjector;
import com.torrodex.coach.articles.friends.FriendsFragmentInjector;
import com.torrodex.coach.articles.gallery.GalleryFragmentInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.torrodex.coach.articles.goals.GoalsFragmentInjector;
import com.torrodex.coach.articles.gps.GpsFragmentInjector;
import com.torrodex.coach.articles.groups.GroupsFragmentInjector;
import com.torrodex.coach.articles.guide.GuideFragmentInjector;
import com.torrodex.coach.articles.heartrate.HeartRateFragmentInjector;
import com.torrodex.coach.articles.help.HelpFragmentInjector;
import com.torrodex.coach.articles.history.HistoryFragmentInjector;
import com.torrodex.coach.articles.home.HomeFragmentInjector;
import com.torrodex.coach.articles.hrpairing.HrPairingInjector;
import com.torrodex.coach.articles.identity.IdentityInjector;
import com.torrodex.coach.articles.imports.ImportsFragmentInjector;
import com.torrodex.coach.articles.indoor.IndoorFragmentInjector;
import com.torrodex.coach.articles.intervals.IntervalsFragmentInjector;
import com.torrodex.coach.articles.invites.InvitesFragmentInjector;
import com.torrodex.coach.articles.journal.JournalFragmentInjector;
import com.torrodex.coach.articles.userlanguage.LanguageInjector;
import com.torrodex.coach.articles.laps.LapsListInjector;
import com.torrodex.coach.articles.legal.LegalFragmentInjector;
import com.torrodex.coach.articles.library.LibraryFragmentInjector;
import com.torrodex.coach.articles.login.LoginFragmentInjector;
import com.torrodex.coach.articles.manualsession3.ManualSessionFlowComponent;
import com.torrodex.coach.articles.map.MapFragmentInjector;
import com.torrodex.coach.articles.messages.MessagesFragmentInjector;
import com.torrodex.coach.articles.metrics.MetricsFragmentInjector;
import com.torrodex.coach.articles.news.NewsFragmentInjector;
import com.torrodex.coach.articles.notes.NotesFragmentInjector;
import com.torrodex.coach.articles.onboarding.OnboardingFragmentInjector;
import com.torrodex.coach.articles.outdoor.OutdoorFragmentInjector;
import com.torrodex.coach.articles.pace.PaceFragmentInjector;
import com.torrodex.coach.articles.pairing.PairingFragmentInjector;
import com.torrodex.coach.articles.partners.PartnersFragmentInjector;
import com.torrodex.coach.articles.permissions.PermissionsFragmentInjector;
import com.torrodex.coach.articles.picture.PictureInjector;
import com.torrodex.coach.articles.pictureshare.PictureShareInjector;
import com.torrodex.coach.articles.plan.PlanFragmentInjector;
import com.torrodex.coach.articles.player.PlayerFragmentInjector;
import com.torrodex.coach.articles.preferences.PreferencesFragmentInjector;
import com.torrodex.coach.articles.presenterprovider.PresenterProvider;
import com.torrodex.coach.articles.privacy.PrivacyFragmentInjector;
import com.torrodex.coach.articles.profile.ProfileFragmentInjector;
import com.torrodex.coach.articles.program.ProgramFragmentInjector;
import com.torrodex.coach.articles.progress.ProgressFragmentInjector;
import com.torrodex.coach.articles.rating.RatingFragmentInjector;
import com.torrodex.coach.articles.records.RecordsFragmentInjector;
import com.torrodex.coach.articles.recovery.RecoveryFragmentInjector;
import com.torrodex.coach.articles.reminders.RemindersFragmentInjector;
import com.torrodex.coach.articles.replay.ReplayFragmentInjector;
import com.torrodex.coach.articles.reportmap.ReportMapInjector;
import com.torrodex.coach.articles.results.ResultsFragmentInjector;
import com.torrodex.coach.articles.routes.RoutesFragmentInjector;
import com.torrodex.coach.articles.schedule.ScheduleFragmentInjector;
import com.torrodex.coach.articles.search.SearchFragmentInjector;
import com.torrodex.coach.articles.programview.SecondaryFragmentInjector;
import com.torrodex.coach.articles.sensors.SensorsFragmentInjector;
import com.torrodex.coach.articles.sessions.SessionsFragmentInjector;
import com.torrodex.coach.articles.sharing.SharingFragmentInjector;
import com.torrodex.coach.articles.shoes.ShoesFragmentInjector;
import com.torrodex.coach.articles.signup.SignupFragmentInjector;
import com.torrodex.coach.articles.sleep.SleepFragmentInjector;
import com.torrodex.coach.articles.sounds.SoundsFragmentInjector;
import com.torrodex.coach.articles.speed.SpeedFragmentInjector;
import com.torrodex.coach.articles.sportlist.SportListInjector;
import com.torrodex.coach.articles.sportselection.SportSelectionInjector;
import com.torrodex.coach.articles.statistics.StatisticsComponent;
import com.torrodex.coach.articles.steps.StepsFragmentInjector;
import com.torrodex.coach.articles.store.StoreFragmentInjector;
import com.torrodex.coach.articles.subscription.SubscriptionFragmentInjector;
import com.torrodex.coach.articles.summary.SummaryFragmentInjector;
import com.torrodex.coach.articles.support.SupportFragmentInjector;
import com.torrodex.coach.articles.sync.SyncFragmentInjector;
import com.torrodex.coach.articles.tabflow.TabFlowComponent;
import com.torrodex.coach.articles.targets.TargetsFragmentInjector;
import com.torrodex.coach.articles.terms.TermsFragmentInjector;
import com.torrodex.coach.articles.tiles.TilesFragmentInjector;
import com.torrodex.coach.articles.timer.TimerFragmentInjector;
import com.torrodex.coach.articles.tips.TipsFragmentInjector;
import com.torrodex.coach.articles.training.TrainingFragmentInjector;
import com.torrodex.coach.articles.tutorial.TutorialFragmentInjector;
import com.torrodex.coach.articles.units.UnitsFragmentInjector;
import com.torrodex.coach.articles.updates.UpdatesFragmentInjector;
import com.torrodex.coach.articles.onboarding5.UserGoalsProvider;
import com.torrodex.coach.articles.video.VideoInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.articles.voice.VoiceFragmentInjector;
import com.torrodex.coach.articles.warmup.WarmupFragmentInjector;
import com.torrodex.coach.articles.weather.WeatherFragmentInjector;
import com.torrodex.coach.articles.weight.WeightFragmentInjector;
import com.torrodex.coach.articles.widgets.WidgetsFragmentInjector;
import com.torrodex.coach.articles.workouts.WorkoutsFragmentInjector;
import com.torrodex.coach.articles.zones.ZonesFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The order of the implements list carries no meaning in Java, so a new interface can go anywhere
 * in it. Adding one adds its abstract methods to what a subclass must provide, and removing one
 * breaks any code that assigns or casts this type to it. If two listed interfaces declare a method
 * with the same signature, one implementation covers both. If both supply default bodies for that
 * signature, this class must override it, and clashing return types for one signature fail to
 * compile.
 */
public abstract class FragmentComponentBase implements
        HomeFragmentInjector,
        FavoriteSportsInjector,
        AccountFragmentInjector,
        UserGoalsProvider,
        ActivitiesFragmentInjector,
        AgendaFragmentInjector,
        AlertsFragmentInjector,
        AudioFragmentInjector,
        AutoPauseFragmentInjector,
        BatteryFragmentInjector,
        BluetoothFragmentInjector,
        ArticleComponent,
        IdentityInjector,
        PresenterProvider,
        CalendarFragmentInjector,
        ChallengesFragmentInjector,
        CoachingFragmentInjector,
        CommunityFragmentInjector,
        ConnectionsFragmentInjector,
        ConsentFragmentInjector,
        DataExportFragmentInjector,
        DevicesFragmentInjector,
        DisplayFragmentInjector,
        EditorFragmentInjector,
        VideoInjector,
        ElevationFragmentInjector,
        EquipmentFragmentInjector,
        FeedbackFragmentInjector,
        FiltersFragmentInjector,
        FriendsFragmentInjector,
        GalleryFragmentInjector,
        GpsFragmentInjector,
        GuideFragmentInjector,
        BuildConfigurationProvider,
        HeartRateFragmentInjector,
        HelpFragmentInjector,
        HistoryFragmentInjector,
        ImportsFragmentInjector,
        IntervalsFragmentInjector,
        LegalFragmentInjector,
        LibraryFragmentInjector,
        LoginFragmentInjector,
        MapFragmentInjector,
        MetricsFragmentInjector,
        CatalogComponent,
        OnboardingFragmentInjector,
        SecondaryFragmentInjector,
        PaceFragmentInjector,
        PermissionsFragmentInjector,
        PlanFragmentInjector,
        PlayerFragmentInjector,
        PrivacyFragmentInjector,
        ProfileFragmentInjector,
        ProgramFragmentInjector,
        ProgressFragmentInjector,
        RatingFragmentInjector,
        RecordsFragmentInjector,
        RecoveryFragmentInjector,
        RemindersFragmentInjector,
        ReplayFragmentInjector,
        RoutesFragmentInjector,
        SearchFragmentInjector,
        SensorsFragmentInjector,
        SharingFragmentInjector,
        ShoesFragmentInjector,
        SignupFragmentInjector,
        SleepFragmentInjector,
        SoundsFragmentInjector,
        SpeedFragmentInjector,
        ManualSessionFlowComponent,
        StepsFragmentInjector,
        StoreFragmentInjector,
        SubscriptionFragmentInjector,
        SummaryFragmentInjector,
        SupportFragmentInjector,
        ReportMapInjector,
        SyncFragmentInjector,
        TargetsFragmentInjector,
        TermsFragmentInjector,
        TimerFragmentInjector,
        LapsListInjector,
        TipsFragmentInjector,
        TrainingFragmentInjector,
        TutorialFragmentInjector,
        UnitsFragmentInjector,
        UpdatesFragmentInjector,
        SportSelectionInjector,
        SportListInjector,
        VoiceFragmentInjector,
        StatisticsComponent,
        WarmupFragmentInjector,
        TabFlowComponent,
        PictureShareInjector,
        PictureInjector,
        WeatherFragmentInjector,
        WeightFragmentInjector,
        DiscoverInjector,
        WidgetsFragmentInjector,
        WorkoutsFragmentInjector,
        ZonesFragmentInjector,
        AchievementsFragmentInjector,
        AppearanceFragmentInjector,
        BadgesFragmentInjector,
        HrPairingInjector,
        CadenceFragmentInjector,
        CountdownFragmentInjector,
        TilesFragmentInjector,
        DistanceFragmentInjector,
        DurationFragmentInjector,
        GoalsFragmentInjector,
        GroupsFragmentInjector,
        IndoorFragmentInjector,
        InvitesFragmentInjector,
        JournalFragmentInjector,
        MessagesFragmentInjector,
        NewsFragmentInjector,
        NotesFragmentInjector,
        LanguageInjector,
        OutdoorFragmentInjector,
        PartnersFragmentInjector,
        PairingFragmentInjector,
        PreferencesFragmentInjector,
        ResultsFragmentInjector,
        ScheduleFragmentInjector,
        SessionsFragmentInjector,
        ComponentContainer,
        DefaultViewModelFactories.HiltViewModelEntryPoint,
        ViewComponentManager.b,
        GeneratedComponentManagerHolder

 {
}
