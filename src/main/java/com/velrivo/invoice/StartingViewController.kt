/*
 * Sets up the first screen. When its view is created, it builds the home controller, swaps it into
 * the parent fragment's container, and passes both the controller and the fragment manager to the
 * host activity. Its own view is an empty placeholder.
 */
package com.velrivo.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

// StartingViewController 文件起到了加载kotlin第一个界面的作用

class StartingViewController : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view when the fragment is detached; the cast below requires the host activity
        // to be MainActivity.
        val context = context ?: return null

        // 此 rootViewController 为 BaseViewController
        val rootViewController = rootViewController()
        placeRootViewController(rootViewController)
        (context as MainActivity).rootViewController = rootViewController // 把 rootViewController 传入 MainActivity 中的变量
        context.fragmentManager = parentFragmentManager

        return View(UiUtil.ctx)
    }

    fun placeRootViewController(viewController: BaseViewController) {
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        fragmentTransaction.replace(parentFragment?.id ?: 0, viewController)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Because the replace is on the back stack, pressing back undoes it.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun rootViewController(): BaseViewController {
        return HomeViewController()
    }

    fun handleNotification() {
    }

    fun internalUse() {
    }

}
