/*
 * Builder for ModelMessage that starts from its default instance; the marker is ignored and no
 * setters are defined here.
 */
package com.torrodex.coach.articles.measurement;

public final class ModelBuilder extends MessageBuilder2 implements MessageOrBuilder
{

    ModelBuilder(ModelBuilderMarker marker) {
        super(ModelMessage.DEFAULT_INSTANCE);
    }
}
