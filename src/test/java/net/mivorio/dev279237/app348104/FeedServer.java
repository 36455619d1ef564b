/*
 * Base class for tests that need a feed over HTTP. Before each test it starts a JDK HttpServer on
 * a free loopback port. The server answers a request path from the files map with 200 and the
 * bytes, or 404 with no body, and it is stopped after the test. runService starts RssService for
 * an intent, and await polls a condition while advancing the main looper.
 */
package net.mivorio.dev279237.app348104;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Serves the files map on loopback for the feed and photo tests. */
public abstract class FeedServer {
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	HttpServer server;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system choose a free port, and address reads the chosen port back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// A length of -1 means no body is sent, which the 404 case needs.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	String address(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	static void runService(Intent intent) {
		Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
	}

	/** Lets the service, Volley and the looper's clock run until done, for at most a few seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
	}
}
