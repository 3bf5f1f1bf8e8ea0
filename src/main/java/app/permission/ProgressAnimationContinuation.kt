package app.permission

import app.ui.binding.HideProgressBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R

// Starts the hide progress animation matching the theme
fun progressAnimation(isDark:Boolean,binding: HideProgressBinding){
        // isDark comes from isDarkTheme, so true selects the dark animation variant.
        if (isDark){
            binding.progressBar.setAnimation(R.raw.hide_progress_dark)
        }else{
            binding.progressBar.setAnimation(R.raw.hide_progress)
        }
        binding.progressBar.playAnimation()
}
