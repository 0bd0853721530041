package com.torrodex.coach.articles.attachment;

/**
 * View types of the message list; OUT_* are messages sent by the user.
 */
abstract class ItemTypes
{
    /**
     * There is no OUT_MESSAGE constant. Outgoing text rows use type 0 and fall to the default
     * layout.
     */
    static final int IN_MESSAGE = 1;
    static final int IN_IMAGE = 3;
    static final int OUT_IMAGE = 2;
    static final int IN_AUDIO = 5;
    static final int OUT_AUDIO = 4;
    static final int IN_VIDEO = 7;
    static final int OUT_VIDEO = 6;
}
