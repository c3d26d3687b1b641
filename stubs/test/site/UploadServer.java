// Stand-in for the site's upload endpoint, for tests only: HTTPS on 127.0.0.1:443 (the build's
// hosts file and key make it www.site.example). It takes a POST of /uploadAvatar.php, keeps the
// form's user_id and file, and answers with one JSON object.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class UploadServer {
    public String userId;
    public byte[] file;
    private final HttpsServer server;

    public UploadServer() throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/uploadAvatar.php", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        userId = null;
        file = null;
        // ISO-8859-1 keeps each byte as one char, so the file comes back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1");
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
            int start = part.indexOf("\r\n\r\n");
            String head = start < 0 ? "" : part.substring(0, start);
            String value = start < 0 ? "" : part.substring(start + 4, part.length() - 2);
            if (head.contains("name=\"user_id\"")) {
                userId = value;
            } else if (head.contains("name=\"profile_img\"")) {
                file = value.getBytes("ISO-8859-1");
            }
        }
        byte[] answer = ("{\"user_id\":\"" + userId + "\",\"bytes\":" + (file == null ? 0 : file.length) + "}\n").getBytes();
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
