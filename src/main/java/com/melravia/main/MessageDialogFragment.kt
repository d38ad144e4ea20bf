/*
 * Dialog fragment that shows a single string resource in an inflated layout. Callers create it
 * with newInstance and use the show overload taking a resource id: that stores the id in the
 * arguments, sets cancelability and adds the fragment, and onViewCreated then reads the id back
 * into the text view.
 */
package com.melravia.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.welmeno.bus.arrival.R

class MessageDialogFragment : DialogFragment() {

    // kept in the arguments, so a fragment the system recreates shows the same message
    private var messageResId: Int?
        get() = arguments?.getInt("messageResId")
        set(value) { arguments = Bundle().apply { putInt("messageResId", value ?: 0) } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.flvfca_fvdpviq_cumepzh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tv = requireView().findViewById<TextView>(R.id.hyht)
        // Falls back to the default string only when no arguments were set, since the getter
        // returns null just in that case.
        tv.text = getString(messageResId?:R.string.ogixeip_mbxy)
    }

    fun show(fragmentManager: FragmentManager, messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        setCancelable(isCancelable)
        // Failures from the framework show, such as adding after state was saved, are printed
        // rather than thrown, so the dialog simply does not appear.
        try {
            show(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(): MessageDialogFragment {
            return MessageDialogFragment()
        }

    }
}
