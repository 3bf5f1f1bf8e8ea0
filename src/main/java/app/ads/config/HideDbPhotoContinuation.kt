/*
 * Loads the stored "Image" media from vaultDao into vaultRepository.imageDetails and emits that
 * value, whatever getMediaByType returned.
 */
package app.ads.config

import com.example.applocker.data.entities.MediaDetail
import kotlinx.coroutines.flow.FlowCollector

suspend fun getHideDbPhotoImpl(
    vaultRepository: VaultRepository,
    emit: FlowCollector<List<MediaDetail>?>,
) {
    vaultRepository.imageDetails = ArrayList()
    vaultRepository.imageDetails = vaultRepository.vaultDao.getMediaByType("Image")
    if (vaultRepository.imageDetails != null
        && vaultRepository.imageDetails?.isEmpty() == true
    ) {

    }
    emit.emit(vaultRepository.imageDetails)
}
