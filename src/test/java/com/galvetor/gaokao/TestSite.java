package com.galvetor.gaokao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.excel.tool.NetWorkUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/** Serves the stub site of stubs/site for one test, on the port of the site's setting. */
public class TestSite extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = SiteServer.start(URI.create(NetWorkUtil.SITE).getPort());
    }

    @Override
    public void after() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, 100 ms of its clock at a time, giving background threads time between runs. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
