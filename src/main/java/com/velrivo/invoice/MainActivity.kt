package com.velrivo.invoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The launcher. It prepares the database, shows the screens in a container fragment, whose
 * StartingViewController places HomeViewController as the root, and keeps MenuViewController in a
 * drawer on the left.
 */
class MainActivity : FragmentActivity() {

    // the screen at the bottom of the stack, set by StartingViewController and setViewController
    var rootViewController: BaseViewController? = null

    // the manager of the screen stack, set by StartingViewController
    var fragmentManager: FragmentManager? = null

    // id of the view that holds the screens
    val containerViewId: Int = View.generateViewId()

    lateinit var drawerLayout: DrawerLayout
    lateinit var menuViewController: MenuViewController

    // the screen on top of the stack
    val topViewController: BaseViewController?
        get() = fragmentManager?.findFragmentById(containerViewId) as? BaseViewController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screens keep their state in fields, not in the saved state, so a re-created activity
        // starts again from the root screen.
        super.onCreate(null)

        UiUtil.ctx = this
        DatabaseUtil.prepareDatabase()
        DatabaseUtil.syncAndReload()

        drawerLayout = DrawerLayout(this)

        val containerView = FrameLayout(this)
        containerView.id = containerViewId
        drawerLayout.addView(
            containerView,
            DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        menuViewController = MenuViewController()
        menuViewController.loadView()
        drawerLayout.addView(
            menuViewController,
            DrawerLayout.LayoutParams(UiUtil.toPixelInt(280), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START)
        )

        setContentView(drawerLayout)

        supportFragmentManager.beginTransaction()
            .add(containerViewId, ContainerFragment())
            .commit()
    }

    override fun onDestroy() {
        menuViewController.free()
        super.onDestroy()
    }

    /**
     * Back closes the drawer first, then goes back one screen. On the root screen it leaves the
     * app.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            hideDrawer()
            return
        }
        val viewController = topViewController
        if (viewController != null && viewController.hasMultipleViewControllerInStack) {
            viewController.popViewController()
        } else {
            finish()
        }
    }

    /**
     * The new screen becomes the root: the stack is emptied first.
     */
    fun setViewController(viewController: BaseViewController) {
        val fragmentManager = fragmentManager ?: return
        if (fragmentManager.isStateSaved) return
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        fragmentManager.beginTransaction()
            .replace(containerViewId, viewController)
            .addToBackStack(null)
            .commitAllowingStateLoss()
        rootViewController = viewController
    }

    // The drawer moves without animation, so its state is settled when the call returns.
    fun showDrawer() {
        drawerLayout.openDrawer(GravityCompat.START, false)
    }

    fun hideDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START, false)
    }

    //-------------------------------------------------------------------------//
    // Sign-in
    //-------------------------------------------------------------------------//

    fun createSignInIntent() {
        User.createSignInIntent(REQUEST_CODE_SIGN_IN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == Activity.RESULT_OK) {
            User.userDidSignin()
        }
    }

    companion object {
        const val REQUEST_CODE_SIGN_IN = 1001
    }

    /**
     * Holds the screens. StartingViewController runs inside it without a view of its own and
     * places the root screen into this fragment's id, so the fragment's view carries that id too.
     */
    class ContainerFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = FrameLayout(inflater.context)
            view.id = id
            return view
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            if (childFragmentManager.findFragmentByTag(STARTING_TAG) == null) {
                childFragmentManager.beginTransaction()
                    .add(StartingViewController(), STARTING_TAG)
                    .commit()
            }
        }

        companion object {
            const val STARTING_TAG = "starting"
        }
    }
}
