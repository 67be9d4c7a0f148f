package com.jaltania.signalgenerator.fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltania.signalgenerator.LineView;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.RotateView;
import com.jaltania.signalgenerator.WaveformView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicFragment extends Fragment implements View.OnClickListener {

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
    private Button currentButton;
    private ImageButton leftButton;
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
    private View mainView;
    private Button readButton;
    private Button readButton2;
    private Button readModulationButton;
    private Button readModulationButton2;
    private ImageButton rightButton;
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
    private TextView tv_2_sign;
    private TextView tv_2_source;
    private TextView tv_2_src;
    private TextView tv_2_waveform_modulation;
    private TextView tv_2_xiangwei;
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
    private TextView tv_zhankong_1;
    private TextView tv_zhankong_2;
    private WaveformView waveformView;
    private WaveformView waveformView2;
    private LineView waveview_modulation;
    private LineView waveview_modulation_2;

    //存储数据
    Map<Integer,float[]> arbWaveMap = new HashMap<>();
    Map<Integer,float[]> arbitraryWaveMap = new HashMap<>();

    //频率列表
    private List<Button> frelist = new ArrayList<>();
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

    private List<Button> modFreList = new ArrayList<>();
    private List<Button> depthList = new ArrayList<>();
    private List<Button> deviationList = new ArrayList<>();
    private List<Button> phaseList = new ArrayList<>();
    private List<Button> hopList = new ArrayList<>();
    private List<Button> widthList = new ArrayList<>();
    private List<Button> periodList = new ArrayList<>();
    private List<Button> pnumList = new ArrayList<>();

    private List<Button> modFreList2 = new ArrayList<>();
    private List<Button> depthList2 = new ArrayList<>();
    private List<Button> deviationList2 = new ArrayList<>();
    private List<Button> phaseList2 = new ArrayList<>();
    private List<Button> hopList2 = new ArrayList<>();
    private List<Button> widthList2 = new ArrayList<>();
    private List<Button> periodList2 = new ArrayList<>();
    private List<Button> pnumList2 = new ArrayList<>();

    private boolean first = true;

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
        onClick(bt_fre_1);
        return mainView;
    }

    /**
     * 调制页面初始化
     * @param s
     */
    public void initWithModulationData(String s){
        String[] split = s.split(".\r\n");
        String str1 = split[3].substring(split[3].indexOf("=")+1);
        char[] chars1 = str1.toCharArray();
        for (int i = 0; i < chars1.length; i++) {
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
        for (int i = 0; i < deviationList.size(); i++) {
            deviationList.get(deviationList.size()-1-i).setText(""+chars5[chars5.length-1-i]);
        }
        String str6 = split[8].substring(split[8].indexOf("=")+1);
        char[] chars6 = str6.toCharArray();
        for (int i = 0; i < deviationList2.size(); i++) {
            deviationList2.get(deviationList2.size()-1-i).setText(""+chars6[chars6.length-1-i]);
        }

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

        String str16 = split[0].substring(split[0].indexOf("=")+1);
        String[] split2 = str16.split(",");
        String[] stringArray1 = getResources().getStringArray(R.array.modulationtype);
        int m1 = Integer.parseInt(split2[0]);
        int m11 = 0;
        if (m1==stringArray1.length-1){
            m11 = 1;
        }
        int m2 = Integer.parseInt(split2[1]);
        int m22 = 0;
        if (m2==stringArray1.length-1){
            m22 = 1;
        }
        bt_modulation_type.setText(stringArray1[m1]);
        bt_2_modulation_type.setText(stringArray1[m2]);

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

        adjustModulationType(bt_modulation_type,0);
        adjustModulationType(bt_2_modulation_type,0);
        if (m11!=0){
            adjustModulationSrc(bt_src,0);
        }
        if (m22!=0){
            adjustModulationSrc(bt_2_src,0);
        }
        adjustModulationWave(bt_waveform_modulation,0);
        adjustModulationWave(bt_2_waveform_modulation,0);
    }

    /**
     * 当前数据初始化
     * @param s
     */
    public void initWithData(String s){
        Log.d("dong","数据"+s);
        String[] split = s.split(".\r\n");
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



}
