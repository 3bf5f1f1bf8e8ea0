/*
 * Records a tapped icon on IconCamouflageFragment and previews its drawable without applying it.
 * CamouflageApplyAction later reads aliasName, selectedPosition and appName to switch the launcher
 * alias.
 */
package app.ui.camouflage

import com.example.applocker.ui.features.icon_camouflage.IconCamouflageFragment
import app.ui.binding.PageLayoutBinding

class DisguiseSelectedAction(private val fragment: IconCamouflageFragment, private val binding: PageLayoutBinding) : (Int, String, Int, String) -> Unit {
    override fun invoke(drawableId: Int, componentShortName: String, position: Int, appName: String) {
        fragment.aliasName = componentShortName
        binding.imageTwo.setImageResource(drawableId)
        fragment.updateSetDefaultButton(position)
        fragment.selectedPosition = position
        fragment.appName = appName
    }
}
