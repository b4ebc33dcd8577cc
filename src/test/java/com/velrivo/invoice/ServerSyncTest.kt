/*
 * Drives MainActivity under Robolectric against an in-process BackendServer that the app finds
 * through the velrivo.serverUrl system property, and checks both what the screens show and what
 * the server's store holds. Every test starts from freshInstall state with a new server on its own
 * temp directory, and stopServer undoes both. The helpers build on each other: openSettings leads
 * to openSignIn, signUp fills that screen and ends in waitForSync, and signInOnSecondInstall wipes
 * local data to play another device. Rows from "another install" are written straight into
 * server.store through handle, bypassing the app.
 */
package com.velrivo.invoice

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velrivo.invoice.AppDriver.alertButton
import com.velrivo.invoice.AppDriver.all
import com.velrivo.invoice.AppDriver.find
import com.velrivo.invoice.AppDriver.idle
import com.velrivo.invoice.AppDriver.settle
import com.velrivo.invoice.AppDriver.tap
import com.velrivo.invoice.AppDriver.type
import com.velrivo.invoice.AppDriver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import server.BackendServer
import java.io.File
import java.net.URL
import java.nio.file.Files

// The app against its backend replacement (stubs/server), started in-process on a free port and found
// through velrivo.serverUrl: accounts, sync between two installs, logo and photo on a second install, invoice e-mail, feedback.
// Pages and pictures are drawn with native graphics, as on the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServerSyncTest {
    /**
     * Made anew for each test in startServer; its store is read by assertions and also called
     * directly to plant accounts and rows.
     */
    private lateinit var server: BackendServer
    /**
     * Null until the first launch, and set back to null when a second install is played, so
     * teardown and relaunch close whichever start exists, if any.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Read through the current controller each time, so after a relaunch it is the new activity;
     * throws if nothing has been launched yet.
     */
    private val activity get() = controller!!.get()
    /**
     * Re-read on every use, so after a tap that pushes or pops a screen it is the screen now
     * showing; casts such as "top as UserSigninViewController" fail at once when another screen is
     * on top.
     */
    private val top get() = activity.topViewController!!

    @Before
    fun startServer() {
        // freshInstall below reads UiUtil.ctx for filesDir and preferences, so the context is set
        // before it runs.
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
        freshInstall()
        // Port 0 lets the server take a free port. The demo user id is read after freshInstall, so
        // the server knows the same demo account the app's demo button uses.
        server = BackendServer(0, Files.createTempDirectory("backend").toFile(), Setting.instance.demoUserId).start()
        // Set only once the server has started, since server.url is known only then.
        System.setProperty("velrivo.serverUrl", server.url)
    }

    // Leaves the app offline with nobody signed in, as the other tests expect.
    @After
    fun stopServer() {
        // Lets pending app work finish while the server is still up, before the property is
        // cleared and the activity torn down.
        settle()
        System.clearProperty("velrivo.serverUrl")
        // With ?. the whole chain is skipped when no test step ever launched the app.
        controller?.pause()?.stop()?.destroy()
        // Wiped again after the activity is gone, so this test's user and synced rows are not left
        // for the next test.
        freshInstall()
        server.stop()
        // The store's data directory is removed only after the server has stopped.
        server.store.dataDir.deleteRecursively()
    }

    // What a new install holds: empty tables, no asset files, default settings, nobody signed in, no device id or sync marks.
    private fun freshInstall() {
        // Logos and photos are kept under filesDir/asset, so dropping the folder removes every
        // user's pictures.
        File(UiUtil.ctx.filesDir, "asset").deleteRecursively()
        // Empties each table named in Setting.sqliteTableSqlDictionary; names are back-quoted in
        // the SQL.
        for (table in Setting.sqliteTableSqlDictionary.keys) SqliteUtil.execSQL("DELETE FROM `$table`")
        DatabaseUtil.resetSqliteDatabase()
        // Clears the default preferences file; commit() writes before returning, and mode 0 is
        // private mode.
        UiUtil.ctx.getSharedPreferences(UiUtil.ctx.packageName + "_preferences", 0).edit().clear().commit()
        // Runs after the preference clear, so the user is reloaded from emptied preferences.
        User.reloadCurrentUser()
        DatabaseUtil.prepareDatabase()
        DatabaseUtil.dataInstanceReset()
    }

    // Starts the app anew, closing the last start; a new install opens on the first-run setup.
    private fun launch() {
        // A previous start is closed first, so two activities never live at once.
        controller?.pause()?.stop()?.destroy()
        // Robolectric's setup() takes the activity through create, start, postCreate and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    private fun openSettings() {
        // Pops to the root first, so the left navigation button is the root screen's, which opens
        // the menu tapped next.
        top.popToRootViewController()
        idle()
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, Language.settings)
    }

    // Settings' Data Sync cell opens the sign-in screen when nobody is signed in.
    private fun openSignIn(): UserSigninViewController {
        openSettings()
        // The Data Sync cell carries this text only while nobody is signed in.
        tap(top.rootView, Language.notSignedIn)
        return top as UserSigninViewController
    }

    private fun signUp(email: String, name: String, password: String = "secret-1") {
        val screen = openSignIn()
        // Switches the screen to sign-up before the name, e-mail and both password fields are
        // filled.
        tap(screen.rootView, Language.authHintSignUp)
        type(screen.textFieldName, name)
        type(screen.textFieldEmail, email)
        type(screen.textFieldPassword, password)
        type(screen.textFieldPasswordConfirm, password)
        // The same control button submits whichever mode the screen is in; waitForSync then makes
        // signUp return only on Home after the full sync.
        tap(screen.cellUserSignInControl.button)
        waitForSync()
    }

    /**
     * Does not wait, so callers pick waitForAlert for a refusal or waitForSync for a success.
     */
    private fun signIn(screen: UserSigninViewController, email: String, password: String) {
        type(screen.textFieldEmail, email)
        type(screen.textFieldPassword, password)
        tap(screen.cellUserSignInControl.button)
    }

    // A new install of the app, started and signed in to the account, after its full sync.
    private fun signInOnSecondInstall(email: String) {
        controller?.pause()?.stop()?.destroy()
        // Nulled after closing, so launch does not try to close the destroyed activity again.
        controller = null
        // Local data is wiped while the server keeps the account, which is what makes this a
        // second install.
        freshInstall()
        launch()
        tap(top.rootView, Language.authSigninToMyAccount)
        // Uses signUp's default password, so only accounts made with "secret-1" can be signed in
        // here.
        signIn(top as UserSigninViewController, email, "secret-1")
        waitForSync()
    }

    // Home says so when the full sync after a sign-in has ended.
    private fun waitForSync() {
        // Both conditions are needed: reaching Home alone does not count until the sync-done text
        // shows on it.
        waitFor("the sync after sign-in") { top is HomeViewController && find(top.rootView, Language.dataSyncSyncingDone) != null }
        settle()
    }

    private fun waitForAlert(message: String) =
        waitFor("the alert \"$message\"") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == message }

    /**
     * Searches only under the top screen's root view, not the menu or dialogs.
     */
    private fun shown(text: String) = find(top.rootView, text) != null

    /**
     * Gson turns the map into a JSON object keeping value types, so 1 becomes a number and a list
     * becomes an array.
     */
    private fun json(vararg pairs: Pair<String, Any>): JsonObject = Gson().toJsonTree(mapOf(*pairs)).asJsonObject

    // a row that another install of the same user sends up
    private fun upSyncFromOtherInstall(userId: String, table: String, vararg pairs: Pair<String, Any>) {
        // One record is sent; mapOf keeps the last value for a repeated key, so the trailing
        // userId overrides any userId among the pairs. The device id is the fixed "other-install".
        val params = json("userId" to userId, "deviceId" to "other-install", "table" to table, "recordList" to listOf(mapOf(*pairs, "userId" to userId)))
        // Calls the server's sync route directly; checking "success" here fails the test at the
        // planting step if the server refuses the row.
        assertEquals("success", server.store.handle("sync", "userUpSync", params, null).get("result").asString)
    }

    @Test
    fun signUpSignOutAndSignInAgainWithWrongPasswordRefused() {
        launch()
        // Starts using the app before signing up, so a local company already exists for the
        // sign-up to carry up.
        tap(top.rootView, Language.authReadyStartUsingApp)
        // a password that ends in a space is kept as typed
        signUp("ann@example.com", "Ann Lee", "secret-1 ")
        // Kept before sign-out, since User.currentUser changes then.
        val userId = User.currentUser.userId
        assertEquals("ann@example.com", server.store.user(userId)!!.get("email").asString)
        // the company made before signing up went up with the account
        assertEquals(listOf(Company.currentCompany.companyId), server.store.rows(userId, "company").map { it.get("id").asString })
        tap(top.navigationBar.buttonLeft)
        assertNotNull(find(activity.menuViewController, "ann@example.com"))
        tap(activity.menuViewController, Language.settings)
        tap(top.rootView, "Ann Lee")
        tap(top.rootView, Language.signOut)
        // Confirms the sign-out alert.
        alertButton()
        waitFor("sign-out") { top is HomeViewController && !User.isLogedIn() }
        // Signing out removed that user's companies from the local database.
        assertTrue(Company.findByUserId(userId).isEmpty())

        val screen = openSignIn()
        // "secret-2" differs from the sign-up password, so the server's refusal text is expected.
        signIn(screen, "ann@example.com", "secret-2")
        waitForAlert("The password is wrong.")
        assertFalse(User.isLogedIn())
        // Matches only if the trailing space typed at sign-up was sent and stored as is.
        signIn(screen, "ann@example.com", "secret-1 ")
        waitForSync()
        assertEquals(userId, User.currentUser.userId)
        // After signing back in, the company came down from the server with its old id.
        assertEquals(listOf(Company.currentCompany.companyId), Company.findByUserId(userId).map { it.companyId })
    }

    @Test
    fun resetPasswordRefusesUnknownEmail() {
        // The account exists only on the server; the app never signed it up.
        server.store.handle("user", "signup", json("email" to "bea@example.com", "password" to "secret-1", "name" to "Bea"), null)
        launch()
        tap(top.rootView, Language.authReadyStartUsingApp)
        val screen = openSignIn()
        // Puts the screen into password-reset mode, where the button sends a reset request.
        tap(screen.rootView, Language.authHintForgetPassword)
        type(screen.textFieldEmail, "nobody@example.com")
        tap(screen.cellUserSignInControl.button)
        waitForAlert("There is no account with this e-mail address.")
        type(screen.textFieldEmail, "bea@example.com")
        tap(screen.cellUserSignInControl.button)
        // The app's own confirmation, formatted with the address.
        waitForAlert(String.format(Language.authPasswordResetEmailSent, "bea@example.com"))
        // One reset is recorded, for the known address only; the unknown one left none.
        assertEquals(listOf("bea@example.com"), server.store.list("passwordResets").map { it.get("email").asString })
        // After sending, the button is back to its sign-in label.
        assertEquals(Language.authSignIn, screen.cellUserSignInControl.button.text.toString())
        // back in sign-in, the password can be typed again
        alertButton()
        // A non-zero height is taken as the password field being shown again after the alert
        // closes.
        assertTrue(screen.textFieldPassword.height > 0)
    }

    @Test
    fun demoAccountSignsInAndBringsItsTables() {
        // The same id passed to the server in startServer, so the server already holds this
        // account.
        val demoUserId = Setting.instance.demoUserId
        assertNotNull(server.store.user(demoUserId))
        upSyncFromOtherInstall(demoUserId, "company", "id" to "demoCompany", "name" to "Demo Bakery", "state" to 1)
        upSyncFromOtherInstall(demoUserId, "expense", "id" to "demoExpense", "companyId" to "demoCompany", "summary" to "Flour", "total" to 30.0, "state" to 1)
        // The payment points at "demoInvoice", for which no document row is sent; the test checks
        // that the payment still comes down.
        upSyncFromOtherInstall(demoUserId, "documentPayment", "id" to "demoPayment", "documentId" to "demoInvoice", "amount" to 12.5, "state" to 1)
        launch()
        tap(top.rootView, Language.authTryDemoAccount)
        waitForSync()
        assertTrue(User.isDemoUser())
        // The demo company's name shows on Home.
        assertTrue(shown("Demo Bakery"))
        assertEquals(listOf("Flour"), Expense.findByCompanyId("demoCompany").map { it.summary })
        // A delta of 0.0 makes this an exact comparison.
        assertEquals(12.5, DocumentPayment.loadById("demoPayment").amount, 0.0)
        tap(top.navigationBar.buttonLeft)
        // A signed-in demo user's menu no longer offers the not-signed-in entry.
        assertNull(find(activity.menuViewController, Language.notSignedIn))
    }

    @Test
    fun profileNameChangeReachesServer() {
        launch()
        tap(top.rootView, Language.authReadyStartUsingApp)
        signUp("cal@example.com", "Cal Poe")
        openSettings()
        tap(top.rootView, "Cal Poe")
        // The profile screen is titled with the user's name.
        assertEquals("Cal Poe", top.navigationBar.labelTitle.text.toString())
        tap(top.rootView, Language.userEditProfile)
        type((top as UserProfileEditViewController).textFieldName, "Cal Rivers")
        // Leaving the edit screen is what sends the change; the wait covers the upload.
        tap(top.navigationBar.buttonLeft)
        waitFor("the name on the server") { server.store.user(User.currentUser.userId)!!.get("name").asString == "Cal Rivers" }
        assertTrue(shown("Cal Rivers"))
    }

    @Test
    fun invoiceClientExpenseAndDeleteReachSecondInstall() {
        launch()
        tap(top.rootView, Language.authReadyStartUsingApp)
        signUp("dan@example.com", "Dan Ode")
        val userId = User.currentUser.userId

        // saved while the network is down; "Force sync data with server" sends them later
        System.clearProperty("velrivo.serverUrl")
        // Default fields are filled first, then the name is set over them.
        val client = Client().apply { Client.applyDefaultFields(this); name = "Harbor Ltd" }
        Client.update(client)
        val document = Document.defaultDocument().apply { documentNumber = "INV-7001"; clientId = client.clientId; date = Util.now }
        for ((summary, rate) in listOf("Oak desk" to 250.0, "Delivery" to 40.0)) {
            // Each item gets the document's id so it belongs to that document.
            document.documentItemList.add(DocumentItem().apply { DocumentItem.applyDefaultFields(this); documentId = document.documentId; this.summary = summary; this.rate = rate })
        }
        // Items are saved through their own call, separately from the document.
        DocumentItem.updateList(document.documentItemList)
        Document.update(document)
        DocumentPayment.update(DocumentPayment().apply { DocumentPayment.applyDefaultFields(this); documentId = document.documentId; amount = 100.0 })
        Expense.update(Expense().apply { Expense.applyDefaultFields(this); summary = "Printer paper"; total = 42.0 })
        // Pending work finishes while still offline, before the URL is put back.
        settle()
        System.setProperty("velrivo.serverUrl", server.url)
        openSettings()
        tap(top.rootView, "Dan Ode")
        tap(top.rootView, Language.forceSyncWithServer)
        alertButton()
        // Only the expense is checked on the server; the other rows are checked through the second
        // install.
        waitForAlert(Language.userForceSyncDataComplete)
        assertEquals(listOf("Printer paper"), server.store.rows(userId, "expense").map { it.get("summary").asString })

        // a second install of the same user
        signInOnSecondInstall("dan@example.com")
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, Language.invoiceInvoices)
        tap(top.rootView, "INV-7001")
        assertTrue(shown("Oak desk") && shown("Delivery") && shown("Harbor Ltd"))
        tap(top.rootView, Language.invoiceDocumentPayment)
        // The payment appears formatted in the document's own currency.
        assertTrue(shown(Currency.currencyText(100.0, document.currency)))
        // The test never set this expense's companyId, yet it is found under the synced current
        // company.
        assertEquals(listOf("Printer paper"), Expense.findByCompanyId(Company.currentCompany.companyId).map { it.summary })

        // the first install deletes the client; this one pulls the delete when it starts again
        upSyncFromOtherInstall(userId, "client", *Client.loadById(client.clientId).toDictionary().map { it.key to it.value!! }.toTypedArray(), "state" to 2)
        launch()
        // Polls the local database, since the delete arrives through the sync the new start runs.
        waitFor("the start-up sync") { Client.findByCompanyId(Company.currentCompany.companyId).isEmpty() }
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, Language.invoiceClients)
        // The deleted client is also gone from the clients screen.
        assertFalse(shown("Harbor Ltd"))
    }

    @Test
    fun companyLogoAndAttachmentPictureShowOnSecondInstall() {
        launch()
        tap(top.rootView, Language.authReadyStartUsingApp)
        signUp("eve@example.com", "Eve Moss")
        // Home's company cell, then the only company's edit view, then the image cell, which
        // starts a picker activity for result.
        tap((top as HomeViewController).cellCompanyProfile)
        tap(top.rootView.all<CellCompany>().single().viewEdit)
        tap((top as CompanyEditViewController).cellImage)
        val picked = File(activity.cacheDir, "picked.png")
        // A 60 by 30 plain blue bitmap; PNG is lossless, so the quality of 100 has no effect.
        val bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
        picked.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Takes the intent the activity started for result and answers it with RESULT_OK and the
        // file's Uri, as a picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle()
        val logo = Company.currentCompany.logo
        // After the pick the company's logo holds a non-empty asset id.
        assertTrue(logo.isNotEmpty())
        val onServer = URL("${server.url}/assets/user/${User.currentUser.userId}/$logo").readBytes()
        // The server serves the asset under /assets/user/<userId>/<id>, byte for byte equal to the
        // local file.
        assertTrue(onServer.contentEquals(AssetUtil.currentUserAssetFile(logo).readBytes()))
        // The company row on the server refers to the same asset id.
        assertEquals(listOf(logo), server.store.rows(User.currentUser.userId, "company").map { it.get("logo").asString })
        // an invoice with a photo attachment, saved and uploaded as its edit screen does
        val document = Document.defaultDocument().apply { documentNumber = "INV-7003"; date = Util.now }
        Document.update(document)
        // A new asset id is made, the file copied locally and uploaded, and only then the
        // attachment row saved.
        val photo = AssetUtil.getNewPngAssetId()
        AssetUtil.copyToCurrentUserAssetFolder(picked, photo, "")
        AssetSync.upSyncAssetFile(picked, photo, "")
        DocumentAttachment.update(DocumentAttachment().apply { DocumentAttachment.applyDefaultFields(this); documentId = document.documentId; assetId = photo; title = "Site photo" })
        settle()

        // a second install of the same user fetches both pictures when it shows them
        signInOnSecondInstall("eve@example.com")
        // A BitmapDrawable means a picture was loaded; the second install's asset folder was
        // wiped, so it came from the server.
        assertTrue((top as HomeViewController).cellCompanyProfile.imageViewLogo.imageView.drawable is BitmapDrawable)
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, Language.invoiceInvoices)
        tap(top.rootView, "INV-7003")
        // single() also asserts the invoice shows exactly one attachment cell.
        assertTrue(top.rootView.all<CellDocumentAttachment>().single().imageView.drawable is BitmapDrawable)
    }

    @Test
    fun emailedInvoiceShowsItsRecordInEmailsTab() {
        launch()
        tap(top.rootView, Language.authReadyStartUsingApp)
        signUp("fay@example.com", "Fay Ito")
        // The e-mail address lets the composer fill in the recipient, checked below.
        val client = Client().apply { Client.applyDefaultFields(this); name = "Quay Co"; email = "quay@example.com" }
        Client.update(client)
        val document = Document.defaultDocument().apply { documentNumber = "INV-7002"; clientId = client.clientId; date = Util.now }
        // one charged line and enough free ones for a second page
        for (i in 1..40) document.documentItemList.add(DocumentItem().apply { DocumentItem.applyDefaultFields(this); documentId = document.documentId; summary = "Survey $i"; rate = if (i == 1) 80.0 else 0.0 })
        DocumentItem.updateList(document.documentItemList)
        Document.update(document)
        settle()
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, Language.invoiceInvoices)
        tap(top.rootView, "INV-7002")
        // On the document screen this button opens the e-mail composer; on the composer it sends.
        tap((top as DocumentViewController).circleSolidImageView)
        val emailScreen = top as DocumentEmailCreateViewController
        assertTrue(shown("quay@example.com"))
        type(emailScreen.textViewMessage, "Due in two weeks")
        tap(emailScreen.circleSolidImageView)
        waitFor("the e-mail screen to close") { top is DocumentViewController }
        // the server keeps the attached PDF under the notification's id: the invoice's two pages
        val outbox = File(server.store.dataDir, "outbox").listFiles()!!.single()
        // ISO-8859-1 maps each byte to one character, so the binary PDF can be searched as text.
        val pdf = String(outbox.readBytes(), Charsets.ISO_8859_1)
        // In PDF the page tree's /Count gives the number of pages.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Count 2 "))
        // Leaves and reopens the invoice, so its e-mails tab is read anew.
        top.popViewController()
        idle()
        tap(top.rootView, "INV-7002")
        tap(top.rootView, Language.invoiceDocumentEmails)
        tap(top.rootView, "quay@example.com")
        val sent = (top as DocumentEmailContentViewController).documentNotification
        // The outbox file is named by the notification id the app stored.
        assertEquals(outbox.nameWithoutExtension, sent.documentNotificationId)
        assertEquals("Due in two weeks", sent.message)
        assertTrue(sent.emailBody.contains(Company.currentCompany.name))
        // The stored content is JSON; 80.0 is the single charged line.
        assertEquals(80.0, Util.dictionaryDouble(Util.jsonDecode(sent.content), "document.balanceDue"), 0.0)
    }

    @Test
    fun featureRequestIsStoredOnServer() {
        launch()
        tap(top.rootView, Language.authReadyStartUsingApp)
        tap(top.navigationBar.buttonLeft)
        // Reached from the menu without signing in.
        tap(activity.menuViewController, Language.featureRequest)
        val screen = top as FeatureRequestViewController
        // The right button sends; with nothing typed the app answers with an alert instead.
        tap(screen.navigationBar.buttonRight)
        waitForAlert(Language.featureFeatureRequestEmpty)
        type(screen.textFieldName, "Gus")
        type(screen.textViewFeatureRequest, "Please add mileage tracking")
        tap(screen.navigationBar.buttonRight)
        waitFor("the request on the server") { server.store.list("feedback").isNotEmpty() }
        // Exactly one feedback entry, with its name and text joined here for the comparison.
        assertEquals(listOf("Gus: Please add mileage tracking"), server.store.list("feedback").map { it.get("username").asString + ": " + it.get("content").asString })
        // the form is emptied when the answer arrives
        waitFor("the form to clear") { find(screen.rootView, "Please add mileage tracking") == null }
    }
}
