/*
 * Posts a map of string fields as a UTF-8 URL-encoded form to a URL and is meant to run on its own
 * thread. run builds a fresh DefaultHttpClient, sets a fixed default proxy when DeviceUtil reports
 * a proxied network, turns every map entry into a form pair and executes the request. The response
 * is ignored, and any exception, including a cast failure on a non-String value, ends the attempt
 * silently.
 */
package com.zenralix.security.utility;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class ErrorReportTask implements Runnable {
    private Context context;
    private String url;
    private Map params;

    public ErrorReportTask(Context context, String httpUri, Map params) {
        this.context = context;
        this.url = httpUri;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // Route through the carrier gateway proxy on proxied networks
            if (DeviceUtil.isProxyNetwork(this.context)) {
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("10.0.0.172", 80));
            }
            HttpPost httpPost = new HttpPost(this.url);
            List<NameValuePair> pairs = new ArrayList();
            // The form fields follow the key iteration order of the map that was passed in;
            // ErrorReporter passes a HashMap, so the order is not fixed.
            for (String key : (Set<String>) this.params.keySet()) {
                pairs.add(new BasicNameValuePair(key, (String) this.params.get(key)));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            httpClient.execute(httpPost);
        } catch (Exception e) {
        }
    }
}
