/*
 * Dialog button listener that cancels the dialog for any button; the activity argument is not
 * used.
 */
package app.ads;

import android.content.DialogInterface;

import dravito.tofiddeveloper.iescoallinone.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
