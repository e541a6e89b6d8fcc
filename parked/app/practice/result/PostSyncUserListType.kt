package app.practice.result

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import reflection.TypeHolder

/**
 * This keeps the nullable user list type, with its nullable elements, past erasure.
 */
class PostSyncUserListType :
    TypeHolder<java.util.ArrayList<JsonResultPostSyncPractice.User?>?>()
