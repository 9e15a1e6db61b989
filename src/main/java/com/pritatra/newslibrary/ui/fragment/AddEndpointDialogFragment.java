package com.pritatra.newslibrary.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.ui.contract.SourceTrackingView;

/**
 * Fragment used to display a dialog to add or edit an endpoint
 */
public class AddEndpointDialogFragment extends DialogFragment {

    private SourceTrackingView listener;

    private Feed endpoint;

    /**
     * Defaults to 0 when setPosition is never called. It is only used when editing an existing
     * endpoint.
     */
    private int position;

    /**
     * Set endpoint to edit in the dialog
     * @param endpoint : Endpoint to edit
     */
    public void setEndpoint(Feed endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Set listener to the dialog
     * @param listener : Listener to populate to
     */
    public void setListener(SourceTrackingView listener) {
        this.listener = listener;
    }

    /**
     * Build the dialog containing edit endpoint form
     * @param savedInstanceState : Saved fragment state
     * @return : Dialog to display
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A null endpoint means add mode; a non-null one means edit mode. The same test chooses
        // the title and the listener call.
        int titleResId = endpoint == null ? R.string.dialog_edit_source_endpoint_add
                : R.string.dialog_edit_source_endpoint_edit;
        builder.setTitle(titleResId);

        // Set the layout containing the endpoint form
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated without a parent. The fields are found through the dialog after it
        // is shown.
        builder.setView(inflater.inflate(R.layout.fragment_edit_source_endpoint, null))
                // OK
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                EditText titleEditText = (EditText) getDialog()
                                        .findViewById(R.id.source_endpoint_title);

                                EditText urlEditText = (EditText) getDialog()
                                        .findViewById(R.id.source_endpoint_url);

                                String title = titleEditText.getText().toString();
                                String url = urlEditText.getText().toString();

                                if (endpoint == null) {
                                    // The listener is dereferenced without a check, so setListener
                                    // must be called before OK is pressed.
                                    listener.onAdded(title, url);
                                } else {
                                    listener.onUpdated(title, url, position);
                                }

                                // Dismiss
                                getDialog().dismiss();
                            }
                        })
                // CANCEL
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                getDialog().cancel();
                            }
                        });

        AlertDialog dialog = builder.create();
        // The dialog is shown before the fields are filled, because findViewById on the dialog
        // finds the inflated content views only once it has been shown.
        dialog.show();

        // Set values
        if (endpoint != null) {
            EditText titleEditText = (EditText) dialog.findViewById(R.id.source_endpoint_title);
            titleEditText.setText(endpoint.getTitle());

            EditText urlEditText = (EditText) dialog.findViewById(R.id.source_endpoint_url);
            urlEditText.setText(endpoint.getUrl());
        }

        return dialog;
    }

    /**
     * Set the position of the item in the list
     * @param position : Position of the item in the list
     */
    public void setPosition(int position) {
        this.position = position;
    }

}
