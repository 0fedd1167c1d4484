// Stands in for the receipt platform's string utilities.
package kd.bos.util;

public class StringUtils {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
