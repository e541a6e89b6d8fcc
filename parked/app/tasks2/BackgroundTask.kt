package app.tasks2

import android.graphics.Bitmap
import android.os.Handler
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.emoji2.text.n_2
import app.dialog.CertificateBottomSheet
import app.dialog.ShareRankDialog
import app.language.AppUtils
import kotlin.jvm.internal.Ref.ObjectRef
import app.tasks.ActionDialog
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.exam.CertificateItemView
import com.belmevex.migiitoeic.view.fragment.exam.answer.ExamResultFragment
import com.belmevex.migiitoeic.view.fragment.exam.answer.MiniExamResultFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * One Runnable serves many jobs: taskId picks the branch in run(), and each branch casts the four
 * untyped args back to fixed types, so the slot a caller fills must match what that branch reads,
 * or run() throws ClassCastException.
 */
class BackgroundTask : Runnable {
    @JvmField
    val taskId: Int
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val fourthArg: Any?


    /**
     * Generic form: the caller must give an id and argument order that match one of the branches
     * below.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, id: Int) {
        taskId = id
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }


    override fun run() {
        when (taskId) {
            1 -> {
                // Draw bitmap and save image
                val bottomSheet = firstArg as CertificateBottomSheet
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val context = bottomSheet.requireActivity()
                    val certImage = AppUtils.captureViewBitmap(
                        context,
                        bottomSheet.binding!!.itemCertificate as CertificateItemView
                    )
                    // All four capture branches write to the same images/certificate.png, so each
                    // capture replaces the file left by the one before.
                    fileImage.element =
                        File(bottomSheet.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )

                    if (certImage != null) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        // Clearing the ref tells the delayed runnable there is no image, even
                        // though the stream below is still flushed and closed and an empty file
                        // stays on disk.
                        fileImage.element = null
                        // The toast is skipped once the activity is finishing.
                        if (!bottomSheet.requireActivity().isFinishing)
                            Toast.makeText(
                                bottomSheet.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    out.close()

                    // Makes the PNG readable by all users, not only the owner. The ?. skips this
                    // when the capture failed and the ref was cleared.
                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!bottomSheet.requireActivity().isFinishing)
                        Toast.makeText(
                            bottomSheet.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                // Runs whether or not the save worked, 1000 ms later. The ref then holds either
                // the written file or null.
                handler.postDelayed(n_2(dialog, fileImage, bottomSheet, 6), 1000L)
            }

            2 -> {
                // Draw bitmap and save image
                val shareRankDialog = firstArg as ShareRankDialog
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val context = shareRankDialog.requireActivity()
                    val certImage = AppUtils.captureViewBitmap(
                        context,
                        shareRankDialog.binding!!.cardCapture as CardView
                    )
                    fileImage.element =
                        File(shareRankDialog.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )

                    if (certImage != null) {
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        fileImage.element = null
                        if (!shareRankDialog.requireActivity().isFinishing)
                            Toast.makeText(
                                shareRankDialog.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    out.close()

                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!shareRankDialog.requireActivity().isFinishing)
                        Toast.makeText(
                            shareRankDialog.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                handler.postDelayed(n_2(dialog, fileImage, shareRankDialog, 7), 1000L)
            }

            3 -> {
                // Draw bitmap and save image
                val resultFragment = firstArg as ExamResultFragment
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val utils = resultFragment.getUtils()
                    val context = resultFragment.requireActivity()
                    val certImage = utils.captureViewBitmap(
                        context,
                        resultFragment.binding!!.itemCertificate as CertificateItemView
                    )
                    fileImage.element =
                        File(resultFragment.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )

                    if (certImage != null) {
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        fileImage.element = null
                        if (!resultFragment.requireActivity().isFinishing)
                            Toast.makeText(
                                resultFragment.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    out.close()

                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!resultFragment.requireActivity().isFinishing)
                        Toast.makeText(
                            resultFragment.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                handler.postDelayed(n_2(dialog, fileImage, resultFragment, 8), 1000L)
            }

            4 -> {
                // Draw bitmap and save image
                val resultFragment = firstArg as MiniExamResultFragment
                val fileImage = secondArg as ObjectRef<File?>
                val handler = thirdArg as Handler
                val dialog = fourthArg as ActionDialog
                try {
                    val utils = resultFragment.getUtils()
                    val context = resultFragment.requireActivity()
                    val certImage = utils.captureViewBitmap(
                        context,
                        resultFragment.binding!!.itemCertificate as CertificateItemView
                    )
                    fileImage.element =
                        File(resultFragment.requireActivity().getExternalFilesDir("images"), "certificate.png")
                    val out = FileOutputStream(
                        fileImage.element!!
                    )

                    if (certImage != null) {
                        certImage.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            out
                        )
                    } else {
                        fileImage.element = null
                        if (!resultFragment.requireActivity().isFinishing)
                            Toast.makeText(
                                resultFragment.getActivity(),
                                R.string.loadingError,
                                Toast.LENGTH_SHORT
                            ).show()
                    }

                    out.flush()
                    out.close()

                    fileImage.element?.setReadable(true, false)

                } catch (e: IOException) {
                    fileImage.element = null
                    if (!resultFragment.requireActivity().isFinishing)
                        Toast.makeText(
                            resultFragment.getActivity(),
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                }
                handler.postDelayed(n_2(dialog, fileImage, resultFragment, 9), 1000L)
            }
        }
    }
}
