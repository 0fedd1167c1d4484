// Stands in for the receipt platform's receipt task states.
package kd.ebg.receipt.business.receipt.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum TaskStatus {
    PROCESSING(1), DOWNLOADING(2);

    private final int id;
}
