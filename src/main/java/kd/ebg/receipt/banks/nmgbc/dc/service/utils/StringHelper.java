/*
 * Gives small string helpers: left zero padding, and the byte size of an XML element serialized in
 * the request charset.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service.utils;

import java.io.UnsupportedEncodingException;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class StringHelper {

    /**
     * Null or empty input is returned as is, and strings already at least length long are
     * unchanged. For example, ("42", 5) gives "00042".
     */
    public static String leftAddZero(String str, int length) {
        if (StringUtils.isEmpty(str)) return str;
        if (str.length() < length) {
            int len = length - str.length();
            // For a shortfall of 3, the format becomes "%03d", and formatting 0 with it gives
            // "000".
            String format = "%0" + len + "d";
            String s = String.format(format, 0);
            return s + str;
        }
        return str;

    }

    public static String getElementLength(Element element) {
        int signedLength;
        try {
            // A clone is serialized, so the caller's element is left as is. The output has no
            // indentation or line separators, and its bytes are counted in the request charset.
            signedLength = JDomUtils.root2StringNoIndentLineNoSeparator(element.clone(), RequestContextUtils.getCharset()).getBytes(RequestContextUtils.getCharset()).length;
        } catch (UnsupportedEncodingException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
        return String.valueOf(signedLength);
    }
}
