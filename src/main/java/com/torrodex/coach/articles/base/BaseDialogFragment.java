/*
 * Dialog-based view host: subclasses supply a layout id and a bind callback, and onCreateView
 * drops the dialog title, inflates that layout into rootView and passes it to onViewBound before
 * returning it. Finishing the host finishes the owning activity.
 */
package com.torrodex.coach.articles.base;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base dialog fragment that inflates its layout without a title bar.
 *
 */
public abstract class BaseDialogFragment extends DialogFragment implements HostView {
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void onViewBound(View view, Bundle savedInstanceState);

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before content is added to the window, so the
        // no-title request precedes returning the view; it is skipped when there is no dialog or
        // window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // attachToRoot is false because the fragment manager adds the returned view itself.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        onViewBound(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public DialogFragment getHostInstance() {
        return this;
    }

    @Override
    public void finishHost() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Lets the destroyed view tree be collected while the fragment instance lives on.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
