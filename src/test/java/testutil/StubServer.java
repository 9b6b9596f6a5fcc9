package testutil;

import stub.news.NewsServer;

/** Starts the stub news server once per test sandbox and points the JVM's http proxy at it. */
public final class StubServer {

    private static NewsServer server;

    public static synchronized NewsServer start() throws Exception {
        if (server == null) {
            server = new NewsServer("stubs/stub/news/news-data.json").start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }
}
