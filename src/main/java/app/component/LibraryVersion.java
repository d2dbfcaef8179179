/*
 * Creates components that contribute a LibraryInfo, pairing a library name with either a fixed
 * version string or one computed from a Context.
 */
package app.component;

import android.content.Context;

import p6.c_2;
import p6.q;

/**
 * Component that provides library info by name and versionName
 *
 */
public class LibraryVersion {

    public interface VersionExtractor<T> {
        String extract(T input);
    }

    public static c_2<?> staticComponent(String name, String version) {
        return c_2.l(LibraryInfo.create(name, version), LibraryInfo.class);
    }

    /**
     * The extractor is called inside the lambda, so it runs each time that lambda is invoked,
     * using the Context taken from its argument.
     */
    public static c_2<?> contextComponent(String name, VersionExtractor<Context> extractor) {
        return c_2.m(LibraryInfo.class)
                .b(q.k(Context.class))
                .f(c -> LibraryInfo.create(name, extractor.extract(c.a(Context.class))))
                .d();
    }

}
