/*
 * Fragment base that builds its whole view tree in code when it is constructed, turns fragment
 * lifecycle callbacks into the controller hooks, and moves between screens by adding fragments to
 * MainActivity's container with back-stack entries. A push caps the screen below at CREATED, so
 * that screen's view is torn down. When the screen returns, onCreateView hands back the same
 * rootView, and isViewLoaded keeps the one-time setup from running again. The fields
 * popupMenuView, bottomPopupView, messageLabel and loadingView track overlays laid on rootView, so
 * each show method can toggle, reuse or refuse a second copy. Date and image pickers report back
 * through open methods that subclasses override.
 */
package com.velrivo.invoice

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date

/**
 * Base of every screen. The view is a navigation bar on top, contentView in the middle and the
 * bottom toolbar below; subclasses fill contentView. Screens are fragments in MainActivity's
 * container: pushViewController puts a screen on the back stack, popViewController goes back.
 *
 * Hooks, in order: viewDidCreate (once), viewDidLoad (once, then initBottomToolbar and
 * updateNavigationTitle), viewWillAppear and viewDidResume (each time the screen shows),
 * viewDidUnload (once, when the screen leaves the stack).
 */
open class BaseViewController : Fragment() {
    typealias ItemViewHolder = com.velrivo.invoice.ItemViewHolder

    var title: String = stringEmpty
    var subtitle: String = stringEmpty

    /**
     * This is the shared UiUtil context, not the fragment's own; mainActivity is cast from it, so
     * navigation only works while it is a MainActivity.
     */
    val ctx: Context
        get() = UiUtil.ctx

    /**
     * The property ctx already compiles to a JVM getter named getCtx, so this function needs
     * another JVM name to avoid a signature clash; the same holds for getContentView.
     */
    @JvmName("ctxFunction")
    fun getCtx(): Context = ctx

    // Built with the controller, so subclasses can fill them before the screen is shown.
    val rootView: LayoutView = LayoutView()
    val navigationBar: NavigationBar = NavigationBar()
    val contentView: LayoutView = LayoutView()
    val bottomToolbar: BottomToolbar = BottomToolbar()
    val adContainerView: LayoutView = LayoutView()

    @JvmName("contentViewFunction")
    fun getContentView(): LayoutView = contentView

    // Set before the push: the screen that pushes is dropped from the back stack.
    var shouldRemovePreviousViewController = false

    /**
     * allowRating returns the negation of this flag.
     */
    var disableRating = false

    /**
     * Set on the first onViewCreated; it keeps viewDidLoad to one call and tells onDestroy whether
     * viewDidUnload has anything to undo.
     */
    private var isViewLoaded = false
    /**
     * Holds showDatePicker's tag until the dialog reports a date, because the dialog callback
     * carries no tag.
     */
    private var datetimePickerTag = 0
    private var popupMenuView: PopupMenuView? = null
    private var bottomPopupView: BottomPopupView? = null
    private var loadingView: LayoutView? = null
    private var messageLabel: LabelView? = null

    /**
     * The same instance is added in viewDidLoad and removed in viewDidUnload under
     * "LanguageChanged", so removal matches registration.
     */
    private val languageNotificationObserver = NotificationObserver(LanguageNotificationObserverLanguageChanged(this))

