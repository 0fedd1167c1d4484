/*
 * Supplies the property configuration for the NMGBC_DC bank version by returning only the
 * inherited additional property items, so this channel defines no properties of its own.
 */
package kd.ebg.receipt.banks.nmgbc.dc;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

/**
* Purpose: 内蒙古银行直连银企直联渠道属性配置
*/
public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        return "NMGBC_DC"; // 请保持跟MetaData中的一致
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return getBankAddtionalPropertyConfigItems(); //集成原有的配置属性
    }

}
