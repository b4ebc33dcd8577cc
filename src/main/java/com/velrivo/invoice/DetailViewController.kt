/*
 * Fragment that hosts a DocumentViewController showing the most recently loaded document, swapping
 * it into the container through the parent fragment manager while returning only a bare
 * placeholder view of its own. That manager is also stored in a companion field so other code can
 * reach it, and it is cleared on destroy only if it still belongs to this fragment.
 */
package com.velrivo.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class DetailViewController : Fragment() {

	var alertNotificationObserver = NotificationObserver(fun(notification: Notification) { stockAlertReceived(notification) })

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val viewController = DocumentViewController()
		viewController.document = Document.loadRecentDocument()
		placeRootViewController(viewController)

		Companion.fragmentManager = parentFragmentManager
		NotificationCenter.addObserver("deviceAlertUpdated", alertNotificationObserver)
		val view = View(UiUtil.ctx)
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The identity check keeps a manager stored by another instance from being cleared.
		if (Companion.fragmentManager === parentFragmentManager) Companion.fragmentManager = null
	}

	fun placeRootViewController(viewController: BaseViewController) {
		val ft = parentFragmentManager.beginTransaction()
		// Uses this fragment's own container id when there is no parent fragment. commitAllowingStateLoss commits
		// even after state is saved, but then the change can be lost on restore.
		ft.replace(this.parentFragment?.id ?: this.id , viewController)
		// Back navigation reverses this replacement.
		ft.addToBackStack(null)
		ft.commitAllowingStateLoss()
	}

	fun internalUse() {
	}

	fun stockAlertReceived(notification: Notification) {
	}

	companion object { 
		var fragmentManager: FragmentManager? = null
	}

}
