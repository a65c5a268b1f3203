package app.ui.upgrade

import com.briroria.tappingsolution.enums.upgrade.UpgradePagerDataEnum

/** The upgrade pager's slides (written from UpgradeBannerAdapter, which titles its tabs from them), in their declared order. */
object UpgradePagerData {
    val items: List<UpgradePagerDataEnum> = UpgradePagerDataEnum.values().toList()
}
