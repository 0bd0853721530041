/*
 * Shows a form for commenting on a feature request, with a required comment, a name and an email
 * field, and a Post action in the toolbar. The fragment acts as the view for AddCommentPresenter.
 * onCreate builds the presenter and reads the feature id. setupContent binds the widgets, wires
 * the focus and text listeners, and asks the presenter to prefill the stored name and email and to
 * mark whether email is required. submitComment validates the input and hands a
 * FeatureCommentRequest to the presenter, which later calls back to show or dismiss progress, show
 * an error toast or finish with onCommentPosted. The focus handlers and setFieldError keep each
 * field's underline height and color, and its label color, in step with its focus and error state.
 */
package com.torrodex.coach.articles.featurecomment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.dialog.DensityUtils;
import com.torrodex.coach.articles.dialog.LoadingDialog;
import com.torrodex.coach.articles.instabug.KeyboardUtils;
import com.torrodex.coach.articles.instabug.ThemeAttributes;
import com.torrodex.coach.articles.model.FeatureCommentRequest;
import com.torrodex.coach.articles.featurerequest2.FeatureRequestToolbarFragment;
import com.torrodex.coach.articles.featurerequest2.ToolbarAction;
import com.torrodex.coach.articles.featurerequest2.ToolbarActionType;
import com.torrodex.coach.articles.featurerequests2.TextInputLayoutColors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.FeaturesRequestActivity;

/**
 * Fragment class that handles Feature Comment view logic
 */
