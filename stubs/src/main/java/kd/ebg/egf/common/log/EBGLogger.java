// Stands in for the receipt platform's logger.
package kd.ebg.egf.common.log;

public class EBGLogger {
    private static final EBGLogger INSTANCE = new EBGLogger();

    public static EBGLogger getInstance() {
        return INSTANCE;
    }

    public EBGLogger getLogger(Class<?> type) {
        return this;
    }
}
