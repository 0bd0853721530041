/*
 * Shows the form for a new feature request, with title, description, name and email fields, each
 * made of an input layout, an edit text and a separate underline view. setupContent looks up all
 * views, colours them, creates the FeatureRequestPresenter and binds the focus and text listeners.
 * The presenter then reads the form through the view-interface getters; getEmail and getComment
 * validate the title and email and mark the field when it fails. Focus changes switch each
 * underline between a 1dp resting look and a 2dp active look, and leaving with any text typed
 * first asks for confirmation through an AlertDialogFragment.
 */
package com.torrodex.coach.articles.featurerequest;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.dialog.AlertDialogFragment;
import com.torrodex.coach.articles.dialog.DensityUtils;
import com.torrodex.coach.articles.instabug.KeyboardUtils;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.instabug.RtlUtils;
import com.torrodex.coach.articles.instabug.ThemeAttributes;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.settings.Localization;
import com.torrodex.coach.articles.featurerequest2.FeatureRequestToolbarFragment;
import com.torrodex.coach.articles.featurerequest2.ToolbarAction;
import com.torrodex.coach.articles.featurerequest2.ToolbarActionType;
import com.torrodex.coach.articles.featurerequests2.TextInputLayoutColors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.featuresrequest.ui.custom.k;

/**
 * Fragment containing all the fields that will be submitted with the new feature
 * request.
 */
