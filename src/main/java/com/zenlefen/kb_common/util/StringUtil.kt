/*
 * Provides stateless string helpers for the app, grouped on one singleton object with no fields.
 * The helpers format counts, gem totals, token amounts and prices, and they turn numeric entrance
 * or source codes into localized titles or analytics names. They also parse config rights,
 * @-mentions and URLs, and check whether values are valid. The per-period price helpers take
 * micro-units (one million per currency unit) and all subtract 0.005 before formatting to two
 * decimals. Code-to-text lookups map unmatched codes to a fixed fallback instead of failing.
 */
package com.zenlefen.kb_common.util

import android.annotation.SuppressLint
import android.content.Context
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.bean.LanguageConfig
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

object StringUtil {

    /**
     * Scans the rights in list order and returns the trimmed text after the first totalGems
     * placeholder. For example, "+{goods.displayConfig.totalGems} gems monthly" gives "gems
     * monthly". Because `(.*)` stops at a line break, only the rest of that line is returned, and
     * the result is null when no right contains the placeholder.
     */
    fun findRightWithTotalGemsString(configPageBean: ConfigPageBean): String? {
        // 正则表达式，匹配 +{goods.displayConfig.totalGems} 后续的文字
        val regex = """\+\{goods.displayConfig.totalGems\}\s*(.*)""".toRegex()

        for (right in configPageBean.rights) {
            val matchResult = regex.find(right)
            if (matchResult != null) {
                // 返回捕获组中的内容（即 totalGems 后的文字，去除空格）
                return matchResult.groupValues[1].trim()
            }
        }
        return null // 如果没有找到，返回 null
    }

    /**
     * Returns the index of the first right that contains the totalGems placeholder, or null if
     * none does. The lazy `(.*?)` group can match empty, so only the placeholder itself decides
     * the match.
     */
    fun findRightWithTotalGemsIndex(configPageBean: ConfigPageBean): Int? {
        // 正则表达式，直接匹配 +{goods.displayConfig.totalGems}
        val regex = """\+\{goods.displayConfig.totalGems\}(.*?)""".toRegex()

        for (i in configPageBean.rights.indices) {
            val matchResult = regex.find(configPageBean.rights[i])
            if (matchResult != null) {
                return i // 直接返回 i 的值
            }
        }
        return null // 如果没有找到，返回 null
    }

    // 判断是否以数字开头
    fun String.startsWithDigit(): Boolean {
        // Checking for empty first avoids an index exception on `this[0]`. Char.isDigit also
        // accepts digits from non-Latin scripts.
        if (this.isEmpty()) return false
        return this[0].isDigit()
    }

    /**
     * Values of at least one billion are shown in billions with up to two decimals, so
     * 1_234_567_890 gives "1.23B". Smaller values are printed in full. DecimalFormat uses the
     * default locale's decimal separator.
     */
    fun formatGemValue(value: Long): String {
        if (value >= 1000000000) {
            val billions = value / 1000000000.0
            return DecimalFormat("#.##").format(billions) + "B"
        }
        return value.toString()
    }

