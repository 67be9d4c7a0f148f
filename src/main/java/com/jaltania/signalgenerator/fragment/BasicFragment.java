/*
 * Drives a two-channel signal generator panel in which each numeric setting is a row of
 * single-digit buttons. The code reads a row back into an integer, adjusts it, clamps or wraps it,
 * writes it back zero-padded, and sends it as a ':wNN=value' string through HomeActivity.sendData.
 * onClick records the pressed button in currentButton and marks it selected; the rotary knob
 * listener, the arrow buttons and the long-press dialogs then act on that selection, routing to
 * one adjust or input method per setting. Selector buttons hold a string-array entry as their text
 * and are stepped by index with wrap-around. initWithData and initWithModulationData fill the same
 * buttons from a CRLF-separated 'key=value' report, and receiveData stores sampled bytes in two
 * maps that the previews draw from.
 */
package com.jaltania.signalgenerator.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jaltania.signalgenerator.LineView;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.RotateView;
import com.jaltania.signalgenerator.WaveformView;
import com.jaltania.signalgenerator.activity.HomeActivity;
import com.jaltania.signalgenerator.utils.Modulation;
import com.jaltania.signalgenerator.utils.ModulationWaveForm;
import com.jaltania.signalgenerator.utils.Tools;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener for the digit rows and the selector buttons, so one onClick
 * keeps the selection state for all of them.
 */
public class BasicFragment extends Fragment implements View.OnClickListener {

    /**
     * Fields named bt_2_* are the channel-two twins of the matching bt_* fields. Each adjust
     * method picks between a pair by checking which list or which field the pressed button belongs
     * to.
     */
    private Button bt_2_depth_1;
    private Button bt_2_depth_2;
    private Button bt_2_depth_3;
    private Button bt_2_depth_4;
    private Button bt_2_deviation_1;
    private Button bt_2_deviation_2;
    private Button bt_2_deviation_3;
    private Button bt_2_deviation_4;
    private Button bt_2_deviation_5;
    private Button bt_2_fre_1;
    private Button bt_2_fre_10;
    private Button bt_2_fre_11;
    private Button bt_2_fre_12;
    private Button bt_2_fre_2;
    private Button bt_2_fre_3;
    private Button bt_2_fre_4;
    private Button bt_2_fre_5;
    private Button bt_2_fre_6;
    private Button bt_2_fre_7;
    private Button bt_2_fre_8;
    private Button bt_2_fre_9;
    private TextView bt_2_fre_s1;
    private TextView bt_2_fre_s2;
    private TextView bt_2_fre_s3;
    private Button bt_2_fre_unit;
    private Button bt_2_fudu_1;
    private Button bt_2_fudu_2;
    private Button bt_2_fudu_3;
    private Button bt_2_fudu_4;
    private Button bt_2_fudu_5;
    private Button bt_2_idle;
    private Button bt_2_inv;
    private Button bt_2_modulation;
    private Button bt_2_modulation_frequence_1;
    private Button bt_2_modulation_frequence_10;
    private Button bt_2_modulation_frequence_2;
    private Button bt_2_modulation_frequence_3;
    private Button bt_2_modulation_frequence_4;
    private Button bt_2_modulation_frequence_5;
    private Button bt_2_modulation_frequence_6;
    private Button bt_2_modulation_frequence_7;
    private Button bt_2_modulation_frequence_8;
    private Button bt_2_modulation_frequence_9;
    private Button bt_2_modulation_hop_1;
    private Button bt_2_modulation_hop_2;
    private Button bt_2_modulation_hop_3;
    private Button bt_2_modulation_hop_4;
    private Button bt_2_modulation_hop_5;
    private Button bt_2_modulation_hop_6;
    private Button bt_2_modulation_hop_7;
    private Button bt_2_modulation_hop_8;
    private Button bt_2_modulation_hop_9;
    private Button bt_2_modulation_period_1;
    private Button bt_2_modulation_period_10;
    private Button bt_2_modulation_period_2;
    private Button bt_2_modulation_period_3;
    private Button bt_2_modulation_period_4;
    private Button bt_2_modulation_period_5;
    private Button bt_2_modulation_period_6;
    private Button bt_2_modulation_period_7;
    private Button bt_2_modulation_period_8;
    private Button bt_2_modulation_period_9;
    private Button bt_2_modulation_pnum_1;
    private Button bt_2_modulation_pnum_10;
    private Button bt_2_modulation_pnum_2;
    private Button bt_2_modulation_pnum_3;
    private Button bt_2_modulation_pnum_4;
    private Button bt_2_modulation_pnum_5;
    private Button bt_2_modulation_pnum_6;
    private Button bt_2_modulation_pnum_7;
    private Button bt_2_modulation_pnum_8;
    private Button bt_2_modulation_pnum_9;
    private Button bt_2_modulation_type;
    private Button bt_2_modulation_width_1;
    private Button bt_2_modulation_width_10;
    private Button bt_2_modulation_width_2;
    private Button bt_2_modulation_width_3;
    private Button bt_2_modulation_width_4;
    private Button bt_2_modulation_width_5;
    private Button bt_2_modulation_width_6;
    private Button bt_2_modulation_width_7;
    private Button bt_2_modulation_width_8;
    private Button bt_2_modulation_width_9;
    private Button bt_2_phase_1;
    private Button bt_2_phase_2;
    private Button bt_2_phase_3;
    private Button bt_2_phase_4;
    private Button bt_2_pianzhi_1;
    private Button bt_2_pianzhi_2;
    private Button bt_2_pianzhi_3;
    private Button bt_2_pianzhi_4;
    private Button bt_2_pulse;
    private Button bt_2_radio_1;
    private Button bt_2_radio_2;
    private Button bt_2_radio_3;
    private Button bt_2_radio_4;
    private Button bt_2_source;
    private Button bt_2_src;
    private Button bt_2_tri;
    private Button bt_2_waveform_modulation;
    private Button bt_2_xiangwei_1;
    private Button bt_2_xiangwei_2;
    private Button bt_2_xiangwei_3;
    private Button bt_2_xiangwei_4;
    private Button bt_2_xiangwei_5;
    private Button bt_arbitrarywaveform_1;
    private Button bt_arbitrarywaveform_2;
    private Button bt_depth_1;
    private Button bt_depth_2;
    private Button bt_depth_3;
    private Button bt_depth_4;
    private Button bt_deviation_1;
    private Button bt_deviation_2;
    private Button bt_deviation_3;
    private Button bt_deviation_4;
    private Button bt_deviation_5;
    private Button bt_fre_1;
    private Button bt_fre_10;
    private Button bt_fre_11;
    private Button bt_fre_12;
    private Button bt_fre_2;
    private Button bt_fre_3;
    private Button bt_fre_4;
    private Button bt_fre_5;
    private Button bt_fre_6;
    private Button bt_fre_7;
    private Button bt_fre_8;
    private Button bt_fre_9;
    private TextView bt_fre_s1;
    private TextView bt_fre_s2;
    private TextView bt_fre_s3;
    private Button bt_fre_unit;
    private Button bt_fudu_1;
    private Button bt_fudu_2;
    private Button bt_fudu_3;
    private Button bt_fudu_4;
    private Button bt_fudu_5;
    private Button bt_idle;
    private Button bt_inv;
    private Button bt_modulation;
    private Button bt_modulation_frequence_1;
    private Button bt_modulation_frequence_10;
    private Button bt_modulation_frequence_2;
    private Button bt_modulation_frequence_3;
    private Button bt_modulation_frequence_4;
    private Button bt_modulation_frequence_5;
    private Button bt_modulation_frequence_6;
    private Button bt_modulation_frequence_7;
    private Button bt_modulation_frequence_8;
    private Button bt_modulation_frequence_9;
    private Button bt_modulation_hop_1;
    private Button bt_modulation_hop_2;
    private Button bt_modulation_hop_3;
    private Button bt_modulation_hop_4;
    private Button bt_modulation_hop_5;
    private Button bt_modulation_hop_6;
    private Button bt_modulation_hop_7;
    private Button bt_modulation_hop_8;
    private Button bt_modulation_hop_9;
    private Button bt_modulation_period_1;
    private Button bt_modulation_period_10;
    private Button bt_modulation_period_2;
    private Button bt_modulation_period_3;
    private Button bt_modulation_period_4;
    private Button bt_modulation_period_5;
    private Button bt_modulation_period_6;
    private Button bt_modulation_period_7;
    private Button bt_modulation_period_8;
    private Button bt_modulation_period_9;
    private Button bt_modulation_pnum_1;
    private Button bt_modulation_pnum_10;
    private Button bt_modulation_pnum_2;
    private Button bt_modulation_pnum_3;
    private Button bt_modulation_pnum_4;
    private Button bt_modulation_pnum_5;
    private Button bt_modulation_pnum_6;
    private Button bt_modulation_pnum_7;
    private Button bt_modulation_pnum_8;
    private Button bt_modulation_pnum_9;
    private Button bt_modulation_type;
    private Button bt_modulation_width_1;
    private Button bt_modulation_width_10;
    private Button bt_modulation_width_2;
    private Button bt_modulation_width_3;
    private Button bt_modulation_width_4;
    private Button bt_modulation_width_5;
    private Button bt_modulation_width_6;
    private Button bt_modulation_width_7;
    private Button bt_modulation_width_8;
    private Button bt_modulation_width_9;
    private Button bt_phase_1;
    private Button bt_phase_2;
    private Button bt_phase_3;
    private Button bt_phase_4;
    private Button bt_pianzhi_1;
    private Button bt_pianzhi_2;
    private Button bt_pianzhi_3;
    private Button bt_pianzhi_4;
    private Button bt_pulse;
    private Button bt_radio_1;
    private Button bt_radio_2;
    private Button bt_radio_3;
    private Button bt_radio_4;
    private Button bt_source;
    private Button bt_src;
    private Button bt_tri;
    private Button bt_waveform_1;
    private Button bt_waveform_2;
    private Button bt_waveform_modulation;
    /**
     * The last button passed to onClick. The knob dispatcher and the arrow buttons look it up in
     * the digit lists to decide which setting to change and which decimal weight to use. It stays
     * null until onCreateView makes its initial onClick call.
     */
    private Button currentButton;
    private ImageButton leftButton;
    /**
     * Row containers for channel-two modulation parameters. adjustModulationType hides all of them
     * and re-shows the rows its chosen type uses, and adjustModulationSrc switches two of them
     * again depending on the source.
     */
    private LinearLayout ll_2_modulation_depth;
    private LinearLayout ll_2_modulation_deviation;
    private LinearLayout ll_2_modulation_frequence;
    private LinearLayout ll_2_modulation_hop;
    private LinearLayout ll_2_modulation_idle;
    private LinearLayout ll_2_modulation_inv;
    private LinearLayout ll_2_modulation_period;
    private LinearLayout ll_2_modulation_phase;
    private LinearLayout ll_2_modulation_pnum;
    private LinearLayout ll_2_modulation_pulse;
    private LinearLayout ll_2_modulation_src;
    private LinearLayout ll_2_modulation_width;
    /**
     * Channel-one normal control pane. onClick checks whether the pressed button sits inside it,
     * or inside ll_modulation, to colour the knob yellow rather than cyan. The channel-one
     * modulation toggle swaps this pane with ll_modulation.
     */
    private LinearLayout ll_control_pane;
    private LinearLayout ll_control_pane_2;
    private LinearLayout ll_modulation;
    private LinearLayout ll_modulation_2;
    private LinearLayout ll_modulation_depth;
    private LinearLayout ll_modulation_deviation;
    private LinearLayout ll_modulation_frequence;
    private LinearLayout ll_modulation_hop;
    private LinearLayout ll_modulation_idle;
    private LinearLayout ll_modulation_inv;
    private LinearLayout ll_modulation_period;
    private LinearLayout ll_modulation_phase;
    private LinearLayout ll_modulation_pnum;
    private LinearLayout ll_modulation_pulse;
    private LinearLayout ll_modulation_src;
    private LinearLayout ll_modulation_width;
    /**
     * Inflated root from onCreateView. Every findViewById in the init methods searches it, so
     * those methods can only run after inflation.
     */
    private View mainView;
    /**
     * Shown when the selected arbitrary waveform number has no cached samples in arbitraryWaveMap.
     * Clicking it asks the device for the samples, and receiveData removes it from the layout once
     * they arrive.
     */
    private Button readButton;
    private Button readButton2;
    /**
     * Modulation counterparts of readButton. adjustModulationWave shows them when the chosen
     * sample slot in arbWaveMap is empty, and receiveData hides them once samples for that slot
     * arrive.
     */
    private Button readModulationButton;
    private Button readModulationButton2;
    private ImageButton rightButton;
    /**
     * Rotary knob. Its degree listener turns rotation into steps for the selected control, and
     * onClick recolours it to show which channel is being adjusted.
     */
    private RotateView rotateView;
    private TextView tv_2_depth;
    private TextView tv_2_deviation;
    private TextView tv_2_frequence;
    private TextView tv_2_fudu;
    private TextView tv_2_idle;
    private TextView tv_2_inv;
    private TextView tv_2_modulation_frequence;
    private TextView tv_2_modulation_hop;
    private TextView tv_2_modulation_period;
    private TextView tv_2_modulation_pnum;
    private TextView tv_2_modulation_type;
    private TextView tv_2_modulation_width;
    private TextView tv_2_phase;
    private TextView tv_2_pianzhi;
    private TextView tv_2_pulse;
    /**
     * Holds '+' or '-' for the channel-one pianzhi digits, which store only the magnitude.
     * setDuty, adjustPianZhi and inputPianZhi write it; setWaveform and adjustWave read it to
     * rebuild the signed value.
     */
    private TextView tv_2_sign;
    private TextView tv_2_source;
    private TextView tv_2_src;
    private TextView tv_2_waveform_modulation;
    private TextView tv_2_xiangwei;
    /**
     * Shared titles that adjustModulationType relabels per type, so one title row serves the
     * parameters of several types.
     */
    private TextView tv_depth;
    private TextView tv_deviation;
    private TextView tv_frequence;
    private TextView tv_fudu;
    private TextView tv_idle;
    private TextView tv_inv;
    private TextView tv_modulation_frequence;
    private TextView tv_modulation_hop;
    private TextView tv_modulation_period;
    private TextView tv_modulation_pnum;
    private TextView tv_modulation_type;
    private TextView tv_modulation_width;
    private TextView tv_phase;
    private TextView tv_pianzhi;
    private TextView tv_pulse;
    private TextView tv_sign;
    private TextView tv_source;
    private TextView tv_src;
    private TextView tv_waveform_modulation;
    /**
     * Titles of the two radio rows. Tapping one opens the radio input dialog only while that row's
     * digits are enabled.
     */
    private TextView tv_zhankong_1;
    private TextView tv_zhankong_2;
    /**
     * Channel-one preview. drawModulation reads getCurrentDataPoint from it as the carrier for the
     * channel-one modulation preview.
     */
    private WaveformView waveformView;
    private WaveformView waveformView2;
    /**
     * Modulation previews. drawModulation replaces their data points, or sets null when the
     * carrier or the modulating samples are missing.
     */
    private LineView waveview_modulation;
    private LineView waveview_modulation_2;

    //存储数据
    Map<Integer,float[]> arbWaveMap = new HashMap<>();
    /**
     * Arbitrary waveform samples keyed by the number shown on the arbitrary button, for example
     * 105. receiveData fills this map, and adjustWave and adjustRandomWave draw from it, so a
     * number already read is shown without asking the device again. arbWaveMap, just above,
     * instead keys 256-point modulation samples by slot 1 to 5, which is the modulation waveform
     * index minus 4.
     */
    Map<Integer,float[]> arbitraryWaveMap = new HashMap<>();

    //频率列表
    private List<Button> frelist = new ArrayList<>();
    /**
     * Digit rows are ordered most significant first, as initView adds them, so a button's position
     * fixes its weight, 10 to the power of (size - 1 - index). The *2 lists hold channel two.
     * frelist, just above, has 12 digits, fudulist 5, pianzhilist 4, the radio lists 4 and
     * xiangweilist2 5.
     */
    private List<Button> fudulist = new ArrayList<>();
    private List<Button> pianzhilist = new ArrayList<>();
    private List<Button> radioList1 = new ArrayList<>();
    private List<Button> xiangweilist = new ArrayList<>();
    private List<Button> frelist2 = new ArrayList<>();
    private List<Button> fudulist2 = new ArrayList<>();
    private List<Button> pianzhilist2 = new ArrayList<>();
    private List<Button> radioList2 = new ArrayList<>();
    private List<Button> xiangweilist2 = new ArrayList<>();

    //所有的
    private List<View> allList = new ArrayList<>();

    /**
     * Modulation digit rows, filled most significant first in initModulationButton: modFreList has
     * 10 digits, depthList 4, deviationList 5, phaseList 4, hopList 9, and widthList, periodList
     * and pnumList 10 each. allList, just above, collects these plus the basic rows and the
     * selector buttons so onClick can clear every selection before marking the new one.
     */
    private List<Button> modFreList = new ArrayList<>();
    private List<Button> depthList = new ArrayList<>();
    private List<Button> deviationList = new ArrayList<>();
    private List<Button> phaseList = new ArrayList<>();
    private List<Button> hopList = new ArrayList<>();
    private List<Button> widthList = new ArrayList<>();
    private List<Button> periodList = new ArrayList<>();
    private List<Button> pnumList = new ArrayList<>();

    /**
     * Channel-two counterparts of the lists above, with the same sizes and order.
     */
    private List<Button> modFreList2 = new ArrayList<>();
    private List<Button> depthList2 = new ArrayList<>();
    private List<Button> deviationList2 = new ArrayList<>();
    private List<Button> phaseList2 = new ArrayList<>();
    private List<Button> hopList2 = new ArrayList<>();
    private List<Button> widthList2 = new ArrayList<>();
    private List<Button> periodList2 = new ArrayList<>();
    private List<Button> pnumList2 = new ArrayList<>();

    /**
     * Set to true just before inputFre attaches its spinner listener, so the first onItemSelected
     * call, which reports the preset unit rather than a user change, is skipped.
     */
    private boolean first = true;

    /**
     * Builds the views in a fixed order. initView and initModulationButton fill the digit lists
     * and allList, initRotateView binds rotateView, initModulation binds the channel panes, and
     * initOtherView adds long-press listeners to buttons that initView found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_basic, container, false);
        initView();
        initRotateView();
        initOtherView();
        initModulation();
        initModulationButton();
        // Preselects the first channel-one frequency digit. onClick needs rotateView,
        // ll_control_pane, ll_modulation and the completed allList, so this call has to stay after
        // every init call.
        onClick(bt_fre_1);
        return mainView;
    }

    /**
     * 调制页面初始化
     * @param s
     */
    public void initWithModulationData(String s){
        // Expects at least 22 CRLF-separated entries, and takes each value after its first '='.
        // The split pattern is a regular expression, so its dot matches any single character
        // before each CRLF, and that character is dropped along with it. Entries are: 0 types, 1
        // modulation waveforms, 2 sources, 3/4 frequency, 5/6 depth, 7/8 deviation, 9/10 hop,
        // 11/12 phase, 13/14 width, 15/16 period, 17 pulse, 18 idle, 19 inv, 20 src and 21 pulse
        // counts. The selector entries are 'ch1,ch2' pairs.
        String[] split = s.split(".\r\n");
        String str1 = split[3].substring(split[3].indexOf("=")+1);
        char[] chars1 = str1.toCharArray();
        for (int i = 0; i < chars1.length; i++) {
            // Fills from the first button onward. A value shorter than ten characters leaves the
            // trailing buttons with their old text, and a longer one throws
            // IndexOutOfBoundsException.
            modFreList.get(i).setText(""+chars1[i]);
        }
        String str2 = split[4].substring(split[4].indexOf("=")+1);
        char[] chars2 = str2.toCharArray();
        for (int i = 0; i < chars2.length; i++) {
            modFreList2.get(i).setText(""+chars2[i]);
        }

        String str3 = split[5].substring(split[5].indexOf("=")+1);
        char[] chars3 = str3.toCharArray();
        for (int i = 0; i < chars3.length; i++) {
            depthList.get(i).setText(""+chars3[i]);
        }
        String str4 = split[6].substring(split[6].indexOf("=")+1);
        char[] chars4 = str4.toCharArray();
        for (int i = 0; i < chars4.length; i++) {
            depthList2.get(i).setText(""+chars4[i]);
        }

        String str5 = split[7].substring(split[7].indexOf("=")+1);
        char[] chars5 = str5.toCharArray();
        // Unlike the frequency and depth rows, this fills right-aligned: button size-1-i gets
        // character length-1-i, so only the last list-size characters are used. For example,
        // '0012345' puts '5' on bt_deviation_5 and '1' on bt_deviation_1 and ignores the two
        // leading zeros. The value needs at least five characters, or the character index goes
        // negative.
        for (int i = 0; i < deviationList.size(); i++) {
            deviationList.get(deviationList.size()-1-i).setText(""+chars5[chars5.length-1-i]);
        }
        String str6 = split[8].substring(split[8].indexOf("=")+1);
        char[] chars6 = str6.toCharArray();
        for (int i = 0; i < deviationList2.size(); i++) {
            deviationList2.get(deviationList2.size()-1-i).setText(""+chars6[chars6.length-1-i]);
        }

        // Same right-aligned fill over the four phase digits. Phase comes from entries 11 and 12,
        // after the hop entries, even though this code handles it first.
        String str7 = split[11].substring(split[11].indexOf("=")+1);
        char[] chars7 = str7.toCharArray();
        for (int i = 0; i < phaseList.size(); i++) {
            phaseList.get(phaseList.size()-1-i).setText(""+chars7[chars7.length-1-i]);
        }

        String str8 = split[12].substring(split[12].indexOf("=")+1);
        char[] chars8 = str8.toCharArray();
        for (int i = 0; i < phaseList2.size(); i++) {
            phaseList2.get(phaseList2.size()-1-i).setText(""+chars8[chars8.length-1-i]);
        }

        // Hop digits come from entries 9 and 10, right-aligned into nine buttons per channel.
        String str9 = split[9].substring(split[9].indexOf("=")+1);
        char[] chars9 = str9.toCharArray();
        for (int i = 0; i < hopList.size(); i++) {
            hopList.get(hopList.size()-1-i).setText(""+chars9[chars9.length-1-i]);
        }

        String str10 = split[10].substring(split[10].indexOf("=")+1);
        char[] chars10 = str10.toCharArray();
        for (int i = 0; i < hopList2.size(); i++) {
            hopList2.get(hopList2.size()-1-i).setText(""+chars10[chars10.length-1-i]);
        }

        // Width uses entries 13 and 14 and period uses 15 and 16, each right-aligned into ten
        // buttons.
        String str11 = split[13].substring(split[13].indexOf("=")+1);
        char[] chars11 = str11.toCharArray();
        for (int i = 0; i < widthList.size(); i++) {
            widthList.get(widthList.size()-1-i).setText(""+chars11[chars11.length-1-i]);
        }

        String str12 = split[14].substring(split[14].indexOf("=")+1);
        char[] chars12 = str12.toCharArray();
        for (int i = 0; i < widthList2.size(); i++) {
            widthList2.get(widthList2.size()-1-i).setText(""+chars12[chars12.length-1-i]);
        }

        String str13 = split[15].substring(split[15].indexOf("=")+1);
        char[] chars13 = str13.toCharArray();
        for (int i = 0; i < periodList.size(); i++) {
            periodList.get(periodList.size()-1-i).setText(""+chars13[chars13.length-1-i]);
        }

        String str14 = split[16].substring(split[16].indexOf("=")+1);
        char[] chars14 = str14.toCharArray();
        for (int i = 0; i < periodList2.size(); i++) {
            periodList2.get(periodList2.size()-1-i).setText(""+chars14[chars14.length-1-i]);
        }

        // Both pulse counts share one 'ch1,ch2' entry. Each half is written left-aligned from the
        // first button, so each half needs exactly ten characters to replace every digit.
        String str15 = split[21].substring(split[21].indexOf("=")+1);
        String[] split1 = str15.split(",");
        String s1 = split1[0];
        char[] chars15 = s1.toCharArray();
        for (int i = 0; i < chars15.length; i++) {
            pnumList.get(i).setText(""+chars15[i]);
        }
        String s2 = split1[1];
        char[] chars16 = s2.toCharArray();
        for (int i = 0; i < chars16.length; i++) {
            pnumList2.get(i).setText(""+chars16[i]);
        }

        // Types are integer indices into the modulationtype array. With the eight entries
        // adjustModulationType wraps over, the last index is its case 7, which shows the idle, src
        // and pulse-count rows. tri1 and tri2 record whether each channel landed on that entry.
        String str16 = split[0].substring(split[0].indexOf("=")+1);
        String[] split2 = str16.split(",");
        String[] stringArray1 = getResources().getStringArray(R.array.modulationtype);
        int m1 = Integer.parseInt(split2[0]);
        int tri1 = 0;
        if (m1==stringArray1.length-1){
            tri1 = 1;
        }
        int m2 = Integer.parseInt(split2[1]);
        int tri2 = 0;
        if (m2==stringArray1.length-1){
            tri2 = 1;
        }
        // Only the texts change here. Row visibility for the types is applied by the
        // adjustModulationType calls at the end, once every selector holds its reported value.
        bt_modulation_type.setText(stringArray1[m1]);
        bt_2_modulation_type.setText(stringArray1[m2]);

        // Each selector entry is a 'ch1,ch2' pair of indices into the named string array. An index
        // outside the array throws ArrayIndexOutOfBoundsException, which stops all the updates
        // that follow it.
        String str17 = split[2].substring(split[2].indexOf("=")+1);
        String[] split3 = str17.split(",");
        String[] stringArray2 = getResources().getStringArray(R.array.modulationsource);
        bt_source.setText(stringArray2[Integer.parseInt(split3[0])]);
        bt_2_source.setText(stringArray2[Integer.parseInt(split3[1])]);

        String str18 = split[1].substring(split[1].indexOf("=")+1);
        String[] split4 = str18.split(",");
        String[] stringArray3 = getResources().getStringArray(R.array.modulationwaveform);
        bt_waveform_modulation.setText(stringArray3[Integer.parseInt(split4[0])]);
        bt_2_waveform_modulation.setText(stringArray3[Integer.parseInt(split4[1])]);

        // Entries 17 to 20 hold pulse, idle, inv and src. They are read out of order here, but
        // each goes to its own selector, so the order only starts to matter at the refresh calls
        // below.
        String str19 = split[19].substring(split[19].indexOf("=")+1);
        String[] split5 = str19.split(",");
        String[] stringArray4 = getResources().getStringArray(R.array.inv);
        bt_inv.setText(stringArray4[Integer.parseInt(split5[0])]);
        bt_2_inv.setText(stringArray4[Integer.parseInt(split5[1])]);

        String str20 = split[17].substring(split[17].indexOf("=")+1);
        String[] split6 = str20.split(",");
        String[] stringArray5 = getResources().getStringArray(R.array.pulse);
        bt_pulse.setText(stringArray5[Integer.parseInt(split6[0])]);
        bt_2_pulse.setText(stringArray5[Integer.parseInt(split6[1])]);

        String str21 = split[18].substring(split[18].indexOf("=")+1);
        String[] split7 = str21.split(",");
        String[] stringArray6 = getResources().getStringArray(R.array.idle);
        bt_idle.setText(stringArray6[Integer.parseInt(split7[0])]);
        bt_2_idle.setText(stringArray6[Integer.parseInt(split7[1])]);

        String str22 = split[20].substring(split[20].indexOf("=")+1);
        String[] split8 = str22.split(",");
        String[] stringArray7 = getResources().getStringArray(R.array.src);
        bt_src.setText(stringArray7[Integer.parseInt(split8[0])]);
        bt_2_src.setText(stringArray7[Integer.parseInt(split8[1])]);

        // An interval of 0 keeps each selection and only re-runs the side effects: row visibility,
        // labels, enabled state, refreshTri and the preview. Each call also sends the full ':w40='
        // pair, so the type command goes out twice.
        adjustModulationType(bt_modulation_type,0);
        adjustModulationType(bt_2_modulation_type,0);
        // adjustModulationType hides the frequency and inv rows for the last type.
        // adjustModulationSrc therefore has to run after it to re-show whichever of those rows the
        // reported src needs. Channels on other types skip this step and keep the rows the type
        // set.
        if (tri1!=0){
            adjustModulationSrc(bt_src,0);
        }
        if (tri2!=0){
            adjustModulationSrc(bt_2_src,0);
        }
        // Runs last, so the read buttons reflect whether arbWaveMap already holds the chosen slot
        // and the preview is redrawn with every other selector settled. Each call sends ':w41='
        // with both channels' indices.
        adjustModulationWave(bt_waveform_modulation,0);
        adjustModulationWave(bt_2_waveform_modulation,0);
    }

