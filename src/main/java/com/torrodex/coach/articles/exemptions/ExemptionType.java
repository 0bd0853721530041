/*
 * Two exemption kinds; describe wraps the constant name, e.g. "requested(POWER_MANAGER)".
 */
package com.torrodex.coach.articles.exemptions;

public enum ExemptionType {

  BATTERY_OPTIMIZATION,
  POWER_MANAGER;

  public String describe() {
    return "requested(" + name() + ")";
  }

}
