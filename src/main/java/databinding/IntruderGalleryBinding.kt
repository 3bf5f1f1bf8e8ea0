package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** View binding for fragment_gallery_main; IntruderGalleryFragment looks the views up itself. */
class IntruderGalleryBinding(
    val root: ConstraintLayout,
    val bDivider: View,
    val backBtn: ImageView,
    val deleteBtn: TextView,
    val emptyLayout: LinearLayout,
    val lnSelection: LinearLayout,
    val menuDeleteBtn: AppCompatRadioButton,
    val recyclerView: RecyclerView,
    val toolbarTitle: TextView
)
