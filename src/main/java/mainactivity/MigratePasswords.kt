package mainactivity

import com.example.applocker.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Copies the stored PIN and pattern codes into preferences, then cancels the calling scope
suspend fun MainActivity.migratePasswords(scope: CoroutineScope) {
    // If several entries share a type, the last one read wins.
    for (pw in mainViewModel.repository.dao.getAllImagePaths()) {
        val type = pw.type
        if (type == "pin") tinyDB.putString("pinCode", pw.password.toString())
        if (type == "pattern") tinyDB.putString("patternCode", pw.password.toString())

    }
    // Cancelling the caller's scope stops its other coroutines as well.
    scope.cancel()
}
