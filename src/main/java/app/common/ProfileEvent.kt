package app.common

import androidx.lifecycle.MutableLiveData

/** The account screen's state: -1 no profile, 0 profile, 1 change password. */
class ProfileEvent : MutableLiveData<Int>()
