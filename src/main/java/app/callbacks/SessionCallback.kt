package app.callbacks

import androidx.activity.result.ActivityResultCallback
import app.permission.BaseVaultFragment
import app.permission.StoragePermissionCallback
import app.dialogs.withFragmentActivity

// Permission result callback of the vault screens' storage request.
class SessionCallback(
   val target: Any
) : ActivityResultCallback<Any?> {

   // Hands the permission results to the fragment once its activity is available.
   @Suppress("UNCHECKED_CAST")
   override fun onActivityResult(result: Any?) {
      // The target must be of the type matching the interface this is invoked through, or the cast
      // throws ClassCastException.
      val fragment = target as BaseVaultFragment
      val grants = result as Map<String, Boolean>
      fragment.withFragmentActivity(StoragePermissionCallback(fragment, grants))
   }
}
