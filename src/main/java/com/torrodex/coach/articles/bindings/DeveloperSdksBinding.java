/*
 * Binds the SDK information screen layout, whose LinearLayout root holds a single RecyclerView
 * looked up by id; inflate creates the tree and optionally attaches it before delegating to bind,
 * which throws if the recycler is absent.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DeveloperSdksBinding implements ViewBinding {
    private final android.widget.LinearLayout root;

    /**
     * Only the view is bound; no adapter or layout manager is set here, so the caller must supply
     * them.
     */
    public final androidx.recyclerview.widget.RecyclerView recycler;

    private DeveloperSdksBinding(android.widget.LinearLayout root, androidx.recyclerview.widget.RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static DeveloperSdksBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // Parent is handed to the inflater for layout parameters but attaching is done separately,
        // so a null parent with attachToParent true fails at addView.
        android.view.View root = inflater.inflate(R.layout.fragment_developer_options_sdks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeveloperSdksBinding bind(android.view.View rootView) {
        int id;

        id = R.id.sdkInformationRecycler;
        androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new DeveloperSdksBinding((android.widget.LinearLayout) rootView, recycler);
    }
}
