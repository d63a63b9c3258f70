package com.cloud.rechargeec;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Base of the bill screen tests (jobs.md C7, C8): the device holds what a login of {@link #USER}
 * stores (the user, the cached operators with their InputSetup string and the regions of the
 * stand-in's seed), as when the dashboard menu opens a bill screen.
 */
public abstract class BillTestBase extends BackendTestBase {

    @Before
    public void signIn() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        UserViewModel users = new UserViewModel(RuntimeEnvironment.getApplication());
        users.deleteAll();
        users.insertUser(new UserDetails(backend.user(USER, "UserID"), USER, PASSWORD, PIN, backend.user(USER, "Name"),
                backend.user(USER, "UserType"), backend.user(USER, "Balance"), backend.user(USER, "DMRBalance"), "Welcome"));
        OperatorViewModel operators = new OperatorViewModel(RuntimeEnvironment.getApplication());
        operators.deleteAll();
        for (JsonElement e : seed.getAsJsonArray("Operators")) {
            JsonObject o = e.getAsJsonObject();
            operators.insert(new OperatorEntity(o.get("ID").getAsInt(), o.get("Name").getAsString(),
                    o.get("OperatorType").getAsString(), o.get("RechargeType").getAsString(), o.get("RCType").getAsBoolean(),
                    "", o.has("InputSetup") ? o.get("InputSetup").toString() : "[]"));
        }
        ItemListViewModel regions = new ItemListViewModel(RuntimeEnvironment.getApplication());
        new ItemRepository.DeleteAllAsyncTask(regions.repository.dao).execute();
        for (JsonElement e : seed.getAsJsonArray("Regions")) {
            JsonObject r = e.getAsJsonObject();
            regions.insertItem(new ItemEntity(r.get("ID").getAsInt(), r.get("Name").getAsString(),
                    r.get("Code").getAsString(), r.get("Zones").getAsString()));
        }
        users.getUser();
        waitForReplies();
    }

    @After
    public void closeDatabase() {
        if (CloudDatabase.instance != null) {
            CloudDatabase.instance.close();
            CloudDatabase.instance = null;
        }
    }

    /** The latest dialog, which must be showing. */
    protected static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        return dialog;
    }

    /** The "Mobile number" column of the recent list's rows. */
    protected static String listedNumbers(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            numbers.append(((TextView) row.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV)).getText()).append(' ');
        }
        return numbers.toString().trim();
    }
}
