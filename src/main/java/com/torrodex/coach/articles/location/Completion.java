/*
 * One-step callback; CompletionAction instances chain these through a next link.
 */
package com.torrodex.coach.articles.location;

interface Completion {
    void complete();
}