@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class NewFeatureFragment extends FeatureRequestToolbarFragment
        implements FeatureRequestView, AlertDialogFragment.Listener {

    /**
     * The views below are looked up in setupContent and stay null if the layout lacks the id, so
     * most methods check them before use.
     */
    TextInputLayout titleLayout;
    private TextInputLayout descriptionLayout;
    private TextInputLayout nameLayout;
    private TextInputLayout emailLayout;
    TextInputEditText titleInput;
    private TextInputEditText descriptionInput;
    private TextInputEditText nameInput;
    TextInputEditText emailInput;
    View titleUnderline;
    private View descriptionUnderline;
    View nameUnderline;
    private View emailUnderline;
    TextView bottomHintView;
    private TextView positiveButton;
    /**
     * Built on the first setupContent and reused afterwards; this fragment is its listener, so
     * confirming reaches onDiscardConfirmed.
     */
    private AlertDialogFragment closeDialog;
    private RelativeLayout rootLayout;


    /**
     * When focused, the underline gets 2dp and the error colour if titleLayout.N() is true,
     * otherwise the SDK primary colour. When unfocused, it gets 1dp and the theme underline
     * colour. Nothing happens without a context or before the views are bound.
     */
    private void updateTitleUnderline(View focusedView, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }
        if (titleUnderline == null || titleLayout == null) {
            return;
        }
        if (hasFocus) {
            titleUnderline.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 2.0F);
            int underLineColor;
            if (titleLayout.N()) {

                TextInputLayoutColors.applyColor(titleLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                underLineColor = ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error);
            } else {
                TextInputLayoutColors.applyColor(titleLayout, SdkFacade.getInstance().getPrimaryColor());
                underLineColor = SdkFacade.getInstance().getPrimaryColor();

            }
            titleUnderline.setBackgroundColor(underLineColor);
        } else {
            TextInputLayoutColors.applyColor(titleLayout, SdkFacade.getInstance().getPrimaryColor());
            titleUnderline.setBackgroundColor(ThemeAttributes.getAttributeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            titleUnderline.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 1.0F);
        }
        // The height was written directly into the existing layout params, so a new layout pass is
        // requested for it to take effect.
        titleUnderline.requestLayout();


    }

    private void bindFocusListeners() {
        // Both edit texts are read first so the title watcher and the email watcher each receive
        // the title and email fields together.
        TextInputEditText titleEditText = titleInput;
        TextInputEditText emailEditText = emailInput;
        if (titleEditText != null) {
            titleEditText.setOnFocusChangeListener((v, hasFocus) -> updateTitleUnderline(v, hasFocus));
            titleEditText.addTextChangedListener(new FeatureRequestFormWatcher(this, titleEditText, emailEditText));
        }

        View descInput = descriptionInput;
        if (descInput != null) {
            descInput.setOnFocusChangeListener((v, hasFocus) -> updateDescriptionUnderline(v, hasFocus));

        }

        View nameInputEditText = nameInput;
        if (nameInputEditText != null) {
            // The name field uses a listener object holding this fragment rather than an underline
            // method like the other three fields.
            nameInputEditText.setOnFocusChangeListener(new FeatureRequestFocusListener(this));

        }

        if (emailEditText != null) {
            emailEditText.setOnFocusChangeListener((v, hasFocus) -> updateEmailUnderline(v, hasFocus));
            emailEditText.addTextChangedListener(new FeatureRequestCommentWatcher(this, titleEditText, emailEditText));
        }
    }

    /**
     * Returns false whenever any of the four edit texts is missing, and handleBackPress then
     * leaves without asking. Text is not trimmed, so a name of a single space counts as entered
     * and brings up the discard dialog.
     */
    private boolean hasAnyText() {
        if (titleInput == null || descriptionInput == null
                || nameInput == null || emailInput == null) {
            return false;
        }
        return (titleInput.getText() != null && !titleInput.getText().toString().isEmpty())
                || (descriptionInput.getText() != null && !descriptionInput.getText().toString().isEmpty())
                || (nameInput.getText() != null && !nameInput.getText().toString().isEmpty())
                || (emailInput.getText() != null && !emailInput.getText().toString().isEmpty());
    }

    private void showSuccessToast() {
        if (getContext() == null) return;

        // The localized key is looked up first, and the resource string is used again if that
        // lookup returns null.
        String message = LocalizedText.getString(Localization.Key2.FEATURES_REQUEST_ADD_FEATURE_TOAST,
                getLocalizedString(R.string.feature_requests_new_toast_message));
        k snackbar = k.g(rootLayout,
                message == null ? getLocalizedString(R.string.feature_requests_new_toast_message) : message, 0);
        snackbar.w(Color.WHITE);

        // The close icon goes through a different call depending on text direction, so
        // right-to-left layouts place it on the other side.
        if (RtlUtils.isRtl(getContext())) {
            snackbar.f(R.drawable.ibg_core_ic_close, 24.0F);
        } else {
            snackbar.l(R.drawable.ibg_core_ic_close, 24.0F);
        }
        snackbar.A(3000);


        View snackbarView = snackbar.t();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.ib_fr_new_feature_toast_bg));
        TextView sbText = snackbarView.findViewById(R.id.snackbar_text);
        if (sbText != null) {
            sbText.setTextColor(Color.WHITE);
            snackbar.B();
        }

    }

    /**
     * Posting to the toolbar defers the message until the toolbar's queue runs, after the view is
     * attached; with no toolbar nothing is shown.
     */
    private void scheduleToast() {
        View toolbar = toolbarLayout;
        if (toolbar == null) {
            return;
        }
        toolbar.post(this::showSuccessToast);
    }


    /**
     * Used by getEmail and getComment. Showing an error sets the message and paints both the
     * layout and the underline in the error colour. Clearing restores the primary colour and uses
     * the focused underline colour only if the layout's edit text has focus, so a valid field that
     * is not focused looks like one at rest.
     */
    final void setFieldError(boolean showError, TextInputLayout inputLayout, View underline, String error) {
        if (getContext() == null) {
            return;
        }
        if (inputLayout == null || underline == null) {
            return;
        }

        if (showError) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(error);
            TextInputLayoutColors.applyColor(inputLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
        } else {
            TextInputLayoutColors.applyColor(inputLayout, SdkFacade.getInstance().getPrimaryColor());
            inputLayout.setError(null);
            underline.setBackgroundColor(inputLayout.getEditText() != null && inputLayout.getEditText().isFocused() ?
                    SdkFacade.getInstance().getPrimaryColor() : ThemeAttributes.getAttributeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            inputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Same focus styling as updateTitleUnderline, for the description field; the error colour
     * needs descriptionLayout to be present and N() to return true.
     */
    private void updateDescriptionUnderline(View focusedView, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }
        View underline = descriptionUnderline;
        if (underline == null) {
            return;
        }

        if (hasFocus) {
            underline.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 2.0F);
            int underLineColor;
            if (descriptionLayout != null && descriptionLayout.N()) {

                TextInputLayoutColors.applyColor(descriptionLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                underLineColor = ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error);
            } else {
                TextInputLayoutColors.applyColor(descriptionLayout, SdkFacade.getInstance().getPrimaryColor());
                underLineColor = SdkFacade.getInstance().getPrimaryColor();

            }
            underline.setBackgroundColor(underLineColor);
        } else {
            TextInputLayoutColors.applyColor(descriptionLayout, SdkFacade.getInstance().getPrimaryColor());
            underline.setBackgroundColor(ThemeAttributes.getAttributeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            underline.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 1.0F);
        }

        underline.requestLayout();
        descriptionUnderline = underline;
    }

    /**
     * Same focus styling for the email field. In addition, on gaining focus the name layout's
     * error state is switched on together with the email error colour, and off otherwise.
     */
    private void updateEmailUnderline(View focusedView, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }
        View underline = emailUnderline;
        if (underline == null) {
            return;
        }

        if (hasFocus) {
            underline.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 2.0F);
            int underLineColor;
            if (emailLayout != null && emailLayout.N()) {
                if (nameLayout != null) {
                    nameLayout.setErrorEnabled(true);
                }
                TextInputLayoutColors.applyColor(emailLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                underLineColor = ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error);
            } else {
                if (nameLayout != null) {
                    nameLayout.setErrorEnabled(false);
                }
                TextInputLayoutColors.applyColor(emailLayout, SdkFacade.getInstance().getPrimaryColor());
                underLineColor = SdkFacade.getInstance().getPrimaryColor();

            }
            underline.setBackgroundColor(underLineColor);
        } else {
            TextInputLayoutColors.applyColor(emailLayout, SdkFacade.getInstance().getPrimaryColor());
            underline.setBackgroundColor(ThemeAttributes.getAttributeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            underline.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 1.0F);
        }

        underline.requestLayout();
        emailUnderline = underline;
    }

    /**
     * Casts the host to FeaturesRequestActivity, so hosting this fragment in any other activity
     * throws ClassCastException; SubmitSuccessRunnable calls this after submit().
     */
    @Override
    public void getTitle() {
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).d();
        }
    }

    /**
     * Returns the entered email if it is valid, otherwise marks the email field as invalid and
     * returns null.
     */
    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public String getComment() {
        // Without these views nothing is marked and null is returned, so maybeSubmit sends only if
        // its first condition holds.
        if (emailInput != null && emailLayout != null && emailUnderline != null) {
            if (emailInput.getText() != null && !emailInput.getText().toString().trim().isEmpty() &&
                    Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                emailInput.setError(null);
                setFieldError(false, emailLayout, emailUnderline, null);
                return emailInput.getText().toString();
            } else {
                setFieldError(true, emailLayout, emailUnderline, getLocalizedString(R.string.feature_request_str_add_comment_valid_email));
                // If focus was elsewhere, this fires the email focus listener, so the underline
                // takes the 2dp active style.
                emailInput.requestFocus();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.ib_fr_new_feature_fragment;
    }

    @Override
    protected String getToolbarTitle() {
        return getLocalizedString(R.string.feature_requests_new_appbar_title);
    }

    @Override
    protected ToolbarAction getLeftButtonAction() {
        return new ToolbarAction(R.drawable.ibg_core_ic_close,
                R.string.close,
                new FeatureRequestDismissCallback(this), ToolbarActionType.ICON);
    }

    @Override
    protected void setupContent(View view, Bundle savedInstanceState) {
        // Reuses an existing dialog when the view is recreated, so its message and listener are
        // set only once.
        AlertDialogFragment mCloseDialog = closeDialog;
        if (mCloseDialog == null) {
            mCloseDialog = new AlertDialogFragment();
            mCloseDialog.setMessage(getLocalizedString(R.string.feature_request_close_dialog_message));
            mCloseDialog.setListener(this);
        }
        closeDialog = mCloseDialog;

        rootLayout = view.findViewById(R.id.relativeLayout_new_feature);
        titleLayout = view.findViewById(R.id.input_layout_title);
        if (titleLayout != null) {
            // The asterisk marks the title as required, matching the check in getEmail.
            titleLayout.setHint(getLocalizedString(R.string.feature_requests_new_title) + "*");
        }
        descriptionLayout = view.findViewById(R.id.input_layout_description);
        nameLayout = view.findViewById(R.id.name_text_input_layout);
        emailLayout = view.findViewById(R.id.email_text_input_layout);
        if (emailLayout != null) {
            // This required mark may be removed again by presenter1.updateFromSettings below when
            // the sync toggle is off.
            emailLayout.setHint(getLocalizedString(R.string.ib_email_label) + "*");
        }

        titleInput = view.findViewById(R.id.input_title);
        descriptionInput = view.findViewById(R.id.input_description);
        nameInput = view.findViewById(R.id.input_name);
        emailInput = view.findViewById(R.id.input_email);
        titleUnderline = view.findViewById(R.id.title_underline);
        descriptionUnderline = view.findViewById(R.id.description_underline);
        nameUnderline = view.findViewById(R.id.name_underline);
        emailUnderline = view.findViewById(R.id.email_underline);
        bottomHintView = view.findViewById(R.id.txtBottomHint);

        TextInputLayoutColors.applyColor(titleLayout, SdkFacade.getInstance().getPrimaryColor());
        TextInputLayoutColors.applyColor(descriptionLayout, SdkFacade.getInstance().getPrimaryColor());
        TextInputLayoutColors.applyColor(nameLayout, SdkFacade.getInstance().getPrimaryColor());
        TextInputLayoutColors.applyColor(emailLayout, SdkFacade.getInstance().getPrimaryColor());

        // Creating the presenter starts the background read of the stored email and name, which
        // later fills the email and name inputs through setTitle and setEmail.
        FeatureRequestPresenter presenter1 = new FeatureRequestPresenter(this);
        bindFocusListeners();
        // savedInstanceState is non-null only when restoring, so the toast appears on first
        // creation and not after a recreation.
        if (savedInstanceState == null) {
            scheduleToast();
        }
        // Finds the toolbar action added in loadActions by the same string id, then starts it
        // disabled with grey text.
        positiveButton = (TextView) findActionView(R.string.feature_requests_new_positive_button);
        updatePositiveButton(false);
        // Runs after the email hint was set above, so the sync toggle decides whether the asterisk
        // stays.
        presenter1.updateFromSettings();
        presenter = presenter1;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDiscardConfirmed() {
        // Leaves the screen first and then dismisses the dialog; without a host activity nothing
        // happens and the dialog stays open.
        AlertDialogFragment localCloseDialog = closeDialog;
        if (localCloseDialog != null && getActivity() != null) {
            getActivity().onBackPressed();
            localCloseDialog.dismiss();
            closeDialog = localCloseDialog;
        }
    }

    public void handleBackPress() {
        // With any text typed, asks for confirmation; otherwise leaves directly through the
        // activity's back handling.
        if (hasAnyText()) {
            showCloseDialog();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setCommentCount(int resourceID) {

    }

    /**
     * Returns the entered title if it is not blank, otherwise marks the title field as required
     * and returns null.
     */
    @Override
    public String getEmail() {
        // Whitespace-only titles count as blank. On success the error is cleared and the untrimmed
        // text is returned; on failure the field is marked required and focused. Each call repeats
        // the check, and the presenter calls it more than once per submit.
        String name = null;
        if (titleInput != null && titleUnderline != null) {
            if (titleInput.getText() != null && !titleInput.getText().toString()
                    .trim().isEmpty()) {
                setFieldError(false, titleLayout, titleUnderline, null);
                name = titleInput.getText().toString();
            } else {
                setFieldError(true, titleLayout, titleUnderline,
                        getLocalizedString(R.string.feature_requests_new_err_msg_required));
                titleInput.requestFocus();
            }
        }

        return name;
    }

    public void showCloseDialog() {
        AlertDialogFragment localCloseDialog = closeDialog;
        // Skipped without a dialog, an activity or a fragment manager; the dialog is shown through
        // the activity's fragment manager under the tag alert.
        if (localCloseDialog == null || getActivity() == null || getFragmentManager() == null) {
            return;
        }
        localCloseDialog.show(getActivity().getFragmentManager(), "alert");
        closeDialog = localCloseDialog;
    }

    /**
     * Returns the entered name, or an empty string.
     */
    @Override
    public String getDescription() {
        // The presenter stores this value as the entered name before each send.
        String description = "";
        if (nameInput == null || nameInput.getText() == null) {
            return description;
        }
        return nameInput.getText().toString();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the fragment stops while attached to an activity.
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void hideProgress() {
        // Same cast to FeaturesRequestActivity as getTitle; the presenter calls this just before
        // building the request.
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).c();
        }
    }

    /**
     * Returns the entered description, or an empty string.
     */
    @Override
    public String getCategory() {
        // Returned untrimmed; the presenter sends it as the request description.
        String description = "";
        if (descriptionInput == null) {
            return description;
        } else {
            if (descriptionInput.getText() == null) {
                return description;
            }
            return descriptionInput.getText().toString();
        }
    }

    @Override
    public void submit() {
        // Same cast to FeaturesRequestActivity; both submit runnables call this first.
        if (getActivity() != null) {
            ((FeaturesRequestActivity) getActivity()).a();
        }
    }

    @Override
    protected void loadActions() {
        // The text action uses the same string id that setupContent passes to findActionView to
        // get positiveButton.
        actions.add(new ToolbarAction(R.drawable.ibg_fr_shape_add_feat_button, R.string.feature_requests_new_positive_button, new FeatureRequestRefreshCallback(this), ToolbarActionType.TEXT));
    }

    /**
     * Returns the entered email without validation, or an empty string.
     */
    @Override
    public String getAttachment() {
        // No trimming: in maybeSubmit a single space counts as non-empty, so with sync off that
        // input must then pass getComment.
        String email = "";
        if (emailInput == null || emailInput.getText() == null) {
            return email;
        }
        return emailInput.getText().toString();
    }

    /**
     * isActive is a Boolean, so passing null throws on unboxing; active gives enabled white text,
     * inactive gives disabled dark grey.
     */
    private void updatePositiveButton(Boolean isActive) {
        if (positiveButton != null) {
            if (isActive) {
                positiveButton.setEnabled(true);
                positiveButton.setTextColor(
                        getResources().getColor(android.R.color.white));
            } else {
                positiveButton.setEnabled(false);
                positiveButton.setTextColor(
                        getResources().getColor(android.R.color.darker_gray));
            }
        }
    }

    /**
     * Fills the name field.
     */
    @Override
    public void setEmail(String email) {
        // The presenter passes the stored name from its background load here.
        if (nameInput != null) {
            nameInput.setText(email);
        }
    }

    /**
     * Fills the email field.
     */
    @Override
    public void setTitle(String title) {
        // The presenter passes the stored email here, so an email saved by an earlier send
        // reappears in the form.
        if (emailInput != null) {
            emailInput.setText(title);
        }
    }

    /**
     * Marks the email hint as required when enabled.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (emailLayout != null) {
            // Given the sync toggle by the presenter: true keeps "label*", false shows the plain
            // label and drops the asterisk set in setupContent.
            emailLayout.setHint(enabled ? getLocalizedString(R.string.ib_email_label) + "*" : getLocalizedString(R.string.ib_email_label));
        }
    }
}
