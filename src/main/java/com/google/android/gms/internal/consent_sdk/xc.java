/*
 * Empty final class declaring no fields or methods of its own.
 */
package com.google.android.gms.internal.consent_sdk;

public final class xc {
}
