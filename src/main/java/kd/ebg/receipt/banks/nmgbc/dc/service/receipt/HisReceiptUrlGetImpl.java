package kd.ebg.receipt.banks.nmgbc.dc.service.receipt;

import kd.bos.util.StringUtils;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

/**
 * Gets the download address of one listed receipt: the data is the Base64 text the bank sends, or
 * null when the bank has none.
 */
public class HisReceiptUrlGetImpl {

    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        String fileUrl = HisReceiptListQryImpl.send("HisReceiptUrlGet", request).getChildText("FileUrl");
        BankReceiptResponseEB response = new BankReceiptResponseEB();
        response.setData(StringUtils.isBlank(fileUrl) ? null : fileUrl);
        return response;
    }
}
