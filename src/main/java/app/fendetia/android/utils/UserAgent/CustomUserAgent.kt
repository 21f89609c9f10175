package app.fendetia.android.utils.UserAgent

fun generateAgent(): String {
    // Yields "fendetia " with a trailing space, since the second part is empty.
    return String.format("%s %s", "fendetia", "")
}
