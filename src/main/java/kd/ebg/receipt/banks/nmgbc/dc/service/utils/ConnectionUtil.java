/*
 * Sends a message over a front-end connection in the context charset and reads the whole reply in
 * it. The connection is closed whatever happens.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service.utils;

import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.io.OutputStream;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.communication.IConnection;

public class ConnectionUtil {

    public static String sendAndGetReceive(IConnection conn, String data) throws Exception {
        String charset = EBContext.getContext().getCharsetName();
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data.getBytes(charset));
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(ByteStreams.toByteArray(in), charset);
            }
        } finally {
            conn.close();
        }
    }
}
