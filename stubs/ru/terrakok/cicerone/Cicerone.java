// Stand-in for Cicerone 5's ru.terrakok.cicerone.Cicerone (not served by Maven Central): a router and the holder of its navigator.
package ru.terrakok.cicerone;

public class Cicerone<T extends Router> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }

    public static <T extends Router> Cicerone<T> create(T customRouter) {
        return new Cicerone<>(customRouter);
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.commandBuffer;
    }
}
