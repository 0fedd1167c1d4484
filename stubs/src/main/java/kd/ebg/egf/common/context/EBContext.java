// Stands in for the receipt platform's request context.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import lombok.Data;

@Data
public class EBContext {
    private static final EBContext CONTEXT = new EBContext();
    private String charsetName;
    private String exchangeProtocol;
    private int timeOut;
    private final Map<String, String> bankParameters = new HashMap<>();
    private final Map<String, String> runningParams = new HashMap<>();

    public static EBContext getContext() {
        return CONTEXT;
    }

    public void load(FBEMetaDataTemplate metaData, Properties login) {
        charsetName = metaData.getCharSet();
        exchangeProtocol = metaData.getExchangeProtocol();
        timeOut = metaData.getTimeOut();
        bankParameters.put("ip", login.getProperty("ip"));
        bankParameters.put("port", login.getProperty("port"));
        for (BankLoginConfig config : metaData.getBankLoginExtraConfig()) {
            bankParameters.put(config.getKey(), login.getProperty(config.getKey(), config.getDefaultValue()));
        }
    }
}
