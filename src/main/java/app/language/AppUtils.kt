package app.language

/** The app's shared helpers. */
class AppUtils
