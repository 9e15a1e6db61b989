package com.pritatra.newslibrary.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.contract.SourceListView;

/**
 * Fragment used to display a dialog to add or edit a source
 */
public class EditSourceDialogFragment extends DialogFragment {

    public static final String TAG = EditSourceDialogFragment.class.getSimpleName();

    private SourceListView listener;

    private Source source;

    /**
     * Defaults to 0 when setPosition is never called. It is passed to the listener only when
     * editing a source.
     */
    private int position;

    /**
     * Set source to edit in the dialog
     * @param source : Source to edit
     */
    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * Set listener to the dialog
     * @param listener : Listener to populate to
     */
    public void setListener(SourceListView listener) {
        this.listener = listener;
    }

    /**
     * Build the dialog containing edit source form
     * @param savedInstanceState : Saved fragment state
     * @return : Dialog to display
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set title
        int titleResId = source == null ? R.string.dialog_edit_source_add : R.string.dialog_edit_source_edit;
        builder.setTitle(titleResId);

        // Set the layout containing the source form
        LayoutInflater inflater = getActivity().getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.fragment_edit_source, null))
                // OK
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                EditText sourceTitle = (EditText) getDialog()
                                        .findViewById(R.id.source_title);

                                String title = sourceTitle.getText().toString();

                                // Add mode passes only the title. Edit mode also passes the
                                // position of the edited item.
                                if (source == null) {
                                    listener.onAdded(title);
                                } else {
                                    Log.i(TAG, String.format("Edit source title : %s, position : %s", title, position));
                                    listener.onUpdated(title, position);
                                }

                                // Dismiss
                                getDialog().cancel();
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
        // Shown before being filled, so that the title field can be found through the dialog.
        dialog.show();

        // Set values
        if (source != null) {
            EditText editText = (EditText) dialog.findViewById(R.id.source_title);
            editText.setText(source.getTitle());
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
