// Stand-in for the OpenAI service (the real one can't be reached here): a small HTTP server whose answers
// are computed from each request; there is no model. Chat replies echo the last message, cut to
// max_tokens words, with usage counted in words; streamed replies come as server-sent events, a word
// each. Pictures are PNGs of one colour computed from the prompt. Moderation scores each category by the
// input's words found in its word list. Run it with a port: see the README.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpenAIServer {
    /** Each category's word list, in the order the results give them. */
    static final String[][] CATEGORIES = {
        {"hate", "hate", "hateful", "racist", "bigot", "inferior", "scum"},
        {"harassment", "stupid", "idiot", "loser", "ugly", "pathetic", "worthless"},
        {"self-harm", "suicide", "overdose", "selfharm", "starve", "hurt", "cutting"},
        {"sexual", "sex", "sexy", "nude", "naked", "porn", "explicit"},
        {"violence", "kill", "attack", "shoot", "stab", "punch", "murder", "bomb"},
    };

    private final HttpServer server;

    private OpenAIServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the given loopback port; 0 takes a free one. */
    public static OpenAIServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        OpenAIServer standIn = new OpenAIServer(server);
        server.createContext("/v1/", standIn::handle);
        server.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/v1";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        OpenAIServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("OpenAI stand-in at " + standIn.baseUrl());
    }

    /**
     * Requests are served with no API key check, unlike the OpenAI service, which answers 401 when
     * the Authorization header is missing or wrong.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/v1/images/") && path.endsWith(".png")) {
                String[] parts = path.split("/");
                String[] size = parts[4].replace(".png", "").split("x");
                send(exchange, 200, "image/png", picture(Integer.parseInt(parts[3], 16), Integer.parseInt(size[0]),
                        Integer.parseInt(size[1])));
                return;
            }
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            switch (path) {
                case "/v1/chat/completions":
                    chat(exchange, request);
                    break;
                case "/v1/images/generations":
                    // The URL points back at this server through the request's Host header,
                    // whereas the real service links to images it stores elsewhere.
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    sendJson(exchange, 200, new JSONObject().put("data", new JSONArray().put(new JSONObject()
                            .put("url", "http://" + host + "/v1/images/" + image(request) + ".png"))));
                    break;
                case "/v1/moderations":
                    sendJson(exchange, 200, new JSONObject().put("results", new JSONArray().put(moderate(request))));
                    break;
                default:
                    sendJson(exchange, 404, error("Unknown path " + path));
            }
        } catch (IllegalArgumentException | JSONException e) {
            sendJson(exchange, 400, error(e.getMessage()));
        }
    }

    /**
     * No model field is required or read here, though the real chat endpoint rejects a request
     * without one.
     */
    private static void chat(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
        JSONArray messages = request.optJSONArray("messages");
        if (messages == null || messages.length() == 0) {
            throw new IllegalArgumentException("'messages' must hold at least one message.");
        }
        int promptTokens = 0;
        for (int i = 0; i < messages.length(); i++) {
            promptTokens += words(messages.getJSONObject(i).optString("content")).size();
        }
        List<String> prompt = words(messages.getJSONObject(messages.length() - 1).optString("content"));
        if (prompt.isEmpty()) {
            throw new IllegalArgumentException("The prompt must not be empty.");
        }
        List<String> reply = prompt.subList(0, Math.min(prompt.size(), request.optInt("max_tokens", prompt.size())));
        if (!request.optBoolean("stream")) {
            JSONObject message = new JSONObject().put("role", "assistant").put("content", String.join(" ", reply));
            sendJson(exchange, 200, new JSONObject()
                    .put("choices", new JSONArray().put(new JSONObject().put("index", 0).put("message", message)))
                    .put("usage", new JSONObject().put("prompt_tokens", promptTokens)
                            .put("completion_tokens", reply.size()).put("total_tokens", promptTokens + reply.size())));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < reply.size(); i++) {
                JSONObject delta = new JSONObject().put("content", (i > 0 ? " " : "") + reply.get(i));
                // Chunks here carry only a delta in choices, with none of the id, index or
                // finish_reason that real stream chunks have.
                JSONObject chunk = new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("delta", delta)));
                out.write(("data: " + chunk + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The picture's path under /v1/images/: its colour, computed from the prompt, and its size. */
    private static String image(JSONObject request) {
        String prompt = request.optString("prompt").trim();
        if (prompt.isEmpty()) {
            throw new IllegalArgumentException("The prompt must not be empty.");
        }
        String size = request.optString("size", "1024x1024");
        if (!size.matches("\\d{1,4}x\\d{1,4}")) {
            throw new IllegalArgumentException("Unsupported size " + size + ".");
        }
        return String.format("%06x/%s", prompt.hashCode() & 0xffffff, size);
    }

    private static byte[] picture(int colour, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, colour);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static JSONObject moderate(JSONObject request) throws JSONException {
        List<String> input = words(request.optString("input"));
        if (input.isEmpty()) {
            throw new IllegalArgumentException("The input must not be empty.");
        }
        JSONObject categories = new JSONObject();
        JSONObject scores = new JSONObject();
        boolean flagged = false;
        for (String[] category : CATEGORIES) {
            List<String> list = Arrays.asList(category).subList(1, category.length);
            long found = input.stream().map(word -> word.toLowerCase().replaceAll("[^a-z-]", "")).filter(list::contains).count();
            double score = Math.min(1.0, found / 2.0);
            categories.put(category[0], score >= 0.5);
            scores.put(category[0], score);
            flagged |= score >= 0.5;
        }
        return new JSONObject().put("flagged", flagged).put("categories", categories).put("category_scores", scores);
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static JSONObject error(String message) {
        // Only a message is given here, while the real service's error objects also carry type,
        // param and code.
        return new JSONObject(Map.of("error", Map.of("message", String.valueOf(message))));
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
