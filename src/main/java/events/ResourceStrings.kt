package events

// Display names of the numeric event codes that EventTracker.track and the view models' reporters
// send as "<name>: <detail>". The app's own table of names is not in these sources, so a code
// stands for itself: nameOf(2022) is "event_2022".
object ResourceStrings {
    fun nameOf(code: Int): String = "event_$code"
}
