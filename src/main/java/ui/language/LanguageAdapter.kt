/*
 * Lists languages with a flag image, a name and a radio button, matching flags to languages by
 * index. Tapping a row's content area goes through LanguageClickListener, which stores the tapped
 * position in selectedPosition, refreshes the list and reports the language code and name through
 * listener. Text colour follows selectedPosition, while the radio button follows each model's
 * isSelected flag, which neither this adapter nor its click listener sets.
 */
package ui.language

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RowItemBinding
import app.ui.language.LanguageChangeCallback
import app.ui.language.LanguageChangeListener
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.ui.fragments.languageScreen.model.GenericModel
import app.dialogs.makeInvisible
import app.dialogs.showView
import logging.AppLogger

class LanguageAdapter(
    private val context: Context,
    private var languages: ArrayList<GenericModel>,
    private val flags: ArrayList<Int>,
    interfaceLanguage: LanguageChangeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted until a row is tapped.
     */
    var selectedPosition = 0
    val listener: LanguageChangeCallback = interfaceLanguage
    override fun getItemCount(): Int = languages.size
    class LanguageViewHolder(val binding: RowItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderLanguage = holder as LanguageViewHolder
        val item = languages[position]

        /**
         * Any exception while binding, such as flags holding fewer entries than languages, is only
         * logged, and the row keeps whatever was bound before it.
         */
        try {
            if (position == selectedPosition) {
                holderLanguage.binding.label.setTextColor(holderLanguage.itemView.context.getColor(R.color.Txt_Heading))
            } else {
                holderLanguage.binding.label.setTextColor(holderLanguage.itemView.context.getColor(R.color.Txt_Body_Text))
            }
            // Each flags entry is handed to Glide as a drawable resource id and loaded into the
            // row's icon.
            Glide.with(context).load(flags[position]).into(holderLanguage.binding.icon)
            holderLanguage.binding.label.text = item.name
            if (item.isSelected) {
                holderLanguage.binding.radioButton.isChecked = true
            } else {
                holderLanguage.binding.radioButton.isChecked = false
            }

            // A new listener is created on every bind and captures this row's position and model.
            holderLanguage.binding.contentLayout.setOnClickListener(LanguageClickListener(this, position, item))
            // Only the last row hides its divider.
            if (position == languages.size - 1) {
                holderLanguage.binding.divider.makeInvisible()
            } else {
                holderLanguage.binding.divider.showView()
            }
        } catch (e: Exception) {
            AppLogger.log("Exception AdaptorLanguage${e.message}${e.printStackTrace()}")

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language_one_time, parent, false)
        return LanguageViewHolder(RowItemBinding.bind(view))
    }
}
