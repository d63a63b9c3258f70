/*
 * SHOWS THE activity_other LAYOUT UNDER AN EMPTY TITLE WITH AN UP ARROW, FILLS THE FOOTER WITH THE
 * footer_name STRING FOLLOWED BY A FIXED LABEL, AND CLOSES WHEN UP IS PRESSED.
 */
package com.cloud.rechargeec;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class OtherActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        // GET ACTIONBAR INSTANCE
        ActionBar actionBar = getSupportActionBar();

        // SET TITLE
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("");

        TextView footerText = findViewById(R.id.textView_Other_FooterText);
        // A SINGLE SPACE SEPARATES THE RESOURCE TEXT FROM THE LABEL.
        footerText.setText(getResources().getString(R.string.footer_name) + " " + "v1.0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // RESPOND TO A CLICK ON THE 'UP' BUTTON
            case android.R.id.home:
                try {
                    // HOME IS THE UP ARROW ENABLED IN onCreate; FINISHING ENDS THIS SCREEN AND
                    // true MARKS THE EVENT HANDLED.
                    this.finish();
                } catch (Exception ex) {
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
