/*
 * Describes one downloadable unit by part number, name, kind and icon. Its download status and
 * progress change in place while the other fields stay fixed.
 */
package com.belmevex.migiitoeic.model.download

class ItemDownloadObject(
    val typeDownload: String,
    val partNumber: Int,
    val partName: String,
    val partKind: String,
    val partIcon: String,
    var statusDownload: Int,
    var processDownload: Int
) {
    companion object {
        /**
         * Values for typeDownload.
         */
        const val TYPE_PART = "type_part"
        const val TYPE_EXAM = "type_exam"
        const val TYPE_THEORY = "type_theory"

        /**
         * Codes for statusDownload.
         */
        const val STATUS_NOT_DOWNLOAD = 0
        const val STATUS_DOWNLOADING = 1
        const val STATUS_DOWNLOADED = 2
        const val STATUS_DOWNLOAD_FAIL = 3

        const val key_exam = "exam_downloaded"
    }
}
