/*
 * Stand-in for the report server, a separate program that is not part of this tree. It listens on
 * this machine over HTTPS, with a key and a certificate for 127.0.0.1 that keytool makes once per
 * run, and takes what the app sends: the anonymous report upload at
 * /application_service2/report.action (a multipart form with the parts "uuid" and "file", the file
 * zipped as "upload.zip" above 4096 bytes) and the crash report at /report/error_report.action (a
 * url-encoded form). It keeps what it received and answers 200 with an empty body, which the app
 * reads as an empty ResponseMessage. A client trusts it through clientSocketFactory().
 */
package com.zenralix.security.reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class ReportServer {
    private static final char[] STORE_PASSWORD = "report-server".toCharArray();
    private static KeyStore keys;
    private final HttpsServer server;
    private final List<byte[]> reports = new ArrayList<byte[]>();
    private final List<byte[]> requests = new ArrayList<byte[]>();
    private final List<Map<String, String>> crashReports = new ArrayList<Map<String, String>>();

    public ReportServer() throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys(), STORE_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.createContext("/application_service2/report.action", this::takeReport);
        server.createContext("/report/error_report.action", this::takeCrashReport);
        server.start();
    }

    /** The server's key and self-signed certificate, made by the JDK's keytool on first use. */
    private static synchronized KeyStore keys() throws IOException, GeneralSecurityException {
        if (keys == null) {
            File store = File.createTempFile("report-server", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(STORE_PASSWORD),
                    "-alias", "report", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-validity", "2").redirectErrorStream(true).start();
            keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
            try {
                keytool.waitFor();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            KeyStore loaded = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = new FileInputStream(store)) {
                loaded.load(in, STORE_PASSWORD);
            }
            keys = loaded;
        }
        return keys;
    }

    /** Socket factory for a client that trusts this server's certificate and no other. */
    public static SSLSocketFactory clientSocketFactory() throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trust.init(keys());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls.getSocketFactory();
    }

    /** host:port to give the app as its report_server setting. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The report payloads received, unzipped. */
    public synchronized List<byte[]> reports() {
        return new ArrayList<byte[]>(reports);
    }

    /** The "uuid" part of each upload: the encoded request that describes the sender. */
    public synchronized List<byte[]> requests() {
        return new ArrayList<byte[]>(requests);
    }

    public synchronized List<Map<String, String>> crashReports() {
        return new ArrayList<Map<String, String>>(crashReports);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void takeReport(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = readAll(exchange.getRequestBody());
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int dataStart = indexOf(body, headerEnd, headStart);
            if (dataStart < 0) {
                break;
            }
            String head = new String(body, headStart, dataStart - headStart, StandardCharsets.ISO_8859_1);
            dataStart += headerEnd.length;
            int next = indexOf(body, boundary, dataStart);
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, next - 2);
            synchronized (this) {
                if (head.contains("name=\"uuid\"")) {
                    requests.add(data);
                } else if (head.contains("name=\"file\"")) {
                    if (head.contains("filename=\"upload.zip\"")) {
                        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
                        zip.getNextEntry();
                        data = readAll(zip);
                    }
                    reports.add(data);
                }
            }
            at = next;
            if (next + boundary.length + 2 <= body.length && body[next + boundary.length] == '-') {
                break;
            }
        }
        answer(exchange);
    }

    private void takeCrashReport(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        synchronized (this) {
            crashReports.add(form);
        }
        answer(exchange);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }
}