    /**
     * Numbers are truncated, never rounded, at every tier. Values below 1000, including negatives,
     * are printed as they are.
     */
    fun formatNumber(number: Long, useBillions: Boolean = false): String {
        when {
            number < 1000 -> return number.toString()  // 低于1K，直接显示不带小数点
            number < 10000 -> {
                // Counts hundreds, so the last digit is the single decimal. For example, 1250
                // gives 12, which prints as "1.2K", and 3000 gives 30, which prints as "3K".
                val tempResult = number / 100
                val decimalPartK = tempResult % 10
                return if (decimalPartK == 0L) {
                    val integerPartK = tempResult / 10
                    "${integerPartK}K"
                } else {
                    val integerPartK = tempResult / 10
                    "${integerPartK}.${decimalPartK}K"
                }
            }
            // Integer division drops the remainder, so 45_678 gives "45K".
            number < 100000 -> return "${number / 1000}K"  // 1K到99K，直接整数
            number < 1000000 -> return "${number / 1000}K"  // 100K到999K，直接整数
            number < 10000000 -> {  // 1M到9M，保留一位小数（截断），小数为0时显示整数
                // For example, 2_560_000 gives 25, which prints as "2.5M".
                val tempResult = number / 100000  // 以 0.1M 为单位
                val decimalPartM = tempResult % 10  // 一位小数
                return if (decimalPartM == 0L) {
                    val integerPartM = tempResult / 10
                    "${integerPartM}M" // 小数为0时只显示整数
                } else {
                    val integerPartM = tempResult / 10
                    "${integerPartM}.${decimalPartM}M"
                }
            }
            else -> {
                // Every value from ten million up reaches this branch.
                val millions = number / 1000000
                // 如果参数 useBillions 为 true且数值大于或等于10亿，则使用 B 单位
                if (useBillions && number >= 1_000_000_000) {
                    // Counts tenths of a billion, so 3_470_000_000 gives 34, which prints as
                    // "3.4B". From ten billion up, whole billions are shown, so 12_900_000_000
                    // gives "12B".
                    if (number < 10_000_000_000) {  // 1B到9B，保留一位小数（截断），小数为0时显示整数
                        val tempResult = number / 100000000  // 以 0.1B 为单位
                        val decimalPartB = tempResult % 10  // 一位小数
                        return if (decimalPartB == 0L) {
                            val integerPartB = tempResult / 10
                            "${integerPartB}B" // 小数为0时只显示整数
                        } else {
                            val integerPartB = tempResult / 10
                            "${integerPartB}.${decimalPartB}B"
                        }
                    }
                    val billions = number / 1000000000
                    return "${billions}B"
                } else if (millions > 999) {
                    return "999M"
                } else {
                    return "${millions}M"
                }
            }
        }
    }

    // 获取 URL 中不带扩展名的文件名
    fun extractFileName(url: String): String {
        // Takes the last path segment and drops its last extension, so "a/b/img.tar.gz" gives
        // "img.tar". A segment without a dot is returned whole.
        return url.substringAfterLast("/").substringBeforeLast(".")
    }

    // 返回 gender 对应的文字
    fun getGender(gender: Int) = when (gender) {
        // Any code other than 2 or 3, including 0 and 1, yields "Non-binary".
        2 -> "Male"
        3 -> "Female"
        else -> "Non-binary"
    }

    /**
     * Maps each route code to an entrance key and returns the title of the first subscription
     * entry with that key. Several codes share one key.
     */
    fun getProTitle(mFromType: Int, configPageBean: LanguageConfig): String {
        // The `return` statements inside apply leave getProTitle itself. A null subscription skips
        // the block and falls through to the final "".
        configPageBean.subscription?.apply {
            if (title.isEmpty()) return ""
            return when (mFromType) {
                1, 16, 17, 18, 20, 51, 52, 53, 55, 56 -> {
                    // If no entry has this entrance, calling toString on the null result yields
                    // the text "null", not an empty string.
                    title.find { it.entrance == "personalFixed" }?.title.toString()
                }
                2, 31, 33, 37, 38 -> {
                    title.find { it.entrance == "chatAskPhotos" }?.title.toString()
                }
                3 -> {
                    title.find { it.entrance == "coinFixed" }?.title.toString()
                }
                4, 23, 24, 36 -> {
                    title.find { it.entrance == "chatSettingMemory" }?.title.toString()
                }
                5 -> {
                    title.find { it.entrance == "chatSettingLength" }?.title.toString()
                }
                6 -> {
                    title.find { it.entrance == "chatClickMask" }?.title.toString()
                }
                8 -> {
                    title.find { it.entrance == "chatTurnsPanel" }?.title.toString()
                }
                9 -> {
                    title.find { it.entrance == "chatMsgEdit" }?.title.toString()
                }
                10 -> {
                    title.find { it.entrance == "createBotAvatar" }?.title.toString()
                }
                12 -> {
                    title.find { it.entrance == "createBotLimited" }?.title.toString()
                }
                13 -> {
                    title.find { it.entrance == "dialogueGift" }?.title.toString()
                }
                14, 34, 41 -> {
                    title.find { it.entrance == "chatTurnsTips" }?.title.toString()
                }
                15, 30, 45, 46 -> {
                    title.find { it.entrance == "chatSettingMode" }?.title.toString()
                }
                19, 47 -> {
                    title.find { it.entrance == "chatFixed" }?.title.toString()
                }
                21 -> {
                    title.find { it.entrance == "homeFixed" }?.title.toString()
                }
                22 -> {
                    title.find { it.entrance == "autoTrigger" }?.title.toString()
                }
                25 -> {
                    title.find { it.entrance == "chatClickPhoto" }?.title.toString()
                }
                26 -> {
                    title.find { it.entrance == "unlockBotWallpaper" }?.title.toString()
                }
                28, 35 -> {
                    title.find { it.entrance == "botVideo" }?.title.toString()
                }
                29 -> {
                    title.find { it.entrance == "chatLongMemoryTips" }?.title.toString()
                }
                32 -> {
                    title.find { it.entrance == "botGreetingImage" }?.title.toString()
                }
                39 -> {
                    title.find { it.entrance == "story" }?.title.toString()
                }
                40 -> {
                    title.find { it.entrance == "plotPix" }?.title.toString()
                }
                42 -> {
                    title.find { it.entrance == "skin" }?.title.toString()
                }
                43 -> {
                    title.find { it.entrance == "groupChat" }?.title.toString()
                }
                44 -> {
                    title.find { it.entrance == "groupLimited" }?.title.toString()
                }
                48 -> {
                    title.find { it.entrance == "liveShow" }?.title.toString()
                }
                49, 50 -> {
                    title.find { it.entrance == "expired_recall" }?.title.toString()
                }
                54 -> {
                    title.find { it.entrance == "Backgroundsetting" }?.title.toString()
                }
                57, 58, 59 -> {
                    title.find { it.entrance == "adRemove" }?.title.toString()
                }
                60 -> {
                    title.find { it.entrance == "chat_video_gen" }?.title.toString()
                }
                else -> ""
            }
        }
        return ""
    }

