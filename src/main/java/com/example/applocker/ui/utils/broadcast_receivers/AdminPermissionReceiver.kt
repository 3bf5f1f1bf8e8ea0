package com.example.applocker.ui.utils.broadcast_receivers

import android.app.admin.DeviceAdminReceiver

/**
 * Device-admin receiver behind the settings "uninstall prevention" switch: while the app is an
 * active admin it cannot be uninstalled until the user turns the switch (or admin) off.
 */
class AdminPermissionReceiver : DeviceAdminReceiver()
