/*
 * Tests whether UpdateAppInteractor shows the update popup, comparing the installed version with
 * the target version from a fake remote config. The interactor's choices are kept in
 * UpdateAppPreferences on the test application, so NO THANKS and LATER affect the later calls
 * within a test. storeVersion is read anew on each call, so a test can change it between checks.
 */
package com.torrodex.coach.domain.update

import android.app.Application
import com.torrodex.coach.data.error.DataErrorClassifier
import com.torrodex.coach.data.gateway.UpdateAppGateway
import com.torrodex.coach.data.preferences.UpdateAppPreferences
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.ForceUpdateParams
import com.torrodex.coach.domain.entities.RateTheAppParams
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.ErrorFormatHelper
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The update popup of the main screen: when it shows, and what NO THANKS and LATER do to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateAppInteractorTest {

    /**
     * The installed build is version name "2.0.0", code 200; the lambda also returns "2.0.0".
     */
    private val installed = BuildConfiguration(BuildConfiguration.Type(false, false, false), BuildConfiguration.Version("2.0.0", 200),
        BuildConfiguration.Flavor(BuildConfiguration.Flavor.Server.PROD, BuildConfiguration.Flavor.Region.values().first()),
        BuildConfiguration.Device("maker", "model", "15", 35), "app", "app") { "2.0.0" }

    /**
     * fromCallable reads this on each subscription, so changing it between calls changes the next
     * answer.
     */
    private var storeVersion = "2.1.0"

    /**
     * Only getForceUpdateParams is used by these tests; every other call throws.
     */
    private val remoteConfig = object : FeatureConfigurationGatewayApi {
        override fun getForceUpdateParams() = Single.fromCallable { ForceUpdateParams(targetVersionName = storeVersion) }
        override fun isOneIdFlowEnabled(): Single<Boolean> = throw UnsupportedOperationException()
        override fun getRateTheAppParams(): Single<RateTheAppParams> = throw UnsupportedOperationException()
        override fun isPictureFeatureEnabled(): Single<Boolean> = throw UnsupportedOperationException()
        override fun getAvailableBrands(type: DCResourceType, locale: Locale): Single<List<DCBrand>> = throw UnsupportedOperationException()
        override fun getAppBlockerParams(): Single<AppBlockerParams> = throw UnsupportedOperationException()
        override fun getDidomiConfiguration(): Single<DidomiConfiguration> = throw UnsupportedOperationException()
    }

    /**
     * The preferences keep what dontDisplayUpdate and displayLater record between calls in a test.
     */
    private val interactor = UpdateAppInteractor(DataErrorClassifier(DCErrorDescriptorFactory(ErrorFormatHelper()), installed),
        UpdateAppGateway(installed, UpdateAppPreferences(RuntimeEnvironment.getApplication())), remoteConfig)

    private fun shown() = interactor.shouldShowUpdatePopup().blockingGet()

    @Test
    fun noThanksHidesThePopupUntilANewerVersionAndLaterHidesItForADay() {
        // A store version of 2.1.0 is above the installed 2.0.0, so the popup shows.
        assertEquals(true, shown())

        // NO THANKS hides the popup for 2.1.0, but the newer 2.2.0 shows it again.
        interactor.dontDisplayUpdate().blockingAwait()
        assertEquals(false, shown())
        storeVersion = "2.2.0"
        assertEquals(true, shown())

        // LATER hides it. The test moves no clock, so only the hidden state is checked, not the
        // day.
        interactor.displayLater().blockingAwait()
        assertEquals(false, shown())
    }

    @Test
    fun theInstalledVersionOrAnUnreadableOneShowsNoPopup() {
        // An equal version shows no popup, and the unparseable "two" gives false rather than an
        // error.
        storeVersion = "2.0.0"
        assertEquals(false, shown())
        storeVersion = "two"
        assertEquals(false, shown())
    }
}
