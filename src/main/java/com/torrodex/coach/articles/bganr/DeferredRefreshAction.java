/*
 * No-argument callback bound to one BgAnrPlugin. Invoking it runs BgAnrPlugin.sendPending on that
 * plugin.
 */
package com.torrodex.coach.articles.bganr;

final class DeferredRefreshAction extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.a {
    /**
     * The plugin whose pending work is sent each time this callback is invoked.
     */
    final BgAnrPlugin owner;

    DeferredRefreshAction(BgAnrPlugin plugin) {
        super(0);
        this.owner = plugin;
    }

    public final void refresh() {
        BgAnrPlugin.sendPending(owner);
    }

    @Override
    public Object invoke() {
        refresh();
        return com.torrodex.coach.articles.n41.l0.a;
    }
}
