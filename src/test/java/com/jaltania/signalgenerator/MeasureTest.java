/*
 * Runs the measure page's frequency meter and counter through their on and off buttons, checking
 * the commands sent and the values shown from the generator's answers. It also checks that
 * periodic reads stop once the activity is destroyed.
 */
package com.jaltania.signalgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import generator.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Jobs 16 and 17: the measure page (ModulationFragment), one test each, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeasureTest extends Ui {

    @Test
    public void frequencyMeterOnReadsAndShowsCh1GateAndSpinnersSendOffGoesHome() throws Exception {
        open();
        // Turning the meter on sends :w24=0,4,0,0. and then :w63=1.
        expect(() -> click(R.id.bt_mesure), ":w24=0,4,0,0.", ":w63=1.");
        assertEquals("ON", text(R.id.bt_mesure));
        assertEquals("ON", text(R.id.bt_measure_result));
        // CH1 from power-on: 1 kHz sine
        StartApp.waitFor(() -> text(R.id.tv_measure_frequence).equals("1,000Hz"));
        // The shown readings come from :r81=5. reads, at least one of which must have been sent.
        assertTrue(count(":r81=5.") > 0);
        assertEquals("500us", text(R.id.tv_measure_positive_width));
        assertEquals("500us", text(R.id.tv_measure_negative_width));
        assertEquals("1000us", text(R.id.tv_measure_period));
        assertEquals("50%", text(R.id.tv_measure_radio));

        // A gate of 2.5 goes out as 2500; spinner22 sets the last field and spinner11 the first,
        // and spinner111 moves with spinner11.
        expect(() -> gate("2.5"), ":w62=0,2500,0.");
        expect(() -> select(R.id.spinner22, 1), ":w62=0,2500,1.");
        expect(() -> select(R.id.spinner11, 1), ":w62=1,2500,1.");
        assertEquals(1, ((Spinner) v(R.id.spinner111)).getSelectedItemPosition());
        // a gate typed but not yet left goes out as leaving the field would send it
        ((EditText) v(R.id.et_gate)).setText("2");
        expect(() -> select(R.id.spinner22, 0), ":w62=1,2000,0.");

        // Off sends :w63=0. and then :w24=0,1,0,0, which ends in a comma rather than a point.
        expect(() -> click(R.id.bt_mesure), ":w63=0.", ":w24=0,1,0,0,");
        assertEquals("OFF", text(R.id.bt_mesure));
        assertEquals("OFF", text(R.id.bt_measure_result));
    }

    @Test
    public void meterStopsReadingWhenTheAppCloses() throws Exception {
        open();
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions from any thread land in crashes, so a read that fails after the activity is
        // gone shows up in the assertion below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            expect(() -> click(R.id.bt_mesure), ":r81=5.");
            StartApp.controller.pause().stop().destroy();
            Thread.sleep(200);
            // Reads are counted 200 ms after destruction and again 1500 ms later; the two counts
            // must match.
            long reads = count(":r81=5.");
            Thread.sleep(1500);
            assertEquals(reads, count(":r81=5."));
            assertEquals(List.of(), crashes);
        } finally {
            // Restoring the default handler keeps later tests from collecting into this list.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void counterOnReadsAndShowsCountOffGoesHome() throws Exception {
        open();
        click(R.id.bt_modulation); // CH1 modulation on: home is :w24=0,1,0,7,
        expect(() -> click(R.id.bt_count), ":w24=0,5,0,0.", ":w63=0,1.");
        assertEquals("ON", text(R.id.bt_count));
        assertEquals("ON", text(R.id.bt_count_result));
        TextView count = v(R.id.tv_count_result);
        StartApp.waitFor(() -> count.getText().length() > 0 && !count.getText().toString().equals("0"));
        assertTrue(count(":r80=0.") > 0);

        // the counter's coupling sends :w62= and the meter's coupling follows it
        expect(() -> select(R.id.spinner111, 1), ":w62=1,1000,0.");
        assertEquals(1, ((Spinner) v(R.id.spinner11)).getSelectedItemPosition());

        expect(() -> click(R.id.bt_count), ":w63=0,0.", ":w24=0,1,0,7,");
        // Only one :w62= was sent in the whole test, from spinner111, even though spinner11 moved
        // with it.
        assertEquals(1, count(":w62="));
        assertEquals("OFF", text(R.id.bt_count));
        assertEquals("OFF", text(R.id.bt_count_result));
    }
}
