/*
 * Shows a thank-you dialog. It inflates its layout, fills the message with localized text, and
 * tints the icon with the SDK's primary color. When both views exist, it schedules its own
 * dismissal through DismissRunnable on a Handler.
 */
package com.torrodex.coach.articles.featurerequest2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.instabugcore.AppContextHolder;
import com.torrodex.coach.articles.instabugcore.Localization;
import com.instabug.featuresrequest.R;

public class ThanksDialogFragment extends DialogFragment {

    private TextView messageView;

    public static ThanksDialogFragment newInstance() {
        return new ThanksDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Window features must be requested before content is set, so the request happens here,
        // and only when a dialog window exists.
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            getDialog().getWindow().requestFeature(1);
        }
        return layoutInflater.inflate(R.layout.ib_fr_thanks_dialog, viewGroup);
    }

    @Override
    @SuppressLint({"ERADICATE_PARAMETER_NOT_NULLABLE", "STARVATION"})
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.messageView = (TextView) view.findViewById(R.id.feature_request_add_feature_thanks_msg);
        if (this.messageView != null) {
            // Looks up the text by localization key and also passes in the string resource
            // resolved through the localized context.
            this.messageView.setText(LocalizedText.getLocalizedString(Localization.Key2.FEATURES_REQUEST_ADD_FEATURE_THANKS_MESSAGE, ResourceUtils.getStringResource(AppContextHolder.getLocalizedContext(getContext()), R.string.feature_request_str_thanks_msg, getContext())));
            ImageView imageView = (ImageView) view.findViewById(R.id.instabug_img_thanks);
            // The auto-dismiss is scheduled only when both the message view and the icon view
            // exist; otherwise the dialog stays open until it is dismissed some other way.
            if (imageView != null) {
                imageView.setColorFilter(SdkFacade.getInstance().getPrimaryColor());
                // Dismiss automatically after three seconds
                new Handler().postDelayed(new DismissRunnable(this), 3000);
            }
        }
    }
}
