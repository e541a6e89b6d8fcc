/*
 * Shows one review page with an image, title and text taken from its arguments. onCreate reads the
 * strings. onCreateView builds the binding once, keeps it in the binding field and reuses it on
 * later calls. onViewCreated then copies the strings into the views, guarded by isReady.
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
import layout.ContentBinding as ResourceHolder

class SmallUpgradeReviewFragment : BaseFragment() {
    var binding: ResourceHolder? = null

    var image: String = ""
    var title: String = ""
    var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys fall back to empty strings, so the fields stay non-null.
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
                val view = inflater.inflate(R.layout.fragment_upgrade_review_small, container, false)
                // Tracks the id of the first required child that could not be found
                var missingId = R.id.iv_review
                // missingId is set before each lookup, so when a result is null the exception
                // names that id.
                val imageView = com.bumptech.glide.c_2.e(view, R.id.iv_review) as ImageView?
                if (imageView != null) {
                    missingId = R.id.tv_content
                    val contentView = com.bumptech.glide.c_2.e(view, R.id.tv_content) as TextView?
                    if (contentView != null) {
                        missingId = R.id.tv_title
                        val titleView = com.bumptech.glide.c_2.e(view, R.id.tv_title) as TextView?
                        if (titleView != null) {
                            return@run ResourceHolder(view as FrameLayout, imageView, contentView, titleView, 4)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }.also { binding = it }
        // A reused root may still be attached to the container of the previous view, so it is
        // detached before it is returned again.
        val root = binding.root as FrameLayout
        (root.parent as? ViewGroup)?.removeView(root)


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding and its views are reused, so filling them once is enough.
        if (!isReady) {
            isReady = true
            if (context != null) {
                binding!!.apply {
                    // Inside apply, image, title and content mean the binding's views, so the
                    // fragment's strings need the this@ qualifier. The image is looked up as a
                    // drawable by name and is set only when a name was given.
                    if (this@SmallUpgradeReviewFragment.image.isNotEmpty())
                        (this.image as ImageView).setImageResource(
                            requireContext().resources.getIdentifier(
                                this@SmallUpgradeReviewFragment.image,
                                "drawable",
                                requireContext().packageName
                            )
                        )
                    (this.title as TextView).text = this@SmallUpgradeReviewFragment.title
                    (this.content as TextView).text = this@SmallUpgradeReviewFragment.content
                }
            }
        }
    }
}
