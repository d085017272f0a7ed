/*
 * Builds and sends HTTP requests through a fluent HttpBuilder. The URL, query pairs, headers and
 * body are set first. Then get, post, postStream or getStreamExt call open(), which applies the
 * headers and, for POST, writes the whole body in 8192-byte chunks with progress callbacks.
 * readText decodes the reply as UTF-8 and closes it, while postStream and getStreamExt hand the
 * still-open stream to the caller. The builder keeps its state between calls, so header and query
 * changes add to earlier ones.
 */
package com.lorrotor.androidplugin.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The plug-in's HTTP client over HttpURLConnection. A reply status of 400 or more throws an
 * IOException (from HttpURLConnection.getInputStream).
 */
public class Http {

	/**
	 * Called after each written chunk with the share sent so far, ending at 1.0.
	 */
	public interface UploadProgressListener {
		public void onProgressUpdate(float progress);
	}

	public static class HttpResult {
		public InputStream data;
		/** Reply headers, looked up without regard to case. */
		public Map<String, List<String>> header;
	}

	public static class HttpBuilder {
		private String url;
		/**
		 * Keeps headers in the order they were added; setting the same name again replaces its
		 * value.
		 */
		private Map<String, String> headers = new LinkedHashMap<String, String>();
		private byte[] body;
		private InputStream bodyStream;

		public HttpBuilder() {
		}

		public HttpBuilder(String url) {
			this.url = url;
		}

		public HttpBuilder url(String url) {
			this.url = url;
			return this;
		}

		/** Adds URL-encoded key=value pairs to the URL, after "?" or, when it has a query, "&". */
		public HttpBuilder queryString(String... keyValuePairs) throws UnsupportedEncodingException {
			// For example, a url ending "/p?a=1" with the pair ("b", "x y") becomes
			// "/p?a=1&b=x+y".
			url += (url.indexOf('?') < 0 ? "?" : "&") + encode(keyValuePairs);
			return this;
		}

		public HttpBuilder appendQueryString(String... keyValuePairs) throws UnsupportedEncodingException {
			return queryString(keyValuePairs);
		}

		public HttpBuilder header(String name, String value) {
			headers.put(name, value);
			return this;
		}

		public HttpBuilder body(byte[] body) {
			this.body = body;
			return this;
		}

		public HttpBuilder formBody(String... keyValuePairs) throws UnsupportedEncodingException {
			header("Content-Type", "application/x-www-form-urlencoded");
			// The pairs are encoded the same way as a query string, then sent as UTF-8 bytes.
			return body(encode(keyValuePairs).getBytes("UTF-8"));
		}

		/** The stream is read to its end and closed when the request is sent. */
		public HttpBuilder inputStreamBody(InputStream in) {
			// When both are set, open() sends this stream and not the byte body.
			bodyStream = in;
			return this;
		}

		public String get() throws IOException {
			return readText(open("GET", null));
		}

		public String post() throws IOException {
			return post(null);
		}

		public String post(UploadProgressListener listener) throws IOException {
			return readText(open("POST", listener));
		}

		public InputStream postStream() throws IOException {
			// The connection is not disconnected here; the caller must close the returned stream.
			return open("POST", null).getInputStream();
		}

		/** GET whose reply stream the caller reads and closes. */
		public HttpResult getStreamExt() throws IOException {
			HttpURLConnection connection = open("GET", null);
			HttpResult result = new HttpResult();
			result.data = connection.getInputStream();
			// Header-name case differs between servers, so lookups ignore case.
			result.header = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
			for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
				if (entry.getKey() != null) { // the status line has no name
					result.header.put(entry.getKey(), entry.getValue());
				}
			}
			return result;
		}

		private static String encode(String[] keyValuePairs) throws UnsupportedEncodingException {
			StringBuilder query = new StringBuilder();
			// Steps through the array two at a time; an unpaired trailing key is dropped, and an
			// empty array gives "".
			for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
				query.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValuePairs[i], "UTF-8"))
						.append('=').append(URLEncoder.encode(keyValuePairs[i + 1], "UTF-8"));
			}
			return query.toString();
		}

		/** Connects and, for POST, sends the body, reporting the share sent to the listener. */
		private HttpURLConnection open(String method, UploadProgressListener listener) throws IOException {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				connection.setRequestProperty(entry.getKey(), entry.getValue());
			}
			if (method.equals("POST")) {
				// A POST with no body set sends zero bytes.
				byte[] data = body != null ? body : new byte[0];
				if (bodyStream != null) {
					try {
						// The stream is read fully into memory so the exact length is known for
						// fixed-length mode, and it is closed even if reading fails.
						data = readAll(bodyStream);
					} finally {
						bodyStream.close();
					}
				}
				connection.setDoOutput(true);
				// Sends a Content-Length and streams without buffering the body again, so exactly
				// data.length bytes must be written.
				connection.setFixedLengthStreamingMode(data.length);
				OutputStream out = connection.getOutputStream();
				// For 20000 bytes the chunks are 8192, 8192 and 3616, giving progress 0.4096,
				// 0.8192 and 1.0. An empty body skips the loop, so no callback and no division by
				// zero.
				for (int sent = 0; sent < data.length; ) {
					int n = Math.min(8192, data.length - sent);
					out.write(data, sent, n);
					sent += n;
					if (listener != null) {
						listener.onProgressUpdate(1.0f * sent / data.length);
					}
				}
				// Closing ends the request body; the reply is read later through getInputStream.
				out.close();
			}
			// For GET nothing has been sent yet; the request goes out when the caller first asks
			// for the reply.
			return connection;
		}

		private static String readText(HttpURLConnection connection) throws IOException {
			InputStream in = connection.getInputStream();
			try {
				// Decodes as UTF-8 whatever charset the reply declares.
				return new String(readAll(in), "UTF-8");
			} finally {
				in.close();
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		}
	}
}
