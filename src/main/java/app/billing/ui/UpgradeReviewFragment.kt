/*
 * Displays a single page of the premium review from three argument strings. newInstance packs the
 * image name, title and text into the arguments, and onCreate unpacks them. onCreateView builds
 * the binding on first use and reuses the stored one afterwards. onViewCreated writes the strings
 * into the views only while isReady is still false.
 */
package app.billing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseFragment
import com.belmevex.migiitoeic.R
import layout.ContentBinding

class UpgradeReviewFragment : BaseFragment() {
    var binding: ContentBinding? = null

    var image: String = ""
    var title: String = ""
    var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each key defaults to an empty string, so a missing argument shows as blank text and
        // skips the image.
        arguments?.let {
            image = requireArguments().getString("IMAGE", "")
            title = requireArguments().getString("TITLE", "")
            content = requireArguments().getString("CONTENT", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = binding
            ?: run {
                val view = inflater.inflate(R.layout.fragment_upgrade_review, container, false)
                // Tracks the id of the first required child that could not be found
                var missingId = R.id.iv_review
                // missingId is set before each lookup, so the thrown exception reports whichever
                // id came back null first.
                val imageView = com.bumptech.glide.c_2.e(view, R.id.iv_review) as ImageView?
                if (imageView != null) {
                    missingId = R.id.tv_content
                    val contentView = com.bumptech.glide.c_2.e(view, R.id.tv_content) as TextView?
                    if (contentView != null) {
                        missingId = R.id.tv_title
                        val titleView = com.bumptech.glide.c_2.e(view, R.id.tv_title) as TextView?
                        if (titleView != null) {
                            return@run ContentBinding(view as FrameLayout, imageView, contentView, titleView, 4)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }.also { binding = it }
        // The cached root can still belong to the previous container, so it is removed from that
        // parent before being returned; adding a view that already has a parent would throw.
        val root = binding.root as FrameLayout
        (root.parent as? ViewGroup)?.removeView(root)


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isReady stops the views from being filled again, and since the same binding is reused
        // they keep what was set the first time.
        if (!isReady) {
            isReady = true
            if (context != null) {
                binding!!.apply {
                    // this.image, this.title and this.content are the binding's views, while the
                    // this@ forms are the fragment's strings. The image name is resolved as a
                    // drawable in the app package.
                    if (this@UpgradeReviewFragment.image.isNotEmpty())
                        (this.image as ImageView).setImageResource(
                            requireContext().resources.getIdentifier(
                                this@UpgradeReviewFragment.image,
                                "drawable",
                                requireContext().packageName
                            )
                        )
                    (this.title as TextView).text = this@UpgradeReviewFragment.title
                    (this.content as TextView).text = this@UpgradeReviewFragment.content
                }
            }
        }
    }

    companion object {
        /** One page of the premium review: its image name, title and text go in the arguments. */
        @JvmStatic
        fun newInstance(image: String, title: String, content: String): UpgradeReviewFragment =
            UpgradeReviewFragment().apply {
                // These keys must match the ones read in onCreate.
                arguments = android.os.Bundle().apply {
                    putString("IMAGE", image)
                    putString("TITLE", title)
                    putString("CONTENT", content)
                }
            }
    }
}
