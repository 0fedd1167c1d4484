// Stands in for the receipt platform's running params of the request context.
package kd.ebg.receipt.common.framework.context;

import kd.ebg.egf.common.context.EBContext;

public class RequestContextUtils {
    public static void setRunningParam(String key, String value) {
        EBContext.getContext().getRunningParams().put(key, value);
    }
}