    /*
    * 使用正则表达式检查是否包含特殊字符
    * */
    @Suppress("RegExpUnexpectedAnchor")
    fun containsSpecialCharacter(input: String): Boolean {
        // Only the ASCII punctuation listed in the class counts. For example, '-', '=', '~', '|',
        // spaces and non-ASCII symbols all return false.
        val specialCharacterRegex = Regex("[!@#\$%^&*()_+{}\\[\\]:\";'<>?,./\\\\`]")
        return specialCharacterRegex.containsMatchIn(input)
    }

    /*
    * 返回消息称呼
    * */
    fun getMessageBotName(botList: List<GroupBotBean>, id: String) =
        botList.find { it.id == id }?.name ?: ""

    /**
     * Only the form is checked, not the magnitude. "-12" passes, while "+5", "1.0" and " 7" fail.
     * A digit string longer than Int's range still returns true.
     */
    fun isInt(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        // 正则表达式：可选的负号后跟至少一个数字
        return value.matches("""^-?\d+$""".toRegex())
    }

    /* 获取群内提示文案 */
    fun getWelcomeContent(
        context: Context, botList: MutableList<GroupBotBean>
    ): String {
        // The list must not be empty, because the else branch calls last(), which throws on an
        // empty list.
        return when {
            botList.size == 1 -> context.getString(
                R.string.txt_invited_one_to_group,
                botList[0].name
            )
            else -> {
                // All names except the last are joined with commas and the last one is passed
                // separately. For example, A, B, C becomes "A, B" and "C".
                val listStr = botList.map { it.name }
                val ofString = listStr.dropLast(1).joinToString(", ")
                val andString = listStr.last()
                context.getString(R.string.txt_invited_multiple_to_group, ofString, andString)
            }
        }
    }

    /**
     * @param name 礼物名称
     * 未购买礼物 文案
     **/
    fun getGiftNoBuy(context: Context, name: String): String {
        // All four variants are formatted on every call, then one is picked at random, so repeated
        // calls can differ.
        val list = listOf(
            context.getString(R.string.txt_gift_no_buy_1, name),
            context.getString(R.string.txt_gift_no_buy_2, name),
            context.getString(R.string.txt_gift_no_buy_3, name),
            context.getString(R.string.txt_gift_no_buy_4, name)
        )
        return list.random()
    }

