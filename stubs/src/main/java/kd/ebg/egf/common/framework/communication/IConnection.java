// Stands in for the receipt platform's front-end connection.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IConnection {
    OutputStream getOutputStream() throws IOException;

    InputStream getInputStream() throws IOException;

    void close();
}
