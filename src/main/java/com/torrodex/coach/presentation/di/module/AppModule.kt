/*
 * Builds the application-wide bindings: the app Context, a set of RxJava schedulers, the database,
 * notification, navigation and support helpers, and localisation objects. The schedulers and
 * notification channel names are created once, when the module is constructed, and bound as fixed
 * instances. Most services are class singletons that Toothpick creates inside the installing
 * scope.
 */
package com.torrodex.coach.presentation.di.module

import android.content.Context
import android.os.AsyncTask

import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.AppDatabaseProvider
import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.device.service.ServiceControllerImplementation
import com.torrodex.coach.domain.action.ActionPool
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.boundaries.ServiceController
import com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.notifications.NotificationChannelNamesWrapper
import com.torrodex.coach.presentation.DCApplication
import com.torrodex.coach.presentation.InstabugManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.resources.DcResources
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.notifications.NotificationDelegate
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory
import com.torrodex.coach.presentation.settings.help.DCZendeskController

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import toothpick.config.Module

class AppModule(app: DCApplication) : Module() {
    /**
     * The five schedulers are passed by position, so their order must line up with
     * SchedulersWrapper's parameters: main thread, an Rx scheduler over Android's AsyncTask thread
     * pool, then RxJava's io, computation and single schedulers.
     */
    private val schedulers = SchedulersWrapper(
            AndroidSchedulers.mainThread(),
            Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR),
            Schedulers.io(),
            Schedulers.computation(),
            Schedulers.single()
    )

    init {
        // The DCApplication is bound as Context, so an injected Context lives as long as the
        // process rather than as long as a screen.
        bind(Context::class.java).toInstance(app)
        bind(SchedulersWrapper::class.java).toInstance(schedulers)
        // Consumers named @ActivityProcessorThread get the wrapper's single scheduler. RxJava's
        // Schedulers.single() runs its work one task at a time on one shared thread.
        bind(Scheduler::class.java).withName(ActivityProcessorThread::class.java).toInstance(schedulers.single)
        bind(NavigationManager::class.java).singleton()

        // providesSingleton() makes the scope reuse the result of AppDatabaseProvider's get(), so
        // one AppDatabase is shared.
        bind(AppDatabase::class.java).toProvider(AppDatabaseProvider::class.java).providesSingleton()

        bind(ServiceControllerImplementation::class.java).singleton()
        bind(ServiceController::class.java).toProvider(ServiceControllerImplementation.Provider::class.java)

        bind(DelayedActionInteractor::class.java).singleton()
        bind(ActionPool::class.java).singleton()

        bind(PendingIntentFactory::class.java).singleton()

        // Channel names are read from string resources once here, so they reflect the locale at
        // the time the module is constructed.
        bind(NotificationChannelNamesWrapper::class.java).toInstance(getNotificationChannelNames(app))
        bind(DCNotificationManager::class.java).singleton()

        bind(DeeplinkRouter::class.java).singleton()

        bind(GlobalUserStateDelegate::class.java).singleton()

        bind(NotificationDelegate::class.java).singleton()

        // UiL10n is initialised with the app while the module is built, before it is bound as the
        // L10n instance that injectors receive.
        UiL10n.init(app)
        bind(L10n::class.java).toInstance(UiL10n)

        bind(DcResources::class.java).toInstance(UiDcResources)

        bind(DCZendeskController::class.java).singleton()

        bind(InstabugManager::class.java).singleton()
    }

    private fun getNotificationChannelNames(context: Context): NotificationChannelNamesWrapper {
        val dashboard = context.getString(R.string.Android_Notification_channel_name_dashboard)
        val coaching = context.getString(R.string.Android_Notification_channel_name_coaching)
        val messages = context.getString(R.string.Android_Notification_channel_name_messages)
        return NotificationChannelNamesWrapper(dashboard, coaching, messages)
    }
}
