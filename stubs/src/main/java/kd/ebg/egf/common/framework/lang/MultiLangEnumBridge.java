// Stands in for the receipt platform's multi-language text.
package kd.ebg.egf.common.framework.lang;

import lombok.Data;

@Data
public class MultiLangEnumBridge {
    private final String text;
    private final String key;
    private final String project;
}
