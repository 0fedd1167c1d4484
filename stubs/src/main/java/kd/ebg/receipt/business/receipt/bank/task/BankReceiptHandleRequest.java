// Stands in for the receipt platform's receipt task.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import lombok.Data;

@Data
public class BankReceiptHandleRequest {
    private Integer taskStatus;
    private long taskId;
    private String accNo;
    private LocalDate transDate;
    private String bankVersionId;
}
