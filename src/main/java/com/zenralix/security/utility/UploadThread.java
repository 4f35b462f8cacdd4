/*
 * Sends a list of byte-array parts to one URL as a multipart/form-data POST and returns the
 * response body. Callers add parts with addPart and then start the thread. run calls post and
 * hands the result to the UploadCallback, which also receives upload progress for each part and
 * download progress for the response. post routes through a fixed HTTP proxy when DeviceUtil
 * reports a WAP connection, and any failure yields a null response.
 */
package com.zenralix.security.utility;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class UploadThread extends Thread {
    protected Context context;
    protected ArrayList parts;
    protected boolean cancelled;
    protected UploadCallback listener;
    /**
     * Applied to both connect and read; 60 seconds unless a subclass changes it.
     */
    protected int timeoutMillis;
    protected URL url;

    public UploadThread(Context context, URL url, UploadCallback uploadCallback) {
        this.timeoutMillis = 60000;
        this.context = context;
        this.url = url;
        this.parts = new ArrayList();
        this.listener = uploadCallback;
        this.cancelled = false;
    }

    public UploadThread addPart(String name, String fileName, byte[] data) {
        // Returns this so calls can be chained; parts are sent in the order they were added.
        this.parts.add(new FormPart(this, name, fileName, data));
        return this;
    }

    public byte[] post() {
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        try {
            HttpURLConnection httpURLConnection;
            if (DeviceUtil.isProxyNetwork(this.context)) {
                // WAP access points connect through the gateway proxy
                InetSocketAddress inetSocketAddress = new InetSocketAddress("10.0.0.172", 80);
                httpURLConnection = (HttpURLConnection) this.url.openConnection(new Proxy(Proxy.Type.HTTP, inetSocketAddress));
            } else {
                httpURLConnection = (HttpURLConnection) this.url.openConnection();
            }
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // The boundary is the fixed string ******; each part opens with --****** and the body
            // ends with --******--.
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=******");
            httpURLConnection.addRequestProperty("LBE-ClienTime", "" + System.currentTimeMillis());
            httpURLConnection.setConnectTimeout(this.timeoutMillis);
            httpURLConnection.setReadTimeout(this.timeoutMillis);
            try {
                // A failed connect returns null before any part is written.
                httpURLConnection.connect();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            Iterator it = this.parts.iterator();
            while (it.hasNext()) {
                FormPart formPart = (FormPart) it.next();
                dataOutputStream.writeBytes("--******\r\n");
                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + formPart.name + "\"; filename=\"" + formPart.fileName + "\"\r\n");
                dataOutputStream.writeBytes("Content-Type:application/octet-stream;\r\n\r\n");
                // Each part's bytes are copied through a 4096-byte buffer so progress can be
                // reported per chunk.
                InputStream byteArrayInputStream = new ByteArrayInputStream(formPart.data);
                byte[] buffer = new byte[4096];
                int length = formPart.data.length;
                int i = 0;
                while (true) {
                    int read = byteArrayInputStream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    dataOutputStream.write(buffer, 0, read);
                    i += read;
                    if (this.listener != null) {
                        // Progress is the integer percent of this part sent so far. For a
                        // 10000-byte part read in 4096-byte chunks it reports 40, 81 and then 100.
                        this.listener.onFileProgress(formPart.name, (int) ((i * 100L) / length));
                    }
                }
                // The CRLF after the data ends the part before the next boundary.
                dataOutputStream.writeBytes("\r\n");
            }
            dataOutputStream.writeBytes("--******--\r\n");
            dataOutputStream.flush();
            // Obtaining the input stream completes the request and waits for the response.
            inputStream = httpURLConnection.getInputStream();
            // Response progress is scaled by the server's Content-Length header.
            int contentLength = httpURLConnection.getContentLength();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] responseBuffer = new byte[4096];
            int received = 0;
            while (true) {
                int read = inputStream.read(responseBuffer);
                if (read < 0) {
                    break;
                }
                byteArrayOutputStream.write(responseBuffer, 0, read);
                received += read;
                // A server that gives no Content-Length (-1) gets no progress reports.
                if (this.listener != null && contentLength > 0) {
                    this.listener.onProgress((int) ((received * 100L) / contentLength));
                }
            }
            inputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path; errors while closing are ignored.
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void run() {
        byte[] response = post();
        if (this.listener != null) {
            // interrupted() tests this thread's interrupt flag and clears it; response is null
            // when post failed.
            this.listener.onComplete(interrupted() || this.cancelled, response);
        }
    }
}
