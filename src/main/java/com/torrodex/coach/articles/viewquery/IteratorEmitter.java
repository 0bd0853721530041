/*
 * Maybe source that takes at most one view from an iterator: the next element if one exists,
 * otherwise it calls the emitter's b method.
 */
package com.torrodex.coach.articles.viewquery;

import android.view.View;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.Iterator;

class IteratorEmitter implements MaybeOnSubscribe {

    final Iterator iterator;


    IteratorEmitter(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public void a(MaybeEmitter emitter) {
        if (iterator.hasNext()) {
            // Each subscription consumes one element of the shared iterator, and a non-View
            // element throws ClassCastException.
            emitter.onSuccess((View) iterator.next());
        } else {
            emitter.b();
        }
    }
}
