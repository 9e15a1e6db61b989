package com.pritatra.newslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: a local feed server, waiting for results posted to the main thread, and
 * forgetting the process-wide database singletons between tests (each test has a new application).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Drops the article repository and the ORMLite helper kept from an earlier test. */
    public static void resetDatabase() throws Exception {
        Field instance = ArticleRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        OpenHelperManager.setHelper(null);
    }

    /** Runs the main looper until the condition holds (results of worker threads arrive late). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Lays the list out on a tall screen and returns the row view at the adapter position. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the row at the position one row down by its handle, as a finger does, and lets go. */
    public static void dragRowDown(RecyclerView list, int position, int handleId) {
        View row = row(list, position);
        View handle = row.findViewById(handleId);
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            y += row.getHeight() * 0.4f;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** An RSS 2.0 document holding the given items. */
    public static String rss(String... items) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>Channel</title><link>http://example.com</link>" + String.join("", items)
                + "</channel></rss>";
    }

    public static String item(String title, String pubDate) {
        return "<item><title>" + title + "</title><link>http://example.com/" + title.hashCode()
                + "</link><description>About " + title + "</description><pubDate>" + pubDate
                + "</pubDate></item>";
    }

    /** A local HTTP server on a free port of 127.0.0.1 answering each path with a fixed body. */
    public static final class FeedServer implements AutoCloseable {
        private final HttpServer server;

        public FeedServer() throws IOException {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }

        public String serve(String path, String body) {
            server.createContext(path, exchange -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }
}
