package app.fragment

import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import reflect.TypeCapture
import java.util.ArrayList

/**
 * The subclass records ArrayList<User> as its generic supertype, which stays readable at runtime
 * despite erasure.
 */
class SyncUserResultListType :
    TypeCapture<ArrayList<JsonResultPostSyncPractice.User>>()
