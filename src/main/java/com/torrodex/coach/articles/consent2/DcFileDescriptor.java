/*
 * Pairs a name with a filesystem path and uses the path to reach and delete the file. Equality and
 * hashing use both strings, so two descriptors match only when name and path both match, null
 * included.
 */
package com.torrodex.coach.articles.consent2;

import java.util.Objects;

import java.io.File;

public class DcFileDescriptor {
    public final String name;

    public final String path;

    public DcFileDescriptor(String name, String path) {
        this.name = name;
        this.path = path;
    }

    /**
     * Returns false both when the file is absent and when deletion fails, so callers cannot tell
     * those two cases apart.
     */
    public boolean delete(){
        File file = getFile();
        if(file.exists()){
            return file.delete();
        }
        return false;
    }

    /**
     * Builds a new File on every call, and a null path makes the File constructor throw
     * NullPointerException.
     */
    public File getFile(){
        return new File(path);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DcFileDescriptor that = (DcFileDescriptor) o;
        return Objects.equals(name, that.name) && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path);
    }

    @Override
    public String toString() {
        return "DCFileDescriptor{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
