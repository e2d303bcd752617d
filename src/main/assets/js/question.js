// The question page's script. The app's bridge is the global "Android" (QuestionJSInterface);
// the page's markup comes from QuestionHTMLBuilder, and the app reloads the page after each change
// it stores.

function parseList(json) {
  return JSON.parse(json || "null") || [];
}

// Shows the stored state: the selected options, the entered value and, once the question is
// answered, the right and wrong marks, the answer, the input and the explanation.
function showState() {
  var answered = Android.isAnswered();
  var selected = parseList(Android.getSelectedOptions());
  var correct = answered ? parseList(Android.getCorrectOptions()) : [];
  var options = document.querySelectorAll(".option");
  for (var i = 0; i < options.length; i++) {
    var id = options[i].getAttribute("data-option-id");
    options[i].classList.toggle("selected", selected.indexOf(id) >= 0);
    options[i].classList.toggle("correct", correct.indexOf(id) >= 0);
    options[i].classList.toggle("wrong", answered && selected.indexOf(id) >= 0 && correct.indexOf(id) < 0);
  }
  var field = document.getElementById("textField");
  if (field) {
    field.value = Android.getEnteredValue();
    field.disabled = answered;
    field.classList.toggle("correct", answered && Android.isRight());
    field.classList.toggle("wrong", answered && !Android.isRight());
  }
  ["useranswerBody", "answerBody", "explanationBody"].forEach(function (id) {
    var block = document.getElementById(id);
    if (block) block.style.display = answered ? "" : "none";
  });
}

// An option was tapped: the app stores the choice (and reloads the page).
function selectOption(option) {
  if (Android.isAnswered() || !Android.isSelectable()) return;
  Android.selectOption(option.getAttribute("data-option-id"));
}

// A key was released in the integer field: the app stores the value.
function onKeyBoardUp(field) {
  Android.setEnteredValue(field.value);
}

// The star: marks or unmarks the question for review and shows the new star.
function toggleMarkQuestion() {
  Android.toggleMarked();
  var icon = document.querySelector("#markIcon img");
  if (icon) icon.src = "file:///android_asset/image/" + (Android.isMarked() ? "marked_star.svg" : "star.svg");
}

// The "Check Answer" button: asks the app to check the stored answer.
function submit(check) {
  if (check && !Android.isCheckingAnswer()) Android.checkAnswer();
}

// Called by the app when the check is done: the button goes and the answer shows.
function checkAnswerCompleted() {
  var button = document.getElementById("submit_btn");
  if (button) button.parentNode.removeChild(button);
  showState();
}

// Called by the app's timer with the formatted time spent.
function changeTime(time) {
  var element = document.getElementById("time");
  if (element) element.textContent = time;
}

document.addEventListener("DOMContentLoaded", function () {
  showState();
  Android.onLoaded();
});
