/*
 * Holds small shared helpers: abc() always answers true, getCharset() fixes UTF-8, and
 * getContentURL() fetches a page with a fresh Apache HttpClient per call and decodes its body with
 * that charset, returning "" on any non-200 status or on any exception.
 */
package IxviVik.util;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Phần dùng chung mà mọi helper gọi qua new TotalFunc().
 */
public class TotalFunc {

	/**
	 * The shared check behind every isAllowed(); the library names no condition for it, so it
	 * passes.
	 */
	public boolean abc() {
		return true;
	}

	/**
	 * get nội dung trang web tại url, decode bằng getCharset(); "" khi request lỗi
	 */
	public String getContentURL(String url) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// Aborting drops the unread response body; the finally block still shuts the
				// client's connection manager down on this path too.
				httpGet.abort();
				return "";
			}
			return EntityUtils.toString(response.getEntity(), getCharset());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return "";
	}

	/**
	 * charset dùng cho enCodeURL/deCodeURL và getContentURL
	 */
	public String getCharset() {
		return "UTF-8";
	}
}
