/*
 * Injects a MapProvider into a BaseMapFragment. injectMembers takes one value from the provider on
 * each call and passes it to the static helper, which writes the fragment's mapResolver field.
 */
package com.torrodex.coach.articles.fragment10;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.articles.map.MapProvider;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

public final class BaseFragmentMembersInjector<V extends ScreenView, P extends BasePresenter> implements MembersInjector<BaseMapFragment<V, P>> {

    private final Provider<MapProvider> mapProviderProvider;

    public BaseFragmentMembersInjector(Provider<MapProvider> mapProviderProvider) {
        this.mapProviderProvider = mapProviderProvider;
    }

    @Override
    public void injectMembers(BaseMapFragment<V, P> instance) {
        injectPresenter(instance, mapProviderProvider.get());
    }

    /**
     * Static, so it can set the field from any MapProvider without an injector instance.
     */
    public static <V extends ScreenView, P extends BasePresenter> void injectPresenter(BaseMapFragment<V, P> instance, MapProvider mapResolver) {
        instance.mapResolver = mapResolver;
    }
}