    /**
     * As a field initializer it registers during construction, before the fragment is created,
     * which registerForActivityResult requires. A cancelled pick gives a null uri and is ignored.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            imagePicked(uri)
        }
    }

    init {
        // Runs at construction, so rootView and its children exist before onCreateView and
        // subclasses can touch them in any hook.
        buildRootView()
    }

    //-------------------------------------------------------------------------//
    // View tree
    //-------------------------------------------------------------------------//

    private fun buildRootView() {
        rootView.isSaveEnabled = false
        rootView.isClickable = true

        // Generated ids let the sibling constraints below refer to each other.
        navigationBar.id = View.generateViewId()
        contentView.id = View.generateViewId()
        bottomToolbar.id = View.generateViewId()
        adContainerView.id = View.generateViewId()

        navigationBar.buttonLeftClicked = { navLeftClicked() }
        // A width of 0 with both side constraints stretches the bar to full width; its height is
        // 44 passed through UiUtil.toPixelInt.
        rootView.addView(navigationBar, ConstraintLayout.LayoutParams(0, UiUtil.toPixelInt(44)).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
        })

        rootView.addView(bottomToolbar, ConstraintLayout.LayoutParams(0, UiUtil.toPixelInt(44)).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID
        })

        // No ad loads here, so the slot stays empty and takes no height.
        adContainerView.visibility = View.GONE
        rootView.addView(adContainerView, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToTop = bottomToolbar.id
        })

        // Height 0 between the navigation bar and the ad slot fills the space in between. While
        // the ad slot is GONE it collapses onto the toolbar's top, so the content reaches down to
        // the toolbar.
        rootView.addView(contentView, ConstraintLayout.LayoutParams(0, 0).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToBottom = navigationBar.id
            bottomToTop = adContainerView.id
        })
    }

    // layout params of an overlay between the navigation bar and the toolbar
    private fun overlayLayoutParams(): ConstraintLayout.LayoutParams {
        // Spans from under the navigation bar to the top of the toolbar, over content and the ad
        // slot, so both bars stay usable while the popup is open.
        return ConstraintLayout.LayoutParams(0, 0).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToBottom = navigationBar.id
            bottomToTop = bottomToolbar.id
        }
    }

    //-------------------------------------------------------------------------//
    // Fragment lifecycle → controller hooks
    //-------------------------------------------------------------------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDidCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same view comes back when the screen returns from the back stack.
        rootView.removeFromParent()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refreshed on every view creation, since the stack depth can differ from the last time
        // this view was shown.
        navigationBar.updateButtonLeft(hasMultipleViewControllerInStack)
        if (!isViewLoaded) {
            isViewLoaded = true
            viewDidLoad()
            initBottomToolbar()
            updateNavigationTitle()
        }
    }

    override fun onStart() {
        super.onStart()
        // Painted each time the screen shows, so it follows a changed dark-mode background.
        rootView.setBackgroundColor(Color.background)
        viewWillAppear()
    }

    override fun onResume() {
        super.onResume()
        viewDidResume()
    }

    override fun onDestroy() {
        // Pairs viewDidUnload with a viewDidLoad that really ran, so the observer is only removed
        // after it was added.
        if (isViewLoaded) {
            viewDidUnload()
        }
        super.onDestroy()
    }

    open fun viewDidCreate() {
    }

    open fun viewDidLoad() {
        // Subclasses that override viewDidLoad or viewDidUnload must call super, or the language
        // observer is never added or never removed.
        NotificationCenter.addObserver("LanguageChanged", languageNotificationObserver)
    }

    open fun viewWillAppear() {
    }

    open fun viewDidResume() {
    }

    open fun viewDidUnload() {
        NotificationCenter.removeObserver("LanguageChanged", languageNotificationObserver)
    }

    fun languageChanged(notification: Notification) {
        // The notification's content is ignored; the override without arguments is the hook
        // subclasses replace.
        languageChanged()
    }

    open fun languageChanged() {
        updateNavigationTitle()
    }

    //-------------------------------------------------------------------------//
    // Navigation
    //-------------------------------------------------------------------------//

    private val mainActivity: MainActivity?
        get() = UiUtil.ctx as? MainActivity

    private val navigationFragmentManager: FragmentManager?
        get() = mainActivity?.fragmentManager

    /**
     * True only when something sits above the root entry: with only the root, or no fragment
     * manager, the count is 1 or 0, which gives false.
     */
    val hasMultipleViewControllerInStack: Boolean
        get() = (navigationFragmentManager?.backStackEntryCount ?: 0) > 1

    fun pushViewController(viewController: BaseViewController) {
        // The flag is read from the incoming controller, not from this one.
        push(viewController, viewController.shouldRemovePreviousViewController)
    }

    /**
     * The new screen takes the place of this one, so going back skips it. The root screen is never
     * dropped; from there this is a plain push.
     */
    fun pushReplaceViewController(viewController: BaseViewController) {
        push(viewController, true)
    }

    private fun push(viewController: BaseViewController, removePrevious: Boolean) {
        // Nothing happens when ctx is not a MainActivity.
        val fragmentManager = navigationFragmentManager ?: return
        val activity = mainActivity ?: return
        hideKeyboard()
        hidePopupMenuView()
        // The root entry is kept, so with one entry removePrevious is ignored. popBackStack throws
        // once state is saved, so the pop is skipped then.
        if (removePrevious && fragmentManager.backStackEntryCount > 1 && !fragmentManager.isStateSaved) {
            fragmentManager.popBackStack()
        }
        // The screen below stays added (MenuViewController asks the root's isAdded) but leaves the
        // screen until it is on top again.
        fragmentManager.executePendingTransactions()
        val transaction = fragmentManager.beginTransaction().add(activity.containerViewId, viewController)
        // Capping the lower screen at CREATED destroys its view. Popping this entry reverses the
        // cap, and the screen comes back to resumed.
        fragmentManager.findFragmentById(activity.containerViewId)?.let { transaction.setMaxLifecycle(it, Lifecycle.State.CREATED) }
        // Allowing state loss lets a push after onSaveInstanceState still commit instead of
        // throwing.
        transaction.addToBackStack(null).commitAllowingStateLoss()
    }

