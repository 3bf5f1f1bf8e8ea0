/*
 * Stores the picked index in a shared IntRef, then reports that item's name; a confirm action
 * reading the same ref later gets this index. An index outside items throws.
 */
package app.dialogs

import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel
import kotlin.jvm.internal.Ref

class ItemSelectAction(
    val selectedIndex: Ref.IntRef,
    val onItemSelected: (String) -> Unit,
    val items: ArrayList<GenericDialogModel>
) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        selectedIndex.element = index
        onItemSelected(items[index].itemName.toString())
    }
}
