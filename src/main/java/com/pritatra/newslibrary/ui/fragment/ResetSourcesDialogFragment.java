package com.pritatra.newslibrary.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.ui.contract.SourceListView;

/**
 * A confirmation dialog that cannot be dismissed by a tap outside. The positive button only calls
 * onReset on the listener and dismisses.
 */
public class ResetSourcesDialogFragment extends DialogFragment {

    private SourceListView listener;

    /**
     * A plain field, so it is not restored when the dialog is re-created; it must be set before
     * the positive button is pressed, or the click throws NullPointerException.
     */
    public void setListener(SourceListView listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.caution))
                .setMessage(R.string.dialog_message_reset_sources)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onReset();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel closes the dialog without calling the listener.
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        // DialogFragment applies its own flag to the dialog, overriding the builder's.
        setCancelable(false);
        dialog.show();

        return dialog;
    }
}
