/*
 * Tests that leftAddZero pads to a width and passes null through, and that getElementLength counts
 * an element's serialized bytes in whatever charset is set on the shared EBContext.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service.utils;

import static org.junit.jupiter.api.Assertions.*;

import kd.ebg.egf.common.context.EBContext;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class StringHelperTest {
    @Test
    void padsWithZerosOnTheLeft() {
        assertEquals("00042", StringHelper.leftAddZero("42", 5));
        // A string longer than the width comes back unchanged rather than cut.
        assertEquals("123456", StringHelper.leftAddZero("123456", 5));
        assertNull(StringHelper.leftAddZero(null, 5));
    }

    @Test
    void countsElementBytesInContextCharset() {
        Element element = new Element("Memo").setText("回单");
        // Gives the element a parent, so the count is taken from an attached element.
        new Element("Body").addContent(element);
        // The GBK declaration is 36 bytes and <Memo>回单</Memo> 17; in UTF-8 they are 38 and 19.
        EBContext.getContext().setCharsetName("GBK");
        assertEquals("53", StringHelper.getElementLength(element));
        // The shared context is left on UTF-8 for any later test in the same run.
        EBContext.getContext().setCharsetName("UTF-8");
        assertEquals("57", StringHelper.getElementLength(element));
    }
}
