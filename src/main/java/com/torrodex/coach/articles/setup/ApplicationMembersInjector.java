/*
 * Fills nine fields of a DCApplication from nine Providers. The constructor stores the providers,
 * and injectMembers calls get() on each in a fixed order and passes the result to a matching
 * static setter that writes one field. The static setters can also be called on their own to
 * assign a single field from an already built value. Nothing is cached here, so each injectMembers
 * call asks every provider again; whether that yields a new object depends on the provider.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.contract.Formatter;
import com.torrodex.coach.articles.crash.CrashReporter;
import com.torrodex.coach.articles.environment.EnvSettings;
import com.torrodex.coach.articles.lifecycle3.LifecycleProvider;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.articles.notifications2.NotificationFactory;
import com.torrodex.coach.articles.autostart.PowerSettingsResolver;
import com.torrodex.coach.core.Secrets;
import com.torrodex.coach.presentation.DCApplication;
import com.torrodex.coach.presentation.DCApplicationPresenter;

public final class ApplicationMembersInjector implements MembersInjector<DCApplication> {

    /**
     * Pairing as injectMembers wires it: analyticsProvider to buildConfiguration,
     * preferencesProvider to lifecycleProvider, networkConfigProvider to envSettings,
     * imageLoaderProvider to notificationFactory, databaseProvider to powerSettingsResolver,
     * navigatorProvider to applicationPresenter, secretsProvider to secrets, sessionStoreProvider
     * to formatter, crashReporterProvider to crashReporter.
     */
    private final Provider<BuildConfiguration> analyticsProvider;
    private final Provider<LifecycleProvider> preferencesProvider;
    private final Provider<EnvSettings> networkConfigProvider;
    private final Provider<NotificationFactory> imageLoaderProvider;
    private final Provider<PowerSettingsResolver> databaseProvider;
    private final Provider<DCApplicationPresenter> navigatorProvider;
    private final Provider<Secrets> secretsProvider;
    private final Provider<Formatter> sessionStoreProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    /**
     * Parameter order is the contract with whoever builds this object. Providers are stored
     * without null checks, so a null provider fails only later, when injectMembers calls get() on
     * it.
     */
    public ApplicationMembersInjector(Provider<BuildConfiguration> analyticsProvider,
            Provider<LifecycleProvider> preferencesProvider, Provider<EnvSettings> networkConfigProvider,
            Provider<NotificationFactory> imageLoaderProvider, Provider<PowerSettingsResolver> databaseProvider,
            Provider<DCApplicationPresenter> navigatorProvider, Provider<Secrets> secretsProvider,
            Provider<Formatter> sessionStoreProvider, Provider<CrashReporter> crashReporterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.databaseProvider = databaseProvider;
        this.navigatorProvider = navigatorProvider;
        this.secretsProvider = secretsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    @Override
    public void injectMembers(DCApplication instance) {
        injectAnalytics(instance, analyticsProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectNetworkConfig(instance, networkConfigProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectDatabase(instance, databaseProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectSecrets(instance, secretsProvider.get());
        injectSessionStore(instance, sessionStoreProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    /**
     * Each setter writes straight to a DCApplication field, which must therefore stay public
     * because DCApplication is in another package. Nothing is null-checked, so a null from a
     * provider is stored as it is.
     */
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
