package com.jaltania.signalgenerator.fragment;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;

public class BasicFragment extends Fragment implements View.OnClickListener {
    //调制界面
    private Button bt_modulation_type;
    private Button bt_inv;
    private Button bt_idle;
    private Button bt_modulation_frequence_1,bt_modulation_frequence_2,bt_modulation_frequence_3,bt_modulation_frequence_4,bt_modulation_frequence_5,bt_modulation_frequence_6,bt_modulation_frequence_7,bt_modulation_frequence_8,bt_modulation_frequence_9,bt_modulation_frequence_10;
    private Button bt_depth_1,bt_depth_2,bt_depth_3,bt_depth_4;
    private Button bt_deviation_1,bt_deviation_2,bt_deviation_3,bt_deviation_4,bt_deviation_5;
    private Button bt_modulation_hop_1,bt_modulation_hop_2,bt_modulation_hop_3,bt_modulation_hop_4,bt_modulation_hop_5,bt_modulation_hop_6,bt_modulation_hop_7,bt_modulation_hop_8,bt_modulation_hop_9;
    private Button bt_modulation_period_1,bt_modulation_period_2,bt_modulation_period_3,bt_modulation_period_4,bt_modulation_period_5,bt_modulation_period_6,bt_modulation_period_7,bt_modulation_period_8,bt_modulation_period_9,bt_modulation_period_10;
    private Button bt_modulation_pnum_1,bt_modulation_pnum_2,bt_modulation_pnum_3,bt_modulation_pnum_4,bt_modulation_pnum_5,bt_modulation_pnum_10;

    private Button bt_2_waveform_modulation,bt_2_modulation_type,bt_2_source,bt_2_inv,bt_2_pulse,bt_2_idle,bt_2_src;
    private Button bt_2_modulation_frequence_1,bt_2_modulation_frequence_2,bt_2_modulation_frequence_3,bt_2_modulation_frequence_4,bt_2_modulation_frequence_5,bt_2_modulation_frequence_6,bt_2_modulation_frequence_7,bt_2_modulation_frequence_8,bt_2_modulation_frequence_9,bt_2_modulation_frequence_10;
    private Button bt_2_depth_1,bt_2_depth_2,bt_2_depth_3,bt_2_depth_4;
    private Button bt_2_deviation_1,bt_2_deviation_2,bt_2_deviation_3,bt_2_deviation_4,bt_2_deviation_5;
    private Button bt_2_phase_1,bt_2_phase_2,bt_2_phase_3,bt_2_phase_4;
    private Button bt_2_modulation_hop_1,bt_2_modulation_hop_2,bt_2_modulation_hop_3,bt_2_modulation_hop_4,bt_2_modulation_hop_5,bt_2_modulation_hop_6,bt_2_modulation_hop_7,bt_2_modulation_hop_8,bt_2_modulation_hop_9;
    private Button bt_2_modulation_width_1,bt_2_modulation_width_2,bt_2_modulation_width_3,bt_2_modulation_width_4,bt_2_modulation_width_5,bt_2_modulation_width_6,bt_2_modulation_width_7,bt_2_modulation_width_8,bt_2_modulation_width_9,bt_2_modulation_width_10;
    private Button bt_2_modulation_period_1,bt_2_modulation_period_2,bt_2_modulation_period_3,bt_2_modulation_period_4,bt_2_modulation_period_5,bt_2_modulation_period_6,bt_2_modulation_period_7,bt_2_modulation_period_8,bt_2_modulation_period_9,bt_2_modulation_period_10;
    private Button bt_2_modulation_pnum_1,bt_2_modulation_pnum_2,bt_2_modulation_pnum_3,bt_2_modulation_pnum_4,bt_2_modulation_pnum_5,bt_2_modulation_pnum_6,bt_2_modulation_pnum_7,bt_2_modulation_pnum_8,bt_2_modulation_pnum_9,bt_2_modulation_pnum_10;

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
}
