/*
 * Hosts every screen of the app under one NavHostFragment. onCreate inflates the layout, installs
 * the toolbar and drawer, then builds the whole navigation graph in code, each destination with a
 * route, its arguments and any deep links. Required arguments are path segments; optional ones are
 * query values, declared nullable or given a default. After the graph is set, destination
 * listeners keep the toolbar and drawer in step and copy the notes viewer's arguments into its
 * action. The drawer panel fragment is added only on first creation, and the drawer's item list is
 * set last.
 */
package com.tellefen.app.common

import com.tellefen.android.tests.ui.navigation.CheckTestStatusDialog
import com.tellefen.android.tests.ui.navigation.TestSeriesFragment
import com.tellefen.android.tallator.ui.dialogs.PracticeResumeOrStartOverDialog
import com.tellefen.android.tallator.ui.navigation.PrepareTestOrPracticeFragment
import com.tellefen.android.tallator.ui.navigation.PersonalizeFragment
import com.tellefen.android.tallator.ui.navigation.test.TestFragment
import com.tellefen.android.tallator.ui.navigation.test.LiteTestFragment
import com.tellefen.android.tallator.ui.navigation.test.RetakeTestFragment
import com.tellefen.android.tallator.ui.navigation.test.TestsHistoryFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisGroupFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisPreviewFragment
import com.tellefen.android.tallator.ui.navigation.quiz.PrepareQuizFragment
import com.tellefen.android.tallator.ui.navigation.quiz.QuizFragment
import com.tellefen.android.tallator.ui.navigation.quiz.QuizHomeFragment
import com.tellefen.android.tallator.ui.navigation.quiz.analysis.QuizAnalysisFragment
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.NavAction
import androidx.navigation.NavArgument
import androidx.navigation.get
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.tellefen.android.tallator.ui.dialogs.ChapterPracticeStatisticsDialog
import com.tellefen.android.tallator.ui.navigation.MetadataPYQStatsFragment
import com.tellefen.android.tallator.ui.navigation.SubjectsAndPapersFragment
import androidx.navigation.navOptions
import app.ui.binding.ActivityHomeBinding
import com.tellefen.android.auth.ui.navigation.loginSignup.EmailVerificationFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.ForgotPasswordFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.LoginFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.PhoneVerificationFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.SignUpEmailFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.VerifyEmailOTPFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileChangeNameFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileChangeEmailFragment
import com.tellefen.android.formula.ui.navigation.FormulasFragment
import com.tellefen.android.metadata.ui.ChooseExamFragment
import com.tellefen.android.metadata.ui.OurAppsFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileChangePictureFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileChangePasswordFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileUpdateDateOfBirthFragment
import com.tellefen.android.auth.ui.navigation.profile.UserProfileUpdateGenderFragment
import com.tellefen.android.metadata.ui.DestinationChangedListener
import com.tellefen.android.metadata.ui.DrawerNavigationFragment
import com.tellefen.android.design.navigation.BaseNavigationActivity
import com.tellefen.android.design.navigation.ToolbarDestinationListener
import com.tellefen.android.design.navigation.WebBrowserFragment
import com.tellefen.app.common.navigation.HowtoUseLocalStorageModeFragment
import com.tellefen.android.syllabus.ui.navigation.SyllabusListFragment
import com.tellefen.android.syllabus.ui.navigation.SyllabusViewFragment
import com.tellefen.jeemainpreparation.app.R

/**
 * The app's shell, opened once the start's checks pass: the toolbar, the drawer, and the
 * navigation graph of every screen, built in code. Each area adds its destinations and deep links
 * here.
 */
open class HomeActivity : BaseNavigationActivity() {

