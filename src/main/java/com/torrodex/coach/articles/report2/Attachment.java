/*
 * Serializable record of an attachment's type, source, a string and a File, fixed at construction
 * and read through getters.
 */
package com.torrodex.coach.articles.report2;

import java.io.File;
import java.io.Serializable;

public class Attachment implements Serializable {

    private Type2 type;
    private String source;
    private File name;
    private String file;

    public Attachment(String file, Type2 type, String source, File name) {
        this.file = file;
        this.type = type;
        this.source = source;
        this.name = name;
    }

    /**
     * Returns the File passed as the constructor's fourth argument, stored in the field called
     * name.
     */
    public File getFile() {
        return this.name;
    }

    /**
     * Returns the String passed as the constructor's first argument, stored in the field called
     * file.
     */
    public String getName() {
        return this.file;
    }

    public String getSource() {
        return this.source;
    }

    public enum Type2 {
        IMAGE,
        AUDIO,
        VIDEO
    }

}