    /**
     * 当前数据初始化
     * @param s
     */
    public void initWithData(String s){
        // Entries, each read after its first '=': 0/1 waveform, 2/3 frequency as 'digits,unit',
        // 4/5 fudu digits, 6/7 pianzhi code, 8/9 radio digits, and 11 the channel-two xiangwei
        // digits. Entry 10 is not read. The split behaves as in initWithModulationData and needs
        // at least 12 entries.
        Log.d("dong","数据"+s);
        String[] split = s.split(".\r\n");
        // Radio and pianzhi digits are written before setWaveform because setWaveform parses them
        // to set the preview's ratio and offset. Swapping the order would draw with the previous
        // values. Nothing in this method sends a command.
        String str = split[8].substring(split[8].indexOf("=")+1);
        setRadio(str,1);
        String str2 = split[9].substring(split[9].indexOf("=")+1);
        setRadio(str2,2);
        String str3 = split[6].substring(split[6].indexOf("=")+1);
        setDuty(str3,1);
        String str4 = split[7].substring(split[7].indexOf("=")+1);
        setDuty(str4,2);
        String str5 = split[0].substring(split[0].indexOf("=")+1);
        setWaveform(str5,1);
        String str6 = split[1].substring(split[1].indexOf("=")+1);
        setWaveform(str6,2);
        String str7 = split[2].substring(split[2].indexOf("=")+1);
        setFrequence(str7,1);
        String str8 = split[3].substring(split[3].indexOf("=")+1);
        setFrequence(str8,2);
        String str9 = split[4].substring(split[4].indexOf("=")+1);
        setAmplitude(str9,1);
        String str10 = split[5].substring(split[5].indexOf("=")+1);
        setAmplitude(str10,2);
        String str11 = split[11].substring(split[11].indexOf("=")+1);
        setPhase(str11,2);
    }

    /**
     * Applies a reported waveform code to one channel. Codes above 21 are arbitrary waveform
     * numbers, shown as the last waveform name plus the number itself; smaller codes index the
     * waveform array directly. It then sets which digit rows are enabled and redraws the preview
     * from the current radio and pianzhi digits. Unlike adjustWave, it sends nothing.
     */
    private void setWaveform(String data, int channel){
        WaveformView v_waveformView = (channel == 1 ? waveformView : waveformView2);
        Button v_bt_arbitrarywaveform = (channel == 1 ? bt_arbitrarywaveform_1 : bt_arbitrarywaveform_2);
        Button v_readButton = (channel == 1 ? readButton : readButton2);
        Button v_bt_waveform = (channel == 1 ? bt_waveform_1 : bt_waveform_2);

        String[] waveformArray = getResources().getStringArray(R.array.waveform);
        // parseInt throws NumberFormatException on anything but an integer, so a malformed entry
        // stops initWithData at this channel.
        int waveform = Integer.parseInt(data);

        // For example, '105' shows waveformArray[22], puts '105' on the arbitrary button and makes
        // the read button visible so the samples can be fetched. Cached samples in
        // arbitraryWaveMap are not loaded on this path.
        if (waveform > 21){
            v_bt_waveform.setText(waveformArray[22]);
            v_readButton.setVisibility(View.VISIBLE);
            v_bt_arbitrarywaveform.setVisibility(View.VISIBLE);
            v_bt_arbitrarywaveform.setText(data);
        }else{
            v_bt_waveform.setText(waveformArray[waveform]);
            v_readButton.setVisibility(View.INVISIBLE);
            v_bt_arbitrarywaveform.setVisibility(View.INVISIBLE);
        }

        List<Button> v_radioList = (channel == 1 ? radioList1 : radioList2);
        // Only codes 2, 4, 5 and 7 enable the radio digits, and only code 6 disables the fudu
        // digits. adjustWave applies the same two sets.
        if (waveform == 2 || waveform == 4 || waveform == 5 || waveform == 7){
            for(Button b : v_radioList){
                b.setEnabled(true);
            }
        }else{
            for(Button b : v_radioList){
                b.setEnabled(false);
            }
        }

        List<Button> v_fudulist = (channel == 1 ? fudulist : fudulist2);
        if (waveform == 6){
            for(Button b : v_fudulist){
                b.setEnabled(false);
            }
        }else{
            for(Button b : v_fudulist){
                b.setEnabled(true);
            }
        }

        // Rebuilds the four radio digits into 0..9999 and scales the result to a fraction, so
        // '2500' gives 0.25.
        int r = Integer.parseInt(v_radioList.get(0).getText().toString());
        for (int i = 1; i < v_radioList.size(); i++){
            r = r * 10 + Integer.parseInt(v_radioList.get(i).getText().toString());
        }
        double rf = r / 10000.0;

        List<Button> v_pianzhilist = (channel == 1 ? pianzhilist : pianzhilist2);
        TextView v_tv_sign = (channel == 1 ? tv_sign : tv_2_sign);
        // The signed pianzhi value, in -999..1500, is shifted by 999, divided by 1999 and capped
        // at 1.0. '-0250' gives (-250 + 999) / 1999, about 0.375; 0 gives about 0.4997; anything
        // from 1000 upward maps to 1.0.
        int p = Integer.parseInt(v_pianzhilist.get(0).getText().toString());
        for (int i = 1; i < v_pianzhilist.size(); i++){
            p = p * 10 + Integer.parseInt(v_pianzhilist.get(i).getText().toString());
        }
        if (v_tv_sign.getText().toString().equals("-")){
            p = -p;
        }
        p = p + 999;
        double zhou = Math.min(1.0, p / 1999.0);

        // The ratio and offset are applied before invalidate, so a single redraw shows all four
        // settings together.
        v_waveformView.setZhanKongRadio(rf);
        v_waveformView.setData(null);
        v_waveformView.setWaveForm(waveform);
        v_waveformView.setOffset(zhou);
        v_waveformView.invalidate();
    }

    /**
     * Writes the reported radio digits left to right. A string longer than four characters throws
     * IndexOutOfBoundsException, and a shorter one leaves the trailing digits unchanged.
     */
    private void setRadio(String data, int channel){
        List<Button> v_radioList = (channel == 1 ? radioList1 : radioList2);
        for(int i= 0;i < data.length();i++){
            v_radioList.get(i).setText(""+data.charAt(i));
        }
    }

    /**
     * Parses 'digits,unit'. The digits fill the channel's frequency row from the first button, and
     * the unit index selects both the unit text and where the point sits among the three
     * separators. The point placement matches the fractional digits in inputFre's formats: three
     * for units 0, 3 and 4, six for unit 1 and nine for unit 2.
     */
    private void setFrequence(String data, int channel){
        String[] split = data.split(",");
        List<Button> v_frelist = (channel == 1 ? frelist : frelist2);
        TextView v_bt_fre_s1 = (channel == 1 ? bt_fre_s1 : bt_2_fre_s1);
        TextView v_bt_fre_s2 = (channel == 1 ? bt_fre_s2 : bt_2_fre_s2);
        TextView v_bt_fre_s3 = (channel == 1 ? bt_fre_s3 : bt_2_fre_s3);
        Button v_bt_fre_unit = (channel == 1 ? bt_fre_unit : bt_2_fre_unit);

        // Left-aligned like the other copy helpers, so only a full twelve-character string
        // replaces every digit.
        for(int i= 0;i < split[0].length();i++){
            v_frelist.get(i).setText(""+split[0].charAt(i));
        }
        int type = Integer.parseInt(split[1]);
        // A unit index outside 0..2 that is neither 3 nor 4 leaves the separators as they were.
        // The array lookup below throws for indices beyond the unit array.
        if (type == 0 || type == 3 || type == 4) {
            v_bt_fre_s1.setText("'");
            v_bt_fre_s2.setText("'");
            v_bt_fre_s3.setText(".");
        } else if (type == 1){
            v_bt_fre_s1.setText("'");
            v_bt_fre_s2.setText(".");
            v_bt_fre_s3.setText("'");
        } else if (type == 2) {
            v_bt_fre_s1.setText(".");
            v_bt_fre_s2.setText("'");
            v_bt_fre_s3.setText("'");
        }
        String[] frequencyArray = getResources().getStringArray(R.array.frequency);
        v_bt_fre_unit.setText(frequencyArray[type]);
    }

    /**
     * Copies the reported fudu digits left to right without checking them against getMaxAmplitude,
     * so a reported value is shown even where the rotary path would have capped it.
     */
    private void setAmplitude(String data, int channel){
        List<Button> v_fudulist = (channel == 1 ? fudulist : fudulist2);
        for(int i= 0;i < data.length();i++){
            v_fudulist.get(i).setText(""+data.charAt(i));
        }
    }

    /**
     * Decodes the reported pianzhi value, which travels offset by 1000 in the same way
     * adjustPianZhi sends it. '1250' becomes +250; '0750' becomes -250, shown as sign '-' with
     * digits 0,2,5,0. Exactly 1000 shows '+0000'.
     */
    private void setDuty(String data, int channel){
        List<Button> v_pianzhilist = (channel == 1 ? pianzhilist : pianzhilist2);
        TextView v_tv_sign = (channel == 1 ? tv_sign : tv_2_sign);
        int p = Integer.parseInt(data);

        // Values below 1000 become negative here and switch the sign text to '-'.
        p = p - 1000;
        if (p < 0){
            v_tv_sign.setText("-");
        }else{
            v_tv_sign.setText("+");
        }
        String format = new DecimalFormat("0000").format(p);

        // a negative value is formatted with a leading '-', which is skipped here
        for(int i = (p < 0 ? 1 : 0); i < format.length(); i++) {
            v_pianzhilist.get(i - (p < 0 ? 1 : 0)).setText("" + format.charAt(i));
        }
    }

    /**
     * Copies the reported xiangwei digits left to right; initWithData only reports them for
     * channel two.
     */
    private void setPhase(String data, int channel){
        List<Button> v_xiangweilist = (channel == 1 ? xiangweilist : xiangweilist2);
        for(int i= 0;i < data.length();i++){
            v_xiangweilist.get(i).setText(""+data.charAt(i));
        }
    }

