/*
 * Creates a Schema for a message class from its MessageInfo. The constructor combines two
 * MessageInfoFactory sources: the generated one, and a descriptor-based one loaded by reflection
 * that falls back to an empty factory. createSerializer chooses lite or full components by whether
 * the class extends GeneratedMessage. It also varies the unknown-field and extension schemas by
 * syntax, and handles message sets separately.
 */
package com.torrodex.coach.articles.measurement;

import java.lang.reflect.InvocationTargetException;

final class SchemaFactory implements SchemaSource {
    private static final MessageInfoFactory EMPTY_INFO = new NullMessageInfoFactory();
    private final MessageInfoFactory messageInfoFactory;

    public SchemaFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory[] factories = new MessageInfoFactory[2];
        factories[0] = GeneratedInfoFactory.getInstance();
        MessageInfoFactory factory;
        try {
            // Any failure to find or invoke the class is caught here, so this step never makes the
            // constructor throw.
            factory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            factory = EMPTY_INFO;
        }

        factories[1] = factory;
        // The generated factory is placed first, ahead of the reflective one.
        CompositeFactory delegateFactory = new CompositeFactory(factories);

        ProtoInternal.checkNotNull(delegateFactory, "messageInfoFactory");
        this.messageInfoFactory = delegateFactory;
    }

    private static boolean isProto3(MessageInfo messageInfo) {
        final int protoSyntax = messageInfo.getSyntax();
        // Only syntax value 1 counts as proto3; any other value takes the non-proto3 branches.
        return protoSyntax == 1;
    }

    @Override
    public final Schema createSerializer(Class cls) {
        SchemaUtil.requireGeneratedMessage(cls);
        MessageInfo messageInfo = this.messageInfoFactory.createMessageInfo(cls);
        // Message sets do not depend on syntax. GeneratedMessage subclasses get the lite
        // unknown-field and extension schemas; other classes get the proto3 unknown-field schema
        // with full extensions.
        if (messageInfo.isMessageSet()) {
            boolean assignable = GeneratedMessage.class.isAssignableFrom(cls);
            return assignable ? MessageSetSchema.newSchema(SchemaUtil.liteUnknownFieldsSchema(), ExtensionSchemas.lite(), messageInfo.getDefaultInstance()) : MessageSetSchema.newSchema(SchemaUtil.proto3UnknownFieldsSchema(), ExtensionSchemas.full(), messageInfo.getDefaultInstance());
        }
        if (GeneratedMessage.class.isAssignableFrom(cls)) {
            // In the lite branch, only proto3 supplies an extension schema; the other case passes
            // null.
            return isProto3(messageInfo) ?
                    MessageSchema.newSchema(cls, messageInfo, NewInstanceSchemas.lite(), ListFieldSchemas.lite(), SchemaUtil.liteUnknownFieldsSchema(), ExtensionSchemas.lite(), MapFieldSchemas.lite()) :
                    MessageSchema.newSchema(cls, messageInfo, NewInstanceSchemas.lite(), ListFieldSchemas.lite(), SchemaUtil.liteUnknownFieldsSchema(), null, MapFieldSchemas.lite());
        } else {
            // Full classes: proto3 uses the proto3 unknown-field schema with full extensions, and
            // otherwise the proto2 unknown-field schema with no extension schema.
            return isProto3(messageInfo) ?
                    MessageSchema.newSchema(cls,
                        messageInfo,
                        NewInstanceSchemas.full(),
                        ListFieldSchemas.full(),
                        SchemaUtil.proto3UnknownFieldsSchema(),
                        ExtensionSchemas.full(),
                        MapFieldSchemas.full()) :
                    MessageSchema.newSchema(cls,
                        messageInfo,
                        NewInstanceSchemas.full(),
                        ListFieldSchemas.full(),
                        SchemaUtil.proto2UnknownFieldsSchema(),
                        null,
                        MapFieldSchemas.full());
        }
    }
}
