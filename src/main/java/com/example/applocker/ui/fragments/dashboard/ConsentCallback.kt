/*
 * Stores consent as true when the result is given. A false result writes nothing, so a saved true
 * stays.
 */
package com.example.applocker.ui.fragments.dashboard

import logging.AppLogger

internal class ConsentCallback(
    private val fragment: DashboardFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isGiven: Boolean) {
        AppLogger.log("checkAD 11 -> ConsentCallback $isGiven")

        if (isGiven) {
            fragment.tinyDb.putBoolean("consent", true)
        }
    }
}
