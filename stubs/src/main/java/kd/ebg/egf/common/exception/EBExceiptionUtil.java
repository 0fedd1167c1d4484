// Stands in for the receipt platform's service exceptions.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
    public static RuntimeException serviceException(String message, Throwable cause) {
        return new RuntimeException(message, cause);
    }

    public static RuntimeException serviceException(Throwable cause) {
        return new RuntimeException(cause);
    }
}