    /**
     * Rotating controller: every 20 degrees of turn adjusts the selected control by one step
     */
    private void initRotateView() {
        // The listener below turns raw angle changes into whole 20-degree steps and forwards them
        // to the adjust method for whatever is selected. It carries leftover degrees between
        // callbacks so slow turns still add up to steps.
        rotateView = (RotateView) mainView.findViewById(R.id.temp_control);
        rotateView.setOnDegreeChangeListener(new RotateView.OnDegreeChangeListener() {

            // Angle seen at the previous callback, kept in 0..360 so the seam test below compares
            // like with like.
            private float lastDegree;
            // Signed leftover degrees that have not yet become a step.
            private int re;//Remainder after division
            private boolean valid;

            @Override
            public void start(float degree) {
                // A new gesture starts from its own angle with no carry, so leftover degrees from
                // the previous gesture are not added to it.
                lastDegree = degree;
                re = 0;
            }

            @Override
            public void change(float degree) {
                // Unwraps a crossing of the 0/360 seam. Going from 350 to 10 turns the new angle
                // into 370, a change of +20; going from 10 to 350 turns it into -10, a change of
                // -20. Only jumps between the last and first quadrants are unwrapped.
                if (lastDegree > 270 && lastDegree < 360 && degree >= 0 && degree < 90) {
                    degree += 360;
                } else if (lastDegree >= 0 && lastDegree < 90 && degree > 270 && degree < 360) {
                    degree -= 360;
                }
                // The change is truncated to whole degrees before the carry is added. For example,
                // changes of 15 and then 12 give no step first (re becomes 15) and then 27.
                int realDegree = (int) (degree - lastDegree);
                realDegree = realDegree + re;
                // At least one full step forward: n whole steps, with the rest kept in re, so 27
                // gives n = 1, re = 7 and 47 gives n = 2, re = 7.
                if (realDegree >= 20) {
                    int n = realDegree / 20;
                    re = realDegree % 20;

                    // Selector buttons are tested with isSelected and digit rows with
                    // contains(currentButton). onClick leaves at most one allList member selected,
                    // so normally only one branch applies; otherwise the first true branch wins.
                    if (bt_waveform_1.isSelected())
                    {
                        adjustWave(bt_waveform_1, n);
                    } else if (bt_waveform_2.isSelected())
                    {
                        adjustWave(bt_waveform_2, n);
                    } else if (bt_arbitrarywaveform_1.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_1, n);
                    } else if (bt_arbitrarywaveform_2.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_2, n);
                    } else if (bt_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_fre_unit, n);
                    } else if (bt_2_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_2_fre_unit, n);
                    } else if (frelist.contains(currentButton)
                            ||frelist2.contains(currentButton)) {
                        adjustFrequence(currentButton, n);
                    } else if ( radioList1.contains(currentButton)
                            ||radioList2.contains(currentButton)){
                        adjustZhanKong(currentButton, n);
                    } else if (fudulist.contains(currentButton)||fudulist2.contains(currentButton)) {
                        adjustFudu(currentButton, n);
                    } else if (pianzhilist.contains(currentButton)||pianzhilist2.contains(currentButton)) {
                        adjustPianZhi(currentButton, n);
                    } else if (xiangweilist.contains(currentButton)||xiangweilist2.contains(currentButton)) {//Phase adjusting
                        adjustXiangwei(currentButton, n);
                    }

                    else if (bt_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_waveform_modulation, n);
                    } else if (bt_2_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_2_waveform_modulation, n);
                    } else if (bt_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_modulation_type, n);
                    } else if (bt_2_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_2_modulation_type, n);
                    } else if (bt_source.isSelected())
                    {
                        adjustModulationSource(bt_source, n);
                    } else if (bt_2_source.isSelected())
                    {
                        adjustModulationSource(bt_2_source, n);
                    } else if (modFreList.contains(currentButton)||modFreList2.contains(currentButton)) {
                        adjustModulationFrequence(currentButton, n);
                    } else if (depthList.contains(currentButton)||depthList2.contains(currentButton)) {
                        adjustModulationDepth(currentButton, n);
                    } else if (deviationList.contains(currentButton)||deviationList2.contains(currentButton)) {
                        adjustModulationDeviation(currentButton, n);
                    } else if (phaseList.contains(currentButton)||phaseList2.contains(currentButton)) {
                        adjustModulationPhase(currentButton, n);
                    } else if (bt_inv.isSelected())
                    {
                        adjustModulationInv(bt_inv, n);
                    } else if (bt_2_inv.isSelected())
                    {
                        adjustModulationInv(bt_2_inv, n);
                    } else if (hopList.contains(currentButton)||hopList2.contains(currentButton)) {
                        adjustModulationHop(currentButton, n);
                    } else if (bt_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_pulse, n);
                    } else if (bt_2_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_2_pulse, n);
                    } else if (widthList.contains(currentButton)||widthList2.contains(currentButton)) {
                        adjustModulationWidth(currentButton, n);
                    } else if (periodList.contains(currentButton)||periodList2.contains(currentButton)) {
                        adjustModulationPeriod(currentButton, n);
                    } else if (bt_idle.isSelected())
                    {
                        adjustModulationIdle(bt_idle, n);
                    } else if (bt_2_idle.isSelected())
                    {
                        adjustModulationIdle(bt_2_idle, n);
                    } else if (bt_src.isSelected())
                    {
                        adjustModulationSrc(bt_src, n);
                    } else if (bt_2_src.isSelected())
                    {
                        adjustModulationSrc(bt_2_src, n);
                    } else if (pnumList.contains(currentButton)||pnumList2.contains(currentButton)) {
                        adjustModulationPnum(currentButton, n);
                    }
                }
                else if (realDegree <= -20) {
                    // Negative turns mirror the forward branch with negated step counts. -45
                    // degrees gives two steps down, and its remainder becomes the carry.
                    int turned = Math.abs(realDegree);
                    int n = turned / 20;
                    int r = turned % 20;

                    if (bt_waveform_1.isSelected())
                    {
                        adjustWave(bt_waveform_1, -n);
                    } else if (bt_waveform_2.isSelected())
                    {
                        adjustWave(bt_waveform_2, -n);
                    } else if (bt_arbitrarywaveform_1.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_1, -n);
                    } else if (bt_arbitrarywaveform_2.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_2, -n);
                    } else if (bt_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_fre_unit, -n);
                    } else if (bt_2_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_2_fre_unit, -n);
                    } else if (frelist.contains(currentButton)||frelist2.contains(currentButton)) {
                        adjustFrequence(currentButton, -n);
                    } else if (radioList1.contains(currentButton)||radioList2.contains(currentButton)) {
                        adjustZhanKong(currentButton, -n);
                    } else if (fudulist.contains(currentButton)||fudulist2.contains(currentButton)) {
                        adjustFudu(currentButton, -n);
                    } else if (pianzhilist.contains(currentButton)||pianzhilist2.contains(currentButton)) {
                        adjustPianZhi(currentButton, -n);
                    } else if (xiangweilist.contains(currentButton)||xiangweilist2.contains(currentButton)) {//Phase adjustment
                        adjustXiangwei(currentButton, -n);
                    }

                    else if (bt_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_waveform_modulation, -n);
                    } else if (bt_2_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_2_waveform_modulation, -n);
                    } else if (bt_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_modulation_type, -n);
                    } else if (bt_2_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_2_modulation_type, -n);
                    } else if (bt_source.isSelected())
                    {
                        adjustModulationSource(bt_source, -n);
                    } else if (bt_2_source.isSelected())
                    {
                        adjustModulationSource(bt_2_source, -n);
                    } else if (modFreList.contains(currentButton)||modFreList2.contains(currentButton)) {
                        adjustModulationFrequence(currentButton, -n);
                    } else if (depthList.contains(currentButton)||depthList2.contains(currentButton)) {
                        adjustModulationDepth(currentButton, -n);
                    } else if (deviationList.contains(currentButton)||deviationList2.contains(currentButton)) {
                        adjustModulationDeviation(currentButton, -n);
                    } else if (phaseList.contains(currentButton)||phaseList2.contains(currentButton)) {
                        adjustModulationPhase(currentButton, -n);
                    } else if (bt_inv.isSelected())
                    {
                        adjustModulationInv(bt_inv, -n);
                    } else if (bt_2_inv.isSelected())
                    {
                        adjustModulationInv(bt_2_inv, -n);
                    } else if (hopList.contains(currentButton)||hopList2.contains(currentButton)) {
                        adjustModulationHop(currentButton, -n);
                    } else if (bt_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_pulse, -n);
                    } else if (bt_2_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_2_pulse, -n);
                    } else if (widthList.contains(currentButton)||widthList2.contains(currentButton)) {
                        adjustModulationWidth(currentButton, -n);
                    } else if (periodList.contains(currentButton)||periodList2.contains(currentButton)) {
                        adjustModulationPeriod(currentButton, -n);
                    } else if (bt_idle.isSelected())
                    {
                        adjustModulationIdle(bt_idle, -n);
                    } else if (bt_2_idle.isSelected())
                    {
                        adjustModulationIdle(bt_2_idle, -n);
                    } else if (bt_src.isSelected())
                    {
                        adjustModulationSrc(bt_src, -n);
                    } else if (bt_2_src.isSelected())
                    {
                        adjustModulationSrc(bt_2_src, -n);
                    } else if (pnumList.contains(currentButton)||pnumList2.contains(currentButton)) {
                        adjustModulationPnum(currentButton, -n);
                    }


                    // The carry keeps the sign of the turn, so -45 leaves re = -5, which then
                    // counts against the next forward movement.
                    re = -r;
                } else {
                    // Less than a full step in either direction, so the whole truncated change
                    // becomes the carry.
                    re = realDegree;
                }

                // Brings the angle back into 0..360 after the unwrap, so the next callback's
                // quadrant test compares raw angles.
                if (degree >= 360) {
                    degree -= 360;
                }
                if (degree < 0) {
                    degree += 360;
                }
                lastDegree = degree;
            }
        });
        // Yellow matches the colour onClick gives the knob for the channel-one digit that
        // onCreateView preselects.
        rotateView.setGradientColor(Color.YELLOW);
        rotateView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Claims the gesture from the parent while the knob is touched, so a scrolling
                // container does not take it over, and releases the claim on ACTION_UP. Returning
                // false lets the knob's own onTouchEvent still receive every event.
                v.getParent().requestDisallowInterceptTouchEvent(true);// Prevent the parent from intercepting touch events
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);// Allow the parent to intercept touch events again
                }
                return false;
            }
        });
    }

    /********************** 波形调节 ***************************/
    //调节波形
    private void adjustWave(Button bt, int delta) {
        // Steps a channel's waveform by delta entries over 23 entries (indices 0..22). It then
        // updates which rows are enabled, redraws the preview from the current radio and pianzhi
        // digits, and sends ':w11=' or ':w12=' with the index or, for the last entry, the
        // arbitrary waveform number.
        String[] waveformArray = getResources().getStringArray(R.array.waveform);
        String str = bt.getText().toString();
        // If the text is not in the array, index starts at -1. The picker in initOtherView relies
        // on this: it passes which - pos, where pos is also -1, so the sum still lands on the
        // picked entry.
        int index = -1;
        for (int i = 0; i < waveformArray.length; i++) {
            if (waveformArray[i].equals(str)) {
                index = i;
                break;
            }
        }
        index += delta;
        // Wraps modulo 23 with loops, so negative sums wrap too: index 21 plus 3 gives 24 and then
        // 1, and index 0 minus 1 gives 22.
        while (index > 22) {
            index -= 23;
        }
        while (index < 0) {
            index += 23;
        }
        bt.setText(waveformArray[index]);

        int ch = 1; // 默认设置通道1
        if (bt == bt_waveform_1) {
            // Indices 2, 4, 5 and 7 enable the channel's radio digits, the same set setWaveform
            // uses.
            if (index == 2 || index == 4 || index == 5 || index == 7) {
                for (Button button : radioList1) {
                    button.setEnabled(true);
                }
            } else {
                for (Button button : radioList1) {
                    button.setEnabled(false);
                }
            }
            ch = 1;
        } else {
            if (index == 2 || index == 4 || index == 5 || index == 7) {
                for (Button button : radioList2) {
                    button.setEnabled(true);
                }
            } else {
                for (Button button : radioList2) {
                    button.setEnabled(false);
                }
            }
            ch = 2;
        }

        if(bt == bt_waveform_1) {

            // Index 6 disables the channel's fudu digits, and every other index re-enables them.
            if (index == 6) {
                for(Button button:fudulist){
                    button.setEnabled(false);
                }
            } else {
                for(Button button:fudulist){
                    button.setEnabled(true);
                }
            }

        } else {

            if (index == 6) {
                for(Button button:fudulist2){
                    button.setEnabled(false);
                }
            } else {
                for(Button button:fudulist2){
                    button.setEnabled(true);
                }
            }

        }
        WaveformView wv = null;
        Button bt_arbitrarywaveform = null;
        Button bt_readArbitrary = null;
        double zhankong=0;
        double left = 0;
        String waveCmd = "";
        if (bt == bt_waveform_1) {
            wv = waveformView;
            bt_arbitrarywaveform = bt_arbitrarywaveform_1;
            bt_readArbitrary = readButton;
            // Same ratio and offset reconstruction as setWaveform: radio digits over 10000, and
            // the signed pianzhi value plus 999 over 1999, capped at 1.0.
            int zhankong_int = Integer.parseInt(radioList1.get(0).getText().toString());
            for (int i = 1; i < radioList1.size(); i++) {
                zhankong_int = zhankong_int * 10 + Integer.parseInt(radioList1.get(i).getText().toString());
            }
            zhankong = zhankong_int / 10000.0;
            int pianzhi = Integer.parseInt(pianzhilist.get(0).getText().toString());
            for (int i = 1; i < pianzhilist.size(); i++) {
                pianzhi = pianzhi * 10 + Integer.parseInt(pianzhilist.get(i).getText().toString());
            }
            if(tv_sign.getText().toString().equals("-"))
            {
                pianzhi = -pianzhi;
            }
            pianzhi += 999;
            left = Math.min(1.0,pianzhi/1999.0);
            waveCmd += ":w11=";
        }else {
            wv = waveformView2;
            bt_arbitrarywaveform = bt_arbitrarywaveform_2;
            bt_readArbitrary =readButton2;
            int zhankong_int = Integer.parseInt(radioList2.get(0).getText().toString());
            for (int i = 1; i < radioList2.size(); i++) {
                zhankong_int = zhankong_int * 10 + Integer.parseInt(radioList2.get(i).getText().toString());
            }
            zhankong = zhankong_int / 10000.0;
            int pianzhi = Integer.parseInt(pianzhilist2.get(0).getText().toString());
            for (int i = 1; i < pianzhilist2.size(); i++) {
                pianzhi = pianzhi * 10 + Integer.parseInt(pianzhilist2.get(i).getText().toString());
            }
            if(tv_2_sign.getText().toString().equals("-"))
            {
                pianzhi = -pianzhi;
            }
            pianzhi += 999;
            left = Math.min(1.0,pianzhi/1999.0);
            waveCmd += ":w12=";
        }
        // The built-in shape is drawn first with null data. The arbitrary branch below may then
        // replace the data with cached samples.
        wv.setZhanKongRadio(zhankong);
        wv.setData(null);
        wv.setWaveForm(index);
        wv.setOffset(left);
        wv.invalidate();

        // The last entry selects the arbitrary number button. Cached samples from arbitraryWaveMap
        // are drawn if present; otherwise the read button appears. In this case the command
        // carries the number, e.g. ':w11=105', not the index.
        if (index == waveformArray.length - 1) {
            bt_arbitrarywaveform.setVisibility(View.VISIBLE);
            int waveIndex = Integer.parseInt(bt_arbitrarywaveform.getText().toString());
            float[] data = arbitraryWaveMap.get(waveIndex);
            if (data != null) {
                wv.setData(data);
                wv.invalidate();
            } else {
                bt_readArbitrary.setVisibility(View.VISIBLE);
            }
            if (bt == bt_waveform_1) {
                waveCmd += bt_arbitrarywaveform_1.getText().toString();
            }else {
                waveCmd +=bt_arbitrarywaveform_2.getText().toString();
            }
        } else {
            bt_arbitrarywaveform.setVisibility(View.INVISIBLE);
            bt_readArbitrary.setVisibility(View.INVISIBLE);
            waveCmd += index;
        }
        // Fudu is capped before sending because getMaxAmplitude halves the limit for waveform
        // index 5. The cap only rewrites the digits and sends no fudu command of its own.
        setOkAmplitude(ch);
        waveCmd += ".\r\n";
        ((HomeActivity) getActivity()).sendData(waveCmd);
    }

    //调节随机波形
    private void adjustRandomWave(Button v,int delta) {
        // Cycles the arbitrary waveform number through 101..199 by working on number - 100, in
        // 1..99. For example, 150 plus 5 gives 55 and then 155.
        int waveIndex = Integer.parseInt(v.getText().toString());
        waveIndex -= 100;
        if (delta > 0) {
            waveIndex += delta;
            // A forward wrap goes through modulo 99, with 0 meaning 99. So 199 + 1 gives 100 % 99
            // = 1, i.e. 101, and 198 + 1 gives 99 % 99 = 0, i.e. 199.
            waveIndex = waveIndex % 99;
            if (waveIndex == 0) {
                waveIndex = 99;
            }
            waveIndex = waveIndex + 100;
        } else {
            waveIndex += delta;
            // A backward wrap adds 99 until positive, so 101 - 1 gives 0, then 99, i.e. 199.
            while(waveIndex<=0){
                waveIndex += 99;
            }
            waveIndex = waveIndex + 100;
        }
        v.setText(waveIndex + "");
        WaveformView wv = null;
        Button bt_readArbitrary =null;
        String cmd ="";
        if (v == bt_arbitrarywaveform_1) {
            wv = waveformView;
            bt_readArbitrary = readButton;
            cmd += ":w11=" + bt_arbitrarywaveform_1.getText().toString();
        }else {
            wv = waveformView2;
            bt_readArbitrary = readButton2;
            cmd += ":w12=" + bt_arbitrarywaveform_2.getText().toString();
        }
        // The number is re-read from the button so the lookup key is exactly what is shown. A
        // cached array is drawn and the read button hidden; otherwise the view is cleared and the
        // read button offered.
        waveIndex = Integer.parseInt(v.getText().toString());
        float[] data = arbitraryWaveMap.get(waveIndex);
        if (data != null) {
            bt_readArbitrary.setVisibility(View.INVISIBLE);
            wv.setData(data);
        } else {
            bt_readArbitrary.setVisibility(View.VISIBLE);
            wv.setData(null);
        }
        // Code 22 is the arbitrary entry, the same code receiveData uses when it draws samples it
        // has read.
        wv.setWaveForm(22);
        wv.invalidate();
        // Sends the new number with the channel prefix, for example ':w12=137.\r\n'. The waveform
        // selector keeps showing the last entry.
        cmd += ".\r\n";
        ((HomeActivity) getActivity()).sendData(cmd);
    }

    /**
     * Adds delta at one radio digit's decimal place and clamps the four-digit value to 0..9999
     * without wrapping. It rewrites the digits, updates the preview ratio and sends ':w19=' or
     * ':w20=' with the padded digits. Example: 5000 with delta 3 on the second button adds 300,
     * sends ':w19=5300' and draws a ratio of 0.53.
     */
    private void adjustZhanKong(Button bt, int delta) {
        String cmd = "";
        int value = 0;  //新的占空比
        List<Button> list = new ArrayList<>();
        List<Button> moveList = new ArrayList<>();
        boolean zhan1 = radioList1.contains(bt) ? true : false;
        boolean zhan2 = radioList2.contains(bt) ? true : false;
        int value_1 = 0;   // 上一次占空比
        //判断是哪个分组，获取对应的集合
        if (zhan1) {
            // moveList reverses the row so that a button's index in it equals its power of ten:
            // the last button is 10^0 and the first is 10^3. The other adjust methods get the same
            // weight as size - 1 - index on the forward list.
            for (int i = radioList1.size()-1; i >= 0; i--) {
                moveList.add(radioList1.get(i));
            }
            list = radioList1;
        } else if (zhan2) {
            for (int i = radioList2.size()-1; i >= 0; i--) {
                moveList.add(radioList2.get(i));
            }
            list = radioList2;
        } else {
            return;
        }

        try {
            // A non-numeric digit makes parseInt throw. The catch only prints the trace, so
            // nothing is redrawn or sent; the other adjust methods handle failures the same way.
            value_1 = Integer.parseInt(list.get(0).getText().toString());
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            //得到占空比增量
            int index = moveList.indexOf(bt);
            int add = delta * (int) Math.pow(10, index);
            value = value_1 + add;
            // Clamps rather than wraps, so turning past 9999 or below 0 sticks at the end of the
            // range.
            if (value > 9999) {
                value = 9999;
            } else if (value < 0) {
                value = 0;
            }
            String digits = new DecimalFormat("0000").format(value);
            for (int i = 0; i < digits.length(); i++) {
                list.get(i).setText(digits.charAt(i) + "");
            }
            // The channel is decided again from the same booleans that chose the list, so the
            // preview and the command prefix match the row that was edited.
            if (zhan1) {
                waveformView.setZhanKongRadio(value / 10000.0);
                waveformView.invalidate();

                cmd += ":w19=";
            } else if (zhan2) {
                waveformView2.setZhanKongRadio(value / 10000.0);
                waveformView2.invalidate();

                cmd += ":w20=";
            }
            cmd += digits + ".\r\n";
            ((HomeActivity) getActivity()).sendData(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds delta at one of the 12 frequency digits and clamps to 0..200000000000 for units 3 and
     * 4, or 0..80000000000 otherwise. It rewrites all 12 digits zero-padded, re-caps fudu for the
     * new frequency, and sends ':w83=' or ':w84=' with the value without leading zeros.
     */
    private void adjustFrequence(Button bt, int delta) {

        List<Button> list = new ArrayList<Button>();
        int ch =1;//默认设置通道1
        //判断是哪个分组，获取对应的集合
        if (frelist.contains(bt)) {
            list = frelist;
            ch = 1;
        } else if (frelist2.contains(bt)) {
            list = frelist2;
            ch = 2;
        } else {
            return;
        }

        try {
            // Accumulated in a long because twelve digits can exceed int. Only the first digit
            // goes through an int, which is fine for a single digit.
            long value_1 = Integer.parseInt(list.get(0).getText().toString()); //initValue
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            int index = list.indexOf(bt);//判断是第几个数
            // The weight is 10^(11 - index): the first button moves by 10^11 and the last by 1.
            // Example: 000001000000 with delta 2 on the sixth button (index 5, weight 10^6)
            // becomes 000003000000.
            long value = (long) delta * (long) Math.pow(10, list.size()-1-index);
            String[] arys = this.getResources().getStringArray(R.array.frequency);
            List<String> arylist = Arrays.asList(arys);
            // 获取单位
            Button bt_unit = (frelist.contains(bt) ? bt_fre_unit : bt_2_fre_unit);
            //获取单位 选择的单位
            String str = bt_unit.getText().toString();
            //当前选择单位的值
            int selecteStringIndex = arylist.indexOf(str);
            long result = 0;
            long value_s = value_1 + value;
            // The cap follows the unit the channel shows. adjustUnit applies the same 80000000000
            // cap when switching to units 0..2.
            if (selecteStringIndex == 3 || selecteStringIndex == 4) {

                if (value_s > 200000000000L) {
                    result = 200000000000L;
                } else {
                    if (value_s>=0){
                        result = value_s;
                    }else {
                        result = 0;
                    }

                }
            } else {
                if (value_s > 80000000000L) {
                    result = 80000000000L;
                } else {
                    if (value_s >= 0) {
                        result = value_s;
                    } else {
                        result = 0;
                    }
                }
            }
            String digits = new DecimalFormat("000000000000").format(result);

            for (int i = 0; i < digits.length(); i++) {
                list.get(i).setText(digits.charAt(i) + "");
            }
            // Fudu is re-checked because getMaxAmplitude lowers the limit as frequency rises. It
            // runs before sending, so the on-screen digits are already capped when the command
            // leaves.
            setOkAmplitude(ch);
            String waveCmd ="";
            if (frelist.contains(bt)) {
                waveCmd += ":w83=";
            } else if (frelist2.contains(bt)) {
                waveCmd +=":w84=";
            }
            // Long.parseLong drops the padding, so 000003000000 goes out as ':w83=3000000'.
            waveCmd += Long.parseLong(digits)+".\n";

            ((HomeActivity)getActivity()).sendData(waveCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds delta at one of the five fudu digits and clamps to 0..getMaxAmplitude(ch), so the
     * ceiling follows the channel's frequency and waveform. Example: 05000 with delta 2 on the
     * second button (weight 1000) gives 7000; under a 5000 cap it becomes 05000 again. Sends
     * ':w15=' or ':w16=' with the unpadded value.
     */
    private void adjustFudu(Button bt, int delta) {
        List<Button> list = new ArrayList<Button>();
        int ch=1;
        if (fudulist.contains(bt)) {
            list = fudulist;
           ch=1;
        } else if (fudulist2.contains(bt)) {
            list = fudulist2;
            ch=2;
        } else {
            return;
        }
        try {
            int initValue = Integer.parseInt(list.get(0).getText().toString()); //initValue
            for (int i = 1; i < list.size(); i++) {
                initValue = initValue * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            int index = list.indexOf(bt);//判断是第几个数
            int value = delta * (int) Math.pow(10, list.size() - 1 - index);
            int result = 0;
            int result_s = initValue + value;
            // The limit is recomputed on every step from the digits and unit currently shown, so
            // it reflects any frequency change made since the last call.
            int maxNum = getMaxAmplitude(ch);
            if (result_s > maxNum) {
                result = maxNum;
            } else {
                if (result_s >= 0) {
                    result = result_s;
                } else {
                    result = 0;
                }
            }
            //计算输出
             String digits = new DecimalFormat("00000").format(result) ;
            for (int i = 0; i < digits.length(); i++) {
                list.get(i).setText(digits.charAt(i) + "");
            }
            String waveCmd="";
            if (fudulist.contains(bt)) {
                waveCmd+= ":w15=";
            } else if (fudulist2.contains(bt)) {
                waveCmd += ":w16=";
            }
             waveCmd += Integer.parseInt(digits)+".\r\n";
            ((HomeActivity) getActivity()).sendData(waveCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Works on a signed value rebuilt from the four magnitude digits and the sign text, clamped to
     * -999..1500. Example: '+0100' with delta -15 on the third button (weight 10) gives -50, shown
     * as '-' with digits 0,0,5,0.
     */
    private void adjustPianZhi(Button bt, int delta) {
        List<Button> list = new ArrayList<Button>();
        TextView txtSign = null;
        if (pianzhilist.contains(bt)) {
            list = pianzhilist;
            txtSign = tv_sign;
        } else if (pianzhilist2.contains(bt)) {
            list = pianzhilist2;
            txtSign = tv_2_sign;
        } else {
            return;
        }
        try {
            int value_1 = Integer.parseInt(list.get(0).getText().toString()); //initValue
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            // The digits hold only the magnitude, so the sign text has to be applied before the
            // delta; otherwise stepping up from -0050 would move away from zero.
            String sign = txtSign.getText().toString();
            if(sign.equals("-"))
            {
                value_1= -value_1;
            }
            int index = list.indexOf(bt);//判断是第几个数
            int value = delta * (int) Math.pow(10, list.size() - 1 - index);
            int result = 0;
            int result_s = value_1 + value;
            if (result_s > 1500) {
                result = 1500;
            } else {
                if (result_s >= -999) {
                    result = result_s;
                } else {
                    result = -999;
                }
            }
            //计算输出
            String digits = new DecimalFormat("0000").format(result);
            // 负数时跳过格式化结果中的负号
            int index_s =result<0? 1:0;
            for (int i = index_s; i < digits.length(); i++) {
                list.get(i-index_s).setText(digits.charAt(i) + "");
            }
            if(result < 0)
            {
                txtSign.setText("-");
            }else {
                txtSign.setText("+");
            }
            // Same offset mapping as setWaveform: (-50 + 999) / 1999 is about 0.475, capped at 1.0
            // from 1000 upward.
            double pz = result+999;
            double offset = Math.min(1,pz/1999.0);

            String waveCmd = "";
            if (pianzhilist.contains(bt)) {
                waveCmd += ":w17=";
                waveformView.setOffset(offset);
                waveformView.invalidate();
            } else if (pianzhilist2.contains(bt)) {
                waveCmd += ":w18=";
                waveformView2.setOffset(offset);
                waveformView2.invalidate();
            }
            // Sent offset by 1000 so the value stays positive: -999 goes out as 1 and 1500 as
            // 2500. setDuty subtracts the 1000 again when the device reports back.
            waveCmd += (result + 1000)+ ".\r\n";
            ((HomeActivity) getActivity()).sendData(waveCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds delta at one of the five xiangwei digits and wraps the result into 0..35999 instead of
     * clamping. 35990 with delta 2 on the fourth button (weight 10) gives 36010, then 10. Sends
     * ':w21=' or ':w22=' with the unpadded value and logs the command.
     */
    private void adjustXiangwei(Button bt, int delta) {

        List<Button> list = new ArrayList<Button>();
        if (xiangweilist.contains(bt)) {
            list = xiangweilist;
        } else if (xiangweilist2.contains(bt)) {
            list = xiangweilist2;
        } else {
            return;
        }
        try {
            int value_1 = Integer.parseInt(list.get(0).getText().toString()); //initValue
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            int index = list.indexOf(bt);//判断是第几个数
            int value = delta * (int) Math.pow(10, list.size() - 1 - index);
            int result = value_1 + value;
                // Loops handle multi-step turns that overshoot by more than one period in either
                // direction.
                while (result > 35999) {
                    result -= 36000;
                }
                while (result < 0) {
                    result += 36000;
                }

            //计算输出
            String digits = new DecimalFormat("00000").format(result);
            for (int i = 0; i < digits.length(); i++) {
                list.get(i).setText(digits.charAt(i) + "");
            }

            String waveCmd="";
            if(xiangweilist.contains(bt))
            {
                waveCmd+=":w21=";
            }else if(xiangweilist2.contains(bt))
            {
                waveCmd+=":w22=";
            }
            waveCmd += result + ".\r\n";
            ((HomeActivity)getActivity()).sendData(waveCmd);
            Log.d("bf",waveCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Steps the unit over five entries with wrap-around, moves the point among the three
     * separators to match, and sends the new unit index with ':w85=' or ':w86='. The twelve
     * frequency digits keep their text; only the point and getFrequence's divisor change, so the
     * same digits mean a different frequency afterwards.
     */
    private void adjustUnit(Button button, int delta) {
        String[] array = getResources().getStringArray(R.array.frequency);
        String s = button.getText().toString();
        int index = -1;
        //查找当前单位的位置
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(s)) {
                index = i;
                break;
            }
        }
        // Wraps modulo 5, so unit 4 plus 1 gives 0 and unit 0 minus 1 gives 4. A text not found
        // starts at -1, which the callers' which - pos offsets cancel out.
        index += delta;
        while (index > 4) index -= 5;
        while (index < 0) index += 5;
        //调整按钮显示文字
        button.setText(array[index]);
        List<Button> list = null;
        int ch = 1;
        if (button == bt_fre_unit) {
            list = frelist;
            ch = 1;
            // Same separator patterns as setFrequence, so reported and hand-chosen units draw the
            // point in the same place.
            if (index == 0 || index == 3 || index == 4) {
                bt_fre_s1.setText("'");
                bt_fre_s2.setText("'");
                bt_fre_s3.setText(".");
            } else if (index == 1) {
                bt_fre_s1.setText("'");
                bt_fre_s2.setText(".");
                bt_fre_s3.setText("'");
            } else if (index == 2) {
                bt_fre_s1.setText(".");
                bt_fre_s2.setText("'");
                bt_fre_s3.setText("'");
            }
        } else {
            list = frelist2;
            ch = 2;
            if (index == 0 || index == 3 || index == 4) {
                bt_2_fre_s1.setText("'");
                bt_2_fre_s2.setText("'");
                bt_2_fre_s3.setText(".");
            } else if (index == 1) {
                bt_2_fre_s1.setText("'");
                bt_2_fre_s2.setText(".");
                bt_2_fre_s3.setText("'");
            } else if (index == 2) {
                bt_2_fre_s1.setText(".");
                bt_2_fre_s2.setText("'");
                bt_2_fre_s3.setText("'");
            }
        }
        //读取之前设置过的频率
        long value_1 = Integer.parseInt(list.get(0).getText().toString()); //initValue
        for (int i = 1; i < list.size(); i++) {
            value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
        }

        //修改频率到频率上限，每个单位对应的频率上限不一样
        if ((index == 0 || index == 1 || index == 2) && value_1 > 80000000000L) {
            // Units 0..2 allow at most 80000000000. Switching down from unit 3 or 4 with a larger
            // value therefore rewrites the digits to exactly that cap before fudu is re-checked.
            for (int i = 0; i < 12; i++) {
                list.get(i).setText(("080000000000" + "").charAt(i) + "");
            }
        }

        // The unit change moves getFrequence's result, so fudu is re-capped for the new limit.
        setOkAmplitude(ch);
        String waveCmd="";
        if(button == bt_fre_unit)
        {
            waveCmd += ":w85=";
        }
        else if(button == bt_2_fre_unit){
            waveCmd += ":w86=";
        }
        // The command carries the unit index, not the unit text.
        waveCmd += index +".\r\n";
        ((HomeActivity)getActivity()).sendData(waveCmd);
    }

    /**
     * Binds the basic digit rows of both channels most significant first, which fixes each
     * button's decimal weight. It registers this fragment as their click listener plus a
     * long-press listener that opens the matching input dialog.
     */
    private void initView() {
        bt_fre_1 = mainView.findViewById(R.id.bt_fre_1);
        bt_fre_2 = mainView.findViewById(R.id.bt_fre_2);
        bt_fre_s1 = mainView.findViewById(R.id.bt_fre_s1);
        bt_fre_3 = mainView.findViewById(R.id.bt_fre_3);
        bt_fre_4 = mainView.findViewById(R.id.bt_fre_4);
        bt_fre_5 = mainView.findViewById(R.id.bt_fre_5);

        bt_fre_s2 = mainView.findViewById(R.id.bt_fre_s2);
        bt_fre_6 = mainView.findViewById(R.id.bt_fre_6);
        bt_fre_7 = mainView.findViewById(R.id.bt_fre_7);
        bt_fre_8 = mainView.findViewById(R.id.bt_fre_8);

        bt_fre_s3 = mainView.findViewById(R.id.bt_fre_s3);
        bt_fre_9 = mainView.findViewById(R.id.bt_fre_9);
        bt_fre_10 = mainView.findViewById(R.id.bt_fre_10);
        bt_fre_11 = mainView.findViewById(R.id.bt_fre_11);
        bt_fre_12 = mainView.findViewById(R.id.bt_fre_12);

        bt_fre_unit = mainView.findViewById(R.id.bt_fre_unit);

        // Only the twelve digit buttons join frelist; the three separator views stay outside it,
        // so weights count digits only.
        frelist.add(bt_fre_1);
        frelist.add(bt_fre_2);
        frelist.add(bt_fre_3);
        frelist.add(bt_fre_4);
        frelist.add(bt_fre_5);
        frelist.add(bt_fre_6);
        frelist.add(bt_fre_7);
        frelist.add(bt_fre_8);
        frelist.add(bt_fre_9);
        frelist.add(bt_fre_10);
        frelist.add(bt_fre_11);
        frelist.add(bt_fre_12);

        // Returning false leaves the long press unconsumed, so lifting the finger can still
        // deliver a normal click that selects the digit through onClick.
        for (Button button : frelist) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputFre((Button) view);
                    return false;
                }
            });
        }
        // The unit button is a selector, so onClick marks it selected and the knob steps it
        // through adjustUnit.
        bt_fre_unit.setOnClickListener(this);

        // waveform
        bt_waveform_1 = mainView.findViewById(R.id.bt_waveform_1);
        // Both the waveform selector and the arbitrary number button are clickable selectors, and
        // receiveData checks either one to decide that samples belong to channel one.
        bt_arbitrarywaveform_1 = mainView.findViewById(R.id.bt_arbitrarywaveform_1);
        bt_waveform_1.setOnClickListener(this);
        bt_arbitrarywaveform_1.setOnClickListener(this);

        // fudu
        bt_fudu_1 = mainView.findViewById(R.id.bt_fudu_1);
        bt_fudu_2 = mainView.findViewById(R.id.bt_fudu_2);
        bt_fudu_3 = mainView.findViewById(R.id.bt_fudu_3);
        bt_fudu_4 = mainView.findViewById(R.id.bt_fudu_4);
        bt_fudu_5 = mainView.findViewById(R.id.bt_fudu_5);
        fudulist.add(bt_fudu_1);
        fudulist.add(bt_fudu_2);
        fudulist.add(bt_fudu_3);
        fudulist.add(bt_fudu_4);
        fudulist.add(bt_fudu_5);
        for (Button button : fudulist) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputFudu((Button) view);
                    return false;
                }
            });
        }

        // pianzhi
        bt_pianzhi_1 = mainView.findViewById(R.id.bt_pianzhi_1);
        bt_pianzhi_2 = mainView.findViewById(R.id.bt_pianzhi_2);
        bt_pianzhi_3 = mainView.findViewById(R.id.bt_pianzhi_3);
        bt_pianzhi_4 = mainView.findViewById(R.id.bt_pianzhi_4);
        pianzhilist.add(bt_pianzhi_1);
        pianzhilist.add(bt_pianzhi_2);
        pianzhilist.add(bt_pianzhi_3);
        pianzhilist.add(bt_pianzhi_4);
        for (Button button : pianzhilist) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputPianZhi((Button) view);

                    return false;
                }
            });
        }

        // radio
        bt_radio_1 = mainView.findViewById(R.id.bt_radio_1);
        bt_radio_2 = mainView.findViewById(R.id.bt_radio_2);
        bt_radio_3 = mainView.findViewById(R.id.bt_radio_3);
        bt_radio_4 = mainView.findViewById(R.id.bt_radio_4);
        radioList1.add(bt_radio_1);
        radioList1.add(bt_radio_2);
        radioList1.add(bt_radio_3);
        radioList1.add(bt_radio_4);
        for (Button button : radioList1) {
            button.setOnClickListener(this);
            // Radio digits start disabled. Only setWaveform and adjustWave enable them, for
            // waveform indices 2, 4, 5 and 7.
            button.setEnabled(false);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputRadio(view);
                    return false;
                }
            });
        }

        // 通道2
        bt_2_fre_1 = mainView.findViewById(R.id.bt_2_fre_1);
        bt_2_fre_2 = mainView.findViewById(R.id.bt_2_fre_2);
        bt_2_fre_s1 = mainView.findViewById(R.id.bt_2_fre_s1);
        bt_2_fre_3 = mainView.findViewById(R.id.bt_2_fre_3);
        bt_2_fre_4 = mainView.findViewById(R.id.bt_2_fre_4);
        bt_2_fre_5 = mainView.findViewById(R.id.bt_2_fre_5);

        bt_2_fre_s2 = mainView.findViewById(R.id.bt_2_fre_s2);
        bt_2_fre_6 = mainView.findViewById(R.id.bt_2_fre_6);
        bt_2_fre_7 = mainView.findViewById(R.id.bt_2_fre_7);
        bt_2_fre_8 = mainView.findViewById(R.id.bt_2_fre_8);

        bt_2_fre_s3 = mainView.findViewById(R.id.bt_2_fre_s3);
        bt_2_fre_9 = mainView.findViewById(R.id.bt_2_fre_9);
        bt_2_fre_10 = mainView.findViewById(R.id.bt_2_fre_10);
        bt_2_fre_11 = mainView.findViewById(R.id.bt_2_fre_11);
        bt_2_fre_12 = mainView.findViewById(R.id.bt_2_fre_12);

        bt_2_fre_unit = mainView.findViewById(R.id.bt_2_fre_unit);
        frelist2.add(bt_2_fre_1);
        frelist2.add(bt_2_fre_2);
        frelist2.add(bt_2_fre_3);
        frelist2.add(bt_2_fre_4);
        frelist2.add(bt_2_fre_5);
        frelist2.add(bt_2_fre_6);
        frelist2.add(bt_2_fre_7);
        frelist2.add(bt_2_fre_8);
        frelist2.add(bt_2_fre_9);
        frelist2.add(bt_2_fre_10);
        frelist2.add(bt_2_fre_11);
        frelist2.add(bt_2_fre_12);
        for (Button button : frelist2) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputFre((Button) view);
                    return false;
                }
            });
        }
        bt_2_fre_unit.setOnClickListener(this);

        // waveform
        bt_waveform_2 = mainView.findViewById(R.id.bt_waveform_2);
        bt_arbitrarywaveform_2 = mainView.findViewById(R.id.bt_arbitrarywaveform_2);
        bt_waveform_2.setOnClickListener(this);
        bt_arbitrarywaveform_2.setOnClickListener(this);

        // fudu
        bt_2_fudu_1 = mainView.findViewById(R.id.bt_2_fudu_1);
        bt_2_fudu_2 = mainView.findViewById(R.id.bt_2_fudu_2);
        bt_2_fudu_3 = mainView.findViewById(R.id.bt_2_fudu_3);
        bt_2_fudu_4 = mainView.findViewById(R.id.bt_2_fudu_4);
        bt_2_fudu_5 = mainView.findViewById(R.id.bt_2_fudu_5);
        fudulist2.add(bt_2_fudu_1);
        fudulist2.add(bt_2_fudu_2);
        fudulist2.add(bt_2_fudu_3);
        fudulist2.add(bt_2_fudu_4);
        fudulist2.add(bt_2_fudu_5);
        for (Button button : fudulist2) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputFudu((Button) view);
                    return false;
                }
            });
        }

        // pianzhi
        bt_2_pianzhi_1 = mainView.findViewById(R.id.bt_2_pianzhi_1);
        bt_2_pianzhi_2 = mainView.findViewById(R.id.bt_2_pianzhi_2);
        bt_2_pianzhi_3 = mainView.findViewById(R.id.bt_2_pianzhi_3);
        bt_2_pianzhi_4 = mainView.findViewById(R.id.bt_2_pianzhi_4);
        pianzhilist2.add(bt_2_pianzhi_1);
        pianzhilist2.add(bt_2_pianzhi_2);
        pianzhilist2.add(bt_2_pianzhi_3);
        pianzhilist2.add(bt_2_pianzhi_4);
        for (Button button : pianzhilist2) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputPianZhi((Button) view);
                    return false;
                }
            });
        }

        // radio
        bt_2_radio_1 = mainView.findViewById(R.id.bt_2_radio_1);
        bt_2_radio_2 = mainView.findViewById(R.id.bt_2_radio_2);
        bt_2_radio_3 = mainView.findViewById(R.id.bt_2_radio_3);
        bt_2_radio_4 = mainView.findViewById(R.id.bt_2_radio_4);
        radioList2.add(bt_2_radio_1);
        radioList2.add(bt_2_radio_2);
        radioList2.add(bt_2_radio_3);
        radioList2.add(bt_2_radio_4);
        for (Button button : radioList2) {
            button.setOnClickListener(this);
            button.setEnabled(false);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputRadio(view);
                    return false;
                }
            });
        }

        // xiangwei
        bt_2_xiangwei_1 = mainView.findViewById(R.id.bt_2_xiangwei_1);
        bt_2_xiangwei_2 = mainView.findViewById(R.id.bt_2_xiangwei_2);
        bt_2_xiangwei_3 = mainView.findViewById(R.id.bt_2_xiangwei_3);
        bt_2_xiangwei_4 = mainView.findViewById(R.id.bt_2_xiangwei_4);
        bt_2_xiangwei_5 = mainView.findViewById(R.id.bt_2_xiangwei_5);
        xiangweilist2.add(bt_2_xiangwei_1);
        xiangweilist2.add(bt_2_xiangwei_2);
        xiangweilist2.add(bt_2_xiangwei_3);
        xiangweilist2.add(bt_2_xiangwei_4);
        xiangweilist2.add(bt_2_xiangwei_5);
        for (Button button : xiangweilist2) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputXiangwei((Button) view);
                    return false;
                }
            });
        }


        // Selector buttons join allList too, so choosing a digit clears them. initModulationButton
        // appends the modulation buttons afterwards.
        allList.addAll(frelist);
        allList.addAll(frelist2);
        allList.addAll(fudulist);
        allList.addAll(fudulist2);
        allList.addAll(pianzhilist);
        allList.addAll(pianzhilist2);
        allList.addAll(radioList1);
        allList.addAll(radioList2);
        allList.addAll(xiangweilist2);
        allList.add(bt_fre_unit);
        allList.add(bt_waveform_1);
        allList.add(bt_arbitrarywaveform_1);

        allList.add(bt_2_fre_unit);
        allList.add(bt_waveform_2);
        allList.add(bt_arbitrarywaveform_2);
    }

    /**
     * 初始化一些普通控件
     */
    private void initOtherView() {



        //两路波形的长按监听
        bt_waveform_1.setOnLongClickListener(new View.OnLongClickListener() {
            // The picker passes which - pos to adjustWave, so choosing an entry goes through the
            // same enabling, preview and send path as turning the knob.
            @Override
            public boolean onLongClick(View v) {
                final String[] items = getResources().getStringArray(R.array.waveform);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // pos is looked up at click time, not when the dialog opened, so
                                // it reflects the button's text at the moment the choice is made.
                                int pos = Arrays.asList(getResources().getStringArray(R.array.waveform)).indexOf(bt_waveform_1.getText().toString());
                                adjustWave(bt_waveform_1, which - pos);
                            }
                        }).create();
                dialog.show();
                return false;
            }
        });

        bt_waveform_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String[] items = getResources().getStringArray(R.array.waveform);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pos = Arrays.asList(getResources().getStringArray(R.array.waveform)).indexOf(bt_waveform_2.getText().toString());
                                adjustWave(bt_waveform_2, which - pos);
                            }
                        }).create();
                dialog.show();
                return false;
            }
        });


        //两路频率单位
        bt_fre_unit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String[] items = getResources().getStringArray(R.array.frequency);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same relative-step approach for the unit, so picking a unit also
                                // moves the separators and re-caps fudu.
                                int pos = Arrays.asList(getResources().getStringArray(R.array.frequency)).indexOf(bt_fre_unit.getText().toString());
                                adjustUnit(bt_fre_unit, which - pos);
                            }
                        }).create();
                dialog.show();
                return false;
            }
        });

        bt_2_fre_unit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String[] items = getResources().getStringArray(R.array.frequency);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int pos = Arrays.asList(getResources().getStringArray(R.array.frequency)).indexOf(bt_2_fre_unit.getText().toString());
                                adjustUnit(bt_2_fre_unit, which - pos);
                            }
                        }).create();
                dialog.show();
                return false;
            }
        });
        // The channel-one preview colour is yellow, which matches the knob colour onClick picks
        // for the channel-one panes; channel two uses cyan.
        waveformView = mainView.findViewById(R.id.waveview);
        waveformView.setChColor(Color.YELLOW);
        readButton = mainView.findViewById(R.id.bt_read);
        // Requests the samples for the arbitrary number shown on channel one.
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arbitrary button is selected first because receiveData routes incoming
                // samples by which button is selected; the reply is then stored under this channel
                // and this number.
                bt_arbitrarywaveform_1.performClick();

                // The request index is the number minus 100, zero-padded to two digits, so 105
                // sends ':d05=0.\n'. The activity's dataType is set to 1 just before sending.
                int pos = Integer.parseInt(bt_arbitrarywaveform_1.getText().toString())-100;

                String strPos=new DecimalFormat("00").format(pos);

                String sendString = ":d" + strPos + "=0" + "." + '\n';

                ((HomeActivity)getActivity()).dataType=1;

                ((HomeActivity) getActivity()).sendData(sendString);
            }
        });

        readModulationButton = mainView.findViewById(R.id.bt_modulation_read);
        readModulationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the modulation waveform button so that receiveData files the reply as
                // channel-one modulation samples.
                bt_waveform_modulation.performClick();

                // Only modulation waveform entries 5..9 are sample slots; 0..4 are built-in shapes
                // and need no read. The slot number is the index minus 4, so entry 7 sends
                // ':d03=0.\n', and receiveData stores the reply under the same slot.
                int pos = Arrays.asList(getResources().getStringArray(R.array.modulationwaveform)).indexOf(bt_waveform_modulation.getText().toString());

                if(pos<5){
                    return;
                }else{
                    pos=pos-4;
                }

                String strPos=new DecimalFormat("00").format(pos);

                String sendString = ":d" + strPos + "=0" + "." + '\n';

                ((HomeActivity)getActivity()).dataType=1;

                ((HomeActivity) getActivity()).sendData(sendString);
            }
        });

        //频率
        tv_frequence = mainView.findViewById(R.id.tv_frequence);
        tv_frequence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row title long-presses its first digit, which opens the same input
                // dialog as long-pressing a digit directly.
                bt_fre_1.performLongClick();
            }
        });
        tv_2_frequence = mainView.findViewById(R.id.tv_2_frequence);
        tv_2_frequence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_2_fre_1.performLongClick();
            }
        });

        //第一路幅度
        tv_fudu = mainView.findViewById(R.id.tv_fudu);
        tv_fudu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_fudu_1.performLongClick();
            }
        });

        //第一路偏置
        tv_pianzhi = mainView.findViewById(R.id.tv_pianzhi);
        tv_pianzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_pianzhi_1.performLongClick();
            }
        });

        //第一路正负极性
        tv_sign = mainView.findViewById(R.id.tv_sign);
        tv_zhankong_1=mainView.findViewById(R.id.tv_zhankong_1);
        tv_zhankong_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title only opens the dialog while the radio digits are enabled, which
                // follows the waveform choice.
                if(bt_radio_1.isEnabled()) {
                    bt_radio_1.performLongClick();
                }
            }
        });



        //第二路波形
        waveformView2 = mainView.findViewById(R.id.waveview2);
        // Channel two draws in cyan, the knob colour onClick uses outside the channel-one panes.
        waveformView2.setChColor(Color.CYAN);
        readButton2 = mainView.findViewById(R.id.bt_read_2);
        readButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request flow as readButton, but selecting channel two's arbitrary button so
                // the reply is filed for channel two.
                bt_arbitrarywaveform_2.performClick();

                int pos = Integer.parseInt(bt_arbitrarywaveform_2.getText().toString())-100;
                String strPos=new DecimalFormat("00").format(pos);

                String sendString = ":d" + strPos + "=0" + "." + '\n';

                ((HomeActivity)getActivity()).dataType=1;
                ((HomeActivity) getActivity()).sendData(sendString);
            }
        });

        readModulationButton2 = mainView.findViewById(R.id.bt_modulation_read_2);
        readModulationButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_2_waveform_modulation.performClick();

                int pos = Arrays.asList(getResources().getStringArray(R.array.modulationwaveform)).indexOf(bt_2_waveform_modulation.getText().toString());

                if(pos<5){
                    return;
                }else{
                    pos=pos-4;
                }

                String strPos=new DecimalFormat("00").format(pos);

                String sendString = ":d" + strPos + "=0" + "." + '\n';

                ((HomeActivity)getActivity()).dataType=1;

                ((HomeActivity) getActivity()).sendData(sendString);
            }
        });


        tv_2_fudu = mainView.findViewById(R.id.tv_2_fudu);
        tv_2_fudu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_2_fudu_1.performLongClick();
            }
        });
        tv_2_pianzhi = mainView.findViewById(R.id.tv_2_pianzhi);
        tv_2_pianzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_2_pianzhi_1.performLongClick();
            }
        });
        tv_2_sign = mainView.findViewById(R.id.tv_2_sign);
        tv_zhankong_2=mainView.findViewById(R.id.tv_zhankong_2);
        tv_zhankong_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bt_2_radio_1.isEnabled()) {
                    bt_2_radio_1.performLongClick();
                }
            }
        });

        tv_2_xiangwei = mainView.findViewById(R.id.tv_2_xiangwei);
        tv_2_xiangwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_2_xiangwei_1.performLongClick();
            }
        });

        //波动左右箭头
        leftButton = mainView.findViewById(R.id.bt_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the digit row that holds currentButton and moves the selection one
                // position toward the start of that row, the more significant end. It does nothing
                // when currentButton is a selector or is in no row.
                List<Button> lis = new ArrayList<>();
                if (radioList1.contains(currentButton)) {
                    lis = radioList1;
                } else if (radioList2.contains(currentButton)) {
                    lis = radioList2;
                }else if (frelist.contains(currentButton)) {
                    lis = frelist;
                } else if (frelist2.contains(currentButton)) {
                    lis = frelist2;
                } else if (fudulist.contains(currentButton)) {
                    lis = fudulist;
                } else if (fudulist2.contains(currentButton)) {
                    lis = fudulist2;
                } else if (pianzhilist.contains(currentButton)) {
                    lis = pianzhilist;
                } else if (pianzhilist2.contains(currentButton)) {
                    lis = pianzhilist2;
                }  else if (xiangweilist.contains(currentButton)) {
                    lis = xiangweilist;
                } else if (xiangweilist2.contains(currentButton)) {
                    lis = xiangweilist2;
                } else if (modFreList.contains(currentButton)) {
                    lis = modFreList;
                } else if (modFreList2.contains(currentButton)) {
                    lis = modFreList2;
                } else if (depthList.contains(currentButton)) {
                    lis = depthList;
                } else if (depthList2.contains(currentButton)) {
                    lis = depthList2;
                } else if (deviationList.contains(currentButton)) {
                    lis = deviationList;
                } else if (deviationList2.contains(currentButton)) {
                    lis = deviationList2;
                } else if (phaseList.contains(currentButton)) {
                    lis = phaseList;
                } else if (phaseList2.contains(currentButton)) {
                    lis = phaseList2;
                } else if (hopList.contains(currentButton)) {
                    lis = hopList;
                } else if (hopList2.contains(currentButton)) {
                    lis = hopList2;
                } else if (widthList.contains(currentButton)) {
                    lis = widthList;
                } else if (widthList2.contains(currentButton)) {
                    lis = widthList2;
                } else if (periodList.contains(currentButton)) {
                    lis = periodList;
                } else if (periodList2.contains(currentButton)) {
                    lis = periodList2;
                } else if (pnumList.contains(currentButton)) {
                    lis = pnumList;
                } else if (pnumList2.contains(currentButton)) {
                    lis = pnumList2;
                }

                if (lis.size() > 0) {
                    // j is -1 at the first digit, which the range check rejects, so the selection
                    // stops there without wrapping.
                    int j = lis.indexOf(currentButton) - 1;
                    if (j >= 0 && j < lis.size()) {
                        currentButton.setSelected(false);
                        lis.get(j).setSelected(true);
                        currentButton = lis.get(j);
                    }
                }
            }
        });


        rightButton = mainView.findViewById(R.id.bt_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left arrow, moving toward the less significant end and stopping at
                // the last digit. Selection here bypasses onClick, so only the two buttons
                // involved change state and the knob colour stays as it was.
                List<Button> lis = new ArrayList<>();
                if (radioList1.contains(currentButton)) {
                    lis = radioList1;
                } else if (radioList2.contains(currentButton)) {
                    lis = radioList2;
                }else if (frelist.contains(currentButton)) {
                    lis = frelist;
                } else if (frelist2.contains(currentButton)) {
                    lis = frelist2;
                } else if (fudulist.contains(currentButton)) {
                    lis = fudulist;
                } else if (fudulist2.contains(currentButton)) {
                    lis = fudulist2;
                } else if (pianzhilist.contains(currentButton)) {
                    lis = pianzhilist;
                } else if (pianzhilist2.contains(currentButton)) {
                    lis = pianzhilist2;
                } else if (xiangweilist.contains(currentButton)) {
                    lis = xiangweilist;
                } else if (xiangweilist2.contains(currentButton)) {
                    lis = xiangweilist2;
                } else if (modFreList.contains(currentButton)) {
                    lis = modFreList;
                } else if (modFreList2.contains(currentButton)) {
                    lis = modFreList2;
                } else if (depthList.contains(currentButton)) {
                    lis = depthList;
                } else if (depthList2.contains(currentButton)) {
                    lis = depthList2;
                } else if (deviationList.contains(currentButton)) {
                    lis = deviationList;
                } else if (deviationList2.contains(currentButton)) {
                    lis = deviationList2;
                } else if (phaseList.contains(currentButton)) {
                    lis = phaseList;
                } else if (phaseList2.contains(currentButton)) {
                    lis = phaseList2;
                } else if (hopList.contains(currentButton)) {
                    lis = hopList;
                } else if (hopList2.contains(currentButton)) {
                    lis = hopList2;
                } else if (widthList.contains(currentButton)) {
                    lis = widthList;
                } else if (widthList2.contains(currentButton)) {
                    lis = widthList2;
                } else if (periodList.contains(currentButton)) {
                    lis = periodList;
                } else if (periodList2.contains(currentButton)) {
                    lis = periodList2;
                } else if (pnumList.contains(currentButton)) {
                    lis = pnumList;
                } else if (pnumList2.contains(currentButton)) {
                    lis = pnumList2;
                }

                if (lis.size() > 0) {
                    int j = lis.indexOf(currentButton) + 1;
                    if (j >= 0 && j < lis.size()) {
                        currentButton.setSelected(false);
                        lis.get(j).setSelected(true);
                        currentButton = lis.get(j);
                    }
                }
            }
        });

    }

    // 输入占空比
    private void inputRadio(View view) {
        // Takes a decimal entry, multiplies by 100, clamps to 0..9999, truncates and writes four
        // digits: '37.25' gives 3725, and '12.345' gives 1234.5, truncated to 1234. The preview
        // gets the value over 10000, and the device gets ':w19=' or ':w20=' with the padded
        // digits.
        Button bt = (Button) view;
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        if (radioList1.contains(bt)) {
            rol = radioList1;
            title = tv_zhankong_1;
        } else if (radioList2.contains(bt)) {
            rol = radioList2;
            title = tv_zhankong_2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The title is taken from the row's label, so the dialog names the setting being typed.
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    // Double.parseDouble only checks the text; its result is discarded and the
                    // BigDecimal carries the value. Either parse failing jumps to the catch, which
                    // shows the input-wrong toast.
                    Double.parseDouble(s);
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("100"));
                    if (value.compareTo(new BigDecimal("9999")) > 0) {
                        value = new BigDecimal("9999");
                    } else if (value.compareTo(new BigDecimal("0")) < 0) {
                        value = new BigDecimal("0");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("0000");
                    // RoundingMode.DOWN truncates toward zero, so the stored digits never exceed
                    // what was typed.
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    String command = "";
                    if (radioList1.contains(bt)) {
                        // The membership test repeats here because the callback runs later, when
                        // the dialog is confirmed; bt is captured and still identifies the
                        // channel.
                        waveformView.setZhanKongRadio(finalData / 10000d);
                        waveformView.invalidate();
                        command = command + ":w19=";
                    } else if (radioList2.contains(bt)) {
                        waveformView2.setZhanKongRadio(finalData / 10000d);
                        waveformView2.invalidate();
                        command = command + ":w20=";
                    }
                    command = command + format + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 输入频率值
    private void inputFre(Button button0) {
        // Opens a value-and-unit dialog for one channel's frequency. Changing the spinner applies
        // the unit immediately through adjustUnit, which sends ':w85=' or ':w86=' even if the
        // dialog is later cancelled. OK reads the unit again and formats the typed number with
        // that unit's fractional digits.
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        int channel = 0;
        if (frelist.contains(button0)) {
            rol = frelist;
            title = tv_frequence;
            channel = 1;
        } else if (frelist2.contains(button0)) {
            rol = frelist2;
            title = tv_2_frequence;
            channel = 2;
        } else {
            return;
        }
        int finalChannel = channel;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext_unit, null);

        Spinner spinner = dailogView.findViewById(R.id.spinner);
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.frequency));
        Button bt_unit = null;
        if (frelist.contains(button0)) {
            bt_unit = bt_fre_unit;
        } else {
            bt_unit = bt_2_fre_unit;
        }
        int index = list.indexOf(bt_unit.getText().toString());

        // The preset unit is selected before the listener is attached, and first = true makes that
        // listener ignore its first callback, so opening the dialog does not count as a unit
        // change.
        spinner.setSelection(index);
        // 忽略设置初始选中项时的第一次回调
        first = true;
        Button finalBt_unit = bt_unit;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the first callback after opening is skipped; every later spinner choice
                // goes through.
                if (first) {
                    first = false;
                    return;
                }
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.frequency));
                int nowIndex = list.indexOf(finalBt_unit.getText().toString());
                // Passing the difference lets adjustUnit wrap and update the separators exactly as
                // the knob does.
                adjustUnit(finalBt_unit, i - nowIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    // The unit is read again at OK time, so a spinner change made in this dialog
                    // decides the format.
                    BigDecimal value = new BigDecimal(s);
                    List<String> list = Arrays.asList(getResources().getStringArray(R.array.frequency));
                    Button bt_unit = null;
                    if (frelist.contains(button0)) {
                        bt_unit = bt_fre_unit;
                    } else {
                        bt_unit = bt_2_fre_unit;
                    }
                    int index = list.indexOf(bt_unit.getText().toString());
                    String format = "";
                    // Each unit has its own cap and digit split, and once the point is removed the
                    // result is twelve digits. Unit 0 allows 80000000.000 and units 3 and 4 allow
                    // 200000000.000, both with three decimals; unit 1 allows 80000.000000 and unit
                    // 2 allows 80.000000000. With unit 0, '1234.5678' formats to 000001234.567.
                    if (index == 0) {
                        if (value.compareTo(new BigDecimal("80000000.000")) > 0) {
                            value = new BigDecimal("80000000.000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000000000.000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    } else if (index == 3 || index == 4) {
                        if (value.compareTo(new BigDecimal("200000000.000")) > 0) {
                            value = new BigDecimal("200000000.000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000000000.000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    } else if (index == 1) {
                        if (value.compareTo(new BigDecimal("80000.000000")) > 0) {
                            value = new BigDecimal("80000.000000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000000.000000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    } else if (index == 2) {
                        if (value.compareTo(new BigDecimal("80.000000000")) > 0) {
                            value = new BigDecimal("80.000000000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000.000000000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    }
                    // Removing the point turns 000001234.567 into the twelve digits 000001234567.
                    format = format.replace(".", "");
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    // Fudu is re-capped for the new frequency before sending, as adjustFrequence
                    // does.
                    setOkAmplitude(finalChannel);
                    String command = "";
                    if (frelist.contains(button0)) {
                        command = command + ":w83=";
                    } else if (frelist2.contains(button0)) {
                        command = command + ":w84=";
                    }
                    // Leading zeros are dropped, so 000001234567 goes out as 1234567.
                    long data = Long.parseLong(format);
                    command = command + data + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 输入幅度
    private void inputFudu(Button button) {
        // Takes a decimal entry, multiplies by 1000 and clamps to 0..getMaxAmplitude for the
        // channel, then truncates into five digits. '2.5' gives 2500, shown as 02500 and sent as
        // ':w15=2500' or ':w16=2500'.
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        int channel = 0;
        if (fudulist.contains(button)) {
            rol = fudulist;
            title = tv_fudu;
            channel = 1;
        } else if (fudulist2.contains(button)) {
            rol = fudulist2;
            title = tv_2_fudu;
            channel = 2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        int finalChannel = channel;
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    Double.parseDouble(s);
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("1000"));
                    // The limit is read when OK is pressed, so it reflects the frequency and
                    // waveform at that moment.
                    int max = getMaxAmplitude(finalChannel);
                    if (value.compareTo(new BigDecimal(max)) > 0) {
                        value = new BigDecimal(max);
                    } else if (value.compareTo(new BigDecimal("0")) < 0) {
                        value = new BigDecimal("0");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("00000");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    String command = "";
                    if (fudulist.contains(button)) {
                        command = command + ":w15=";
                    } else if (fudulist2.contains(button)) {
                        command = command + ":w16=";
                    }
                    command = command + Integer.parseInt(format) + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 输入偏置
    private void inputPianZhi(Button button) {
        // Accepts a signed decimal, multiplies by 100 and clamps to -999..1500. '-3.456' gives
        // -345.6, which truncates toward zero to -345, formatted as '-0345'. The digits 0,3,4,5
        // are written after skipping the sign character, and the sign text becomes '-'.
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        TextView sign = null;
        if (pianzhilist.contains(button)) {
            rol = pianzhilist;
            sign = tv_sign;
            title = tv_pianzhi;
        } else if (pianzhilist2.contains(button)) {
            rol = pianzhilist2;
            sign = tv_2_sign;
            title = tv_2_pianzhi;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        // The signed flag lets the keyboard offer a minus sign, which the other numeric dialogs do
        // not accept.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        TextView finalSign_tv = sign;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    Double.parseDouble(s);
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("100"));
                    if (value.compareTo(new BigDecimal("1500")) > 0) {
                        value = new BigDecimal("1500");
                    } else if (value.compareTo(new BigDecimal("-999")) < 0) {
                        value = new BigDecimal("-999");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("0000");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    // 显示绝对值
                    int start_i = 0;
                    // Sign handling uses the untruncated BigDecimal, the same value whose
                    // formatted text carries the leading '-'.
                    if (value.compareTo(new BigDecimal("0")) < 0) {
                        start_i = 1;
                    } else {
                        start_i = 0;
                    }
                    for (int i1 = start_i; i1 < format.length(); i1++) {
                        finalRol.get(i1 - (value.compareTo(new BigDecimal("0")) < 0 ? 1 : 0)).setText("" + format.charAt(i1));
                    }
                    // 正负号
                    if (value.compareTo(new BigDecimal("0")) < 0) {
                        finalSign_tv.setText("-");
                    } else {
                        finalSign_tv.setText("+");
                    }
                    // Same offset mapping as adjustPianZhi: (-345 + 999) / 1999, about 0.327,
                    // capped at 1.0.
                    double data = (finalData + 999) / 1999d;
                    data = Math.min(1, data);
                    String command = "";
                    if (pianzhilist.contains(button)) {
                        command = command + ":w17=";
                        waveformView.setOffset(data);
                        waveformView.invalidate();
                    } else if (pianzhilist2.contains(button)) {
                        command = command + ":w18=";
                        waveformView2.setOffset(data);
                        waveformView2.invalidate();
                    }
                    // Offset by 1000 as in adjustPianZhi, so -345 goes out as 655.
                    command = command + ((finalData + 1000) + ".\r\n");
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 输入相位
    private void inputXiangwei(Button button) {
        // Takes a decimal entry, multiplies by 100 and clamps to 0..35999, where adjustXiangwei
        // wraps instead. '90.5' gives 9050, shown as 09050 and sent unpadded.
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        if (xiangweilist.contains(button)) {
            rol = xiangweilist;
        } else if (xiangweilist2.contains(button)) {
            rol = xiangweilist2;
            title = tv_2_xiangwei;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    Double.parseDouble(s);
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("100"));
                    // The clamp rather than a wrap means typing 400 stores 35999, not 4000.
                    if (value.compareTo(new BigDecimal("35999")) > 0) {
                        value = new BigDecimal("35999");
                    } else if (value.compareTo(new BigDecimal("0")) < 0) {
                        value = new BigDecimal("0");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("00000");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    String command = "";
                    if (xiangweilist.contains(button)) {
                        command = command + ":w21=";
                    } else if (xiangweilist2.contains(button)) {
                        command = command + ":w22=";
                    }
                    command = command + finalData + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                    Log.d("bf", command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Handles a sample block from the device. Bytes become 0..255, bytes 5 through 191 become 187
     * samples scaled to 0..1, and the block is filed according to which waveform button is
     * selected. If none of the checked buttons is selected, the samples are dropped.
     */
    public void receiveData(byte[] b) {
        //把硬件传输过来的byte数据转换成无符号int，负数byte按补码转成128~255
        int[] tempB = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff reads each byte as unsigned: -1 becomes 255, a sample of 1.0, and
            // -128 becomes 128, about 0.502.
            tempB[i] = b[i] & 0xff;
        }
        float[] data;

        // Only blocks longer than 193 bytes are used. The copy then reads indices 5 through 191,
        // skipping the first five bytes and everything after index 191.
        if (tempB.length > 193) {
            data = new float[187];
            for (int i = 0; i < data.length; i++) {
                data[i] = tempB[i + 5] * 1f / 255;
            }
        } else {
            return;
        }



        //如果是通道1
        if (bt_waveform_1.isSelected() || bt_arbitrarywaveform_1.isSelected()) {
            //以波形类型22显示读到的数据
            waveformView.setWaveForm(22);
            // Selection decides who owns the samples, which is why the read buttons click the
            // matching selector before sending. Channel-one data is drawn as code 22, the read
            // button is removed from the layout, and the array is cached under the arbitrary
            // number for later redraws.
            waveformView.setData(data);
            waveformView.invalidate();
            readButton.setVisibility(View.GONE);

            int number = Integer.parseInt(bt_arbitrarywaveform_1.getText().toString());
            arbitraryWaveMap.put(number, data);
        } else if (bt_waveform_2.isSelected() || bt_arbitrarywaveform_2.isSelected()) {//如果是通道2
            //以波形类型22显示读到的数据
            waveformView2.setWaveForm(22);
            // Same handling for channel two, cached in the same map; the key is the number on
            // channel two's arbitrary button, so both channels share one cache.
            waveformView2.setData(data);
            waveformView2.invalidate();
            readButton2.setVisibility(View.GONE);
            int number = Integer.parseInt(bt_arbitrarywaveform_2.getText().toString());
            arbitraryWaveMap.put(number, data);
        }else if (bt_waveform_modulation.isSelected()){
            //把187个点循环补齐到256个点
            float[] data1 = new float[256];
            // Tiles the 187 samples to 256 by wrapping: output 187 repeats sample 0, and output
            // 255 is sample 68.
            for (int i = 0; i < 256; i++){
                int index = i % 187;
                data1[i] = data[index];
            }
            String [] modulationwaves = getResources().getStringArray(R.array.modulationwaveform);
            int selected = Arrays.asList(modulationwaves).indexOf(bt_waveform_modulation.getText().toString());
            // Entries below 5 are built-in shapes with no slot, so samples arriving while one is
            // shown are discarded. Otherwise the slot is the index minus 4, matching the read
            // request.
            if(selected < 5){
                return;
            }
            // Stored after Modulation.zeroToNegative, then the preview is redrawn from arbWaveMap
            // and the read button hidden.
            arbWaveMap.put(selected - 4, Modulation.zeroToNegative(data1));
            drawModulation(1);
            readModulationButton.setVisibility(View.INVISIBLE);
        }else if (bt_2_waveform_modulation.isSelected()){
            //把187个点循环补齐到256个点
            float[] data1 = new float[256];
            for (int i = 0; i < 256; i++){
                int index = i % 187;
                data1[i] = data[index];
            }
            String [] modulationwaves = getResources().getStringArray(R.array.modulationwaveform);
            int selected = Arrays.asList(modulationwaves).indexOf(bt_2_waveform_modulation.getText().toString());
            if(selected < 5){
                return;
            }
            arbWaveMap.put(selected-4, Modulation.zeroToNegative(data1));
            drawModulation(2);
            readModulationButton2.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Makes v the only selected member of allList, keeps it as currentButton for the knob and
     * arrows, and tints the knob to show which channel is under adjustment.
     */
    @Override
    public void onClick(View v) {

        // Clearing every allList member first keeps the knob dispatcher's isSelected tests from
        // matching more than one selector.
        for (View b : allList) {
            if (b.isSelected()) {
                b.setSelected(false);
            }
        }

        v.setSelected(true);

        // The cast holds because this listener is registered only on Button instances in the init
        // methods.
        currentButton = (Button) v;

        // Yellow is used when Tools.isParent reports the button inside either channel-one pane,
        // and cyan otherwise, matching the two preview colours.
        if (Tools.isParent(ll_control_pane, currentButton) || Tools.isParent(ll_modulation, currentButton)) {
            rotateView.setGradientColor(Color.YELLOW);
            rotateView.invalidate();
        } else {
            rotateView.setGradientColor(Color.CYAN);
            rotateView.invalidate();
        }

        Log.d("", "");
    }

    /**
     * Reads the 12 digits as a long and divides by 1000 for units 0..2, 10^6 for unit 3 and 10^9
     * for unit 4. Example: 000001000000 with unit 0 gives 1000. Dividing by a power of ten always
     * terminates, so BigDecimal.divide without a scale does not throw.
     */
    private BigDecimal getFrequence(int channel) {
        List<Button> currentlist = channel == 1 ? frelist : frelist2;
        Button unitBt = channel == 1? bt_fre_unit : bt_2_fre_unit;
        BigDecimal hertz = null;

        int unit = Arrays.asList(getResources().getStringArray(R.array.frequency)).indexOf(unitBt.getText().toString());
        long value = Integer.parseInt(currentlist.get(0).getText().toString());
        for (int i = 1; i < currentlist.size(); i++) {
            value *= 10;
            value += Integer.parseInt(currentlist.get(i).getText().toString());
        }
        // A unit text not found in the array matches no branch and returns null.
        if (unit == 0 || unit == 1 || unit == 2) {//前三个单位都除以1000
            hertz = new BigDecimal(value).divide(new BigDecimal(1000));
        } else if (unit == 3) {
            hertz = new BigDecimal(value).divide(new BigDecimal(1000000));
        } else if (unit == 4) {
            hertz = new BigDecimal(value).divide(new BigDecimal(1000000000));
        }

        return hertz;
    }

    /**
     * Picks a fudu ceiling by frequency band: 3600 from 61000000, 5000 from 31000000, 10000 from
     * 11000000, 20000 from 1000000, and 25000 below that. Example: digits 050000000000 with unit 0
     * give 50000000, so the ceiling is 5000.
     */
    private int getMaxAmplitude(int channel) {
        BigDecimal frequence = getFrequence(channel);
        int max = 0;
        if (frequence.compareTo(new BigDecimal("61000000")) >= 0) {
            max = 3600;
        } else if (frequence.compareTo(new BigDecimal("31000000")) >= 0) {
            max = 5000;
        } else if (frequence.compareTo(new BigDecimal("11000000")) >= 0) {
            max = 10000;
        } else if (frequence.compareTo(new BigDecimal("1000000")) >= 0) {
            max = 20000;
        } else {
            max = 25000;
        }

        //波形序号为5时上限减半
        if (Arrays.asList(getResources().getStringArray(R.array.waveform)).indexOf(
                (channel == 1 ? bt_waveform_1 : bt_waveform_2).getText().toString()) == 5) {
            // Waveform index 5 halves the band's limit with integer division, so 25000 becomes
            // 12500 and 3600 becomes 1800.
            max /= 2;
        }

        return max;
    }

    /**
     * Lowers the channel's fudu digits to getMaxAmplitude when they exceed it. It never raises
     * them and sends nothing. Callers that change frequency, unit or waveform use it so the
     * displayed value respects the new limit.
     */
    private void setOkAmplitude(int channel) {//设置正确的幅度值
        List<Button> list = channel == 1 ? fudulist : fudulist2;

        int value = Integer.parseInt(list.get(0).getText().toString());
        for (int i = 1; i < list.size(); i++) {
            value *= 10;
            value += Integer.parseInt(list.get(i).getText().toString());
        }

        int max = getMaxAmplitude(channel);
        if (value > max) {
            String maxStr = new DecimalFormat("00000").format(max);
            for (int i = 0; i < maxStr.length(); i++) {
                char c = maxStr.charAt(i);
                list.get(i).setText("" + c);
            }
        }
    }

    // Binds the modulation views of both channels and their click handlers
    private void initModulation() {
        // Each trigger button sends a fixed pair with 1 in its own channel's position and 0 in the
        // other. refreshTri shows the buttons only for the last modulation type with src index 0.
        bt_tri = mainView.findViewById(R.id.bt_tri);
        bt_tri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cmd = ":w74=1,0.\r\n";
                        ((HomeActivity) getActivity()).sendData(cmd);
            }
        });
        bt_2_tri = mainView.findViewById(R.id.bt_2_tri);
        bt_2_tri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cmd = ":w74=0,1.\r\n";
                        ((HomeActivity) getActivity()).sendData(cmd);
            }
        });
        // The channel panes bound here are needed by onClick, so initModulation has to run before
        // onCreateView's initial onClick.
        ll_control_pane=mainView.findViewById(R.id.ll_control_pane);
        ll_modulation=mainView.findViewById(R.id.ll_modulation);

        ll_control_pane_2=mainView.findViewById(R.id.ll_control_pane_2);
        ll_modulation_2=mainView.findViewById(R.id.ll_modulation_2);

        bt_modulation=mainView.findViewById(R.id.bt_modulation);
        bt_modulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles channel-one modulation. The selection state is the on/off flag; the
                // label and the two panes follow it, and switching on redraws the preview.
                view.setSelected(!view.isSelected());
                bt_modulation.setText(view.isSelected()?getResources().getString(R.string.ch1modon):getResources().getString(R.string.ch1modoff));
                ll_control_pane.setVisibility(view.isSelected()?View.GONE:View.VISIBLE);
                ll_modulation.setVisibility(view.isSelected()?View.VISIBLE:View.GONE);
                if(view.isSelected()){
                    drawModulation(1);
                }
                // The command reports both channels, channel two first: ':w24=0,1,' followed by
                // '7,' or '0,' for channel two and then for channel one. So ch1 on and ch2 off
                // sends ':w24=0,1,0,7,\r\n'; backToHome builds the same string.
                String cmd;
                if(bt_2_modulation.isSelected()) {
                    cmd = ":w24=0,1,";
                    cmd += "7,";
                }else{
                    cmd = ":w24=0,1,";
                    cmd += "0,";
                }
                if(bt_modulation.isSelected()){
                    cmd += "7,";
                }else{
                    cmd += "0,";
                }
                cmd += "\r\n";
                ((HomeActivity) getActivity()).sendData(cmd);
            }
        });
        bt_2_modulation=mainView.findViewById(R.id.bt_2_modulation);
        bt_2_modulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the channel-one toggle. Both build the full two-channel string, so
                // either click also reports the other channel's state.
                view.setSelected(!view.isSelected());
                bt_2_modulation.setText(view.isSelected()?getResources().getString(R.string.ch2modon):getResources().getString(R.string.ch2modoff));
                ll_control_pane_2.setVisibility(view.isSelected()?View.GONE:View.VISIBLE);
                ll_modulation_2.setVisibility(view.isSelected()?View.VISIBLE:View.GONE);
                if(view.isSelected()){
                    drawModulation(2);
                }
                String cmd;
                if(bt_2_modulation.isSelected()) {
                    cmd = ":w24=0,1,";
                    cmd += "7,";
                }else{
                    cmd = ":w24=0,1,";
                    cmd += "0,";
                }
                if(bt_modulation.isSelected()){
                    cmd += "7,";
                }else{
                    cmd += "0,";
                }
                cmd += "\r\n";
                ((HomeActivity) getActivity()).sendData(cmd);
            }
        });
        waveview_modulation=mainView.findViewById(R.id.waveview_modulation_1);
        // 0xffffff00 and 0xff00ffff are opaque yellow and cyan, the same colours as the two
        // channel previews.
        waveview_modulation.setChColor(0xffffff00);
        waveview_modulation_2=mainView.findViewById(R.id.waveview_modulation_2);
        waveview_modulation_2.setChColor(0xff00ffff);
        tv_modulation_frequence=mainView.findViewById(R.id.tv_modulation_frequence);
        // Row titles forward to a long press on their first digit, so a title opens the same input
        // dialog.
        tv_modulation_frequence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_modulation_frequence_1.performLongClick();
            }
        });
        tv_modulation_width=mainView.findViewById(R.id.tv_modulation_width);
        tv_modulation_width.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_modulation_width_1.performLongClick();
            }
        });
        tv_2_modulation_width=mainView.findViewById(R.id.tv_2_modulation_width);
        tv_2_modulation_width.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_modulation_width_1.performLongClick();
            }
        });

        tv_modulation_period=mainView.findViewById(R.id.tv_modulation_period);
        tv_modulation_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_modulation_period_1.performLongClick();
            }
        });
        tv_2_modulation_period=mainView.findViewById(R.id.tv_2_modulation_period);
        tv_2_modulation_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_modulation_period_1.performLongClick();
            }
        });

        tv_modulation_pnum=mainView.findViewById(R.id.tv_modulation_pnum);
        tv_modulation_pnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_modulation_pnum_1.performLongClick();
            }
        });
        tv_2_modulation_pnum=mainView.findViewById(R.id.tv_2_modulation_pnum);
        tv_2_modulation_pnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_modulation_pnum_1.performLongClick();
            }
        });
        tv_depth=mainView.findViewById(R.id.tv_depth);
        tv_depth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_depth_1.performLongClick();
            }
        });
        tv_2_modulation_frequence=mainView.findViewById(R.id.tv_2_modulation_frequence);
        tv_2_modulation_frequence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_modulation_frequence_1.performLongClick();
            }
        });
        tv_2_depth=mainView.findViewById(R.id.tv_2_depth);
        tv_2_depth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_depth_1.performLongClick();
            }
        });
        tv_deviation=mainView.findViewById(R.id.tv_deviation);
        tv_deviation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_deviation_1.performLongClick();
            }
        });
        tv_2_deviation=mainView.findViewById(R.id.tv_2_deviation);
        tv_2_deviation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_deviation_1.performLongClick();
            }
        });
        tv_phase=mainView.findViewById(R.id.tv_phase);
        tv_phase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_phase_1.performLongClick();
            }
        });
        tv_2_phase=mainView.findViewById(R.id.tv_2_phase);
        tv_2_phase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_phase_1.performLongClick();
            }
        });
        tv_modulation_hop=mainView.findViewById(R.id.tv_modulation_hop);
        tv_modulation_hop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_modulation_hop_1.performLongClick();
            }
        });
        tv_2_modulation_hop=mainView.findViewById(R.id.tv_2_modulation_hop);
        tv_2_modulation_hop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt_2_modulation_hop_1.performLongClick();
            }
        });
        tv_modulation_type=mainView.findViewById(R.id.tv_modulation_type);
        tv_modulation_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing an entry passes which - curindex, so adjustModulationType steps there
                // and repeats its visibility, preview and send logic. When the current text is
                // missing from the array, -1 plus which + 1 still lands on which.
                String[] inv = getResources().getStringArray(R.array.modulationtype);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.modulationtype);
                        int curindex = Arrays.asList(inv).indexOf(bt_modulation_type.getText().toString());
                        adjustModulationType(bt_modulation_type,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_2_modulation_type=mainView.findViewById(R.id.tv_2_modulation_type);
        tv_2_modulation_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.modulationtype);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.modulationtype);
                        int curindex = Arrays.asList(inv).indexOf(bt_2_modulation_type.getText().toString());
                        adjustModulationType(bt_2_modulation_type,whichButton-curindex);
                    }
                }).create().show();
            }
        });

        tv_source=mainView.findViewById(R.id.tv_source);
        tv_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the source button is disabled, which adjustModulationType does for
                // its cases 6 and 7.
                if(!bt_source.isEnabled()){
                    return;
                }
                String[] inv = getResources().getStringArray(R.array.modulationsource);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.modulationsource);
                        int curindex = Arrays.asList(inv).indexOf(bt_source.getText().toString());
                        adjustModulationSource(bt_source,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_2_source=mainView.findViewById(R.id.tv_2_source);
        tv_2_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!bt_2_source.isEnabled()){
                    return;
                }
                String[] inv = getResources().getStringArray(R.array.modulationsource);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.modulationsource);
                        int curindex = Arrays.asList(inv).indexOf(bt_2_source.getText().toString());
                        adjustModulationSource(bt_2_source,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_inv=mainView.findViewById(R.id.tv_inv);
        tv_inv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.inv);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.inv);
                        int curindex = Arrays.asList(inv).indexOf(bt_inv.getText().toString());
                        adjustModulationInv(bt_inv,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_2_inv=mainView.findViewById(R.id.tv_2_inv);
        tv_2_inv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.inv);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.inv);
                        int curindex = Arrays.asList(inv).indexOf(bt_2_inv.getText().toString());
                        adjustModulationInv(bt_2_inv,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_pulse=mainView.findViewById(R.id.tv_pulse);
        tv_pulse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.pulse);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.pulse);
                        int curindex = Arrays.asList(inv).indexOf(bt_pulse.getText().toString());
                        adjustModulationPulse(bt_pulse,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_2_pulse=mainView.findViewById(R.id.tv_2_pulse);
        tv_2_pulse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.pulse);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.pulse);
                        int curindex = Arrays.asList(inv).indexOf(bt_2_pulse.getText().toString());
                        adjustModulationPulse(bt_2_pulse,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_idle=mainView.findViewById(R.id.tv_idle);
        tv_idle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.idle);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.idle);
                        int curindex = Arrays.asList(inv).indexOf(bt_idle.getText().toString());
                        adjustModulationIdle(bt_idle,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_2_idle=mainView.findViewById(R.id.tv_2_idle);
        tv_2_idle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.idle);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.idle);
                        int curindex = Arrays.asList(inv).indexOf(bt_2_idle.getText().toString());
                        adjustModulationIdle(bt_2_idle,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_src=mainView.findViewById(R.id.tv_src);
        tv_src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.src);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.src);
                        int curindex = Arrays.asList(inv).indexOf(bt_src.getText().toString());
                        adjustModulationSrc(bt_src,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_2_src=mainView.findViewById(R.id.tv_2_src);
        tv_2_src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] inv = getResources().getStringArray(R.array.src);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.src);
                        int curindex = Arrays.asList(inv).indexOf(bt_2_src.getText().toString());
                        adjustModulationSrc(bt_2_src,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_waveform_modulation=mainView.findViewById(R.id.tv_waveform_modulation);
        tv_waveform_modulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adjustModulationType disables the waveform selector for types 3 to 7, and then
                // the title opens no dialog.
                if(!bt_waveform_modulation.isEnabled()){
                    return;
                }
                String[] inv = getResources().getStringArray(R.array.modulationwaveform);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.modulationwaveform);
                        int curindex = Arrays.asList(inv).indexOf(bt_waveform_modulation.getText().toString());
                        adjustModulationWave(bt_waveform_modulation,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        tv_2_waveform_modulation=mainView.findViewById(R.id.tv_2_waveform_modulation);
        tv_2_waveform_modulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!bt_2_waveform_modulation.isEnabled()){
                    return;
                }
                String[] inv = getResources().getStringArray(R.array.modulationwaveform);
                new AlertDialog.Builder(getActivity()).setItems(inv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whichButton) {
                        String[] inv = getResources().getStringArray(R.array.modulationwaveform);
                        int curindex = Arrays.asList(inv).indexOf(bt_2_waveform_modulation.getText().toString());
                        adjustModulationWave(bt_2_waveform_modulation,whichButton-curindex);
                    }
                }).create().show();
            }
        });
        // Row containers whose visibility adjustModulationType and adjustModulationSrc switch per
        // type and source.
        ll_modulation_frequence=mainView.findViewById(R.id.ll_modulation_frequence);
        ll_modulation_depth=mainView.findViewById(R.id.ll_modulation_depth);
        ll_modulation_deviation=mainView.findViewById(R.id.ll_modulation_deviation);
        ll_modulation_phase=mainView.findViewById(R.id.ll_modulation_phase);
        ll_modulation_inv=mainView.findViewById(R.id.ll_modulation_inv);
        ll_modulation_hop=mainView.findViewById(R.id.ll_modulation_hop);
        ll_modulation_pulse=mainView.findViewById(R.id.ll_modulation_pulse);
        ll_modulation_width=mainView.findViewById(R.id.ll_modulation_width);
        ll_modulation_period=mainView.findViewById(R.id.ll_modulation_period);
        ll_modulation_idle=mainView.findViewById(R.id.ll_modulation_idle);
        ll_modulation_src=mainView.findViewById(R.id.ll_modulation_src);
        ll_modulation_pnum=mainView.findViewById(R.id.ll_modulation_pnum);

        ll_2_modulation_frequence=mainView.findViewById(R.id.ll_2_modulation_frequence);
        ll_2_modulation_depth=mainView.findViewById(R.id.ll_2_modulation_depth);
        ll_2_modulation_deviation=mainView.findViewById(R.id.ll_2_modulation_deviation);
        ll_2_modulation_phase=mainView.findViewById(R.id.ll_2_modulation_phase);
        ll_2_modulation_inv=mainView.findViewById(R.id.ll_2_modulation_inv);
        ll_2_modulation_hop=mainView.findViewById(R.id.ll_2_modulation_hop);
        ll_2_modulation_pulse=mainView.findViewById(R.id.ll_2_modulation_pulse);
        ll_2_modulation_width=mainView.findViewById(R.id.ll_2_modulation_width);
        ll_2_modulation_period=mainView.findViewById(R.id.ll_2_modulation_period);
        ll_2_modulation_idle=mainView.findViewById(R.id.ll_2_modulation_idle);
        ll_2_modulation_src=mainView.findViewById(R.id.ll_2_modulation_src);
        ll_2_modulation_pnum=mainView.findViewById(R.id.ll_2_modulation_pnum);
    }

    /**
     * Binds the modulation selectors and digit rows of both channels, with this fragment as click
     * listener and one long-press dialog per row. It appends them all to allList so onClick clears
     * their selection too. Rows are added most significant first, which fixes each digit's weight
     * in the adjust methods.
     */
    private void initModulationButton() {
        bt_waveform_modulation = mainView.findViewById(R.id.bt_waveform_modulation);
        bt_waveform_modulation.setOnClickListener(this);
        bt_2_waveform_modulation = mainView.findViewById(R.id.bt_2_waveform_modulation);
        bt_2_waveform_modulation.setOnClickListener(this);
        bt_modulation_type = (Button) mainView.findViewById(R.id.bt_modulation_type);
        bt_modulation_type.setOnClickListener(this);
        bt_2_modulation_type = (Button) mainView.findViewById(R.id.bt_2_modulation_type);
        bt_2_modulation_type.setOnClickListener(this);
        bt_source = (Button) mainView.findViewById(R.id.bt_source);
        bt_source.setOnClickListener(this);
        bt_2_source = (Button) mainView.findViewById(R.id.bt_2_source);
        bt_2_source.setOnClickListener(this);
        bt_inv = (Button) mainView.findViewById(R.id.bt_inv);
        bt_inv.setOnClickListener(this);
        bt_2_inv = (Button) mainView.findViewById(R.id.bt_2_inv);
        bt_2_inv.setOnClickListener(this);
        bt_pulse = (Button) mainView.findViewById(R.id.bt_pulse);
        bt_pulse.setOnClickListener(this);
        bt_2_pulse = (Button) mainView.findViewById(R.id.bt_2_pulse);
        bt_2_pulse.setOnClickListener(this);
        bt_idle = (Button) mainView.findViewById(R.id.bt_idle);
        bt_idle.setOnClickListener(this);
        bt_2_idle = (Button) mainView.findViewById(R.id.bt_2_idle);
        bt_2_idle.setOnClickListener(this);
        bt_src = (Button) mainView.findViewById(R.id.bt_src);
        bt_src.setOnClickListener(this);
        bt_2_src = (Button) mainView.findViewById(R.id.bt_2_src);
        bt_2_src.setOnClickListener(this);

        // Selectors join allList so the knob dispatcher's isSelected tests see only the one
        // onClick last marked.
        allList.add(bt_waveform_modulation);
        allList.add(bt_2_waveform_modulation);
        allList.add(bt_modulation_type);
        allList.add(bt_2_modulation_type);
        allList.add(bt_source);
        allList.add(bt_2_source);
        allList.add(bt_inv);
        allList.add(bt_2_inv);
        allList.add(bt_pulse);
        allList.add(bt_2_pulse);
        allList.add(bt_idle);
        allList.add(bt_2_idle);
        allList.add(bt_src);
        allList.add(bt_2_src);

        bt_modulation_frequence_1 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_1);
        bt_modulation_frequence_2 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_2);
        bt_modulation_frequence_3 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_3);
        bt_modulation_frequence_4 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_4);
        bt_modulation_frequence_5 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_5);
        bt_modulation_frequence_6 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_6);
        bt_modulation_frequence_7 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_7);
        bt_modulation_frequence_8 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_8);
        bt_modulation_frequence_9 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_9);
        bt_modulation_frequence_10 = (Button) mainView.findViewById(R.id.bt_modulation_frequence_10);
        //调制频率
        modFreList.add(bt_modulation_frequence_1);
        modFreList.add(bt_modulation_frequence_2);
        modFreList.add(bt_modulation_frequence_3);
        modFreList.add(bt_modulation_frequence_4);
        modFreList.add(bt_modulation_frequence_5);
        modFreList.add(bt_modulation_frequence_6);
        modFreList.add(bt_modulation_frequence_7);
        modFreList.add(bt_modulation_frequence_8);
        modFreList.add(bt_modulation_frequence_9);
        modFreList.add(bt_modulation_frequence_10);
        for(Button button:modFreList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationFrequence((Button) view);
                    return false;
                }
            });
        }

        bt_depth_1 = (Button) mainView.findViewById(R.id.bt_depth_1);
        bt_depth_2 = (Button) mainView.findViewById(R.id.bt_depth_2);
        bt_depth_3 = (Button) mainView.findViewById(R.id.bt_depth_3);
        bt_depth_4 = (Button) mainView.findViewById(R.id.bt_depth_4);
        //调制深度
        depthList.add(bt_depth_1);
        depthList.add(bt_depth_2);
        depthList.add(bt_depth_3);
        depthList.add(bt_depth_4);
        for(Button button:depthList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationDepth((Button) view);
                    return false;
                }
            });
        }

        bt_deviation_1 = (Button) mainView.findViewById(R.id.bt_deviation_1);
        bt_deviation_2 = (Button) mainView.findViewById(R.id.bt_deviation_2);
        bt_deviation_3 = (Button) mainView.findViewById(R.id.bt_deviation_3);
        bt_deviation_4 = (Button) mainView.findViewById(R.id.bt_deviation_4);
        bt_deviation_5 = (Button) mainView.findViewById(R.id.bt_deviation_5);
        deviationList.add(bt_deviation_1);
        deviationList.add(bt_deviation_2);
        deviationList.add(bt_deviation_3);
        deviationList.add(bt_deviation_4);
        deviationList.add(bt_deviation_5);
        for(Button button:deviationList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationDeviation((Button) view);
                    return false;
                }
            });
        }

        bt_phase_1 = (Button) mainView.findViewById(R.id.bt_phase_1);
        bt_phase_2 = (Button) mainView.findViewById(R.id.bt_phase_2);
        bt_phase_3 = (Button) mainView.findViewById(R.id.bt_phase_3);
        bt_phase_4 = (Button) mainView.findViewById(R.id.bt_phase_4);
        //调制相位
        phaseList.add(bt_phase_1);
        phaseList.add(bt_phase_2);
        phaseList.add(bt_phase_3);
        phaseList.add(bt_phase_4);
        for(Button button:phaseList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationPhase((Button) view);
                    return false;
                }
            });
        }

        bt_modulation_hop_1 = (Button) mainView.findViewById(R.id.bt_modulation_hop_1);
        bt_modulation_hop_2 = (Button) mainView.findViewById(R.id.bt_modulation_hop_2);
        bt_modulation_hop_3 = (Button) mainView.findViewById(R.id.bt_modulation_hop_3);
        bt_modulation_hop_4 = (Button) mainView.findViewById(R.id.bt_modulation_hop_4);
        bt_modulation_hop_5 = (Button) mainView.findViewById(R.id.bt_modulation_hop_5);
        bt_modulation_hop_6 = (Button) mainView.findViewById(R.id.bt_modulation_hop_6);
        bt_modulation_hop_7 = (Button) mainView.findViewById(R.id.bt_modulation_hop_7);
        bt_modulation_hop_8 = (Button) mainView.findViewById(R.id.bt_modulation_hop_8);
        bt_modulation_hop_9 = (Button) mainView.findViewById(R.id.bt_modulation_hop_9);
        //调制跳频
        hopList.add(bt_modulation_hop_1);
        hopList.add(bt_modulation_hop_2);
        hopList.add(bt_modulation_hop_3);
        hopList.add(bt_modulation_hop_4);
        hopList.add(bt_modulation_hop_5);
        hopList.add(bt_modulation_hop_6);
        hopList.add(bt_modulation_hop_7);
        hopList.add(bt_modulation_hop_8);
        hopList.add(bt_modulation_hop_9);
        for(Button button:hopList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationHop((Button) view);
                    return false;
                }
            });
        }

        bt_modulation_width_1 = (Button) mainView.findViewById(R.id.bt_modulation_width_1);
        bt_modulation_width_2 = (Button) mainView.findViewById(R.id.bt_modulation_width_2);
        bt_modulation_width_3 = (Button) mainView.findViewById(R.id.bt_modulation_width_3);
        bt_modulation_width_4 = (Button) mainView.findViewById(R.id.bt_modulation_width_4);
        bt_modulation_width_5 = (Button) mainView.findViewById(R.id.bt_modulation_width_5);
        bt_modulation_width_6 = (Button) mainView.findViewById(R.id.bt_modulation_width_6);
        bt_modulation_width_7 = (Button) mainView.findViewById(R.id.bt_modulation_width_7);
        bt_modulation_width_8 = (Button) mainView.findViewById(R.id.bt_modulation_width_8);
        bt_modulation_width_9 = (Button) mainView.findViewById(R.id.bt_modulation_width_9);
        bt_modulation_width_10 = (Button) mainView.findViewById(R.id.bt_modulation_width_10);
        //调制脉宽
        widthList.add(bt_modulation_width_1);
        widthList.add(bt_modulation_width_2);
        widthList.add(bt_modulation_width_3);
        widthList.add(bt_modulation_width_4);
        widthList.add(bt_modulation_width_5);
        widthList.add(bt_modulation_width_6);
        widthList.add(bt_modulation_width_7);
        widthList.add(bt_modulation_width_8);
        widthList.add(bt_modulation_width_9);
        widthList.add(bt_modulation_width_10);
        for(Button button:widthList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationWidth((Button) view);
                    return false;
                }
            });
        }

        bt_modulation_period_1 = (Button) mainView.findViewById(R.id.bt_modulation_period_1);
        bt_modulation_period_2 = (Button) mainView.findViewById(R.id.bt_modulation_period_2);
        bt_modulation_period_3 = (Button) mainView.findViewById(R.id.bt_modulation_period_3);
        bt_modulation_period_4 = (Button) mainView.findViewById(R.id.bt_modulation_period_4);
        bt_modulation_period_5 = (Button) mainView.findViewById(R.id.bt_modulation_period_5);
        bt_modulation_period_6 = (Button) mainView.findViewById(R.id.bt_modulation_period_6);
        bt_modulation_period_7 = (Button) mainView.findViewById(R.id.bt_modulation_period_7);
        bt_modulation_period_8 = (Button) mainView.findViewById(R.id.bt_modulation_period_8);
        bt_modulation_period_9 = (Button) mainView.findViewById(R.id.bt_modulation_period_9);
        bt_modulation_period_10 = (Button) mainView.findViewById(R.id.bt_modulation_period_10);
        //调制周期
        periodList.add(bt_modulation_period_1);
        periodList.add(bt_modulation_period_2);
        periodList.add(bt_modulation_period_3);
        periodList.add(bt_modulation_period_4);
        periodList.add(bt_modulation_period_5);
        periodList.add(bt_modulation_period_6);
        periodList.add(bt_modulation_period_7);
        periodList.add(bt_modulation_period_8);
        periodList.add(bt_modulation_period_9);
        periodList.add(bt_modulation_period_10);
        for(Button button:periodList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationPeriod((Button) view);
                    return false;
                }
            });
        }

        bt_modulation_pnum_1 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_1);
        bt_modulation_pnum_2 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_2);
        bt_modulation_pnum_3 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_3);
        bt_modulation_pnum_4 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_4);
        bt_modulation_pnum_5 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_5);
        bt_modulation_pnum_6 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_6);
        bt_modulation_pnum_7 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_7);
        bt_modulation_pnum_8 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_8);
        bt_modulation_pnum_9 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_9);
        bt_modulation_pnum_10 = (Button) mainView.findViewById(R.id.bt_modulation_pnum_10);
        //调制脉冲个数
        pnumList.add(bt_modulation_pnum_1);
        pnumList.add(bt_modulation_pnum_2);
        pnumList.add(bt_modulation_pnum_3);
        pnumList.add(bt_modulation_pnum_4);
        pnumList.add(bt_modulation_pnum_5);
        pnumList.add(bt_modulation_pnum_6);
        pnumList.add(bt_modulation_pnum_7);
        pnumList.add(bt_modulation_pnum_8);
        pnumList.add(bt_modulation_pnum_9);
        pnumList.add(bt_modulation_pnum_10);
        for(Button button:pnumList){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationPnum((Button) view);
                    return false;
                }
            });
        }

        bt_2_modulation_frequence_1 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_1);
        bt_2_modulation_frequence_2 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_2);
        bt_2_modulation_frequence_3 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_3);
        bt_2_modulation_frequence_4 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_4);
        bt_2_modulation_frequence_5 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_5);
        bt_2_modulation_frequence_6 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_6);
        bt_2_modulation_frequence_7 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_7);
        bt_2_modulation_frequence_8 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_8);
        bt_2_modulation_frequence_9 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_9);
        bt_2_modulation_frequence_10 = (Button) mainView.findViewById(R.id.bt_2_modulation_frequence_10);
        //调制频率
        modFreList2.add(bt_2_modulation_frequence_1);
        modFreList2.add(bt_2_modulation_frequence_2);
        modFreList2.add(bt_2_modulation_frequence_3);
        modFreList2.add(bt_2_modulation_frequence_4);
        modFreList2.add(bt_2_modulation_frequence_5);
        modFreList2.add(bt_2_modulation_frequence_6);
        modFreList2.add(bt_2_modulation_frequence_7);
        modFreList2.add(bt_2_modulation_frequence_8);
        modFreList2.add(bt_2_modulation_frequence_9);
        modFreList2.add(bt_2_modulation_frequence_10);
        for(Button button:modFreList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationFrequence((Button) view);
                    return false;
                }
            });
        }

        bt_2_depth_1 = (Button) mainView.findViewById(R.id.bt_2_depth_1);
        bt_2_depth_2 = (Button) mainView.findViewById(R.id.bt_2_depth_2);
        bt_2_depth_3 = (Button) mainView.findViewById(R.id.bt_2_depth_3);
        bt_2_depth_4 = (Button) mainView.findViewById(R.id.bt_2_depth_4);
        //调制深度
        depthList2.add(bt_2_depth_1);
        depthList2.add(bt_2_depth_2);
        depthList2.add(bt_2_depth_3);
        depthList2.add(bt_2_depth_4);
        for(Button button:depthList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationDepth((Button) view);
                    return false;
                }
            });
        }

        bt_2_deviation_1 = (Button) mainView.findViewById(R.id.bt_2_deviation_1);
        bt_2_deviation_2 = (Button) mainView.findViewById(R.id.bt_2_deviation_2);
        bt_2_deviation_3 = (Button) mainView.findViewById(R.id.bt_2_deviation_3);
        bt_2_deviation_4 = (Button) mainView.findViewById(R.id.bt_2_deviation_4);
        bt_2_deviation_5 = (Button) mainView.findViewById(R.id.bt_2_deviation_5);
        deviationList2.add(bt_2_deviation_1);
        deviationList2.add(bt_2_deviation_2);
        deviationList2.add(bt_2_deviation_3);
        deviationList2.add(bt_2_deviation_4);
        deviationList2.add(bt_2_deviation_5);
        for(Button button:deviationList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationDeviation((Button) view);
                    return false;
                }
            });
        }

        bt_2_phase_1 = (Button) mainView.findViewById(R.id.bt_2_phase_1);
        bt_2_phase_2 = (Button) mainView.findViewById(R.id.bt_2_phase_2);
        bt_2_phase_3 = (Button) mainView.findViewById(R.id.bt_2_phase_3);
        bt_2_phase_4 = (Button) mainView.findViewById(R.id.bt_2_phase_4);
        //调制相位
        phaseList2.add(bt_2_phase_1);
        phaseList2.add(bt_2_phase_2);
        phaseList2.add(bt_2_phase_3);
        phaseList2.add(bt_2_phase_4);
        for(Button button:phaseList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationPhase((Button) view);
                    return false;
                }
            });
        }

        bt_2_modulation_hop_1 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_1);
        bt_2_modulation_hop_2 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_2);
        bt_2_modulation_hop_3 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_3);
        bt_2_modulation_hop_4 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_4);
        bt_2_modulation_hop_5 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_5);
        bt_2_modulation_hop_6 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_6);
        bt_2_modulation_hop_7 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_7);
        bt_2_modulation_hop_8 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_8);
        bt_2_modulation_hop_9 = (Button) mainView.findViewById(R.id.bt_2_modulation_hop_9);
        //调制跳频
        hopList2.add(bt_2_modulation_hop_1);
        hopList2.add(bt_2_modulation_hop_2);
        hopList2.add(bt_2_modulation_hop_3);
        hopList2.add(bt_2_modulation_hop_4);
        hopList2.add(bt_2_modulation_hop_5);
        hopList2.add(bt_2_modulation_hop_6);
        hopList2.add(bt_2_modulation_hop_7);
        hopList2.add(bt_2_modulation_hop_8);
        hopList2.add(bt_2_modulation_hop_9);
        for(Button button:hopList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationHop((Button) view);
                    return false;
                }
            });
        }

        bt_2_modulation_width_1 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_1);
        bt_2_modulation_width_2 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_2);
        bt_2_modulation_width_3 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_3);
        bt_2_modulation_width_4 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_4);
        bt_2_modulation_width_5 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_5);
        bt_2_modulation_width_6 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_6);
        bt_2_modulation_width_7 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_7);
        bt_2_modulation_width_8 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_8);
        bt_2_modulation_width_9 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_9);
        bt_2_modulation_width_10 = (Button) mainView.findViewById(R.id.bt_2_modulation_width_10);
        //调制脉宽
        widthList2.add(bt_2_modulation_width_1);
        widthList2.add(bt_2_modulation_width_2);
        widthList2.add(bt_2_modulation_width_3);
        widthList2.add(bt_2_modulation_width_4);
        widthList2.add(bt_2_modulation_width_5);
        widthList2.add(bt_2_modulation_width_6);
        widthList2.add(bt_2_modulation_width_7);
        widthList2.add(bt_2_modulation_width_8);
        widthList2.add(bt_2_modulation_width_9);
        widthList2.add(bt_2_modulation_width_10);
        for(Button button:widthList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationWidth((Button) view);
                    return false;
                }
            });
        }

        bt_2_modulation_period_1 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_1);
        bt_2_modulation_period_2 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_2);
        bt_2_modulation_period_3 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_3);
        bt_2_modulation_period_4 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_4);
        bt_2_modulation_period_5 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_5);
        bt_2_modulation_period_6 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_6);
        bt_2_modulation_period_7 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_7);
        bt_2_modulation_period_8 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_8);
        bt_2_modulation_period_9 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_9);
        bt_2_modulation_period_10 = (Button) mainView.findViewById(R.id.bt_2_modulation_period_10);
        //调制周期
        periodList2.add(bt_2_modulation_period_1);
        periodList2.add(bt_2_modulation_period_2);
        periodList2.add(bt_2_modulation_period_3);
        periodList2.add(bt_2_modulation_period_4);
        periodList2.add(bt_2_modulation_period_5);
        periodList2.add(bt_2_modulation_period_6);
        periodList2.add(bt_2_modulation_period_7);
        periodList2.add(bt_2_modulation_period_8);
        periodList2.add(bt_2_modulation_period_9);
        periodList2.add(bt_2_modulation_period_10);
        for(Button button:periodList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationPeriod((Button) view);
                    return false;
                }
            });
        }

        bt_2_modulation_pnum_1 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_1);
        bt_2_modulation_pnum_2 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_2);
        bt_2_modulation_pnum_3 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_3);
        bt_2_modulation_pnum_4 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_4);
        bt_2_modulation_pnum_5 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_5);
        bt_2_modulation_pnum_6 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_6);
        bt_2_modulation_pnum_7 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_7);
        bt_2_modulation_pnum_8 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_8);
        bt_2_modulation_pnum_9 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_9);
        bt_2_modulation_pnum_10 = (Button) mainView.findViewById(R.id.bt_2_modulation_pnum_10);
        //调制脉冲个数
        pnumList2.add(bt_2_modulation_pnum_1);
        pnumList2.add(bt_2_modulation_pnum_2);
        pnumList2.add(bt_2_modulation_pnum_3);
        pnumList2.add(bt_2_modulation_pnum_4);
        pnumList2.add(bt_2_modulation_pnum_5);
        pnumList2.add(bt_2_modulation_pnum_6);
        pnumList2.add(bt_2_modulation_pnum_7);
        pnumList2.add(bt_2_modulation_pnum_8);
        pnumList2.add(bt_2_modulation_pnum_9);
        pnumList2.add(bt_2_modulation_pnum_10);
        for(Button button:pnumList2){
            button.setOnClickListener(this);
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    inputModulationPnum((Button) view);
                    return false;
                }
            });
        }

        // Digit rows join allList after the selectors; onClick clears them with the same loop.
        allList.addAll(modFreList);
        allList.addAll(modFreList2);
        allList.addAll(depthList);
        allList.addAll(depthList2);
        allList.addAll(deviationList);
        allList.addAll(deviationList2);
        allList.addAll(phaseList);
        allList.addAll(phaseList2);
        allList.addAll(hopList);
        allList.addAll(hopList2);
        allList.addAll(widthList);
        allList.addAll(widthList2);
        allList.addAll(periodList);
        allList.addAll(periodList2);
        allList.addAll(pnumList);
        allList.addAll(pnumList2);
    }

    /**
     * Steps the modulation waveform over ten entries with wrap-around: 0..4 are the built-in
     * shapes drawModulation generates, and 5..9 are sample slots 1..5 in arbWaveMap. From 9, +2
     * gives 11 and then 1. It shows the read button when the chosen slot is empty, redraws the
     * preview, and sends ':w41=' with both channels' indices.
     */
    private void adjustModulationWave(Button button, int interval) {
        String[] arr = getResources().getStringArray(R.array.modulationwaveform);
        List list = Arrays.asList(arr);
        String name = button.getText().toString();
        //得到下标
        int index = 9;
        // A text not found gives -1, which the picker's which - curindex offset cancels, as in
        // adjustWave.
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        // This local shadows the field and picks the read button for the channel whose selector
        // was turned.
        Button readModulationButton = button == bt_waveform_modulation ? this.readModulationButton : this.readModulationButton2;
        //设置按钮text
        button.setText(arr[position]);
        //任意波显示
        if (position <= 4) {
            // Built-in shapes never need a read, so the button is hidden whatever the cache holds.
            readModulationButton.setVisibility(View.INVISIBLE);
        } else {
            float[] buffer = arbWaveMap.get(position - 4);
            if (buffer == null) {
                readModulationButton.setVisibility(View.VISIBLE);
            } else {
                readModulationButton.setVisibility(View.INVISIBLE);
            }
        }
        // Redraws before sending, so the preview already matches when the command leaves.
        drawModulation(button == bt_waveform_modulation ? 1 : 2);
        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w41=").append(list.indexOf(bt_waveform_modulation.getText().toString())).append(",").append(list.indexOf(bt_2_waveform_modulation.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    /**
     * 调制类型
     */
    private void adjustModulationType(Button button, int interval) {
        // Steps over eight types with wrap-around, hides all twelve parameter rows of the channel,
        // then re-shows the ones the new type uses and relabels the shared titles. The trailing
        // refreshTri and drawModulation follow the new type, and ':w40=' reports both channels.
        String[] arr = getResources().getStringArray(R.array.modulationtype);
        List list = Arrays.asList(arr);
        int index = 7;
        String name = button.getText().toString();
        //得到下标
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        button.setText(arr[position]);
        // Each local shadows the field of the same name, so the switch below can be written once
        // for both channels.
        LinearLayout ll_modulation_frequence = button == bt_modulation_type ? this.ll_modulation_frequence : this.ll_2_modulation_frequence;
        LinearLayout ll_modulation_depth = button == bt_modulation_type ? this.ll_modulation_depth : this.ll_2_modulation_depth;
        LinearLayout ll_modulation_deviation = button == bt_modulation_type ? this.ll_modulation_deviation : this.ll_2_modulation_deviation;
        LinearLayout ll_modulation_phase = button == bt_modulation_type ? this.ll_modulation_phase : this.ll_2_modulation_phase;
        LinearLayout ll_modulation_inv = button == bt_modulation_type ? this.ll_modulation_inv : this.ll_2_modulation_inv;
        LinearLayout ll_modulation_hop = button == bt_modulation_type ? this.ll_modulation_hop : this.ll_2_modulation_hop;
        LinearLayout ll_modulation_pulse = button == bt_modulation_type ? this.ll_modulation_pulse : this.ll_2_modulation_pulse;
        LinearLayout ll_modulation_width = button == bt_modulation_type ? this.ll_modulation_width : this.ll_2_modulation_width;
        LinearLayout ll_modulation_period = button == bt_modulation_type ? this.ll_modulation_period : this.ll_2_modulation_period;
        LinearLayout ll_modulation_idle = button == bt_modulation_type ? this.ll_modulation_idle : this.ll_2_modulation_idle;
        LinearLayout ll_modulation_src = button == bt_modulation_type ? this.ll_modulation_src : this.ll_2_modulation_src;
        LinearLayout ll_modulation_pnum = button == bt_modulation_type ? this.ll_modulation_pnum : this.ll_2_modulation_pnum;
        // Hiding everything first means each case only lists the rows it needs; a row left out of
        // a case stays hidden.
        ll_modulation_frequence.setVisibility(View.GONE);
        ll_modulation_depth.setVisibility(View.GONE);
        ll_modulation_deviation.setVisibility(View.GONE);
        ll_modulation_phase.setVisibility(View.GONE);
        ll_modulation_inv.setVisibility(View.GONE);
        ll_modulation_hop.setVisibility(View.GONE);
        ll_modulation_pulse.setVisibility(View.GONE);
        ll_modulation_width.setVisibility(View.GONE);
        ll_modulation_period.setVisibility(View.GONE);
        ll_modulation_idle.setVisibility(View.GONE);
        ll_modulation_src.setVisibility(View.GONE);
        ll_modulation_pnum.setVisibility(View.GONE);
        // The titles relabelled below are per channel, so one channel's type does not rename the
        // other's rows.
        TextView tv_modulation_frequence = button == bt_modulation_type ? this.tv_modulation_frequence : this.tv_2_modulation_frequence;
        TextView tv_depth = button == bt_modulation_type ? this.tv_depth : this.tv_2_depth;
        TextView tv_phase = button == bt_modulation_type ? this.tv_phase : this.tv_2_phase;
        Button bt_waveform_modulation = button == bt_modulation_type ? this.bt_waveform_modulation : this.bt_2_waveform_modulation;
        Button bt_source = button == bt_modulation_type ? this.bt_source : this.bt_2_source;
        // Types 0..2 show frequency plus one of depth, deviation or phase. Types 3..5 add the inv
        // row to frequency and one of depth, hop or phase, with relabelled titles. Type 6 shows
        // pulse, width and period. Type 7 shows idle, src and pulse count and leaves frequency and
        // inv to adjustModulationSrc.
        switch (position) {
            case 0:
                ll_modulation_frequence.setVisibility(View.VISIBLE);
                ll_modulation_depth.setVisibility(View.VISIBLE);
                tv_modulation_frequence.setText(getResources().getString(R.string.modfre));
                tv_depth.setText(getResources().getString(R.string.moddepth));
                tv_phase.setText(getResources().getString(R.string.phadev));
                bt_waveform_modulation.setEnabled(true);
                bt_source.setEnabled(true);
                break;
            case 1:
                ll_modulation_frequence.setVisibility(View.VISIBLE);
                ll_modulation_deviation.setVisibility(View.VISIBLE);
                tv_modulation_frequence.setText(getResources().getString(R.string.modfre));
                tv_depth.setText(getResources().getString(R.string.moddepth));
                tv_phase.setText(getResources().getString(R.string.phadev));
                bt_waveform_modulation.setEnabled(true);
                bt_source.setEnabled(true);
                break;
            case 2:
                ll_modulation_frequence.setVisibility(View.VISIBLE);
                ll_modulation_phase.setVisibility(View.VISIBLE);
                tv_modulation_frequence.setText(getResources().getString(R.string.modfre));
                tv_depth.setText(getResources().getString(R.string.moddepth));
                tv_phase.setText(getResources().getString(R.string.phadev));
                bt_waveform_modulation.setEnabled(true);
                bt_source.setEnabled(true);
                break;
            case 3:
                //ASK
                ll_modulation_frequence.setVisibility(View.VISIBLE);
                ll_modulation_depth.setVisibility(View.VISIBLE);
                ll_modulation_inv.setVisibility(View.VISIBLE);
                tv_modulation_frequence.setText(getResources().getString(R.string.rate));
                tv_depth.setText(getResources().getString(R.string.askamp));
                tv_phase.setText(getResources().getString(R.string.pskpha));
                bt_waveform_modulation.setEnabled(false);
                bt_source.setEnabled(true);
                break;
            case 4:
                //FSK
                ll_modulation_frequence.setVisibility(View.VISIBLE);
                ll_modulation_hop.setVisibility(View.VISIBLE);
                ll_modulation_inv.setVisibility(View.VISIBLE);
                tv_modulation_frequence.setText(getResources().getString(R.string.rate));
                tv_depth.setText(getResources().getString(R.string.askamp));
                tv_phase.setText(getResources().getString(R.string.pskpha));
                bt_waveform_modulation.setEnabled(false);
                bt_source.setEnabled(true);
                break;
            case 5:
                //PSK
                ll_modulation_frequence.setVisibility(View.VISIBLE);
                ll_modulation_phase.setVisibility(View.VISIBLE);
                ll_modulation_inv.setVisibility(View.VISIBLE);
                tv_modulation_frequence.setText(getResources().getString(R.string.rate));
                tv_depth.setText(getResources().getString(R.string.askamp));
                tv_phase.setText(getResources().getString(R.string.pskpha));
                bt_waveform_modulation.setEnabled(false);
                bt_source.setEnabled(true);
                break;
            case 6:
                //PWM
                ll_modulation_pulse.setVisibility(View.VISIBLE);
                ll_modulation_width.setVisibility(View.VISIBLE);
                ll_modulation_period.setVisibility(View.VISIBLE);
                bt_waveform_modulation.setEnabled(false);
                bt_source.setEnabled(false);
                break;
            case 7:
                //TRI
                ll_modulation_idle.setVisibility(View.VISIBLE);
                ll_modulation_src.setVisibility(View.VISIBLE);
                ll_modulation_pnum.setVisibility(View.VISIBLE);
                tv_modulation_frequence.setText(getResources().getString(R.string.trispeed));
                bt_waveform_modulation.setEnabled(false);
                bt_source.setEnabled(false);
                break;
            default:
                break;
        }
        // refreshTri follows the text change so the trigger button reflects the new type.
        refreshTri(button == bt_modulation_type ? 1 : 2);
        drawModulation(button == bt_modulation_type ? 1 : 2);
        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w40=").append(list.indexOf(bt_modulation_type.getText().toString())).append(",").append(list.indexOf(bt_2_modulation_type.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    // 是否显示tri按钮
    private void refreshTri(int channel) {
        // The button is visible only when the type is the last modulationtype entry and src is the
        // first src entry; any other combination removes it from the layout.
        Button bt_modulation_type = channel == 1 ? this.bt_modulation_type : this.bt_2_modulation_type;
        Button bt_src = channel == 1 ? this.bt_src : this.bt_2_src;
        Button bt_tri = channel == 1 ? this.bt_tri : this.bt_2_tri;
        String[] modulationTypeArr = getResources().getStringArray(R.array.modulationtype);
        boolean condition;
        condition = Arrays.asList(modulationTypeArr).indexOf(bt_modulation_type.getText().toString()) == modulationTypeArr.length - 1;
        String[] modulationSourceArr = getResources().getStringArray(R.array.src);
        condition &= Arrays.asList(modulationSourceArr).indexOf(bt_src.getText().toString()) == 0;
        if (condition) {
            bt_tri.setVisibility(View.VISIBLE);
        } else {
            bt_tri.setVisibility(View.GONE);
        }
    }

    /**
     * 调制源
     */
    private void adjustModulationSource(Button button, int interval) {
        // Flips between the two source entries, so an odd interval switches and an even one keeps
        // the current entry. It then sends ':w42=' with both channels. No preview is redrawn.
        String[] arr = getResources().getStringArray(R.array.modulationsource);
        List list = Arrays.asList(arr);
        int index = 1;
        String name = button.getText().toString();
        //得到下标
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        button.setText(arr[position]);

        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w42=").append(list.indexOf(bt_source.getText().toString())).append(",").append(list.indexOf(bt_2_source.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    /**
     * Two-entry flip like the source. It redraws the preview because types 3..5 choose a normal or
     * negative square from it, and sends ':w59='.
     */
    private void adjustModulationInv(Button button, int interval) {
        String[] arr = getResources().getStringArray(R.array.inv);
        List list = Arrays.asList(arr);
        int index = 1;
        String name = button.getText().toString();
        //得到下标
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        button.setText(arr[position]);
        // The redraw targets the channel whose button was turned; the command below still carries
        // both channels.
        if (button == bt_inv) {
            drawModulation(1);
        } else {
            drawModulation(2);
        }
        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w59=").append(list.indexOf(bt_inv.getText().toString())).append(",").append(list.indexOf(bt_2_inv.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    /**
     * Two-entry flip. The index feeds ModulationWaveForm.getPulse in drawModulation's type 6;
     * sends ':w57='.
     */
    private void adjustModulationPulse(Button button, int interval) {
        String[] arr = getResources().getStringArray(R.array.pulse);
        List list = Arrays.asList(arr);
        int index = 1;
        String name = button.getText().toString();
        //得到下标
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        button.setText(arr[position]);
        drawModulation(button == bt_pulse ? 1 : 2);
        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w57=").append(list.indexOf(bt_pulse.getText().toString())).append(",").append(list.indexOf(bt_2_pulse.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    /**
     * Three entries with wrap-around, so 2 plus 1 gives 0. The index goes to getBurst for type 7;
     * sends ':w58='.
     */
    private void adjustModulationIdle(Button button, int interval) {
        String[] arr = getResources().getStringArray(R.array.idle);
        List list = Arrays.asList(arr);
        int index = 2;
        String name = button.getText().toString();
        //得到下标
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        button.setText(arr[position]);
        drawModulation(button == bt_idle ? 1 : 2);
        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w58=").append(list.indexOf(bt_idle.getText().toString())).append(",").append(list.indexOf(bt_2_idle.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    /**
     * Four entries with wrap-around. Source 0 hides both the frequency and inv rows, 1 shows only
     * frequency, and 2 and 3 show only inv. refreshTri then re-evaluates the trigger button, which
     * needs source 0. Sends ':w60='.
     */
    private void adjustModulationSrc(Button button, int interval) {
        String[] arr = getResources().getStringArray(R.array.src);
        List list = Arrays.asList(arr);
        int index = 3;
        String name = button.getText().toString();
        //得到下标
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        button.setText(arr[position]);
        LinearLayout ll_modulation_frequence = button == bt_src ? this.ll_modulation_frequence : this.ll_2_modulation_frequence;
        LinearLayout ll_modulation_inv = button == bt_src ? this.ll_modulation_inv : this.ll_2_modulation_inv;
        // These visibility changes apply whatever the current type is, so changing the source
        // outside type 7 can also show or hide those two rows.
        switch (position) {
            case 0:
                ll_modulation_frequence.setVisibility(View.GONE);
                ll_modulation_inv.setVisibility(View.GONE);
                break;
            case 1:
                ll_modulation_frequence.setVisibility(View.VISIBLE);
                ll_modulation_inv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                ll_modulation_frequence.setVisibility(View.GONE);
                ll_modulation_inv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The source index feeds refreshTri, so it runs after the text has changed.
        refreshTri(button == bt_src ? 1 : 2);
        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w60=").append(list.indexOf(bt_src.getText().toString())).append(",").append(list.indexOf(bt_2_src.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    /**
     * Adds interval at one of ten modulation frequency digits and clamps to 0..1000000000. The
     * clamp keeps the stored digits within int range, which the rs accumulator needs when reading
     * them back. Example: 0001000000 with interval 3 on the fourth button (weight 10^6) gives
     * 0004000000, sent as ':w43=4000000.'.
     */
    private void adjustModulationFrequence(Button button, int interval) {
        List frequenceList = new ArrayList();
        if (modFreList.contains(button)) {
            frequenceList = modFreList;
        } else if (modFreList2.contains(button)) {
            frequenceList = modFreList2;
        } else {
            return;
        }

        int rs = 0;
        try {
            rs = Integer.parseInt(((Button) frequenceList.get(0)).getText().toString());
            for (int i = 1; i < frequenceList.size(); i++) {
                rs = rs * 10 + Integer.parseInt(((Button) frequenceList.get(i)).getText().toString());
            }
            int index = frequenceList.indexOf(button);
            long total = rs + (interval * (long) Math.pow(10, (frequenceList.size() - 1 - index)));
            // These while loops run at most once and act as plain clamps.
            while (total > 1000000000) {
                total = 1000000000;
            }
            while (total < 0) {
                total = 0;
            }
            DecimalFormat df = new DecimalFormat("0000000000");
            String s = df.format(total);
            for (int i = 0; i < s.length(); i++) {
                ((Button) frequenceList.get(i)).setText("" + s.charAt(i));
            }
            String cmd = "";
            if (modFreList.contains(button)) {
                cmd += ":w43=";
            } else if (modFreList2.contains(button)) {
                cmd += ":w44=";
            }
            // Sent unpadded, whereas inputModulationFrequence sends the zero-padded digit string.
            cmd += total + ".";
            cmd += "\r\n";
            ((HomeActivity) getActivity()).sendData(cmd);
            Log.d("bf", cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four depth digits in tenths, as inputModulationDepth writes them ('150.5' becomes 1505),
     * clamped to 0..2000, i.e. 200.0. Sends ':w45=' or ':w46=' with the unpadded integer.
     */
    private void adjustModulationDepth(Button button, int interval) {
        List depthList = new ArrayList();
        if (this.depthList.contains(button)) {
            depthList = this.depthList;
        } else if (depthList2.contains(button)) {
            depthList = depthList2;
        } else {
            return;
        }
        try {
            int rs = Integer.parseInt(((Button) depthList.get(0)).getText().toString());
            for (int i = 1; i < depthList.size(); i++) {
                rs = rs * 10 + Integer.parseInt(((Button) depthList.get(i)).getText().toString());
            }
            int index = depthList.indexOf(button);
            int total = rs + (interval * (int) Math.pow(10, (depthList.size() - 1 - index)));
            while (total > 2000) {
                total = 2000;
            }
            while (total < 0) {
                total = 0;
            }
            DecimalFormat df = new DecimalFormat("0000");
            String s = df.format(total);
            for (int i = 0; i < s.length(); i++) {
                ((Button) depthList.get(i)).setText("" + s.charAt(i));
            }
            // drawModulation reads these digits for types 0 and 3, so the preview is refreshed
            // here.
            if (this.depthList.contains(button)) {
                drawModulation(1);
            } else if (depthList2.contains(button)) {
                drawModulation(2);
            }
            String cmd = "";
            if (this.depthList.contains(button)) {
                cmd += ":w45=";
            } else if (depthList2.contains(button)) {
                cmd += ":w46=";
            }
            cmd += total + ".";
            cmd += "\r\n";
            ((HomeActivity) getActivity()).sendData(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Five digits clamped to 0..10000, the tenths form inputModulationDeviation produces (1000.0
     * becomes 10000). No preview is redrawn, since drawModulation does not read deviation.
     */
    private void adjustModulationDeviation(Button button, int interval) {
        List deviationList = new ArrayList();
        if (this.deviationList.contains(button)) {
            deviationList = this.deviationList;
        } else if (deviationList2.contains(button)) {
            deviationList = deviationList2;
        } else {
            return;
        }
        try {
            int rs = Integer.parseInt(((Button) deviationList.get(0)).getText().toString());
            for (int i = 1; i < deviationList.size(); i++) {
                rs = rs * 10 + Integer.parseInt(((Button) deviationList.get(i)).getText().toString());
            }
            int index = deviationList.indexOf(button);
            int total = rs + (interval * (int) Math.pow(10, (deviationList.size() - 1 - index)));
            while (total > 10000) {
                total = 10000;
            }
            while (total < 0) {
                total = 0;
            }
            DecimalFormat df = new DecimalFormat("00000");
            String s = df.format(total);
            for (int i = 0; i < s.length(); i++) {
                ((Button) deviationList.get(i)).setText("" + s.charAt(i));
            }
            String cmd = "";
            if (this.deviationList.contains(button)) {
                cmd += ":w47=";
            } else if (deviationList2.contains(button)) {
                cmd += ":w48=";
            }
            cmd += total + ".";
            cmd += "\r\n";
            ((HomeActivity) getActivity()).sendData(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制相位调节
    private void adjustModulationPhase(Button btn, int add) {
        // Four digits clamped to 0..3599, i.e. 359.9 in the tenths form inputModulationPhase
        // writes.
        List<Button> mylist = new ArrayList<>();
        if (phaseList.contains(btn)) {
            mylist = phaseList;
        } else if (phaseList2.contains(btn)) {
            mylist = phaseList2;

        } else {
            return;
        }

        try {
            int amount = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                amount = amount * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            amount += add * (int) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            // Unlike adjustXiangwei this clamps rather than wraps, so 3590 plus 20 stays at 3599.
            if (amount > 3599) {
                amount = 3599;
            }
            if (amount < 0) {
                amount = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000");
            String fm = decimalFormat.format(amount);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (phaseList.contains(btn)) {
                send = send + ":w51=";
            } else if (phaseList2.contains(btn)) {
                send = send + ":w52=";
            }
            send = send + amount + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制hop频率调节
    private void adjustModulationHop(Button btn, int add) {
        // Nine digits clamped to 0..800000000, the tenths form of inputModulationHop's 80000000.0
        // cap; sent as ':w49=' or ':w50='.
        List<Button> mylist = new ArrayList<>();
        if (hopList.contains(btn)) {
            mylist = hopList;
        } else if (hopList2.contains(btn)) {
            mylist = hopList2;

        } else {
            return;
        }

        try {
            int amount = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                amount = amount * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            amount += add * (int) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (amount > 800000000) {
                amount = 800000000;
            }
            if (amount < 0) {
                amount = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("000000000");
            String fm = decimalFormat.format(amount);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (hopList.contains(btn)) {
                send = send + ":w49=";
            } else if (hopList2.contains(btn)) {
                send = send + ":w50=";
            }
            send = send + amount + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制width宽度调节
    private void adjustModulationWidth(Button btn, int add) {
        // Ten digits clamped to 0..4000000000, which inputModulationWidth's 4000000.000 cap also
        // gives once its point is removed.
        List<Button> mylist = new ArrayList<>();
        if (widthList.contains(btn)) {
            mylist = widthList;
        } else if (widthList2.contains(btn)) {
            mylist = widthList2;

        } else {
            return;
        }

        try {
            // A long accumulator is needed because the cap is above int range.
            long amount = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                amount = amount * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            amount += add * (long) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (amount > 4000000000L) {
                amount = 4000000000L;
            }
            if (amount < 0) {
                amount = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000000000");
            String fm = decimalFormat.format(amount);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (widthList.contains(btn)) {
                send = send + ":w53=";
            } else if (widthList2.contains(btn)) {
                send = send + ":w54=";
            }
            send = send + amount + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制period周期调节
    private void adjustModulationPeriod(Button btn, int add) {
        // Same range and long accumulator as width, matching inputModulationPeriod's 40000000.00
        // cap written as ten digits.
        List<Button> mylist = new ArrayList<>();
        if (periodList.contains(btn)) {
            mylist = periodList;
        } else if (periodList2.contains(btn)) {
            mylist = periodList2;

        } else {
            return;
        }

        try {
            long amount = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                amount = amount * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            amount += add * (long) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (amount > 4000000000L) {
                amount = 4000000000L;
            }
            if (amount < 0) {
                amount = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000000000");
            String fm = decimalFormat.format(amount);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (periodList.contains(btn)) {
                send = send + ":w55=";
            } else if (periodList2.contains(btn)) {
                send = send + ":w56=";
            }
            send = send + amount + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制pnum次数调节
    private void adjustModulationPnum(Button btn, int add) {
        // Ten digits clamped to 1..1000000000, so the count stays at least 1. drawModulation
        // passes this count to getBurst for type 7.
        List<Button> mylist = new ArrayList<>();
        if (pnumList.contains(btn)) {
            mylist = pnumList;
        } else if (pnumList2.contains(btn)) {
            mylist = pnumList2;

        } else {
            return;
        }

        try {
            long amount = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                amount = amount * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            amount += add * (long) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (amount > 1000000000L) {
                amount = 1000000000L;
            }
            // A lower bound of 1, where the other rows allow 0; turning down from 1 stays at 1.
            if (amount < 1) {
                amount = 1;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000000000");
            String fm = decimalFormat.format(amount);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (pnumList.contains(btn)) {
                drawModulation(1);
            } else if (pnumList2.contains(btn)) {
                drawModulation(2);
            }

            // Both channels share ':w61='; the other channel's slot is sent as 0, e.g.
            // ':w61=0,25.\r\n' for channel two.
            if (pnumList.contains(btn)) {
                send = send + ":w61=" + amount + "," + 0;
            } else if (pnumList2.contains(btn)) {
                send = send + ":w61=" + 0 + "," + amount;
            }
            send = send + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击弹出对话框输入频率
    private void inputModulationFrequence(final Button btn) {
        // Truncates the entry to three decimals, clamps to 0..1000000.000 and strips the point to
        // get ten digits. mylist is a new list of the same buttons, so setText still updates the
        // row.
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (modFreList.contains(btn)) {
            // The title is captured for the dialog heading; the callback decides the channel later
            // from btn.
            mylist.addAll(modFreList);
            textView = tv_modulation_frequence;
        } else if (modFreList2.contains(btn)) {
            mylist.addAll(modFreList2);
            textView = tv_2_modulation_frequence;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("1000000.000")) > 0) {
                        inputNumber = new BigDecimal("1000000.000");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    // '2500.25' becomes 0002500.250 and then 0002500250.
                    DecimalFormat decimalFormat = new DecimalFormat("0000000.000");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }

                    if (modFreList.contains(btn)) {
                        send = send + ":w43=";
                    } else if (modFreList2.contains(btn)) {
                        send = send + ":w44=";
                    }
                    // The padded string is sent as it is, leading zeros included.
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入调制深度
    private void inputModulationDepth(final Button btn) {
        // Clamps the entry to 0..200.0 and writes four digits in tenths: '150.56' becomes 150.5
        // and then 1505. The preview is redrawn before the padded digits are sent.
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (depthList.contains(btn)) {
            mylist.addAll(depthList);
            textView = tv_depth;
        } else if (depthList2.contains(btn)) {
            mylist.addAll(depthList2);
            textView = tv_2_depth;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("200.0")) > 0) {
                        inputNumber = new BigDecimal("200.0");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    // One fractional digit in the format makes the digits hold tenths, the scale
                    // drawModulation undoes by dividing by 10.
                    DecimalFormat decimalFormat = new DecimalFormat("000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }

                    if (depthList.contains(btn)) {
                        drawModulation(1);
                    } else if (depthList2.contains(btn)) {
                        drawModulation(2);
                    }


                    if (depthList.contains(btn)) {
                        send = send + ":w45=";
                    } else if (depthList2.contains(btn)) {
                        send = send + ":w46=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入频偏
    private void inputModulationDeviation(final Button btn) {
        // Clamps to 0..1000.0 and writes five digits in tenths: '12.34' gives 0012.3 and then
        // 00123.
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (deviationList.contains(btn)) {
            mylist.addAll(deviationList);
            textView = tv_deviation;
        } else if (deviationList2.contains(btn)) {
            mylist.addAll(deviationList2);
            textView = tv_2_deviation;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("1000.0")) > 0) {
                        inputNumber = new BigDecimal("1000.0");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    // Four integer digits plus one decimal make the five buttons of the row.
                    DecimalFormat decimalFormat = new DecimalFormat("0000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }


                    if (deviationList.contains(btn)) {
                        send = send + ":w47=";
                    } else if (deviationList2.contains(btn)) {
                        send = send + ":w48=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入相位
    private void inputModulationPhase(final Button btn) {
        // Clamps to 0..359.9 and writes four tenths digits: '90' gives 090.0 and then 0900.
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (phaseList.contains(btn)) {
            mylist.addAll(phaseList);
            textView = tv_phase;
        } else if (phaseList2.contains(btn)) {
            mylist.addAll(phaseList2);
            textView = tv_2_phase;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("359.9")) > 0) {
                        inputNumber = new BigDecimal("359.9");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    // Matches adjustModulationPhase's 3599 ceiling once the point is removed.
                    DecimalFormat decimalFormat = new DecimalFormat("000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }


                    if (phaseList.contains(btn)) {
                        send = send + ":w51=";
                    } else if (phaseList2.contains(btn)) {
                        send = send + ":w52=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入hop频率
    private void inputModulationHop(final Button btn) {
        // Clamps to 0..80000000.0 and writes nine tenths digits: '1500.05' gives 00001500.0 and
        // then 000015000.
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (hopList.contains(btn)) {
            mylist.addAll(hopList);
            textView = tv_modulation_hop;
        } else if (hopList2.contains(btn)) {
            mylist.addAll(hopList2);
            textView = tv_2_modulation_hop;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("80000000.0")) > 0) {
                        inputNumber = new BigDecimal("80000000.0");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    // Eight integer digits plus one decimal fill the nine hop buttons.
                    DecimalFormat decimalFormat = new DecimalFormat("00000000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }


                    if (hopList.contains(btn)) {
                        send = send + ":w49=";
                    } else if (hopList2.contains(btn)) {
                        send = send + ":w50=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * 调制宽度
     */
    private void inputModulationWidth(Button button){
        // Clamps to 0..4000000.000 and writes three decimals as ten digits: '12.5' gives
        // 0000012.500 and then 0000012500, sent padded with ':w53=' or ':w54='. rol keeps the
        // chosen row for the dialog callback.
        List<Button> widthList = new ArrayList<>();
        TextView textView = null;
        if(this.widthList.contains(button)){
            widthList = this.widthList;
            textView = tv_modulation_width;
        }else if(widthList2.contains(button)){
            widthList = widthList2;
            textView = tv_2_modulation_width;
        }else {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dialogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dialogView);
        List<Button> rol = widthList;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = editText.getText().toString();
                try {
                    BigDecimal bigDecimal = new BigDecimal(text);
                    if (bigDecimal.compareTo(new BigDecimal("4000000.000")) > 0) {
                        bigDecimal = new BigDecimal("4000000.000");
                    } else if (bigDecimal.compareTo(new BigDecimal("0")) < 0) {
                        bigDecimal = new BigDecimal("0");
                    }
                    // Seven integer digits plus three decimals make the ten width buttons.
                    DecimalFormat df = new DecimalFormat("0000000.000");
                    df.setRoundingMode(RoundingMode.DOWN);
                    text = df.format(bigDecimal).replace(".", "");
                    for (int i = 0; i < text.length(); i++) {
                        rol.get(i).setText("" + text.charAt(i));
                    }
                    String temp = "";
                    if(BasicFragment.this.widthList.contains(button)){
                        temp += ":w53=";
                    }else if(BasicFragment.this.widthList2.contains(button)){
                        temp += ":w54=";
                    }
                    temp += text;
                    temp += ".\r\n";
                    ((HomeActivity) getActivity()).sendData(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * 调制周期
     */
    private void inputModulationPeriod(Button button){
        // Clamps to 0..40000000.00 with two decimals in ten digits: '1.5' gives 00000001.50 and
        // then 0000000150.
        List<Button> periodList = new ArrayList<>();
        TextView textView = null;
        if(this.periodList.contains(button)){
            periodList = this.periodList;
            textView = tv_modulation_period;
        }else if(periodList2.contains(button)){
            periodList = periodList2;
            textView = tv_2_modulation_period;
        }else {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dialogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dialogView);
        List<Button> rol = periodList;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = editText.getText().toString();
                try {
                    BigDecimal bigDecimal = new BigDecimal(text);
                    if (bigDecimal.compareTo(new BigDecimal("40000000.00")) > 0) {
                        bigDecimal = new BigDecimal("40000000.00");
                    } else if (bigDecimal.compareTo(new BigDecimal("0")) < 0) {
                        bigDecimal = new BigDecimal("0");
                    }
                    // Eight integer digits plus two decimals make the ten period buttons.
                    DecimalFormat df = new DecimalFormat("00000000.00");
                    df.setRoundingMode(RoundingMode.DOWN);
                    text = df.format(bigDecimal).replace(".", "");
                    for (int i = 0; i < text.length(); i++) {
                        rol.get(i).setText("" + text.charAt(i));
                    }
                    String temp = "";
                    if(BasicFragment.this.periodList.contains(button)){
                        temp += ":w55=";
                    }else if(BasicFragment.this.periodList2.contains(button)){
                        temp += ":w56=";
                    }
                    temp += text;
                    temp += ".\r\n";
                    ((HomeActivity) getActivity()).sendData(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * 脉冲个数
     */
    private void inputModulationPnum(Button button){
        // Clamps to 1..1000000000 and truncates any fraction to ten digits. The padded count is
        // sent in this channel's slot of ':w61=' with 0 in the other, after the preview is
        // redrawn.
        List<Button> pnumList = new ArrayList<>();
        TextView textView = null;
        if(this.pnumList.contains(button)){
            pnumList = this.pnumList;
            textView = tv_modulation_pnum;
        }else if(pnumList2.contains(button)){
            pnumList = pnumList2;
            textView = tv_2_modulation_pnum;
        }else {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dialogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dialogView);
        List<Button> rol = pnumList;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = editText.getText().toString();
                try {
                    BigDecimal bigDecimal = new BigDecimal(text);
                    if (bigDecimal.compareTo(new BigDecimal("1000000000")) > 0) {
                        bigDecimal = new BigDecimal("1000000000");
                    } else if (bigDecimal.compareTo(new BigDecimal("1")) < 0) {
                        bigDecimal = new BigDecimal("1");
                    }
                    // No decimals in the pattern, so the replace below leaves the digits
                    // unchanged.
                    DecimalFormat df = new DecimalFormat("0000000000");
                    df.setRoundingMode(RoundingMode.DOWN);
                    text = df.format(bigDecimal).replace(".", "");
                    for (int i = 0; i < text.length(); i++) {
                        rol.get(i).setText("" + text.charAt(i));
                    }

                    // Redraws first because type 7 builds its preview from this count.
                    if(BasicFragment.this.pnumList.contains(button)){
                        drawModulation(1);
                    }else if(BasicFragment.this.pnumList2.contains(button)){
                        drawModulation(2);
                    }

                    String temp = "";
                    if(BasicFragment.this.pnumList.contains(button)){
                        temp += ":w61=" + text + "," + "0";
                    }else if(BasicFragment.this.pnumList2.contains(button)){
                        temp += ":w61=" + 0 + "," + text;
                    }
                    temp += ".\r\n";
                    ((HomeActivity) getActivity()).sendData(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Rebuilds one channel's modulation preview from the channel's main preview data, used as the
     * carrier, and the settings shown in the buttons. Types 0..2 combine the carrier with a
     * built-in or sampled modulating wave, types 3..5 with a square wave chosen by inv, type 6
     * draws a pulse and type 7 a burst. Missing carrier or slot data clears the preview instead.
     */
    private void drawModulation(int index){
        WaveformView waveformView = index == 1 ? this.waveformView : this.waveformView2;
        LineView waveview_modulation = index == 1 ? this.waveview_modulation : this.waveview_modulation_2;
        Button bt_waveform_modulation = index == 1 ? this.bt_waveform_modulation : bt_2_waveform_modulation;
        Button bt_modulation_type = index == 1 ? this.bt_modulation_type : bt_2_modulation_type;
        List<Button> depthList = index == 1 ? this.depthList : depthList2;
        Button bt_inv = index == 1 ? this.bt_inv : bt_2_inv;
        Button bt_pulse = index == 1 ? this.bt_pulse : bt_2_pulse;
        Button bt_idle = index == 1 ? this.bt_idle : bt_2_idle;
        List<Button> pnumList = index == 1 ? this.pnumList : pnumList2;

        // Each index is recovered by looking the button text up in its array; a text not found
        // gives -1, which no branch below uses.
        int bt_waveform_modulation_index = Arrays.asList(getResources().getStringArray(R.array.modulationwaveform)).indexOf(bt_waveform_modulation.getText().toString());
        int bt_modulation_type_index = Arrays.asList(getResources().getStringArray(R.array.modulationtype)).indexOf(bt_modulation_type.getText().toString());
        int bt_inv_index = Arrays.asList(getResources().getStringArray(R.array.inv)).indexOf(bt_inv.getText().toString());
        int bt_pulse_index = Arrays.asList(getResources().getStringArray(R.array.pulse)).indexOf(bt_pulse.getText().toString());
        int bt_idle_index = Arrays.asList(getResources().getStringArray(R.array.idle)).indexOf(bt_idle.getText().toString());

        // Type 0 scales by depth in tenths: digits 1505 give m_frac 150.5, passed with the
        // modulating wave and the processed carrier to Modulation.modulationf.
        if(bt_modulation_type_index == 0){
            // No carrier data means nothing to modulate, so the preview is cleared and the method
            // returns early.
            float miu[] = waveformView.getCurrentDataPoint();
            if(miu == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            miu = Modulation.waveformDRMby8(Modulation.zeroToNegative(miu));
            int m = Integer.parseInt(depthList.get(0).getText().toString());
            for(int i = 1; i < depthList.size(); i++){
                m = m * 10 + Integer.parseInt(depthList.get(i).getText().toString());
            }
            float m_frac = m * 1.0f / 10;
            float modulationWave[] = null;
            // Modulating waves 0..4 are generated at 256 points, and 5..9 come from arbWaveMap
            // slot index - 4, which receiveData fills with 256 points. An empty slot leaves
            // modulationWave null and clears the preview.
            switch (bt_waveform_modulation_index){
                case 0:
                    modulationWave = ModulationWaveForm.getZhengWave(256);
                    break;
                case 1:
                    modulationWave = ModulationWaveForm.getFangWave(256);
                    break;
                case 2:
                    modulationWave = ModulationWaveForm.getSanJiaoWave(256);
                    break;
                case 3:
                    modulationWave = ModulationWaveForm.getZhengJieWave(256);
                    break;
                case 4:
                    modulationWave = ModulationWaveForm.getFanJieWave(256);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    modulationWave = arbWaveMap.get(bt_waveform_modulation_index - 4);
                    break;
            }
            if(modulationWave == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            waveview_modulation.setDataPoint(Modulation.modulationf(modulationWave, m_frac, miu));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 1){
            // Type 1 uses the carrier after zeroToNegative only and no depth, combining it with
            // Modulation.fm.
            float miu[] = waveformView.getCurrentDataPoint();
            if(miu == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            miu = Modulation.zeroToNegative(miu);
            float modulationWave[] = null;
            switch (bt_waveform_modulation_index){
                case 0:
                    modulationWave = ModulationWaveForm.getZhengWave(256);
                    break;
                case 1:
                    modulationWave = ModulationWaveForm.getFangWave(256);
                    break;
                case 2:
                    modulationWave = ModulationWaveForm.getSanJiaoWave(256);
                    break;
                case 3:
                    modulationWave = ModulationWaveForm.getZhengJieWave(256);
                    break;
                case 4:
                    modulationWave = ModulationWaveForm.getFanJieWave(256);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    modulationWave = arbWaveMap.get(bt_waveform_modulation_index - 4);
                    break;
            }
            if(modulationWave == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            // The fm result goes through negativeToZero before display, as do types 2 and 4..7.
            waveview_modulation.setDataPoint(Modulation.negativeToZero(Modulation.fm(miu, modulationWave)));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 2){
            // Type 2 combines the carrier with the modulating wave through Modulation.am.
            float miu[] = waveformView.getCurrentDataPoint();
            if(miu == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            // The carrier passes through waveformDRMby when the main preview shows waveform code 0
            // and through waveformDRMby8 otherwise; type 5 makes the same choice.
            miu = waveformView.getWaveForm() == 0 ? Modulation.waveformDRMby(Modulation.zeroToNegative(miu)) : Modulation.waveformDRMby8(Modulation.zeroToNegative(miu));
            float modulationWave[] = null;
            switch (bt_waveform_modulation_index){
                case 0:
                    modulationWave = ModulationWaveForm.getZhengWave(256);
                    break;
                case 1:
                    modulationWave = ModulationWaveForm.getFangWave(256);
                    break;
                case 2:
                    modulationWave = ModulationWaveForm.getSanJiaoWave(256);
                    break;
                case 3:
                    modulationWave = ModulationWaveForm.getZhengJieWave(256);
                    break;
                case 4:
                    modulationWave = ModulationWaveForm.getFanJieWave(256);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    modulationWave = arbWaveMap.get(bt_waveform_modulation_index - 4);
                    break;
            }
            if(modulationWave == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            waveview_modulation.setDataPoint(Modulation.negativeToZero(Modulation.am(miu, modulationWave)));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 3){
            // Type 3 follows type 0's path with depth in tenths, but its modulating wave is a
            // square chosen by inv.
            float miu[] = waveformView.getCurrentDataPoint();
            if(miu == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            miu = Modulation.waveformDRMby8(Modulation.zeroToNegative(miu));
            int m = Integer.parseInt(depthList.get(0).getText().toString());
            for(int i = 1; i < depthList.size(); i++){
                m = m * 10 + Integer.parseInt(depthList.get(i).getText().toString());
            }
            float m_frac = m * 1.0f / 10;
            float modulationWave[] = null;
            // Inv entry 0 picks the ordinary square, and any other entry the negative square.
            if(bt_inv_index == 0){
                modulationWave = ModulationWaveForm.getFangWave(256);
            }else{
                modulationWave = ModulationWaveForm.getNegativeFangWave(256);
            }
            waveview_modulation.setDataPoint(Modulation.modulationf(modulationWave, m_frac, miu));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 4){
            // Type 4 mirrors type 1 and type 5 mirrors type 2, each with the inv-selected square
            // in place of the chosen modulating wave.
            float miu[] = waveformView.getCurrentDataPoint();
            if(miu == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            miu = Modulation.zeroToNegative(miu);
            float modulationWave[] = null;
            if(bt_inv_index == 0){
                modulationWave = ModulationWaveForm.getFangWave(256);
            }else{
                modulationWave = ModulationWaveForm.getNegativeFangWave(256);
            }
            waveview_modulation.setDataPoint(Modulation.negativeToZero(Modulation.fm(miu, modulationWave)));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 5){
            float miu[] = waveformView.getCurrentDataPoint();
            if(miu == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            miu = waveformView.getWaveForm() == 0 ? Modulation.waveformDRMby(Modulation.zeroToNegative(miu)) : Modulation.waveformDRMby8(Modulation.zeroToNegative(miu));
            float modulationWave[] = null;
            if(bt_inv_index == 0){
                modulationWave = ModulationWaveForm.getFangWave(256);
            }else{
                modulationWave = ModulationWaveForm.getNegativeFangWave(256);
            }
            waveview_modulation.setDataPoint(Modulation.negativeToZero(Modulation.am(miu, modulationWave)));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 6){
            // Type 6 needs no carrier; the preview is the pulse shape for the selected pulse entry
            // alone.
            float modulationWave[] = ModulationWaveForm.getPulse(256, bt_pulse_index);
            waveview_modulation.setDataPoint(Modulation.negativeToZero(modulationWave));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 7){
            // The pulse count, at most 1000000000, fits the int accumulator; it and the idle index
            // go to getBurst.
            int m = Integer.parseInt(pnumList.get(0).getText().toString());
            for(int i = 1; i < pnumList.size(); i++){
                m = m * 10 + Integer.parseInt(pnumList.get(i).getText().toString());
            }
            float modulationWave[] = ModulationWaveForm.getBurst(m, bt_idle_index);
            waveview_modulation.setDataPoint(Modulation.negativeToZero(modulationWave));
            waveview_modulation.invalidate();
        }else{
            // An unknown type text clears the preview.
            waveview_modulation.setDataPoint(null);
            waveview_modulation.invalidate();
        }
    }

    /**
     * Sends the same ':w24=' string that the modulation toggles build, taken from both toggles'
     * current selection, so the device is told the on/off states shown here.
     */
    public void backToHome(){

        // Channel two's flag comes first, then channel one's, as in the toggle handlers.
        String temp = "";
        if(bt_2_modulation.isSelected()){
            temp += ":w24=0,1,";
            temp += "7,";
        }else{
            temp += ":w24=0,1,";
            temp += "0,";
        }
        if(bt_modulation.isSelected()){
            temp += "7,";
        }else{
            temp += "0,";
        }
        temp += "\r\n";
        ((HomeActivity) getActivity()).sendData(temp);
    }
}
