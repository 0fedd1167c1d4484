// Stands in for the receipt platform's file download.
package kd.ebg.receipt.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class DownloadUtils {
    public static void download(String url, String fileName, String dirPath) {
        try (InputStream in = new URL(url).openStream()) {
            Path dir = Files.createDirectories(Paths.get(dirPath));
            Files.copy(in, dir.resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
