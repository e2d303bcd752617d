/*
 * Draws the prepare-quiz screen from the fragment's view model state. The exposed state is
 * collected as Compose state. While that state is ready, the screen shows the quiz title, question
 * count, time allotted and a Start button that hands the quiz to fragment.startQuiz. The error
 * view and error controller are drawn after that block whatever the state is. ErrorConfigLambda
 * supplies the controller's retry action. The state's data is cast to QuizWithQuestions? at every
 * use rather than once.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.ThemedContent
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorControllerComposeWithBuilder
import com.tellefen.android.design.views.ErrorView
import com.tellefen.android.tallator.models.QuizWithQuestions
import com.tellefen.jeemainpreparation.app.R

@Composable
fun PrepareQuizContent(fragment: PrepareQuizFragment){
    // collectAsState recomposes this function whenever the flow emits, so each stateDelegate.value
    // read below sees the latest emission.
    val stateDelegate = fragment.viewModel.value.exposedState.collectAsState()
    val quizState = stateDelegate.value.isReady
    // Quiz details appear only while the state is ready; otherwise only the two error components
    // below are drawn.
    if (quizState) {
        val quiz = fragment.viewModel.value.sessionDaoLazy.value.observeAsState()
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)) {
            // The cast to a nullable type lets null data through as null, but non-null data of any
            // other type would throw ClassCastException.
            Text(text = (stateDelegate.value.data as QuizWithQuestions?)?.title + " - Quiz", style = MaterialTheme.typography.h6)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween){
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text = "Total Questions")
                    ThemedContent {
                        // The count is the question list's size; a quiz with 30 questions shows
                        // "30".
                        Text(text = (stateDelegate.value.data as QuizWithQuestions?)?.questions?.size.toString())
                    }
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.End) {
                    Text(text = "Total Time")
                    ThemedContent {
                        // timeAllotted is shown through plain toString, with no unit or formatting
                        // added.
                        Text(text = (stateDelegate.value.data as QuizWithQuestions?)?.timeAllotted.toString())
                    }
                }
            }
            // The click lambda reads the state at click time, so it starts whichever quiz is
            // current then; if data is null, the click does nothing.
            Button(onClick = { (stateDelegate.value.data as QuizWithQuestions?)?.let { fragment.startQuiz(it) } }, modifier = Modifier.fillMaxWidth(), shape = CircleShape, colors= ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.md_green_500), contentColor = Color.White)) {
                Text(text = "Start")
            }
        }
    }
    // These sit outside the ready check, so they receive every state; what each one shows for a
    // given state is decided inside them.
    ErrorView(modifier = Modifier.fillMaxWidth().padding(16.dp), state = stateDelegate.value)
    ErrorControllerComposeWithBuilder(modifier = Modifier.fillMaxWidth().padding(16.dp), state = stateDelegate.value, configBuilder = ErrorConfigLambda(fragment))
}
