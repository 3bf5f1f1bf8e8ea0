/*
 * Shows a list of alternate launcher icons and lets the user pick one. On view creation it reads
 * the stored position, app name and alias from TinyDb, marks the stored entry as selected and
 * shows its icon in the header. It then hands itself and the binding to ClickDispatcher,
 * CamouflageApplyAction and DisguiseSelectedAction. updateSetDefaultButton restyles the apply
 * button by comparing a chosen position with appliedPosition.
 */
package com.example.applocker.ui.features.icon_camouflage

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.ui.camouflage.CamouflageApplyAction
import com.example.applocker.ui.activity.MainActivity
import storage.TinyDb
import app.ui.binding.PageLayoutBinding
import org.koin.android.ext.android.inject
import app.ui.camouflage.ClickDispatcher
import app.ui.camouflage.DisguiseSelectedAction
import camouflage.CamouflageIconAdapter
import app.picker.IconModel

class IconCamouflageFragment : Fragment() {

    companion object {
        /**
         * Position 0 is the first entry of iconItems, the "App Locker" original icon.
         */
        const val INITIAL_POSITION = 0
    }

    lateinit var binding: PageLayoutBinding
    /**
     * selectedPosition is the entry currently highlighted in the list, while appliedPosition is
     * the one read from storage; the button state depends on whether they differ.
     */
    var selectedPosition = INITIAL_POSITION
    var appliedPosition = INITIAL_POSITION
    var dialog: Dialog? = null
    val tinyDb: TinyDb by inject()
    var aliasName: String = ""
    var appName: String = ""
    var iconItems: ArrayList<IconModel> = ArrayList()

    /**
     * Dismisses any dialog still held when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PageLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = activity as? MainActivity
        mainActivity?.let {
            mainActivity.applyBarColors(R.color.Bg_Surface, R.color.navBarColor,false)
        }
        // Initialize variables
        selectedPosition = tinyDb.getInt("disguise_icon_alias_position")
        appName = tinyDb.getString("disguise_icon_alias_APP_NAME", "App Locker")
        // Both positions start equal, so the stored entry counts as already applied.
        appliedPosition = selectedPosition
        // Reading this flag as true clears it, so the badge is consumed by opening this screen
        // once.
        if (tinyDb.getBoolean("new_feature_badge_one")){
            tinyDb.putBoolean("new_feature_badge_one",false)
        }

        // Initialize list of icons and their details
        iconItems = arrayListOf(
            IconModel(R.drawable.original_icon, "App Locker", "com.example.applocker.ui.activity.MainActivity"),
            IconModel(R.drawable.compass_icon, "Compass", "com.example.applocker.MainActivityAlias1"),
            IconModel(R.drawable.weather_icon, "Weather", "com.example.applocker.MainActivityAlias2"),
            IconModel(R.drawable.clock_icon, "Clock", "com.example.applocker.MainActivityAlias3"),
            IconModel(R.drawable.calculator_icon, "Calculator", "com.example.applocker.MainActivityAlias4"),
            IconModel(R.drawable.gallery_icon, "Gallery", "com.example.applocker.MainActivityAlias5"),
            IconModel(R.drawable.calendar_icon, "Calendar", "com.example.applocker.MainActivityAlias6"),
            IconModel(R.drawable.notes_icon, "Notes", "com.example.applocker.MainActivityAlias7")
        )

        // Update selection state and initialize various UI components
        iconItems[selectedPosition].isSelected = true
        // Falls back to the main activity class name, matching entry 0 of iconItems.
        aliasName = tinyDb.getString("disguise_icon_alias", "com.example.applocker.ui.activity.MainActivity")
        binding.imageTwo.setImageResource(iconItems[selectedPosition].icon)

        // Set listener for back navigation
        binding.imageOne.setOnClickListener(ClickDispatcher(this,0))

        // Set listener for setting the selected icon as default
        binding.textView.setOnClickListener { CamouflageApplyAction(this)() }

        // The adapter gets a DisguiseSelectedAction that holds this fragment and its binding.
        val iconAdapter = CamouflageIconAdapter().apply {
            setItems(iconItems, DisguiseSelectedAction(this@IconCamouflageFragment, binding))
        }
        binding.recyclerView.adapter = iconAdapter
        // Scrolls so the currently applied icon is visible when the screen opens.
        binding.recyclerView.scrollToPosition(appliedPosition)
    }
    /**
     * For example, with appliedPosition 0, choosing position 3 shows the blue "set as default"
     * button, and choosing position 0 again shows the disabled "applied" style.
     */
    fun updateSetDefaultButton(selectedPosition:Int){
        if (selectedPosition!=appliedPosition){
            binding.textView.setBackgroundResource(R.drawable.blue_btn_background)
            binding.textView.setTextColor(
                ContextCompat.getColor(
                    binding.textView.context,R.color.white))
            binding.textView.text = getString(R.string.set_as_default_)
        }else{
            binding.textView.setBackgroundResource(R.drawable.disabled_btn_background)
            binding.textView.setTextColor(
                ContextCompat.getColor(
                    binding.textView.context, R.color.Txt_On_Secondary
                )
            )
            binding.textView.text =getString(R.string.applied)
        }
    }
}
