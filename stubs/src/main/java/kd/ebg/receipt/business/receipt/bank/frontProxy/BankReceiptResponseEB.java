// Stands in for the receipt platform's bank response.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import lombok.Data;

@Data
public class BankReceiptResponseEB {
    private Object data;
}
