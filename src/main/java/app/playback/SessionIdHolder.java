/*
 * Holds an optional platform log session id. LogSessionId exists only from API 31, so it sits
 * behind a nested wrapper that is loaded only on those versions.
 */
package app.playback;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;

import util.Assertions;
import util.Util;

public final class SessionIdHolder {

  @Nullable
  public final LogSessionIdWrapper sessionId;

  // Below API 31 an empty holder is built; from API 31 the wrapper class is loaded instead.
  static {
    if (Util.SDK_INT < 31) {
      new SessionIdHolder();
    } else {
      // Reading NONE runs the wrapper's static block, which touches
      // LogSessionId.LOG_SESSION_ID_NONE.
      int none = LogSessionIdWrapper.NONE;
    }
  }

  /**
   * Only allowed below API 31: it passes SDK_INT < 31 to Assertions.checkArgument and leaves
   * sessionId null.
   */
  public SessionIdHolder() {
    Assertions.checkArgument(Util.SDK_INT < 31);
    sessionId = null;
  }

  /**
   * Wraps the platform id so callers need not refer to the wrapper class.
   */
  public SessionIdHolder(LogSessionId sessionId) {
    this(new LogSessionIdWrapper(sessionId));
  }

  public SessionIdHolder(LogSessionIdWrapper sessionId) {
    this.sessionId = sessionId;
  }
  
  public static final class LogSessionIdWrapper {
    public static final int NONE;

    public final LogSessionId logSessionId;

    static {
      NONE = 0;
      LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public LogSessionIdWrapper(LogSessionId logSessionId) {
      this.logSessionId = logSessionId;
    }
  }
}
