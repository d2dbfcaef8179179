/*
 * Reports the Kotlin runtime version string, or null when the Kotlin standard library classes are
 * missing at runtime.
 */
package app.component;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class KotlinVersionHelper {

    @Nullable
    public static String currentKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();

        } catch (NoClassDefFoundError ignore) {
            return null;
        }
    }
}
