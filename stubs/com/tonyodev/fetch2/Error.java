// Replacement for Fetch2's Error (com.tonyodev.fetch2; the library is not served): why a download
// failed.
package com.tonyodev.fetch2;

public enum Error {
    /** The server answered with a status other than 2xx. */
    HTTP_NOT_SUCCESSFUL,
    /** Reading the response or writing the file failed. */
    IO_ERROR
}
