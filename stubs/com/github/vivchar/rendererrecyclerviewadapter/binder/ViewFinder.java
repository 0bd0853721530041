// Stand-in for RendererRecyclerViewAdapter 2.x's binder.ViewFinder (absent from the served 3.0.1): the 3.0.1 ViewFinder under the 2.x name.
package com.github.vivchar.rendererrecyclerviewadapter.binder;

public interface ViewFinder extends com.github.vivchar.rendererrecyclerviewadapter.ViewFinder {
}
