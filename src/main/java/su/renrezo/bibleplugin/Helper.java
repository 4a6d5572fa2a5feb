package su.renrezo.bibleplugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches web pages for BibleManager.
 */
public class Helper {
    /**
     * Returns the page at the address as UTF-8 text; an address that can't be reached or an HTTP
     * error such as 404 throws IOException.
     */
    static String HTMLString(String Address) throws IOException {
        try (InputStream Stream = new URL(Address).openStream()) {
            return new String(Stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
