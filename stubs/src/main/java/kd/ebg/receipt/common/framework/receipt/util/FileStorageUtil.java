// Stands in for the receipt platform's file storage.
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String yyyyMMdd) {
        return Paths.get(System.getProperty("receipt.bakRoot", "bak"), bankVersionId, accNo, yyyyMMdd).toString();
    }
}