    /**
     * Turns a chat entry code into its analytics source name. Unlisted codes become "other".
     */
    fun getChatFrom(from: Int): String {
        return when (from) {
            1 -> "home"
            2 -> "search_result"
            3 -> "push"
            4 -> "skin"
            5 -> "mybot"
            6 -> "myskin_skins"
            7 -> "myskin_pics"
            8 -> "chatlist"
            9 -> "deeplink"
            10 -> "mylike"
            11 -> "myvideo"
            12 -> "story"
            13 -> "card"
            14 -> "christmas_sale"

            else -> "other"
        }
    }

    fun getAvatarStyle(string: String): Int {
        // Locale.ROOT keeps lowercasing independent of the device language. Unknown styles get 1,
        // the same as "anime".
        return when (string.lowercase(Locale.ROOT)) {
            "anime" -> 1
            "real" -> 2
            "cartoon" -> 3
            "fantasy" -> 4
            else -> 1
        }
    }

    /**
     * 获取 God 来源对应的 source 字符串
     * @param from God 来源代码
     * @return 对应的 source 字符串
     */
    fun getGodFrom(from: Int): String {
        // Codes 4 and 11 both report "reward". Codes missing from the table report "other".
        return when (from) {
            1 -> "mine_top_up"
            2 -> "bot_photo"
            3 -> "task_floating"
            4 -> "reward"
            5 -> "wallpaper"
            6 -> "mask"
            9 -> "reward_fixed"
            10 -> "bot_create_avatar_redraw"
            11 -> "reward"
            13 -> "dialogueGift"
            15 -> "chat_model"
            16 -> "banner"
            25 -> "chat_unlockallpop"
            28 -> "chat_video"
            32 -> "bot_greeting"
            33 -> "photo_unlock"
            35 -> "bot_home_video"
            37 -> "gacha"
            38 -> "bot_active_photo"
            39 -> "chat_story"
            40 -> "plotpix"
            42 -> "skin_pull"
            48 -> "liveshow"
            60 -> "chat_video_gen"
            else -> "other"
        }
    }

    /**
     * 获取 Pro 来源的描述
     * @param from Pro 来源代码
     * @return 对应的描述
     */
    fun getProFrom(from: Int): String {
        // An entry found by fromRouteCode takes precedence. The table below is consulted only when
        // that lookup returns null.
        ProfileSubscriptionEntry.fromRouteCode(from)?.let { entry ->
            return entry.analyticsSource
        }

        return when (from) {
            1 -> "mine_pro"
            2 -> "bot_photo"
            3 -> "gems_pro_banner"
            4 -> "setmemory"
            5 -> "setlength"
            6 -> "mask_create"
            8 -> "chat_aigen"
            9 -> "chat_msg_edit"
            10 -> "bot_create_avatar_redraw"
            12 -> "mine_create"
            13 -> "gift"
            14 -> "chat_msg_tips"
            15 -> "chat_model"
            16 -> "mine_banner"
            17 -> "chat_banner"
            18 -> "reward_banner"
            19 -> "chat_pro"
            20 -> "home_pro"
            21 -> "home_top"
            22 -> "open_pro"
            23 -> "open_memory"
            24 -> "pin_memory"
            25 -> "photo_all_unlock"
            26 -> "gallery_unlock_all"
            27 -> "recall_pop"
            28 -> "bot_video"
            29 -> "chat_memory_tips"
            30 -> "chat_model_tips"
            31 -> "chat_photo_tips"
            32 -> "bot_greeting"
            33 -> "photo_unlock"
            34 -> "chat_msg_thaw"
            35 -> "bot_home_video"
            36 -> "memory_history"
            37 -> "gacha"
            38 -> "bot_active_photo"
            39 -> "chat_story"
            40 -> "plotpix"
            41 -> "advance_freeze"
            42 -> "skin_pull"
            43 -> "group_chat"
            44 -> "group_limited"
            45 -> "chat_hot_model_tips"
            46 -> "chat_rpg_model_tips"
            47 -> "chat_pro_tips"
            48 -> "liveshow"
            49 -> "expired_recall_pop"
            50 -> "expired_recall_banner"
            51 -> "new_24_sale"
            52 -> "vip_upgrade"
            53 -> "vip_renew"
            54 -> "Backgroundsetting"
            57 -> "remove_ad_banner_chattop"
            58 -> "chat_limit_popup"
            59 -> "ad_free_popup"
            60 -> "chat_video_gen"
            else -> "other"
        }
    }


