// Stand-in for the SpinnerDialog library (not served here): a dialog listing the items;
// a tap calls back with the item and its index in the list, then closes.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

public class SpinnerDialog {

    private Activity context;
    private ArrayList<String> items;
    private String dTitle;
    private int style;
    private OnSpinerItemClick onSpinerItemClick;

    public SpinnerDialog(Activity activity, ArrayList<String> items, String dialogTitle, int style) {
        this.context = activity;
        this.items = items;
        this.dTitle = dialogTitle;
        this.style = style;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showSpinerDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(dTitle)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSpinerItemClick.onClick(items.get(which), which);
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.getWindow().getAttributes().windowAnimations = style;
        alertDialog.show();
    }
}
