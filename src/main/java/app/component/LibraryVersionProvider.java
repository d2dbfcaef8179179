/*
 * Produces a space-separated list of name/version pairs from the injected LibraryInfo set,
 * formatted once at construction. getVersion then appends the libraries reported by
 * ContainerProvider, formatted on every call.
 */
package app.component;

import java.util.Iterator;
import java.util.Set;

import p6.c_2;
import p6.q;

public class LibraryVersionProvider implements VersionProvider {
    private final String libraryVersions;

    private final ContainerProvider containerProvider;

    LibraryVersionProvider(Set<LibraryInfo> libraries, ContainerProvider containerProvider) {
        this.libraryVersions = formatLibraries(libraries);
        this.containerProvider = containerProvider;
    }

    public static c_2<VersionProvider> component() {
        return c_2.c(VersionProvider.class)
                .b(q.o(LibraryInfo.class))
                .f(c -> new LibraryVersionProvider(c.d(LibraryInfo.class), ContainerProvider.getInstance()))
                .d();
    }

    /**
     * Example: entries (a, 1.0) and (b, 2.0) give "a/1.0 b/2.0", and an empty set gives an empty
     * string; the order follows the set's iterator.
     */
    private static String formatLibraries(Set<LibraryInfo> libraries) {
        StringBuilder ver = new StringBuilder();
        for (Iterator<LibraryInfo> i = libraries.iterator(); i.hasNext(); ) {
            LibraryInfo library = i.next();
            ver.append(library.getLibraryName()).append('/').append(library.getLibraryVersion());
            // The space goes only between entries, so the result never ends with a separator.
            if (i.hasNext()) {
                ver.append(' ');
            }
        }
        return ver.toString();
    }

    @Override
    public String getVersion() {
        // Checking for emptiness first keeps a trailing space off libraryVersions when the
        // container has no libraries.
        if (!containerProvider.getLibraries().isEmpty()) {
            return libraryVersions + " " + formatLibraries(containerProvider.getLibraries());
        }
        return libraryVersions;
    }
}
