/*
 * Opens links and shows announcement screens through static helpers. showAnnouncement chooses a
 * fragment from the announcement's presentation type and builds it from the first message. It then
 * passes the fragment to showFragment together with the animation resources for that type. openUrl
 * normalizes a link and starts a view intent for it. When the link is invalid or no app can handle
 * it, openUrl shows a localized error toast instead.
 */
package com.torrodex.coach.articles.announcementui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torrodex.coach.articles.dialog5.DialogActions;
import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.message.AppMessage;
import com.torrodex.coach.articles.announcementscreen.AnnouncementFragment;
import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.torrodex.coach.articles.instabug.UrlUtils;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.survey.R;

public abstract class AnnouncementNavigator {

    public static void openUrl(Context context, String surveyLink) {
        // A null context ends the call silently, because both the intent and the toast need one.
        if (context == null) return;
        String validSurveyLink = UrlUtils.normalizeUrl(surveyLink);
        // When normalizeUrl returns null, the link counts as invalid and control drops straight to
        // the error toast.
        if (validSurveyLink != null) {

            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(validSurveyLink));
            // The activity starts only when something resolves the intent, and the early return
            // keeps the toast for the failure paths.
            if (viewIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(viewIntent);
                return;
            }
        }
        // The error text is looked up through the feature settings for this context, so it follows
        // whatever resources those settings select.
        String error = ResourceUtils.getString(FeatureFlags.getSettings(context), R.string.ib_announcement_redirect_error, context);
        showToast(context, error);
    }

    public static void showFragment(FragmentManager fm, Fragment fragment, int animIn, int animOut) {
        // Every fragment shown here targets the same container id,
        // R.id.instabug_fragment_container.
        fm.q()
                .u(animIn, animOut)
                .s(R.id.instabug_fragment_container, fragment)
                .j();
    }


    public static void showAnnouncement(FragmentManager fm, AnnouncementCache announcement) {
        // Presentation type 100 slides in from the bottom; 101 is shown without animation.
        switch (announcement.getPresentationType()) {
            case 100:
                showAnimatedFragment(fm, announcement, R.anim.instabug_anim_flyin_from_bottom, R.anim.instabug_anim_flyout_to_bottom);
                break;
            case 101:
                showSecondaryFragment(fm, announcement);
                break;
        }
    }

    private static void showAnimatedFragment(FragmentManager fm, AnnouncementCache announcement, int animIn, int animOut) {
        // A null message list shows nothing; otherwise only the first message is displayed.
        if (announcement.getMessages() == null) return;
        AppMessage message = (AppMessage) announcement.getMessages().get(0);

        AnnouncementFragment fragment = AnnouncementFragment.newInstance(message);
        showFragment(fm, fragment, animIn, animOut);
    }

    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static void showSecondaryFragment(FragmentManager fm, AnnouncementCache announcement) {
        if (announcement.getMessages() == null) return;
        AppMessage message = (AppMessage) announcement.getMessages().get(0);
        // Both animation arguments are zero, so this path passes no animation resources.
        DialogActions actions = DialogActions.newInstance(message);
        showFragment(fm, actions, 0, 0);
    }
}
