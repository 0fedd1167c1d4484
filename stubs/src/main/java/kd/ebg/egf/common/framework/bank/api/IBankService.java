// Stands in for the receipt platform's bank service type.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
}