    /**
     * Set in onCreate before anything reads it; a read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first, so the fragment manager restores saved fragments, the nav
        // host and the drawer panel among them, before this code looks them up.
        super.onCreate(savedInstanceState)
        // The inflated root must be the content view before findFragmentById below can find the
        // nav host inside it.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // supportActionBar stays null until the toolbar is installed here, so the up-arrow call
        // must come after this.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // drawerLayout and drawerListener belong to BaseNavigationActivity; the layout is assigned
        // here, before the toolbar listener below is built with it.
        drawerLayout = binding.drawerLayout
        binding.drawerLayout.addDrawerListener(drawerListener)

        // The layout's nav_host_fragment must be a NavHostFragment; anything else makes this cast
        // throw ClassCastException.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        // Setting the graph opens its start destination, home, or the target of a deep link that
        // the launching intent carries. Each route string must be unique, and callers must spell
        // it exactly, placeholders included.
        navController.graph = navController.createGraph(startDestination = "home") {
            fragment<HomeFragment>("home")
            fragment<HowtoUseLocalStorageModeFragment>("how-to-use-local-storage")
            // theory and syllabus
            fragment<com.tellefen.android.theory.ui.SubjectsFragment>("theory-subjects") {
                deepLink { uriPattern = "tellefen://theory" }
            }
            // All five query arguments are nullable, so the bare route with no query also matches,
            // and each missing value arrives as null.
            fragment<com.tellefen.android.theory.ui.ChaptersFragment>("theory-chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}&title={title}") {
                for (name in listOf("country", "examGroup", "exam", "subject", "title")) argument(name) { type = NavType.StringType; nullable = true }
                // The link's query names equal the argument names; that is how a link's values
                // reach the fragment.
                deepLink { uriPattern = "studyapp://theory/chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}&title={title}" }
            }
            // The notes viewer: its nav id viewNotesFragment, and Previous/Next's action to a new viewer of it.
            addDestination(FragmentNavigator.Destination(provider[FragmentNavigator::class]).apply {
                // Built by hand rather than with fragment<>, so the destination can also take a
                // fixed resource id and an action.
                setClassName(com.tellefen.android.theory.ui.ViewNotesFragment::class.java.name)
                route = "theory-view"
                // The id is assigned after the route because setting the route recomputes id from
                // it. In the other order R.id.viewNotesFragment would be lost, and both the
                // action's target and the destination listener compare against it.
                id = R.id.viewNotesFragment
                // Seven nullable string arguments; note_id is not in the deep link, so a viewer
                // opened by link gets null for it.
                for (name in listOf("country", "examGroup", "exam", "subject", "chapter", "title", "note_id")) addArgument(name, NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build())
                addDeepLink("tellefen://theory/view?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}&chapter={chapter}&title={title}")
                // The action targets this same destination, so ViewNotesFragmentDirections opens a
                // new viewer on top with a note_id bundle. A listener added later copies the shown
                // viewer's arguments into this action's defaults. At navigate time the passed
                // note_id overrides the copied one, while the other six, such as chapter and
                // subject, carry over.
                putAction(R.id.viewNotesFramgentAction, NavAction(R.id.viewNotesFragment))
            })
            // Reached by its deep link as well as by its route.
            fragment<SyllabusListFragment>("syllabus") {
                deepLink { uriPattern = "studyapp://syllabus" }
            }
            // Both are path arguments and not nullable, so both must be present:
            // syllabus-view/Physics/p1 gives title Physics and code p1.
            fragment<SyllabusViewFragment>("syllabus-view/{title}/{code}") {
                for (name in listOf("title", "code")) argument(name) { type = NavType.StringType }
            }
            // url is optional; when left out, the fragment receives null.
            fragment<WebBrowserFragment>("web-browser?url={url}") {
                argument("url") { type = NavType.StringType; nullable = true }
            }
            // settings
            fragment<com.tellefen.android.design.fragments.SettingsFragment>("settings")
            // tools: reminders (the list from the home's card, create from the "add reminder" links, update from a card)
            fragment<com.tellefen.android.tools.ui.navigation.reminder.RemindersFragment>("tools/reminder") {
                // Only the list has a deep link; create and update are reached by route.
                deepLink { uriPattern = "studyapp://tools/reminder" }
            }
            // text and title are nullable query arguments, so either or both may be left out.
            fragment<com.tellefen.android.tools.ui.navigation.reminder.CreateOrUpdateFragment>("tools/reminder/create?text={text}&title={title}") {
                argument("text") { type = NavType.StringType; nullable = true }
                argument("title") { type = NavType.StringType; nullable = true }
            }
            // The same fragment class is registered a second time under its own route, with the
            // reminder's id as a path segment.
            fragment<com.tellefen.android.tools.ui.navigation.reminder.CreateOrUpdateFragment>("tools/reminder/update/{id}")
            // tools: goals, tasks, tracker
            fragment<com.tellefen.android.tools.ui.navigation.goals.GoalsFragment>("tools/goals")
            fragment<com.tellefen.android.tools.ui.navigation.TaskGroupsFragment>("tools/tasks") {
                deepLink { uriPattern = "studyapp://tools/tasks" }
            }
            // The tracker's home is reached by link or route; its chapters and chapter screens are
            // reached by route only, with every segment required.
            fragment<com.tellefen.android.tools.ui.navigation.tracking.TrackingHomeFragment>("tools/tracking") {
                deepLink { uriPattern = "studyapp://tools/tracking" }
            }
            fragment<com.tellefen.android.tools.ui.navigation.tracking.TrackingChaptersFragment>("tools/tracking/chapters/{id}/{title}")
            // This screen's {id} segment is what openTopic reads back as the topic sheet's cid.
            fragment<com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment>("tools/tracking/chapter/{sid}/{id}/{title}")
            // Three link patterns lead to the same login screen; a match on any of them opens it.
            fragment<LoginFragment>("auth-login") {
                deepLink { uriPattern = "tellefen://auth/login" }
                deepLink { uriPattern = "studyhub://auth/login" }
                deepLink { uriPattern = "studyapp://auth.example/login" }
            }
            // The sign-up's checked form ("request") travels through the email and phone steps.
            fragment<SignUpEmailFragment>("auth-signup-email")
            // All four arguments are nullable. request keeps the same name on this step and the
            // next two, so it reaches the last step only if each step passes it on under that
            // name.
            fragment<EmailVerificationFragment>("auth-email-verification") {
                for (name in listOf("title", "email", "action", "request")) argument(name) { type = NavType.StringType; nullable = true }
                deepLink { uriPattern = "tellefen://auth/email-verification?title={title}&email={email}&action={action}&request={request}" }
                deepLink { uriPattern = "exampleapp://auth/email-verification?title={title}&email={email}&action={action}&request={request}" }
            }
            // Adds token to the four arguments of the step before.
            fragment<VerifyEmailOTPFragment>("auth-verify-email") {
                for (name in listOf("title", "email", "action", "request", "token")) argument(name) { type = NavType.StringType; nullable = true }
                deepLink { uriPattern = "exampleapp://auth/verify-email?title={title}&email={email}&action={action}&request={request}&token={token}" }
            }
            // Adds googleToken; every argument stays nullable, so a link may carry any subset of
            // them.
            fragment<PhoneVerificationFragment>("auth-verify-phone") {
                for (name in listOf("title", "email", "action", "request", "token", "googleToken")) argument(name) { type = NavType.StringType; nullable = true }
                deepLink { uriPattern = "tellefen://auth/verify-phone?title={title}&email={email}&action={action}&request={request}&token={token}&googleToken={googleToken}" }
            }
            // Choosing the exam has its own deep link.
            fragment<ChooseExamFragment>("metadata-choose-exam") {
                deepLink { uriPattern = "tellefen://metadata/change-exam" }
            }
            fragment<OurAppsFragment>("metadata-our-apps")
            // practice
            fragment<com.tellefen.android.practice.ui.navigation.SubjectsFragment>("practice-subjects") {
                // Practice subjects are reached by link; its chapters and practice screens by
                // route only.
                deepLink { uriPattern = "studyapp://practice" }
            }
            // id and title are required path segments here and on the practice route below.
            fragment<com.tellefen.android.practice.ui.navigation.ChaptersFragment>("practice/chapters/{id}/{title}") {
                for (name in listOf("id", "title")) argument(name) { type = NavType.StringType }
            }
            fragment<com.tellefen.android.practice.ui.navigation.PracticeFragment>("practice/{id}/{title}") {
                for (name in listOf("id", "title")) argument(name) { type = NavType.StringType }
            }
            // The formula screens follow the same shape: subjects by link, then chapters and
            // formulas with required id and title.
            fragment<com.tellefen.android.formula.ui.navigation.SubjectsFragment>("formula-subjects") {
                deepLink { uriPattern = "studyapp://formula" }
            }
            fragment<com.tellefen.android.formula.ui.navigation.ChaptersFragment>("formula-chapters/{id}/{title}") {
                for (name in listOf("id", "title")) argument(name) { type = NavType.StringType }
            }
            fragment<FormulasFragment>("formulas/{id}/{title}") {
                for (name in listOf("id", "title")) argument(name) { type = NavType.StringType }
            }
            // mock test analysis
            fragment<com.tellefen.android.tests.ui.navigation.TestAnalysisFragment>("test-analysis/{id}") {
                // The link's {id} segment fills the same argument as the route's.
                argument("id") { type = NavType.StringType }
                deepLink { uriPattern = "tellefen://tests/analysis/{id}" }
            }
            // One destination per path, all of the same fragment. The route carries only title,
            // and id comes from the default fixed for that path: test-analysis/marks-wise/Physics
            // opens with title Physics and id 4. A new path needs a new pair in this list.
            for ((path, id) in listOf("subject-wise" to "1", "question-type-wise" to "2", "marks-wise" to "4")) {
                fragment<com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisGroupFragment>("test-analysis/$path/{title}") {
                    argument("title") { type = NavType.StringType }
                    argument("id") { type = NavType.StringType; defaultValue = id }
                }
            }
            // Takes no navigation arguments.
            fragment<com.tellefen.android.tests.ui.navigation.testAnalysis.TestAnalysisPreviewFragment>("test-analysis/preview")
            // Past questions: the tabs (subjects, papers, mock tests), a subject's chapters, a
            // chapter's topics, and their statistics.
            fragment<SubjectsAndPapersFragment>("past-questions?country={country}&examGroup={examGroup}&exam={exam}") {
                // The three values are optional and nullable, so the plain route and both links,
                // which carry none, all match.
                for (name in listOf("country", "examGroup", "exam")) argument(name) { type = NavType.StringType; nullable = true }
                deepLink { uriPattern = "tellefen://past-questions" }
                deepLink { uriPattern = "appvendor://past-questions" }
            }
            fragment<com.tellefen.android.tallator.ui.navigation.ChaptersFragment>("past-question-chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}&title={title}") {
                for (name in listOf("country", "examGroup", "exam", "subject", "title")) argument(name) { type = NavType.StringType; nullable = true }
                // The link carries the same five query values as the route.
                deepLink { uriPattern = "tellefen://past-questions/chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}&title={title}" }
            }
            fragment<com.tellefen.android.tallator.ui.navigation.ChapterTopicsFragment>("past-question-chapter-topics/{metaId}?title={title}") {
                // metaId is a required path segment; title is an optional query value.
                argument("metaId") { type = NavType.StringType }
                argument("title") { type = NavType.StringType; nullable = true }
                deepLink { uriPattern = "tellefen://past-questions/chapter/topics/{metaId}?title={title}" }
            }
            // The double dash is part of the route, and callers must spell it that way.
            fragment<MetadataPYQStatsFragment>("past-question--pyq-stats/{id}") {
                argument("id") { type = NavType.StringType }
            }
            // dialog<> destinations show as dialogs over the current screen instead of replacing
            // it.
            dialog<ChapterPracticeStatisticsDialog>("past-question--chapter-pyq-practice-stats/{id}/{title}") {
                for (name in listOf("id", "title")) argument(name) { type = NavType.StringType }
            }
            // The same dialog class is registered twice. This route names its argument id and the
            // next one names it metaId, so the dialog receives whichever key its route declares.
            dialog<PracticeResumeOrStartOverDialog>("past-question-chapter-practice/{id}?title={title}") {
                argument("id") { type = NavType.StringType }
                argument("title") { type = NavType.StringType; nullable = true }
            }
            dialog<PracticeResumeOrStartOverDialog>("past-question-take-practice/{metaId}?title={title}") {
                argument("metaId") { type = NavType.StringType }
                argument("title") { type = NavType.StringType; nullable = true }
                // One deep link is added for each scheme in the list, all to this route.
                for (scheme in listOf("tellefen", "prepapp", "pyq")) deepLink { uriPattern = "$scheme://past-questions/take-practice/{metaId}?title={title}" }
            }
            // isTest is a string, not a boolean. This route has no place for it, so it takes the
            // default "true".
            fragment<PrepareTestOrPracticeFragment>("past-question-chapter-test/{id}") {
                argument("id") { type = NavType.StringType }
                argument("isTest") { type = NavType.StringType; defaultValue = "true" }
            }
            // The same fragment again, this time reached by metaId; isTest again defaults to
            // "true".
            fragment<PrepareTestOrPracticeFragment>("past-question-take-test/{metaId}?title={title}") {
                argument("metaId") { type = NavType.StringType }
                argument("title") { type = NavType.StringType; nullable = true }
                argument("isTest") { type = NavType.StringType; defaultValue = "true" }
                // One deep link is added for each host prefix in the list.
                for (host in listOf("tellefen://past-questions", "studyapp://past-questions", "testprep://past-questions.example")) deepLink { uriPattern = "$host/take-test/{metaId}?title={title}" }
            }
            // Here isTest is a query value that defaults to "false". The route with id 42 and no
            // query gives false; with isTest=true it gives "true".
            fragment<PrepareTestOrPracticeFragment>("past-question-test-or-practice-prepare/{id}?title={title}&isTest={isTest}") {
                argument("id") { type = NavType.StringType }
                argument("title") { type = NavType.StringType; nullable = true }
                argument("isTest") { type = NavType.StringType; defaultValue = "false" }
                deepLink { uriPattern = "tellefen://past-questions/test-or-practice/prepare/{id}?title={title}&isTest={isTest}" }
            }
            // These test and personalize screens take no route arguments.
            fragment<TestFragment>("past-question-test")
            fragment<LiteTestFragment>("past-question-lite-test")
            fragment<PersonalizeFragment>("past-question-personalize")
            // sync: the local (local-storage mode) data's upload, from the home's sync card
            fragment<com.tellefen.android.tallator.ui.navigation.SyncFragment>("past-question-sync-data") {
                // The sync screen is reached by its deep link as well as by its route.
                deepLink { uriPattern = "tellefen://past-questions/sync-data" }
            }
            // bookmarks: the groups (home card, drawer)
            fragment<com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkGroupsFragment>("past-question-bookmark-groups") {
                deepLink { uriPattern = "tellefen://past-questions/bookmark-groups" }
            }
            // groupId and questionId are required path segments; type is optional and may be null.
            fragment<com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkQuestionsPreviewFragment>("past-question-bookmark-questions/{groupId}/{questionId}?type={type}") {
                argument("groupId") { type = NavType.StringType }
                argument("questionId") { type = NavType.StringType }
                argument("type") { type = NavType.StringType; nullable = true }
            }
            fragment<TestsHistoryFragment>("past-question-tests-history") {
                deepLink { uriPattern = "tellefen://past-questions/tests-history" }
            }
            // testId is a required path segment.
            fragment<RetakeTestFragment>("past-question-test-retake/{testId}") {
                argument("testId") { type = NavType.StringType }
            }
            // personalised, one subject: chapters, papers, question types, then the prepare screen
            // (their view model is the activity's, so each screen sees the choices made before it).
            fragment<com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChaptersFragment>("past-question-personalized-subject-test-chapters?country={country}&examGroup={examGroup}&exam={exam}&subject={subject}") {
                // The four query values are optional; the three personalize steps after this take
                // no arguments.
                for (name in listOf("country", "examGroup", "exam", "subject")) argument(name) { type = NavType.StringType; nullable = true }
            }
            fragment<com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.PapersFragment>("past-question-personalized-subject-test-papers")
            fragment<com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.QuestionTypesFragment>("past-question-personalized-subject-test-question-types")
            fragment<com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.PrepareFragment>("past-question-personalized-subject-test-question-prepare")
            // personalised, many subjects
            fragment<com.tellefen.android.tallator.ui.navigation.test.personalize.subject.MultipleSubjectsFragment>("past-question-pesonalized-multiple-subject-test")
            // quizzes: the daily/weekly home (home card), the prepare sheet, the quiz, its result
            fragment<QuizHomeFragment>("pyq/quiz") {
                // The quiz home is reached by its deep link as well as by its route.
                deepLink { uriPattern = "prepapp://past-questions/quiz" }
            }
            // The prepare sheet is a dialog over the current screen, with the quiz's id required.
            dialog<PrepareQuizFragment>("pyq/quiz/prepare/{id}") {
                argument("id") { type = NavType.StringType }
            }
            fragment<QuizFragment>("pyq/quiz/{id}") {
                argument("id") { type = NavType.StringType }
            }
            fragment<QuizAnalysisFragment>("pyq/quiz/analysis/{id}") {
                argument("id") { type = NavType.StringType }
            }
            // quiz result's question preview (its solutions)
            fragment<com.tellefen.android.tallator.ui.navigation.quiz.analysis.QuestionsPreviewFragment>("pyq/quiz/analysis/preview/{questionId}") {
                argument("questionId") { type = NavType.StringType }
            }
            // Two schemes lead to this analysis, each with the test id as a path segment.
            fragment<TestAnalysisFragment>("past-question-test-analysis/{testId}") {
                argument("testId") { type = NavType.StringType }
                for (scheme in listOf("tellefen", "quizapp")) deepLink { uriPattern = "$scheme://past-questions/tests-history/{testId}" }
            }
            // Both title and type are required path segments, unlike the mock-test group routes,
            // which take id from a default.
            fragment<TestAnalysisGroupFragment>("past-question-test-analysis-group/{title}/{type}") {
                argument("title") { type = NavType.StringType }
                argument("type") { type = NavType.StringType }
            }
            fragment<TestAnalysisPreviewFragment>("past-question-test-analysis-preview/{questionId}") {
                argument("questionId") { type = NavType.StringType }
            }
            // mock tests: series, status, prepare
            fragment<TestSeriesFragment>("tests") {
                deepLink { uriPattern = "tellefen://tests" }
            }
            // resume is a string that defaults to "false"; the link may pass it as a query value.
            dialog<CheckTestStatusDialog>("tests/{id}?resume={resume}") {
                argument("id") { type = NavType.StringType }
                argument("resume") { type = NavType.StringType; defaultValue = "false" }
                deepLink { uriPattern = "tellefen://tests/{id}?resume={resume}" }
            }
            // id and title are required segments; resume is optional and has the same "false"
            // default.
            fragment<com.tellefen.android.tests.ui.navigation.PrepareTestFragment>("test-prepare/{id}/{title}?resume={resume}") {
                for (name in listOf("id", "title")) argument(name) { type = NavType.StringType }
                argument("resume") { type = NavType.StringType; defaultValue = "false" }
                // The status dialog's Start/Resume writes the test's name in the title's place.
                deepLink { uriPattern = "sampleapp://tests/prepare/{id}/{title}?resume={resume}" }
            }
            // mock test: take and submit
            fragment<com.tellefen.android.tests.ui.navigation.TestFragment>("test-layout")
            fragment<UserProfileFragment>("auth-profile") {
                deepLink { uriPattern = "tellefen://auth/profile" }
            }
            // The profile edit screens take no arguments, except change-password's optional email
            // and token.
            fragment<UserProfileUpdateGenderFragment>("auth-profile-update-gender")
            fragment<UserProfileChangeNameFragment>("auth-profile-change-name")
            fragment<UserProfileUpdateDateOfBirthFragment>("auth-profile-update-dob")
            fragment<UserProfileChangeEmailFragment>("auth-profile-change-email")
            fragment<UserProfileChangePictureFragment>("auth-profile-change-picture")
            fragment<UserProfileChangePasswordFragment>("auth-profile-change-password?email={email}&token={token}") {
                for (name in listOf("email", "token")) argument(name) { type = NavType.StringType; nullable = true }
            }
            // subscription
            fragment<com.tellefen.android.subscription.ui.navigation.PurchaseSubscriptionFragment>("subscription-plans") {
                deepLink { uriPattern = "studyapp://subscription/plans" }
            }
            // subscription: gift cards
            fragment<com.tellefen.android.subscription.ui.navigation.PurchaseGiftCardsFragment>("subscription-gift-cards")
            // code and pin appear only in the link, not in the route, so navigating by the route
            // always gives their defaults.
            fragment<com.tellefen.android.subscription.ui.navigation.RedeemGiftCardFragment>("subscription-gift-cards-redeem") {
                // The drawer opens the form empty; the link fills it.
                for (name in listOf("code", "pin")) argument(name) { type = NavType.StringType; defaultValue = "" }
                deepLink { uriPattern = "acme://subscription/gift-card/redeem/{code}/{pin}" }
            }
            // email and token are nullable, so the screen opens by route with neither, or by link
            // with both.
            fragment<ForgotPasswordFragment>("auth-forgot-password") {
                for (name in listOf("email", "token")) argument(name) { type = NavType.StringType; nullable = true }
                deepLink { uriPattern = "exampleapp://auth/forgot-password?email={email}&token={token}" }
            }
        }
        // host.navController is the same controller; a NavHostFragment's controller is a
        // NavHostController, so the cast holds. A listener added here also gets the current
        // destination at once, then every later change.
        navController.addOnDestinationChangedListener(
            ToolbarDestinationListener(this, drawerLayout, host.navController as NavHostController, binding.toolbar, emptySet<Int>())
        )
        // A second listener from the metadata module; listeners run on each change in the order
        // they were added.
        navController.addOnDestinationChangedListener(DestinationChangedListener(1, this))
        // Previous/Next open a note of the shown chapter: the viewer's action carries the shown viewer's
        // arguments, the note id it is given replacing the current one.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.viewNotesFragment) destination.getAction(R.id.viewNotesFramgentAction)?.defaultArguments = arguments
        }
        // The profile row above the home opens the profile.
        binding.userProfileLayout.setOnClickListener {
            // Navigates by link instead of route, matching the profile destination's deep link.
            // navigate(Uri) throws IllegalArgumentException when no destination matches, so that
            // link must stay in the graph.
            navController.navigate(Uri.parse("tellefen://auth/profile"), navOptions(DefaultNavOptionsB))
        }

        // The drawer's panel; the nav host is the primary navigation fragment, which the drawer
        // finds its controller through.
        if (savedInstanceState == null) {
            // Runs only on first creation. After recreation the fragment manager restores the
            // panel and the primary navigation fragment itself, and a new commit would replace the
            // restored panel with a fresh one.
            supportFragmentManager.beginTransaction()
                .setPrimaryNavigationFragment(host)
                .replace(R.id.navigation_drawer, DrawerNavigationFragment())
                .commit()
        }
        // format fills only the %s of each item; the rest of the template, @width included, stays
        // as written.
        val icon = "https://app-assets.cdn.example/fly/@width/image/%s.png"
        // The items are listed in this order. The third value is a section heading, given only on
        // a section's first item and null on the rest. Each action gets this activity and a
        // number, which HomeActivityAction or HomeActivityAction2 interprets.
        navItems.value = listOf(
            NavItem(getString(R.string.drawer_past_questions), icon.format("past_questions"), getString(R.string.drawer_section_practice), HomeActivityAction(this, 0)),
            NavItem(getString(R.string.drawer_my_tests), icon.format("online-test"), null, HomeActivityAction(this, 1)),
            NavItem(getString(R.string.drawer_bookmarks), icon.format("bookmarks"), null, HomeActivityAction(this, 2)),
            NavItem(getString(R.string.drawer_syllabus), icon.format("syllabus"), null, HomeActivityAction2(this, 1)),
            NavItem(getString(R.string.drawer_gift_cards), icon.format("gift-card"), getString(R.string.drawer_section_pass), HomeActivityAction2(this, 2)),
            NavItem(getString(R.string.drawer_redeem_gift_card), icon.format("redeem"), null, HomeActivityAction(this, 3)),
            NavItem(getString(R.string.drawer_our_apps), icon.format("apps"), getString(R.string.drawer_section_more), HomeActivityAction2(this, 0)),
            NavItem(getString(R.string.drawer_settings), icon.format("settings"), null, HomeActivityAction2(this, 3)),
            NavItem(getString(R.string.drawer_share), icon.format("share"), null, HomeActivityAction(this, 4)),
            NavItem(getString(R.string.drawer_feedback), icon.format("feedback"), null, HomeActivityAction(this, 5)),
            NavItem(getString(R.string.drawer_rate), icon.format("rate"), null, HomeActivityAction2(this, 4)),
        )
    }

    /** The drawer's items are set when the activity is created; opening it loads nothing more. */
    override fun onDrawerOpen() {
    }
}
