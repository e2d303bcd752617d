// Part of the backend stand-in (the app's real servers can't be had): a small HTTP server on
// 127.0.0.1 that serves the endpoints the app's Retrofit interfaces call, in the app's envelope.
package com.tellefen.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The envelope, as the app's code reads it:
 * <ul>
 * <li>{@code code} is a number and 0 alone means success: ReminderApiClient.kt:51-53 and 67-70
 *     ({@code when (response.code()) { 0 -> ... else -> throw response.toException() }}),
 *     SignOutCall.kt:85, EGAuth.2.kt:142, SubscriptionClient.kt:197/238 (there named {@code status}).</li>
 * <li>{@code data} carries a single value (ReminderApiClient.kt:69 {@code getData()},
 *     SubscriptionClient.kt:200); {@code results} carries a list (SubscriptionClient.kt:242,
 *     {@code ApiListResponse}); {@code message} is read from error bodies (GetTestByIdSuspend.kt:37).</li>
 * <li>The string error codes the app compares ("not-subscribed", "auth/session-expired", ...) are
 *     the ServiceException code, {@code ServiceException(code: String, message)}. The tree's envelope
 *     class (src/main/java/api/ApiResponse.kt: {@code code: Int, error: String?, message: String?, data: T?},
 *     {@code toException() = ServiceException(error ?: "service/http", message)}) carries it as the string
 *     {@code error}. So an error envelope is {@code {"code": <non-zero number>, "error": "<string>", "message": m}},
 *     sent with the HTTP status equal to the number (the clients parse error bodies of HttpException).
 *     (EGAuth.2.kt:263-273 reads {@code .error?.code}, an object; the envelope class the tree settled on
 *     is followed here, since Gson would fail on an object where that class has a String.)</li>
 * </ul>
 * The one exception is GET subscription (see {@link #subscription}).
 */
public final class BackendStandIn {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private interface Handler {
        Reply handle(Map<String, String> params, Map<String, String> query, JsonObject body, HttpExchange ex);
    }

    /** An answer: the JSON envelope, or [raw] bytes of [type] (a stored file). */
    private record Reply(int status, JsonObject envelope, byte[] raw, String type) {
        Reply(int status, JsonObject envelope) {
            this(status, envelope, null, null);
        }
    }

    /** A route; app routes match any path ending in the pattern, admin routes only the whole path. */
    private record Route(String method, String[] pattern, boolean anchored, Handler handler) {}

    private final StandInState state = new StandInState();
    private final AuthState auth = new AuthState();
    private final CatalogState catalog = new CatalogState();
    private final TheoryState theory = new TheoryState(catalog);
    private final QuestionBank questions = new QuestionBank(catalog);
    private final PastQuestionState pastQuestions = new PastQuestionState(questions);
    private final ReportState reports = new ReportState(questions);
    private final QuizState quizzes = new QuizState(questions, pastQuestions);
    private final BookmarkState bookmarks = new BookmarkState();
    private final ReminderState reminders = new ReminderState();
    private final MockTestState mockTests = new MockTestState(questions);
    private final GoalState goals = new GoalState();
    private final TaskState tasks = new TaskState();
    private final TrackingState tracking = new TrackingState();
    private final SocketPush sockets = new SocketPush(auth);
    final PaymentState payments = new PaymentState();
    /** Package-private: a test may reach the gift-card orders directly (nothing here pays an order). */
    final GiftCardState giftCards = new GiftCardState(payments);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendStandIn(int port) throws IOException {
        // AppApi (core/services/app/AppApi.kt)
        app("GET", "exam/features", (p, q, b, x) -> ok(
                state.examFeatures(q.get("country"), q.get("examGroup"), q.get("exam"))));
        app("GET", "update/:appId/:version", (p, q, b, x) -> ok(state.update(p.get("appId"), p.get("version"))));
        app("GET", "health/:id", (p, q, b, x) -> ok(state.health(p.get("id"))));
        app("POST", "notice/:spaceId", (p, q, b, x) -> okList(state.notices(p.get("spaceId"), b)));
        // SubscriptionApi (core/services/subscription/SubscriptionApi.kt), the start's check
        app("GET", "subscription", (p, q, b, x) -> subscription(x));
        // SubscriptionApi: the plans and their orders (every order unpaid), Play purchases (never verified)
        app("GET", "products", (p, q, b, x) -> okList(payments.products(q.get("currency"))));
        app("POST", "orders", (p, q, b, x) -> ok(payments.placeOrder(auth.userOf(session(x)), b, baseUrl())));
        app("POST", "google-play-restore", (p, q, b, x) -> ok(PaymentState.playPurchase()));
        app("POST", "google-play-inapp-acknowledge", (p, q, b, x) -> ok(PaymentState.playPurchase()));
        app("GET", "gift-cards", (p, q, b, x) -> okList(giftCards.cards(auth.userOf(session(x)))));
        app("POST", "orders/gift-card", (p, q, b, x) -> ok(giftCards.placeOrder(auth.userOf(session(x)), b)));
        app("POST", "gift-cards/verify", (p, q, b, x) -> ok(giftCards.verify(b)));
        app("POST", "gift-cards/redeem", (p, q, b, x) -> ok(giftCards.redeem(auth.userOf(session(x)), b)));
        // PaymentApi (core/services/payment/PaymentApi.kt)
        app("GET", "payment-gateway", (p, q, b, x) -> ok(new JsonPrimitive(payments.gateway())));
        // NotificationApi (core/services/notification/NotificationApiClient.kt)
        app("POST", "fcm/sync-token", (p, q, b, x) -> ok(state.syncFcmToken(b)));
        app("POST", "topic", (p, q, b, x) -> ok(state.topic(b)));
        // MetadataApi (metadata/MetadataApi.kt): the exam catalog
        app("GET", "metadata/exam-groups", (p, q, b, x) -> okList(catalog.list("examGroup", Map.of())));
        app("GET", "metadata/exams/:country/:examGroup", (p, q, b, x) -> okList(catalog.list("exam", p)));
        app("GET", "metadata/exams/:country/:examGroup/:exam/papers", (p, q, b, x) -> okList(catalog.list("paper", p)));
        app("GET", "metadata/exams/:country/:examGroup/:exam/subjects", (p, q, b, x) -> okList(catalog.list("subject", p)));
        app("GET", "metadata/exams/:country/:examGroup/:exam/subjects/:subject/chapter-groups", (p, q, b, x) -> okList(catalog.list("chapterGroup", p)));
        app("GET", "metadata/exams/:country/:examGroup/:exam/subjects/:subject/chapters", (p, q, b, x) -> {
            Map<String, String> where = new HashMap<>(p);
            where.put("chapterGroup", q.get("chapterGroup"));
            return okList(catalog.list("chapter", where));
        });
        app("GET", "metadata/exams/:country/:examGroup/:exam/subjects/:subject/chapters/:chapter/papers/:paperId/sections",
                (p, q, b, x) -> okList(catalog.list("section", p)));
        // ChapterApi (practice/ChapterApi.kt): a chapter's questions to practise
        app("GET", "questions/chapter/:id", (p, q, b, x) -> ok(questions.chapter(p.get("id"))));
        app("GET", "metadata/meta/:id", (p, q, b, x) -> ok(catalog.find(p.get("id"))));
        app("GET", "metadata/meta/:id/subjects", (p, q, b, x) -> okList(catalog.under("subject", p.get("id"))));
        app("GET", "metadata/meta/:id/chapter-groups", (p, q, b, x) -> okList(catalog.under("chapterGroup", p.get("id"))));
        app("GET", "metadata/meta/:id/chapters", (p, q, b, x) -> okList(catalog.under("chapter", p.get("id"))));
        app("GET", "metadata/meta/:id/topics", (p, q, b, x) -> okList(catalog.under("chapterTopic", p.get("id"))));
        app("GET", "metadata/chapter/:id", (p, q, b, x) -> ok(catalog.find(p.get("id"))));
        // TelleFenApi (tallator/TelleFenApi.kt): past questions
        app("GET", "time", (p, q, b, x) -> ok(GSON.toJsonTree(java.time.Instant.now().toString())));
        app("POST", "user/limit", (p, q, b, x) -> ok(pastQuestions.limit(auth.userOf(session(x)))));
        app("POST", "user/practice-session", (p, q, b, x) -> ok(pastQuestions.savePracticeSession(auth.userOf(session(x)), b)));
        app("GET", "user/practice-session", (p, q, b, x) -> {
            JsonObject found = pastQuestions.practiceSession(auth.userOf(session(x)), q.get("id"));
            return ok(found == null ? JsonNull.INSTANCE : found);
        });
        app("POST", "user/practice-session/statistics", (p, q, b, x) ->
                ok(pastQuestions.statistics(auth.userOf(session(x)), b.getAsJsonArray("items"))));
        // EGPastQuestion.getMetaQuestions reads the groups from data, though the type is a list envelope.
        app("GET", "question/meta/:id", (p, q, b, x) -> okListInData(questions.meta(p.get("id"),
                flag(q.get("out_of_syllabus")), flag(q.get("fill_other")))));
        // A kept test's questions with their answer keys, for its solutions; EGPastQuestion.getBatchQuestions
        // reads them from data, though the type is a list envelope.
        app("POST", "question/batch", (p, q, b, x) -> okListInData(questions.batch(b.getAsJsonArray("ids"))));
        // A practice page's check of one answer {questionId, userState}: scored from the key as user/test?calc=1 scores.
        app("POST", "question/check-answer", (p, q, b, x) -> ok(pastQuestions.checkAnswer(b)));
        // The one-subject personalised test: chapters (v=2: with page info), then papers, types, questions.
        app("POST", "tests/personalize/subject/chapters", (p, q, b, x) -> {
            JsonArray chapters = questions.personalizedChapters(questions.personalized(b, flag(q.get("out_of_syllabus"))));
            if (!"2".equals(q.get("v"))) return okListInData(chapters);
            JsonObject list = new JsonObject(), pageInfo = new JsonObject();
            // hasMore: the subject has out-of-syllabus questions (the app then offers to include them).
            pageInfo.addProperty("hasMore", questions.personalized(b, true).size() > questions.personalized(b, false).size());
            list.add("chapters", chapters);
            list.add("pageInfo", pageInfo);
            return ok(list);
        });
        app("POST", "tests/personalize/subject/papers", (p, q, b, x) ->
                okListInData(questions.personalizedPapers(questions.personalized(b, flag(q.get("out_of_syllabus"))))));
        app("POST", "tests/personalize/subject/questionTypes", (p, q, b, x) ->
                okListInData(QuestionBank.personalizedTypes(questions.personalized(b, flag(q.get("out_of_syllabus"))))));
        app("POST", "tests/personalize/subject/questions", (p, q, b, x) ->
                okListInData(questions.personalizedQuestions(questions.personalized(b, flag(q.get("out_of_syllabus"))), b)));
        app("POST", "user/test", (p, q, b, x) -> ok(pastQuestions.submitTest(auth.userOf(session(x)), b,
                flag(q.get("calc")), flag(q.get("save")))));
        app("GET", "user/test-by-id/:id", (p, q, b, x) -> ok(pastQuestions.test(auth.userOf(session(x)), p.get("id"))));
        // TestsImpl.loadRemoteList: ten a page, the next page's token in pageInfo.
        app("GET", "user/test-list-type/:type", (p, q, b, x) -> new Reply(200, withCode(pastQuestions.testsOfType(auth.userOf(session(x)), p.get("type"), q.get("token"), 10))));
        app("DELETE", "user/test", (p, q, b, x) -> {
            pastQuestions.deleteTest(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "user/test/:testId/retake", (p, q, b, x) -> ok(pastQuestions.retake(auth.userOf(session(x)), p.get("testId"), b)));
        // EGPastQuestion.report reads only the code of the answer (ApiEmptyResult): the report kept is not sent back.
        app("POST", "report", (p, q, b, x) -> {
            reports.report(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        // Personalised tests of many subjects (their chapters and questions: the one-subject calls above)
        app("POST", "tests/personalize/subjects", (p, q, b, x) -> ok(questions.personalizeSubjects(b)));
        // TelleFenApi: the past-question quizzes
        app("GET", "quiz/:type/:status", (p, q, b, x) -> okList(quizzes.list(p.get("type"), p.get("status"),
                q.get("country"), q.get("examGroup"), q.get("exam"))));
        app("GET", "quiz/:id", (p, q, b, x) -> ok(quizzes.quiz(p.get("id"))));
        app("POST", "user/quiz", (p, q, b, x) -> ok(quizzes.submit(auth.userOf(session(x)), b)));
        app("GET", "user/quiz", (p, q, b, x) -> okList(quizzes.results(auth.userOf(session(x)))));
        app("GET", "user/quiz/:id", (p, q, b, x) -> ok(quizzes.result(auth.userOf(session(x)), p.get("id"))));
        app("POST", "user/quiz/attempt_status", (p, q, b, x) -> ok(quizzes.attemptStatus(auth.userOf(session(x)), b.getAsJsonArray("ids"))));
        // TelleFenApi: bookmark groups and the questions bookmarked into them. BookmarkGroupImpl reads
        // the groups and a group's questions from data, though the types are list envelopes.
        app("GET", "question/:id", (p, q, b, x) -> {
            JsonObject found = questions.question(p.get("id"));
            if (found == null) throw new StandInState.ApiError(404, "not-found", "No such question");
            return ok(found.deepCopy());
        });
        app("GET", "user/bookmark/group", (p, q, b, x) -> okListInData(bookmarks.groups(auth.userOf(session(x)))));
        app("POST", "user/bookmark/group", (p, q, b, x) -> {
            bookmarks.addGroup(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        app("PUT", "user/bookmark/group", (p, q, b, x) -> {
            bookmarks.renameGroup(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        app("DELETE", "user/bookmark/group", (p, q, b, x) -> {
            bookmarks.deleteGroup(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        app("GET", "user/bookmark/question/:id", (p, q, b, x) ->
                new Reply(200, withCode(bookmarks.page(auth.userOf(session(x)), p.get("id"), q.get("token"), 10))));
        app("GET", "user/bookmark/question/:id/fetch", (p, q, b, x) ->
                okListInData(questions.batch(bookmarks.questionIds(auth.userOf(session(x)), p.get("id")))));
        app("POST", "user/bookmark/question/:id", (p, q, b, x) -> {
            bookmarks.addQuestion(auth.userOf(session(x)), p.get("id"), b);
            return ok(JsonNull.INSTANCE);
        });
        app("DELETE", "user/bookmark/question/:id", (p, q, b, x) -> {
            bookmarks.deleteQuestion(auth.userOf(session(x)), p.get("id"), b);
            return ok(JsonNull.INSTANCE);
        });
        app("PUT", "user/bookmark/question/:id", (p, q, b, x) -> {
            bookmarks.moveQuestion(auth.userOf(session(x)), p.get("id"), b);
            return ok(JsonNull.INSTANCE);
        });
        // TestApi (tests/impl/TestApi.kt): test series; the seed has none yet
        app("GET", "test-series/:id", (p, q, b, x) -> okList(catalog.testSeries(p.get("id"))));
        app("POST", "test-series/info", (p, q, b, x) -> ok(new JsonObject()));
        // TheoryRepository and NotesRepository (repository/): a chapter's notes tree, a note
        app("GET", "theory/notes/:country/:examGroup/:exam/:subject/:chapter", (p, q, b, x) -> okList(theory.notesTree(p)));
        app("GET", "theory/note/:id", (p, q, b, x) -> ok(theory.note(p.get("id"))));
        // SyllabusRepository (syllabusdata/SyllabusRepository.kt)
        app("GET", "projects/:projectId/syllabus", (p, q, b, x) -> okList(theory.syllabus(p.get("projectId"))));
        // TestApi: the mock test series, tests, sessions, submissions and analyses
        app("GET", "test-series", (p, q, b, x) -> okList(mockTests.series()));
        app("GET", "test/:id", (p, q, b, x) -> ok(mockTests.test(p.get("id"))));
        app("GET", "test/:id/info", (p, q, b, x) -> ok(mockTests.info(p.get("id"))));
        app("POST", "session", (p, q, b, x) -> {
            mockTests.saveSession(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "submit", (p, q, b, x) -> ok(mockTests.submit(auth.userOf(session(x)), b)));
        app("GET", "analysis", (p, q, b, x) -> okList(mockTests.list(auth.userOf(session(x)))));
        app("GET", "analysis/history", (p, q, b, x) -> new Reply(200, withCode(mockTests.history(auth.userOf(session(x)), q.get("key"), 10))));
        app("GET", "analysis/:id", (p, q, b, x) -> ok(mockTests.analysis(auth.userOf(session(x)), p.get("id"))));
        app("DELETE", "analysis/:id", (p, q, b, x) -> {
            mockTests.deleteAnalysis(auth.userOf(session(x)), p.get("id"));
            return ok(JsonNull.INSTANCE);
        });
        // FormulaApi (formula/FormulaApi.kt)
        app("GET", "formula/chapter/:id", (p, q, b, x) -> okList(catalog.formulas(p.get("id"))));
        // AuthApi (auth/AuthApi.kt): sessions travel in a cookie
        app("POST", "login/email", (p, q, b, x) -> signedIn(x, auth.loginWithEmail(b)));
        app("POST", "provider/google", (p, q, b, x) -> signedIn(x, auth.loginWithGoogle(b)));
        app("POST", "action/request-reset-password", (p, q, b, x) -> ok(new JsonPrimitive(auth.requestCode(b, "reset_password"))));
        app("POST", "action/reset-password", (p, q, b, x) -> {
            auth.resetPassword(b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "action/request-email-verification", (p, q, b, x) -> ok(new JsonPrimitive(auth.requestCode(b, "email_verification"))));
        app("POST", "action/verify-email", (p, q, b, x) -> {
            auth.verifyEmail(b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "create/email-validate", (p, q, b, x) -> {
            auth.validateSignUp(b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "create/email", (p, q, b, x) -> signedIn(x, auth.createWithEmail(b)));
        app("GET", "phone/default", (p, q, b, x) -> ok(auth.phoneCountries().get(0)));
        app("GET", "phone/supports", (p, q, b, x) -> okList(auth.phoneCountries()));
        app("POST", "action/request-phone-verification", (p, q, b, x) -> ok(new JsonPrimitive(auth.requestPhoneCode(b))));
        app("POST", "action/verify-phone", (p, q, b, x) -> {
            auth.verifyPhone(b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "profile/update/info", (p, q, b, x) -> {
            auth.updateInfo(session(x), b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "action/request-change-email", (p, q, b, x) -> ok(auth.requestEmailChange(session(x), b)));
        app("POST", "profile/update/email", (p, q, b, x) -> {
            auth.updateEmail(session(x), b);
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "profile/update/picture", (p, q, b, x) -> {
            auth.updatePicture(session(x), Base64.getDecoder().decode(b.has("picture") ? b.get("picture").getAsString() : ""), baseUrl());
            return ok(JsonNull.INSTANCE);
        });
        app("GET", "profile/picture/:id", (p, q, b, x) -> new Reply(200, null, auth.picture(p.get("id")), "image/webp"));
        app("GET", "profile/me", (p, q, b, x) -> ok(auth.profile(session(x))));
        app("GET", "session/ping", (p, q, b, x) -> {
            auth.ping(session(x));
            return ok(JsonNull.INSTANCE);
        });
        app("GET", "session/logout", (p, q, b, x) -> {
            auth.logout(session(x));
            return ok(JsonNull.INSTANCE);
        });
        // TestApi: a user's unfinished session of a test (after session/ping and session/logout, which win)
        app("GET", "session/:id", (p, q, b, x) -> {
            JsonObject found = mockTests.session(auth.userOf(session(x)), p.get("id"));
            return ok(found == null ? JsonNull.INSTANCE : found);
        });
        // Admin, for tests
        admin("GET", "__admin/mailbox/:email", (p, q, b, x) -> okList(auth.mailbox(p.get("email"))));
        admin("POST", "__admin/sessions/expire", (p, q, b, x) -> {
            auth.expireAll();
            return ok(JsonNull.INSTANCE);
        });
        admin("POST", "__admin/health/:id", (p, q, b, x) -> ok(state.setHealth(p.get("id"), b)));
        admin("POST", "__admin/update/:appId", (p, q, b, x) -> ok(state.setVersions(p.get("appId"), b)));
        admin("POST", "__admin/notice/:spaceId", (p, q, b, x) -> okList(state.addNotice(p.get("spaceId"), b)));
        admin("DELETE", "__admin/notice/:spaceId", (p, q, b, x) -> {
            state.clearNotices(p.get("spaceId"));
            return ok(JsonNull.INSTANCE);
        });
        // ReminderApi (tools/ReminderApiClient.kt): the signed-in user's reminders
        app("POST", "reminder", (p, q, b, x) -> {
            reminders.add(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        app("PUT", "reminder", (p, q, b, x) -> {
            reminders.update(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        app("GET", "reminder", (p, q, b, x) -> okList(reminders.list(auth.userOf(session(x)))));
        // GoalsApi (tools/GoalsService.kt): the goals (a list read from data), their daily targets, the user's day
        app("GET", "goals", (p, q, b, x) -> okListInData(goals.goals()));
        app("GET", "goals/pref/daily", (p, q, b, x) -> ok(goals.daily()));
        app("GET", "goals/daily/:day", (p, q, b, x) -> ok(goals.day(auth.userOf(session(x)), Long.parseLong(p.get("day")))));
        // TaskService (tools/Tasks.kt): the signed-in user's task groups
        app("GET", "tasks/group", (p, q, b, x) -> okListInData(tasks.groups(auth.userOf(session(x)))));
        app("POST", "tasks/group", (p, q, b, x) -> {
            tasks.add(auth.userOf(session(x)), b);
            return ok(JsonNull.INSTANCE);
        });
        // TrackingApi (tools/TrackingClient.kt): the stages, and the signed-in user's subject, chapter and topic tracking
        app("GET", "tracking/stages", (p, q, b, x) -> okListInData(tracking.stages()));
        app("GET", "tracking/subjects/:id", (p, q, b, x) -> okListInData(tracking.subjects(auth.userOf(session(x)))));
        app("GET", "tracking/chapters/:id", (p, q, b, x) -> okListInData(tracking.chapters(auth.userOf(session(x)), p.get("id"))));
        app("GET", "tracking/chapter/:sid/:id", (p, q, b, x) -> ok(tracking.chapter(auth.userOf(session(x)), p.get("sid"), p.get("id"))));
        app("GET", "tracking/chapterTopics/:id", (p, q, b, x) -> okListInData(tracking.topics(auth.userOf(session(x)), p.get("id"))));
        app("POST", "tracking/chapter/revision", (p, q, b, x) -> {
            String user = auth.userOf(session(x));
            sockets.push(user, "chapter_change", tracking.setChapter(user, b));
            return ok(JsonNull.INSTANCE);
        });
        app("POST", "tracking/chapterTopic", (p, q, b, x) -> {
            String user = auth.userOf(session(x));
            JsonObject stored = tracking.setTopic(user, b);
            sockets.push(user, "chapter_topic_change", stored);
            return ok(stored);
        });
        // A chapter's tracking changed on another device: stored, then pushed to the user's connections.
        admin("POST", "__admin/tracking/:userId/chapter", (p, q, b, x) -> {
            sockets.push(p.get("userId"), "chapter_change", tracking.setChapter(p.get("userId"), b));
            return ok(JsonNull.INSTANCE);
        });
        admin("POST", "__admin/features", (p, q, b, x) -> okList(state.setExamFeatures(b)));
        admin("GET", "__admin/tracking/:userId", (p, q, b, x) -> okListInData(tracking.chapters(p.get("userId"), q.get("subject"))));
        admin("GET", "__admin/tracking/:userId/topics", (p, q, b, x) -> okListInData(tracking.topics(p.get("userId"), q.get("chapter"))));
        // Work done towards the goals elsewhere: the body's counts per goal id added to that day.
        admin("POST", "__admin/goals/:userId/:day", (p, q, b, x) -> ok(goals.record(p.get("userId"), Long.parseLong(p.get("day")), b)));
        admin("GET", "__admin/fcm-tokens", (p, q, b, x) -> okList(state.fcmTokens()));
        admin("GET", "__admin/topics", (p, q, b, x) -> okList(state.topics()));
        admin("GET", "__admin/reports/:userId", (p, q, b, x) -> okList(reports.reports(p.get("userId"))));
        admin("GET", "__admin/tests/:userId", (p, q, b, x) -> okList(pastQuestions.tests(p.get("userId"))));
        admin("POST", "__admin/limit/:userId", (p, q, b, x) -> {
            pastQuestions.setMaxTests(p.get("userId"), b.get("tests").getAsInt());
            return ok(pastQuestions.limit(p.get("userId")));
        });
        admin("GET", "__admin/bookmarks/:userId", (p, q, b, x) -> okList(bookmarks.all(p.get("userId"))));
        admin("GET", "__admin/bookmarks/:userId/groups", (p, q, b, x) -> okList(bookmarks.groups(p.get("userId"))));
        admin("POST", "__admin/bookmark-limit/:userId", (p, q, b, x) -> {
            bookmarks.setMaxQuestions(p.get("userId"), b.get("questions").getAsInt());
            return ok(JsonNull.INSTANCE);
        });
        admin("GET", "__admin/reminders/:userId", (p, q, b, x) -> okList(reminders.list(p.get("userId"))));
        // A change made on another device: the user's reminder replaced by the body.
        admin("POST", "__admin/reminders/:userId", (p, q, b, x) -> {
            reminders.update(p.get("userId"), b);
            return ok(JsonNull.INSTANCE);
        });
        admin("POST", "__admin/payment-gateway", (p, q, b, x) -> {
            payments.setGateway(b.get("gateway").getAsString());
            return ok(new JsonPrimitive(payments.gateway()));
        });
        admin("GET", "__admin/orders", (p, q, b, x) -> okList(payments.orders()));
        admin("GET", "__admin/gift-card-orders", (p, q, b, x) -> okList(giftCards.all()));
        admin("POST", "__admin/reset", (p, q, b, x) -> {
            state.reset();
            payments.reset();
            giftCards.reset();
            bookmarks.reset();
            reminders.reset();
            goals.reset();
            tasks.reset();
            tracking.reset();
            pastQuestions.reset();
            quizzes.reset();
            mockTests.reset();
            reports.reset();
            auth.reset(StandInState.seed("users.json").getAsJsonArray());
            return ok(JsonNull.INSTANCE);
        });

        auth.reset(StandInState.seed("users.json").getAsJsonArray());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Subscriptions are unpaid unless the user has a paid order, which only test code can make.
     * SubscriptionClient.checkForSubscription (SubscriptionClient.kt:117-150)
     * counts as not subscribed either a ServiceException with isNotSubscribed() or a success with no
     * subscription; it does not turn an HttpException into a ServiceException (it would rethrow it and
     * the start would fail). So this answers HTTP 200 with {@code data: null} (the null-subscription
     * path) and also a non-zero code with error code "not-subscribed", so a client that checks
     * {@code code != 0} and calls {@code toException()} gets the same "not-subscribed".
     */
    private Reply subscription(HttpExchange x) {
        JsonObject paid;
        try {
            paid = payments.subscription(auth.userOf(session(x)));
        } catch (StandInState.ApiError signedOut) {
            paid = null;
        }
        if (paid != null) return ok(paid);
        JsonObject e = error(403, "not-subscribed", "No active subscription");
        e.add("data", JsonNull.INSTANCE);
        return new Reply(200, e);
    }

    /** A sign-in's answer: the new session in its cookie, and LoginResponse's data. */
    private static Reply signedIn(HttpExchange ex, String session) {
        ex.getResponseHeaders().add("Set-Cookie", AuthState.COOKIE + "=" + session + "; Path=/; HttpOnly");
        JsonObject data = new JsonObject();
        data.addProperty("isFirstLogin", false);
        return ok(data);
    }

    /** The session that the request's cookie names, or null. */
    private static String session(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(AuthState.COOKIE)) return kv[1];
            }
        }
        return null;
    }

    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Where the tools server's Socket.IO endpoint listens. */
    public String socketUrl() {
        return sockets.url();
    }

    public void stop() {
        sockets.stop();
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private void app(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), false, h));
    }

    private void admin(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        long t0 = System.nanoTime();
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (StandInState.ApiError e) {
            reply = new Reply(e.status, error(e.status, e.code, e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, error(500, "service/internal", String.valueOf(e)));
        }
        byte[] out = reply.raw() != null ? reply.raw() : GSON.toJson(reply.envelope()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.raw() != null ? reply.type() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        System.err.printf("[stand-in] %s %s -> %d (%d ms)%n", ex.getRequestMethod(),
                ex.getRequestURI(), reply.status(), (System.nanoTime() - t0) / 1_000_000);
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        // The longest pattern the path ends with wins, whatever prefix the client's base URL has.
        Route best = null;
        Map<String, String> bestParams = null;
        boolean methodSeen = false;
        for (Route r : routes) {
            Map<String, String> params = match(r, segs);
            if (params == null) continue;
            if (!r.method().equals(ex.getRequestMethod())) { methodSeen = true; continue; }
            if (best == null || r.pattern().length > best.pattern().length) { best = r; bestParams = params; }
        }
        if (best == null) {
            String what = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath();
            throw methodSeen ? new StandInState.ApiError(405, "service/method-not-allowed", "Method not allowed: " + what)
                    : new StandInState.ApiError(404, "service/not-found", "No route for " + what);
        }
        return best.handler().handle(bestParams, query(ex.getRequestURI().getRawQuery()), body(ex), ex);
    }

    private static Map<String, String> match(Route r, List<String> segs) {
        String[] pat = r.pattern();
        int off = segs.size() - pat.length;
        if (off < 0 || (r.anchored() && off != 0)) return null;
        // An app route never answers a path under /__admin/.
        if (!r.anchored() && !segs.isEmpty() && segs.get(0).equals("__admin")) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pat.length; i++) {
            String s = segs.get(off + i);
            if (pat[i].startsWith(":")) params.put(pat[i].substring(1), s);
            else if (!pat[i].equals(s)) return null;
        }
        return params;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) return parts(bytes, type.substring(type.indexOf("boundary=") + 9));
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        // A form (login/email) reads as an object of its fields; a client that labels JSON as a
        // form (HttpURLConnection's default) still sends JSON.
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !text.trim().startsWith("{")) {
            JsonObject form = new JsonObject();
            query(text).forEach(form::addProperty);
            return form;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
            // A list body (the statistics' ids) reads as an object holding it under "items".
            if (e.isJsonArray()) {
                JsonObject items = new JsonObject();
                items.add("items", e);
                return items;
            }
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new StandInState.ApiError(400, "validation/invalid-body", "The body must be a JSON object");
    }

    /** A multipart body as an object of its parts, each part's content in Base64. */
    private static JsonObject parts(byte[] bytes, String boundary) {
        JsonObject parts = new JsonObject();
        // ISO-8859-1 maps each byte to one char, so a file part's bytes come back unchanged.
        for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) continue;
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            parts.addProperty(part.substring(name + 6, part.indexOf('"', name + 6)),
                    Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "OK");
        o.add("data", data);
        return new Reply(200, o);
    }

    /** [page] (results and pageInfo) in the success envelope. */
    private static JsonObject withCode(JsonObject page) {
        page.addProperty("code", 0);
        page.addProperty("message", "OK");
        return page;
    }

    private static Reply okList(JsonElement results) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "OK");
        o.add("results", results);
        return new Reply(200, o);
    }

    /** A list in both results and data: for clients that read a list envelope's inherited data. */
    private static Reply okListInData(JsonArray results) {
        Reply r = okList(results);
        r.envelope().add("data", results);
        return r;
    }

    /** A query flag: Retrofit writes booleans as true/false, the app's fixed queries as 1. */
    private static boolean flag(String value) {
        return "true".equals(value) || "1".equals(value);
    }

    private static JsonObject error(int code, String errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", errorCode);
        o.addProperty("message", message);
        return o;
    }
}
