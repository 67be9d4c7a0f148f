/*
 * Checks the limits and edge cases behind the basic page: how knob angles become steps, and how
 * frequency, amplitude, offset, duty and phase are clamped or wrapped. It also covers how list,
 * slot and unit indexes wrap, how a read slot is kept per channel, how values set before start are
 * shown, and how bad dialog input is refused. Every test opens the app through BasicPageTest.open
 * and checks commands with its expect, so the shared mark carries from helper to helper within a
 * test.
 */
package com.jaltania.signalgenerator;

import static com.jaltania.signalgenerator.BasicPageTest.digits;
import static com.jaltania.signalgenerator.BasicPageTest.drag;
import static com.jaltania.signalgenerator.BasicPageTest.drawn;
import static com.jaltania.signalgenerator.BasicPageTest.expect;
import static com.jaltania.signalgenerator.BasicPageTest.input;
import static com.jaltania.signalgenerator.BasicPageTest.ones;
import static com.jaltania.signalgenerator.BasicPageTest.open;
import static com.jaltania.signalgenerator.BasicPageTest.pick;
import static com.jaltania.signalgenerator.BasicPageTest.tap;
import static com.jaltania.signalgenerator.BasicPageTest.text;
import static com.jaltania.signalgenerator.BasicPageTest.turn;
import static com.jaltania.signalgenerator.BasicPageTest.v;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import generator.StartApp;

