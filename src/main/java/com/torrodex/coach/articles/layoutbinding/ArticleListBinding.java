/*
 * Wraps the inflated article list layout, a FrameLayout root holding one required RecyclerView.
 * inflate delegates to inflateInto with no parent. inflateInto inflates LayoutIds.articleList,
 * adds it to parent when attached is true, and hands the view to bind.
 */
package com.torrodex.coach.articles.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torrodex.coach.articles.login.LayoutIds;
import com.torrodex.coach.articles.login.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView itemList;

    private ArticleListBinding(@NonNull FrameLayout root, @NonNull RecyclerView itemList) {
        this.rootLayout = root;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ArticleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static ArticleListBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        // parent must be non-null when attached is true, since addView is called on it.
        View view = inflater.inflate(LayoutIds.articleList, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A single lookup: a null result throws NullPointerException with the id's resource name.
     * Otherwise the root is cast to FrameLayout, so a root of another type fails with
     * ClassCastException after the list was found.
     */
    @NonNull
    public static ArticleListBinding bind(@NonNull View view) {
        int id = ViewIds.itemList;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (itemList == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ArticleListBinding((FrameLayout) view, itemList);
    }
}
