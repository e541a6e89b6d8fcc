/*
 * Shows a purchase's bank-transfer details in a bottom sheet. onCreate reads the BillingBundle
 * from the arguments, onCreateView builds the view binding by hand, and onViewCreated uses both:
 * it starts a purchase request, then fills in the transaction code and loads the QR image.
 * updateState switches between the loading, error and content panels as the request and image load
 * move on. Copy buttons put label text on the clipboard, and saving the QR image runs on a
 * background thread. bottomSheetBehavior is assigned only when the dialog is shown, so code that
 * collapses the sheet depends on the show listener having run.
 */
package app.valnenia

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.base.BaseBottomSheetDialog
import app.language.AppPreferences
import app.language.AppUtils
import app.network.ApiClient
import com.belmevex.migiitoeic.databinding.BsBuyTransferBinding as HomeBindings
import coil.load
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.billing.BillingBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class ValneNiaDialogFragment : BaseBottomSheetDialog() {

    /**
     * Set in onCreateView; onViewCreated, updateState and the click listeners all read it, so none
     * of them may run before the view is inflated.
     */
    private lateinit var binding: HomeBindings
    /**
     * Assigned in the dialog's show listener, not at construction; the bill-details link callback
     * reads it to collapse the sheet.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var billingBundle = BillingBundle()
    private val linkHelper = AppUtils()
    /**
     * Holds the loaded QR image's request data as a string; it is set only after the image loads,
     * and saveQrCode passes it on.
     */
    var qrFileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default BillingBundle when there are no arguments or nothing is stored
        // under BILLING_BUNDLE, so later reads of billingBundle never see null.
        this.billingBundle = arguments?.getParcelable(BILLING_BUNDLE) ?: BillingBundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each view is looked up by id on the inflated root and then passed to the HomeBindings
        // constructor, in the order that constructor declares.
        return inflater.inflate(R.layout.bs_buy_transfer, container, false).apply {
            // Every child view is required; a missing one fails with its resource name
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

            val btnCopyAccountName: ImageView = findViewById<ImageView>(R.id.btn_copy_account_name)
                ?: missingView(R.id.btn_copy_account_name)
            val btnCopyAccountNumber: ImageView = findViewById<ImageView>(R.id.btn_copy_account_number)
                ?: missingView(R.id.btn_copy_account_number)
            val btnCopyBankName: ImageView = findViewById<ImageView>(R.id.btn_copy_bank_name)
                ?: missingView(R.id.btn_copy_bank_name)
            val btnCopyTransferContent: ImageView = findViewById<ImageView>(R.id.btn_copy_transfer_content)
                ?: missingView(R.id.btn_copy_transfer_content)
            val btnDownloadQrCode: ImageView = findViewById<ImageView>(R.id.btn_download_qr_code)
                ?: missingView(R.id.btn_download_qr_code)
            val btnEmailMigii: TextView = findViewById<TextView>(R.id.btn_email_migii)
                ?: missingView(R.id.btn_email_migii)
            val btnFanpageMigii: TextView = findViewById<TextView>(R.id.btn_fanpage_migii)
                ?: missingView(R.id.btn_fanpage_migii)
            val btnRetry: TextView = findViewById<TextView>(R.id.btn_retry)
                ?: missingView(R.id.btn_retry)
            val ivQrCode: ImageView = findViewById<ImageView>(R.id.iv_qr_code)
                ?: missingView(R.id.iv_qr_code)
            val pbLoading: ProgressBar = findViewById<ProgressBar>(R.id.pb_loading)
                ?: missingView(R.id.pb_loading)
            val tvAccountName: TextView = findViewById<TextView>(R.id.tv_account_name)
                ?: missingView(R.id.tv_account_name)
            val tvAccountNumber: TextView = findViewById<TextView>(R.id.tv_account_number)
                ?: missingView(R.id.tv_account_number)
            val tvBankName: TextView = findViewById<TextView>(R.id.tv_bank_name)
                ?: missingView(R.id.tv_bank_name)
            val tvBillDetails: TextView = findViewById<TextView>(R.id.tv_bill_details)
                ?: missingView(R.id.tv_bill_details)
            val tvStep1Instruction: TextView = findViewById<TextView>(R.id.tv_step_1_instruction)
                ?: missingView(R.id.tv_step_1_instruction)
            val tvStep1Title: TextView = findViewById<TextView>(R.id.tv_step_1_title)
                ?: missingView(R.id.tv_step_1_title)
            val tvStep2Instruction: TextView = findViewById<TextView>(R.id.tv_step_2_instruction)
                ?: missingView(R.id.tv_step_2_instruction)
            val tvStep2Title: TextView = findViewById<TextView>(R.id.tv_step_2_title)
                ?: missingView(R.id.tv_step_2_title)
            val tvTotalPrice: TextView = findViewById<TextView>(R.id.tv_total_price)
                ?: missingView(R.id.tv_total_price)
            val tvTransferContent: TextView = findViewById<TextView>(R.id.tv_transfer_content)
                ?: missingView(R.id.tv_transfer_content)
            val viewError: LinearLayout = findViewById<LinearLayout>(R.id.view_error)
                ?: missingView(R.id.view_error)
            val viewStep1: LinearLayout = findViewById<LinearLayout>(R.id.view_step_1)
                ?: missingView(R.id.view_step_1)
            val viewStep2: LinearLayout = findViewById<LinearLayout>(R.id.view_step_2)
                ?: missingView(R.id.view_step_2)
            val viewTransferContent: LinearLayout = findViewById<LinearLayout>(R.id.view_transfer_content)
                ?: missingView(R.id.view_transfer_content)
            val viewTransferInfo: LinearLayout = findViewById<LinearLayout>(R.id.view_transfer_info)
                ?: missingView(R.id.view_transfer_info)
            // The cast requires the layout's root to be a FrameLayout; any other root type fails
            // here with a ClassCastException.
            binding = HomeBindings(
                this as FrameLayout,
                btnCopyAccountName,
                btnCopyAccountNumber,
                btnCopyBankName,
                btnCopyTransferContent,
                btnDownloadQrCode,
                btnEmailMigii,
                btnFanpageMigii,
                btnRetry,
                ivQrCode,
                pbLoading,
                tvAccountName,
                tvAccountNumber,
                tvBankName,
                tvBillDetails,
                tvStep1Instruction,
                tvStep1Title,
                tvStep2Instruction,
                tvStep2Title,
                tvTotalPrice,
                tvTransferContent,
                viewError,
                viewStep1,
                viewStep2,
                viewTransferContent,
                viewTransferInfo
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is detached, the labels and network request are skipped, but the click
        // listeners and stored transfer info below are still set up.
        if (isAdded) {
            // The display uses the formatted amount, while the request below sends
            // totalAmountWithCkNotFormatted as the price.
            binding.ninthLabel.text =
                getString(R.string.bs_buy_transfer_amount).format(billingBundle.totalAmountWithCk)
            // Tapping a link in the bill details collapses the sheet, which relies on
            // bottomSheetBehavior having been set when the dialog was shown.
            linkHelper.setHtmlTextWithLinks(binding.fourthLabel, getString(R.string.bill_details)) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // LOADING hides the content panel and shows the progress bar until the request or the
            // image load ends in SUCCESS or ERROR.
            updateState(UiState.LOADING)
            ApiClient().purchaseProduct(
                userId = billingBundle.userId,
                packageId = billingBundle.packageId,
                price = billingBundle.totalAmountWithCkNotFormatted,
                onSuccess = { response ->
                    if (isAdded) {
                        // Whether it then ends in ERROR depends on the bill's QR code URL.
                        val transferInformationObject = response
                        // The bill carries the transfer content and the QR code; the account
                        // labels keep the stored "vn" details filled below.
                        binding.tenthLabel.text = transferInformationObject.getTransactionCode()
                        // A null or empty QR URL goes straight to ERROR without starting an image
                        // load.
                        if (transferInformationObject.getQrcodeUrl().isNullOrEmpty().not()) {
                            // Coil's listener decides the final state: only a finished image load
                            // reaches SUCCESS and records qrFileName, while an error or a
                            // cancelled load shows the error panel.
                            binding.thumbnail.load(transferInformationObject.getQrcodeUrl()) {
                                listener(
                                    onSuccess = { _, result ->
                                        qrFileName = result.request.data.toString()
                                        updateState(UiState.SUCCESS)
                                    },
                                    onError = { _, _ ->
                                        updateState(UiState.ERROR)
                                    },
                                    onCancel = {
                                        updateState(UiState.ERROR)
                                    }
                                )
                            }
                        } else updateState(UiState.ERROR)
                    }
                },
                onFail = {
                    updateState(UiState.ERROR)
                }
            )
        }
        // The four copy buttons map to their labels as follows: banner to firstLabel (account
        // name), badge to secondLabel (account), icon to thirdLabel (bank) and avatar to
        // tenthLabel (transaction code). Each one copies the label's current text and shows a
        // toast.
        binding.banner.setOnClickListener {
            requireContext().copyToClipboard(binding.firstLabel.text.toString())
            toast(getString(R.string.msg_copy_successfully))
        }
        binding.badge.setOnClickListener {
            requireContext().copyToClipboard(binding.secondLabel.text.toString())
            toast(getString(R.string.msg_copy_successfully))
        }
        binding.icon.setOnClickListener {
            requireContext().copyToClipboard(binding.thirdLabel.text.toString())
            toast(getString(R.string.msg_copy_successfully))
        }
        binding.avatar.setOnClickListener {
            requireContext().copyToClipboard(binding.tenthLabel.text.toString())
            toast(getString(R.string.msg_copy_successfully))
        }
        // context?. makes these taps do nothing once the fragment has no context; title opens the
        // privacy policy PDF and subtitle opens the terms PDF.
        binding.title.setOnClickListener {
            context?.openScreenFromAssets(
                assetName,
                AppUtils.PRIVACY_POLICY_PDF_FILE_NAME
            )
        }
        binding.subtitle.setOnClickListener {
            context?.openScreenFromAssets(
                assetName,
                AppUtils.TERMS_OF_USER_PDF_FILE_NAME
            )
        }
        // caption and logo lead to the same save action.
        binding.caption.setOnClickListener {
            saveQrCode()
        }
        binding.logo.setOnClickListener {
            saveQrCode()
        }

        // If no "vn" transfer info is stored, the three account labels keep their layout text; a
        // null field is shown as an empty string.
        AppPreferences(requireContext()).getTransferInfor("vn")?.let {
            binding.firstLabel.text = it.name ?: ""
            binding.thirdLabel.text = it.bank ?: ""
            binding.secondLabel.text = it.account ?: ""
        }
    }

    /**
     * The behavior is looked up from the sheet's design_bottom_sheet view inside the show
     * listener, because that view is only reachable once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                bottomSheetBehavior =
                    (it as BottomSheetDialog).findViewById<View>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )?.let { view ->
                        BottomSheetBehavior.from(view).apply {
                            // The sheet opens fully expanded rather than at its peek height.
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }!!
            }
        }
    }

    companion object {
        /**
         * Key that callers use to put the BillingBundle parcelable into the arguments; onCreate
         * reads it back.
         */
        const val BILLING_BUNDLE = "BILLING_BUNDLE"
        const val DEFAULT_FLAG = 0
    }

    /**
     * Returns at once when detached; otherwise it builds a timestamped file name and hands the
     * save to a background thread.
     */
    fun saveQrCode() {
        if (context == null) return
        // The yyyy/MM/dd HH:mm:ss text has its slashes, space and colons removed, which leaves 14
        // digits in the form yyyyMMddHHmmss. Locale.ENGLISH keeps those digits ASCII on any device
        // locale.
        val fileName = "MIGII-QR-${
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(
                Date()
            ).replace("/", "").replace(" ", "").replace(":", "")
        }.jpg"

        if (context != null) {
            // A new single-thread executor is made for each call, so repeated taps each get their
            // own thread.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                saveQrCodeFromContentProvider(requireActivity().contentResolver, fileName, qrFileName)
            }
            // shutdown lets the submitted save finish and only refuses new tasks, so the thread
            // ends once the save is done.
            executor.shutdown()
        }
    }

    /**
     * The first two lines reset the error and content panels before each state applies its own
     * visibility. The results are: LOADING shows progress only; ERROR shows the error panel only;
     * SUCCESS shows the content panel and hides progress and the error panel.
     */
    private fun updateState(state: UiState) {
        binding.fifthPanel.visibility = View.GONE
        binding.firstPanel.visibility = View.VISIBLE
        when (state) {
            UiState.LOADING -> {
                binding.progress.visibility = View.VISIBLE
                binding.firstPanel.visibility = View.GONE
            }
            UiState.ERROR -> {
                binding.progress.visibility = View.GONE
                binding.firstPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.VISIBLE
            }
            UiState.SUCCESS -> {
                binding.progress.visibility = View.GONE
            }
        }
    }
}
