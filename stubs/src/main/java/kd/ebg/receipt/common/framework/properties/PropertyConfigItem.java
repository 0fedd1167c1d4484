// Stands in for the receipt platform's bank property item.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
