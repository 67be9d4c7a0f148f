/*
 * Drives the app's modulation controls through Ui's helpers against the scripted generator and
 * checks both sides of each change: the command the generator receives and what the screen then
 * shows. Each test calls open first, optionally with front-panel commands that preset registers,
 * then switches on a channel's modulation before touching that channel's rows. expect records how
 * often each command was already received, runs the action, then waits for that count to rise, so
 * a repeat of an earlier identical command still counts. Two-value registers carry CH1 first and
 * CH2 second, as the :w42, :w58 and :w74 writes show.
 */
package com.jaltania.signalgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaltania.signalgenerator.utils.Modulation;

import generator.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 10 to 15: modulation on the basic page, one test each, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModulationTest extends Ui {

    @Test
    public void modulationOnOffSwapsPanelsSendsStateAndDrawsPreview() throws Exception {
        open();
        // Draws both main wave views once, which also runs pending UI work through settle, before
        // modulation is switched on.
        shot(v(R.id.waveview));
        shot(v(R.id.waveview2));
        // The last two fields follow the channels: CH1 on sets the fourth to 7, CH2 on then sets
        // the third, and CH1 off clears the fourth again.
        expect(() -> click(R.id.bt_modulation), ":w24=0,1,0,7,");
        assertEquals("CH1 MOD ON", text(R.id.bt_modulation));
        assertEquals(View.GONE, v(R.id.ll_control_pane).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.ll_modulation).getVisibility());
        assertTrue(drawn(v(R.id.waveview_modulation_1)));

        expect(() -> click(R.id.bt_2_modulation), ":w24=0,1,7,7,");
        assertEquals("CH2 MOD ON", text(R.id.bt_2_modulation));
        assertEquals(View.GONE, v(R.id.ll_control_pane_2).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.ll_modulation_2).getVisibility());
        assertTrue(drawn(v(R.id.waveview_modulation_2)));

        expect(() -> click(R.id.bt_modulation), ":w24=0,1,7,0,");
        assertEquals("CH1 MOD OFF", text(R.id.bt_modulation));
        assertEquals(View.VISIBLE, v(R.id.ll_control_pane).getVisibility());
        assertEquals(View.GONE, v(R.id.ll_modulation).getVisibility());
    }

    @Test
    public void modulationTypeByKnobAndListShowsItsRows() throws Exception {
        open();
        click(R.id.bt_modulation);
        expect(() -> {
            click(R.id.bt_modulation_type);
            // The knob counts from the current type, which starts at 0 in register 40, so four
            // steps give value 4, shown as FSK.
            turn(4);
        }, ":w40=4,0.");
        assertEquals("FSK", text(R.id.bt_modulation_type));
        rows("ll_modulation_", "frequence hop inv");
        assertEquals("Rate", text(R.id.tv_modulation_frequence));

        // pick uses the list index directly: item 7 writes 7 and shows Burst, with CH2's 0 left as
        // it was.
        expect(() -> pick(R.id.tv_modulation_type, 7), ":w40=7,0.");
        assertEquals("Burst", text(R.id.bt_modulation_type));
        rows("ll_modulation_", "idle src pnum");
    }

    @Test
    public void modulationWaveformByKnobAndListAndReadArbitrary() throws Exception {
        open();
        click(R.id.bt_modulation);
        shot(v(R.id.waveview));
        // Read after shot so these carrier samples are the ones drawn once pending UI work has
        // run; the expected preview below is built from them.
        float[] carrier = ((WaveformView) v(R.id.waveview)).getCurrentDataPoint();
        expect(() -> {
            click(R.id.bt_waveform_modulation);
            turn(1);
        }, ":w41=1,0.");
        assertEquals("Square", text(R.id.bt_waveform_modulation));
        assertEquals(View.INVISIBLE, v(R.id.bt_modulation_read).getVisibility());

        expect(() -> pick(R.id.tv_waveform_modulation, 5), ":w41=5,0.");
        assertEquals("Arb 1", text(R.id.bt_waveform_modulation));
        assertEquals(View.VISIBLE, v(R.id.bt_modulation_read).getVisibility());
        // Choosing an arbitrary slot blanks CH1's preview until its points are read.
        assertFalse(drawn(v(R.id.waveview_modulation_1)));

        expect(() -> click(R.id.bt_modulation_read), ":d01=0.");
        // The read button hides once the answer is handled, so the preview is checked only after
        // that.
        StartApp.waitFor(() -> v(R.id.bt_modulation_read).getVisibility() == View.INVISIBLE);
        // slot 1 of the stand-in is the ramp 0,1,2.. /255; 187 points repeated to 256, AM at 100 %
        float[] arb = new float[256];
        for (int i = 0; i < arb.length; i++) {
            arb[i] = (i % 187) * 1f / 255;
        }
        // Builds the expected preview with Modulation from the ramp and the captured carrier at
        // depth 100; shows then compares it pixel for pixel with CH1's preview.
        assertTrue(shows(R.id.waveview_modulation_1, Modulation.modulationf(Modulation.zeroToNegative(arb), 100f,
                Modulation.waveformDRMby8(Modulation.zeroToNegative(carrier)))));
    }

    @Test
    public void modulationSourceAndListSettings() throws Exception {
        open(":w40=3,7."); // CH1 ASK (source, invert), CH2 burst (idle, trigger source)
        click(R.id.bt_modulation);
        click(R.id.bt_2_modulation);
        expect(() -> {
            click(R.id.bt_source);
            turn(1);
        }, ":w42=1,0.");
        assertEquals("External", text(R.id.bt_source));
        expect(() -> pick(R.id.tv_inv, 1), ":w59=1,0.");
        assertEquals("-", text(R.id.bt_inv));
        expect(() -> pick(R.id.tv_2_idle, 2), ":w58=0,2.");
        assertEquals("High", text(R.id.bt_2_idle));
        expect(() -> {
            click(R.id.bt_2_src);
            turn(1);
        }, ":w60=0,1.");
        assertEquals("Internal", text(R.id.bt_2_src));
        // CH2's frequency row appears once its source is Internal.
        assertEquals(View.VISIBLE, v(R.id.ll_2_modulation_frequence).getVisibility());

        expect(() -> pick(R.id.tv_modulation_type, 6), ":w40=6,7."); // PWM shows the pulse row
        expect(() -> pick(R.id.tv_pulse, 1), ":w57=1,0.");
        assertEquals("-", text(R.id.bt_pulse));
    }

    @Test
    public void modulationNumberByKnobAndByDialog() throws Exception {
        open();
        click(R.id.bt_modulation);
        click(R.id.bt_2_modulation);
        expect(() -> {
            click(R.id.bt_2_depth_2);
            // Register 46 starts at 1000 and the selected second of four digits is worth 100, so
            // three steps back give 1000 - 300 = 700.
            turn(-3);
        }, ":w46=700.");
        assertEquals("0700", digits("bt_2_depth_", 4));

        expect(() -> {
            click(R.id.tv_modulation_frequence);
            // The dialog value is kept in thousandths and truncated: 1234.5678 x 1000 = 1234567.8
            // becomes 1234567, zero-padded to ten digits.
            input("1234.5678");
        }, ":w43=0001234567.");
        assertEquals("0001234567", digits("bt_modulation_frequence_", 10));
    }

    @Test
    public void manualTriggerButtonsForBurstWithManualSource() throws Exception {
        // Register 40 at 7,7 puts both channels in burst; register 60 starts at 0,0, and with that
        // source both trigger buttons show.
        open(":w40=7,7.");
        click(R.id.bt_modulation);
        click(R.id.bt_2_modulation);
        assertEquals(View.VISIBLE, v(R.id.bt_tri).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.bt_2_tri).getVisibility());
        expect(() -> click(R.id.bt_tri), ":w74=1,0.");
        expect(() -> click(R.id.bt_2_tri), ":w74=0,1.");

        expect(() -> {
            click(R.id.bt_src);
            turn(1);
        }, ":w60=1,0.");
        // Moving CH1's source to 1 hides only CH1's trigger button.
        assertEquals(View.GONE, v(R.id.bt_tri).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.bt_2_tri).getVisibility());
    }
}
