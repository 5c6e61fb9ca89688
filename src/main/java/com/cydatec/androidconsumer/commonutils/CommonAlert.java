package com.cydatec.androidconsumer.commonutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

/**
 * Snackbar and dialog helpers; ctx must be an Activity.
 */
public class CommonAlert {

    /**
     * Shows the message in a long Snackbar on the activity's content view. An empty or null
     * actionText shows no action; otherwise the action dismisses the Snackbar and then runs
     * action when it is not null.
     */
    public static void showSnackBarNotification(Context ctx, String message, String actionText, final View.OnClickListener action) {
        View view = ((Activity) ctx).findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null)
                        action.onClick(v);
                }
            });
        }
        snackbar.show();
    }

    /**
     * A message with one button; the dialog can be cancelled with back. A null listener only
     * closes the dialog.
     */
    public static void getNotificationAlert(Context ctx, String message, String buttonText, DialogInterface.OnClickListener onButton) {
        getNotificationAlert(ctx, message, buttonText, true, onButton);
    }

    public static void getNotificationAlert(Context ctx, String message, String buttonText, boolean cancelable, DialogInterface.OnClickListener onButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(buttonText, onButton);
        builder.create().show();
    }

    /**
     * A titled question with a positive button and, when negativeText is not null, a negative
     * one. A null listener only closes the dialog.
     */
    public static void getConfirmationAlert(Context ctx, String title, String message, boolean cancelable, String positiveText, String negativeText,
                                            DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, onPositive);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, onNegative);
        }
        builder.create().show();
    }
}
