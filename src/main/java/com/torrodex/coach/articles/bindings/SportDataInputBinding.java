/*
 * Inflates the sport data input views directly into a caller-supplied parent and binds a label, an
 * edit text, an error text, an info icon and a constraint Barrier. Unlike the layouts that inflate
 * their own root, this root is the parent itself. getRoot therefore returns the caller's
 * ViewGroup, and bind searches all of that parent's children, not only the ones just inflated.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.geonaute.geonaute.R;

/**
 * A sport data input view including an edit text field; its layout is merged into the parent.
 */
public final class SportDataInputBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as View because it is whatever container the caller passed to inflate or bind, not a
     * view created by this layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView labelText;

    private SportDataInputBinding(@NonNull View root, @NonNull Barrier barrier,
            @NonNull EditText editText, @NonNull TextView errorText, @NonNull ImageView infoIcon,
            @NonNull TextView labelText) {
        this.root = root;
        this.barrier = barrier;
        this.editText = editText;
        this.errorText = errorText;
        this.infoIcon = infoIcon;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SportDataInputBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflating so that a null parent fails with a NullPointerException naming
        // parent. The two-argument inflate attaches to a non-null parent and returns parent rather
        // than a new root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_sport_data_input, parent);
        // Binding against parent means lookups run over everything parent holds. If parent already
        // contains another view with one of these ids, that view may be bound instead of the one
        // just inflated.
        return bind(parent);
    }

    @NonNull
    public static SportDataInputBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup in the order barrier, edit, error, info, label, so a break
        // reports the first of these that parent lacks.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.edit;
            EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.error;
            TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = com.instabug.all.R.id.info;
            ImageView infoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // rootView is stored as a plain View, so no root cast can fail here; any view whose
            // children include all five ids binds.
            return new SportDataInputBinding(rootView, barrier, editText, errorText, infoIcon,
                    labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
