/*
 * send turns a receipt request into a signed XML message for one transaction code, posts it
 * through ConnectionUtil and returns the reply's Body, which process then walks record by record.
 * The charset and four login values come from the request context, so that context must be loaded
 * before either caller runs. Transport failures, parse failures and any RetCode other than 0000
 * all surface as ReceiptException.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service.receipt;

import java.io.StringReader;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.nmgbc.dc.SdcsMetaDataImpl;
import kd.ebg.receipt.banks.nmgbc.dc.service.utils.ConnectionUtil;
import kd.ebg.receipt.banks.nmgbc.dc.service.utils.SignHelper;
import kd.ebg.receipt.banks.nmgbc.dc.service.utils.StringHelper;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/**
 * Lists an account's receipts of a day at the bank, one map per record; send is shared with
 * HisReceiptUrlGetImpl.
 */
public class HisReceiptListQryImpl {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(HisReceiptListQryImpl.class);

    public List<Map<String, Object>> process(BankReceiptRequest request) {
        List<Map<String, Object>> receipts = new ArrayList<>();
        // Expects the reply Body to hold a List element, and each child of that List is one
        // record. For example, a Record holding transferFlowNo F001 gives the map
        // {transferFlowNo=F001}.
        for (Element record : send("HisReceiptListQry", request).getChild("List").getChildren()) {
            Map<String, Object> receipt = new HashMap<>();
            for (Element field : record.getChildren()) {
                // Only each field's own text is kept, and if a field name repeats within a record,
                // the last text wins.
                receipt.put(field.getName(), field.getText());
            }
            receipts.add(receipt);
        }
        return receipts;
    }

    /*
     * 报文：Head为交易码、登录信息、Body签名及其字节长度；Body为账号、日期、requestStr及paramsMap字段。返回应答Body。
     */
    static Element send(String trCode, BankReceiptRequest request) {
        String charset = RequestContextUtils.getCharset();
        Element body = new Element("Body");
        addChild(body, "AccNo", request.getAccNo());
        // The date is sent as yyyyMMdd, so 2024-01-05 becomes 20240105.
        addChild(body, "TransDate", request.getTransDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        addChild(body, "RequestStr", request.getRequestStr());
        if (request.getParamsMap() != null) {
            // Each extra parameter becomes a Body child named by its key, so keys must be legal
            // XML names, and a null value is sent as the text null.
            request.getParamsMap().forEach((key, value) -> addChild(body, key, String.valueOf(value)));
        }
        // addChild returns the parent, so head is the Head element with TrCode already inside it.
        Element head = addChild(new Element("Head"), "TrCode", trCode);
        for (String key : new String[] {SdcsMetaDataImpl.CST_NO, SdcsMetaDataImpl.USER_NO, SdcsMetaDataImpl.USER_ID, SdcsMetaDataImpl.CONST_ID}) {
            addChild(head, key, RequestContextUtils.getBankParameterValue(key));
        }
        // Both the length and the signature cover the Body as it stands here, so no Body field may
        // be added after this point.
        addChild(head, "SignedLength", StringHelper.getElementLength(body));
        // The clone is serialized because a new Document takes its root as a child, and that would
        // stop body from being added to Message below.
        addChild(head, "Signature", SignHelper.sign(JDomUtils.root2StringNoIndentLineNoSeparator(body.clone(), charset)));
        Element response;
        try {
            String xml = JDomUtils.root2StringNoIndentLineNoSeparator(new Element("Message").addContent(head).addContent(body), charset);
            logger.info("内蒙古银行-{}请求：{}", trCode, xml);
            xml = ConnectionUtil.sendAndGetReceive(ConnectionFactory.getInstanceAutoInit().createConnection(), xml);
            logger.info("内蒙古银行-{}应答：{}", trCode, xml);
            response = new SAXBuilder().build(new StringReader(xml)).getRootElement();
        } catch (Exception e) {
            throw new ReceiptException(e);
        }
        Element responseHead = response.getChild("Head");
        // A missing RetCode or any code other than 0000 throws with the code and message joined by
        // a colon, for example E001:账号999不存在.
        if (!"0000".equals(responseHead.getChildText("RetCode"))) {
            throw new ReceiptException(responseHead.getChildText("RetCode") + ":" + responseHead.getChildText("RetMsg"));
        }
        return response.getChild("Body");
    }

    private static Element addChild(Element parent, String name, String text) {
        return parent.addContent(new Element(name).setText(text));
    }
}
