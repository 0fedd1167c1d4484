// Stands in for the receipt platform's string utilities.
package kd.ebg.egf.common.utils.string;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
