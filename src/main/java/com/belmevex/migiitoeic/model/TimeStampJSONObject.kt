package com.belmevex.migiitoeic.model

/** Reply of Users/timeServer (MainApi.getServerTime); no caller reads its fields. */
class TimeStampJSONObject
