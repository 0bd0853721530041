/*
 * Loads a module that yields a SourceWrapper, and unloads it again.
 */
package com.torrodex.coach.domain.tracking;

public interface TrackerSourceModuleLoader {

    String APP_SCOPE = "app scope name";

    SourceWrapper loadModule();
    void unloadModule();
}