    // a modal screen covers the whole window, as a pushed one does here
    fun presentViewController(viewController: BaseViewController) {
        pushViewController(viewController)
    }

    fun showViewController(viewController: BaseViewController) {
        // A HomeViewController is never pushed: the stack is cleared down to the root screen
        // instead.
        if (viewController is HomeViewController) {
            popToRootViewController()
        } else {
            pushViewController(viewController)
        }
    }

    open fun popViewController() {
        hideKeyboard()
        val fragmentManager = navigationFragmentManager ?: return
        // On the root screen, or after state is saved, this does nothing except hide the keyboard.
        if (fragmentManager.backStackEntryCount > 1 && !fragmentManager.isStateSaved) {
            fragmentManager.popBackStack()
        }
    }

    fun popToRootViewController() {
        hideKeyboard()
        hidePopupMenuView()
        clearFragmentManagerBackStack()
    }

    // everything above the root screen leaves the stack
    fun clearFragmentManagerBackStack() {
        val fragmentManager = navigationFragmentManager ?: return
        if (fragmentManager.backStackEntryCount > 1 && !fragmentManager.isStateSaved) {
            // Flags 0 make the pop non-inclusive: every entry above entry 0 leaves and entry 0
            // stays.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, 0)
        }
    }

    fun navLeftClicked() {
        if (hasMultipleViewControllerInStack) {
            popViewController()
        } else {
            showRootMenu()
        }
    }

    fun showRootMenu() {
        hideKeyboard()
        hidePopupMenuView()
        mainActivity?.showDrawer()
    }

    //-------------------------------------------------------------------------//
    // Navigation bar
    //-------------------------------------------------------------------------//

    open fun updateNavigationTitle() {
        // languageChanged calls this, so a subclass that overrides it can rebuild titles in the
        // new language.
        setNavigationTitle(title, subtitle)
    }

    /**
     * Leaving out subtitle keeps the current one.
     */
    fun setNavigationTitle(title: String, subtitle: String = this.subtitle) {
        navigationBar.updateTitle(title, subtitle)
    }

    fun setNavigationButtonRight(imageId: Int, block: () -> Unit) {
        navigationBar.updateButtonRight(imageId, block)
    }

    //-------------------------------------------------------------------------//
    // Bottom toolbar
    //-------------------------------------------------------------------------//

    open fun initBottomToolbar() {
        // Subclasses override this to pass their own items to buildBottomToolbar.
        buildBottomToolbar(mutableListOf())
    }

    /**
     * The default items wrap the screen's own: back (or the menu on the root screen) first, then
     * the quick actions and the action list last. Without them the action list is the navigation
     * bar's right button.
     */
    fun buildBottomToolbar(toolbarItemList: List<ToolbarItem>, withDefaultItems: Boolean = true) {
        // Example: on the root screen with items a and b, the toolbar becomes column, a, b,
        // expand, actions; with withDefaultItems false it is just a, b.
        val itemList = mutableListOf<ToolbarItem>()
        if (withDefaultItems) {
            if (hasMultipleViewControllerInStack) {
                itemList.add(ToolbarItem(R.drawable.icon_gray_arrow_left, BuildBottomToolbarNavLeftClicked(this)))
            } else {
                itemList.add(ToolbarItem(R.drawable.icon_gray_column, BuildBottomToolbarShowRootMenu(this)))
            }
        }
        itemList.addAll(toolbarItemList)
        if (withDefaultItems) {
            itemList.add(ToolbarItem(R.drawable.icon_gray_expand, BuildBottomToolbarToggleBottomPopupView(this)))
            itemList.add(ToolbarItem(R.drawable.icon_gray_actions, BuildBottomToolbarShowPopupMenuView(this)))
        } else {
            setNavigationButtonRight(R.drawable.icon_gray_menu_right, BuildBottomToolbarShowPopupMenuView(this))
        }
        // Old items are cleared first, so a second call replaces the toolbar rather than adding to
        // it.
        bottomToolbar.clearSubviews()
        bottomToolbar.loadView(itemList)
    }

