package app.image.request

/** The failure of an image request whose data was null. */
typealias MissingDataError = coil3.request.NullRequestDataException
