/*
 * Base for read-only iterators: remove is final and always throws UnsupportedOperationException.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.Iterator;

public abstract class x2_2 implements Iterator {
    protected x2_2() {
    }

    @Override // java.util.Iterator
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
