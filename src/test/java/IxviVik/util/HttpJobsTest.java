/*
 * Starts one JDK HttpServer for the whole class. /service records the last request body and
 * Content-type header, /page answers 200, and /fail answers 500. This lets each test check both a
 * success body and the empty-string result of a failed request.
 */
package IxviVik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * callService and getContentURL against a local HttpServer on 127.0.0.1.
 */
public class HttpJobsTest {

	static HttpServer server;
	static String base;
	static String lastBody;
	static String lastType;

	@BeforeAll
	public static void start() throws Exception {
		// Port 0 lets the OS choose a free port, and base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/service", ex -> {
			lastBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			lastType = ex.getRequestHeaders().getFirst("Content-type");
			answer(ex, 200, "{\"ok\":true}");
		});
		server.createContext("/page", ex -> answer(ex, 200, "Xin chào"));
		server.createContext("/fail", ex -> answer(ex, 500, "lỗi"));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	static void answer(HttpExchange ex, int status, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// The length is the UTF-8 byte count, not the character count: "Xin chào" is 8 characters
		// but 9 bytes, so using length() would cut the body short.
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	@AfterAll
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void callServicePostsUtf8JsonAndReturnsBody() {
		String json = "{\"ten\":\"Hà Nội\"}";
		assertEquals("{\"ok\":true}", new IxviVikPostBody().callService(base + "/service", json));
		assertEquals(json, lastBody);
		assertEquals("application/json", lastType);
		assertEquals("", new IxviVikPostBody().callService(base + "/fail", json));
	}

	@Test
	public void getContentURLReturnsPageOrEmpty() {
		assertEquals("Xin chào", IxviVik_2.getContentURL(base + "/page"));
		assertEquals("", IxviVik_2.getContentURL(base + "/fail"));
	}
}
