/*
 * Inflates the vocal settings layout, whose root is itself a RecyclerView, and wraps it. root and
 * recyclerView refer to the same object.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.geonaute.geonaute.R;

/**
 * View to list vocal settings
 */
public final class VocalSettingsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RecyclerView root;

    @NonNull
    public final RecyclerView recyclerView;

    private VocalSettingsBinding(@NonNull RecyclerView root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static VocalSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the RecyclerView root itself is returned. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_vocal_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VocalSettingsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups are needed because the list is the root. A root that is not a
        // RecyclerView throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new VocalSettingsBinding((RecyclerView) rootView, recyclerView);
    }
}
