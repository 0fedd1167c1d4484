// Stands in for the receipt platform's bank metadata type.
package kd.ebg.receipt.common.framework.bank.meta;

public interface BankMetaDataCollector {
}
