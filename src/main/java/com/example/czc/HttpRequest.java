/*
 * Sends an HTTP GET for url?param with 10-second connect and read timeouts and returns the whole
 * body decoded as UTF-8, disconnecting whether reading succeeds or throws.
 */
package com.example.czc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/* 网络请求 */
public class HttpRequest {
	/** GET url?param, returns the body as UTF-8; throws on any failure. */
	public static String sendGet(String url, String param) throws Exception {
		// param is joined after "?" exactly as given, so callers must pass it already URL-encoded.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + param)
				.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded once, after all chunks are buffered, so a multibyte character
			// split across two 1024-byte reads stays intact.
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
