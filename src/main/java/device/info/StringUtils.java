/*
 * Static helpers that join two strings and start a StringBuilder from a prefix.
 */
package device.info;

/**
 * 零参服务，提供string操作
 */
public class StringUtils {

    public static String concat(String a, String b) {

        return a + b;
    }

    public static StringBuilder startBuilder(String str) {

        return new StringBuilder().append(str);
    }

}
