/*
 * Keeps neither argument; construction only reads FlagBase.counter into a local.
 */
package com.torrodex.coach.articles.measurement;

public final class ConfigReader {
    public ConfigReader(ConfigSource source, byte[] bytes) {
        int i = FlagBase.counter;
    }
}
