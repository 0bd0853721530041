/*
 * Reads a version header from a stream and, only if that version is compatible, parses a package
 * fragment with the custom extensions registered. It returns the fragment, or null for an
 * incompatible version, paired with the version read. The stream goes to Closeable2.closeFinally
 * on both the success and failure paths.
 */
package com.torrodex.coach.articles.builtins;

import kotlin.Pair;
import kotlin.TuplesKt;
import com.torrodex.coach.articles.kotlinio.Closeable2;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.proto.ProtoPackageFragment;
import com.torrodex.coach.articles.protobuf.ProtoExtensionRegistry;

import java.io.InputStream;

public final class ProtoParser {
    public static final Pair<ProtoPackageFragment, ProtoVersion> parseFrom(InputStream stream) {
        try {
            Intrinsics.checkNotNullParameter(stream, "<this>");
            Pair<ProtoPackageFragment, ProtoVersion> result;
            try {
                ProtoVersion version = ProtoVersion.READER.readFrom(stream);
                ProtoPackageFragment fragment;
                // For an incompatible version the remaining bytes are left unparsed, and the
                // caller gets a null fragment alongside the version.
                if (version.isCompatible()) {
                    ProtoExtensionRegistry registry = ProtoExtensionRegistry.newInstance();
                    ProtoExtensions.registerAllExtensions(registry);
                    fragment = ProtoPackageFragment.parseFrom(stream, registry);
                } else {
                    fragment = null;
                }
                result = TuplesKt.to(fragment, version);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    Closeable2.closeFinally(stream, e);
                }
            }
            Closeable2.closeFinally(stream, null);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
