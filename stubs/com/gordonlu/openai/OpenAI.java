// Replacement for the AI extension (not served by any registry), written from the screens' calls. Each
// call POSTs an OpenAI-style request to the base URL (system property openai.base.url, the real service
// by default) off the main thread, and raises its answer as the component's events on the main thread.
package com.gordonlu.openai;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenAI extends AndroidNonvisibleComponent {
    static final String CHAT_MODEL = "gpt-3.5-turbo";

    public OpenAI(ComponentContainer container) {
        super(container.$form());
    }

    static String baseUrl() {
        return System.getProperty("openai.base.url", "https://api.openai.com/v1");
    }

    public void Chat(String prompt, String user, String apiKey, int maxTokens, double temperature, String role) {
        JSONObject request = chatRequest(prompt, user, maxTokens, temperature, role, false);
        post("Chat", "/chat/completions", apiKey, request, in -> {
            JSONObject answer = new JSONObject(read(in));
            String reply = answer.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
            int tokens = answer.getJSONObject("usage").getInt("total_tokens");
            raise("RespondedToChat", reply, tokens);
        });
    }

    public void Stream(int id, String prompt, String user, String apiKey, int maxTokens, double temperature, String role) {
        JSONObject request = chatRequest(prompt, user, maxTokens, temperature, role, true);
        post("Stream", "/chat/completions", apiKey, request, in -> {
            BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                if (!line.startsWith("data:")) {
                    continue;
                }
                String data = line.substring(5).trim();
                if (data.equals("[DONE]")) {
                    break;
                }
                JSONObject delta = new JSONObject(data).getJSONArray("choices").getJSONObject(0).getJSONObject("delta");
                if (delta.has("content")) {
                    raise("GotStream", id, delta.getString("content"));
                }
            }
            raise("FinishedStream");
        });
    }

    public void GenerateImage(String prompt, String apiKey, String size) {
        JSONObject request = new JSONObject(Map.of("prompt", prompt, "n", 1, "size", size));
        post("GenerateImage", "/images/generations", apiKey, request, in -> raise("GeneratedImage",
                new JSONObject(read(in)).getJSONArray("data").getJSONObject(0).getString("url")));
    }

    public void ModerateText(String text, String apiKey) {
        post("ModerateText", "/moderations", apiKey, new JSONObject(Map.of("input", text)), in -> {
            JSONObject result = new JSONObject(read(in)).getJSONArray("results").getJSONObject(0);
            raise("ModeratedText", result.getBoolean("flagged"), toMap(result.getJSONObject("categories")),
                    toMap(result.getJSONObject("category_scores")));
        });
    }

    private static JSONObject chatRequest(String prompt, String user, int maxTokens, double temperature, String role,
            boolean stream) {
        return new JSONObject(Map.of("model", CHAT_MODEL, "messages", List.of(Map.of("role", role, "content", prompt)),
                "max_tokens", maxTokens, "temperature", temperature, "user", user, "stream", stream));
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }

    private interface AnswerReader {
        void read(InputStream in) throws IOException, JSONException;
    }

    /** Sends the request off the main thread; an answer that is not 2xx, or a failure, raises Error. */
    private void post(String block, String path, String apiKey, JSONObject request, AnswerReader reader) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "Bearer " + apiKey);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() / 100 != 2) {
                    String answer = read(connection.getErrorStream());
                    raise("Error", new JSONObject(answer).getJSONObject("error").getString("message"), block);
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    reader.read(in);
                }
            } catch (IOException | JSONException | RuntimeException e) {
                raise("Error", e.getMessage() == null ? e.toString() : e.getMessage(), block);
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private void raise(String event, Object... args) {
        form.runOnUiThread(() -> EventDispatcher.dispatchEvent(this, event, args));
    }
}
