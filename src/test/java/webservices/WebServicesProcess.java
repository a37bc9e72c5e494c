/*
 * Starts WebServicesStandIn in a child JVM on a free local port and waits until that port accepts
 * connections. It then sets the web.services.url system property to the child's address. close
 * clears the property and ends the process, and being AutoCloseable lets this fit a
 * try-with-resources block.
 */
package webservices;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the web services stand-in in its own JVM on a free port of 127.0.0.1, and points the app's
 * web-service address setting at it.
 */
public final class WebServicesProcess implements AutoCloseable {

    private final Process process;
    public final String url;

    private WebServicesProcess(Process process, int port) {
        this.process = process;
        this.url = "http://127.0.0.1:" + port;
    }

    public static WebServicesProcess start() throws IOException, InterruptedException {
        int port;
        // Binding port 0 asks the system for a free port, which is read and released at once, so
        // another program could take it before the child binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Falls back to java.class.path when surefire.test.class.path is not set.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", classPath, WebServicesStandIn.class.getName(), String.valueOf(port))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/web-services.log"))
                .start();
        WebServicesProcess server = new WebServicesProcess(process, port);
        // Polls up to 600 times with 100 ms sleeps, about a minute, and stops early if the child
        // has exited.
        for (int i = 0; i < 600; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                // The property is set only once a connection succeeds.
                System.setProperty("web.services.url", server.url);
                return server;
            } catch (IOException notYet) {
                if (!process.isAlive()) {
                    break;
                }
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IOException("The web services stand-in did not start: see target/web-services.log");
    }

    @Override
    public void close() {
        System.clearProperty("web.services.url");
        process.destroy();
    }
}
