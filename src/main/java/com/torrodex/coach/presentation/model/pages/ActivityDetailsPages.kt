package com.torrodex.coach.presentation.model.pages

import android.net.Uri
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.manual_session.model.ManualSessionCaller
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment

/**
 * A session's details, opened on the router that an ActivityDetailsRouter hosts them in; the keys
 * are those the tab and dashboard navigators switch on. Screens of one kind share their key, so
 * going back to a sum up finds any sum up in the stack.
 */
object ActivityDetailsPages {

    override fun toString(): String = "ActivityDetailsPages"

    class SumUp(activityData: ActivityData) : DCNavigation.ScreenFragment("sum up screen", activityData)

    class SumUpSimplified(activityData: ActivityData) : DCNavigation.ScreenFragment("sum up screen - simple", activityData)

    class ManualSession(activityId: String, mode: ManualSessionMode, caller: ManualSessionCaller) :
        DCNavigation.ScreenFragment("manual session screen", ManualSessionConfig(activityId, mode, caller))

    class PictureCropper(imageUri: Uri, target: PictureCropperFragment.DeliveryTarget) :
        DCNavigation.ScreenFragment("picture cropper screen", imageUri to target)
}
