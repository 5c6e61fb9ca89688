/*
 * Logs in, opens the About screen and checks its title and that the four about_list strings appear
 * in order as the rb text of the matching list rows. It then starts the rates screen and checks
 * its title against its string resource.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;

import org.junit.Test;

public class AboutActivityTest extends AppTest {

    /** About lists the rows of about_list; Rates opens with its title. */
    @Test
    public void aboutListsItsRowsAndRatesOpens() {
        login("9876500060");
        AboutActivity about = start(AboutActivity.class);
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        ListView rows = about.findViewById(R.id.lvAbout);
        String[] lines = about.getResources().getStringArray(R.array.about_list);
        assertEquals(4, lines.length);
        // Rows appear only after layout, so the wait lasts until the list has one child per
        // string.
        waitFor("the rows", () -> rows.getChildCount() == lines.length);
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], ((TextView) rows.getChildAt(i).findViewById(R.id.rb)).getText().toString());
        }

        CydatecRatesActivity rates = start(CydatecRatesActivity.class);
        assertEquals(rates.getString(R.string.cydatec_rates_activity), rates.getSupportActionBar().getTitle().toString());
    }
}
