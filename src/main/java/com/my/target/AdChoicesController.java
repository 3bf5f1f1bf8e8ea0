/*
 * Builds and shows a popup menu of ad-choice options and handles taps on its entries. show() turns
 * each option into a menu action of type 0, adds one type-1 closing entry, and records which
 * option each action came from. It then hands the entries to an r view, which gets a chevron
 * button for the closing entry and is shown in a dialog. Taps come back through a(), which runs
 * the chosen option and then calls dismiss(). dismiss() closes the dialog through weak references
 * and clears menu and options, which is what makes isShowing() false.
 */
package com.my.target;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.applovin.impl.gu;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AdChoicesController implements ec.a_2 {
    /**
     * Options from the constructor, each cast to f_2.a_2 in show(); an empty list makes show()
     * return without creating a menu.
     */
    public final List actions;
    /**
     * Held weakly so the controller does not keep the Context alive; a() logs and ignores the tap
     * once it is cleared.
     */
    public WeakReference contextRef;
    /**
     * Set by show() and cleared by dismiss(); isShowing() only checks it for null.
     */
    public bc.f0_2 menu;
    /**
     * Maps each created action back to its option for a(); it is only created when null, so a
     * second show() without dismiss() adds entries beside the old ones.
     */
    public HashMap options;
    public final ib.a_2 eventSink;
    /**
     * Notified in a() only for an option whose f flag is set.
     */
    public j_2.a_2 listener;

    public AdChoicesController(List actions, ib.a_2 eventSink) {
        this.actions = actions;
        this.eventSink = eventSink;
    }

    public final void show(Context context) {
        if (this.actions.size() == 0) {
            return;
        }
        // Fails with a NullPointerException here when no event sink was given.
        this.eventSink.getClass();
        bc.f0_2 menu = new bc.f0_2();
        this.menu = menu;
        this.contextRef = new WeakReference(context);
     

        if (this.options == null) {
            this.options = new HashMap();
        }

        for (Object o : this.actions) {
            f_2.a_2 option = (f_2.a_2) o;
            String title = option.a;
            ec.b_2 action = new ec.b_2(title, 0);
            menu.a.add(action);
            this.options.put(action, option);
        }

        // Type 1 marks the closing entry of the menu
        ec.b_2 action = new ec.b_2("", 1);
        menu.a.add(action);

        // The controller is the click receiver, held weakly through menu.b.
        menu.b = new WeakReference((Object) this);

        if (menu.a.isEmpty()) {
            bc.r1_2.c(null, "AdChoicesOptionMenu: there are no actions, can't present.");
            return;
        }

        if (menu.b == null) {
            bc.r1_2.c(null, "AdChoicesOptionMenu: there is no listener, can't present");
            return;
        }

        // menu.c keeps the view weakly so dismiss() can reach its dialog later.
        r dialogListener = new r(context, menu.a, menu.b);
        menu.c = new WeakReference(dialogListener);

        // Stops when there are no entries, or when the only entry is a type-1 closing entry, as in
        // a list of just [close].
        if ((dialogListener.f.size() == 0) || ((dialogListener.f.size() == 1) && (((ec.b_2) dialogListener.f.get(0)).b == 1))) {
            bc.r1_2.c(null, "AdChoicesOptionsView: there are no actions. Can't open dialog");
            return;
        }

        Iterator it = dialogListener.f.iterator();

        // Finds the first entry with a non-zero type, stores it in j and builds one button for it;
        // the break keeps it to one button.
        while (it.hasNext()) {
            ec.b_2 actionx = (ec.b_2) it.next();
            if (actionx.b != 0) {
                dialogListener.j = actionx;
                ja.d_2 clickListener = new ja.d_2(1, dialogListener, actionx);

                Context ctx = dialogListener.getContext();
                ImageButton imageButton = new ImageButton(ctx);
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                // Everything is drawn in units of pad; if pad is 3, the bitmap is 60 by 60 pixels
                // with a 6-pixel stroke.
                int pad = bc.w1_2.c(1, ctx);
                int size = 20 * pad;
                Bitmap bitmap = Bitmap.createBitmap(size, size, config);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setStrokeWidth(pad * 2);
                paint.setAntiAlias(true);
                paint.setColor(-5131855);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStyle(Paint.Style.STROKE);

                // Downward chevron icon for the closing button
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                // The points (1,7), (10,14) and (19,7) in units give a V whose tip sits at the
                // centre of the 20-unit width.
                path.moveTo(pad * 1, pad * 7);
                path.lineTo(pad * 10, pad * 14);
                path.lineTo(pad * 19, pad * 7);
                canvas.drawPath(path, paint);

                imageButton.setImageBitmap(bitmap);
                bc.w1_2.g(imageButton, -1, -3158065);

                imageButton.setOnClickListener(clickListener);
                dialogListener.h = imageButton;
                dialogListener.addView(imageButton);

                // The whole view uses the same handler as the button.
                dialogListener.setOnClickListener(clickListener);
                break;
            }
        }

        // The entry given a button is taken out of the list, so the adapter shows only the options
        // and the closing action arrives only through the button.
        ec.b_2 actionx = dialogListener.j;
        if (actionx != null) {
            dialogListener.f.remove((Object) actionx);
        }
        r.a_2 adapter = new r.a_2(dialogListener.f, dialogListener.g);
        dialogListener.a.setAdapter(adapter);
        try {
            Context ctx = dialogListener.getContext();
            Dialog dialog = new f0_2(dialogListener, ctx);
            // Kept weakly for dismiss(); if building or showing the dialog throws, the error is
            // logged and q() is called on the view.
            dialogListener.i = new WeakReference(dialog);
            dialog.show();
            return;
        } catch (Throwable t) {
            (t).printStackTrace();
            bc.r1_2.e(null, "AdChoicesOptionsController: Unable to start adchoices dialog");
            dialogListener.q();
        }
    }

    /**
     * Does nothing unless a menu is showing; otherwise menu and options are cleared even when the
     * view or dialog is already gone.
     */
    public final void dismiss() {
        bc.f0_2 menu = this.menu;
        if (menu == null) {
            return;
        }

        if (menu.c != null) {
            r listener = (r) menu.c.get();
            if (listener != null) {
                Reference weakReference = listener.i;
                if (weakReference != null) {
                    f0_2 dialog = (f0_2) weakReference.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } else {
                bc.r1_2.c(null, "AdChoicesOptionMenu: can't dismiss not existing or garbage-collected view");
            }
        } else {
            bc.r1_2.c(null, "AdChoicesOptionMenu: can't dismiss not existing view");
        }

        this.menu = null;
        this.options = null;
    }

    public final boolean isShowing() {
        return this.menu != null;
    }

    @Override
    public final void a(ec.b_2 action) {
        int type = action.b;
        // The type-1 closing entry only closes the menu.
        if (type == 1) {
            dismiss();
            return;
        }

        Reference contextRef = this.contextRef;
        if (contextRef == null) {
            bc.r1_2.c(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }
        Context context = (Context) contextRef.get();

        if (context == null) {
            bc.r1_2.c(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }

        // options is null after dismiss(), so a tap that arrives later is logged and ignored.
        if (this.options == null) {
            bc.r1_2.c(null, "AdChoicesOptionsController: there are no associatedOptions, can't process action click");
            return;
        }

        f_2.a_2 choice = (f_2.a_2) this.options.get(action);
        if (choice == null) {
            bc.r1_2.c(null, "AdChoicesOptionsController: can't obtain option by menu action.");
            return;
        }

        String deeplink = choice.c;
        // A non-empty c is passed with tracker h0_2.a and the application context to bc.l_2.c.
        if (!(TextUtils.isEmpty(deeplink))) {
            bc.h0_2 tracker = bc.h0_2.a;
            Context applicationContext = context.getApplicationContext();
            bc.l_2.c(new gu(1, tracker, deeplink, applicationContext));
        }

        // A "copy" option puts e on the clipboard under the label "copied id"; when e is null
        // nothing is copied, but the menu still closes.
        if (choice.b.equals("copy")) {
            String data = choice.e;
            if (data != null) {
                ClipboardManager manager = (ClipboardManager) context.getSystemService("clipboard");
                ClipData clipData = ClipData.newPlainText("copied id", data);
                manager.setPrimaryClip(clipData);
            }
            dismiss();
            return;
        } else {
            // Any other option opens its non-empty d with the activity context.
            String link = choice.d;
            if (!(TextUtils.isEmpty(link))) {
                android.support.v4.media.c_2.e(link, null, null, null, context);
            }

            if (choice.f) {
                j_2.a_2 listener = this.listener;
                if (listener != null) {
                    listener.a(context);
                }
            }

            dismiss();
            return;
        }
    }
}
