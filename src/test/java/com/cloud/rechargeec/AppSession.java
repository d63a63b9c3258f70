/*
 * Interactive driver that runs the whole app under Robolectric and takes its commands from a
 * script file or from standard input. It keeps its own back stack of activity controllers. After
 * each command, settle starts every activity the app asked for, closes those that finished and
 * passes results back to the screen below, so the stack follows what a device would show. Intents
 * aimed outside the app wait in outside until a pick or upi command answers them. Views are looked
 * up by id name, first in the dialog showing over the top screen and then in the screen itself;
 * dump prints that state and png draws it.
 */
package com.cloud.rechargeec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * The app as a person uses it, driven by AppStart (not a test; surefire skips this name). Launches the
 * manifest's launcher activity, follows the activities it starts, and runs one command a line:
 * type ID TEXT, click ID, select ID POSITION (spinner), item ID POSITION (list/grid row),
 * dialog positive|negative|neutral|ID, menu ID (options item; "home" = toolbar Up),
 * permission allow|deny (the last permission request), pick N (the contacts picker: the phone book's N-th
 * contact), upi ok|cancel (the UPI app behind the "Pay with" chooser), back, wait, dump, png FILE, quit.
 * ID is a view id name such as button_Main_Submit.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession extends BackendTestBase {

    /**
     * The top of the deque is the visible screen. Each entry is a controller that is already set
     * up, so lifecycle steps are called on it directly.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Number of toasts already reported. Comparing it with ShadowToast's total lets settle print
     * only when a new toast has appeared.
     */
    private int toastsSeen;
    /**
     * Content URIs of the phone-book contacts, in the order added. pick N takes index N - 1.
     */
    private final List<Uri> contacts = new ArrayList<>();
    /**
     * Cleared whenever a screen opens or closes, so an answer can only reach the screen that
     * asked.
     */
    private Intent outside;   // the other app the top screen opened last, while it is open

    @Test
    public void session() throws Exception {
        // Set, this property names a script file; unset, commands come from stdin. Lines are
        // echoed only in script mode so the transcript reads like typed input.
        String script = System.getProperty("appstart.script");
        BufferedReader in = new BufferedReader(script == null
                ? new InputStreamReader(System.in) : new FileReader(script));
        // Added in this order, so pick 1 to pick 3 refer to these three contacts.
        PhoneBook phoneBook = PhoneBook.install();   // the device's contacts, for the phone-book screens
        contacts.add(phoneBook.add("Anand Kumar", "+91 98410 12345"));
        contacts.add(phoneBook.add("Meena Stores", "09840012345"));
        contacts.add(phoneBook.add("Ravi", "044-2434 5678"));
        installPayWithChooser();   // "upi ok|cancel" answers it
        // Starts the app at its launcher activity, as tapping its icon would.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        String line;
        // The loop ends when the last screen closes, at end of input, or on quit.
        while (!stack.isEmpty()) {
            System.out.print("> ");
            System.out.flush();
            if ((line = in.readLine()) == null || line.trim().equals("quit")) {
                break;
            }
            if (script != null) {
                System.out.println(line);
            }
            try {
                run(line.trim());
                settle();
            } catch (RuntimeException ex) {
                System.out.println("[error] " + ex);
            }
        }
        System.out.println("[end]");
    }

    private void run(String line) throws IOException {
        // Split into at most three parts so that type keeps the spaces in its text: "type X a b"
        // gives words[2] = "a b". rest is everything after the first space and serves the
        // one-argument commands. An empty line gives words[0] = "" and does nothing.
        String[] words = line.split("\\s+", 3);
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
        switch (words[0]) {
            case "":
                break;
            case "type":
                view(words[1]).requestFocus();   // as a tap on the field: the field left loses focus
                ((TextView) view(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "click":
                view(words[1]).performClick();
                break;
            case "select":
                AdapterView<?> spinner = (AdapterView<?>) view(words[1]);
                // Checked against the adapter size first: a spinner with 4 items accepts 0 to 3,
                // and select X 4 throws.
                int position = Integer.parseInt(words[2]);
                if (position < 0 || position >= spinner.getCount()) {
                    throw new IllegalArgumentException(words[1] + " holds " + spinner.getCount() + " item(s)");
                }
                spinner.setSelection(position);
                break;
            case "item":
                clickItem(view(words[1]), Integer.parseInt(words[2]));
                break;
            case "dialog":
                pressDialog(rest);
                break;
            case "menu":
                // "home" maps to android.R.id.home, so the screen's toolbar Up handling runs.
                int item = rest.equals("home") ? android.R.id.home : id(rest);
                shadowOf(top()).clickMenuItem(item);
                break;
            case "permission":
                answerPermission(rest.equals("allow"));
                break;
            case "pick":
                // Numbered from 1: pick 2 answers the picker with the second contact's URI.
                answerOutside(Intent.ACTION_PICK, Activity.RESULT_OK,
                        new Intent().setData(contacts.get(Integer.parseInt(rest) - 1)));
                break;
            case "upi":
                // Any word other than ok counts as cancel.
                answerOutside(Intent.ACTION_CHOOSER, rest.equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                break;
            case "back":
                // Back goes to a showing dialog first, and reaches the screen only when no dialog
                // is up.
                Dialog dialog = dialog();
                if (dialog == null) {
                    top().onBackPressed();
                } else if (shadowOf(dialog).isCancelable()) {
                    dialog.cancel();
                } else {
                    System.out.println("[the dialog cannot be cancelled]");
                }
                break;
            case "wait":
                waitForReplies();
                break;
            case "dump":
                dump();
                break;
            case "png":
                png(rest);
                break;
            default:
                System.out.println("commands: type ID TEXT | click ID | select ID N | item ID N | dialog positive|negative|neutral|ID"
                        + " | menu ID|home | permission allow|deny | pick N | upi ok|cancel | back | wait | dump | png FILE | quit");
        }
    }

    /** Waits for replies, starts the activities the app asked for, closes finished ones; prints toasts. */
    private void settle() {
        // Repeats until a pass changes nothing, because opening or closing one screen can make the
        // app start or finish another.
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            waitForReplies();
            changed = false;
            Intent next;
            // Drains every intent the app started since the last pass, including permission
            // requests and outside apps, which open handles without pushing a screen.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                changed = true;
            }
            // Only the top screen is closed with result delivery, one per pass; the loop then runs
            // again.
            if (!stack.isEmpty() && top().isFinishing()) {
                close();
                changed = true;
            }
            // Finishing screens below the top are destroyed and dropped without any result
            // delivered. The top is left to close().
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> below = it.next();
                if (below != stack.peek() && below.get().isFinishing()) {
                    below.destroy();
                    it.remove();
                    System.out.println("[closed] " + below.get().getClass().getSimpleName());
                }
            }
        }
        // Only the latest toast's text is printed, even when several appeared since the last
        // settle.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void open(Intent intent) {
        // A permission request is not a screen. It is reported and left for the permission command
        // to answer.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            System.out.println("[asks permission] " + String.join(", ",
                    intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                    + " (answer: permission allow|deny)");
            return;
        }
        String target = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<? extends Activity> cls = null;
        try {
            // Only an explicit component in this app's package becomes a screen. Implicit intents
            // and other packages fall through to the outside-app branch.
            if (target != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                cls = Class.forName(target).asSubclass(Activity.class);
            }
        } catch (ClassNotFoundException ex) {
            System.out.println("[no such screen] " + target);
            return;
        }
        if (cls == null) {
            // Held so that pick or upi can later answer this exact request.
            outside = intent;
            // For a chooser, the wrapped intent's data, the UPI link, is printed along with the
            // hint.
            String answer = Intent.ACTION_PICK.equals(intent.getAction()) ? " (answer: pick 1-" + contacts.size() + ")"
                    : Intent.ACTION_CHOOSER.equals(intent.getAction()) ? " (answer: upi ok|cancel) "
                    + ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString() : "";
            System.out.println("[opens outside the app] " + intent.getAction() + " " + intent.getDataString() + answer);
            return;
        }
        if (!stack.isEmpty()) {
            // The covered screen is paused and stopped, as when a new activity covers it, but
            // stays on the stack.
            stack.peek().pause().stop();
        }
        outside = null;
        // setup takes the new screen through create, start and resume before it becomes the top.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("[screen] " + cls.getSimpleName());
    }

    private void close() {
        ActivityController<? extends Activity> closed = stack.pop();
        outside = null;
        Activity child = closed.get();
        closed.pause().stop().destroy();
        System.out.println("[closed] " + child.getClass().getSimpleName());
        if (stack.isEmpty()) {
            return;
        }
        Activity parent = stack.peek().get();
        try {
            // The child's own intent is handed back as the request. When the parent had not
            // started it for a result this throws, and the catch moves on.
            shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        } catch (RuntimeException notForResult) {
            // the child was started without a request code
        }
        // The parent comes back through restart and resume, as it would when the child on top
        // finishes.
        stack.peek().restart().resume();
        System.out.println("[screen] " + parent.getClass().getSimpleName());
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The latest dialog showing now over the top screen (built on it), if any. */
    private Dialog dialog() {
        // Searched newest first, so a dialog opened from another dialog wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            // Themed wrappers are peeled off until an Activity is reached, so only dialogs built
            // on the top screen, and still showing, count.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == top() && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // getIdentifier returns 0 for an unknown name, so a mistyped id fails here with its name
        // instead of later on.
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /** The view with this id name in the showing dialog, else in the top screen. */
    private View view(String name) {
        int id = id(name);
        Dialog dialog = dialog();
        // The dialog is searched first, so its view wins over a view with the same id on the
        // screen behind it.
        View view = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            view = top().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException(name + " is not on the screen");
        }
        return view;
    }

    private static void clickItem(View list, int position) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // Scrolls, then forces measure and layout at the current size, so the holder for a row
            // that was off screen is bound before it is looked up.
            recycler.scrollToPosition(position);
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            clickable(holder.itemView).performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // AdapterView children cover only the visible rows: position 12 with the first visible
            // at 10 is child 2.
            adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()),
                    position, adapterView.getItemIdAtPosition(position));
        }
    }

    /** Answers the top screen's last permission request as the system dialog would. */
    private void answerPermission(boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null) {
            throw new IllegalStateException("this screen asked for no permission");
        }
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer. Granting it in the shadow app as well
        // means later permission checks see it too.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Answers the other app the top screen opened for a result (action), as that app would, and closes it. */
    private void answerOutside(String action, int result, Intent data) {
        if (outside == null || !action.equals(outside.getAction())) {
            throw new IllegalStateException("the screen is not waiting for " + action);
        }
        Intent request = outside;
        // Cleared before delivery, so one request cannot be answered twice.
        outside = null;
        shadowOf(top()).receiveResult(request, result, data);
    }

    /** The row itself, or the first view in it that takes clicks (e.g. a card inside the row). */
    private static View clickable(View row) {
        // Depth-first: a row with its own listener, or a leaf, is returned as is. Otherwise the
        // first child whose subtree holds a listener is returned, and failing that the row itself.
        if (row.hasOnClickListeners() || !(row instanceof ViewGroup)) {
            return row;
        }
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = clickable(group.getChildAt(i));
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return row;
    }

    private void pressDialog(String which) {
        Dialog dialog = dialog();
        if (dialog == null) {
            throw new IllegalStateException("no dialog is showing");
        }
        // A word other than the three button names is treated as a view id and clicked through
        // view().
        int button = which.equals("positive") ? DialogInterface.BUTTON_POSITIVE
                : which.equals("negative") ? DialogInterface.BUTTON_NEGATIVE
                : which.equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : 0;
        // Framework and AppCompat alert dialogs have unrelated classes, so each is cast separately
        // to reach its getButton.
        if (button == 0) {
            view(which).performClick();
        } else if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        }
    }

    private void dump() {
        View root = top().getWindow().getDecorView();
        System.out.println("== " + top().getClass().getSimpleName() + " \"" + top().getTitle() + "\"");
        // Layout runs before printing, so values such as a spinner's selection are current.
        layOut(root, root);
        dump(root, 0);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("== dialog");
            // A dialog window is sized against the screen root, not against itself.
            layOut(dialog.getWindow().getDecorView(), root);
            dump(dialog.getWindow().getDecorView(), 0);
        }
    }

    /**
     * Runs a window's pending layout now (a spinner shows its selection only once laid out); a dialog
     * never drawn gets 9/10 of the screen at most.
     */
    private static void layOut(View window, View root) {
        // A width of 0 marks a window never laid out. With this class's xhdpi 360dp x 640dp config
        // the root is 720 x 1280 px, so a fresh dialog gets at most 648 x 1152; a window already
        // laid out keeps its own size, measured exactly.
        boolean fresh = window.getWidth() == 0;
        if (fresh || window.isLayoutRequested()) {
            int mode = fresh ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
            window.measure(View.MeasureSpec.makeMeasureSpec(fresh ? root.getWidth() * 9 / 10 : window.getWidth(), mode),
                    View.MeasureSpec.makeMeasureSpec(fresh ? root.getHeight() * 9 / 10 : window.getHeight(), mode));
            window.layout(window.getLeft(), window.getTop(),
                    window.getLeft() + window.getMeasuredWidth(), window.getTop() + window.getMeasuredHeight());
        }
    }

    private void dump(View view, int depth) {
        // A view that is not visible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        // Only positive ids are looked up. A name that cannot be resolved is left out rather than
        // failing the dump.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(' ').append(app.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                // an id made at run time
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                line.append(" \"").append(text.getText()).append('"');
            } else if (text.getHint() != null) {
                line.append(" hint=\"").append(text.getHint()).append('"');
            }
            if (text.getError() != null) {
                line.append(" error=\"").append(text.getError()).append('"');
            }
        }
        if (view instanceof CompoundButton) {
            line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        if (line.length() > 0) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth grows only under printed views, so layout containers with nothing to show
                // add no indentation.
                dump(group.getChildAt(i), line.length() > 0 ? depth + 1 : depth);
            }
        }
    }

    /** Draws the top screen, and a showing dialog over it, into a PNG file. */
    private void png(String file) throws IOException {
        View root = top().getWindow().getDecorView();
        layOut(root, root);
        // The bitmap matches the root size, 720 x 1280 px under this class's config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            layOut(window, root);
            // Dims the screen with translucent black before the dialog is drawn over it.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 648 px wide window on a 720 px screen is shifted by (720 -
            // 648) / 2 = 36 px.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[png] " + file);
    }
}
