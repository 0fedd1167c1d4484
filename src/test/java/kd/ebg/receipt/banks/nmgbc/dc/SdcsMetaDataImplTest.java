/*
 * Checks the plug-in metadata after baseConfigInit and then metaDataInit: the version id, the GBK
 * charset, three service classes in a fixed order, and six login field keys in order. It also
 * checks that the property config and FileParser report the same version id.
 */
package kd.ebg.receipt.banks.nmgbc.dc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.stream.Collectors;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.nmgbc.dc.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.nmgbc.dc.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.nmgbc.dc.service.FileParser;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;

import org.junit.jupiter.api.Test;

class SdcsMetaDataImplTest {
    @Test
    void registersVersionCharsetServicesAndLoginFields() {
        SdcsMetaDataImpl metaData = new SdcsMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        assertEquals("NMGBC_DC", metaData.getBankVersionID());
        assertEquals("GBK", metaData.getCharSet());
        assertEquals(Arrays.asList(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class), metaData.getBizImplClasses());
        assertEquals(Arrays.asList("signPort", "signProtocol", "cstNo", "userId", "userNo", "constid"),
                metaData.getBankLoginExtraConfig().stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        // Index 1 is signProtocol, and its default value is TCP.
        assertEquals("TCP", metaData.getBankLoginExtraConfig().get(1).getDefaultValue());
        assertEquals(metaData.getBankVersionID(), metaData.getPropertyConfig().getBankVersionID());
        // Ties FileParser to the metadata's version id, the same check ReceiptExample makes before
        // parsing names.
        assertEquals(metaData.getBankVersionID(), new FileParser().getBankVersion());
    }
}
