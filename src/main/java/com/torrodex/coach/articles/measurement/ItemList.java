/*
 * Message holding one repeated field of items in a ProtoList, with a shared default instance
 * registered when the class loads and ItemListBuilder2 as its builder. Readers get the count or
 * the list itself, and dynamicMethod supplies creation, builder and schema to the base class.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class ItemList extends ProtoMessage implements MessageOrBuilder {
    static final ItemList DEFAULT_INSTANCE;
    private ProtoList items;

    private ItemList() {
        // Starts from the base class's shared empty list instead of allocating one per message.
        this.items = ProtoMessage.emptyList();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema pairs the field entry with Category.class.
                Object[] fieldInfo = {"", Category.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ItemList();
            case 4:
                return new ItemListBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final List getItemsList() {
        // Returns the internal list itself, not a copy.
        return this.items;
    }

    static {
        ItemList defaultInstance = new ItemList();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ItemList.class, defaultInstance);
    }
}
