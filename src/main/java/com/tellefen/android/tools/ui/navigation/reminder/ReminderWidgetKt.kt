/*
 * Renders a form that creates or edits a reminder: title and text, a repeat schedule (hourly,
 * daily or weekly) and an end condition. Each input is its own Compose state keyed on the passed
 * reminder, so passing a different reminder resets the form. The hourly, daily and weekly configs
 * are rebuilt from those states and merged into one repeat config. The first occurrence shown on
 * screen is computed from that config. The save button launches Reminder.save in the fragment's
 * lifecycle scope and then calls onCreated.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.core.extensions.pluralize
import com.tellefen.android.tools.reminder.Reminder
import com.tellefen.jeemainpreparation.app.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Extends Fragment so that it can read the fragment's arguments and call requireContext() for the
 * platform date and time dialogs; a null reminder means a new one is being created.
 */
@Composable
fun Fragment.CreateOrUpdateWidget(
    modifier: Modifier = Modifier,
    reminder: Reminder? = null,
    onCreated: () -> Unit = {},
) {
    // The reminder's own title wins, then the fragment's "title" argument, then an empty string;
    // rememberSaveable keeps typed text across recreation, and the reminder key resets it when a
    // different reminder is passed.
    val titleField = rememberSaveable(reminder) {
        mutableStateOf(reminder?.title ?: arguments?.getString("title") ?: "")
    }
    val textField = rememberSaveable(reminder) {
        mutableStateOf(reminder?.text ?: arguments?.getString("text") ?: "")
    }
    // 0: hourly, 1: daily, 2: weekly
    var configType by remember(reminder) {
        // Hourly is tested before weekly, so a config with both set opens as hourly; a new
        // reminder, or any config with neither set, starts as daily (1).
        mutableStateOf(
            if (reminder?.repeatConfig?.hourly != null) 0
            else if (reminder?.repeatConfig?.weekly != null) 2
            else 1
        )
    }
    // Highest "every" value allowed for each config type
    val configMaxValue by remember {
        // A configType missing from this map yields null, which the every input and the clamping
        // effect below both treat as having no upper limit.
        derivedStateOf { mapOf(0 to 24, 1 to 365, 2 to 52) }
    }
    // Daily days are tried first, then weekly days, else all seven days 1..7; one list feeds both
    // the daily and weekly configs, so switching between those two types keeps the ticked days.
    var weekDays by remember(reminder) { mutableStateOf(reminder?.repeatConfig?.daily?.days ?: reminder?.repeatConfig?.weekly?.days ?: (1..7).toList()) }
    // 0: never, 1: on a date, 2: after a number of occurrences
    var endsOnType by remember(reminder) {
        mutableStateOf(
            if (reminder != null) {
                // An existing reminder opens as Never (0) or On a date (1), never as After (2),
                // even if it was saved with a count.
                if (reminder.repeatConfig.endsOn == null) 0 else 1
            } else {
                // A new reminder starts on After (2), and maxOccurrence then starts at 1.
                2
            }
        )
    }
    // Keyed on endsOnType, so each change of the radio selection throws away a typed count. For
    // example, After with 5, then On, then After again gives 1. -1 means "no count" and shows as
    // an empty field.
    var maxOccurrence by rememberSaveable(reminder, endsOnType) {
        mutableStateOf(if (endsOnType == 0) -1 else 1)
    }
    var time by remember(reminder) {
        mutableStateOf(
            reminder?.repeatConfig?.daily?.time
                ?: reminder?.repeatConfig?.weekly?.time
                ?: Calendar.getInstance().let {
                    // Adding to Calendar.HOUR moves one hour ahead and the minutes are dropped: at
                    // 14:37 this gives "15:00", and at 23:10 it rolls to the next day and gives
                    // "0:00". The hour is not zero-padded, matching the time picker's output
                    // format below.
                    it.add(Calendar.HOUR, 1)
                    "${it.get(Calendar.HOUR_OF_DAY)}:00"
                }
        )
    }
    // Held as a String so the field can be empty while the user types; only the daily and weekly
    // configs supply a starting value, otherwise it is "1".
    var every by rememberSaveable(reminder) {
        mutableStateOf(
            reminder?.repeatConfig?.daily?.every?.toString()
                ?: reminder?.repeatConfig?.weekly?.every?.toString()
                ?: "1"
        )
    }
    // An empty or unparsable every counts as 1, so the derived daily and weekly configs always
    // receive a number.
    val everyNumber by remember(every) {
        derivedStateOf { every.toIntOrNull() ?: 1 }
    }
    // A new reminder, or one without an hourly config, starts with all 24 hours 0..23 ticked.
    var hours by remember(reminder) { mutableStateOf(reminder?.repeatConfig?.hourly?.hours ?: (0..23).toList()) }
    // Keyed on hours, so each hour checkbox toggle builds a new Hourly object, which rekeys
    // repeatConfig and recomputes the first occurrence.
    val hourlyConfig by remember(reminder, hours) {
        // The hours from `reminder` are always replaced by the local `hours` list, which starts as
        // the reminder's own hours (all 24 for a new one).
        mutableStateOf((reminder?.repeatConfig?.hourly ?: Reminder.Hourly()).copy(hours = hours))
    }
    // All three arguments of the fallback Weekly are overwritten by copy; only an existing weekly
    // config can contribute anything beyond every, time and days.
    val weeklyConfig by remember(reminder, time, everyNumber, weekDays) {
        mutableStateOf(
            (reminder?.repeatConfig?.weekly ?: Reminder.Weekly(1, time, (1..7).toList()))
                .copy(every = everyNumber, time = time, days = weekDays)
        )
    }
    // It is rebuilt whenever time, the parsed every or the ticked days change, even while weekly
    // or hourly is selected; repeatConfig simply ignores it then.
    val dailyConfig by remember(reminder, time, everyNumber, weekDays) {
        mutableStateOf(
            reminder?.repeatConfig?.daily?.copy(every = everyNumber, time = time, days = weekDays)
                ?: Reminder.Daily(everyNumber, time, weekDays)
        )
    }
    // Defaults to exactly one year from now, time of day included; this date is kept in the state
    // even while Never or After is selected.
    var endsOnDate by remember(reminder) {
        mutableStateOf(
            reminder?.repeatConfig?.endsOn ?: Calendar.getInstance().let {
                it.add(Calendar.YEAR, 1)
                it.time
            }
        )
    }
    // Exactly one of hourly, daily and weekly is non-null, chosen by configType. startDate is set
    // to the current time on every rebuild, including for an existing reminder, so each edit moves
    // it forward. endsOn is stored only for On a date; the After count is not part of this config
    // and is passed to save separately.
    val repeatConfig by remember(reminder, configType, dailyConfig, weeklyConfig, hourlyConfig, endsOnType, endsOnDate) {
        mutableStateOf(
            (reminder?.repeatConfig ?: Reminder.Repeat()).copy(
                hourly = if (configType == 0) hourlyConfig else null,
                daily = if (configType == 1) dailyConfig else null,
                weekly = if (configType == 2) weeklyConfig else null,
                startDate = Date(),
                endsOn = if (endsOnType == 1) endsOnDate else null,
            )
        )
    }
    val firstOccur by remember(repeatConfig) {
        // Recomputed only when repeatConfig changes. The result feeds the preview text, the
        // end-date checks and the save call.
        derivedStateOf { Reminder.firstOccurrence(repeatConfig.startDate, repeatConfig) }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                TextField(
                    value = titleField.value,
                    onValueChange = { titleField.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    label = { Text(text = "Title") },
                    singleLine = true,
                )
                TextField(
                    value = textField.value,
                    onValueChange = { textField.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    label = { Text(text = "Text") },
                    maxLines = 8,
                )
                // Fades between the old and new first occurrence whenever it changes, formatted
                // with the default locale's date-and-time style.
                AnimatedContent(
                    targetState = firstOccur,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { date ->
                    Text(text = DateFormat.getDateTimeInstance().format(date))
                }
            }
        }

        // Read once here so that every custom input box below uses the same background as a
        // Material text field.
        val inputBackgroundColor by TextFieldDefaults.textFieldColors().backgroundColor(enabled = true)

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = "Repeat Every",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Hidden for hourly, which has no every value; the state keeps its text
                    // meanwhile.
                    AnimatedVisibility(visible = configType != 0) {
                        BasicTextField(
                            value = every,
                            onValueChange = { value ->
                                val number = value.toIntOrNull()
                                if (value.isEmpty() ||
                                    (number != null && number > 0 && number <= (configMaxValue[configType] ?: number))
                                ) {
                                    // Only an empty string or an integer from 1 to the type's
                                    // maximum is accepted. For example, with weekly (max 52)
                                    // typing "53" is rejected, as are "0" and "-", and the field
                                    // keeps its previous text. An empty field is allowed, but it
                                    // disables the save button.
                                    every = value
                                }
                            },
                            modifier = Modifier
                                .width(60.dp)
                                .background(inputBackgroundColor, RoundedCornerShape(4.dp))
                                .padding(8.dp),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                    }
                    LaunchedEffect(configType) {
                        // Clamps every when the type changes: daily "200" switched to weekly
                        // becomes "52", and "30" switched to hourly becomes "24". An empty field
                        // counts as 1 and is left as it is.
                        val max = configMaxValue[configType] ?: return@LaunchedEffect
                        if ((every.toIntOrNull() ?: 1) > max) {
                            every = max.toString()
                        }
                    }
                    var expanded by rememberSaveable { mutableStateOf(false) }
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The same count is shown next to the current unit here and in every menu
                        // option, with an empty field counting as 1.
                        val unit = when (configType) {
                            0 -> "hour"
                            1 -> "day"
                            else -> "week"
                        }
                        Text(
                            text = (every.toIntOrNull() ?: 1).pluralize(unit),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(inputBackgroundColor, RoundedCornerShape(4.dp))
                                .clip(RoundedCornerShape(4.dp))
                                .clickable { expanded = true }
                                .padding(8.dp),
                        )
                        Icon(
                            imageVector = Icons.Default.ArrowDropDown,
                            contentDescription = "Dropdown",
                            modifier = Modifier,
                        )
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                        ) {
                            // The list index is stored directly as configType, so the order hour,
                            // day, week must stay in step with the codes 0, 1 and 2 used
                            // throughout.
                            listOf("hour", "day", "week").forEachIndexed { index, option ->
                                DropdownMenuItem(onClick = { configType = index }) {
                                    Text(text = (every.toIntOrNull() ?: 1).pluralize(option))
                                }
                            }
                        }
                    }
                    LaunchedEffect(configType) {
                        // The menu items only set configType, so this keyed effect is what closes
                        // the menu after a pick; it also runs once on first composition.
                        expanded = false
                    }
                }
                // Shown for daily and weekly; days appear as the raw numbers 1 to 7 stored in
                // weekDays.
                AnimatedVisibility(
                    visible = configType == 1 || configType == 2,
                    modifier = Modifier.padding(horizontal = 16.dp),
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        (1..7).forEach { day ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Checkbox(
                                    checked = day in weekDays,
                                    onCheckedChange = { checked ->
                                        weekDays = if (checked) (weekDays + day).sorted() else weekDays - day
                                    },
                                )
                                Text(text = day.toString())
                            }
                        }
                    }
                }
                // Shown only for hourly; the 24 boxes scroll horizontally because they do not fit
                // the width.
                AnimatedVisibility(
                    visible = configType == 0,
                    modifier = Modifier.padding(horizontal = 16.dp),
                ) {
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        (0..23).forEach { hour ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Checkbox(
                                    checked = hour in hours,
                                    onCheckedChange = { checked ->
                                        hours = if (checked) (hours + hour).sorted() else hours - hour
                                    },
                                )
                                Text(text = hour.toString())
                            }
                        }
                    }
                }
                // Plain remember: the picker request flag does not survive recreation and only
                // lives for one click.
                var showTimePicker by remember { mutableStateOf(false) }
                AnimatedVisibility(visible = configType == 1 || configType == 2) {
                    Text(
                        text = time,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .background(inputBackgroundColor, RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp))
                            .clickable { showTimePicker = true }
                            .padding(8.dp),
                    )
                }
                if (showTimePicker) {
                    // Runs after the composition that saw the flag; it clears the flag first so
                    // one click opens one dialog. The dialog uses a 24-hour clock and writes
                    // "H:mm", e.g. 9:05. Malformed parts of the current time fall back to 0.
                    SideEffect {
                        showTimePicker = false
                        val parts = time.split(":")
                        TimePickerDialog(
                            requireContext(),
                            { _, hour, minute -> time = "$hour:${minute.toString().padStart(2, '0')}" },
                            parts.getOrNull(0)?.toIntOrNull() ?: 0,
                            parts.getOrNull(1)?.toIntOrNull() ?: 0,
                            true,
                        ).show()
                    }
                }
            }
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = "Ends",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                )
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = endsOnType == 0, onClick = { endsOnType = 0 })
                        Text(text = "Never", modifier = Modifier.weight(1f))
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = endsOnType == 1, onClick = { endsOnType = 1 })
                        Text(text = "On", modifier = Modifier.width(60.dp))
                        // Dims the date while On is not selected; the click below is disabled then
                        // too.
                        CompositionLocalProvider(
                            LocalContentAlpha provides if (endsOnType == 1) ContentAlpha.high else ContentAlpha.disabled,
                        ) {
                            Text(
                                text = DateFormat.getDateInstance().format(endsOnDate),
                                modifier = Modifier
                                    .weight(1f)
                                    .background(inputBackgroundColor, RoundedCornerShape(4.dp))
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable(enabled = endsOnType == 1) {
                                        // Seeds the picker with the currently stored end date.
                                        val calendar = Calendar.getInstance().also { it.time = endsOnDate }
                                        DatePickerDialog(
                                            requireContext(),
                                            { _, year, month, day ->
                                                endsOnDate = Calendar.getInstance().apply { set(year, month, day) }.time
                                            },
                                            calendar.get(Calendar.YEAR),
                                            calendar.get(Calendar.MONTH),
                                            calendar.get(Calendar.DAY_OF_MONTH),
                                        ).show()
                                    }
                                    .padding(8.dp),
                            )
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = endsOnType == 2, onClick = { endsOnType = 2 })
                        Text(text = "After", modifier = Modifier.width(60.dp))
                        CompositionLocalProvider(
                            LocalContentAlpha provides if (endsOnType == 2) ContentAlpha.high else ContentAlpha.disabled,
                        ) {
                            // Any non-positive or non-numeric input stores -1, which displays as
                            // an empty field. There is no upper limit, and input is possible only
                            // while After is selected.
                            BasicTextField(
                                value = if (maxOccurrence > 0) maxOccurrence.toString() else "",
                                onValueChange = { value ->
                                    maxOccurrence = value.toIntOrNull()?.takeIf { it > 0 } ?: -1
                                },
                                modifier = Modifier
                                    .width(60.dp)
                                    .background(inputBackgroundColor, RoundedCornerShape(4.dp))
                                    .padding(8.dp),
                                enabled = endsOnType == 2,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                            )
                        }
                    }
                }
            }
        }

        // Shown only when the end date is strictly earlier than the first occurrence; the button
        // rule below also disables saving when the two times are equal.
        AnimatedVisibility(visible = endsOnType == 1 && firstOccur.time > endsOnDate.time) {
            Text(
                text = "End date must be after the first reminder",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.error,
            )
        }

        // Captured during composition because the click handler below runs outside it and needs a
        // coroutine scope.
        val lifecycleOwner = LocalLifecycleOwner.current
        val buttonEnabled by remember(textField.value, titleField.value, repeatConfig, every) {
            // Besides the keyed values, derivedStateOf also tracks its reads of endsOnType,
            // firstOccur and endsOnDate. Saving needs a non-blank title and text, a schedule, a
            // non-empty every, and, for On a date, an end date later than the first occurrence.
            derivedStateOf {
                titleField.value.trim().isNotEmpty() &&
                    textField.value.trim().isNotEmpty() &&
                    (repeatConfig.daily != null ||
                        repeatConfig.weekly != null ||
                        repeatConfig.hourly != null) &&
                    every.isNotEmpty() &&
                    !(endsOnType == 1 && firstOccur.time >= endsOnDate.time)
            }
        }

        CompositionLocalProvider(LocalContentColor provides Color.White) {
            Button(
                onClick = {
                    lifecycleOwner.lifecycleScope.launch {
                        // Passes the edited reminder, or null for a new one, together with the
                        // trimmed texts and the first occurrence that was previewed. maxOccurrence
                        // is -1 for Never and 1 for On unless After was chosen.
                        Reminder.save(
                            reminder = reminder,
                            title = titleField.value.trim(),
                            text = textField.value.trim(),
                            repeatConfig = repeatConfig,
                            firstOccurrence = firstOccur,
                            maxOccurrence = maxOccurrence,
                        )
                        onCreated()
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .defaultMinSize(minWidth = 200.dp),
                enabled = buttonEnabled,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.md_green_500),
                ),
            ) {
                // The label follows whether a reminder was passed, not whether one has been saved
                // since.
                Text(text = if (reminder == null) "Create" else "Update")
            }
        }
    }
}
