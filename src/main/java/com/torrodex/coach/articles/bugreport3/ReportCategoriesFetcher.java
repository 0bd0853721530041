/*
 * Fetches the application's report categories from the server with a GET to
 * /application_categories, but only once the stored fetch time has aged past the threshold.
 * refreshCategories makes that check, moves the work to the "CORE" executor and hands it to the
 * debouncer, which then runs the context check and the request; the response goes to
 * ReportCategoriesCallback. The debouncer and network manager are static, so every caller shares
 * one debounce window and one client.
 */
package com.torrodex.coach.articles.bugreport3;

import android.content.Context;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.core.FeatureBase;
import com.torrodex.coach.articles.logging.Logger;
import com.torrodex.coach.articles.network.NetworkRequest;
import com.torrodex.coach.articles.settings.SettingsFacade;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.util.TaskDebouncer;
import com.instabug.library.util.TimeUtils;

public class ReportCategoriesFetcher extends FeatureBase {

    private static final TaskDebouncer debouncer = new TaskDebouncer(3000);
    private static final NetworkManager networkManager = new NetworkManager();
    private static ReportCategoriesFetcher instance;

    private ReportCategoriesFetcher() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * create one.
     */
    public static synchronized ReportCategoriesFetcher getInstance() {
        if (instance == null) {
            instance = new ReportCategoriesFetcher();
        }
        return instance;
    }

    @Override
    public void refreshCategories() {
        // Only refetch once the stored fetch time is older than the interval
        if (TimeUtils.hasXHoursPassed(getLastFetchTime(), 86_400_000)) {
            // The age check runs on the caller's thread; only the debounced fetch is moved to the
            // executor.
            runOnExecutor("CORE", () -> debounceFetch());
        }
    }

    /**
     * Writes 0 as the stored fetch time and clears the shared debouncer's record of its last run.
     */
    public void resetFetchState() {
        setLastFetchTime(0);
        debouncer.resetLastRun();
    }

    static void setLastFetchTime(long timestamp) {
        SettingsFacade.getInstance().setTimeout(timestamp);
    }

    public static long getLastFetchTime() {
        return SettingsFacade.getInstance().getLastUpdate();
    }

    static void setCategoriesCacheKey(String cacheKey) {
        SettingsFacade.getInstance().setLabel(cacheKey);
    }

    private static void requestReportCategories() {
        Logger.debug("IBG-BR", "Getting report categories for this application");
        NetworkRequest request = new NetworkRequest.Builder()
                .endpoint("/application_categories")
                .method("GET")
                .shorten(false)
                .build();
        // Results go to ReportCategoriesCallback; this method itself never updates the stored
        // fetch time.
        networkManager.doRequest("CORE", 1, request, new ReportCategoriesCallback());
    }

    private static void fetchCategoriesIfContextAvailable() {
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            // Any exception from building or sending the request is logged and swallowed here, so
            // it never reaches the executor.
            try {
                requestReportCategories();
            } catch (Exception e) {
                Logger.error("IBG-BR", "Error occurred while getting report categories", e);
            }
        } else {
            Logger.debug("IBG-BR", "Context was null while getting report categories");
        }
    }

    private static void debounceFetch() {
        debouncer.debounce(() -> fetchCategoriesIfContextAvailable());
    }
}
