// Stands in for the receipt platform's receipt detail.
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {
    private String fileName;
    private String fileLink;
}
