/*
 * Drives a two-part onboarding screen: it inflates one layout, looks up every child view it needs
 * into two view groups wrapped by a single binding, then plays chained enter and exit animations
 * across those views. onViewCreated does the one-time setup: it sets a button background, starts
 * step 0 and attaches click listeners with codes 0 to 3. The three animate methods each take a
 * case number and a direction flag, and attach OnboardingAnimationListener, FadeAnimationListener,
 * ButtonAnimationListener or ViewAnimationListener objects that hold this fragment. Those
 * listeners can call back into the animate methods, so the order of steps is spread across those
 * listener classes rather than kept here.
 */
package com.belmevex.migiitoeic.view.fragment.onboarding

import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.ui.binding.HomeBindings
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.timepicker.TimePicker
import compat.ResourceCompat
import de.hdodenhof.circleimageview.CircleImageView
import app.onboarding.ButtonAnimationListener
import app.onboarding.FadeAnimationListener
import app.onboarding.OnboardingAnimationListener
import app.onboarding.OnboardingCallback
import app.onboarding.OnboardingClickListener
import app.onboarding.ViewAnimationListener
import databinding.FragmentOnBoarding1Binding
import app.viewmodel.AppEventViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps one binding for the whole fragment instance, so views and their visibility survive view
 * recreation. All three animate methods read their views through the guide and home groups of that
 * binding.
 */
