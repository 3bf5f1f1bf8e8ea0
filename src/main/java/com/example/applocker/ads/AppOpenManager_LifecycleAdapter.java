/*
 * Forwards lifecycle events to AppOpenManager. ON_START calls onStart and ON_DESTROY calls
 * appDestroyed, each only when no MethodCallsLogger is passed or the logger's a(...) returns true
 * for that method name. Calls with onAny set, and all other events, do nothing.
 */
package com.example.applocker.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.appOpenManager = receiver;
  }

  @Override
  public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.a("onStart")) {
        appOpenManager.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.a("appDestroyed")) {
        appOpenManager.appDestroyed();
      }
      return;
    }
  }
}
