/*
 * Declares five suspend operations for MediaDetail records: three take or return lists, one
 * inserts a single record, one takes an Int.
 */
package app.data.dao

import com.example.applocker.data.entities.MediaDetail

public interface MediaDetailDao {
  public suspend fun getMediaByType(type: String): List<MediaDetail>

  public suspend fun getMediaById(userId: Int): Unit

  public suspend fun loadMedia(): List<MediaDetail>

  public suspend fun deleteMedia(userDetail: List<MediaDetail>): Unit

  public suspend fun insertMedia(mediaDetail: MediaDetail): Unit
}
