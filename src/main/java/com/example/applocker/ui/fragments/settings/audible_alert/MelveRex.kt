/*
 * Runs the audible alert settings screen: it inflates the layout binding, restores the saved alert
 * switch and ringtone name from prefs(), attaches a listener object to each control and launches a
 * coroutine on the lifecycle scope. A MediaPlayer is created whenever the view is built, stopped
 * in onStop, and released and cleared in onDestroyView. The companion helper turns a Uri into a
 * file name without its extension.
 */
package com.example.applocker.ui.fragments.settings.audible_alert

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import listeners.AudibleButtonListener
import listeners.AudibleSwitchListener
import listeners.BluetoothCancelClickListener
import listeners.BluetoothSaveClickListener
import listeners.EmptyClickListener
import listeners.LockLimitHandler

import com.example.applocker.ui.model.RingtonesModel

import ka.d_2
import ka.o0_2

import utils.FragmentExtensions

import databinding.FragmentAudibleAlertBinding

import analytics.Analytics

import base.BaseFragment

import handlers.ClickActionListener

class MelveRex : BaseFragment() {
    companion object {
        const val INITIAL_STATE = 0

        /**
         * Uses the DISPLAY_NAME column from the first row of a content Uri query. It falls back to
         * the last path segment when the scheme is not content or the query returns no row. The
         * name is then split at every dot and only the first piece is kept, so bell.ogg gives bell
         * and my.bell.ogg gives my.
         */
        @SuppressLint("Range")
        @JvmStatic
        fun getFileNameWithoutExtension(context: Context, uri: Uri): String {
            var result: String? = null

            // Check if the URI scheme is "content"
            if (uri.scheme == "content") {
                val contentResolver = context.contentResolver
                val cursor: Cursor? = contentResolver?.query(uri, null, null, null, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        // Get the display name of the file which includes the extension
                        val displayName =
                            cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        result = displayName
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading the column throws.
                    cursor?.close()
                }
            }

            // If the result is still null, attempt to extract from the URI path
            if (result == null) {
                result = uri.path
                // For the path /media/tones/bell.ogg the last slash is at index 12, so the
                // substring is bell.ogg.
                val cut = result!!.lastIndexOf('/')
                if (cut != -1) {
                    result = result.substring(cut + 1)
                }
            }

            // Remove the extension from the file name
            var fileName = result!!.split(".")
            return fileName[0]
        }
    }
    lateinit var binding: FragmentAudibleAlertBinding
    var ringtones:Array<RingtonesModel>? = null
    var ringtoneNames:Array<String>? = null
    /**
     * Set back to null after release in onDestroyView, so the safe calls in onStop and
     * onDestroyView do nothing once the player is gone.
     */
    var mediaPlayer: MediaPlayer? = null
    var playing = false
    var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentExtensions.withActivity(this) {
            Analytics.logEvent("audio_screen_show", "shown")
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAudibleAlertBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view so a recreated screen does not start out marked as playing.
        playing = false

        try {
            mediaPlayer = MediaPlayer()
            // The label keeps its layout text unless a non-empty ringtone name was saved.
            if (prefs().getString("ringtoneName") != "") {
                binding.selectedAudio.setText(prefs().getString("ringtoneName"))
            }
        }
        catch (e:Exception){

        }
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire AudibleSwitchListener.
        binding.melveRexSwitch.isChecked = prefs().getBoolean("melveRex")
        binding.melveRexSwitch.setOnCheckedChangeListener(AudibleSwitchListener(this, 0))
        binding.audibleBtn.setOnClickListener(AudibleButtonListener(this, 0))

        // Only ever shows the limit button here; when the switch is off, the button keeps whatever
        // visibility the layout gives it.
        if( binding.melveRexSwitch.isChecked){
            binding.unlockLimitBtn.visibility = View.VISIBLE
        }

        FragmentExtensions.withActivity(this){
            var lockLimitText = INITIAL_STATE
            FragmentExtensions.withActivity(this,LockLimitHandler(this))
            binding.unlockLimitBtn.setOnClickListener(BluetoothSaveClickListener(this, 0));
            binding.selectAlarmBtn.setOnClickListener(BluetoothCancelClickListener(this, 0));
            binding.progressBarLayout.setOnClickListener(EmptyClickListener());
            binding.backBtn.setOnClickListener(ClickActionListener(1, this))

            // Starts the screen's coroutine on the fragment's lifecycle scope
            d_2.b(lifecycleScope, o0_2.b.t(Analytics.exceptionHandler), MelveRexCoroutine(this, null), 2)
        }

    }


    class EnableAlertHandler(val alert:MelveRex): (Activity)-> Unit{
        override fun invoke(activity: Activity) {
            Analytics.logEvent("Audio_alert_enable"  , "checked_true")
            alert.binding.unlockLimitBtn.visibility = View.VISIBLE
            alert.prefs().putBoolean("melveRex",true)
            // A missing or Unlimited limit is replaced with 3 and its matching text, and then
            // LockLimitHandler runs again. Any other stored limit is left unchanged.
            if(alert.prefs().getString("audioLimit")=="" ||alert.prefs().getString("audioLimit")=="Unlimited"){
                alert.prefs().putBoolean("melveRex",true)
                alert.prefs().putString("audioLimit","3")
                alert.prefs().putString("lockLimitText","Lock limit is set to 3")
                FragmentExtensions.withActivity(alert, LockLimitHandler(alert))
            }

        }

    }

}
