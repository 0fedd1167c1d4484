/*
 * Registers the NMGBC_DC receipt channel: its exchange settings, display names, the three receipt
 * services, the property config and the extra login fields. Among the listed services,
 * BankReceiptFetchListImpl matches tasks in processing status and BankReceiptDownloadImpl matches
 * tasks in downloading status. No login key names and no sequence ID creators are registered.
 */
package kd.ebg.receipt.banks.nmgbc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.nmgbc.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.nmgbc.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
* Purpose: 内蒙古银行直连MetaData
*/

public class SdcsMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Keys of the extra login fields registered in getBankLoginExtraConfig, kept as public
     * constants so other code can use the same key strings.
     */
    public static final String CST_NO = "cstNo";
    public static final String USER_NO = "userNo";
    public static final String USER_ID = "userId";
    public static final String CONST_ID = "constid";

    @Override
    public void baseConfigInit() {
        // HTTP is only the default, because BankReceiptFetchListImpl sets the running
        // exchangeProtocol to HTTPS or HTTP for each download URL before downloading. GBK is also
        // the charset that class uses to decode download URLs.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {

        //1.MetaData基础信息
        setBankName(ResManager.loadKDString("内蒙古银行","","", new Object[0])); // 银行名称（请填写中文）
        // Must equal the version ID returned by BankBusinessConfig and FileParser, which repeat
        // the literal NMGBC_DC.
        setBankVersionID("NMGBC_DC");
        setBankShortName("NMGBC"); // 银行代码
        setBankVersionName(ResManager.loadKDString("内蒙古银行直联版","","", new Object[0]));// 银行产品（版本名）名称：格式：{银行名称}{版本支持特点}
        setDescription(ResManager.loadKDString("内蒙古银行","","", new Object[0]));

        //2. 登录信息
        List<String> keyNames = Lists.newArrayList();
        // An empty list registers no login key names, so the login fields this class defines are
        // only the extra ones in getBankLoginExtraConfig.
        setKeyNames(keyNames);

    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        List<Class<? extends IBankService>> bankServices = Lists.newArrayList();
        // Tasks are split between the two nmgbc services by their match methods: the fetch-list
        // service takes processing tasks and the download service takes downloading tasks.
        bankServices.add(FileReceiptImpl.class); // 电子回单文件
        bankServices.add(BankReceiptDownloadImpl.class); // 电子回单下载
        bankServices.add(BankReceiptFetchListImpl.class); // 电子回单列表获取

        return bankServices;
    }

    // 批次交易流水ID生成规则
    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch or detail sequence ID creators are registered, so both this list and the detail
        // one are empty.
        return Lists.newArrayList();
    }

    // 交易流水ID生成规则
    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }


    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Six extra login fields are registered. Only signProtocol has a default value (TCP), and
        // it is the only one passed true as its fourth argument. userNo also carries a
        // description.
        List<BankLoginConfig> extraConfigs = Lists.newArrayList();
        extraConfigs.add(BankLoginConfigUtil.getMlBankLoginConfig("signPort",
                new MultiLangEnumBridge("前置机签名端口号", "SdcsMetaDataImpl_2","ebg-receipt-banks-nmgbc-dc"), 
				"",false, false));
        extraConfigs.add(BankLoginConfigUtil.getMlBankLoginConfig("signProtocol",
                new MultiLangEnumBridge("签名协议", "SdcsMetaDataImpl_3","ebg-receipt-banks-nmgbc-dc"), 
				"TCP",true, false));//默认值TCP
        extraConfigs.add(BankLoginConfigUtil.getMlBankLoginConfig(CST_NO,
                new MultiLangEnumBridge("客户号", "SdcsMetaDataImpl_4","ebg-receipt-banks-nmgbc-dc"), 
				"",false, false));
        extraConfigs.add(BankLoginConfigUtil.getMlBankLoginConfig(USER_ID,
                new MultiLangEnumBridge("客户ID标识", "SdcsMetaDataImpl_5","ebg-receipt-banks-nmgbc-dc"), 
				"",false, false));
        extraConfigs.add(BankLoginConfigUtil.getMlBankLoginConfig(USER_NO,
                new MultiLangEnumBridge("企业操作员号", "SdcsMetaDataImpl_6","ebg-receipt-banks-nmgbc-dc"), 
				"",false, false)
                .setDesc(new MultiLangEnumBridge("网银中合法的企业操作员号", "SdcsMetaDataImpl_7","ebg-receipt-banks-nmgbc-dc")));
        extraConfigs.add(BankLoginConfigUtil.getMlBankLoginConfig(CONST_ID,
                new MultiLangEnumBridge("银行提供的固定编号", "SdcsMetaDataImpl_8","ebg-receipt-banks-nmgbc-dc"), 
				"",false, false)
        );
        return extraConfigs;
    }

    @Override
    public boolean showAchieveWay() {
        return false;
    }
}
