// Stands in for the bank's front end and its signing machine; receipts lie in <folder>/<accNo>/<yyyyMMdd>/<flowNo>.pdf.
package frontend;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class BankFrontEnd {
    private final KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    private final File folder;
    public final HttpServer bank;
    public final HttpServer signer;

    public BankFrontEnd(File folder, int port, int signPort) throws Exception {
        this.folder = folder;
        bank = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        signer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), signPort), 0);
        bank.createContext("/", this::answer);
        bank.createContext("/file/", ex -> reply(ex, Files.readAllBytes(new File(folder, ex.getRequestURI().getPath().substring(6)).toPath())));
        signer.createContext("/", this::sign);
        bank.start();
        signer.start();
    }

    public static void main(String[] args) throws Exception {
        new BankFrontEnd(new File(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    }

    private void sign(HttpExchange ex) throws IOException {
        String answer = "<result><error>not INFOSEC_SIGN/1.0</error></result>";
        if ("INFOSEC_SIGN/1.0".equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keys.getPrivate());
                signature.update(ByteStreams.toByteArray(ex.getRequestBody()));
                answer = "<result><signed_data>" + Base64.getEncoder().encodeToString(signature.sign()) + "</signed_data></result>";
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        reply(ex, answer.getBytes("GBK"));
    }

    private void answer(HttpExchange ex) throws IOException {
        Element head = new Element("Head");
        Element body = new Element("Body");
        String code = "0000";
        String msg = "交易成功";
        try {
            Element request = new SAXBuilder().build(ex.getRequestBody()).getRootElement();
            Element reqHead = request.getChild("Head");
            Element reqBody = request.getChild("Body");
            String accNo = reqBody.getChildText("AccNo");
            String path = accNo + "/" + reqBody.getChildText("TransDate") + "/";
            byte[] signed = JDomUtils.root2StringNoIndentLineNoSeparator(reqBody.clone(), "GBK").getBytes("GBK");
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(keys.getPublic());
            signature.update(signed);
            if (!String.valueOf(signed.length).equals(reqHead.getChildText("SignedLength"))
                    || !signature.verify(Base64.getDecoder().decode(reqHead.getChildText("Signature")))) {
                code = "E002";
                msg = "签名验证失败";
            } else if (!new File(folder, accNo).isDirectory()) {
                code = "E001";
                msg = "账号" + accNo + "不存在";
            } else if ("HisReceiptUrlGet".equals(reqHead.getChildText("TrCode"))) {
                path += reqBody.getChildText("transferFlowNo") + ".pdf";
                String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/file/" + path;
                body.addContent(new Element("FileUrl").setText(new File(folder, path).length() > 0 ? Base64.getEncoder().encodeToString(url.getBytes("GBK")) : ""));
            } else {
                Element list = new Element("List");
                String[] files = new File(folder, path).list();
                for (String file : files == null ? new String[0] : files) {
                    list.addContent(new Element("Record").addContent(new Element("transferFlowNo").setText(file.replace(".pdf", ""))));
                }
                body.addContent(list);
            }
        } catch (Exception e) {
            code = "E999";
            msg = String.valueOf(e);
        }
        head.addContent(new Element("RetCode").setText(code)).addContent(new Element("RetMsg").setText(msg));
        reply(ex, JDomUtils.root2StringNoIndentLineNoSeparator(new Element("Message").addContent(head).addContent(body), "GBK").getBytes("GBK"));
    }

    private static void reply(HttpExchange ex, byte[] data) throws IOException {
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
        ex.close();
    }
}
