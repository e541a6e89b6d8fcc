/*
 * Fixed record of one media file to fetch: its download id, position, URL and type.
 */
package com.belmevex.migiitoeic.model.download

class MediaDownloadObject(
    val idDownload: Int,
    val position: Int,
    val url: String,
    val downloadType: String
)
