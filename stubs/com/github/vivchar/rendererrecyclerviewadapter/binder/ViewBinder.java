// Stand-in for RendererRecyclerViewAdapter 2.x's binder.ViewBinder (absent from the served 3.0.1): a 3.0.1 ViewRenderer that binds through a binder.ViewFinder.
package com.github.vivchar.rendererrecyclerviewadapter.binder;

import android.view.View;

import com.github.vivchar.rendererrecyclerviewadapter.ViewFinderImpl;
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel;
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer;

import java.util.List;

public class ViewBinder<M extends ViewModel> extends ViewRenderer<M, com.github.vivchar.rendererrecyclerviewadapter.ViewFinder> {

    public interface Binder<M> {
        void bindView(M model, ViewFinder finder, List<Object> payloads);
    }

    public ViewBinder(int layoutId, Class<M> type, Binder<M> binder) {
        super(layoutId, type, (model, finder, payloads) -> binder.bindView(model, new Finder(finder.getRootView()), payloads));
    }

    private static class Finder extends ViewFinderImpl<ViewFinder> implements ViewFinder {
        Finder(View itemView) {
            super(itemView);
        }
    }
}
