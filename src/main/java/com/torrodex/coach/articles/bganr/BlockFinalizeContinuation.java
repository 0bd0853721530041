/*
 * Continuation object for the suspending emitBlock step of ThreadBlockStream. It stores the value
 * it is resumed with and calls emitBlock again with itself, so that call can carry on from its
 * saved label and block.
 */
package com.torrodex.coach.articles.bganr;

@com.torrodex.coach.articles.t41.f(c = "com.instabug.bganr.ThreadBlocksStream", f = "BackgroundAnrTraceParser.kt", l = 99, m = "finalizeBlockIfPossible")
final class BlockFinalizeContinuation extends com.torrodex.coach.articles.t41.d {
    Object result;
    int label;
    final ThreadBlockStream owner;
    Object block;

    BlockFinalizeContinuation(ThreadBlockStream owner, com.torrodex.coach.articles.r41.d completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this call to emitBlock as a resumption rather than a
        // fresh invocation.
        label |= 0x80000000;
        return ThreadBlockStream.emitBlock(owner, null, null, this);
    }
}
