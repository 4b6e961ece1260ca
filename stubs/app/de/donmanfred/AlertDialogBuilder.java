// Stand-in for DonManfred's AlertDialogBuilder library: an AlertDialog.Builder raising eventName_onclick.
package de.donmanfred;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class AlertDialogBuilder {
    private AlertDialog.Builder builder;
    private DialogInterface.OnClickListener listener;

    public void Initialize(BA ba, String eventName) {
        Context c = ba.getActivity() != null ? ba.getActivity() : ba.context;
        builder = new AlertDialog.Builder(c);
        listener = (dialog, which) -> ba.raiseEvent(dialog, eventName + "_onclick", 0, which);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setIcon2(Object icon) {
        builder.setIcon(icon instanceof Bitmap ? new BitmapDrawable(builder.getContext().getResources(), (Bitmap) icon)
                : (Drawable) icon);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public void show() {
        builder.show();
    }
}
