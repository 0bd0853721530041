package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.contract.Formatter;
import com.torrodex.coach.articles.crash.CrashReporter;
import com.torrodex.coach.articles.environment.EnvSettings;
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider;
import dagger.MembersInjector;
import com.torrodex.coach.articles.notifications2.NotificationFactory;
import com.torrodex.coach.articles.autostart.PowerSettingsResolver;
import com.torrodex.coach.core.Secrets;
import com.torrodex.coach.presentation.DCApplication;
import com.torrodex.coach.presentation.DCApplicationPresenter;

/**
 * Each static method assigns one field of the application directly, storing the reference as
 * passed with no null check; calling it again replaces the earlier value. Because DCApplication
 * lives in another package, those fields must be public.
 */
public final class ApplicationMembersInjector implements MembersInjector<DCApplication> {

    public static void injectAnalytics(final DCApplication dcApplication, BuildConfiguration analytics) {
        dcApplication.buildConfiguration = analytics;
    }

    public static void injectPreferences(final DCApplication dcApplication, LifecycleProvider preferences) {
        dcApplication.lifecycleProvider = preferences;
    }

    public static void injectNetworkConfig(final DCApplication dcApplication, EnvSettings stringListMap) {
        dcApplication.envSettings = stringListMap;
    }

    public static void injectImageLoader(final DCApplication dcApplication, NotificationFactory imageLoader) {
        dcApplication.notificationFactory = imageLoader;
    }

    public static void injectDatabase(final DCApplication dcApplication, PowerSettingsResolver database) {
        dcApplication.powerSettingsResolver = database;
    }

    public static void injectNavigator(final DCApplication dcApplication, DCApplicationPresenter navigator) {
        dcApplication.applicationPresenter = navigator;
    }

    /**
     * Shares the Secrets reference with the application; no copy is made.
     */
    public static void injectSecrets(final DCApplication dcApplication, Secrets secrets) {
        dcApplication.secrets = secrets;
    }

    public static void injectSessionStore(final DCApplication dcApplication, Formatter sessionStore) {
        dcApplication.formatter = sessionStore;
    }

    public static void injectCrashReporter(final DCApplication dcApplication, CrashReporter crashReporter) {
        dcApplication.crashReporter = crashReporter;
    }
}
