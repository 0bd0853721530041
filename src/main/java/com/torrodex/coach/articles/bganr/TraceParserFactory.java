/*
 * Singleton supplier that creates a new BgAnrTraceSource on each invoke, bound to the ANR
 * controller held by BgAnrDependencies.
 */
package com.torrodex.coach.articles.bganr;

final class TraceParserFactory extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.a {
    public static final TraceParserFactory INSTANCE = new TraceParserFactory();

    TraceParserFactory() {
        super(0);
    }

    @Override
    public final BgAnrTraceSource invoke() {
        return new BgAnrTraceSource(BgAnrDependencies.INSTANCE.getAnrController());
    }
}
