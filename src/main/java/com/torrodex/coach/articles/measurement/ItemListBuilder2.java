/*
 * Builder for ItemList seeded from its default instance; the marker argument is ignored.
 */
package com.torrodex.coach.articles.measurement;

public final class ItemListBuilder2 extends MessageBuilder2 implements MessageOrBuilder {
    ItemListBuilder2(ItemListMarker marker) {
        super(ItemList.DEFAULT_INSTANCE);
    }
}
