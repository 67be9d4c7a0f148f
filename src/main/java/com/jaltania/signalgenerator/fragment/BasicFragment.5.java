package com.jaltania.signalgenerator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import java.util.ArrayList;
import java.util.List;

public class BasicFragment extends Fragment implements View.OnClickListener {
    // *********************** view *********************
    private View mainView;


    private Button bt_waveform_1;
    private Button bt_arbitrarywaveform_1;
    private Button bt_waveform_2;
    private Button bt_arbitrarywaveform_2;

    // ******************** fre ********************
    private Button bt_fre_1;
    private Button bt_fre_2;
    private TextView bt_fre_s1;
    private Button bt_fre_3;
    private Button bt_fre_4;
    private Button bt_fre_5;

    private TextView bt_fre_s2;
    private Button bt_fre_6;
    private Button bt_fre_7;
    private Button bt_fre_8;

    private TextView bt_fre_s3;
    private Button bt_fre_9;
    private Button bt_fre_10;
    private Button bt_fre_11;
    private Button bt_fre_12;


    private Button bt_fre_unit;

    private List<Button> frelist = new ArrayList<>();

    // ******************** fudu ********************
    private Button bt_fudu_1;
    private Button bt_fudu_2;
    private Button bt_fudu_3;
    private Button bt_fudu_4;
    private Button bt_fudu_5;

    private List<Button> fudulist = new ArrayList<>();

    // ******************** pianzhi ********************
    private Button bt_pianzhi_1;
    private Button bt_pianzhi_2;
    private Button bt_pianzhi_3;
    private Button bt_pianzhi_4;


    private List<Button> pianzhilist = new ArrayList<>();

    // ******************** radio ********************
    private Button bt_radio_1;
    private Button bt_radio_2;
    private Button bt_radio_3;

    private Button bt_radio_4;

    private List<Button> radioList1 = new ArrayList<>();


    // ******************** main2 ********************

    private Button bt_2_fre_1;
    private Button bt_2_fre_2;
    private TextView bt_2_fre_s1;
    private Button bt_2_fre_3;
    private Button bt_2_fre_4;
    private Button bt_2_fre_5;

    private TextView bt_2_fre_s2;
    private Button bt_2_fre_6;
    private Button bt_2_fre_7;
    private Button bt_2_fre_8;

    private TextView bt_2_fre_s3;
    private Button bt_2_fre_9;
    private Button bt_2_fre_10;
    private Button bt_2_fre_11;
    private Button bt_2_fre_12;


    private Button bt_2_fre_unit;

    private List<Button> frelist2 = new ArrayList<>();

    private Button bt_2_fudu_1;
    private Button bt_2_fudu_2;
    private Button bt_2_fudu_3;
    private Button bt_2_fudu_4;
    private Button bt_2_fudu_5;

    private List<Button> fudulist2 = new ArrayList<>();

    // ******************** pianzhi ********************
    private Button bt_2_pianzhi_1;
    private Button bt_2_pianzhi_2;
    private Button bt_2_pianzhi_3;
    private Button bt_2_pianzhi_4;

    private List<Button> pianzhilist2 = new ArrayList<>();

    // ******************** radio ********************
    private Button bt_2_radio_1;
    private Button bt_2_radio_2;
    private Button bt_2_radio_3;
    private Button bt_2_radio_4;

    private List<Button> radioList2 = new ArrayList<>();


    // ******************** 相位 ********************
    private Button bt_2_xiangwei_1;
    private Button bt_2_xiangwei_2;
    private Button bt_2_xiangwei_3;
    private Button bt_2_xiangwei_4;
    private Button bt_2_xiangwei_5;

    private List<Button> xiangweilist2 = new ArrayList<>();

    private List<View> allList = new ArrayList<>();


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
        bt_fre_unit.setOnClickListener(this);

        // waveform
        bt_waveform_1 = mainView.findViewById(R.id.bt_waveform_1);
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

}
