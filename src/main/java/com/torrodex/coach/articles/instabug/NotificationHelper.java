/*
 * Creates NotificationCompat builders, making sure the notification channel exists first on API 26
 * and above. It uses such a builder to put a Service in the foreground with a localized title on
 * the screen-recording channel, and it cancels notifications by id through the application's
 * NotificationManager.
 */
package com.torrodex.coach.articles.instabug;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.library.R;

public abstract class NotificationHelper
{

    public static androidx.core.app.NotificationCompat.Builder createBuilder(Context appContext, String channelId, int importance)
    {
        androidx.core.app.NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26)
        {
            // On API 26 and above a notification must name an existing channel, so the channel is
            // created before the builder.
            createChannelIfNeeded(appContext, channelId, importance);
            notificationBuilder = new androidx.core.app.NotificationCompat.Builder(appContext, channelId);
        }
        else
        {
            // Below API 26 there are no channels, so the builder takes only the context.
            notificationBuilder = new androidx.core.app.NotificationCompat.Builder(appContext);
        }
        return notificationBuilder;
    }

    public static void startForegroundNotification(Service service, int titleResId, int notificationId)
    {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW. It only takes effect when the
        // channel is first created.
        androidx.core.app.NotificationCompat.Builder createBuilder = createBuilder(service, "ibg-screen-recording", 2);
        createBuilder.C(false).l(true).G(R.drawable.ibg_core_ic_instabug_logo).p(ResourceUtils.getLocalizedString(FeatureFlags.getLocale(service.getApplicationContext()), titleResId, service.getApplicationContext()));
        // The notification is shown under the caller's id, and that same id can later be passed to
        // cancelNotification to remove it.
        service.startForeground(notificationId, createBuilder.c());
    }

    public static void cancelNotification(Context context, int notificationId)
    {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
        if (notificationManager != null)
        {
            notificationManager.cancel(notificationId);
        }
    }

    @TargetApi(26)
    private static void createChannelIfNeeded(Context context, String channelId, int importance)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // An existing channel is not recreated, so its name and importance stay as they were first
        // set.
        if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null)
        {
            notificationManager.createNotificationChannel(com.torrodex.coach.articles.a0.g.a(channelId, "Screen Recording Service", importance));
        }
    }
}
