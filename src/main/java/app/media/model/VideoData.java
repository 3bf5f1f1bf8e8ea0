/*
 * Video variant of MediaData that records its size and whether its URL is a progressive file
 * rather than an .m3u8 playlist. It also picks one rendition from a list by height.
 */
package app.media.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.Logger;
import app.common.MediaData;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoData extends MediaData {
    public final boolean progressive;

    @Nullable
    public static VideoData selectQuality(int preferredHeight, @NonNull ArrayList videos) {
        Iterator it = videos.iterator();
        VideoData selected = null;
        int selectedHeight = 0;
        while (it.hasNext()) {
            VideoData candidate = (VideoData) it.next();
            int height = candidate.height;
            // Keeps the tallest rendition at or under preferredHeight, otherwise the shortest one
            // above it, and on a tie keeps the first. For example, with preferred 720 and heights
            // 1080, 480, 720, 360, the choice goes 1080, then 480, then 720. An empty list returns
            // null and logs 0p.
            if (selected == null || ((height <= preferredHeight && selectedHeight > preferredHeight) || ((height <= preferredHeight && height > selectedHeight) || (height > preferredHeight && height < selectedHeight)))) {
                selectedHeight = height;
                selected = candidate;
            }
        }
        Logger.log(null, "VideoData: Accepted videoData quality = " + selectedHeight + "p");
        return selected;
    }

    public VideoData(@NonNull String str, int width, int height) {
        super(str);
        this.width = width;
        this.height = height;
        this.progressive = str.endsWith(".m3u8") ^ true;
    }
}
