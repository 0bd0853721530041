/*
 * Both paths are built once, when the class is first loaded, so the app context must be available
 * by then; sdmLibPath is baseDir plus the library file name.
 */
package com.torrodex.coach.articles.nativelib;

import com.torrodex.coach.articles.context.ContextHolder;
import com.torrodex.coach.articles.storage.PathUtils;

import java.io.File;

public class NativeLibPaths {

    public static final String baseDir = PathUtils.getDirectoryPath(ContextHolder.requireAppContext()) + File.separator;
    public static final String sdmLibPath = PathUtils.getDirectoryPath(ContextHolder.requireAppContext()) + File.separator + "libSdm.so";
}
