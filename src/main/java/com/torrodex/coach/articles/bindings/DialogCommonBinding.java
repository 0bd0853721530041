/*
 * Inflates the common dialog layout and binds its header (icon and title), its description, its
 * note and the ComposeView used for the dialog buttons. inflate creates the LinearLayout root and
 * hands it to bind. bind resolves the six children in a fixed order and either returns a binding
 * that holds all of them or throws, naming the first one that is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;

import com.geonaute.geonaute.R;

/**
 * Layout for Common dialog items
 */
public final class DialogCommonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView description;

    /**
     * A ComposeView shows nothing until composable content is set on it, so the buttons come from
     * the caller, not from this layout.
     */
    @NonNull
    public final ComposeView dialogButtons;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final AppCompatTextView headerTitle;

    @NonNull
    public final AppCompatTextView note;

    private DialogCommonBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView description,
            @NonNull ComposeView dialogButtons, @NonNull LinearLayout header,
            @NonNull ImageView headerIcon, @NonNull AppCompatTextView headerTitle,
            @NonNull AppCompatTextView note) {
        this.root = root;
        this.description = description;
        this.dialogButtons = dialogButtons;
        this.header = header;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.note = note;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the dialog's own root rather than parent,
        // while parent still supplies layout params. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id before its lookup and breaks on null, so after a break id names the
        // view that was not found. For example, with description and dialogButtons found but
        // header missing, the exception names header and the later lookups never run.
        missingId: {
            id = R.id.description;
            AppCompatTextView description = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    id);
            if (description == null) {
                break missingId;
            }

            id = R.id.dialogButtons;
            ComposeView dialogButtons = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogButtons == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerIcon;
            ImageView headerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            AppCompatTextView headerTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.note;
            AppCompatTextView note = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups succeed. A wrong root type therefore
            // shows as ClassCastException rather than as a missing-view message.
            return new DialogCommonBinding((LinearLayout) rootView, description, dialogButtons,
                    header, headerIcon, headerTitle, note);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
