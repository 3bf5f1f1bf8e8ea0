/*
 * Previews a ringtone when an item is picked in the ringtone dialog. It finds the entry whose name
 * equals the picked string and records its URI and name in the refs it shares with
 * ApplyRingtoneAction. It then replays that ringtone on the alert's media player.
 */
package app.melverex.callbacks

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.example.applocker.ui.features.audibleAlert.MelveRex
import com.example.applocker.ui.model.RingtonesModel
import java.io.IOException
import kotlin.jvm.internal.Ref

class RingtonePlaybackHandler(private val ringtones: Array<RingtonesModel?>,private val uriRef: Ref.ObjectRef<String>,private val nameRef: Ref.ObjectRef<String>,private val alert: MelveRex,private val context: Context) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        val name = obj as String
        // The loop does not stop at a match, so with duplicate names the last match sets both refs
        // and is the one played.
        for (ringtone in ringtones) {
            if (ringtone != null) {
                if (ringtone.name == name) {
                    uriRef.element=ringtone.uri.toString()
                    nameRef.element=ringtone.name.toString()
                    val soundUri: Uri = ringtone.uri
                    try {
                        // Stopping and resetting returns the player to idle, so a new data source
                        // can be set.
                        alert.mediaPlayer?.stop()
                        alert.mediaPlayer?.reset()
                        alert.mediaPlayer?.setDataSource(context, soundUri)
                        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        // Preview only when the alarm stream is not muted
                        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                            alert.mediaPlayer?.setAudioStreamType(AudioManager.STREAM_ALARM)
                            alert.mediaPlayer?.prepare()
                            alert.mediaPlayer?.start()
                        }
                    } catch (e: IOException) {
                        // An IOException from the source or from prepare leaves the refs already
                        // updated, so Apply still saves this pick.
                        println("OOPS")
                    }
                }
            }
        }
    }
}
