package com.torrodex.coach.presentation.authorization.size

import com.shawnlin.numberpicker.NumberPicker
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.authorization.size.height.HeightFragment
import com.torrodex.coach.presentation.authorization.size.weight.WeightFragment
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SizeFragmentsTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** Job 6: the height and weight picked are stored for the guest, and the last step opens Main. */
    @Test
    fun heightAndWeightAreStoredThenMainOpens() {
        val flow = AuthFlow()
        flow.goOnAsAGuest()
        flow.acceptAgreements()
        flow.pickFirstSport()

        flow.reach(HeightFragment::class.java)
        flow.view<NumberPicker>("pickerInteger").value = 182
        flow.tap("sizeNextButton")
        flow.reach(WeightFragment::class.java)
        flow.view<NumberPicker>("pickerInteger").value = 71
        flow.view<NumberPicker>("pickerDecimal").value = 5
        flow.tap("sizeNextButton")

        assertEquals(GlobalRouterPages.Main.getActivityIntent(flow.app)!!.component, flow.started()?.component)
        val stored = flow.app(UserGatewayApi::class.java).getLocalGuestMeasures().blockingGet()
        assertEquals(182, stored.height?.value)
        assertEquals(71.5f, stored.weight?.value)
    }
}
