/*
 * Builds the settings screen as a table whose sections are appended in the order the run blocks
 * appear in buildSectionList; most blocks add a header and one cell with a tap block. Value cells
 * push a KeyValueSelectViewController seeded with an option list and the current key, and its
 * keySelectedBlock writes the choice to Setting.instance before either updating a kept right-hand
 * label or rebuilding the whole table. Those label fields point at live cells only after
 * buildSectionList has run. The version cell carries a touch listener that counts quick
 * consecutive taps and pushes AdminViewController on the eighth.
 */
package com.velrivo.invoice

import android.content.res.Configuration
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatDelegate
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.textColor

class SettingViewController : TableViewController() {

    /**
     * These fields start as detached labels from UiUtil.getLabelView and are swapped for a cell's
     * right label during buildSectionList, so setting their text before a build changes nothing on
     * screen.
     */
    var labelDarkMode = UiUtil.getLabelView()
    var labelDarkModeDarkMode = UiUtil.getLabelView()
    var labelDefaultCurrency = UiUtil.getLabelView()
    var labelReportCurrency = UiUtil.getLabelView()
    var labelDateRangeTypeHomeStats = UiUtil.getLabelView()
    var labelDateRangeTypeHomeChart = UiUtil.getLabelView()
    /**
     * Held as a field rather than created per build, so every rebuild re-adds this same cell
     * instance and sets a fresh touch listener on it.
     */
    val cellLeftRightExtraBottom = CellLeftRightExtraBottom()

    //1 follow system, 2 Light, 3 Dark
    val darkModeTypeMapping = mapOf(1 to "System", 2 to "Light", 3 to "Dark")
    //1 Pure Dark, 2 Gray Dark
    val darkModeDarkMapping = mapOf(1 to "Pure Dark", 2 to "Gray Dark")

    override fun shouldShowAd(): Boolean {
        return false
    }