/** the rules, limits and error paths the basic page's jobs rest on */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicRulesTest {

    @Test
    public void knobCountsStepsAcrossZeroDegreesAndKeepsTheRest() throws Exception {
        open();
        tap("bt_waveform_1");
        // From 330 to 40 is 70 degrees clockwise across 0, three whole steps, so 0 becomes 3; 30
        // to 320 is the same move back.
        drag(330, 40); // 70 degrees clockwise through 0
        expect(":w11=3.");
        drag(30, 320); // 70 degrees back through 0
        expect(":w11=0.");
        // Each move is 15 degrees: after the second the total of 30 gives one step with 10 left,
        // and after the third 10 plus 15 gives the second step with 5 left.
        drag(95, 110, 125, 140); // 15 degrees a move: the rest counts towards the next step
        expect(":w11=1.", ":w11=2.");
        // A new touch of 15 degrees gives no step, so the 5 degrees left from the last touch did
        // not carry over.
        drag(95, 110); // less than a step: no change
        assertEquals("Pulse", text("bt_waveform_1"));
    }

    @Test
    public void knobClampsFrequencyPerUnit() throws Exception {
        open();
        // In unit 3, three steps on the first digit clamp at 200000000000, and the amplitude drops
        // to 05000 to match.
        pick("bt_fre_unit", 3);
        expect(":w85=3.");
        tap("bt_fre_1");
        turn(3);
        expect(":w83=200000000000.");
        assertEquals("200000000000", digits("bt_fre_", 12));
        assertEquals("05000", digits("bt_fudu_", 5)); // 200 kHz
        // back to Hz: the digits are cut to Hz's limit, 80 MHz, and so is the amplitude
        pick("bt_fre_unit", 0);
        expect(":w85=0.");
        assertEquals("080000000000", digits("bt_fre_", 12));
        assertEquals("''.", text("bt_fre_s1") + text("bt_fre_s2") + text("bt_fre_s3"));
        assertEquals("03600", digits("bt_fudu_", 5));
        // At the top a further step up changes nothing but still sends the clamped value; a step
        // down on the top digit goes below zero and clamps to 0.
        turn(1);
        expect(":w83=80000000000.");
        turn(-1);
        expect(":w83=0.");
        assertEquals("000000000000", digits("bt_fre_", 12));
    }

    @Test
    public void dialogClampsFrequencyPerUnit() throws Exception {
        open();
        // Hz values are sent times 1000 and cut, not rounded: 1.23456 gives 1234.56, sent as 1234.
        input("bt_fre_1", "1.23456");
        expect(":w83=1234.");
        input("bt_fre_1", "90000000");
        expect(":w83=80000000000.");
        pick("bt_fre_unit", 1);
        // 90000 KHz is 90 MHz, above the limit, so the same 80000000000 follows right after the
        // unit change.
        input("bt_fre_1", "90000");
        expect(":w85=1.", ":w83=80000000000.");
        pick("bt_fre_unit", 2);
        // In unit 2 this tiny value still sends 1 rather than 0, and the separators move to the
        // front.
        input("bt_fre_1", "0.0000000019");
        expect(":w85=2.", ":w83=1.");
        assertEquals(".''", text("bt_fre_s1") + text("bt_fre_s2") + text("bt_fre_s3"));
        input("bt_fre_1", "81");
        expect(":w83=80000000000.");
        pick("bt_fre_unit", 4);
        input("bt_fre_1", "300000000");
        expect(":w85=4.", ":w83=200000000000.");
        // A negative value clamps to 0.
        input("bt_fre_1", "-5");
        expect(":w83=0.");
        assertEquals("000000000000", digits("bt_fre_", 12));
    }

    @Test
    public void amplitudeLimitFollowsFrequencyAndWaveform() throws Exception {
        open();
        tap("bt_fudu_1");
        // bt_fudu_1 weighs 10000; three steps from 5000 would reach 35000 but clamp at 25000.
        turn(3);
        expect(":w15=25000.");
        // Each pair is a frequency in Hz and the bt_fudu_ digits expected after it: 20000 up to
        // 10999999 Hz, then 10000, 05000 and 03600, with the amplitude pulled down as the limit
        // falls.
        String[][] steps = {{"1000000", "20000"}, {"10999999", "20000"}, {"11000000", "10000"},
                {"31000000", "05000"}, {"61000000", "03600"}};
        for (String[] step : steps) {
            input("bt_fre_1", step[0]);
            // The typed Hz value goes out with three zeros appended, times 1000.
            expect(":w83=" + step[0] + "000.");
            assertEquals(step[0], step[1], digits("bt_fudu_", 5));
        }
        pick("bt_waveform_1", 5); // two-level: half the limit
        expect(":w11=5.");
        assertEquals("01800", digits("bt_fudu_", 5));
        tap("bt_fudu_2");
        // At the halved limit of 1800 a step up stays at 1800, and two steps down clamp at 0.
        turn(1);
        expect(":w15=1800.");
        turn(-2);
        expect(":w15=0.");
        assertEquals("00000", digits("bt_fudu_", 5));
        pick("bt_waveform_1", 6); // DC has no amplitude
        expect(":w11=6.");
        assertFalse(v("bt_fudu_1").isEnabled());
    }

    @Test
    public void offsetStaysWithinItsRangeAndShowsItsSign() throws Exception {
        open();
        tap("bt_pianzhi_1");
        // The sent offset runs from 1 to 2500, shown around 1000 as -0999 to +1500: two steps of
        // 1000 from 1000 clamp at 2500, and three down from there clamp at 1.
        turn(2);
        expect(":w17=2500.");
        assertEquals("+1500", text("tv_sign") + digits("bt_pianzhi_", 4));
        turn(-3);
        expect(":w17=1.");
        assertEquals("-0999", text("tv_sign") + digits("bt_pianzhi_", 4));
        // Dialog values clamp the same way on either channel: 20 to the top and -20 to the bottom.
        input("bt_pianzhi_3", "20");
        expect(":w17=2500.");
        assertEquals("+1500", text("tv_sign") + digits("bt_pianzhi_", 4));
        input("bt_2_pianzhi_3", "-20");
        expect(":w18=1.");
        assertEquals("-0999", text("tv_2_sign") + digits("bt_2_pianzhi_", 4));
    }

    @Test
    public void dutyStaysWithinItsRange() throws Exception {
        open();
        pick("bt_waveform_2", 2);
        expect(":w12=2.");
        tap("bt_2_radio_1");
        // Five steps of 1000 from 5000 clamp at 9999.
        turn(5);
        expect(":w20=9999.");
        assertEquals("9999", digits("bt_2_radio_", 4));
        assertEquals(127, ones(drawn("waveview2"))); // one low point is always left
        turn(-10);
        // The duty value is sent as four digits, so the minimum goes out as 0000 rather than 0.
        expect(":w20=0000.");
        // 150 and -3 clamp to 9999 and 0000.
        input("bt_2_radio_2", "150");
        expect(":w20=9999.");
        input("bt_2_radio_2", "-3");
        expect(":w20=0000.");
        assertEquals("0000", digits("bt_2_radio_", 4));
    }

    @Test
    public void phaseWrapsByKnobAndIsClampedByDialog() throws Exception {
        open();
        tap("bt_2_xiangwei_1");
        // bt_2_xiangwei_1 weighs 10000 and the knob wraps modulo 36000: four steps from 0 reach
        // 40000, sent as 4000, and one step back gives -6000, sent as 30000.
        turn(4);
        expect(":w22=4000.");
        turn(-1);
        expect(":w22=30000.");
        assertEquals("30000", digits("bt_2_xiangwei_", 5));
        // The dialog clamps instead of wrapping: 400 sends 35999 and -1 sends 0.
        input("bt_2_xiangwei_1", "400");
        expect(":w22=35999.");
        input("bt_2_xiangwei_1", "-1");
        expect(":w22=0.");
        assertEquals("00000", digits("bt_2_xiangwei_", 5));
    }

    @Test
    public void waveformSlotAndUnitIndexesWrap() throws Exception {
        open();
        // The list wraps over 23 items, with item 22 sent as 101: three steps from 21 pass 22 and
        // 0 to reach 1, and two back from 1 reach 22.
        pick("bt_waveform_1", 21);
        expect(":w11=21.");
        tap("bt_waveform_1");
        turn(3);
        expect(":w11=1.");
        assertEquals("Square", text("bt_waveform_1"));
        turn(-2);
        expect(":w11=101.");
        assertEquals("Arbitrary", text("bt_waveform_1"));
        tap("bt_arbitrarywaveform_1");
        // Slot numbers run from 101 to 199 and wrap: one step back from 101 gives 199, and two
        // forward from 199 give 102.
        turn(-1);
        expect(":w11=199.");
        turn(2);
        expect(":w11=102.");
        tap("bt_2_fre_unit");
        // The five units wrap too: one step back from Hz gives unit 4, and two forward from 4 give
        // unit 1.
        turn(-1);
        expect(":w86=4.");
        assertEquals("uHz", text("bt_2_fre_unit"));
        turn(2);
        expect(":w86=1.");
        assertEquals("KHz", text("bt_2_fre_unit"));
    }

    @Test
    public void readSlotGoesToItsChannelAndIsKept() throws Exception {
        open();
        float[] sine = drawn("waveview");
        pick("bt_waveform_2", 22);
        // Item 22 on CH2 selects slot 101, and reading it sends :d01=0.
        expect(":w12=101.");
        tap("bt_read_2");
        expect(":d01=0.");
        StartApp.waitFor(() -> v("bt_read_2").getVisibility() == View.GONE);
        float[] slot = Arrays.copyOf(drawn("waveview2"), 187);
        // Point i of CH2's slot 101 is i/255, and CH1's preview stays the sine.
        for (int i = 0; i < 187; i++) {
            assertEquals(i / 255f, slot[i], 0f);
        }
        assertArrayEquals(sine, drawn("waveview"), 0f);
        turn(1);
        expect(":w12=102.");
        assertEquals(View.VISIBLE, v("bt_read_2").getVisibility());
        // Slot 102 has not been read, so its read button shows again and the preview has no
        // points.
        assertNull(drawn("waveview2"));
        turn(-1);
        expect(":w12=101.");
        // Back on 101 the read button is INVISIBLE rather than GONE, and the earlier points return
        // without a new read.
        assertEquals(View.INVISIBLE, v("bt_read_2").getVisibility());
        assertArrayEquals(slot, Arrays.copyOf(drawn("waveview2"), 187), 0f);
        // Leaving Arbitrary for another waveform and coming back keeps the slot's points as well.
        pick("bt_waveform_2", 0);
        pick("bt_waveform_2", 22);
        expect(":w12=0.", ":w12=101.");
        assertArrayEquals(slot, Arrays.copyOf(drawn("waveview2"), 187), 0f);
    }

    @Test
    public void startParsesOtherPanelValues() throws Exception {
        // These values are set in the generator before start, so the page must show them from its
        // start-up reads.
        open(":w17=500.", ":w11=137.", ":w85=1.", ":w86=3.", ":w84=123456789012.", ":w12=5.",
                ":w20=1234.", ":w18=2400.", ":w16=800.", ":w22=12345.");
        // :w17=500 shows as -0500, the value minus 1000.
        assertEquals("-0500", text("tv_sign") + digits("bt_pianzhi_", 4));
        assertEquals("Arbitrary", text("bt_waveform_1"));
        // Slot 137 shows Arbitrary with its slot number and read button, while the duty digits
        // stay disabled.
        assertEquals("137", text("bt_arbitrarywaveform_1"));
        assertEquals(View.VISIBLE, v("bt_arbitrarywaveform_1").getVisibility());
        assertEquals(View.VISIBLE, v("bt_read").getVisibility());
        assertFalse(v("bt_radio_1").isEnabled());
        assertEquals("KHz", text("bt_fre_unit"));
        assertEquals("'.'", text("bt_fre_s1") + text("bt_fre_s2") + text("bt_fre_s3"));
        assertEquals("mHz", text("bt_2_fre_unit"));
        assertEquals("''.", text("bt_2_fre_s1") + text("bt_2_fre_s2") + text("bt_2_fre_s3"));
        assertEquals("123456789012", digits("bt_2_fre_", 12));
        assertEquals("Two-level", text("bt_waveform_2"));
        assertTrue(v("bt_2_radio_1").isEnabled());
        assertEquals("1234", digits("bt_2_radio_", 4));
        assertEquals(15, ones(drawn("waveview2"))); // 12.34 % of 128 points
        // 2400 shows as +1400.
        assertEquals("+1400", text("tv_2_sign") + digits("bt_2_pianzhi_", 4));
        assertEquals("00800", digits("bt_2_fudu_", 5));
        assertEquals("12345", digits("bt_2_xiangwei_", 5));
    }

    @Test
    public void wrongInputShowsToastAndSendsNothing() throws Exception {
        open();
        // Item 2 is picked first so that bt_radio_3 is enabled and its dialog can be tried.
        pick("bt_waveform_1", 2);
        expect(":w11=2.");
        String[] fields = {"bt_fre_3", "bt_fudu_3", "bt_pianzhi_3", "bt_radio_3", "bt_2_xiangwei_3"};
        for (int i = 0; i < fields.length; i++) {
            String before = text(fields[i]);
            // 1..5 is not a number: each field adds exactly one toast and keeps its digits.
            input(fields[i], "1..5");
            assertEquals(fields[i], i + 1, ShadowToast.shownToastCount());
            assertEquals("Input wrong", ShadowToast.getTextOfLatestToast());
            assertEquals(before, text(fields[i]));
        }
        // The next expect sees only :w22=100, which shows that none of the bad inputs sent a
        // command; the 1 goes out times 100.
        input("bt_2_xiangwei_3", "1");
        expect(":w22=100.");
    }
}
