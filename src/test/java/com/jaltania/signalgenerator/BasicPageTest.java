/*
 * Drives the app's basic page under Robolectric the way a user would, through taps, knob drags,
 * long-press lists and input dialogs. It checks both what the page shows and the commands the
 * simulated generator received. The static helpers share one state: the activity a set by open,
 * and the count mark, which expect advances so each check sees only commands sent since the
 * previous one. A test must call open first, since every other helper reads a or mark.
 * BasicRulesTest imports these same helpers, so changing them changes both classes.
 */
package com.jaltania.signalgenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltania.signalgenerator.activity.HomeActivity;
import com.jaltania.signalgenerator.fragment.BasicFragment;
import com.jaltania.signalgenerator.fragment.ModulationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import generator.StartApp;

/** the basic page's jobs, one short test each, used as a user would */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicPageTest {

    /**
     * Set by open and read by every lookup helper; being static, each test's open replaces the
     * previous test's activity.
     */
    static HomeActivity a;
    /** how many commands the generator had when last checked */
    static int mark;

    // ---------- helpers shared with BasicRulesTest ----------

    static HomeActivity open(String... panel) throws Exception {
        a = StartApp.open(panel);
        // the two reads, then the modulation page writes its type and wave back (:w40, :w41 twice)
        StartApp.waitFor(() -> StartApp.generator.received().size() >= 6);
        // Starting mark after the start-up traffic means a test's first expect ignores the reads
        // and write-backs that open waited for.
        mark = StartApp.generator.received().size();
        return a;
    }

    /**
     * Looks a view up by its resource id name so tests can build names such as "bt_fre_" + i; a
     * name with no view in the layout fails here, with the name as the message, instead of
     * returning null.
     */
    static View v(String name) {
        View view = a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
        assertNotNull(name, view);
        return view;
    }

    static String text(String name) {
        return ((TextView) v(name)).getText().toString();
    }

    /** the texts of the buttons prefix1..prefixN joined, e.g. the 12 frequency digits */
    static String digits(String prefix, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Digits are read from 1 to n, so the most significant digit comes first, in the same
            // order as the register text they are compared to.
            sb.append(text(prefix + i));
        }
        return sb.toString();
    }

    static void tap(String name) {
        // performClick returns false when the view has no click listener, so this also fails on a
        // view that ignores taps.
        assertTrue(name, v(name).performClick());
    }

    /** turns the knob n steps of 20 degrees (n < 0: anticlockwise, |n| <= 12) in one move */
    static void turn(int n) {
        // starts where the move, half a step longer, cannot cross 0 degrees
        double from = n < 0 ? 265 : 95;
        // Worked example: n 3 moves from 95 to 165, 70 degrees, three whole steps and a 10-degree
        // rest; n -12 moves from 265 to 15; neither end reaches 0 or 360.
        drag(from, from + 20 * n + (n < 0 ? -10 : 10));
    }

    /** touches the knob at angle from, moves through the angles to and lets go */
    static void drag(double from, double... to) {
        Ui.drag(v("temp_control"), from, to);
    }

    /** the colour at the knob's centre as drawn, each channel taken as full or none */
    static int knobColour() {
        View knob = v("temp_control");
        Bitmap bitmap = Bitmap.createBitmap(knob.getWidth(), knob.getHeight(), Bitmap.Config.ARGB_8888);
        knob.draw(new Canvas(bitmap));
        int c = bitmap.getPixel(knob.getWidth() / 2, knob.getHeight() / 2);
        // Snapping each channel at 127 lets a drawn colour compare equal to constants such as
        // Color.YELLOW or Color.CYAN.
        return Color.rgb(Color.red(c) > 127 ? 255 : 0, Color.green(c) > 127 ? 255 : 0, Color.blue(c) > 127 ? 255 : 0);
    }

    /** draws a preview and returns the points it drew */
    static float[] drawn(String name) {
        WaveformView view = (WaveformView) v(name);
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1
        // by 1 bitmap; getCurrentDataPoint is read after the draw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Clearing the flag after drawing lets a later redrawn call tell whether something asked
        // for a new draw since this one.
        shadowOf(view).clearWasInvalidated();
        return view.getCurrentDataPoint();
    }

    /** checks that a preview asked to be drawn again, then draws it */
    static float[] redrawn(String name) {
        // Fails if nothing invalidated the view since the last drawn or redrawn call, so a preview
        // whose data changed without asking to be drawn again is caught.
        assertTrue(name, shadowOf(v(name)).wasInvalidated());
        return drawn(name);
    }

    static void idle() {
        // Runs the tasks posted to the main looper, so dialogs and listeners have acted before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog longPress(String name) {
        v(name).performLongClick();
        idle();
        // Relies on the long press having opened a dialog; if it opened none, an older dialog or
        // null comes back.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** picks item i of the list a long press opens */
    static void pick(String name, int i) {
        shadowOf(longPress(name)).clickOnItem(i);
        idle();
    }

    /** types value into the input dialog now open and presses OK */
    static void type(AlertDialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.edit_num)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void input(String name, String value) {
        type(longPress(name), value);
    }

    /** checks that the generator received exactly these commands since the last check */
    static void expect(String... commands) throws Exception {
        // Waits only until at least the expected number of commands has arrived, then compares the
        // whole tail. A command sent beyond these, or a different order, fails the assertion; one
        // arriving after this snapshot is left for the next check.
        StartApp.waitFor(() -> StartApp.generator.received().size() >= mark + commands.length);
        List<String> all = StartApp.generator.received();
        assertEquals(Arrays.asList(commands), all.subList(mark, all.size()));
        // Moving mark to the snapshot's size, not to mark plus the count, keeps the next check
        // from seeing these commands again.
        mark = all.size();
    }

    static String reg(int nn) {
        return StartApp.generator.register(nn);
    }

    // ---------- the jobs ----------

    @Test
    public void startFillsBothPagesFromTheGenerator() throws Exception {
        open();
        boolean basic = false;
        boolean measure = false;
        // A page counts as built only when its fragment exists and already has a view.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            basic |= f instanceof BasicFragment && f.getView() != null;
            measure |= f instanceof ModulationFragment && f.getView() != null;
        }
        assertTrue(basic && measure);
        // The first two commands are the two reads open waits for, in this order.
        assertEquals(StartApp.generator.received().subList(0, 2), List.of(":r11=11.", ":r40=21."));
        // The frequency register holds the twelve digits followed by ",0", so the shown digits
        // plus ",0" must equal it.
        assertEquals(reg(13), digits("bt_fre_", 12) + ",0");
        assertEquals("Hz", text("bt_fre_unit"));
        assertEquals(reg(15), digits("bt_fudu_", 5));
        assertEquals("+", text("tv_sign"));
        assertEquals("0000", digits("bt_pianzhi_", 4));
        assertEquals(reg(19), digits("bt_radio_", 4));
        assertEquals(reg(14), digits("bt_2_fre_", 12) + ",0");
        assertEquals(reg(16), digits("bt_2_fudu_", 5));
        assertEquals(reg(44), digits("bt_2_modulation_frequence_", 10));
        // Each row is a register number, a button prefix and a digit count. Register 61 is left
        // out of the table because only the first of its comma-separated fields is shown, as
        // bt_modulation_pnum_.
        Object[][] modulation = {{43, "bt_modulation_frequence_", 10}, {45, "bt_depth_", 4},
                {47, "bt_deviation_", 5}, {49, "bt_modulation_hop_", 9}, {51, "bt_phase_", 4},
                {53, "bt_modulation_width_", 10}, {55, "bt_modulation_period_", 10}};
        for (Object[] m : modulation) {
            assertEquals(m[1].toString(), reg((int) m[0]), digits((String) m[1], (int) m[2]));
        }
        assertEquals(reg(61).split(",")[0], digits("bt_modulation_pnum_", 10));
        assertEquals("Sine", text("bt_waveform_1"));
    }

    @Test
    public void waveformByKnobAndList() throws Exception {
        open();
        // The sine preview is drawn first so later previews can be compared with it.
        float[] sine = drawn("waveview");
        tap("bt_waveform_1");
        // Three knob steps move CH1's waveform index from 0 to 3, sent as :w11=3.
        turn(3);
        expect(":w11=3.");
        assertEquals("Triangle", text("bt_waveform_1"));
        float[] triangle = redrawn("waveview");
        assertFalse(Arrays.equals(sine, triangle));
        // Picking item 7 from CH2's list sends :w12=7 and enables bt_2_radio_1, and the CH2
        // preview then differs from CH1's sine.
        pick("bt_waveform_2", 7);
        expect(":w12=7.");
        assertEquals("Partial sine", text("bt_waveform_2"));
        assertTrue(v("bt_2_radio_1").isEnabled());
        assertFalse(Arrays.equals(redrawn("waveview2"), sine));
        turn(-1); // the list's tap did not select: the knob still acts on CH1's waveform
        expect(":w11=2.");
    }

    @Test
    public void arbitrarySlotIsReadAndDrawn() throws Exception {
        open();
        // List item 22 is sent as 101 and makes the slot number and read buttons visible.
        pick("bt_waveform_1", 22);
        expect(":w11=101.");
        assertEquals(View.VISIBLE, v("bt_arbitrarywaveform_1").getVisibility());
        assertEquals(View.VISIBLE, v("bt_read").getVisibility());
        tap("bt_arbitrarywaveform_1");
        // Two steps on the slot button move the slot from 101 to 103.
        turn(2);
        expect(":w11=103.");
        assertEquals("103", text("bt_arbitrarywaveform_1"));
        tap("bt_read");
        expect(":d03=0.");
        // The read ends by hiding the read button, so the test waits for GONE before drawing.
        StartApp.waitFor(() -> v("bt_read").getVisibility() == View.GONE);
        float[] points = redrawn("waveview");
        // Only the first 187 points are checked; point i must be (3i mod 256)/255, e.g. i 100
        // gives 44/255.
        float[] expected = new float[187];
        for (int i = 0; i < 187; i++) {
            expected[i] = (i * 3 % 256) / 255f;
        }
        assertArrayEquals(expected, Arrays.copyOf(points, 187), 0f);
    }

    @Test
    public void frequencyByKnobUnitAndDialog() throws Exception {
        open();
        tap("bt_fre_6");
        // bt_fre_6 is the sixth of twelve digits and weighs 1000000 in the sent value, so two
        // steps take 1000000 to 3000000.
        turn(2);
        expect(":w83=3000000.");
        assertEquals("000003000000", digits("bt_fre_", 12));
        tap("bt_fre_unit");
        turn(1);
        expect(":w85=1.");
        assertEquals("KHz", text("bt_fre_unit"));
        assertEquals("'.'", text("bt_fre_s1") + text("bt_fre_s2") + text("bt_fre_s3"));
        pick("bt_2_fre_unit", 2);
        expect(":w86=2.");
        // Long pressing a CH2 frequency digit opens a dialog whose spinner starts on the unit just
        // picked.
        AlertDialog dialog = longPress("bt_2_fre_4");
        Spinner spinner = dialog.findViewById(R.id.spinner);
        assertEquals(2, spinner.getSelectedItemPosition());
        spinner.setSelection(0, false); // (int) alone would also call the listener from Robolectric's shadow
        idle();
        expect(":w86=0.");
        assertEquals("Hz", text("bt_2_fre_unit"));
        // In Hz the typed 70000000 goes out times 1000, as 70000000000, and fills all twelve
        // digits.
        type(dialog, "70000000");
        expect(":w84=70000000000.");
        assertEquals("070000000000", digits("bt_2_fre_", 12));
        assertEquals("03600", digits("bt_2_fudu_", 5)); // 70 MHz allows 3.6 V
        tap("tv_frequence");
        // CH1's unit is still KHz, so 1.5 means 1500 Hz and goes out as 1500000.
        type(ShadowAlertDialog.getLatestAlertDialog(), "1.5");
        expect(":w83=1500000.");
    }

    @Test
    public void amplitudeByKnobAndDialog() throws Exception {
        open();
        tap("bt_fudu_2");
        // bt_fudu_2 is the second of five digits and weighs 1000, so three steps take 5000 to
        // 8000.
        turn(3);
        expect(":w15=8000.");
        assertEquals("08000", digits("bt_fudu_", 5));
        // 30 is above what this channel allows, so 25000 is sent and shown instead.
        input("bt_2_fudu_3", "30");
        expect(":w16=25000.");
        assertEquals("25000", digits("bt_2_fudu_", 5));
    }

    @Test
    public void offsetByKnobAndDialogShowsSignAndMovesPreview() throws Exception {
        open();
        pick("bt_waveform_1", 6); // DC: the preview is the offset
        expect(":w11=6.");
        tap("bt_pianzhi_2");
        // The offset is shown relative to 1000: three steps on a digit weighing 100 take 1000 to
        // 700, which shows as -0300.
        turn(-3);
        expect(":w17=700.");
        assertEquals("-", text("tv_sign"));
        assertEquals("0300", digits("bt_pianzhi_", 4));
        // The DC preview's first point is (value - 1) / 1999, here 699/1999.
        assertEquals(699 / 1999f, redrawn("waveview")[0], 1e-6);
        tap("tv_pianzhi");
        type(ShadowAlertDialog.getLatestAlertDialog(), "5.5");
        // 5.5 goes out as 1000 + 550 and shows as +0550, and the preview point becomes 1549/1999.
        expect(":w17=1550.");
        assertEquals("+", text("tv_sign"));
        assertEquals("0550", digits("bt_pianzhi_", 4));
        assertEquals(1549 / 1999f, redrawn("waveview")[0], 1e-6);
    }

    @Test
    public void dutyOnlyForItsWaveforms() throws Exception {
        open();
        // With the start-up sine, the bt_radio_ digits are disabled.
        assertFalse(v("bt_radio_1").isEnabled());
        pick("bt_waveform_1", 2);
        expect(":w11=2.");
        assertTrue(v("bt_radio_1").isEnabled());
        tap("bt_radio_1");
        // bt_radio_1 weighs 1000, so two steps take 5000 to 7000, and 90 of 128 points are then
        // high.
        turn(2);
        expect(":w19=7000.");
        assertEquals(90, ones(redrawn("waveview")));
        tap("tv_zhankong_1");
        // 25 is sent as 2500, and 32 of 128 points are then high, exactly a quarter.
        type(ShadowAlertDialog.getLatestAlertDialog(), "25");
        expect(":w19=2500.");
        assertEquals("2500", digits("bt_radio_", 4));
        assertEquals(32, ones(redrawn("waveview")));
        // Item 3 disables the duty digits again.
        pick("bt_waveform_1", 3);
        expect(":w11=3.");
        assertFalse(v("bt_radio_4").isEnabled());
    }

    /** high points in the first of the pulse's two periods */
    static int ones(float[] points) {
        // Only the first 128 points are counted, and a point counts only when it is exactly 1.
        int n = 0;
        for (int i = 0; i < 128; i++) {
            n += points[i] == 1 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void phaseOfChannel2ByKnobAndDialog() throws Exception {
        open();
        tap("bt_2_xiangwei_3");
        // bt_2_xiangwei_3 weighs 100, so five steps send 500.
        turn(5);
        expect(":w22=500.");
        assertEquals("00500", digits("bt_2_xiangwei_", 5));
        tap("tv_2_xiangwei");
        // The dialog's 90 goes out times 100, as 9000.
        type(ShadowAlertDialog.getLatestAlertDialog(), "90");
        expect(":w22=9000.");
        assertEquals("09000", digits("bt_2_xiangwei_", 5));
    }

    @Test
    public void tapSelectsAndArrowsMoveAlongDigits() throws Exception {
        open();
        assertEquals(Color.YELLOW, knobColour());
        // Selecting a bt_2_ digit turns the knob cyan, and selecting bt_radio_4 later turns it
        // back to yellow.
        tap("bt_2_fudu_3");
        assertTrue(v("bt_2_fudu_3").isSelected());
        assertFalse(v("bt_fre_1").isSelected());
        assertEquals(Color.CYAN, knobColour());
        tap("bt_left");
        assertTrue(v("bt_2_fudu_2").isSelected());
        assertFalse(v("bt_2_fudu_3").isSelected());
        tap("bt_right");
        tap("bt_right");
        assertTrue(v("bt_2_fudu_4").isSelected());
        // After one left and two rights the fourth digit, weighing 10, is selected, so one step
        // takes 5000 to 5010.
        turn(1);
        expect(":w16=5010.");
        tap("bt_radio_4");
        assertEquals(Color.YELLOW, knobColour());
        tap("bt_right"); // the last digit stays selected
        assertTrue(v("bt_radio_4").isSelected());
    }
}
