/*
 * Supplies two FieldAccessors. The lite one is always created. The full one is loaded by class
 * name through reflection at class initialisation, and stays null if that fails.
 */
package com.torrodex.coach.articles.measurement;

final class SchemaLoader {
  private static final FieldAccessor liteSchema = new FieldSetAccessor();
  private static final FieldAccessor fullSchema = loadSchemaForFullRuntime();

  static FieldAccessor getFullSchema() {
    FieldAccessor schema = fullSchema;
    if (schema == null) {
      // A missing full runtime is reported only here, when the full schema is first requested.
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }
    return schema;
  }

  static FieldAccessor getLiteSchema() {
    return liteSchema;
  }


  private static FieldAccessor loadSchemaForFullRuntime() {
    FieldAccessor accessor = null;
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      // Any exception, such as a missing class, no no-arg constructor or a failed cast, is caught
      // and leaves the accessor null.
      accessor = (FieldAccessor) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Full runtime unavailable; stays null.
    }
    return accessor;
  }

}
