/*
 * Validates the title of the feature request form on each edit. A blank title shows a required
 * error under the title and disables the positive button. When sync is enabled, the button also
 * depends on the email field holding a well-formed address.
 */
package com.torrodex.coach.articles.featurerequest;

import android.text.Editable;
import android.util.Patterns;

import com.torrodex.coach.presentation.common.listener.SimpleTextWatcher;
import com.torrodex.coach.articles.toggles.FeatureToggles;
import com.google.android.material.textfield.TextInputEditText;
import com.instabug.featuresrequest.R;

class FeatureRequestFormWatcher extends SimpleTextWatcher {

    final TextInputEditText titleField;
    final TextInputEditText emailField;
    final NewFeatureFragment owner;

    FeatureRequestFormWatcher(NewFeatureFragment owner, TextInputEditText titleField, TextInputEditText emailField) {
        this.owner = owner;
        this.titleField = titleField;
        this.emailField = emailField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);

        if (titleField != null) {
            // Blank means whitespace only after trim. A null text skips this branch and counts as
            // valid.
            if (titleField.getText() != null && titleField.getText().toString().trim().isEmpty()) {
                owner.setFieldError(true, owner.titleLayout,
                        owner.titleUnderline, owner.getLocalizedString(R.string.feature_requests_new_err_msg_required));
                owner.updatePositiveButton(false);
            } else {
                owner.setFieldError(false, owner.titleLayout, owner.titleUnderline, owner.getLocalizedString(R.string.feature_requests_new_err_msg_required));

                if (FeatureToggles.getInstance().isSyncEnabled()) {
                    if (emailField != null)
                        owner.updatePositiveButton(!(emailField.getText() == null
                                || emailField.getText().toString().trim().isEmpty()
                                || !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()));
                } else owner.updatePositiveButton(true);
            }
        }
        // The title field is stored on the owner even when it is null.
        owner.titleInput = titleField;
    }
}
