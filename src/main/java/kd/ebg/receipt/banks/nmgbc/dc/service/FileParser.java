/*
 * Reads receipt data back from a file name split on underscores, taking position 0 as the account,
 * 1 as the date and 2 as the receipt number. This is the same order in which
 * BankReceiptFetchListImpl builds its file names.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

public class FileParser extends AbstractFileParser {
    @Override
    public String getAccNo() {
        return getParsedString(0);
    }

    @Override
    public LocalDate getDate() {
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    @Override
    public String getReceiptNo() {
        return getParsedString(2);
    }

    @Override
    public String getFileSplit() {
        return "_";
    }

    @Override
    public String getBankVersion() {
        return "NMGBC_DC";
    }
}
