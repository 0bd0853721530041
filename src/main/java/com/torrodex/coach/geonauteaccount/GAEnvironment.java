/*
 * Picks which account server root GAConfig uses as its base URL.
 */
package com.torrodex.coach.geonauteaccount;

public enum  GAEnvironment {
    DEV,
    PREPROD,
    PROD,
    PREPROD_CHINA,
    PROD_CHINA;
}
