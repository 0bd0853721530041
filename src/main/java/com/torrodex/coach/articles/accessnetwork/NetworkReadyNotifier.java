package com.torrodex.coach.articles.accessnetwork;

/**
 * Use As Singleton:
 * NetworkReadyNotifier.getInstance().addListener
 * Example: NetworkReadyNotifier.getInstance().addListener(() -> demo.onNetworkReady());
 */
public abstract class NetworkReadyNotifier {

    /**
     * Created once when the class loads, so every getInstance call returns this same
     * DefaultNetworkReadyNotifier.
     */
    private static final NetworkReadyNotifier instance = new DefaultNetworkReadyNotifier();


    public static NetworkReadyNotifier getInstance() {
        return instance;
    }

    /**
     * Register listener; NetworkReadyListener.onNetWorkReady() is called right away if network access is allowed.
     * @param listener NetworkReadyListener
     */
    public abstract void addListener(NetworkReadyListener listener);

    public interface NetworkReadyListener {
        /**
         * Notify when network access is allowed.
         */
        void onNetWorkReady();
    }
}
