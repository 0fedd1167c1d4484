/*
 * Checks that FileParser splits a saved name of the form account_date_receipt.pdf back into
 * account 6220001, date 2024-01-05 and receipt F001.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class FileParserTest {
    @Test
    void readsAccountDateAndReceiptNoFromSavedName() {
        FileParser parser = new FileParser();
        parser.setFileName("6220001_20240105_F001.pdf");
        assertEquals("6220001", parser.getAccNo());
        assertEquals(LocalDate.of(2024, 1, 5), parser.getDate());
        assertEquals("F001", parser.getReceiptNo());
    }
}
