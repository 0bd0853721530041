/*
 * Completion step that ends one location operation: it marks the operation done, removes the
 * callback's location updates from the client, then runs the next step if one was given.
 */
package com.torrodex.coach.articles.location;

final class CompletionAction implements Completion {

    private final LocationCallback holder;
    private final FusedLocationClient owner;
    private final OperationBase operation;
    private final Completion next;

    CompletionAction(FusedLocationClient owner, OperationBase operationBase, LocationCallback locationCallbackHolder, Completion next) {
        this.owner = owner;
        this.operation = operationBase;
        this.holder = locationCallbackHolder;
        this.next = next;
    }

    @Override
    public final void complete() {
        FusedLocationClient owner = this.owner;
        OperationBase operation = this.operation;
        LocationCallback holder = this.holder;
        Completion next = this.next;
        // Marking done first makes any later execute that checks getPending, as
        // LocationTaskOperation does, return without acting.
        operation.markDone(false);
        owner.removeLocationUpdates(holder);
        // A null next ends the chain here.
        if (next != null) {
            next.complete();
        }
    }
}
