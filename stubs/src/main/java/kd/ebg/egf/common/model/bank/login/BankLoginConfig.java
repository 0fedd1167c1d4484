// Stands in for the receipt platform's bank login field.
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BankLoginConfig {
    private String key;
    private MultiLangEnumBridge name;
    private String defaultValue;
    private MultiLangEnumBridge desc;
}