    fun getVipTypeName(context: Context, type: Int): String {
        // Types 1 and 5, like any other unlisted type, fall back to the generic txt_vip label.
        return when (type) {
            2 -> context.getString(R.string.txt_weekly)
            3 -> context.getString(R.string.txt_monthly)
            4 -> context.getString(R.string.txt_quarterly)
            6 -> context.getString(R.string.txt_annual)
            7 -> context.getString(R.string.txt_lifetime)
            else -> context.getString(R.string.txt_vip)
        }
    }

    fun getSystemLanguage(): String {
        return try {
            val locale = Locale.getDefault()
            val language = locale.language ?: ""
            val region = locale.country ?: ""

            // Produces "en-US" when a country is set and just "en" when it is not.
            if (region.isNotEmpty()) {
                "$language-$region"
            } else {
                language
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while reading the default locale is printed and replaced by the
            // server-matched language from LocaleHelper.
            LocaleHelper.matchServerLanguage()
        }

    }

    /**
     * The extension below compiles to the same JVM signature as this function, so one of the two
     * needs a distinct JVM name. Java callers see this one as isValidNumber.
     */
    @JvmName("isValidNumber")
    fun isValidInt(value: Int?): Boolean = value.isValidInt()

    /**
     * Null and zero are invalid, while negative numbers count as valid.
     */
    fun Int?.isValidInt(): Boolean {
        val returnValue = when {
            this == null -> false
            this == 0 -> false
            else -> true
        }
        return returnValue
    }

    /**
     * Renamed on the JVM for the same signature clash as isValidInt.
     */
    @JvmName("isValidText")
    fun isValidString(value: String?): Boolean = value.isValidString()

    /**
     * Null, blank text and the exact word "null" are rejected. " null " is neither blank nor equal
     * to "null", so it passes.
     */
    fun String?.isValidString(): Boolean {
        return when {
            this == null -> false
            this.isBlank() -> false
            this == "null" -> false
            else -> true
        }
    }

    fun checkLastMention(botList: MutableList<GroupBotBean>, inputString: String): String {
        // Only the text after the last '@' is examined, so earlier mentions are ignored.
        val lastAtIndex = inputString.lastIndexOf('@')

        if (lastAtIndex == -1) {
            return ""
        }

        val substring = inputString.substring(lastAtIndex + 1)

        // Returns the id of the first bot, in list order, whose name is a prefix of that text. For
        // example, "hi @Amy there" matches Amy. If "Al" comes before "Alice", "@Alice" matches Al.
        // A bot with an empty name matches anything, and a matched bot with a null id gives "".
        botList.forEach { item ->
            item.name?.let {
                if (substring.startsWith(it)) {
                    return item.id ?: ""
                }
            }
        }
        return ""
    }

    /**
     * 微元转元
     */
    @SuppressLint("DefaultLocale")
    fun convertMicroToYuan(microAmount: Long): String {
        // 1元 = 1,000,000微元
        val yuan = microAmount.toDouble() / 1_000_000
        // 格式化，保留两位小数
        return String.format("%.2f", yuan)
    }

    // 以下方法将价格折算为 7 天的价格（FromDay 为每天），减 0.005 使保留两位小数时不向上进位
    @SuppressLint("DefaultLocale")
    fun convertMicroToYuanFromMonth(microAmount: Long): String {
        // 1元 = 1,000,000微元
        val yuan = microAmount.toDouble() / 1_000_000 / 30 * 7 - 0.005
        // For example, 29_990_000 gives 29.99 / 30 × 7 = 6.9977. After subtracting 0.005 that
        // becomes 6.9927, which prints as "6.99" instead of "7.00". A zero amount becomes -0.005
        // before formatting.
        return String.format("%.2f", yuan)
    }

    @SuppressLint("DefaultLocale")
    fun convertMicroToYuanFromHalfYear(microAmount: Long): String {
        // 1元 = 1,000,000微元
        val yuan = microAmount.toDouble() / 1_000_000 / 365 / 2 * 7 - 0.005
        // The price is spread over 730 days and then multiplied by 7. For example, 100_000_000
        // gives 0.9589, then 0.9539, which prints as "0.95".
        return String.format("%.2f", yuan)
    }

    @SuppressLint("DefaultLocale")
    fun convertMicroToYuanFromYear(microAmount: Long): String {
        // 1元 = 1,000,000微元
        val yuan = microAmount.toDouble() / 1_000_000 / 365 * 7 - 0.005
        // For example, 100_000_000 gives 100 / 365 × 7 = 1.9178, then 1.9128, which prints as
        // "1.91".
        return String.format("%.2f", yuan)
    }

    @SuppressLint("DefaultLocale")
    fun convertMicroToYuanFromQuarterly(microAmount: Long): String {
        // 1元 = 1,000,000微元
        val yuan = microAmount.toDouble() / 1_000_000 / 30 / 3 * 7 - 0.005
        // The price is spread over 90 days. For example, 30_000_000 gives 2.3333, then 2.3283,
        // which prints as "2.33".
        return String.format("%.2f", yuan)
    }

    @SuppressLint("DefaultLocale")
    fun convertMicroToYuanFromWeek(microAmount: Long): String {
        // 1元 = 1,000,000微元
        val yuan = microAmount.toDouble() / 1_000_000 - 0.005
        // The price is not divided at all. For example, 4_999_000 gives 4.994, which prints as
        // "4.99" rather than "5.00".
        return String.format("%.2f", yuan)
    }

    @SuppressLint("DefaultLocale")
    fun convertMicroToYuanFromDay(microAmount: Long): String {
        // 1元 = 1,000,000微元
        val yuan = microAmount.toDouble() / 1_000_000 / 7 - 0.005
        // For example, 9_990_000 gives 9.99 / 7 = 1.4271, then 1.4221, which prints as "1.42".
        return String.format("%.2f", yuan)
    }

    fun getCurrencySymbol(priceCurrencyCode: String?): String {
        return try {
            // A null code throws NullPointerException and an unknown code throws
            // IllegalArgumentException. Both are caught below and turn into "".
            val currency = Currency.getInstance(priceCurrencyCode)
            val allLocales = Locale.getAvailableLocales()
            // Returns the first symbol, in the order of the available locales, that is neither
            // blank nor the ISO code itself, so the result depends on that order.
            for (locale in allLocales) {
                try {
                    val symbol = currency.getSymbol(locale)
                    if (symbol != currency.currencyCode && symbol.isNotBlank()) {
                        return symbol
                    }
                } catch (_: Exception) { /* 忽略该 locale */
                }
            }
            // 如果所有 locale 都无法得到货币代码以外的符号，返回空字符串
            ""
        } catch (_: IllegalArgumentException) {
            ""
        } catch (_: NullPointerException) {
            ""
        }
    }

    @SuppressLint("DefaultLocale")
    fun formatTokenAmount(amount: Long): String {
        return when {
            // Amounts up to 999_999, including negatives, get locale-dependent grouping, such as
            // 123456 printing as "123,456". Larger amounts show millions to one decimal, rounded,
            // so 2_340_000 gives "2.3M".
            amount <= 999999 -> String.format("%,d", amount)
            else -> String.format("%.1fM", amount / 1_000_000.0)
        }
    }

    fun getRandomString(length: Int = 16): String {
        // The pool holds 62 letters and digits. A length of zero or less produces an empty string.
        val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length).map { chars.random() }.joinToString("")
    }

    /**
     * 返回 needBlink 之后的内容，找不到时返回空字符串
     */
    fun getBlink(input: String, needBlink: String): String {
        // Uses the first occurrence. An empty needBlink is found at index 0, so the whole input is
        // returned.
        val beginIndex = input.indexOf(needBlink)

        if (beginIndex != -1) {
            return input.substring(beginIndex + needBlink.length)
        }
        return ""
    }

    /*
    * 提取视频ID
    * */
    fun idEndVideo(id: String): String {
        val suffix = "msg_video"
        // Removes the suffix once, so "123msg_video" gives "123". Ids without the suffix are
        // returned unchanged.
        return if (id.endsWith(suffix)) id.removeSuffix(suffix) else id
    }
}