    /**
     * Subclasses override this to give their own list; null is shown as an empty menu.
     */
    open fun buildActionItemList(): List<ActionItem>? {
        return listOf(ActionItem.create(Language.refresh, R.drawable.icon_gray_refresh, BuildActionItemListEmptyRefresh(this)))
    }

    // the default refresh action has nothing to reload
    fun emptyRefresh() {
    }

    //-------------------------------------------------------------------------//
    // Popups: the action list and the quick actions
    //-------------------------------------------------------------------------//

    fun showPopupMenuView() {
        // Tapping the actions button again closes the list instead of opening a second one.
        if (popupMenuView != null) {
            hidePopupMenuView()
            return
        }
        showPopupMenuViewWithActionItemList(buildActionItemList() ?: listOf())
    }

    fun showPopupMenuViewWithActionItemList(actionItemList: List<ActionItem>) {
        // This also closes an open quick-action panel, so only one popup shows at a time.
        hidePopupMenuView()
        hideKeyboard()
        val view = PopupMenuView()
        // It starts transparent so that UiUtil.showAnimatedView can fade it in.
        view.alpha = 0f
        view.actionItemList = actionItemList
        view.buttonCloseClicked = { hidePopupMenuView() }
        rootView.addView(view, overlayLayoutParams())
        popupMenuView = view
        UiUtil.showAnimatedView(view, 200)
    }

    // closes the action list and the quick actions, whichever is open
    fun hidePopupMenuView() {
        popupMenuView?.let { view ->
            popupMenuView = null
            UiUtil.hideAnimatedView(view, 200) { view.removeFromParent() }
        }
        bottomPopupView?.let { view ->
            bottomPopupView = null
            // The panel is freed before it fades out.
            view.free()
            UiUtil.hideAnimatedView(view, 200) { view.removeFromParent() }
        }
    }

