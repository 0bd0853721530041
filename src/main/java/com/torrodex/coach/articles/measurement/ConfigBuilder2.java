/*
 * Builds a ConfigMessage, starting from its default instance. addChild builds the given entry and
 * appends it, calling copyOnWrite first when the message has already been built. getChild reads
 * from the working message.
 */
package com.torrodex.coach.articles.measurement;

public final class ConfigBuilder2
        extends MessageBuilder2
        implements ProtoMessageOrBuilder
{
    private ConfigBuilder2()
    {
        super(ConfigMessage.DEFAULT_INSTANCE);
    }

    public final ConfigBuilder2 addChild( ConfigEntryBuilder v)
    {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ConfigMessage.addEntry((ConfigMessage)this.message, (ConfigEntry)v.build());
        return this;
    }

    public final ConfigEntry getChild(final int index) {
        return ((ConfigMessage)this.message).getEntry(index);
    }

    ConfigBuilder2(ConfigBuilderToken token)
    {
        super(ConfigMessage.DEFAULT_INSTANCE);
    }

}
