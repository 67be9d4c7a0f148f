/*
 * Checks the modulation and measure pages' rules. It covers clamping of each number by knob and by
 * dialog, wrapping of each option list, and how start-up register values fill both channels and
 * choose the visible rows. It also checks that each modulation type's preview equals the
 * Modulation and ModulationWaveForm functions applied to the carrier, how the meter and counter
 * show their answers, and how the gate time is clamped or refused.
 */
package com.jaltania.signalgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jaltania.signalgenerator.utils.Modulation;
import com.jaltania.signalgenerator.utils.ModulationWaveForm;

import generator.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the modulation and measure jobs rest on: clamps, wraps, parsers, preview maths, errors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModulationRulesTest extends Ui {

    /** buttons (after bt_ / bt_2_), CH1 command, CH2 command, max and min as the buttons show them */
    private static final String[][] NUMBERS = {
            {"modulation_frequence_", ":w43=%s.", ":w44=%s.", "1000000000", "0000000000"},
            {"depth_", ":w45=%s.", ":w46=%s.", "2000", "0000"},
            {"deviation_", ":w47=%s.", ":w48=%s.", "10000", "00000"},
            {"modulation_hop_", ":w49=%s.", ":w50=%s.", "800000000", "000000000"},
            {"phase_", ":w51=%s.", ":w52=%s.", "3599", "0000"},
            {"modulation_width_", ":w53=%s.", ":w54=%s.", "4000000000", "0000000000"},
            {"modulation_period_", ":w55=%s.", ":w56=%s.", "4000000000", "0000000000"},
            {"modulation_pnum_", ":w61=%s,0.", ":w61=0,%s.", "1000000000", "0000000001"}};

    @Test
    public void numbersClampToTheirRangeByKnobAndByDialog() throws Exception {
        open();
        for (String[] n : NUMBERS) {
            String ch1 = "bt_" + n[0], ch2 = "bt_2_" + n[0];
            // The maximum's width gives the digit count, e.g. ten digits for
            // modulation_frequence_.
            int size = n[3].length();
            // Long.parseLong strips leading zeros for the knob's commands, while the dialog's take
            // n[3] and n[4] as written; for modulation_pnum_ the minimum 1 goes out as :w61=1,0.
            // by knob and :w61=0,0000000001. by dialog.
            expect(() -> {
                for (boolean up : new boolean[]{true, false}) {
                    // knob on CH1's first digit, far up then far down (the knob sends the plain number)
                    click(ch1 + 1);
                    // Nine steps on the first digit pass both ends of every range, e.g. depth's
                    // first digit weighs 1000, so nine up from at most 2000 exceed 2000.
                    turn(up ? 9 : -9);
                    assertEquals(ch1, up ? n[3] : n[4], digits(ch1, size));
                    // dialog on CH2: too big, then below the minimum (the dialog sends all digits)
                    v(ch2 + 1).performLongClick();
                    input(up ? "99999999999" : "-1");
                    assertEquals(ch2, up ? n[3] : n[4], digits(ch2, size));
                }
            }, String.format(n[1], Long.parseLong(n[3])), String.format(n[1], Long.parseLong(n[4])),
                    String.format(n[2], n[3]), String.format(n[2], n[4]));
        }
    }

    @Test
    public void listIndexesWrapAroundBothWays() throws Exception {
        open();
        // Each row is a list button, its string array and its register number.
        int[][] lists = {{R.id.bt_modulation_type, R.array.modulationtype, 40},
                {R.id.bt_waveform_modulation, R.array.modulationwaveform, 41},
                {R.id.bt_source, R.array.modulationsource, 42}, {R.id.bt_pulse, R.array.pulse, 57},
                {R.id.bt_idle, R.array.idle, 58}, {R.id.bt_inv, R.array.inv, 59}, {R.id.bt_src, R.array.src, 60}};
        for (int[] list : lists) {
            String[] items = a.getResources().getStringArray(list[1]);
            // Each command carries both channels, CH1 first, so a CH1 change sends its index with
            // 0 for CH2; one step back from 0 wraps to the array's last index, and one forward
            // returns to 0.
            expect(() -> {
                click(list[0]);
                turn(-1);
                assertEquals(items[items.length - 1], text(list[0]));
                turn(1);
                assertEquals(items[0], text(list[0]));
            }, ":w" + list[2] + "=" + (items.length - 1) + ",0.", ":w" + list[2] + "=0,0.");
        }
    }

    @Test
    public void startUpShowsTheGeneratorsModulationRegisters() throws Exception {
        // Each register holds CH1's value then CH2's, e.g. :w40=7,4. shows Burst on CH1 and FSK on
        // CH2.
        open(":w40=7,4.", ":w41=2,8.", ":w42=1,0.", ":w43=987654321.", ":w44=1000000000.", ":w45=1234.",
                ":w46=567.", ":w47=9876.", ":w48=10000.", ":w49=123456789.", ":w50=800000000.", ":w51=3599.",
                ":w52=42.", ":w53=4000000000.", ":w54=1234567890.", ":w55=2500000000.", ":w56=7.", ":w57=1,0.",
                ":w58=2,1.", ":w59=0,1.", ":w60=1,3.", ":w61=123,4567.");
        // Register 61 holds both channels' counts in one comma-separated value, so it is split and
        // checked apart from the other table rows.
        String[] pnum = StartApp.generator.register(61).split(",");
        // The first seven rows' registers come in pairs, 43 + 2i for CH1 and 44 + 2i for CH2, e.g.
        // i 4 gives 51 and 52 for phase_.
        for (int i = 0; i < NUMBERS.length - 1; i++) {
            String n = NUMBERS[i][0];
            int size = NUMBERS[i][3].length();
            assertEquals(n, StartApp.generator.register(43 + 2 * i), digits("bt_" + n, size));
            assertEquals(n, StartApp.generator.register(44 + 2 * i), digits("bt_2_" + n, size));
        }
        assertEquals(pnum[0], digits("bt_modulation_pnum_", 10));
        assertEquals(pnum[1], digits("bt_2_modulation_pnum_", 10));
        // ids and shown pair up by index, with CH1 before CH2 for each list.
        int[] ids = {R.id.bt_modulation_type, R.id.bt_2_modulation_type, R.id.bt_waveform_modulation,
                R.id.bt_2_waveform_modulation, R.id.bt_source, R.id.bt_2_source, R.id.bt_pulse, R.id.bt_2_pulse,
                R.id.bt_idle, R.id.bt_2_idle, R.id.bt_inv, R.id.bt_2_inv, R.id.bt_src, R.id.bt_2_src};
        String[] shown = {"Burst", "FSK", "Triangle", "Arb 4", "External", "Internal", "-", "+", "High", "Zero",
                "+", "-", "Internal", "External DC"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(ids[i]));
        }
        // burst with internal trigger: adjustModulationSrc shows the trigger rate row, no trigger button
        rows("ll_modulation_", "frequence idle src pnum");
        assertEquals("Trigger rate", text(R.id.tv_modulation_frequence));
        assertEquals(View.GONE, v(R.id.bt_tri).getVisibility());
        rows("ll_2_modulation_", "frequence hop inv");
        assertEquals(View.VISIBLE, v(R.id.bt_modulation_read_2).getVisibility());
    }

    @Test
    public void eachTypeShowsItsRowsAndDrawsItsModulation() throws Exception {
        // CH1: triangle modulation, depth 50.0 %, invert -, pulse +, idle high, 3 pulses
        open(":w41=2,0.", ":w45=500.", ":w59=1,0.", ":w58=2,0.", ":w61=3,1.");
        // Modulation is turned on for CH1, and the carrier drawn in waveview, mapped through
        // zeroToNegative, becomes the input of each expected preview.
        click(R.id.bt_modulation);
        WaveformView wave = v(R.id.waveview);
        shot(wave);
        float[] z = Modulation.zeroToNegative(wave.getCurrentDataPoint()); // CH1's sine
        float[] tri = ModulationWaveForm.getSanJiaoWave(256);
        float[] neg = ModulationWaveForm.getNegativeFangWave(256);
        // rows[t] and drawn[t] are the visible rows and the expected preview for type t; types 3
        // to 5 repeat 0 to 2 with the negative square wave instead of the triangle, and getBurst
        // takes the 3 pulses and the idle value 2 given at open.
        String[] rows = {"frequence depth", "frequence deviation", "frequence phase", "frequence depth inv",
                "frequence hop inv", "frequence phase inv", "pulse width period", "idle src pnum"};
        float[][] drawn = {Modulation.modulationf(tri, 50f, Modulation.waveformDRMby8(z)),
                Modulation.negativeToZero(Modulation.fm(z, tri)),
                Modulation.negativeToZero(Modulation.am(Modulation.waveformDRMby(z), tri)),
                Modulation.modulationf(neg, 50f, Modulation.waveformDRMby8(z)),
                Modulation.negativeToZero(Modulation.fm(z, neg)),
                Modulation.negativeToZero(Modulation.am(Modulation.waveformDRMby(z), neg)),
                Modulation.negativeToZero(ModulationWaveForm.getPulse(256, 0)),
                Modulation.negativeToZero(ModulationWaveForm.getBurst(3, 2))};
        for (int type = 0; type < rows.length; type++) {
            int t = type;
            // Each pick sends the type with 0 for CH2.
            expect(() -> pick(R.id.tv_modulation_type, t), ":w40=" + t + ",0.");
            rows("ll_modulation_", rows[t]);
            assertTrue("type " + t, shows(R.id.waveview_modulation_1, drawn[t]));
        }
        // PWM redraws for pulse -
        expect(() -> {
            pick(R.id.tv_modulation_type, 6);
            pick(R.id.tv_pulse, 1);
        }, ":w57=1,0.");
        assertTrue(shows(R.id.waveview_modulation_1, Modulation.negativeToZero(ModulationWaveForm.getPulse(256, 1))));
        // PM of any carrier but the sine takes every 8th point, not every 16th
        expect(() -> {
            v(R.id.bt_waveform_1).performLongClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }, ":w11=1.");
        // After the carrier changes to item 1, it is captured again as the new input.
        shot(wave);
        float[] square = Modulation.zeroToNegative(wave.getCurrentDataPoint());
        expect(() -> pick(R.id.tv_modulation_type, 2), ":w40=2,0.");
        assertTrue(shows(R.id.waveview_modulation_1,
                Modulation.negativeToZero(Modulation.am(Modulation.waveformDRMby8(square), tri))));
    }

    @Test
    public void meterAndCounterShowTheStandInsLines() throws Exception {
        // CH1 pulse at 1.5 MHz, 25 % duty: period 667 ns, positive width 167 ns
        open(":w11=2.", ":w19=2500.", ":w83=1500000000.");
        expect(() -> click(R.id.bt_mesure), ":w63=1.");
        TextView frequency = v(R.id.tv_measure_frequence);
        StartApp.waitFor(() -> frequency.getText().toString().equals("1,500,000Hz"));
        assertEquals("0.167us", text(R.id.tv_measure_positive_width));
        assertEquals("0.5us", text(R.id.tv_measure_negative_width));
        assertEquals("0.667us", text(R.id.tv_measure_period));
        assertEquals("25%", text(R.id.tv_measure_radio));
        // frequency by period: the next answer is shown from its second line
        expect(() -> select(R.id.spinner22, 1), ":w62=0,1000,1.");
        // Clearing the text first means the wait passes only once a new answer is shown.
        frequency.setText("");
        StartApp.waitFor(() -> frequency.getText().toString().equals("1,500,000Hz"));

        expect(() -> click(R.id.bt_count), ":w63=0,1.");
        TextView count = v(R.id.tv_count_result);
        // The count must be at least 1,000 and shown with comma groups of three digits.
        StartApp.waitFor(() -> count.getText().toString().matches("[1-9]\\d{0,2}(,\\d{3})+"));
        expect(() -> click(R.id.bt_count), ":w63=0,0.");
    }

    @Test
    public void gateTimeIsClampedAndANonNumberOnlyShowsAToast() throws Exception {
        open();
        expect(() -> click(R.id.bt_mesure), ":w63=1.");
        // The gate goes out times 1000 and four digits wide: 12 clamps to 10000, shown as 10.000;
        // 0.0001 rises to 0001, shown as 0.001; 2.34567 is cut, not rounded, to 2345.
        expect(() -> gate("12"), ":w62=0,10000,0.");
        assertEquals("10.000", text(R.id.et_gate));
        expect(() -> gate("0.0001"), ":w62=0,0001,0.");
        assertEquals("0.001", text(R.id.et_gate));
        expect(() -> gate("2.34567"), ":w62=0,2345,0.");
        assertEquals("2.345", text(R.id.et_gate));

        long sent = count(":w62=");
        int toasts = ShadowToast.shownToastCount();
        // 1,5 is not a number: leaving the field and changing spinner22 each show the toast, and
        // neither sends :w62=.
        gate("1,5");
        select(R.id.spinner22, 1);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("请输入正确格式", ShadowToast.getTextOfLatestToast());
        // the meter off and on again: its read timer cannot take a gate time that is not a number
        expect(() -> click(R.id.bt_mesure), ":w63=0.");
        // Turning the meter on again with the bad gate shows one more toast, and still no :w62=
        // goes out.
        expect(() -> click(R.id.bt_mesure), ":w63=1.");
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals(sent, count(":w62="));
        expect(() -> click(R.id.bt_mesure), ":w63=0.");
    }
}
