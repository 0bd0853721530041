package com.torrodex.coach.articles.viewquery;

import android.view.View;

import com.torrodex.coach.articles.s21.o;
import com.torrodex.coach.articles.s21.q;

import java.util.Iterator;

class IteratorEmitter implements q {

    final Iterator iterator;


    IteratorEmitter(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public void a(o emitter) {
        // Each call emits at most one element. Once the iterator is exhausted, emitter.b() is
        // called instead. Elements must be Views, or the cast throws.
        if (iterator.hasNext()) {
            emitter.onSuccess((View) iterator.next());
        } else {
            emitter.b();
        }
    }
}
