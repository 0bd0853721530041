/*
 * Wraps one Owner as a Notifier listener; the owner is fixed once constructed.
 */
package com.torrodex.coach.articles.delegate;

class DelegateHolder implements Notifier.Listener {
    final Owner delegate;

    DelegateHolder(Owner delegate) {
        this.delegate = delegate;
    }
}
