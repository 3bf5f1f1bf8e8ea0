/*
 * A Runnable with three jobs selected by kind. Kind 0 publishes an image already written to a
 * temporary file. When the saver's options name a collection, content resolver and content values,
 * it inserts an entry, copies the file into the returned URI and marks it complete. The temporary
 * file is then deleted. A failure goes to the saver's error path with a message and cause.
 * Otherwise the success callback is posted to the callback executor with the URI, which is null
 * when no collection destination was set. Kinds 1 and 2 forward their slots to static methods.
 */
package app.support;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;

import com.applovin.impl.fg_2;
import com.applovin.impl.v9_2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

public final class ImageSaverTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ImageSaverTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageSaver saver = (ImageSaver) this.first;
                File file = (File) this.second;
                // Both getClass calls throw NullPointerException early when the saver or file is
                // null.
                saver.getClass();
                // The error starts as a file I/O failure. Only a successful copy or the
                // no-destination branch clears it, so a null insert or a caught exception is still
                // reported.
                ImageSaver.SaveError saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                file.getClass();
                String str = null;
                Uri uri = null;
                Exception exception = null;
                ContentValues contentValues;
                try {
                    PhotoCapture.OutputOptions options = saver.outputOptions;
                    if (options.saveCollection != null && options.contentResolver != null
                            && options.contentValues != null) {
                        if (saver.outputOptions.contentValues != null) {
                            // Copying keeps the is_pending flag added below out of the caller's
                            // values.
                            contentValues = new ContentValues(saver.outputOptions.contentValues);
                        } else {
                            contentValues = new ContentValues();
                        }
                        // From API 29 the row is inserted with MediaStore's is_pending flag set.
                        if (Build.VERSION.SDK_INT >= 29) {
                            contentValues.put("is_pending", Integer.valueOf(1));
                        }
                        PhotoCapture.OutputOptions insertOptions = saver.outputOptions;
                        uri = insertOptions.contentResolver.insert(insertOptions.saveCollection, contentValues);
                        if (uri != null) {
                            ImageSaver.SaveError copyError;
                            if (!saver.copyToUri(file, uri)) {
                                copyError = saveError;
                                str = "Failed to save to URI.";
                            } else {
                                copyError = null;
                            }
                            // This runs whether or not the copy succeeded.
                            saver.markComplete(uri);
                            saveError = copyError;
                        } else {
                            str = "Failed to insert URI.";
                        }
                    } else {
                        // No destination to write to: report success without a URI.
                        options.getClass();
                        saveError = null;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    str = "Failed to write destination file.";
                    exception = e;
                } finally {
                    // Runs on every path. An exception other than IOException or
                    // IllegalArgumentException still propagates after the delete.
                    file.delete();
                }
                if (saveError != null) {
                    saver.postError(saveError, str, exception);
                    return;
                }
                try {
                    // A rejected callback is only logged, so the caller then gets neither success
                    // nor error.
                    saver.callbackExecutor.execute(new LockToastAction(0, saver, uri));
                    return;
                } catch (RejectedExecutionException e2) {
                    Logger.warn("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
                    return;
                }
            // Kinds 1 and 2 only forward the two slots, cast as shown.
            case 1:
                fg_2.a((fg_2) this.first, (fg_2.c_2) this.second);
                return;
            default:
                v9_2.L((v9_2) this.first, (String) this.second);
                return;
        }
    }
}
