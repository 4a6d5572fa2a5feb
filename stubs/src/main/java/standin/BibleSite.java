// Stand-in for the Bible website that BibleManager reads: serves /<book>/<chapter>-<verse>.htm on localhost from passages.tsv.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import com.sun.net.httpserver.HttpServer;

public class BibleSite {
    public static void main(String[] args) throws IOException {
        // Lines of book/chapter-verse, version name and text, tab-separated; Young's Literal Translation last.
        String[] rows = new String(BibleSite.class.getResourceAsStream("/passages.tsv").readAllBytes(), StandardCharsets.UTF_8).split("\n");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            // A paragraph marker between translations, the page's closing div after the last.
            StringJoiner page = new StringJoiner("<span class=\"p\">", "<div>", "</div>").setEmptyValue("");
            String path = exchange.getRequestURI().getPath();
            for (String row : rows) {
                String[] cells = row.split("\t");
                if (path.equals("/" + cells[0] + ".htm"))
                    page.add("<span><a href=\"#\">" + cells[1] + "</a></span><br />" + cells[2]);
            }
            byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
            // 404 with no body for a passage it does not hold.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
