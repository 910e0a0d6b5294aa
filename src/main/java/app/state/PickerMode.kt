package app.state

/** Which image picker the feedback form chose while its permission is asked. */
enum class PickerMode { Camera, Album }
