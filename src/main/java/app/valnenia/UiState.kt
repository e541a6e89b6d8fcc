package app.valnenia

/** What the "vn" transfer sheet shows: the spinner, the transfer details with the QR code, or the retry panel. */
enum class UiState { LOADING, SUCCESS, ERROR }
