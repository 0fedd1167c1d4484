// Stands in for the receipt platform's receipt task result.
package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import lombok.Data;

@Data
public class BankReceiptHandleResponseEB {
    private final List<DownloadListDetail> details;

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> details) {
        return new BankReceiptHandleResponseEB(details);
    }
}