class OnBoarding1Fragment : BaseFragment() {
    /**
     * Stays non-null after the first onCreateView, and the rest of the class dereferences it with
     * !!. The else branch of onCreateView relies on it being kept across view destruction.
     */
    @JvmField
    var binding: FragmentOnBoarding1Binding? = null
    /**
     * activityViewModels scopes this view model to the hosting activity, so other fragments in
     * that activity receive the same instance.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    /**
     * Builds the binding only once. On later calls it returns the same root view, first detaching
     * it from any earlier parent, because Android throws IllegalStateException when a view that
     * already has a parent is added to another container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When no binding exists yet, it inflates with attachToRoot false, since the fragment
        // system attaches the returned view itself.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_on_boarding1, container, false)

            // Error raised when a required child view is absent from the layout
            fun missingView(parent: View, id: Int) = NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

            // Each lookup that yields null ends creation with the NullPointerException built by
            // missingView, which names the missing resource id. No partial binding is ever stored.
            val guideView: View = c_2.e(view, R.id.layout_onboarding_1_1)
                ?: throw missingView(view, R.id.layout_onboarding_1_1)
            val btnStart: CardView = c_2.e(guideView, R.id.btn_start)
                ?: throw missingView(guideView, R.id.btn_start)
            val iv1: ImageView = c_2.e(guideView, R.id.iv_1)
                ?: throw missingView(guideView, R.id.iv_1)
            val ivAvt: CircleImageView = c_2.e(guideView, R.id.iv_avt)
                ?: throw missingView(guideView, R.id.iv_avt)
            // The guide container must be a RelativeLayout, or this cast throws
            // ClassCastException.
            val guideLayout = guideView as RelativeLayout
            val tvDes1: TextView = c_2.e(guideView, R.id.tv_des_1)
                ?: throw missingView(guideView, R.id.tv_des_1)
            val tvDesApp: TextView = c_2.e(guideView, R.id.tv_des_app)
                ?: throw missingView(guideView, R.id.tv_des_app)
            val tvTitle1: TextView = c_2.e(guideView, R.id.tv_title_1)
                ?: throw missingView(guideView, R.id.tv_title_1)
            // Arguments are positional, so reordering them changes which view each field of guide
            // holds. guideLayout is passed in two positions.
            val guide = b_2(
                guideLayout,
                btnStart,
                iv1,
                ivAvt,
                guideLayout,
                tvDes1,
                tvDesApp,
                tvTitle1,
                16
            )

            // The second group is looked up under its own container, so each id is searched only
            // inside homeView and not in the whole layout.
            val homeView: View = c_2.e(view, R.id.layout_onboarding_1_2)
                ?: throw missingView(view, R.id.layout_onboarding_1_2)
            val btnNo: CardView = c_2.e(homeView, R.id.btn_no)
                ?: throw missingView(homeView, R.id.btn_no)
            val btnSave: CardView = c_2.e(homeView, R.id.btn_save)
                ?: throw missingView(homeView, R.id.btn_save)
            val btnYes: CardView = c_2.e(homeView, R.id.btn_yes)
                ?: throw missingView(homeView, R.id.btn_yes)
            val cardTimePicker: CardView = c_2.e(homeView, R.id.card_time_picker)
                ?: throw missingView(homeView, R.id.card_time_picker)
            val iconNotifyOnboard1: CardView = c_2.e(homeView, R.id.icon_notify_onboard_1)
                ?: throw missingView(homeView, R.id.icon_notify_onboard_1)
            val iconNotifyOnboard2: CardView = c_2.e(homeView, R.id.icon_notify_onboard_2)
                ?: throw missingView(homeView, R.id.icon_notify_onboard_2)
            val ivIcon: ImageView = c_2.e(homeView, R.id.iv_icon)
                ?: throw missingView(homeView, R.id.iv_icon)
            val ivIcon2: ImageView = c_2.e(homeView, R.id.iv_icon_2)
                ?: throw missingView(homeView, R.id.iv_icon_2)
            val ivPhone: ImageView = c_2.e(homeView, R.id.iv_phone)
                ?: throw missingView(homeView, R.id.iv_phone)
            val ivPhone2: ImageView = c_2.e(homeView, R.id.iv_phone_2)
                ?: throw missingView(homeView, R.id.iv_phone_2)
            val layoutNotify: CardView = c_2.e(homeView, R.id.layout_notify)
                ?: throw missingView(homeView, R.id.layout_notify)
            val layoutNotify2: CardView = c_2.e(homeView, R.id.layout_notify_2)
                ?: throw missingView(homeView, R.id.layout_notify_2)
            val layoutTimePicker: RelativeLayout = c_2.e(homeView, R.id.layout_time_picker)
                ?: throw missingView(homeView, R.id.layout_time_picker)
            val relativeBottom2: RelativeLayout = c_2.e(homeView, R.id.relative_bottom_2)
                ?: throw missingView(homeView, R.id.relative_bottom_2)
            // The home container must also be a RelativeLayout for this cast to succeed.
            val homeLayout = homeView as RelativeLayout
            val scRemind: SwitchCompat = c_2.e(homeView, R.id.sc_remind)
                ?: throw missingView(homeView, R.id.sc_remind)
            val timePicker: TimePicker = c_2.e(homeView, R.id.time_picker)
                ?: throw missingView(homeView, R.id.time_picker)
            val tvContentNotify: TextView = c_2.e(homeView, R.id.tv_content_notify)
                ?: throw missingView(homeView, R.id.tv_content_notify)
            val tvDes2: TextView = c_2.e(homeView, R.id.tv_des_2)
                ?: throw missingView(homeView, R.id.tv_des_2)
            val tvDesSaveTime: TextView = c_2.e(homeView, R.id.tv_des_save_time)
                ?: throw missingView(homeView, R.id.tv_des_save_time)
            val tvTimeSave: TextView = c_2.e(homeView, R.id.tv_time_save)
                ?: throw missingView(homeView, R.id.tv_time_save)
            val tvTitle2: TextView = c_2.e(homeView, R.id.tv_title_2)
                ?: throw missingView(homeView, R.id.tv_title_2)
            val tvTitleNotify: TextView = c_2.e(homeView, R.id.tv_title_notify)
                ?: throw missingView(homeView, R.id.tv_title_notify)
            val tvTitleNotify2: TextView = c_2.e(homeView, R.id.tv_title_notify_2)
                ?: throw missingView(homeView, R.id.tv_title_notify_2)
            val viewLine: View = c_2.e(homeView, R.id.view_line)
                ?: throw missingView(homeView, R.id.view_line)
            // The order of the views must match the HomeBindings constructor exactly. The
            // properties read later, such as fifthLabel, logo, thumbnail and banner, are taken
            // from these positions, and homeLayout is passed twice.
            val home = HomeBindings(
                homeLayout,
                btnNo,
                btnSave,
                btnYes,
                cardTimePicker,
                iconNotifyOnboard1,
                iconNotifyOnboard2,
                ivIcon,
                ivIcon2,
                ivPhone,
                ivPhone2,
                layoutNotify,
                layoutNotify2,
                layoutTimePicker,
                relativeBottom2,
                homeLayout,
                scRemind,
                timePicker,
                tvContentNotify,
                tvDes2,
                tvDesSaveTime,
                tvTimeSave,
                tvTitle2,
                tvTitleNotify,
                tvTitleNotify2,
                viewLine
            )

            // The inflated root must be a RelativeLayout. Once this field is set, later
            // onCreateView calls skip every lookup above.
            binding = FragmentOnBoarding1Binding(view as RelativeLayout, guide, home, 8, 0)

        } else {
            ((binding!!.root as RelativeLayout).parent as? ViewGroup)?.removeView(binding!!.root as RelativeLayout)
        }
        // Returns the same RelativeLayout on every call, whether it was just inflated or reused
        // and detached.
        return binding!!.root as RelativeLayout
    }

    /**
     * Wires navigation, the start button style, the first animation and four click listeners. The
     * isReady guard keeps this from repeating while the view is reused.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Once isReady is true, later calls return at once, so listeners and animations are not
        // attached twice to the reused views.
        if (isReady) return
        isReady = true

        // findNavController walks up the view tree and throws IllegalStateException if the view is
        // not inside a navigation host.
        navController = Navigation.findNavController(view)


        ((binding!!.guide as b_2).c as CardView).background =
            ResourceCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_green_blue_30
            )

        //animation step 1
        animateStep(START_STEP, true)

        ((binding!!.guide as b_2).c as CardView).setOnClickListener(
            OnboardingClickListener(
                this,
                0
            )
        )

        ((binding!!.home as HomeBindings).fifthLabel as CardView).setOnClickListener(
            OnboardingClickListener(
                this,
                1
            )
        )

        ((binding!!.home as HomeBindings).logo as CardView).setOnClickListener(
            OnboardingClickListener(
                this,
                2
            )
        )

        ((binding!!.home as HomeBindings).thumbnail as CardView).setOnClickListener(
            OnboardingClickListener(
                this,
                3
            )
        )

    }


    /**
     * Plays the guide screen's steps. start chooses the view (0 to 3), and startAnim chooses enter
     * or exit. Each branch gives OnboardingAnimationListener a distinct code, 0 to 2 on enter and
     * 3 to 6 on exit. For example, animateStep(1, true) slides one text view in from the right
     * with code 1. Values of start outside 0 to 3 do nothing.
     */
    fun animateStep(start: Int, startAnim: Boolean) {

        // Animation callbacks can arrive after the fragment has been detached. Without this guard,
        // requireContext would throw IllegalStateException.
        if (!isAdded()) return

        // These are declared without initial values and assigned in each branch, because every
        // branch picks its own animation and target view.
        val anim: Animation
        val root: View
        // The when has no else branch, so an unknown step number simply falls through with no
        // animation.
        when (start) {
            // The enter branch makes the view visible before starting the fade-in, so the
            // animation can be seen. The exit branch leaves visibility to the listener.
            0 -> {
                if (startAnim) {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_200)
                    anim.setAnimationListener(OnboardingAnimationListener(this, 0))
                    ((binding!!.guide as b_2).e as CircleImageView).visibility = View.VISIBLE
                    root = (binding!!.guide as b_2).e as CircleImageView
                } else {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim.setAnimationListener(OnboardingAnimationListener(this, 3))
                    root = (binding!!.guide as b_2).e as CircleImageView
                }
                root.startAnimation(anim)
            }

            // Makes both text views visible together, but only one of them receives the slide
            // animation and listener. The other appears without animation.
            1 -> {
                if (startAnim) {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    anim.setAnimationListener(OnboardingAnimationListener(this, 1))
                    ((binding!!.guide as b_2).i as TextView).visibility = View.VISIBLE
                    ((binding!!.guide as b_2).g as TextView).visibility = View.VISIBLE
                    root = (binding!!.guide as b_2).i as TextView
                } else {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_300)
                    anim.setAnimationListener(OnboardingAnimationListener(this, 4))
                    root = (binding!!.guide as b_2).i as TextView
                }
                root.startAnimation(anim)
            }