@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class AddCommentFragment extends FeatureRequestToolbarFragment implements AddCommentView {
    /**
     * Widget fields stay null until setupContent binds them, and a findViewById miss also leaves a
     * field null, so every method below checks a field before using it.
     */
    TextInputLayout commentLayout;
    private TextInputLayout nameLayout;
    TextInputEditText emailEdit;
    TextInputEditText commentEdit;
    private TextInputLayout emailLayout;
    private TextInputEditText nameEdit;

    /**
     * Filled from the "featureId" argument written by newInstance; it stays 0 when the fragment
     * has no arguments.
     */
    private long featureId;
    AddCommentPresenter presenter;
    TextView emailDisclaimer;
    View commentUnderline;
    private View emailUnderline;
    private View nameUnderline;
    private TextView postButton;

    /**
     * Built on the first showProgressDialog call that has an activity, then reused on later calls.
     */
    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so it already exists when setupContent asks it to prefill the fields and
        // set the email requirement.
        presenter = new AddCommentPresenter(this);
        if(getArguments() != null) {
            featureId = getArguments().getLong("featureId");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the soft keyboard when the fragment stops, so it does not stay open over whatever
        // screen comes next.
        if(getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.ib_fr_add_comment_fragment;
    }

    @Override
    protected String getTitle() {
        return getLocalizedString(R.string.feature_request_comments);
    }

    @Override
    protected void setupContent(View view, Bundle savedInstanceState) {

        commentLayout = view.findViewById(R.id.feature_request_comment_text_input_layout);
        nameLayout = view.findViewById(R.id.feature_request_name_text_input_layout);
        emailLayout = view.findViewById(R.id.feature_request_email_text_input_layout);
        commentEdit = view.findViewById(R.id.feature_request_comment_edittext_layout);
        // The trailing asterisk marks the comment as required, which matches validateComment
        // rejecting empty text.
        if (commentLayout != null)
            commentLayout.setHint(getLocalizedString(R.string.add_feature) + "*");
        nameEdit = view.findViewById(R.id.feature_request_name_edittext_layout);
        emailEdit = view.findViewById(R.id.feature_request_email_edittext_layout);
        commentUnderline = view.findViewById(R.id.feature_requests_comment_text_underline);
        nameUnderline = view.findViewById(R.id.feature_requests_name_text_underline);
        emailUnderline = view.findViewById(R.id.feature_requests_email_text_underline);
        emailDisclaimer = view.findViewById(R.id.feature_request_email_disclaimer);
        // Labels take the SDK primary color while focused; setFieldError swaps in the error color
        // on failure and restores this color when the error clears.
        TextInputLayoutColors.setFocusedTextColor(commentLayout, SdkFacade.getInstance().getPrimaryColor());
        TextInputLayoutColors.setFocusedTextColor(nameLayout, SdkFacade.getInstance().getPrimaryColor());
        TextInputLayoutColors.setFocusedTextColor(emailLayout, SdkFacade.getInstance().getPrimaryColor());
        // prefillUserInfo reads the stored name and email in the background and sets them later on
        // the main thread, so the EmailTextWatcher attached here also sees the prefilled email.
        setupListeners();
        presenter.prefillUserInfo();
        presenter.updateEmailRequirement();

        // Found by the label of the text action added in loadActions; the button starts disabled
        // and greyed out.
        postButton = (TextView) findActionView(R.string.feature_request_str_post_comment);
        setPostButtonEnabled(Boolean.FALSE);
    }

    /**
     * Enabled shows white text and disabled shows darker gray; if the action view was not found,
     * the call does nothing.
     */
    private void setPostButtonEnabled(Boolean isEnabled) {
        if (postButton != null) {
            if (isEnabled) {
                postButton.setEnabled(true);
                postButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                postButton.setEnabled(false);
                postButton.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        }
    }

    /**
     * Each listener is attached only if every field checked before it exists. A missing comment
     * field leaves all listeners off, and a missing email field leaves off both text watchers,
     * including the comment one.
     */
    private void setupListeners() {
        if (commentEdit == null)
            return;

        commentEdit.setOnFocusChangeListener(this::onCommentFocusChanged);

        if (nameEdit == null)
            return;
        nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);

        if (emailEdit == null) {
            return;
        }

        emailEdit.setOnFocusChangeListener(this::onEmailFocusChanged);

        emailEdit.addTextChangedListener(new EmailTextWatcher(this));

        commentEdit.addTextChangedListener(new CommentTextWatcher(this, commentEdit));
    }

    /**
     * Returns true only when the comment has text. Missing context, field or underline returns
     * false, which stops submitComment.
     */
    private boolean validateComment() {
        View commentUnderline1 = commentUnderline;
        if (getContext() == null || commentEdit == null || commentUnderline1 == null) {
            return false;
        }
        boolean isCommentEmpty;
        // A null Editable does not count as empty here, so it passes validation.
        if (commentEdit.getText() != null && TextUtils.isEmpty(commentEdit.getText().toString())) {
            isCommentEmpty = true;
        } else {
            isCommentEmpty = false;
        }

        // On empty text it shows the localized error, moves focus to the comment layout and paints
        // the underline in the error color.
        if (isCommentEmpty) {
            setFieldError(true, commentLayout, commentUnderline1,
                    getLocalizedString(R.string.feature_request_str_add_comment_comment_empty));
            View view = commentLayout;
            if (view != null) {
                view.requestFocus();
            }
            commentUnderline1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            return false;
        }
        setFieldError(false, commentLayout, commentUnderline1, null);
        this.commentUnderline = commentUnderline1;
        return true;
    }

    final boolean validateEmail() {
        final TextInputLayout emailLayout1 = this.emailLayout;

        if (emailLayout1 == null || emailUnderline == null || emailEdit == null || emailEdit.getText() == null) {
            return false;
        }
        final boolean isEmailValid = !TextUtils.isEmpty(emailEdit.getText().toString()) && Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches();
        setFieldError(!isEmailValid, emailLayout1, emailUnderline,
                isEmailValid ? null : getLocalizedString(R.string.feature_request_str_add_comment_valid_email));

        // Focus moves to the email field on failure, so its error is in view.
        if (!isEmailValid)
            emailEdit.requestFocus();

        return isEmailValid;
    }

    /**
     * Instantiates a new AddCommentFragment object.
     *
     * @param id the id of the feature to add the comment to
     * @return AddCommentFragment instance
     */
    public static AddCommentFragment newInstance(long id) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("featureId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ToolbarAction getLeftButtonAction() {
        // The left toolbar button is a close icon handled by CloseActionListener.
        return new ToolbarAction(R.drawable.ibg_core_ic_close, R.string.close, new CloseActionListener(this), ToolbarActionType.ICON);
    }

    /**
     * On error, it enables the layout's error slot, shows the message, and paints the label and
     * the given underline in the error color. On clear, it restores the primary label color and
     * drops the message. The underline turns the primary color if the layout's EditText is
     * focused, and the theme underline color if not, matching what the focus handlers draw.
     */
    final void setFieldError(boolean isError, TextInputLayout container, View view, String errorMessage) {
        if (getContext() == null)
            return;

        if (container == null)
            return;

        if (isError) {
            container.setErrorEnabled(true);
            container.setError(errorMessage);
            TextInputLayoutColors.setFocusedTextColor(container, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
        } else {
            TextInputLayoutColors.setFocusedTextColor(container, SdkFacade.getInstance().getPrimaryColor());
            container.setError(null);

            int color;
            // The focus check keeps a cleared field from looking focused after the user has moved
            // on, or unfocused while they are still typing.
            if (container.getEditText() != null && container.getEditText().isFocused()) {
                color = SdkFacade.getInstance().getPrimaryColor();
            } else {
                color = ThemeAttributes.getThemeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color);
            }
            view.setBackgroundColor(color);
            container.setErrorEnabled(false);
        }
    }

    /**
     * Gaining focus thickens the underline to 2dp. It uses the error color when
     * textInputLayout.N() returns true and the primary color otherwise. Losing focus restores 1dp,
     * the theme color and the primary label color.
     */
    private void onCommentFocusChanged(View view, boolean isFocused) {
        View view1 = commentUnderline;
        TextInputLayout textInputLayout = commentLayout;
        if (getContext() == null || view1 == null) {
            return;
        }
        if (isFocused) {
            view1.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 2f);
            if (textInputLayout != null && textInputLayout.N()) {
                TextInputLayoutColors.setFocusedTextColor(textInputLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                view1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            } else {
                TextInputLayoutColors.setFocusedTextColor(textInputLayout, SdkFacade.getInstance().getPrimaryColor());
                view1.setBackgroundColor(SdkFacade.getInstance().getPrimaryColor());
            }
        } else {
            TextInputLayoutColors.setFocusedTextColor(textInputLayout, SdkFacade.getInstance().getPrimaryColor());
            view1.setBackgroundColor(ThemeAttributes.getThemeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            view1.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 1f);
        }
        // Changing LayoutParams height alone does not remeasure the view; requestLayout makes the
        // new 1dp or 2dp height take effect.
        view1.requestLayout();
        commentUnderline = view1;
        commentLayout = textInputLayout;
    }

    /**
     * The name field has no validation, so focus only changes the underline's thickness and color.
     */
    private void onNameFocusChanged(View view, boolean isFocused) {
        View view1 = nameUnderline;
        if (getContext() == null || view1 == null) {
            return;
        }
        if (isFocused) {
            view1.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 2f);
            view1.setBackgroundColor(SdkFacade.getInstance().getPrimaryColor());
        } else {
            view1.setBackgroundColor(ThemeAttributes.getThemeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            view1.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 1f);
        }
        view1.requestLayout();
        nameUnderline = view1;
    }

    /**
     * Works like the comment handler, but it also sets the name layout's error slot from
     * emailLayout.N(), and it returns early when either layout is missing.
     */
    private void onEmailFocusChanged(View view, boolean isFocused) {
        View view1 = emailUnderline;
        if (getContext() == null || view1 == null || emailLayout == null || nameLayout == null) {
            return;
        }
        if (isFocused) {
            view1.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 2f);
            if (emailLayout.N()) {
                nameLayout.setErrorEnabled(true);
                TextInputLayoutColors.setFocusedTextColor(emailLayout, ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
                view1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ib_fr_add_comment_error));
            } else {
                nameLayout.setErrorEnabled(false);
                TextInputLayoutColors.setFocusedTextColor(emailLayout, SdkFacade.getInstance().getPrimaryColor());
                view1.setBackgroundColor(SdkFacade.getInstance().getPrimaryColor());
            }
        } else {
            TextInputLayoutColors.setFocusedTextColor(emailLayout, SdkFacade.getInstance().getPrimaryColor());
            view1.setBackgroundColor(ThemeAttributes.getThemeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
            view1.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 1f);
        }

        view1.requestLayout();
        emailUnderline = view1;
    }

    @Override
    public void setName(String str) {
        if (nameEdit != null)
            nameEdit.setText(str);
    }

    /**
     * Returns an empty string instead of null when the field or its text is missing; the presenter
     * stores whatever this returns.
     */
    @Override
    public String getName() {
        if (nameEdit != null && nameEdit.getText() != null) {
            return nameEdit.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void setEmail(String str) {
        if (emailEdit != null)
            emailEdit.setText(str);
    }

    @Override
    public String getEmail() {
        if (emailEdit != null && emailEdit.getText() != null) {
            return emailEdit.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void showProgressDialog() {
        // A dialog that is already showing is left alone, so repeated Post taps do not stack
        // dialogs. Without an activity no dialog can be built, and the call does nothing.
        if(progressDialog != null && progressDialog.isShowing())
            return;

        if(progressDialog == null) {
            if(getActivity() != null) {
                progressDialog = new LoadingDialog.Builder()
                        .setProgressColor(SdkFacade.getInstance().getPrimaryColor())
                        .setMessage(getLocalizedString(R.string.feature_request_str_adding_your_comment))
                        .build(getActivity());
            } else
                return;
        }
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorToast() {
        if(getActivity() == null)
            return;

        Toast.makeText(getActivity(), R.string.feature_request_str_add_comment_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateBack() {
        if(getActivity() == null)
            return;

        // Leaves the screen through the activity's normal back handling.
        getActivity().onBackPressed();
    }

    @Override
    protected void loadActions() {
        // Adds the text action whose label string setupContent also uses to look up the Post view.
        actions.add(new ToolbarAction(-1, R.string.feature_request_str_post_comment, new PostActionListener(this), ToolbarActionType.TEXT));
    }

    /**
     * The comment is checked first, so its error and focus take priority. Email is validated only
     * when presenter.isLoggedIn() is true; otherwise any email text, including empty, is sent. The
     * request carries featureId plus the untrimmed comment, name and email strings.
     */
    @Override
    public void submitComment() {
        if (!validateComment())
            return;

        if(this.presenter.isLoggedIn() && !validateEmail())
            return;

        if(commentEdit == null || nameEdit == null || emailEdit == null || commentEdit.getText() == null || nameEdit.getText() == null || emailEdit.getText() == null)
            return;

        FeatureCommentRequest comment = new FeatureCommentRequest(featureId,
                commentEdit.getText().toString(),
                nameEdit.getText().toString(),
                emailEdit.getText().toString());

        presenter.submitComment(comment);
    }

    /**
     * The follow-up steps run only when the host is a FeaturesRequestActivity, which gets b() and
     * then back navigation. Under any other activity the screen stays open after a successful
     * post.
     */
    @Override
    public void onCommentPosted() {
        if(getActivity() == null)
            return;

        if(getActivity() instanceof FeaturesRequestActivity) {
            ((FeaturesRequestActivity) getActivity()).b();
            getActivity().onBackPressed();
        }

    }

    /**
     * Uses the same asterisk convention as the comment hint; the presenter passes the same flag
     * that isLoggedIn checks.
     */
    @Override
    public void setEmailRequired(boolean required) {
        if(emailLayout == null)
            return;

        if(required)
            emailLayout.setHint(getLocalizedString(R.string.ib_email_label) + "*");
        else
            emailLayout.setHint(getLocalizedString(R.string.ib_email_label));
    }

    @Override
    public void onClick(View view) { }

}
