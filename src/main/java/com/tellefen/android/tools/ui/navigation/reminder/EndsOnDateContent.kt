package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *  UI element that will display selected date value.
 *  When endsOnType is 1 the text is clickable and opens the date picker.
 * @param endsOnDate Date state that holds selected date
 * @param inputBackgroundColor input field background color
 * @param endsOnType selected ends-on type
 * @param thisCreateOrUpdateWidget Fragment used to show the date picker
 */

@Composable
fun EndsOnDateContent(
    endsOnDate: MutableState<Date>,
    inputBackgroundColor: State<Color>,
    endsOnType: MutableState<Int>,
    thisCreateOrUpdateWidget: Fragment
){
    /*whether the date picker should be shown*/
    val showDialog = remember { mutableStateOf(false) }
    // The month is spelled out in full and follows the device locale. The formatter is rebuilt on
    // every recomposition.
    val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    val nextDate = simpleDateFormat.format(endsOnDate.value)

    val modifier : Modifier = Modifier
    val textWidgetModifier = modifier
        .padding(horizontal = 8.dp)
        .background(inputBackgroundColor.value, RoundedCornerShape(4.dp))
        .clip(RoundedCornerShape(4.dp))
        .run {
            // Only ends-on type 1 gets a click handler. For other types the same date text is
            // shown but taps do nothing.
            if (endsOnType.value == 1) {
                this.clickable(onClick = ShowDatePickerAction(showDialog))
            } else this
        }

    Text(
        text = nextDate,
        modifier = textWidgetModifier
            .padding(16.dp, 8.dp)
    )
    // SideEffect runs after each successful composition while showDialog stays true, so the picker
    // is opened outside composition itself.
    if (showDialog.value)
        SideEffect {
            com.tellefen.android.tools.ui.navigation.reminder.ShowEndsOnDatePicker(
                endsOnDate,
                showDialog
            )
        }
}
