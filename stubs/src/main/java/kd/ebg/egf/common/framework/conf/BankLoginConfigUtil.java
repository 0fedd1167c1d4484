// Stands in for the receipt platform's bank login field factory.
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue,
            boolean required, boolean encrypted) {
        return new BankLoginConfig().setKey(key).setName(name).setDefaultValue(defaultValue);
    }
}
