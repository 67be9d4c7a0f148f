package com.jaltania.signalgenerator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaltania.signalgenerator.activity.HomeActivity;

import generator.StartApp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** What a user does on the app, shared by the modulation and measure tests. */
abstract class Ui {

    interface Action {
        void run() throws Exception;
    }

    /** the modulation rows of a channel, as ll_modulation_* / ll_2_modulation_* */
    static final String[] ROWS = {"frequence", "depth", "deviation", "phase", "inv", "hop", "pulse", "width",
            "period", "idle", "src", "pnum"};

    HomeActivity a;

    // Robolectric's own Spinner.setSelection hands the listener a null view; the real one passes the item view
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        // The property is cleared so that tests in other classes get Robolectric's default spinner
        // behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** opens the app on the stand-in (given its front panel commands) and waits for the start-up writes */
    void open(String... panel) throws Exception {
        a = StartApp.open(panel);
        // Start-up counts as done once two :w41= commands have arrived.
        StartApp.waitFor(() -> count(":w41=") >= 2);
    }

    /** how many commands the stand-in received that start with prefix */
    long count(String prefix) {
        return StartApp.generator.received().stream().filter(c -> c.startsWith(prefix)).count();
    }

    /** runs action and waits until the stand-in received each command once more */
    void expect(Action action, String... commands) throws Exception {
        long[] before = new long[commands.length];
        for (int i = 0; i < commands.length; i++) {
            // The counts are taken before the action, so commands already received do not count
            // towards this one.
            before[i] = count(commands[i]);
        }
        action.run();
        try {
            StartApp.waitFor(() -> {
                for (int i = 0; i < commands.length; i++) {
                    // Commands match by prefix, and a command must arrive strictly more times than
                    // before.
                    if (count(commands[i]) <= before[i]) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            List<String> got = StartApp.generator.received();
            // Math.max keeps the list start at 0 when fewer than three commands have arrived.
            throw new AssertionError("expected " + Arrays.toString(commands) + ", last received "
                    + got.subList(Math.max(0, got.size() - 3), got.size()));
        }
    }

    <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    <T extends View> T v(String name) {
        // The name must match an id of the app's package; getIdentifier gives 0 when it does not.
        return v(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    void click(int id) {
        v(id).performClick();
    }

    void click(String name) {
        v(name).performClick();
    }

    /** taps the label that opens a list and picks an item */
    void pick(int label, int item) {
        click(label);
        // The item is a 0-based position in the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The main looper runs so the pick's listener has acted before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** types value into the open input dialog and presses OK */
    void input(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_num)).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the looper
    }

    /** the digits shown by the buttons name1..nameN */
    String digits(String name, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            sb.append(((TextView) v(name + i)).getText());
        }
        return sb.toString();
    }

    /** turns the knob by steps of 20 degrees, clockwise when positive (|steps| <= 9) */
    void turn(int steps) {
        // Example: turn(4) drags from 90 to 170.5 degrees and turn(-3) from 270 to 209.5. The
        // extra half degree carries the drag just past the last step, and |steps| <= 9 keeps the
        // sweep within 180.5 degrees.
        float start = steps >= 0 ? 90 : 270;
        drag(v(R.id.temp_control), start, start + 20 * steps + Math.signum(steps) * 0.5f);
    }

    /** touches the knob at angle from, moves through the angles to and lets go (shared with BasicPageTest) */
    static void drag(View knob, double from, double... to) {
        // A knob that was never laid out has width 0, so every touch would land on one point.
        if (knob.getWidth() == 0) {
            knob.layout(0, 0, 300, 300);
        }
        touch(knob, MotionEvent.ACTION_DOWN, from);
        for (double angle : to) {
            touch(knob, MotionEvent.ACTION_MOVE, angle);
        }
        // to must hold at least one angle, or this index is -1 and throws.
        touch(knob, MotionEvent.ACTION_UP, to[to.length - 1]);
    }

    private static void touch(View knob, int action, double degrees) {
        double rad = Math.toRadians(degrees);
        // The touches run on a circle of a quarter width around the centre. For a 300 px knob that
        // is radius 75 around (150, 150), and 90 degrees lands at (150, 225), below the centre,
        // since y grows downward.
        float r = knob.getWidth() / 4f;
        MotionEvent e = MotionEvent.obtain(0, 0, action, knob.getWidth() / 2f + r * (float) Math.cos(rad),
                knob.getHeight() / 2f + r * (float) Math.sin(rad), 0);
        knob.dispatchTouchEvent(e);
        // The event is handed back to the pool only after it has been dispatched.
        e.recycle();
    }

    /** lets layout, spinner callbacks and delayed UI work run */
    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** types a gate time and presses Done on the keyboard */
    void gate(String value) {
        EditText gate = v(R.id.et_gate);
        gate.requestFocus();
        gate.setText(value);
        gate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    void select(int spinner, int position) {
        ((Spinner) v(spinner)).setSelection(position);
        settle();
    }

    /** draws a view as the screen would (Robolectric draws nothing by itself) */
    Bitmap shot(View view) {
        settle();
        // createBitmap throws on a width or height of 0, so the view must be laid out by settle
        // first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** whether the view draws anything (a LineView without points draws nothing) */
    boolean drawn(View view) {
        Bitmap bitmap = shot(view);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A new ARGB_8888 bitmap is all transparent zeros, so any drawn pixel differs from 0.
        return Arrays.stream(pixels).anyMatch(p -> p != 0);
    }

    /** whether CH1's preview looks exactly like a LineView given points */
    boolean shows(int preview, float[] points) {
        LineView actual = v(preview);
        LineView expected = new LineView(a);
        // The colour must equal CH1's preview colour, or the pixels would never match.
        expected.setChColor(0xffffff00);
        // Laid out at the actual view's size, because sameAs is false for bitmaps of different
        // sizes.
        expected.layout(0, 0, actual.getWidth(), actual.getHeight());
        expected.setDataPoint(points);
        return shot(actual).sameAs(shot(expected));
    }

    /** the given rows of a channel (prefix ll_modulation_ or ll_2_modulation_) are shown, the others gone */
    void rows(String prefix, String visible) {
        for (String row : ROWS) {
            // Row names are split on single spaces, and a name not in ROWS is never checked.
            boolean shown = Arrays.asList(visible.split(" ")).contains(row);
            assertEquals(prefix + row, shown ? View.VISIBLE : View.GONE, v(prefix + row).getVisibility());
        }
    }
}
