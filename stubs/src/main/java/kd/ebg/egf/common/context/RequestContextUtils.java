// Stands in for the receipt platform's request context reader.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getCharset() {
        return EBContext.getContext().getCharsetName();
    }

    public static String getBankParameterValue(String key) {
        return EBContext.getContext().getBankParameters().get(key);
    }
}
