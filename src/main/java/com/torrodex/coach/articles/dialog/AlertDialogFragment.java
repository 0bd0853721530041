/*
 * Shows a message with Yes and No buttons inside the base dialog fragment's layout. onViewBound
 * looks up the views, tints both buttons with the SDK text color and routes their clicks to
 * onClick. The message lives in a field, so setMessage works before or after the views exist. The
 * message is saved with the instance state and read back on the next bind.
 */
package com.torrodex.coach.articles.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.instabug.library.R;

public class AlertDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm();
    }

    TextView messageView;
    TextView yesButton;
    TextView noButton;
    String message;

    /**
     * May stay null; Yes then does nothing at all.
     */
    private OnConfirmListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.instabug_alert_dialog;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @Override
    protected void onViewBound(View rootView, Bundle savedInstanceState) {
        messageView = (TextView) rootView.findViewById(R.id.tvMessage);

        yesButton = (TextView) rootView.findViewById(R.id.btnYes);
        noButton = (TextView) rootView.findViewById(R.id.btnNo);

        if (yesButton != null) {
            yesButton.setTextColor(SdkFacade.getInstance().getTextColor());
            yesButton.setOnClickListener(this);
        }

        if (noButton != null) {
            noButton.setTextColor(SdkFacade.getInstance().getTextColor());
            noButton.setOnClickListener(this);
        }

        // Falls back to the current field value when the bundle has no "message" entry.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message", message);
        }

        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Before onViewBound runs, messageView is null, so only the field is set and onViewBound
     * applies it later.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
        this.message = message;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Yes only notifies the listener and does not dismiss the dialog itself.
        if (id == R.id.btnYes) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (id == R.id.btnNo) {
            this.dismiss();
        }
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onViewBound.
        outState.putString("message", message);
    }
}
