/*
 * Helpers that persist Java-serialized objects to files and rename a file within its own
 * directory. loadObject and saveObject wrap the stream work in Kotlin Result handling, so I/O and
 * serialization errors are caught instead of thrown. A failed load returns null, and a failed save
 * gives the caller no signal at all.
 */
package com.torrodex.coach.articles.captor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class FilesKt {
    // Returns null when the object cannot be read
    public static final Object loadObject(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            ObjectInputStream is = new ObjectInputStream(new FileInputStream(file));
            Object value;
            try {
                value = is.readObject();
            } catch (Throwable th) {
                // closeFinally closes the stream and attaches any close error to th as suppressed,
                // so the outer catch still receives the original error.
                CloseableKt.closeFinally(is, th);
                throw th;
            }
            CloseableKt.closeFinally(is, null);
            result = Result.constructorImpl(value);
        } catch (Throwable th2) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructorImpl(ResultKt.createFailure(th2));
        }
        // A file that holds a serialized null also returns null, so callers can't tell it apart
        // from a failed read.
        return Result.isFailureImpl(result) ? null : result;
    }

    public final static Boolean renameFile(File file, String newName) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(newName, "newName");
        File parent = file.getParentFile();
        // A file without a parent path, such as a bare relative name, isn't renamed; null
        // separates this case from renameTo returning false.
        if (parent == null) {
            return null;
        }

        // The new name stays in the same directory, so renaming dir/a.tmp to b.dat targets
        // dir/b.dat.
        String newFilePath = parent.getAbsolutePath() + File.separator + newName;
        File newFile = new File("" + newFilePath);
        return Boolean.valueOf(file.renameTo(newFile));
    }

    public static final void saveObject(File file, Serializable savable) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(savable, "savable");
        try {
            Result.Companion companion = Result.Companion;
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
            Unit unit;
            try {
                oos.writeObject(savable);
                unit = Unit.INSTANCE;
            } catch (Throwable th) {
                CloseableKt.closeFinally(oos, th);
                throw th;
            }
            CloseableKt.closeFinally(oos, null);
            Result.constructorImpl(unit);
        } catch (Throwable th2) {
            // Any exception from opening or writing the file is caught and discarded here.
            Result.Companion companion2 = Result.Companion;
            Result.constructorImpl(ResultKt.createFailure(th2));
        }
    }
}