    fun toggleBottomPopupView() {
        if (bottomPopupView != null) {
            hidePopupMenuView()
            return
        }
        hidePopupMenuView()
        val view = createBottomPopupView()
        view.alpha = 0f
        // Anchored above the toolbar with its own height, unlike the action list, which fills the
        // overlay area.
        rootView.addView(view, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToTop = bottomToolbar.id
        })
        bottomPopupView = view
        UiUtil.showAnimatedView(view, 200)
    }

    fun createBottomPopupView(): BottomPopupView {
        val view = BottomPopupView()
        view.popupItemClickedBlock = CreateBottomPopupViewPopupItemClicked(this)
        view.closeClickedBlock = CreateBottomPopupViewHidePopupMenuView(this)
        return view
    }

    fun popupItemClicked(popupItem: PopupItem) {
        // Reserved identifiers are handled here; any other identifier names a screen, which
        // bottomPopupItemClicked resolves through HomeViewController.viewControllerById.
        when (popupItem.identifier) {
            "menu" -> showRootMenu()
            "hide", "custom" -> hidePopupMenuView()
            "rateApp" -> {
                hidePopupMenuView()
                rateAppInAppStore()
            }
            else -> bottomPopupItemClicked(popupItem)
        }
    }

    // opens the screen the quick action names
    fun bottomPopupItemClicked(popupItem: PopupItem) {
        hidePopupMenuView()
        showViewController(HomeViewController.viewControllerById(popupItem.identifier))
    }

    //-------------------------------------------------------------------------//
    // Alerts and messages
    //-------------------------------------------------------------------------//

    fun showSimpleAlertMessage(message: String) {
        AlertDialog.Builder(ctx)
            .setMessage(message)
            .setPositiveButton(Language.ok, null)
            .show()
    }

    fun showYesNoAlertMessage(title: String, message: String, onYes: () -> Unit, onNo: () -> Unit) {
        // Not cancelable, so a back press or an outside tap cannot dismiss it without running
        // onYes or onNo.
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(Language.yes) { _, _ -> onYes() }
            .setNegativeButton(Language.no) { _, _ -> onNo() }
            .show()
    }

    fun showConfirmAlertMessage(message: String, confirmBlock: () -> Unit) {
        // An empty title means the dialog gets no title row, as the check below shows.
        showConfirmAlertMessage(stringEmpty, message, confirmBlock, {})
    }

    fun showConfirmAlertMessage(title: String, message: String, confirmBlock: () -> Unit) {
        showConfirmAlertMessage(title, message, confirmBlock, {})
    }

    fun showConfirmAlertMessage(title: String, message: String, confirmBlock: () -> Unit, cancelBlock: () -> Unit) {
        val builder = AlertDialog.Builder(ctx)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(Language.confirm) { _, _ -> confirmBlock() }
            .setNegativeButton(Language.cancel) { _, _ -> cancelBlock() }
            .show()
    }

    fun showTextFieldAlertMessage(text: String, title: String, doneBlock: (String) -> Unit) {
        val textField = UiUtil.textField
        textField.txt = text
        textField.setSingleLine(true)
        val padding = UiUtil.toPixelInt(20)
        val container = UiUtil.view
        // Padding is 20 on the sides and 10 on top, around the field inside the dialog.
        container.setPadding(padding, padding / 2, padding, 0)
        container.addView(textField, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setView(container)
            .setPositiveButton(Language.ok) { _, _ -> doneBlock(textField.txt) }
            .setNegativeButton(Language.cancel, null)
            .show()
        // The dialog is already shown, so the keyboard opens with the field visible.
        textField.showKeyboard()
    }

    // a short note that fades in above the toolbar and out again
    fun showAnimatedMessage(text: String) {
        // Each call adds its own label; it fades in over 250 ms, stays 2000 ms, fades out over 250
        // ms and is then removed from rootView.
        val label = UiUtil.labelView
        val padding = UiUtil.toPixelInt(12)
        label.text = text
        label.setTextColor(android.graphics.Color.WHITE)
        label.setFontSize(14.0)
        label.gravity = Gravity.CENTER
        label.setPadding(padding, padding / 2, padding, padding / 2)
        label.background = DrawableUtil.roundBackground(UiUtil.colorWithAlpha(android.graphics.Color.BLACK, 0.75), 8)
        label.alpha = 0f
        rootView.addView(label, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToTop = bottomToolbar.id
            bottomMargin = UiUtil.toPixelInt(40)
            constrainedWidth = true
        })
        UiUtil.showAnimatedView(label, 250)
        UiUtil.delay(2000) {
            UiUtil.hideAnimatedView(label, 250) { label.removeFromParent() }
        }
    }

    // a one-line status banner under the navigation bar
    fun showMessage(text: String) {
        // The banner is built and added once, then reused: later calls only change its text and
        // show it again.
        val label = messageLabel ?: UiUtil.labelView.also { label ->
            label.setFontSize(12.0)
            label.setTextColor(Color.darkGray)
            label.gravity = Gravity.CENTER
            label.maxLines = 1
            label.setBackgroundColor(Color.ultraLightGray)
            rootView.addView(label, ConstraintLayout.LayoutParams(0, UiUtil.toPixelInt(24)).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = navigationBar.id
            })
            messageLabel = label
        }
        label.text = text
        // Alpha and visibility are reset because updateAndHideMessageView's fade leaves the banner
        // hidden.
        label.alpha = 1f
        label.visibility = View.VISIBLE
        label.bringToFront()
    }

    fun updateMessageView(text: String) {
        showMessage(text)
    }

    fun updateAndHideMessageView(text: String) {
        showMessage(text)
        val label = messageLabel ?: return
        UiUtil.delay(1500) {
            // A timer only hides the banner if it still shows this text. Example: "Saving"
            // followed 1 s later by "Saved" makes the first timer find different text and skip, so
            // "Saved" stays its own 1500 ms.
            if (label === messageLabel && label.text.toString() == text) {
                UiUtil.hideAnimatedView(label, 300) { label.visibility = View.GONE }
            }
        }
    }

    fun showLoadingView() {
        // Only one loading overlay exists at a time; further calls do nothing until
        // hideLoadingView runs.
        if (loadingView != null) return
        val view = UiUtil.view
        view.setBackgroundColor(UiUtil.colorWithAlpha(android.graphics.Color.BLACK, 0.2))
        // swallows taps while loading
        view.isClickable = true
        val progressBar = ProgressBar(ctx)
        view.addView(progressBar, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        })
        // Unlike the popups it spans the whole root, bars included, so no tap gets through while
        // loading.
        rootView.addView(view, ConstraintLayout.LayoutParams(0, 0).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
        })
        loadingView = view
    }

    fun hideLoadingView() {
        loadingView?.removeFromParent()
        loadingView = null
    }

    //-------------------------------------------------------------------------//
    // Keyboard
    //-------------------------------------------------------------------------//

    fun hideKeyboard() {
        val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focusedView = rootView.findFocus()
        // The focused view's window token is used when there is one, else rootView's. Focus is
        // then cleared so the field does not keep the keyboard up.
        inputMethodManager.hideSoftInputFromWindow((focusedView ?: rootView).windowToken, 0)
        focusedView?.clearFocus()
    }

    //-------------------------------------------------------------------------//
    // Date picker: dialog → (year, month, day) → (date, tag) → (date)
    //-------------------------------------------------------------------------//

    fun showDatePicker(tag: Int = 0) {
        hideKeyboard()
        datetimePickerTag = tag
        val calendar = Calendar.getInstance()
        // The subclass gives the starting date for this tag; null falls back to the present
        // moment.
        calendar.time = datetimePickerCurrentDate(tag) ?: Date()
        DatePickerDialog(
            ctx,
            { _, year, month, day -> datetimePickerDateChanged(year, month, day) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    open fun datetimePickerCurrentDate(): Date {
        return Date()
    }

    open fun datetimePickerCurrentDate(tag: Int): Date? {
        return datetimePickerCurrentDate()
    }

    // month counts from 0, as the dialog gives it
    open fun datetimePickerDateChanged(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // Clearing first zeroes the hour, minute, second and millisecond, so the result is
        // midnight local time of the chosen day instead of carrying the current time of day.
        calendar.clear()
        calendar.set(year, month, day)
        // Each layer passes down to the next, (year, month, day) to (date, tag) to (date), so a
        // subclass overrides only the form it needs.
        datetimePickerDateChanged(calendar.time, datetimePickerTag)
    }

    open fun datetimePickerDateChanged(date: Date, tag: Int) {
        datetimePickerDateChanged(date)
    }

    open fun datetimePickerDateChanged(date: Date) {
    }

    //-------------------------------------------------------------------------//
    // Image picker: pick, scale down, hand over as a file
    //-------------------------------------------------------------------------//

    fun showImagePickerViewController() {
        hideKeyboard()
        imagePickerLauncher.launch("image/*")
    }

    open fun processCroppedImage(file: File) {
    }

    private fun imagePicked(uri: Uri) {
        // If the stream cannot be opened or the image cannot be decoded, the pick is dropped
        // without a message.
        val bitmap = ctx.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        // The longer side is capped at 1024. Example: 4000×3000 gives scale 0.256 and a 1024×768
        // image; an 800×600 image gives 1.0 and is kept as is.
        val scale = Math.min(1.0, 1024.0 / Math.max(bitmap.width, bitmap.height))
        val scaledBitmap = if (scale < 1.0) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        // Written as JPEG at quality 85 into the cache directory, named by the current
        // millisecond, before the hook receives the file.
        val file = File(ctx.cacheDir, "image_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        processCroppedImage(file)
    }

    //-------------------------------------------------------------------------//
    // Screens reached from many places
    //-------------------------------------------------------------------------//

    fun showInAppPurchaseViewController() {
        pushViewController(HomeViewController.viewControllerById("inapp"))
    }

    fun showUserSigninViewController() {
        pushViewController(UserSigninViewController())
    }

    fun showUserProfileViewController() {
        pushViewController(UserProfileViewController())
    }

    fun showWebViewController(url: String, title: String, subtitle: String) {
        val viewController = WebViewController()
        viewController.url = url
        viewController.title = title
        viewController.subtitle = subtitle
        pushViewController(viewController)
    }

    fun showFirebaseUserSigninActivity() {
        mainActivity?.createSignInIntent()
    }

    fun rateAppInAppStore() {
        // A market URI built from this app's package name, opened through AppUtil.
        AppUtil.openUrlInIntent("market://details?id=" + ctx.packageName)
    }

    open fun allowRating(): Boolean {
        return !disableRating
    }

    //-------------------------------------------------------------------------//
    // Ads: a stand-in, no ad is ever loaded
    //-------------------------------------------------------------------------//

    open fun shouldShowAd(): Boolean {
        return true
    }

    fun updateAdView() {
        // The slot shows only if both this screen and InApp allow ads; otherwise it stays GONE and
        // the content keeps the space.
        adContainerView.visibility = if (shouldShowAd() && InApp.shouldShowAd) View.VISIBLE else View.GONE
    }

    fun createAdmobInterstitial() {
    }
}
