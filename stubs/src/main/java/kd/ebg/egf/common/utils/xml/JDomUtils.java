// Stands in for the receipt platform's XML utilities.
package kd.ebg.egf.common.utils.xml;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static String root2StringNoIndentLineNoSeparator(Element root, String charset) {
        Format format = Format.getRawFormat().setEncoding(charset).setLineSeparator("");
        return new XMLOutputter(format).outputString(new Document(root));
    }
}
