/*
 * Base for vault screens that gates category navigation behind storage access and shows a blocking
 * progress dialog for hide, unhide and delete work. When access is missing, requestMediaPermission
 * saves the target in currentCategory. It then opens a bottom sheet leading to all-files settings
 * on Android 11 and later, or requests runtime storage permissions before that. The permission
 * callbacks read currentCategory back to finish navigation, and updateItemCount writes into the
 * dialog binding that showProgressDialog stores.
 */
package app.permission

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.DialogPermissionAllFilesBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ads.config.Repository
import app.callbacks.SessionCallback
import app.dialogs.ActivityUtils
import app.dialogs.AppHelper
import app.dialogs.setOnViewClick
import app.dialogs.withFragmentActivity
import logging.AppLogger
import app.screencontrol.DialogButtonClickListener
import app.ui.binding.HideProgressBinding
import app.viewmodels.VaultViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.ScheduledExecutorService

abstract class BaseVaultFragment : Fragment() {

    val vaultViewModel: VaultViewModel by activityViewModel()
    var hideProgressBinding: HideProgressBinding? = null
    private var progressDialog: Dialog? = null

    val preferences : Repository by inject()

    /**
     * Read back by the permission callbacks once the user answers, so it must be set before any
     * request starts.
     */
    var currentCategory: String = "Image"
    /**
     * Both launchers are registered as property initialisers, at construction, as the Activity
     * Result API requires registration before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { SessionCallback(this).onActivityResult(it) }
    /**
     * Holds the executor polling for the all-files grant; ManageAllFilesRequester shuts down any
     * previous one before replacing it, and StorageGrantedLauncher stops it once access is seen.
     */
    var scheduler: ScheduledExecutorService? = null

    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PermissionResultListener(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun dismissProgressDialog() {
        withFragmentActivity { progressDialog?.dismiss() }
    }

    fun openCategoryWithPermission(category: String) {
        withFragmentActivity { host ->
            when {
                ActivityUtils.hasStoragePermissions(host) ->
                    withFragmentActivity(CategoryOpener(this@BaseVaultFragment, category))

                else -> requestMediaPermission(category)
            }
        }

    }

    fun requestMediaPermission(category: String) {
        currentCategory = category
        withFragmentActivity { host ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                preferences.isExperimentActive = true
                host.showAllFilesPermissionDialog(ManageAllFilesFlow(this))

            } else {
                // Below Android 11 the runtime permissions from ActivityUtils.storagePermissions
                // are requested and the result map goes to SessionCallback.
                AppHelper.logP01MarketEvent("Media_permission_shown_99", "Media_permission_shown_99")
                permissionLauncher.launch(ActivityUtils.storagePermissions)
            }
        }
    }

    fun showProgressDialog(from: String, totalHideItem: String) {
        withFragmentActivity {
            AppLogger.logger.info("show Progress Called")
            // A dialog still showing from an earlier call is dismissed before being replaced, so
            // repeated calls do not stack dialogs.
            progressDialog?.run {
                if (isShowing) this
                else null
            }?.dismiss()
            progressDialog = Dialog(it)

            val binding = HideProgressBinding.inflate(layoutInflater)
            hideProgressBinding = binding

            progressDialog?.run {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back presses and outside touches cannot close it, so the user's way out is the
                // cancel button, which sets the repository's isCanceled flag.
                setCancelable(false)
                setContentView(binding.root)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                when (from) {
                    "Hide" -> {
                        binding.subHeading.text = getString(R.string.progress_hide_title)
                    }
                    "UnHide" -> {
                        binding.subHeading.text = getString(R.string.progress_hide_title_unhiding)
                    }
                    "Delete" -> {
                        binding.subHeading.text = getString(R.string.progress_title_delete)
                    }
                }


                hideProgressAnimation(binding)
                binding.btnCancel.setOnViewClick(CancelClickHandler(this@BaseVaultFragment))

                show()
            }

        }
    }

    private fun hideProgressAnimation(
        binding: HideProgressBinding
    ) {
        // The theme is read on the IO dispatcher and the animation is started back on Main, where
        // view calls must run; lifecycleScope cancels this if the fragment is destroyed first.
        lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
            val isDark = AppHelper.isDarkTheme(requireContext())
            withContext(Dispatchers.Main) { progressAnimation(isDark, binding) }
        }

    }

    fun updateItemCount(totalItem: String, hidingNum: String) {
        hideProgressBinding?.run {
            AppLogger.logger.info("AppNum : totalItem $totalItem")
            // Shows progress as done over total, so hidingNum "3" and totalItem "10" give "3/10";
            // nothing happens while no dialog binding exists.
            txtNumber.text = "$hidingNum/$totalItem"
        }
    }

}

// Bottom sheet explaining all-files access; the allow button hands over to the callback
private fun Activity.showAllFilesPermissionDialog(callback: () -> Unit) {
    val binding = DialogPermissionAllFilesBinding.inflate(layoutInflater)
    val dialog = BottomSheetDialog(this, R.style.bottomSheetDialog)
    dialog.setContentView(binding.root)
    dialog.show()
    binding.allowBtn.setOnClickListener(DialogButtonClickListener(1, dialog, callback))
}
