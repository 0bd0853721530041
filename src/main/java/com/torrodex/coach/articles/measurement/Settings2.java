/*
 * Protobuf-lite style settings message with a revision, three flags, a label and a nested
 * ConfigMessage. Presence is tracked as bits in bitField0, and the shared default instance, which
 * is registered when the class loads, backs both newBuilder and dynamicMethod.
 */
package com.torrodex.coach.articles.measurement;

public final class Settings2 extends ProtoMessage implements MessageOrBuilder {

  static final Settings2 DEFAULT_INSTANCE = new Settings2();

  private Settings2() {
  }

  private int revision;
  private boolean enabled;
  private boolean visible;
  private boolean locked;
  private ConfigMessage details;

  int bitField0;

  static void setLabel(Settings2 settings, String value) {
    // Bit 2 marks the label as set; hasRevision reads bit 1 and hasDetails reads bit 32 of the
    // same field.
    settings.bitField0 |= 2;
    settings.label = value;
  }

  public static SettingsBuilder newBuilder() {
    return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final String getLabel() {
    return label;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final boolean isVisible() {
    return visible;
  }

  public final boolean isLocked() {
    return locked;
  }

  public final boolean hasRevision() {
    return (bitField0 & 1) != 0;
  }

  public final boolean hasDetails() {
    return (bitField0 & 32) != 0;
  }

  // Answers the protobuf runtime's per-message requests (schema, instances, builders).
  @Override
  protected final Object dynamicMethod(int method, Object obj, Object obj2) {
    // The method code is shifted down by one: 3 returns the message info, 4 a new Settings2, 5 a
    // new SettingsBuilder and 6 the default instance.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objArr = {"", "", "", "", "", "", ""};
        return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
      case 3:
        return new Settings2();
      case 4:
        return new SettingsBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final int getRevision() {
    return this.revision;
  }

  public final ConfigMessage getDetails() {
    // An unset details field reads as ConfigMessage's default instance, so this getter never
    // returns null.
    if (details == null) {
      return ConfigMessage.getDefaultInstance();
    } else {
      return details;
    }
  }

  static {
    ProtoMessage.registerDefaultInstance(Settings2.class, DEFAULT_INSTANCE);
  }

  String label = "";
}
