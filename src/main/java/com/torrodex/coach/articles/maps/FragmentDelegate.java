/*
 * Bridges a host Fragment's lifecycle to a RemoteMapFragmentDelegate: each lifecycle method calls
 * the matching delegate method and rethrows any RemoteException as a WrappedRemoteException, so
 * callers never handle a checked exception. Methods that take a saved-state Bundle never pass the
 * caller's Bundle over directly; they fill a fresh Bundle with BundleUtil.copy, pass that, then
 * copy it back, so what the delegate writes returns to the caller. onCreate also merges the
 * fragment's "MapOptions" argument into that state, and getMapAsync adapts the listener through
 * OnMapReadyAdapter.
 */
package com.torrodex.coach.articles.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMapOptions;

import com.torrodex.coach.articles.maps2.BundleUtil;
import com.torrodex.coach.articles.maps2.RemoteMapFragmentDelegate;
import com.torrodex.coach.articles.maps3.WrappedRemoteException;
import com.google.android.gms.common.internal.Preconditions;
import com.torrodex.coach.articles.dynamic.FragmentLifecycle;
import com.torrodex.coach.articles.dynamic.ObjectWrapper;
import com.torrodex.coach.articles.dynamic.ObjectWrappers;

/**
 * Forwards the fragment lifecycle to the remote map fragment delegate.
 */
final class FragmentDelegate implements FragmentLifecycle {
    /**
     * Receives every forwarded call; requireNonNull in the constructor rejects a null delegate at
     * construction rather than on first use.
     */
    private final RemoteMapFragmentDelegate delegate;
    /**
     * Read only in onCreate, to fetch its arguments Bundle.
     */
    private final Fragment fragment;

    public FragmentDelegate(Fragment fragment, RemoteMapFragmentDelegate delegate) {
        this.delegate = Preconditions.requireNonNull(delegate);
        this.fragment = Preconditions.requireNonNull(fragment);
    }

    public final void getMapAsync(MapReadyListener callback) {
        try {
            // The adapter turns the delegate's map object into a MapWrapper before the listener
            // sees it.
            this.delegate.getMapAsync(new OnMapReadyAdapter(this, callback));
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Called when the fragment is created. Passes the "MapOptions" argument of the fragment on to
     * the delegate.
     */
    @Override
    public final void onCreate(Bundle savedState) {

            try {
                // A fresh Bundle keeps the delegate away from the caller's Bundle object; changes
                // reach savedState only through the copy after the call.
                Bundle state = new Bundle();
                BundleUtil.copy(savedState, state);
                Bundle arguments = this.fragment.getArguments();
                // Options from the fragment's arguments are added only when that key is present;
                // with no arguments or no key the delegate gets just the saved state.
                if (arguments != null && arguments.containsKey("MapOptions")) {
                    BundleUtil.putParcelable(state, "MapOptions", arguments.getParcelable("MapOptions"));
                }

                this.delegate.onCreate(state);
                BundleUtil.copy(state, savedState);
            } catch (RemoteException e) {
                throw new WrappedRemoteException(e);
            }

    }

    /**
     * Creates the view for the fragment by calling {@link
     * RemoteMapFragmentDelegate#onCreateView(ObjectWrapper, ObjectWrapper,
     * Bundle)} with all thread policies permitted.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        ObjectWrapper view;
        try {
            Bundle state = new Bundle();
            BundleUtil.copy(savedState, state);

            // StrictMode is relaxed to permitAll around the remote call, and the new policy is
            // built from the current one so it can be put back exactly.
            StrictMode.ThreadPolicy threadPolicyOld = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicyOld).permitAll().build());

            try {
                view = this.delegate.onCreateView(ObjectWrappers.wrap(inflater), ObjectWrappers.wrap(container), state);
            } finally {
                // Restored in finally so a throwing onCreateView still leaves the thread's
                // original policy in place.
                StrictMode.setThreadPolicy(threadPolicyOld);
            }
            // Runs only after a successful call; a RemoteException skips this copy-back.
            BundleUtil.copy(state, savedState);
            // The delegate returns a wrapped object and unwrap yields it as Object, so the cast
            // throws ClassCastException if it is not a View.
            return (View) ObjectWrappers.unwrap(view);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onDestroy()}.
     */
    @Override
    public final void onDestroy() {
        try {
            this.delegate.onDestroy();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onDestroyView()}.
     */
    @Override
    public final void onDestroyView() {
        try {
            this.delegate.onDestroyView();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Called when the fragment is inflated. This delegates to {@link
     * RemoteMapFragmentDelegate#onInflate(ObjectWrapper,
     * GoogleMapOptions, Bundle)}.
     */
    @Override
    public final void onInflate(Activity activity, Bundle attributes, Bundle savedState) {
        // Expects the "MapOptions" entry that MapFragment.onInflate puts in attributes; a missing
        // key gives null options, and a null attributes Bundle throws NullPointerException here.
        GoogleMapOptions options = (GoogleMapOptions)attributes.getParcelable("MapOptions");

        try {
            Bundle state = new Bundle();
            BundleUtil.copy(savedState, state);
            this.delegate.onInflate(ObjectWrappers.wrap(activity), options, state);
            BundleUtil.copy(state, savedState);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onLowMemory()}.
     */
    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onPause()}.
     */
    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onResume()}.
     */
    @Override
    public final void onResume() {
        try {
            this.delegate.onResume();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onSaveInstanceState(Bundle)}.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            Bundle state = new Bundle();
            BundleUtil.copy(outState, state);
            // Same round trip as onCreate: the delegate writes into the fresh Bundle, and the copy
            // afterward moves its entries into outState.
            this.delegate.onSaveInstanceState(state);
            BundleUtil.copy(state, outState);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onStart()}.
     */
    @Override
    public final void onStart() {
        try {
            this.delegate.onStart();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    /**
     * Calls {@link RemoteMapFragmentDelegate#onStop()}.
     */
    @Override
    public final void onStop() {
        try {
            // As in the other plain forwarders, nothing runs after the delegate call, so a failure
            // surfaces only as the wrapped exception.
            this.delegate.onStop();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}
