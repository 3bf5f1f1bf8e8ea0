/*
 * Sealed row models that give their own view type and bind their own holder.
 */
package app.applist

import androidx.recyclerview.widget.RecyclerView

sealed class AdapterItem {
    abstract fun bind(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun getViewType(): Int
}
