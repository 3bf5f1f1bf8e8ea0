/*
 * Loads the stored "Video" media from vaultDao into vaultRepository.videoDetails and emits that
 * same value as the result.
 */
package app.ads.config

import com.example.applocker.data.entities.MediaDetail
import kotlinx.coroutines.flow.FlowCollector

suspend fun getHideDbVideoImpl(
    vaultRepository: VaultRepository
    ,emit: FlowCollector<List<MediaDetail>?>
) {
    vaultRepository.videoDetails = ArrayList()
    vaultRepository.videoDetails = vaultRepository.vaultDao.getMediaByType("Video")
    if (vaultRepository.videoDetails?.isEmpty() == true) {

    }
    emit.emit(vaultRepository.videoDetails)

}
