package com.torrodex.coach.articles.sessions;

/**
 * Session database table identifiers.
 */
public enum SessionTableType {
  /**
   * The string is the database table name returned by getTableName.
   */
  V3_SESSION("v3_sessions");

  private final String tableName;

  SessionTableType(String tableName) {

    this.tableName = tableName;
  }

  /**
   * Returns session table name
   */
  public final String getTableName() {
    return tableName;
  }
}
