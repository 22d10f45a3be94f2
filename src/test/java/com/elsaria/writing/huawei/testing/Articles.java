/*
 * Asks the test server for a keyword-written article with a form POST sent under the logged-in
 * user's authorization. It then picks the last article that the server state's articles map
 * yields, and the server's answer must name that article by its quoted id. The class has no
 * instances.
 */
package com.elsaria.writing.huawei.testing;

import com.elsaria.libframe.utils.preference.UserPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import appserver.AppServer;
import appserver.ServerState;

/** An article the logged-in user has written: asked of the server as the app's keyword writing does. */
public final class Articles {

    private Articles() {
    }

    public static ServerState.Article write(AppServer server, String keywords) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/v3/aiWrite/writing-by-keyword").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", UserPrefs.getUserAuthorization());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("sentence=" + URLEncoder.encode(keywords, "UTF-8") + "&belongIds=").getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        // For an error status, HttpURLConnection's getInputStream throws IOException, so a refused
        // request fails the caller here.
        try (InputStream in = c.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ServerState.Article last = null;
        for (ServerState.Article a : server.state().articles.values()) {
            last = a;
        }
        // Fails when the server holds no article, or when the answer doesn't mention the picked
        // article's id.
        if (last == null || !answer.contains("\"" + last.id + "\"")) {
            throw new IllegalStateException("no article written: " + answer);
        }
        return last;
    }
}
