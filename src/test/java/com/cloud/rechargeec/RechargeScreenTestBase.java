/*
 * Prepares the database state a login leaves behind before each recharge screen test. Before each
 * test it reads stubs/data.json, replaces the stored user, operators and circles through their
 * view models hosted by a bare activity, and copies the user's balances into the application
 * object. After each test the shared database instance is closed and cleared, and the dialog
 * helpers read the dialog currently showing.
 */
package com.cloud.rechargeec;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Base of the recharge screens' tests: the local database holds what a login of {@link #USER} stores
 * (the user row, the seed's operators and circles, each list replaced as a login replaces it), as the dashboard leaves it before its menu opens a
 * screen.
 */
public abstract class RechargeScreenTestBase extends BackendTestBase {

    /**
     * The Robolectric application; it is cast to MyCloudValues to set the balances the screens
     * read.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeLogin() throws Exception {
        // Path is relative to the test's working directory.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The view models need an owner, so a bare ComponentActivity is built just to host them.
        ViewModelProvider provider = new ViewModelProvider(Robolectric.buildActivity(ComponentActivity.class).setup().get());
        // Deleting first keeps exactly one user row, as after a login that replaces the previous
        // one.
        provider.get(UserViewModel.class).deleteAll();
        provider.get(UserViewModel.class).insertUser(new UserDetails(backend.user(USER, "UserID"), USER, PASSWORD, PIN,
                backend.user(USER, "Name"), backend.user(USER, "UserType"), backend.user(USER, "Balance"),
                backend.user(USER, "DMRBalance"), seed.get("Notification").getAsString()));
        OperatorViewModel operators = provider.get(OperatorViewModel.class);
        operators.deleteAll();
        for (JsonElement e : seed.getAsJsonArray("Operators")) {
            JsonObject o = e.getAsJsonObject();
            // The image URL joins the domain string with the seed path minus its first character,
            // so a path like "/img/x.png" becomes domain + "img/x.png"; InputSetup is stored as
            // its raw JSON text, or "[]" when absent.
            operators.insert(new OperatorEntity(o.get("ID").getAsInt(), o.get("Name").getAsString(),
                    o.get("OperatorType").getAsString(), o.get("RechargeType").getAsString(), o.get("RCType").getAsBoolean(),
                    app.getString(R.string.domain_name) + o.get("ImageURL").getAsString().substring(1), o.has("InputSetup") ? o.get("InputSetup").toString() : "[]"));
        }
        CircleViewModel circles = provider.get(CircleViewModel.class);
        circles.deleteAll();
        for (JsonElement e : seed.getAsJsonArray("Circles")) {
            circles.insert(new CodeLabelItem(e.getAsJsonObject().get("ID").getAsInt(), e.getAsJsonObject().get("Name").getAsString()));
        }
        ((MyCloudValues) app).balance = backend.user(USER, "Balance");
        ((MyCloudValues) app).dmrBalance = backend.user(USER, "DMRBalance");
    }

    @After
    public void closeDatabase() {
        // Closing and nulling the singleton makes the next test open a fresh database instead of
        // reusing a closed handle.
        if (CloudDatabase.instance != null) {
            CloudDatabase.instance.close();
            CloudDatabase.instance = null;
        }
    }

    /** The dialog showing now, or null. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and later dismissed is still the latest one, so it is only
        // returned while it is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The view with this id in the showing dialog. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T inDialog(int id) {
        // The cast is unchecked; the caller's target type decides T.
        return (T) dialog().findViewById(id);
    }
}
