/*
 * Stand-in for the media server behind http://media.example/gallery/ (the gallery's API and its
 * images), which can't be had here: it serves the files of a folder given to it. The start and
 * the tests reach it through the JVM's http.proxyHost/http.proxyPort setting.
 */
package example.media;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class MediaServer {

    /** Serves folder on 127.0.0.1 at a free port: GET /gallery/api/get_all.php and /gallery/images/NAME. */
    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gallery/api/get_all.php", exchange -> {
            JSONArray images = new JSONArray();
            String[] names = folder.list();
            Arrays.sort(names);
            try {
                for (String name : names) {
                    images.put(new JSONObject().put("image", name));
                }
                send(exchange, 200, new JSONObject().put("responce", images).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.createContext("/gallery/images/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/gallery/images/".length()));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
