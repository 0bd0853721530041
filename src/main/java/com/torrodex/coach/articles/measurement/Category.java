/*
 * Protobuf-lite style message holding a name and a list of entries. Its shared empty default
 * instance is registered with ProtoMessage when the class loads, and the runtime reaches its
 * schema, new instances and builders through dynamicMethod.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class Category extends ProtoMessage implements MessageOrBuilder {

  static final Category DEFAULT_INSTANCE = new Category();

  private Category() {
  }

  private int bitField0;
  private String name = "";
  private ProtoList entries = ProtoMessage.emptyProtoList();

  public final String getName() {
    return this.name;
  }

  public final List getEntries() {
    return this.entries;
  }

  // Answers the protobuf runtime's per-message requests (schema, instances, builders).
  @Override
  protected final Object dynamicMethod(int method, Object obj, Object obj2) {
    // The method codes are shifted down by one: 1 gives the byte 1, 3 the message info, 4 a new
    // message, 5 a new CategoryBuilder and 6 the default instance; any other code gives null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", "", ClientConfig.class};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new Category();
      case 4:
        return new CategoryBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    ProtoMessage.registerDefaultInstance(Category.class, DEFAULT_INSTANCE);
  }
}
