/*
 * Extends the recharge-screen setup by writing the seed's regions into the local database through
 * RegionViewModel before each bill test. The helper listedNumbers lays out a recent-transactions
 * list so that its rows exist, then reads the number column from each visible row.
 */
package com.cloud.rechargeec;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Base of the bill screens' tests: what a login of {@link #USER} stores, with the
 * operators' InputSetup strings and the seed's regions, as the dashboard leaves it before its menu opens
 * a bill screen.
 */
public abstract class BillTestBase extends RechargeScreenTestBase {

    @Before
    public void storeRegions() throws Exception {
        // The seed path is relative, so the tests must run with the project root as the working
        // directory.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        RegionViewModel regions = new RegionViewModel(app);
        // Earlier rows are deleted before the inserts, so running the tests again against the same
        // database never duplicates regions.
        new RegionRepository.DeleteAllAsyncTask(regions.repository.dao).execute();
        for (JsonElement e : seed.getAsJsonArray("Regions")) {
            JsonObject r = e.getAsJsonObject();
            regions.insertItem(new Region(r.get("ID").getAsInt(), r.get("Name").getAsString(),
                    r.get("Code").getAsString(), r.get("Zones").getAsString()));
        }
        regions.getAllItems();
    }

    /** The "Mobile number" column of the recent list's rows. */
    protected static String listedNumbers(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs. The layout that follows into a fixed 1000x4000
        // box makes the RecyclerView bind and attach rows, and only rows that fit in that height
        // are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            numbers.append(((TextView) row.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV)).getText()).append(' ');
        }
        // trim removes the trailing space; a list with no rows gives an empty string.
        return numbers.toString().trim();
    }
}
