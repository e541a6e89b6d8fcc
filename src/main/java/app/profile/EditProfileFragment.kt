/*
 * Shows and edits the user's profile: name, phone, email, birth date and gender. The view tree is
 * inflated and bound once and then reused. profileData carries the mode, name, phone, gender and
 * birth parts between onStop and onViewCreated. onViewCreated fills the fields, renders the birth
 * date and gender label, and gives five views an AccountClickListener with indices 0 to 4.
 * updateEditMode switches between an editable state (editMode 1) and a read-only one.
 * getProfileField reads single values from the stored profile JSON.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.base.BaseFragment
import app.ui.binding.ScreenHolder
import app.viewmodel.ProfileFields
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.user.UserProfileJSONObject
import compat.ResourceCompat
import html.HtmlUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditProfileFragment : BaseFragment() {
    /**
     * Birth date parts used on screen. They are copied from profileData in onViewCreated when all
     * three are non-null, and written back in onStop. If any of them is 0, the birth date text is
     * cleared.
     */
    @JvmField
    var birthDay = 0
    @JvmField
    var birthMonth = 0
    @JvmField
    var birthYear = 0
    /**
     * Holds 0 or 1 for a known gender, or -1 once genderLabel has seen any other code. onStop
     * saves it as profileData.sex.
     */
    @JvmField
    var genderIndex = 0
    @JvmField
    var unusedFlag = false
    /**
     * A value of 1 puts updateEditMode in its editable state, and any other value gives the
     * read-only state. It is restored from profileData.accountType and saved back to it in onStop.
     */
    @JvmField
    var editMode = 0
    /**
     * Created on the first onCreateView and then kept, so later calls hand back the same views
     * with their current contents.
     */
    @JvmField
    var binding: ScreenHolder? = null
    @JvmField
    var pendingCallback: DoubleTapListener? = null
    @JvmField
    var callback: IdCallback? = null
    /**
     * Holds the profile values between the views' lifetimes, including the email, which
     * onViewCreated shows but onStop never writes.
     */
    @JvmField
    var profileData = ProfileFields()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first call inflates. The eleven lookups below are checked in order, and the
        // first one that comes back null ends in the matching throw further down.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)
            // Each result is cast to a nullable type, so a missing view reaches the null branch
            // instead of throwing at the cast.
            val savedButton = com.bumptech.glide.c_2.e(view, R.id.btn_save) as TextView?
            if (savedButton != null) {
                val nameEdit = com.bumptech.glide.c_2.e(view, R.id.edt_edit_name) as EditText?
                if (nameEdit != null) {
                    val phoneEdit = com.bumptech.glide.c_2.e(view, R.id.edt_edit_phone) as EditText?
                    if (phoneEdit != null) {
                        val mainLayout = com.bumptech.glide.c_2.e(view, R.id.layout_main) as LinearLayout?
                        if (mainLayout != null) {
                            val pbWaiting = com.bumptech.glide.c_2.e(view, R.id.pb_waiting) as ProgressBar?
                            if (pbWaiting != null) {
                                val tvChangePass = com.bumptech.glide.c_2.e(view, R.id.tv_change_pass) as TextView?
                                if (tvChangePass != null) {
                                    val tvDeleteAcc = com.bumptech.glide.c_2.e(view, R.id.tv_delete_acc) as TextView?
                                    if (tvDeleteAcc != null) {
                                        val tvEditBirthDay = com.bumptech.glide.c_2.e(view, R.id.tv_edit_birth_day) as TextView?
                                        if (tvEditBirthDay != null) {
                                            val tvEditEmail = com.bumptech.glide.c_2.e(view, R.id.tv_edit_email) as TextView?
                                            if (tvEditEmail != null) {
                                                val tvEditGender = com.bumptech.glide.c_2.e(view, R.id.tv_edit_gender) as TextView?
                                                if (tvEditGender != null) {
                                                    val bottomView = com.bumptech.glide.c_2.e<View>(view, R.id.view_bottom)
                                                    if (bottomView != null) {
                                                        // The constructor receives the root plus the eleven
                                                        // views in lookup order. Two views of the same type
                                                        // passed in swapped positions would compile but be
                                                        // bound to the wrong fields.
                                                        binding =
                                                            ScreenHolder(
                                                                view as RelativeLayout,
                                                                savedButton,
                                                                nameEdit,
                                                                phoneEdit,
                                                                mainLayout,
                                                                pbWaiting,
                                                                tvChangePass,
                                                                tvDeleteAcc,
                                                                tvEditBirthDay,
                                                                tvEditEmail,
                                                                tvEditGender,
                                                                bottomView
                                                            )
                                                        return binding!!.container
                                                    }
                                                    // The throws mirror the nesting: the innermost names
                                                    // view_bottom and the outermost names btn_save. Each
                                                    // message is built from getResourceName of the id
                                                    // that was missing.
                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                                        R.id.view_bottom)))
                                                }
                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                                    R.id.tv_edit_gender)))
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                                R.id.tv_edit_email)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                            R.id.tv_edit_birth_day)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                        R.id.tv_delete_acc)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                    R.id.tv_change_pass)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                                R.id.pb_waiting)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                            R.id.layout_main)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                        R.id.edt_edit_phone)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.edt_edit_name)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.btn_save)))
        }
        // A reused container may still sit in the parent it had before. It is detached first,
        // because Android rejects adding a view that already has a parent.
        val parent = binding!!.container.parent
        if (parent is ViewGroup) {
            parent.removeView(binding!!.container)
        }
        return binding!!.container
    }

    /**
     * Saves the current mode, untrimmed name and phone, gender and birth parts into profileData,
     * so a later b0 can restore them. Without a binding only super.onStop() runs.
     */
    override fun onStop() {
        val pd = profileData
        if (binding != null) {
            pd.accountType = editMode
            pd.userName =
                (binding!!.senary as EditText).text.toString()
            pd.phoneNumber =
                (binding!!.septenary as EditText).text.toString()
            pd.sex = genderIndex
            pd.dayOfBirth = birthDay
            pd.monthOfBirth = birthMonth
            pd.yearOfBirth = birthYear
        }
        super.onStop()
    }

    /**
     * The body runs only while isReady is false and then sets it, so a repeat call with isReady
     * already true changes nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isReady) {
            isReady = true
            // A theme of 0 gives the name, phone, birth date and gender views the light
            // background, and any other value gives the night one. Name, phone and email text are
            // then restored from profileData.
            val theme = prefs.themeValue
            (binding!!.senary as EditText).background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (theme == 0) R.drawable.bg_tv_edit_profile_light else R.drawable.bg_tv_edit_profile_night
                )
            (binding!!.septenary as EditText).background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (theme == 0) R.drawable.bg_tv_edit_profile_light else R.drawable.bg_tv_edit_profile_night
                )
            (binding!!.quinary as TextView).background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (theme == 0) R.drawable.bg_tv_edit_profile_light else R.drawable.bg_tv_edit_profile_night
                )
            (binding!!.nonary as TextView).background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (theme == 0) R.drawable.bg_tv_edit_profile_light else R.drawable.bg_tv_edit_profile_night
                )
            (binding!!.senary as EditText).setText(profileData.userName)
            (binding!!.septenary as EditText).setText(profileData.phoneNumber)
            (binding!!.octonary as TextView).setText(profileData.email)
            // The birth date is shown only when all three parts are present. If any part is null,
            // the date text is left untouched and the birth fields keep their previous values.
            if (!(profileData.dayOfBirth == null || profileData.monthOfBirth == null || profileData.yearOfBirth == null)) {
                birthDay = profileData.dayOfBirth!!
                birthMonth = profileData.monthOfBirth!!
                birthYear = profileData.yearOfBirth!!
                if (!(birthDay == 0 || birthMonth == 0 || birthYear == 0)) {
                    // The date string is built without padding. For month 3, day 7 and year 1995
                    // it is "3/7/1995", and the MM/dd/yyyy parser accepts it because parsing does
                    // not require two digits.
                    val date = birthMonth.toString().plus("/").plus(birthDay).plus("/").plus(
                        birthYear)
                    val date_format1: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
                    // The output reorders the parts to day first in the default locale. The
                    // example above becomes "07/03/1995".
                    val date_format2: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    var dateObj: Date? = Date()
                    try {
                        dateObj = date_format1.parse(date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    if (dateObj != null) {
                        val f2 = date_format2.format(dateObj)
                        (binding!!.quinary as TextView).text =
                            f2
                    }
                } else {
                    (binding!!.quinary as TextView).text = ""
                }
            }
            // genderLabel may overwrite this value. A stored sex of 5, for example, shows an empty
            // label and leaves genderIndex at -1.
            genderIndex = profileData.sex
            (binding!!.nonary as TextView).text = genderLabel(genderIndex)
            editMode = profileData.accountType
            // Called after editMode is restored, so the button text and editable fields match the
            // saved mode. The listeners set next each get this fragment and a distinct index:
            // tertiary 0, duplex 1, quinary 2, nonary 3 and quaternary 4.
            updateEditMode()
            (binding!!.tertiary as TextView).setOnClickListener(
                AccountClickListener(
                    this,
                    0
                )
            )
            (binding!!.duplex as TextView).setOnClickListener(
                AccountClickListener(
                    this,
                    1
                )
            )
            (binding!!.quinary as TextView).setOnClickListener(
                AccountClickListener(
                    this,
                    2
                )
            )
            (binding!!.nonary as TextView).setOnClickListener(
                AccountClickListener(
                    this,
                    3
                )
            )
            (binding!!.quaternary as TextView).setOnClickListener(
                AccountClickListener(
                    this,
                    4
                )
            )
        }
    }

    /**
     * Maps a gender code to its label and also resets genderIndex to match it. 0 gives
     * gender_girl, 1 gives gender_boy, and any other code gives an empty label and sets
     * genderIndex to -1. It needs an attached fragment because it calls getString.
     */
    fun genderLabel(genderCode: Int): String {
        val gender: String
        when (genderCode) {
            0 -> {
                gender = getString(R.string.gender_girl)
                genderIndex = 0
            }
            1 -> {
                gender = getString(R.string.gender_boy)
                genderIndex = 1
            }
            else -> {
                gender = ""
                genderIndex = -1
            }
        }
        return gender
    }

    /**
     * In mode 1, duplex shows save_test on yellow, tertiary shows an underlined cancel, and name
     * and phone are editable. Otherwise duplex shows edit on green-blue, tertiary shows an
     * underlined change_pass, and both fields are locked. octonary is disabled in both states, and
     * only its background changes.
     */
    fun updateEditMode() {
        // Returns early when the fragment is not added, because the getString and requireContext
        // calls below need an attached host. requireContext would throw IllegalStateException
        // without one.
        if (!isAdded()) return
        if (editMode == 1) {
            (binding!!.duplex as TextView).text =
                getString(R.string.save_test)
            (binding!!.duplex as TextView).background =
                ResourceCompat.getDrawable(requireContext(), R.drawable.bg_yellow_v2)
            (binding!!.tertiary as TextView).text =
                HtmlUtils.fromHtml(
                    "<u>".plus(getString(R.string.cancel)).plus("</u>"),
                    63
                )
            (binding!!.octonary as TextView).background =
                ResourceCompat.getDrawable(requireContext(), R.drawable.bg_tv_edit_profile_2)
            (binding!!.octonary as TextView).isEnabled = false
            (binding!!.senary as EditText).isEnabled = true
            (binding!!.septenary as EditText).isEnabled = true
        } else {
            (binding!!.duplex as TextView).text =
                getString(R.string.edit)
            (binding!!.duplex as TextView).background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_button_green_blue_30
                )
            (binding!!.tertiary as TextView).text =
                HtmlUtils.fromHtml(
                    "<u>".plus(getString(R.string.change_pass)).plus("</u>"),
                    63
                )
            (binding!!.octonary as TextView).background =
                ResourceCompat.getDrawable(
                    requireContext(),
                    if (prefs.themeValue == 0) R.drawable.bg_tv_edit_profile_light
                    else R.drawable.bg_tv_edit_profile_night
                )
            (binding!!.octonary as TextView).isEnabled = false
            (binding!!.senary as EditText).isEnabled = false
            (binding!!.septenary as EditText).isEnabled = false
        }
    }

    companion object {
        /**
         * Parses prefs.profileUserJson with a new Gson on every call. Codes 1, 2 and 3 return the
         * access token, name and phone, and any other code returns an empty string.
         */
        @JvmStatic
        fun getProfileField(fragment: EditProfileFragment, fieldType: Int): String {
            val gson1 =
                com.google.gson.Gson()
            var userProfile: UserProfileJSONObject? = null
            try {
                userProfile =
                    gson1.fromJson(fragment.prefs.profileUserJson, UserProfileJSONObject::class.java)
            } catch (ignored: com.google.gson.JsonSyntaxException) {
                // Malformed JSON makes the result an empty string, whatever fieldType was asked
                // for.
                return ""
            }
            return when (fieldType) {
                // Kotlin's toString on a nullable value turns a missing user or field into the
                // text "null" rather than an empty string.
                1 -> userProfile?.user?.accessToken.toString()
                2 -> userProfile?.user?.name.toString()
                3 -> userProfile?.user?.phone.toString()
                else -> ""
            }
        }

        const val NO_FLAGS = 0
    }
}
