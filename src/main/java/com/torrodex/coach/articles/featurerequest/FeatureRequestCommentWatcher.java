/*
 * Reacts to edits in the feature request comment field by toggling the owning fragment's positive
 * button and bottom hint. It reads the presenter's cached identifier, the owner's comment and the
 * title field. After each edit that reaches the end, it stores the comment field as the owner's
 * email input.
 */
package com.torrodex.coach.articles.featurerequest;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.torrodex.coach.presentation.common.listener.SimpleTextWatcher;
import com.torrodex.coach.articles.toggles.FeatureToggles;
import com.google.android.material.textfield.TextInputEditText;

class FeatureRequestCommentWatcher extends SimpleTextWatcher {

    final TextInputEditText titleField;
    final TextInputEditText commentField;
    final NewFeatureFragment owner;

    FeatureRequestCommentWatcher(NewFeatureFragment owner, TextInputEditText titleField, TextInputEditText commentField) {
        this.owner = owner;
        this.titleField = titleField;
        this.commentField = commentField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing runs before a presenter is attached, not even the hint update or the field
        // hand-off.
        if (owner.presenter == null) return;

        if (FeatureToggles.getInstance().isSyncEnabled()) {
            // Text equal to the cached identifier leaves the button as it is.
            if (!editable.toString().equals(((NewFeaturePresenter) owner.presenter).getCachedIdentifier())) {

                if (owner.getComment() != null) {
                    // A non-null comment enables the button only when the title has non-blank
                    // text; a blank title leaves the button unchanged.
                    if (titleField != null && titleField.getText() != null && !titleField.getText().toString().trim().isEmpty()) {
                        owner.updatePositiveButton(true);
                    }
                } else owner.updatePositiveButton(false);
            }
        }
        if (owner.bottomHintView != null) {
            // The hint shows only while the comment is empty: "" shows it and "a" hides it.
            owner.bottomHintView.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.VISIBLE : View.GONE);
        }

        owner.emailInput = commentField;
    }
}
