package app.offlinedialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.OfflineMessageDialogBinding

/**
 * Both buttons close the dialog. Only the downloads button also navigates.
 */
class OfflineMessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent and without attaching, because AlertDialog.Builder.setView
        // supplies the container.
        val binding = OfflineMessageDialogBinding.inflate(
            layoutInflater,
            null,
            false
        )
        val builder = AlertDialog.Builder(requireContext())
        binding.apply {
            // The second constructor argument picks the click action in
            // OfflineDialogClickListener, so these values must match its when branches.
            offlineDialogGoToDownloadsButton.setOnClickListener(OfflineDialogClickListener(this@OfflineMessageDialog,0))
            offlineDialogOkButton.setOnClickListener(OfflineDialogClickListener(this@OfflineMessageDialog,1))
        }
        builder.setView(binding.root)
        return builder.create()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Create and execute the fragment transaction ourselves so that we can use
            // commitAllowingStateLoss and therefore avoid crashes due to illegal state after
            // backgrounding.
            val ft = manager.beginTransaction()
            // Added without a container id, so the fragment gets no view slot and appears only as
            // the dialog window.
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ise: IllegalStateException) {
            // The dialog is simply not shown.
        }
    }
}
