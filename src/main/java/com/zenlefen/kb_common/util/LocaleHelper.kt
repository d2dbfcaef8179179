/*
 * Chooses the app language and applies it to Android contexts. A server code is mapped to a
 * resource locale, checked by isLocaleSupported, stored as language and country in the app_locale
 * preferences, pushed into application resources and returned as a new configuration context.
 * applyAppLocale and applyToAppResources later rebuild the locale from those preferences.
 */
package com.zenlefen.kb_common.util

import android.app.LocaleManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.zenlefen.kb_common.base.BaseApplication
import java.util.Locale

object LocaleHelper {
    private const val DEFAULT_LANGUAGE = "en"

    /**
     * Translates a normalized server code to the tag used for resources, e.g. es-419 becomes es
     * and pt-BR becomes pt; codes absent here pass through unchanged.
     */
    private val serverLanguageResourceTagMap = mapOf(
        "es" to "es-ES",
        "es-419" to "es",
        "pt" to "pt-PT",
        "pt-BR" to "pt",
        "id" to "in"
    )

    private const val PREF_LANGUAGE = "app_language" // 标签

    private const val PREF_COUNTRY = "app_country"// 地区

    /**
     * 服务端支持的语言列表
     */
    private val SERVER_LANGUAGES = setOf(
        "en", "es", "es-419", "fr", "de", "pt", "pt-BR", "id", "zh-TW", "ja", "ko"
    )

    private fun getCurrentAppLocale(context: Context): Locale {
        val config: Configuration = context.resources.configuration
        return config.locales[0]
    }

    /**
     * Returns null when no language was ever saved; a blank stored country yields a language-only
     * locale, otherwise language-country such as pt-BR.
     */
    fun getSavedLocale(context: Context): Locale? {
        val prefs: SharedPreferences =
            context.getSharedPreferences("app_locale", Context.MODE_PRIVATE)
        // 首次下载或者用户未指定语言使用
        val langTag: String = prefs.getString(PREF_LANGUAGE, null) ?: return null
        // 地区
        val country: String? = prefs.getString(PREF_COUNTRY, "")
        return if (country.isNullOrBlank()) {
            Locale.forLanguageTag(langTag)
        } else {
            Locale.forLanguageTag("$langTag-$country")
        }
    }

    fun getSystemLanguageTag(): String = getSystemLocale().toLanguageTag().ifEmpty { DEFAULT_LANGUAGE }

    /**
     * 获取系统当前语言
     */
    fun getSystemLocale(): Locale {
        // Android 13+ reads device locales from LocaleManager; otherwise, or when that list is
        // empty, the system Resources configuration is used, with ENGLISH if that is empty too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val locales = BaseApplication.instance
                .getSystemService(LocaleManager::class.java)
                .systemLocales
            if (!locales.isEmpty) return locales[0]
        }
        val locales = Resources.getSystem().configuration.locales
        return if (locales.isEmpty) Locale.ENGLISH else locales[0]
    }

    /**
     * Tries, in order, the full tag, language-country, special zh/pt/es rules, then the bare
     * language, else en. With the default set: zh-Hant-HK misses the first two, then the Hant
     * script gives zh-TW; es-MX becomes es-419; en-US becomes en; zh-CN gets null from the rules
     * and zh is absent, so en.
     */
    fun matchServerLanguage(
        serverLanguages: Collection<String> = SERVER_LANGUAGES,
        locale: Locale = getSystemLocale(),
    ): String {
        val systemLanguageTag = locale.toLanguageTag()
        if (systemLanguageTag in serverLanguages) return systemLanguageTag

        val language = systemLanguageTag.substringBefore('-')
        val country = locale.country
        val regionalLanguageTag = "$language-$country"
        if (country.isNotEmpty() && regionalLanguageTag in serverLanguages) {
            return regionalLanguageTag
        }

        val exactSupportedTag = when (language) {
            "zh" -> if (locale.script == "Hant" || country in setOf("TW", "HK", "MO")) "zh-TW" else null
            "pt" -> if (country == "BR") "pt-BR" else "pt"
            "es" -> if (country == "ES") "es" else "es-419"
            else -> null
        }
        if (exactSupportedTag != null && exactSupportedTag in serverLanguages) {
            return exactSupportedTag
        }

        if (language in serverLanguages) return language
        return DEFAULT_LANGUAGE
    }

    /**
     * Turns null or blank into en, swaps underscores for hyphens (pt_BR to pt-BR) and lets Locale
     * canonicalize the tag.
     */
    private fun normalizeLanguageTag(languageTag: String?): String {
        val tag = languageTag?.trim()?.replace('_', '-')?.takeIf { it.isNotBlank() }
            ?: return DEFAULT_LANGUAGE
        return Locale.forLanguageTag(tag).toLanguageTag()
    }

    fun getResourceLocaleByServerLanguage(language: String?): Locale {
        val normalized = normalizeLanguageTag(language)
        val resourceTag = serverLanguageResourceTagMap[normalized] ?: normalized
        return Locale.forLanguageTag(resourceTag)
    }

    fun setServerLanguage(context: Context, language: String?): Context =
        setLanguage(context, getResourceLocaleByServerLanguage(language))

    /**
     * 设置语言
     */
    fun setLanguage(context: Context, targetLocale: Locale): Context {
        if (!isLocaleSupported(context, targetLocale)) return context
        val currentLocale =
            getCurrentAppLocale(context)
        // Only language and country are compared, so a matching locale skips saving and returns
        // the given context unchanged.
        if (currentLocale.language == targetLocale.language && currentLocale.country == targetLocale.country) return context
        // Saving must come first, since applyToAppResources reads the locale back from preferences
        // rather than taking it as an argument.
        saveLocale(context, targetLocale)
        applyToAppResources(context)
        return updateResources(context, targetLocale)
    }

    /**
     * Returns a context configured with the saved locale, or the given context when nothing is
     * saved or the locale fails isLocaleSupported.
     */
    fun applyAppLocale(context: Context): Context = getSavedLocale(context)
        ?.takeIf { isLocaleSupported(context, it) }
        ?.let { updateResources(context, it) }
        ?: context

    fun applyToAppResources(context: Context) {
        val appContext = context.applicationContext
        val locale = getSavedLocale(appContext)
            ?.takeIf { isLocaleSupported(appContext, it) }
            ?: return
        val resources = appContext.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        // Mutates the shared application Resources in place, unlike updateResources, which leaves
        // the given context alone and returns a new one.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    fun clearLanguage(context: Context) {
        context.getSharedPreferences("app_locale", Context.MODE_PRIVATE).edit().clear().apply()
    }

    private fun saveLocale(context: Context, locale: Locale) {
        context.getSharedPreferences("app_locale", Context.MODE_PRIVATE)
            .edit()
            .putString(PREF_LANGUAGE, locale.language)
            .putString(PREF_COUNTRY, locale.country)
            .apply()
    }

    fun updateResources(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        val updatedConfig = Configuration(configuration)
        updatedConfig.setLocale(locale)
        updatedConfig.setLayoutDirection(locale)

        return context.createConfigurationContext(updatedConfig)
    }

    fun isLocaleSupported(context: Context, locale: Locale): Boolean {
        return try {
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            val localizedContext = context.createConfigurationContext(config)
            // getIdentifier gives 0 when app_name is missing, and getString(0) then throws, which
            // is caught and reported as false.
            val appNameId = localizedContext.resources.getIdentifier(
                "app_name",
                "string",
                context.packageName
            )
            localizedContext.getString(appNameId)
            true
        } catch (e: Exception) {
            false
        }
    }
}
