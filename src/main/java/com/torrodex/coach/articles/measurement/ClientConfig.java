/*
 * A message holding a mode, an enabled flag, a ratio, an item list, a label and a token. The
 * static block registers one default instance with ProtoMessage at class load. dynamicMethod
 * serves as the factory for new instances, builders, schema info and that default. Field presence
 * is tracked as bits in bitField0_.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class ClientConfig extends ProtoMessage
    implements ProtoMessageOrBuilder {
  /**
   * The instance is created before the static block below registers it, so it is non-null when
   * dynamicMethod returns it.
   */
  static final ClientConfig DEFAULT_INSTANCE = new ClientConfig();
  private int bitField0_;
  private int mode_;
  private boolean enabled_;
  private double ratio_;
  private ProtoList items_ =
  ProtoMessage.emptyProtoList();
  private String label_ = "";
  private String token_ = "";

  static {
    ProtoMessage.registerDefaultInstance(
      ClientConfig.class, DEFAULT_INSTANCE);
  }

  /**
   * The constructor is private, so instances come only from dynamicMethod or the builder it
   * returns.
   */
  private ClientConfig() {}

  public final List getItemsList() {
    return items_;
  }

  public final boolean getEnabled() {
    return enabled_;
  }

  public final boolean hasEnabled() {
    // Presence bits: 0x4 marks token, 0x8 marks enabled and 0x10 marks ratio.
    return ((bitField0_ & 0x00000008) != 0);
  }

  public final boolean hasRatio() {
    return ((bitField0_ & 0x00000010) != 0);
  }

  public final boolean hasToken() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  public final int getMode() {
    int mode = ClientConfigMode.forNumber(mode_);
    // forNumber gives 0 for unknown values; those are reported as 1.
    return mode == 0 ? 1 : mode;
  }

  @Override
  protected final Object dynamicMethod(
      int method,
      Object arg0, Object arg1) {
    // Dispatches on method - 1: 3 makes a new instance, 4 a builder, 2 the message info, 5 returns
    // the default and 0 returns byte 1; any other value returns null.
    switch (method - 1) {
      case 3: {
        return new ClientConfig();
      }
      case 4: {
        return new ClientConfigBuilder(null);
      }
      case 2: {
          // Entries are positional; the mode verifier and the class reference sit at fixed slots
          // in the array passed to newMessageInfo.
          Object[] objects = new Object[] {
            "",
            "",
            ClientConfigModeVerifier.INSTANCE,
            "",
            ClientConfig.class,
            "",
            "",
            "",
            "",
          };
          return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 0: {
        return (byte) 1;
      }
      default: {
        return null;
      }
    }
  }

  public final double getRatio() {
    return ratio_;
  }

  public final String getLabel() {
    return label_;
  }

  public final String getToken() {
    return token_;
  }
}
