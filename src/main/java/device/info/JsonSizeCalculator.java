/*
 * Estimates the byte length of a JSONObject's compact UTF-8 serialization without building the
 * string, and uses the estimate to cap a running total. objectSize and valueSize recurse through
 * nested objects and arrays, counting braces, brackets, commas, colons and quotes. The string
 * branch and utf8Length count encoded bytes per char. addIfFits grows totalSize only while the
 * total stays under 1 MiB, and checkParamSize swaps an oversized param string for a fixed message.
 */
package device.info;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 计算JSON对象序列化后的大小，累计大小超出上限时不再添加
 */
public class JsonSizeCalculator {
    //总大小
    public int totalSize;

    public int calculate;

    public final boolean enabled;

    public JsonSizeCalculator() {
        enabled = true;
    }

    /**
     * 单个对象object的大小
     */
    public static int objectSize(final JSONObject object) {
        if (object == null) {
            return 0;
        }

        // 2 counts the braces; each key adds its length plus 3 for two quotes and the colon, and
        // each entry after the first adds 1 for the comma. Example: {"a":1} gives 2 + 1 + 3 + 1 =
        // 7.
        int size = 2;
        final Iterator<String> iterator = object.keys();
        boolean first = true;

        while (iterator.hasNext()) {
            if (!first) {
                size += 1;
            }

            final String key = iterator.next();
            size += utf8Length(key) + 3;

            size += valueSize(object.opt(key));
            first = false;
        }

        return size;
    }

    /**
     * 单个对象值的大小
     */
    public static int valueSize(final Object value) {
        if (value instanceof JSONObject) {
            return objectSize((JSONObject) value);
        } else if (value instanceof JSONArray) {
            // Same scheme as objects: 2 for the brackets plus 1 per separating comma, so [1,"x"]
            // gives 2 + 1 + 1 + 3 = 7.
            int size = 2;

            final JSONArray array = (JSONArray) value;
            boolean first = true;
            for (int i = 0; i < array.length(); ++i) {
                if (!first) {
                    size += 1;
                }
                size += valueSize(array.opt(i));
                first = false;
            }

            return size;
        } else if (value instanceof String) {
            String string = (String) value;
            int stringLimit = 0;

            for (int i = 0; i < string.length(); ++i) {
                final char c = string.charAt(i);
                switch (c) {
                    case '"':
                    case '\\':
                    case '/':
                    case '\b':
                    case '\f':
                    case '\n':
                    case '\r':
                    case '\t':
                        // Characters written with a backslash escape count two bytes.
                        stringLimit += 2;
                        break;
                    default:
                        if (c <= 0x007F) {
                            stringLimit += 1;
                        } else if (c <= 0x07FF) {
                            stringLimit += 2;
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate and the low surrogate after it form one 4-byte
                            // UTF-8 sequence, so the index skips the pair's second half.
                            stringLimit += 4;
                            ++i;
                        } else {
                            stringLimit += 3;
                        }
                        break;
                }
            }

            // Includes the quote chars
            return stringLimit + 2;
        } else {
            // Numbers, booleans and other values are measured by their string form; a Java null
            // counts as the four chars of "null".
            return String.valueOf(value).length();
        }
    }

    /**
     * 手动检查param
     */
    public static String checkParamSize(String param) {
        if (param == null) {
            return param;
        }

        // Limit of 51200 bytes (50 KiB) of UTF-8.
        long size = 51200;
        // 每个字符最多占4字节，先用长度粗略判断，再计算实际UTF-8长度
        if (param.length() * 4L > size && utf8Length(param) > size) {
            return "{\"description\":\"event param too large\"}";
        }

        return param;
    }

    /**
     * Counts 1, 2 or 3 bytes per char by code range and 4 per surrogate pair; null gives 0.
     * Example: "aé" gives 1 + 2 = 3.
     */
    public static int utf8Length(String s) {
        if (s == null) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= 0x007F) {
                count += 1;
            } else if (c <= 0x07FF) {
                count += 2;
            } else if (Character.isHighSurrogate(c)) {
                count += 4;
                ++i;
            } else {
                count += 3;
            }
        }

        return count;
    }

    /**
     * 有参服务，添加性能数据时，判断其大小。
     */
    public boolean addIfFits(@NonNull JSONObject data, boolean perf) {
        // Performance entries add 15 bytes beyond the object's size and others add 1; a 7-byte
        // object adds 22 or 8.
        int extraSize = perf ? 15 : 1;
        int extras = objectSize(data) + extraSize;

        // Under 1048576 bytes the size is recorded and true returned; otherwise totalSize is left
        // unchanged, so a smaller object can still fit later.
        if (extras + this.totalSize < 1024 * 1024L) {
            this.totalSize += extras;
            return true;
        }

        return false;
    }

}
