/*
 * Blocking HTTP helpers that pass every URL through ApiConfig.rewrite. Each returns the HTTP
 * status code, or -1 when no status was obtained. A response body is stored in the caller's
 * ReferenceType only for status 200. Each method catches its own exceptions and reports them
 * through Analytics.reportError. getText, getBytes and postText use HttpURLConnection and
 * disconnect in finally; postEntity uses Apache DefaultHttpClient.
 */
package com.kk.poem.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

import analytics.Analytics;
import com.kk.common.utils.ReferenceType;
import com.kk.poem.net.ApiConfig;

public class HttpUtil{

	/**
	 * Thirty seconds. All four methods use it as the connect timeout, but only getText also uses
	 * it as the read timeout.
	 */
	private static final int TIMEOUT_MS = 30000;

	/**
	 * Close errors are ignored so that cleanup in finally cannot replace the method's result.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * rv must be non-null. Otherwise the assignment throws, the error is reported, and 200 is
	 * still returned with no text delivered.
	 */
	public static int getText(String urlStr, ReferenceType<String> rv) {
		int connectionCode = -1;
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		try { 
			URL url = new URL(ApiConfig.rewrite(urlStr));
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("GET");
			String readerLine;
			connectionCode = connection.getResponseCode();
			if(connectionCode == 200){
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				StringBuffer response = new StringBuffer();
				// readLine drops line terminators, so a body of "a\nb" is returned as "ab".
				while( (readerLine = reader.readLine()) != null ){
					response.append(readerLine);
				}
				rv.value = response.toString();
			}
		} catch(Exception e){
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		} finally {
			closeQuietly(reader);
			if (connection != null) {
				connection.disconnect();
			}
		}
		return connectionCode;
	}

	public static int getBytes(String urlStr, ReferenceType<ByteArrayBuffer> rv) {
		int connectionCode = -1;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(ApiConfig.rewrite(urlStr));
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			// Unlike getText, no read timeout is set here.
			connection.setRequestMethod("GET");
			connectionCode = connection.getResponseCode();
			if (connectionCode == 200) {
				inputStream = connection.getInputStream();
				byte[] buffer = new byte[1024];
				ByteArrayBuffer baf = new ByteArrayBuffer(0);
				int c = 0;
				// The body is collected in 1024-byte chunks. A 1500-byte body arrives as reads of
				// 1024 and 476.
				while ((c = inputStream.read(buffer)) != -1) {
					baf.append(buffer, 0, c);
				}
				// baf's backing array can be larger than its content. Copying into a buffer
				// created with exactly baf.length() capacity keeps the delivered array sized to
				// the body.
				ByteArrayBuffer result = new ByteArrayBuffer(baf.length());
				result.append(baf.buffer(), 0, baf.length());
				rv.value = result;
			}
		} catch (Exception e) {
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		} finally {
			closeQuietly(inputStream);
			if (connection != null) {
				connection.disconnect();
			}
		}
		return connectionCode;
	}

	/**如果需要响应结果，将rv设为非null值*/
	public static int postText(String urlStr, String params, ReferenceType<String> rv) {
		int responseCode = -1;
		HttpURLConnection conn = null;
		DataOutputStream out = null;
		BufferedReader reader = null;
		try { 
			URL url = new URL(ApiConfig.rewrite(urlStr));
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			out = new DataOutputStream(conn.getOutputStream());
			// writeBytes writes only the low byte of each char, so params should be ASCII or
			// already encoded.
			out.writeBytes(params);
			out.flush();
			// The stream is closed before getResponseCode so the request body is finished first.
			// The second close in finally is then harmless.
			out.close();
			responseCode = conn.getResponseCode();
			String readerLine;
			StringBuffer response;
			if (rv != null && responseCode == 200) {
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				response = new StringBuffer();
				while ((readerLine = reader.readLine()) != null){
					response.append(readerLine);
				}
				rv.value = response.toString();
			}
		} catch(Exception e){
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		} finally {
			closeQuietly(out);
			closeQuietly(reader);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return responseCode;
	}

	/**如果需要响应结果，将rv设为非null值*/
	public static int postEntity(String urlStr, HttpEntity requestEntity, ReferenceType<String> rv) {
		int responseCode = -1;
		try { 
			HttpPost postRequest = new HttpPost(ApiConfig.rewrite(urlStr));
			postRequest.setEntity(requestEntity);
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
			// A new client is built for every call and is not reused.
			HttpClient client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(postRequest);
			responseCode = response.getStatusLine().getStatusCode();
			if(responseCode == 200){
				// The body is read and decoded as UTF-8 on 200 even when rv is null, then dropped.
				String responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
				if (rv != null) {
					rv.value = responseStr;
				}
			}
		} catch(Exception e){
			final StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
		return responseCode;
	}

}
