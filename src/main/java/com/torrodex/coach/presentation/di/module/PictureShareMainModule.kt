/*
 * Wires the main picture-share scope. It binds the target size and view model passed in, the
 * interactors that drive sharing, and the gateways for styles, user, URL and map images and for
 * combining them into one picture. Most bindings call singleton(), so objects injected from this
 * scope share them. The user-image, URL-image, map-image and combiner bindings are not scoped
 * here.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.common.sdk.DKTMapProvider
import com.torrodex.coach.data.distant.SumUpCoachingDataFetcher
import com.torrodex.coach.data.images.overlay.BitmapSaver
import com.torrodex.coach.data.images.overlay.MapStyleProvider
import com.torrodex.coach.data.images.overlay.SharePictureCombiner
import com.torrodex.coach.data.images.overlay.SharePictureMapImageGateway
import com.torrodex.coach.data.images.overlay.SharePictureStylesGateway
import com.torrodex.coach.data.images.overlay.SharePictureUrlImageGateway
import com.torrodex.coach.data.images.overlay.SharePictureUserImageGateway
import com.torrodex.coach.domain.PathInteractor
import com.torrodex.coach.domain.boundaries.SumUpCoachingDataProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.di.qualifier.TargetSize
import com.torrodex.coach.domain.gateways.SharePictureCombinerApi
import com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi
import com.torrodex.coach.domain.gateways.SharePictureStylesGatewayApi
import com.torrodex.coach.domain.gateways.SharePictureUrlImageGatewayApi
import com.torrodex.coach.domain.gateways.SharePictureUserImageGatewayApi
import com.torrodex.coach.domain.gateways.SumUpCoachingDataGateway
import com.torrodex.coach.domain.interactors.OverlayAnalyticsEventInteractor
import com.torrodex.coach.domain.interactors.PictureShareInteractor
import com.torrodex.coach.domain.interactors.ShareInteractor
import com.torrodex.coach.domain.interactors.SumUpCoachingDataInteractor
import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor
import com.torrodex.coach.domain.realEntities.overlay.SharePictureRetriever
import com.torrodex.coach.domain.realEntities.overlay.ValuesEditor
import com.torrodex.coach.presentation.overlay.common.PathImageDelegate
import com.torrodex.coach.presentation.overlay.main.PictureShareMainViewModel
import com.torrodex.map.DecathlonMap
import toothpick.config.Module

class PictureShareMainModule(targetSize: Int, viewModel: PictureShareMainViewModel) : Module() {

    init {
        // The Int is wrapped in PrimitiveWrapper and named with TargetSize, so consumers must ask
        // for PrimitiveWrapper with that qualifier to get it.
        bind(PrimitiveWrapper::class.java).withName(TargetSize::class.java).toInstance(PrimitiveWrapper.of(targetSize))
        bind(PictureShareMainViewModel::class.java).toInstance(viewModel)

        // Concrete interactor and helper classes are bound to themselves, so Toothpick builds each
        // one once for the scope.
        bind(PictureShareInteractor::class.java)
            .singleton()
        bind(ShareInteractor::class.java).singleton()
        bind(PathImageDelegate::class.java).singleton()
        bind(PathInteractor::class.java).singleton()
        bind(OverlayAnalyticsEventInteractor::class.java).singleton()

        bind(SharePictureRetriever::class.java).singleton()
        // Code depends on the Api interfaces; these lines choose the data-layer class behind each
        // one. Only the styles gateway is made shared.
        bind(SharePictureStylesGatewayApi::class.java).to(SharePictureStylesGateway::class.java).singleton()
        // Unlike the styles gateway, this and the next three bindings carry no singleton(), so
        // this module does not share them across injections.
        bind(SharePictureUserImageGatewayApi::class.java).to(SharePictureUserImageGateway::class.java)
        bind(SharePictureUrlImageGatewayApi::class.java).to(SharePictureUrlImageGateway::class.java)
        bind(SharePictureMapImageGatewayApi::class.java).to(SharePictureMapImageGateway::class.java)
        bind(SharePictureCombinerApi::class.java).to(SharePictureCombiner::class.java)
        bind(BitmapSaver::class.java).singleton()

        // The map comes from DKTMapProvider. providesSingleton() keeps the map the provider
        // returns and hands that same map to every injection in this scope.
        bind(DecathlonMap::class.java).toProvider(DKTMapProvider::class.java).providesSingleton()
        bind(SharePictureEditor::class.java).singleton()
        bind(ValuesEditor::class.java).singleton()
        // The provider boundary and the gateway are each mapped to one implementation, kept once
        // per scope.
        bind(SumUpCoachingDataProvider::class.java).to(SumUpCoachingDataInteractor::class.java).singleton()
        bind(SumUpCoachingDataGateway::class.java).to(SumUpCoachingDataFetcher::class.java).singleton()
        bind(MapStyleProvider::class.java).singleton()
    }
}
