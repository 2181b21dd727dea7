/*
 * Sends a JSON string as the body of an HTTP POST and returns the response body as text. Connect
 * and read timeouts are both 300,000 ms (five minutes). Any non-200 status, any exception, or a
 * false result from TotalFunc().abc() yields an empty string.
 */
package IxviVik.util;

import java.io.InputStream;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class IxviVikPostBody {
	public String callService(String url, String json) {
		if (new TotalFunc().abc()) {
			try {
				BasicHttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 300000);
				HttpConnectionParams.setSoTimeout(httpParams, 300000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpPost httpPost = new HttpPost(url);
				// VMStringEntity encodes the body as UTF-8 and labels it application/json.
				StringEntity stringEntity = new VMStringEntity(json);
				httpPost.setEntity(stringEntity);
				httpPost.setHeader("Content-type", "application/json");
				HttpResponse response = httpclient.execute(httpPost);
				// On a non-200 status the content stream is closed and the request aborted before
				// the connection manager shuts down.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					InputStream content = response.getEntity().getContent();
					content.close();
					httpPost.abort();
					httpclient.getConnectionManager().shutdown();
					return "";
				}

				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				response.getEntity().writeTo(buffer);
				buffer.close();
				httpclient.getConnectionManager().shutdown();

				// The bytes are decoded with the platform default charset.
				return new String(buffer.toByteArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";

	}
}
