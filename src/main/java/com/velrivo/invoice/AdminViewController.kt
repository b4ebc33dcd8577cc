/*
 * Admin settings table whose rows write straight into the shared Setting.instance. Three switches
 * toggle flags, and a label row forces an interstitial ad. buildSectionList adds an "Ads" section
 * and then gives each row its own single-cell section. viewForItemInSection therefore treats a
 * section's first list entry as its cell.
 */
package com.velrivo.invoice

import android.view.View
import android.widget.Switch

class AdminViewController: TableViewController() {
    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.setting, Language.settings)
    }

    override fun viewForItemInSection(section: TableSection): View {
        // This needs each section's list to be non-empty with a BaseTableViewCell first, since
        // first() throws on an empty list and the cast fails on other types.
        return section.list.first() as BaseTableViewCell
    }

    override fun buildSectionList() {
        super.buildSectionList()

        addCellSection("Ads")

        val cellSwitch1 = CellLabelSwitch()
        cellSwitch1.label.text = "Is Released"
        // Each switch starts from the current setting, and its changed block writes the new
        // checked state back through the matching change function.
        cellSwitch1.switchField.isChecked = Setting.instance.isInAppStore
        cellSwitch1.switchFieldChangedBlock = { switchRef -> changeIsInAppStore(switchRef)  }
        addSingleCellSection(cellSwitch1)

        val cellSwitch2 = CellLabelSwitch()
        cellSwitch2.label.text = "Show Realtime Interval"
        cellSwitch2.switchField.isChecked = Setting.instance.showRealtimeInterval
        cellSwitch2.switchFieldChangedBlock = { switchRef ->
            changeShowRealtimeInterval(switchRef) }
        addSingleCellSection(cellSwitch2)

        val cellSwitch3 = CellLabelSwitch()
        cellSwitch3.label.text = "Froce Show Ads"
        cellSwitch3.switchField.isChecked = Setting.instance.forceShowAds
        cellSwitch3.switchFieldChangedBlock = { switchRef ->
            changeForceShowAds(switchRef) }
        addSingleCellSection(cellSwitch3)

        val cellLabel = CellLabel()
        cellLabel.label.text = "Froce Show Interstitial Ad"
        // Selecting this row forces the interstitial instead of toggling a flag.
        cellLabel.cellSelectedBlock = { froceShowInterstitialAd() }
        addSingleCellSection(cellLabel)
    }

    fun changeForceShowAds(sender: Switch) {
        Setting.instance.forceShowAds = sender.isChecked
    }

    fun changeIsInAppStore(sender: Switch) {
        Setting.instance.isInAppStore = sender.isChecked
    }

    fun changeShowRealtimeInterval(sender: Switch) {
        Setting.instance.showRealtimeInterval = sender.isChecked
    }

    /**
     * Enables the interstitial and stores its last date as 5 days before the current time,
     * computed with Util.dateAdd and -5 days. createAdmobInterstitial then runs with those values
     * already in place.
     */
    fun froceShowInterstitialAd() {
        Setting.instance.admobInterstitial = true
        Setting.instance.admobInterstitialLastDate = Util.dateAdd(Util.time(), -5, DateType.Day)
        createAdmobInterstitial()
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
    }
}
