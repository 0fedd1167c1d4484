/*
 * Obtains a signature for a message from a signing connection. sign reads the charset from the
 * current context, and doSign sends the data with a byte-length header and a signing content type.
 * getSignData then pulls the text between the signed_data tags out of the reply. Any failure along
 * this path is rethrown as a service exception.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service.utils;

import com.google.common.base.Preconditions;

import java.io.UnsupportedEncodingException;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.util.StringUtils;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.IConnection;
import kd.ebg.egf.common.log.EBGLogger;

public class SignHelper {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(SignHelper.class);

    public static String sign(String data) {
        EBContext context = EBContext.getContext();
        String charset = context.getCharsetName();
        String signData = doSign(data, charset);
        return getSignData(signData);
    }

    private static String doSign(String data, String charset) {

        ConnectionFactory connFactory = ConnectionFactory.getInstanceAutoInit();

        int dataLen = 0;

        try {
            // The length is counted in bytes of the context charset, not in characters. For
            // example, two Chinese characters that take 3 bytes each in UTF-8 give a length of 6.
            dataLen = data.getBytes(charset).length;
        } catch (UnsupportedEncodingException e) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("获取签名报文字节长度异常。", "SignHelper_0", "ebg-receipt-banks-nmgbc-dc", new Object[0]), e);
        }
        // Both headers are set on the factory before the sign connection is created from it.
        connFactory.setHttpHeader("Content-Length", Integer.toString(dataLen));
        connFactory.setHttpHeader("Content-Type", "INFOSEC_SIGN/1.0");

        IConnection conn = connFactory.createSignConnection();
        try {
            return ConnectionUtil.sendAndGetReceive(conn, data);
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("从前置机获取签名失败。", "SignHelper_1", "ebg-receipt-banks-nmgbc-dc", new Object[0]), e);
        }
    }

    private static String getSignData(String signData) {
        try {
            Preconditions.checkArgument(!StringUtils.isBlank(signData), ResManager.loadKDString("签名失败，签名内容为空。", "SignHelper_2", "ebg-receipt-banks-nmgbc-dc", new Object[0])); // 签名返回错误
            // indexOf finds the first occurrence of each tag. For the reply
            // "<signed_data>abc</signed_data>", the substring yields "abc".
            final int dataIdx = signData.indexOf("<signed_data>");
            final int endDataIdx = signData.indexOf("</signed_data>");
            Preconditions.checkArgument((dataIdx >= 0) && (endDataIdx >= 0), ResManager.loadKDString("签名失败，签名返回报文<signed_data>节点不存在或不完整。", "SignHelper_3", "ebg-receipt-banks-nmgbc-dc", new Object[0])); // 签名返回报文<signed_data>节点不存在或不完整
            // If the end tag comes before the start tag, substring throws, and the catch below
            // converts that into a service exception.
            String data = signData.substring(dataIdx + "<signed_data>".length(), endDataIdx);
            Preconditions.checkArgument(!StringUtils.isBlank(data), ResManager.loadKDString("签名失败，<signed_data>节点内容为空。", "SignHelper_4", "ebg-receipt-banks-nmgbc-dc", new Object[0]));// 签名返回报文<signed_data>节点内容为空
            return data;
        }catch (Exception e){
            throw EBExceiptionUtil.serviceException(e.getMessage(),e);
        }
    }


}
