/*
 * Runs a host class's main with the typed lines as System.in and returns what it printed. The
 * class is loaded through a new class loader over the test class path, so static state such as
 * registered expansions or HUD elements starts empty on each run.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

/**
 * Starts a stand-in host in a class loader of its own, as a fresh game would, feeds it the typed
 * lines and returns what it printed.
 */
public final class Hosts {

    private Hosts() {}

    public static String run(String host, String lines, String... args) throws Exception {
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) {
            urls[i] = new File(paths[i]).toURI().toURL();
        }
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        InputStream in = System.in;
        // Using the platform loader as parent stops class-path classes from resolving to copies
        // already loaded.
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            System.setIn(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            // The cast passes args as the single String[] argument instead of spreading it as
            // varargs.
            loader.loadClass("standin." + host).getMethod("main", String[].class).invoke(null, (Object) args);
        } finally {
            System.setOut(out);
            System.setIn(in);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
