/*
 * Path fragments built from the platform separator; on Unix these give "/debug/" and "location/".
 */
package com.torrodex.coach.articles.paths;

import java.io.File;

public class FilePaths {

    public static final String FILE_SEPARATOR = File.separator;

    public static final String DEBUG_DIR = FILE_SEPARATOR + "debug" + FILE_SEPARATOR;

    public static final String LOCATION_DIR = "location" + FILE_SEPARATOR;

}