            // This branch animates the same view whose background onViewCreated replaced and to
            // which it attached click code 0.
            2 -> {
                if (startAnim) {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_300)
                    anim.setAnimationListener(OnboardingAnimationListener(this, 2))
                    ((binding!!.guide as b_2).c as CardView).visibility = View.VISIBLE
                    root = (binding!!.guide as b_2).c as CardView
                } else {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_down_300)
                    anim.setAnimationListener(OnboardingAnimationListener(this, 5))
                    root = (binding!!.guide as b_2).c as CardView
                }
                root.startAnimation(anim)
            }

            // Only the exit direction does anything here. It fades out the guide container with
            // code 6 and, at the same time, fades in secondPanel with no listener, which hands the
            // screen over to the home group.
            3 -> {
                if (startAnim) {

                } else {
                    anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim.setAnimationListener(OnboardingAnimationListener(this, 6))
                    root = (binding!!.guide as b_2).f as RelativeLayout
                    root.startAnimation(anim)

                    ((binding!!.home as HomeBindings).secondPanel as RelativeLayout).visibility = View.VISIBLE
                    ((binding!!.home as HomeBindings).secondPanel as RelativeLayout).startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.fade_in_300
                        )
                    )

                }
            }
        }

    }

    /**
     * Animates the notification part of the home group. anim chooses the view group (0 to 3);
     * reset chooses enter or exit. iconAnim is only passed through to ButtonAnimationListener or
     * ViewAnimationListener on the exit paths.
     */
    fun animateNotifyLayout(anim: Int, reset: Boolean, iconAnim: Boolean) {
        if (!isAdded()) return

        val anim1: Animation
        val root: View
        when (anim) {
            // On enter, three views start at once. anim1 slides secondLabel in from the left and
            // carries a FadeAnimationListener, which also receives anim3. anim3 is already running
            // on fifthLabel, and logo slides in from the right with no listener.
            0 -> {
                if (reset) {
                    val anim2 = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right_300)
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_left_300)
                    val anim3 = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_left_300)
                    anim1.setAnimationListener(FadeAnimationListener(this, anim3, 0))
                    ((binding!!.home as HomeBindings).secondLabel as TextView).visibility = View.VISIBLE
                    ((binding!!.home as HomeBindings).secondLabel as TextView).startAnimation(anim1)

                    ((binding!!.home as HomeBindings).fifthLabel as CardView).visibility = View.VISIBLE
                    ((binding!!.home as HomeBindings).fifthLabel as CardView).startAnimation(anim3)

                    ((binding!!.home as HomeBindings).logo as CardView).visibility = View.VISIBLE
                    ((binding!!.home as HomeBindings).logo as CardView).startAnimation(anim2)

                } else {
                    // On exit, only fifthLabel is animated. The right-slide anim1 is not started
                    // here; it is handed to ButtonAnimationListener with iconAnim for that
                    // listener to use.
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right_500)
                    val anim3 = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left_500)
                    anim3.setAnimationListener(
                        ButtonAnimationListener(
                            this,
                            anim1,
                            iconAnim
                        )
                    )

                    ((binding!!.home as HomeBindings).fifthLabel as CardView).startAnimation(anim3)

                }
            }

            // Enter shows the banner and slides it up with code 7. Exit fades the banner out
            // through ViewAnimationListener with index 0 and the caller's iconAnim.
            1 -> {
                if (reset) {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_up_500)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 7))
                    ((binding!!.home as HomeBindings).banner as ImageView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).banner as ImageView
                } else {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim1.setAnimationListener(ViewAnimationListener(0, this, iconAnim))
                    root = (binding!!.home as HomeBindings).banner as ImageView
                }
                root.startAnimation(anim1)
            }

            // Mirrors case 1 for ninthLabel, using code 8 on enter and ViewAnimationListener index
            // 1 on exit.
            2 -> {
                if (reset) {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 8))
                    ((binding!!.home as HomeBindings).ninthLabel as CardView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).ninthLabel as CardView
                } else {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_300)
                    anim1.setAnimationListener(ViewAnimationListener(1, this, iconAnim))
                    root = (binding!!.home as HomeBindings).ninthLabel as CardView
                }
                root.startAnimation(anim1)
            }

            // Both directions fade in, but on different views. reset true shows seventhLabel with
            // no listener, so nothing chains from it. reset false shows the progress panel with
            // code 9.
            3 -> {
                if (reset) {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    ((binding!!.home as HomeBindings).seventhLabel as CardView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).seventhLabel as CardView
                } else {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 9))
                    ((binding!!.home as HomeBindings).progress as RelativeLayout).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).progress as RelativeLayout
                }
                root.startAnimation(anim1)
            }
        }
    }

    /**
     * Animates the time-selection part of the home group, with cases 0 to 5 and start choosing
     * enter or exit. It uses getContext(), which is non-null here because the isAdded guard has
     * passed. Across the whole class, the OnboardingAnimationListener codes 0 to 17 each appear at
     * exactly one call site.
     */
    fun animateTimeSection(anim: Int, start: Boolean) {
        if (!isAdded()) return

        val anim1: Animation
        val root: View
        when (anim) {
            // Enter shows thumbnail, which onViewCreated gave click code 3, and slides it up with
            // code 11. Exit slides secondLabel out to the right with a FadeAnimationListener that
            // holds the left-slide anim2, with index 1.
            0 -> {
                if (start) {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 11))
                    ((binding!!.home as HomeBindings).thumbnail as CardView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).thumbnail as CardView
                } else {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right_300)
                    val anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left_300)
                    anim1.setAnimationListener(FadeAnimationListener(this, anim2, 1))
                    root = (binding!!.home as HomeBindings).secondLabel as TextView
                }
                root.startAnimation(anim1)
            }

            // Enter slides the caption in with code 12. Exit starts anim2 on thumbnail directly
            // and returns early, because root is not assigned on that path. The bottom-down anim1
            // is given to FadeAnimationListener (index 2) rather than started here.
            1 -> {
                if (start) {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 12))
                    ((binding!!.home as HomeBindings).caption as TextView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).caption as TextView
                } else {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down_300)
                    val anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right_300)
                    anim2.setAnimationListener(FadeAnimationListener(this, anim1, 2))
                    ((binding!!.home as HomeBindings).thumbnail as CardView).startAnimation(anim2)
                    return
                }
                root.startAnimation(anim1)
            }

            // Enter shows sixthLabel, writes the current time into firstLabel and sets the
            // TimePicker in fourthPanel to that time. Exit fades out tenthLabel with code 16.
            2 -> {
                if (start) {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 13))
                    ((binding!!.home as HomeBindings).sixthLabel as CardView).visibility = View.VISIBLE

                    // Locale.getDefault() only affects how the digits are rendered. The pattern is
                    // a 24-hour hour and minute joined by a colon.
                    val formatter: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    //Hiển thị giờ hiện tại
                    val date = Date()
                    val timeText = formatter.format(date)
                    ((binding!!.home as HomeBindings).firstLabel as TextView).text = timeText

                    // The delimiter is turned into a regex, so split(":") on "14:07" yields ["14",
                    // "07"].
                    val delimiter = ":"
                    val subStr = timeText.split(delimiter.toRegex()).toTypedArray()

                    // Both values start at 0 and stay 0 if a part fails to parse.
                    var hour = 0
                    var minute = 0

                    // Tracing "14:07" gives setHour(14) and then setMinute(7). If the split does
                    // not give two parts, the hour is set to 0 and the minute stays 0, because the
                    // minute is only parsed inside this branch.
                    if (subStr.size == 2) {
                        // A NumberFormatException is swallowed, so a bad part leaves that value at
                        // 0 instead of failing the animation step.
                        try {
                            hour = subStr[0].toInt()
                        } catch (ignored: NumberFormatException) {
                        }
                        try {
                            minute = subStr[1].toInt()
                        } catch (ignored: NumberFormatException) {
                        }
                        ((binding!!.home as HomeBindings).fourthPanel as TimePicker).setHour(hour)
                    } else {
                        ((binding!!.home as HomeBindings).fourthPanel as TimePicker).setHour(0)
                    }
                    ((binding!!.home as HomeBindings).fourthPanel as TimePicker).setMinute(minute)

                    ((binding!!.home as HomeBindings).fourthPanel as TimePicker).setTimeSelectListener(
                        OnboardingCallback(this))
                    // The animation and code 13 go on sixthLabel, which was made visible above
                    // before the time was set.
                    root = (binding!!.home as HomeBindings).sixthLabel as CardView
                } else {
                    // Exit of case 2 fades tenthLabel, the view that case 4 shows on enter.
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 16))
                    root = (binding!!.home as HomeBindings).tenthLabel as CardView
                }
                root.startAnimation(anim1)
            }

            // Enter shows avatar and slides it up with code 14. Exit slides the same view down
            // with code 17.
            3 -> {
                if (start) {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 14))
                    ((binding!!.home as HomeBindings).avatar as ImageView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).avatar as ImageView
                } else {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 17))
                    root = (binding!!.home as HomeBindings).avatar as ImageView
                }
                root.startAnimation(anim1)
            }

            // Paired with case 2 in reverse. Enter shows tenthLabel with code 15, and exit fades
            // sixthLabel with code 10.
            4 -> {
                if (start) {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 15))
                    ((binding!!.home as HomeBindings).tenthLabel as CardView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).tenthLabel as CardView
                } else {
                    anim1 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_300)
                    anim1.setAnimationListener(OnboardingAnimationListener(this, 10))
                    root = (binding!!.home as HomeBindings).sixthLabel as CardView
                }
                root.startAnimation(anim1)
            }

            // Only enter does anything: it fades in eighthLabel with no listener, so the chain
            // ends there. start false returns without animating.
            5 -> {
                if (start) {
                    anim1 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_300)
                    ((binding!!.home as HomeBindings).eighthLabel as CardView).visibility = View.VISIBLE
                    root = (binding!!.home as HomeBindings).eighthLabel as CardView
                } else {
                    return
                }
                root.startAnimation(anim1)
            }
        }
    }

    /**
     * START_STEP is the step that onViewCreated passes to animateStep first, so the guide sequence
     * begins at case 0.
     */
    companion object {
        const val START_STEP = 0
    }
}
