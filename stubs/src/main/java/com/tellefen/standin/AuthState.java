// Part of the backend stand-in (the app's real servers can't be had): the accounts of
// seed/users.json and the sessions it issues, for the sign-in endpoints of the app's AuthApi.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

final class AuthState {
    /** The cookie that carries a session. */
    static final String COOKIE = "session";

    private JsonArray users;
    /** Session token to user id, for sessions not ended. */
    private final Map<String, String> sessions = new HashMap<>();

    synchronized void reset(JsonArray seedUsers) {
        users = seedUsers;
        sessions.clear();
    }

    /** POST login/email (form email, password, recaptcha): a new session for the account. */
    synchronized String loginWithEmail(JsonObject form) {
        String email = text(form, "email"), password = text(form, "password");
        if (text(form, "recaptcha").isEmpty()) {
            throw new StandInState.ApiError(400, "auth/recaptcha-required", "The reCAPTCHA check is missing");
        }
        JsonObject user = find("email", email);
        if (user == null) {
            throw new StandInState.ApiError(404, "auth/email-not-found", "No account uses this email address");
        }
        if (!hash(text(user, "salt") + password).equals(text(user, "passwordHash"))) {
            throw new StandInState.ApiError(400, "auth/wrong-password", "The password is incorrect");
        }
        if (!user.get("isEmailVerified").getAsBoolean()) {
            throw new StandInState.ApiError(403, "auth/email-not-verified", "Verify your email address to log in");
        }
        return open(user);
    }

    /**
     * POST provider/google ({token, ...}): a new session for the account linked to the Google
     * account the ID token names (its "sub"); an unknown one has to give a phone number first.
     */
    synchronized String loginWithGoogle(JsonObject body) {
        String[] parts = text(body, "token").split("\\.");
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInState.ApiError(400, "auth/invalid-token", "The Google ID token can't be read");
        }
        JsonObject user = find("googleSubject", text(claims, "sub"));
        if (user == null) {
            throw new StandInState.ApiError(400, "auth/phone-required", "Verify a phone number to finish signing up");
        }
        return open(user);
    }

    /** GET profile/me: the session's user as UserProfile reads it. */
    synchronized JsonObject profile(String session) {
        JsonObject user = find("id", userOf(session));
        JsonObject profile = user.deepCopy();
        for (String secret : new String[] {"salt", "passwordHash", "googleSubject"}) profile.remove(secret);
        return profile;
    }

    /** GET session/ping: the session still stands. */
    synchronized void ping(String session) {
        userOf(session);
    }

    /** GET session/logout: ends the session. */
    synchronized void logout(String session) {
        userOf(session);
        sessions.remove(session);
    }

    /** Admin: ends every session, as an expiry on the server would. */
    synchronized void expireAll() {
        sessions.clear();
    }

    private String userOf(String session) {
        String id = session == null ? null : sessions.get(session);
        if (id == null) {
            throw new StandInState.ApiError(401, "auth/session-expired", "Your session has expired. Log in again");
        }
        return id;
    }

    private String open(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, text(user, "id"));
        return token;
    }

    private JsonObject find(String field, String value) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(field) && u.get(field).getAsString().equalsIgnoreCase(value)) return u;
        }
        return null;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
