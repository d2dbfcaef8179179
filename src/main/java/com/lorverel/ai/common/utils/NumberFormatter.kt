package com.lorverel.ai.common.utils

import java.text.NumberFormat
import java.util.Locale

/**
 * Utility for consistent number formatting across the app.
 * Always returns Latin digits (0-9) rather than locale-specific digits.
 */
object NumberFormatter {

    /**
     * Forces Latin digits (0-9) for any locale by setting the Unicode extension "nu" to "latn".
     */
    fun forceLatinDigits(locale: Locale = Locale.getDefault()): Locale {
        // Any existing "nu" keyword on the input locale is replaced by "latn".
        return Locale.Builder()
            .setLocale(locale)
            .setUnicodeLocaleKeyword("nu", "latn")
            .build()
    }

    /**
     * Returns a NumberFormat for currency with Latin digits.
     */
    fun currencyInstance(): NumberFormat {
        // Uses the default locale at call time, so a locale change affects later calls.
        return NumberFormat.getCurrencyInstance(forceLatinDigits())
    }

    /**
     * Formats the arguments with the given pattern using Latin digits.
     *
     * @param pattern Format pattern (e.g., "%.2f" for 2 decimal places)
     * @param args Arguments to format
     * @return Formatted string with Latin digits
     */
    fun format(pattern: String, vararg args: Any?): String {
        // Only numeric conversions are affected by the locale; the pattern itself is unchanged.
        return String.format(forceLatinDigits(), pattern, *args)
    }
}
