/*
 * Shows an image from a path argument in a zoomable PhotoView, inside a dialog that uses the
 * bottom-sheet theme. onCreate reads PATH. onCreateView checks the close button and photo view and
 * bundles them into FragmentOnBoarding1Binding, throwing with the missing view's name if one is
 * absent. onViewCreated starts a Glide load with StateHolder as its listener and wires the close
 * button; without a fragment view it calls closeDialog with both flags false. Dismissal notifies
 * the optional dismissListener first.
 */
package app.dialog

import app.theory.adapter.ViewClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.banner.events.DoubleTapListener
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.github.chrisbanes.photoview.PhotoView
import common.BaseImageDialog
import databinding.FragmentOnBoarding1Binding

class ZoomImageDialog(

) : BaseImageDialog(

) {

    var binding: FragmentOnBoarding1Binding? = null
    var dismissListener: DoubleTapListener? = null
    var path = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.AppBottomSheetDialogTheme)

        if (arguments != null){
            // The string template turns a missing PATH into the text "null" rather than an empty
            // string, and Glide is then given that text.
            path = "${requireArguments().getString("PATH")}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_show_zoom_image, container, false)
        // Tracks the view that is looked up, for the error message
        var id = R.id.btn_close
        val btnClose = c_2.e(view, R.id.btn_close) as ImageView?
        if (btnClose != null) {
            id = R.id.iv_photo_view
            val ivPhotoView = c_2.e(view, R.id.iv_photo_view) as PhotoView?
            if (ivPhotoView != null) {
                // The layout root must be a RelativeLayout, otherwise this cast throws
                // ClassCastException.
                val root = view as RelativeLayout
                binding = FragmentOnBoarding1Binding(root, btnClose, ivPhotoView, 7, 0)
                return root
            }
        }
        // id holds btn_close if the first check failed and iv_photo_view if only the second did.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {

        if(this.view != null) {
            // The image is loaded from path into photoView, and StateHolder receives the
            // load result.
            Glide.with(requireContext()).load(path).listener(StateHolder(this))
                .into(binding!!.home as PhotoView)
            (binding!!.guide as View).setOnClickListener(ViewClickListener(9, this))
        }else{
            closeDialog(close = false, showAdsFullScreen = false)
        }
    }

    override fun onDismiss(di: DialogInterface) {
        // Runs before the base dismissal and is skipped when unset.
        dismissListener?.onDoubleTap()
        super.onDismiss(di)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
