/*
 * Collects disposables and disposes them all at once, itself acting as a single Disposable.
 */
package com.torrodex.coach.articles.events2;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class CompositeDisposable implements Disposable {
   private final Set<Disposable> disposables;

   public CompositeDisposable() {
      // A concurrent set lets add and disposeAll run from different threads; adding the same
      // disposable twice keeps one entry.
      Set set = Collections.newSetFromMap(new ConcurrentHashMap());
      Intrinsics.checkNotNullExpressionValue(set, "newSetFromMap(ConcurrentHashMap())");
      this.disposables = set;
   }

   public final void add(Disposable disposable) {
      Intrinsics.checkNotNullParameter(disposable, "disposable");
      this.disposables.add(disposable);
   }

   public final void disposeAll() {
      Set<Disposable> all = this.disposables;
      Iterator<Disposable> iterator = all.iterator();

      while(iterator.hasNext()) {
         iterator.next().dispose();
      }

      // Clearing after the loop means a second disposeAll does not dispose the same items again.
      all.clear();
   }

   @Override
   public void dispose() {
      this.disposeAll();
   }
}