    override fun allowRating(): Boolean {
        return false
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.settings, Language.setting)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
    }

    fun applyUserLanguage() {
    }

    /**
     * Sections appear on screen in the order of these run blocks; super runs first so anything the
     * base adds comes before them.
     */
    override fun buildSectionList() {
        super.buildSectionList()
        run {
            addCellSection("App Version")
            // No accessory is shown on this cell and it has no selected block, so only the touch
            // listener below reacts to it.
            cellLeftRightExtraBottom.accessoryViewType = AccessoryViewType.None
            cellLeftRightExtraBottom.alignment = LeftRightAlignment.LongLeft
            cellLeftRightExtraBottom.labelLeft.text = "Version"
            cellLeftRightExtraBottom.labelRight.text = "6.92"
            cellLeftRightExtraBottom.getLabelBottom().textColor = android.graphics.Color.GRAY
            addSingleCellSection(cellLeftRightExtraBottom)

            // tapping the version cell numberOfTouch times in a row opens the admin screen
            val onTapListener = object : View.OnTouchListener {
                var handler = Handler()
                var numberOfTaps: Int = 0
                var lastTapTimeMs: Long = 0
                var touchDownMs: Long = 0
                val numberOfTouch = 8
                // Returning true for every event consumes the whole gesture, so the view's own
                // touch handling never sees these events.
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> touchDownMs = System.currentTimeMillis()
                        MotionEvent.ACTION_UP -> {
                            handler.removeCallbacksAndMessages(null)
                            // A press held longer than the tap timeout is not a tap and resets the
                            // streak to zero.
                            if (System.currentTimeMillis() - touchDownMs > ViewConfiguration.getTapTimeout()) {
                                //it was not a tap
                                numberOfTaps = 0
                                lastTapTimeMs = 0
                                return true
                            }
                            // A tap extends the streak only if it comes within the double-tap
                            // timeout of the previous tap's release; otherwise it starts a new
                            // streak at 1.
                            if (numberOfTaps > 0 && (System.currentTimeMillis() - lastTapTimeMs) < ViewConfiguration.getDoubleTapTimeout()) {
                                numberOfTaps += 1
                            } else {
                                numberOfTaps = 1
                            }
                            lastTapTimeMs = System.currentTimeMillis()
                            // Equality rather than >= means one push per streak: taps 1 to 8 in
                            // quick succession push once, and a ninth quick tap makes the count 9
                            // and pushes nothing more.
                            if (numberOfTaps == numberOfTouch) {
                                val vc = AdminViewController()
                                pushViewController(vc)
                            }
                        }
                    }
                    return true
                }
            }
            cellLeftRightExtraBottom.setOnTouchListener(onTapListener)
        }


        run {
            addCellSection(Language.dataSync)
            val cell = CellTopBottom()
            cell.accessoryViewType = AccessoryViewType.Disclosure
            // Name and account text are read only at build time, so they reflect the login state
            // as of the last rebuild.
            if (User.isLogedIn()) {
                cell.labelTop.text = User.currentUser.name
                cell.labelBottom.text = String.format("%s: %s", Language.dataSyncUsingAccount, User.currentUser.getDisplayUserId())
            }
            else {
                cell.labelTop.text = Language.notSignedIn
                cell.labelBottom.text = Language.signinToSyncData
            }
            cell.setCellSelectedBlock {
                if (User.isLogedIn()) {
                    showUserProfileViewController()
                }
                else {
                    showUserSigninViewController()
                }
            }
            addSingleCellSection(cell)
        }


        run {
            addCellSection(Language.stockInAppPurchases)
            // The flag chooses between a two-label cell showing the plan text and a plain label
            // cell; both open the same purchase screen.
            if (Setting.instance.gateUniversalSubscription) {
                val cell = CellLeftRight()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.alignment = LeftRightAlignment.LongLeft
                cell.labelLeft.text = Language.inappSubscription
                cell.labelRight.text = Subscription.getSubscription().subscriptionPlanTypeText
                cell.setCellSelectedBlock {
                    showInAppPurchaseViewController()
                }
                addSingleCellSection(cell)
            }
            else {
                val cell = CellLabel()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.label.text = Language.stockInAppPurchases
                cell.setCellSelectedBlock {
                    showInAppPurchaseViewController()
                }
                addSingleCellSection(cell)
            }
        }


        run {
            addCellSection(Language.settingAppSection)
            run {
                val cell = CellLeftRight()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.alignment = LeftRightAlignment.LongLeft
                cell.labelLeft.text = Language.settingDefaultCurrency
                cell.labelRight.text = Setting.instance.defaultCurrency
                cell.setCellSelectedBlock {
                    changeDefaultCurrency()
                }
                addSingleCellSection(cell)
                // Keeping this label lets changeDefaultCurrency update the shown value without
                // rebuilding the table.
                labelDefaultCurrency = cell.labelRight
            }

            run {
                val cell = CellLeftRight()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.alignment = LeftRightAlignment.LongLeft
                cell.labelLeft.text = Language.settingReportCurrency
                cell.labelRight.text = Setting.instance.reportCurrency
                cell.setCellSelectedBlock {
                    changeReportCurrency()
                }
                addSingleCellSection(cell)
                labelReportCurrency = cell.labelRight
            }

            run {
                val cell = CellLeftRight()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.labelLeft.text = Language.invoiceSettingDateRangeTypeHomeStats
                // The stored int goes through DateRangeType.fromInt and then DateRange.text to
                // give the label its display text.
                cell.labelRight.text = DateRange.text(DateRangeType.fromInt(Setting.instance.dateRangeTypeHomeStats))
                cell.setCellSelectedBlock {
                    changeDateRangeTypeHomeStats()
                }
                addSingleCellSection(cell)
                labelDateRangeTypeHomeStats = cell.labelRight
            }

            run {
                val cell = CellLeftRight()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.labelLeft.text = Language.invoiceSettingDateRangeTypeHomeChart
                cell.labelRight.text = DateRange.text(DateRangeType.fromInt(Setting.instance.dateRangeTypeHomeChart))
                cell.setCellSelectedBlock {
                    changeDateRangeTypeHomeChart()
                }
                addSingleCellSection(cell)
                labelDateRangeTypeHomeChart = cell.labelRight
            }

            run {
                // This header is added while still inside the app section block, so Language
                // becomes its own section after the date range cells.
                addCellSection(Language.language)
                val cell = CellLeftRight()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.labelLeft.text = Language.language
                cell.labelRight.text = AppUtil.userLanguageName(Setting.instance.userLanguageCode)
                cell.setCellSelectedBlock {
                    changeUserInterfaceLanguage()
                }
                addSingleCellSection(cell)
            }

            addCellSection("Dark Mode")

            run {
                val cell = CellLeftRight()
                cell.alignment = LeftRightAlignment.LongLeft
                cell.labelLeft.text = "Dark Mode Dark"
                // A stored value other than 1 or 2 has no entry in the map, so the label is given
                // null text.
                cell.labelRight.text = darkModeDarkMapping[Setting.instance.darkModeBackground]
                cell.setCellSelectedBlock {
                    changeDarkModeDarkMode()
                }
                labelDarkModeDarkMode = cell.labelRight
                addSingleCellSection(cell)
            }
        }

        run {
            // The miscellaneous header is added as a CellSection inside its own single-cell
            // section rather than through addCellSection.
            val cell = CellSection()
            cell.label.text = Language.miscellaneous
            addSingleCellSection(cell)
        }

        run {
            val cell = CellLabel()
            cell.label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            cell.label.text = Language.rateThisApp
            cell.setCellSelectedBlock {
                rateAppInAppStore()
            }
            addSingleCellSection(cell)
        }

        run {
            val cell = CellLabel()
            cell.label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            cell.label.text = "End User License Agreement"
            cell.setCellSelectedBlock {
                showEULA()
            }
            addSingleCellSection(cell)
        }
    }

    fun showEULA() {
        // Opens the agreement page in a web view titled with the agreement name, with the settings
        // title as subtitle.
        showWebViewController("https://www.invoice-vendor.example/EULA.htm", "End User License Agreement", Language.settings)
    }

    fun changeFontSize(position: Int) {
        // Position is a zero-based list index while the stored id is one-based, so position 0
        // stores 1.
        Setting.instance.fontSizeId = position + 1
    }

    /**
     * Keys become decimal strings so they can match string selectedKey values, e.g. the entry 2 to
     * "Light" becomes KeyValuePair("2", "Light"); order follows the map's iteration, which for
     * mapOf is insertion order.
     */
    fun intDictionaryToKeyValuePairList(mapping: Map<Int, String>): List<KeyValuePair> {
        val list = ArrayList<KeyValuePair>()
        for ((intKey, value) in mapping) {
            val key = String.format("%d", intKey)
            list.add(KeyValuePair(key, value))
        }
        return list
    }


    fun changeDarkModeType() {
	    val vc = KeyValueSelectViewController()
	    vc.optionList = intDictionaryToKeyValuePairList(darkModeTypeMapping)
	    // Formatted the same way as the option keys so the current choice is found in the list.
	    vc.selectedKey = String.format("%d", Setting.instance.darkModeType)
	    vc.title = "Dark Mode"
	    // Choice 1 reads the current configuration's night bit at selection time and sets a fixed
	    // night or day mode from it; 2 forces day, 3 forces night, and any other value leaves the
	    // night mode unchanged. The background color and table are refreshed either way.
	    vc.keySelectedBlock = { key: String ->
            Setting.instance.darkModeType = TextUtil.intValue(key)
	        rootView?.backgroundColor = Color.background
		    val temp = UiUtil.ctx.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            if (Setting.instance.darkModeType == 1) {
                // A missing configuration or uiMode gives null here and is treated as day mode.
                if (temp == null || temp != Configuration.UI_MODE_NIGHT_YES) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
	        }
	        else if (Setting.instance.darkModeType == 2) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (Setting.instance.darkModeType == 3) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
	        buildReloadTable()
	    }
	    // The block above runs only later, when the user picks an option on the pushed screen.
	    pushViewController(vc)
    }

    fun changeDarkModeDarkMode() {
        val vc = KeyValueSelectViewController()
        vc.optionList = intDictionaryToKeyValuePairList(darkModeDarkMapping)
        vc.selectedKey = String.format("%d", Setting.instance.darkModeBackground)
        vc.title = "Dark Mode Dark"
        // Only the background value changes; rebuilding the table is what refreshes this cell's
        // label.
        vc.keySelectedBlock = { key: String ->
            Setting.instance.darkModeBackground = TextUtil.intValue(key)
	        rootView?.backgroundColor = Color.background
	        buildReloadTable()
        }
        pushViewController(vc)
    }

    fun changeUserInterfaceLanguage() {
        val vc = KeyValueSelectViewController()
        vc.title = Language.languages
        vc.optionList = AppUtil.getSupportedUserLanguageList()
        vc.selectedKey = Setting.instance.userLanguageCode
        // The language code is saved first so that every reload after it, the navigation title,
        // the rebuilt table and any observer of "LanguageChanged" read strings in the new
        // language.
        vc.keySelectedBlock = { key: String ->
            Setting.instance.userLanguageCode = key
            Language.reloadLocalizedDictionary()
            PopupItem.resetSharedDictionary()
            FavoriteAction.resetSharedDictionary()
            DateRangeType.reloadDictionary()
            setNavigationTitle(Language.settings)
            buildReloadTable()

            NotificationCenter.postNotification("LanguageChanged")
        }
        pushViewController(vc)
    }
    fun changeDefaultCurrency() {
        val vc = KeyValueSelectViewController()
        vc.optionList = CurrencyUtil.currencyKeyValueOptionList
        vc.selectedKey = Setting.instance.defaultCurrency
        vc.title = TextUtil.textPrefixSelect(Language.settingDefaultCurrency)
        vc.subtitle = Language.settings
	    // Only the kept label is updated, with no rebuild, so the label must point at the cell
	    // from the most recent build.
	    vc.keySelectedBlock = { key: String ->
            Setting.instance.defaultCurrency = key
            labelDefaultCurrency.text = key
	    }
        pushViewController(vc)
    }

    fun changeReportCurrency() {
        val vc = KeyValueSelectViewController()
        vc.optionList = CurrencyUtil.currencyKeyValueOptionList
        vc.selectedKey = Setting.instance.reportCurrency
        vc.title = TextUtil.textPrefixSelect(Language.settingReportCurrency)
        vc.subtitle = Language.settings
        vc.keySelectedBlock = { key: String ->
            Setting.instance.reportCurrency = key
            labelReportCurrency.text = key
        }
        pushViewController(vc)
    }

    fun changeDateRangeTypeHomeStats() {
        val vc = KeyValueSelectViewController()
        vc.optionList = DateRange.dateRangeRecentKeyValueList
        vc.selectedKey = String.format("%d", Setting.instance.dateRangeTypeHomeStats)
        vc.title = Language.invoiceSettingDateRangeTypeHomeStats
        vc.subtitle = Language.settings
        // key.toInt() throws NumberFormatException on a key that is not a plain integer, unlike
        // the TextUtil.intValue parsing used for the dark mode choices.
        vc.keySelectedBlock = { key: String ->
            Setting.instance.dateRangeTypeHomeStats = key.toInt()
            labelDateRangeTypeHomeStats.text = DateRange.text(DateRangeType.fromInt(Setting.instance.dateRangeTypeHomeStats))
        }
        // The stored int is re-read for the label so it shows exactly what was saved.
        pushViewController(vc)
    }

    fun changeDateRangeTypeHomeChart() {
        val vc = KeyValueSelectViewController()
        vc.optionList = DateRange.dateRangeRecentKeyValueList
        vc.selectedKey = String.format("%d", Setting.instance.dateRangeTypeHomeChart)
        vc.title = Language.invoiceSettingDateRangeTypeHomeChart
        vc.subtitle = Language.settings
        vc.keySelectedBlock = { key: String ->
            Setting.instance.dateRangeTypeHomeChart = key.toInt()
            labelDateRangeTypeHomeChart.text = DateRange.text(DateRangeType.fromInt(Setting.instance.dateRangeTypeHomeChart))
        }
        pushViewController(vc)
    }

    override fun viewForItemInSection(section: TableSection): View {
        // Every section is expected to hold its cell as the first element: first() throws on an
        // empty list and the cast throws for any non-BaseTableViewCell item.
        val cell = section.list.first() as BaseTableViewCell
        return cell
    }
}
