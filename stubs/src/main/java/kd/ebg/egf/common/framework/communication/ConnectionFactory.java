// Stands in for the receipt platform's connection factory.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.context.EBContext;

public class ConnectionFactory {
    private final Map<String, String> headers = new HashMap<>();

    public static ConnectionFactory getInstanceAutoInit() {
        return new ConnectionFactory();
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public IConnection createConnection() {
        return connect("port");
    }

    public IConnection createSignConnection() {
        return connect("signPort");
    }

    private IConnection connect(String portKey) {
        EBContext context = EBContext.getContext();
        String host = context.getBankParameters().get("ip") + ":" + context.getBankParameters().get(portKey);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(context.getExchangeProtocol() + "://" + host).openConnection();
            conn.setDoOutput(true);
            conn.setReadTimeout(context.getTimeOut() * 1000);
            headers.forEach(conn::setRequestProperty);
            return new IConnection() {
                public OutputStream getOutputStream() throws IOException {
                    return conn.getOutputStream();
                }

                public InputStream getInputStream() throws IOException {
                    return conn.getInputStream();
                }

                public void close() {
                    conn.disconnect();
                }
            };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
