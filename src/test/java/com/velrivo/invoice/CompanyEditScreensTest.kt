package com.velrivo.invoice

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import com.velrivo.invoice.AppDriver.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The company jobs from a first start: the setup screen, editing the company from Home, its logo,
// its printed labels, and adding a second company on the free plan.
// Pictures are decoded with native graphics, as on the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h8000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyEditScreensTest {
    private lateinit var activity: MainActivity
    private val top get() = activity.topViewController!!

    private fun shown(text: String) = AppDriver.find(top.rootView, text) != null

    private fun query(sql: String) = SqliteUtil.stringForQuery(sql)

    @Test
    fun setupEditLogoLabelsAndAddStoreWhatIsTyped() {
        // A user on a first start: no company stored yet, setup not done.
        AppDriver.start()
        SqliteUtil.execSQL("UPDATE company SET state=2 WHERE userId=?", User.currentUserId)
        Company.reloadCurrentCompany()
        Setting.instance.hasDoneInitialSetup = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppDriver.idle()
        assertTrue(top is CompanySetupViewController)

        // an empty name is refused, then the typed company is stored and shown on Home
        AppDriver.type(top.rootView, "Name", "")
        AppDriver.tap(top.rootView, Language.authReadyStartUsingApp)
        assertEquals(Language.messageInputValidData, AppDriver.alertMessage())
        AppDriver.alertButton()
        AppDriver.type(top.rootView, "Name", "Harbor Works")
        AppDriver.type(top.rootView, "Email", "desk@harbor.test")
        AppDriver.type(top.rootView, "Phone", "555-0199")
        AppDriver.type(top.rootView, Language.address1, "1 Quay Street")
        AppDriver.tap(top.rootView, Language.authReadyStartUsingApp)
        AppDriver.idleFor()
        assertTrue(top is HomeViewController && shown("Harbor Works"))
        assertEquals("desk@harbor.test|555-0199|1 Quay Street",
            query("SELECT email || '|' || phone || '|' || address1 FROM company WHERE name='Harbor Works' AND state=1"))

        // Home's company cell, the company's edit button; a logo is picked, fields are typed, back saves
        AppDriver.tap((top as HomeViewController).cellCompanyProfile)
        AppDriver.tap(top.rootView.all<CellCompany>().single().viewEdit)
        val edit = top as CompanyEditViewController
        AppDriver.tap(edit.cellImage)
        AppDriver.pickImage(activity)
        assertTrue(edit.cellImage.imageView.imageView.drawable is BitmapDrawable)
        AppDriver.type(top.rootView, "Phone", "555-0142")
        AppDriver.type(top.rootView, Language.companyTaxLabel, "VAT")
        AppDriver.type(top.rootView, Language.companyTaxRatePercent, "7.5")

        // the Labels row; a caption is typed and saved
        AppDriver.tap(top.rootView, "Labels")
        AppDriver.type(top.rootView, Language.invoiceLabelBillTo, "Customer")
        AppDriver.tap(top.navigationBar.buttonRight)
        AppDriver.pressBack(activity)
        assertEquals("Customer", Company.currentCompany.label.billTo)
        AppDriver.pressBack(activity)
        assertTrue(shown("Harbor Works") && top is CompanyListViewController)
        assertEquals("555-0142|VAT|7.5", query("SELECT printf('%s|%s|%g', phone, taxLabel1, taxRate1) FROM company WHERE name='Harbor Works' AND state=1"))
        assertTrue(query("SELECT logo FROM company WHERE name='Harbor Works'").isNotEmpty())
        assertTrue(query("SELECT labels FROM company WHERE name='Harbor Works'").contains("Customer"))

        // a second company is beyond the free plan's one, so Save asks to upgrade and nothing is stored
        AppDriver.tap(top.rootView, TextUtil.textPrefixAdd(Language.invoiceCompany))
        AppDriver.type(top.rootView, "Name", "Second Harbor")
        AppDriver.tap(top.rootView, Language.save)
        assertEquals(Language.upgradeToPremiumVersion, AppDriver.alertMessage())
        AppDriver.alertButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(top is CompanyListViewController)
        assertEquals("0", query("SELECT COUNT(*) FROM company WHERE name='Second Harbor'"))
    }
}
