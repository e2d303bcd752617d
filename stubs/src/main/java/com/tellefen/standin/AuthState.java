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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AuthState {
    /** The cookie that carries a session. */
    static final String COOKIE = "session";

    private JsonArray users;
    /** Session token to user id, for sessions not ended. */
    private final Map<String, String> sessions = new HashMap<>();
    /** The codes mailed to each address, oldest first: what its owner reads in their mailbox. */
    private final Map<String, List<String>> mailbox = new HashMap<>();
    /** Codes not used yet, by the token that the request for them answered. */
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Sign-up forms checked by create/email-validate, by email, until the account is made. */
    private final Map<String, JsonObject> signUps = new HashMap<>();
    /** Tokens whose code was given back right, with the address (email or phone) they proved. */
    private final Map<String, String> verified = new HashMap<>();
    private int nextUser = 2001;
    /** Each user's uploaded picture, by user id. */
    private final Map<String, byte[]> pictures = new HashMap<>();

    /** A mailed code: to which address (an email, or a phone number's inbox), what for, and until when. */
    private record Code(String email, String purpose, String code, long expiresAt) {}

    synchronized void reset(JsonArray seedUsers) {
        users = seedUsers;
        sessions.clear();
        mailbox.clear();
        codes.clear();
        signUps.clear();
        verified.clear();
        pictures.clear();
    }

    /** POST create/email-validate (the sign-up form): checked and kept until the account is made. */
    synchronized void validateSignUp(JsonObject form) {
        String email = text(form, "email");
        if (text(form, "name").isBlank() || !email.contains("@")) {
            throw new StandInState.ApiError(400, "auth/invalid-form", "Enter your name and a valid email address");
        }
        if (find("email", email) != null) {
            throw new StandInState.ApiError(409, "auth/email-already-exists", "An account already uses this email address");
        }
        if (text(form, "password").length() < 6) {
            throw new StandInState.ApiError(400, "auth/weak-password", "Use at least 6 characters for the password");
        }
        signUps.put(email.toLowerCase(), form.deepCopy());
    }

    /**
     * POST action/request-phone-verification ({phone, email, emailToken, googleToken}): sends a
     * code to the phone's inbox and answers its token.
     */
    synchronized String requestPhoneCode(JsonObject body) {
        String phone = text(body, "phone");
        if (!phone.matches("\\+[0-9]{8,15}")) {
            throw new StandInState.ApiError(400, "auth/invalid-phone", "Enter a valid phone number");
        }
        if (find("phone", phone) != null) {
            throw new StandInState.ApiError(409, "auth/phone-already-exists", "An account already uses this phone number");
        }
        return send(phone, "phone");
    }

    /** POST action/verify-phone ({token, phone, otp}). */
    synchronized void verifyPhone(JsonObject body) {
        use(body, "phone");
    }

    /** GET phone/supports and phone/default (the first). */
    JsonArray phoneCountries() {
        return StandInState.seed("phone-countries.json").getAsJsonArray();
    }

    /**
     * POST create/email (EmailCreateRequest): the account of a checked sign-up form whose email
     * and phone were both verified; a new session for it.
     */
    synchronized String createWithEmail(JsonObject body) {
        String email = text(body, "email").toLowerCase();
        JsonObject form = signUps.get(email);
        if (form == null || !email.equals(verified.get(text(body, "token")))) {
            throw new StandInState.ApiError(400, "auth/email-not-verified", "Verify your email address first");
        }
        String phone = verifiedPhone(body);
        JsonObject user = new JsonObject();
        user.addProperty("id", "u-" + nextUser++);
        user.addProperty("name", text(body, "fullName"));
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("gender", text(body, "gender"));
        user.addProperty("dateOfBirth", text(body, "birthDate"));
        byte[] seed = new byte[3];
        random.nextBytes(seed);
        String salt = HexFormat.of().formatHex(seed);
        user.addProperty("salt", salt);
        user.addProperty("passwordHash", hash(salt + text(form, "password")));
        user.addProperty("isEmailVerified", true);
        user.addProperty("isPhoneVerified", true);
        JsonArray providers = new JsonArray();
        providers.add("provider/email");
        user.add("providers", providers);
        users.add(user);
        signUps.remove(email);
        return open(user);
    }

    /** The phone number that a body's phoneVerificationToken proved. */
    private String verifiedPhone(JsonObject body) {
        String phone = verified.get(text(body, "phoneVerificationToken"));
        if (phone == null || !phone.equals(text(body, "phone"))) {
            throw new StandInState.ApiError(400, "auth/phone-not-verified", "Verify your phone number first");
        }
        return phone;
    }

    /**
     * Form POST action/request-reset-password or action/request-email-verification (email,
     * recaptcha): mails a six-digit code, good for ten minutes, and answers the token that the
     * code is checked under.
     */
    synchronized String requestCode(JsonObject form, String purpose) {
        String email = text(form, "email");
        if (text(form, "recaptcha").isEmpty()) {
            throw new StandInState.ApiError(400, "auth/recaptcha-required", "The reCAPTCHA check is missing");
        }
        boolean signingUp = purpose.equals("email_verification") && signUps.containsKey(email.toLowerCase());
        if (find("email", email) == null && !signingUp) {
            throw new StandInState.ApiError(404, "auth/email-not-found", "No account uses this email address");
        }
        return send(email.toLowerCase(), purpose);
    }

    /** Sends a six-digit code, good for ten minutes, to [address]'s inbox; answers its token. */
    private String send(String address, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String token = UUID.randomUUID().toString();
        codes.put(token, new Code(address, purpose, code, System.currentTimeMillis() + 10 * 60_000));
        mailbox.computeIfAbsent(address, k -> new ArrayList<>()).add(code);
        return token;
    }

    /** POST action/reset-password ({token, email, otp, password}): the account's new password. */
    synchronized void resetPassword(JsonObject body) {
        JsonObject user = find("email", use(body, "reset_password"));
        byte[] seed = new byte[3];
        random.nextBytes(seed);
        String salt = HexFormat.of().formatHex(seed);
        user.addProperty("salt", salt);
        user.addProperty("passwordHash", hash(salt + text(body, "password")));
    }

    /** POST action/verify-email ({token, email, otp}): the address is the owner's. */
    synchronized void verifyEmail(JsonObject body) {
        JsonObject user = find("email", use(body, "email_verification"));
        if (user != null) user.addProperty("isEmailVerified", true);
    }

    /** Admin: the codes mailed to [email], oldest first. */
    synchronized JsonArray mailbox(String email) {
        JsonArray out = new JsonArray();
        mailbox.getOrDefault(email.toLowerCase(), List.of()).forEach(out::add);
        return out;
    }

    /** Checks and spends the code a body names; answers its email. */
    private String use(JsonObject body, String purpose) {
        Code c = codes.get(text(body, "token"));
        String address = text(body, purpose.equals("phone") ? "phone" : "email");
        if (c == null || !c.purpose().equals(purpose) || !c.email().equalsIgnoreCase(address)) {
            throw new StandInState.ApiError(400, "auth/invalid-token", "This request has ended. Ask for a new code");
        }
        if (System.currentTimeMillis() > c.expiresAt()) {
            codes.remove(text(body, "token"));
            throw new StandInState.ApiError(400, "auth/otp-expired", "The code has expired. Ask for a new one");
        }
        if (!c.code().equals(text(body, "otp").trim())) {
            throw new StandInState.ApiError(400, "auth/invalid-otp", "The code is incorrect");
        }
        codes.remove(text(body, "token"));
        verified.put(text(body, "token"), c.email());
        return c.email();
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
        if (user == null && !text(body, "phoneVerificationToken").isEmpty()) {
            // A new Google account with a verified phone number: its account is made now.
            user = new JsonObject();
            user.addProperty("id", "u-" + nextUser++);
            user.addProperty("name", text(claims, "name").isEmpty() ? text(claims, "email") : text(claims, "name"));
            user.addProperty("email", text(claims, "email"));
            user.addProperty("phone", verifiedPhone(body));
            user.addProperty("googleSubject", text(claims, "sub"));
            user.addProperty("isEmailVerified", true);
            user.addProperty("isPhoneVerified", true);
            JsonArray providers = new JsonArray();
            providers.add("provider/google");
            user.add("providers", providers);
            users.add(user);
        }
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

    /**
     * POST profile/update/info (UpdateProfileRequest): the given fields on the session's user; the
     * name parts make its name.
     */
    synchronized void updateInfo(String session, JsonObject body) {
        JsonObject user = find("id", userOf(session));
        StringBuilder name = new StringBuilder();
        for (String part : new String[] {"firstName", "middleName", "lastName"}) {
            if (!text(body, part).isBlank()) name.append(name.length() > 0 ? " " : "").append(text(body, part).trim());
        }
        if (name.length() > 0) user.addProperty("name", name.toString());
        for (String field : new String[] {"gender", "dateOfBirth"}) {
            if (!text(body, field).isBlank()) user.addProperty(field, text(body, field));
        }
    }

    /**
     * POST action/request-change-email ({channelId: the new address, channelType}): mails a code to
     * the new address and one to the user's current email or phone; answers both tokens.
     */
    synchronized JsonObject requestEmailChange(String session, JsonObject body) {
        JsonObject user = find("id", userOf(session));
        String email = text(body, "channelId").toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new StandInState.ApiError(400, "auth/invalid-email", "Enter a valid email address");
        }
        if (find("email", email) != null) {
            throw new StandInState.ApiError(409, "auth/email-already-exists", "An account already uses this email address");
        }
        boolean byPhone = text(body, "channelType").equals("PHONE");
        if (text(user, byPhone ? "phone" : "email").isEmpty()) {
            throw new StandInState.ApiError(400, "auth/channel-missing", "Your account has no " + (byPhone ? "phone number" : "email address"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("oldRequestId", byPhone ? send(text(user, "phone"), "phone") : send(text(user, "email").toLowerCase(), "email_verification"));
        out.addProperty("newRequestId", send(email, "email_verification"));
        return out;
    }

    /**
     * POST profile/update/email ({email, token, old_token, old_verify}): the new address, once its
     * code and the current email's or phone's code were both given back right.
     */
    synchronized void updateEmail(String session, JsonObject body) {
        JsonObject user = find("id", userOf(session));
        String email = text(body, "email");
        String old = text(user, text(body, "old_verify").equals("PHONE") ? "phone" : "email");
        if (!email.equalsIgnoreCase(verified.get(text(body, "token")))
                || !old.equalsIgnoreCase(verified.get(text(body, "old_token")))) {
            throw new StandInState.ApiError(400, "auth/email-not-verified", "Verify both codes first");
        }
        if (find("email", email) != null) {
            throw new StandInState.ApiError(409, "auth/email-already-exists", "An account already uses this email address");
        }
        verified.remove(text(body, "token"));
        verified.remove(text(body, "old_token"));
        user.addProperty("email", email.toLowerCase());
        user.addProperty("isEmailVerified", true);
    }

    /**
     * Multipart POST profile/update/picture (part "picture"): kept as the user's picture, which
     * its avatarUrl then serves from [baseUrl].
     */
    synchronized void updatePicture(String session, byte[] picture, String baseUrl) {
        JsonObject user = find("id", userOf(session));
        if (picture.length == 0) {
            throw new StandInState.ApiError(400, "profile/invalid-picture", "The picture is empty");
        }
        pictures.put(text(user, "id"), picture);
        // A new query per upload, so an image loader that caches by URL fetches the new one.
        user.addProperty("avatarUrl", baseUrl + "profile/picture/" + text(user, "id") + "?v=" + System.nanoTime());
    }

    /** GET profile/picture/{id}: the picture the user uploaded. */
    synchronized byte[] picture(String id) {
        byte[] picture = pictures.get(id);
        if (picture == null) throw new StandInState.ApiError(404, "profile/no-picture", "No picture for this user");
        return picture;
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

    String userOf(String session) {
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
