package com.jaltania.signalgenerator.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.WaveformView;
import com.jaltania.signalgenerator.activity.HomeActivity;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicFragment extends Fragment implements View.OnClickListener {

    private Button bt_waveform_1;
    private Button bt_waveform_2;
    private Button bt_fre_unit;
    private Button bt_2_fre_unit;

    private TextView tv_frequence;
    private TextView tv_2_frequence;

    private View mainView;
    private WaveformView waveformView;
    private WaveformView waveformView2;

    private TextView tv_fudu;
    private TextView tv_2_fudu;

    private TextView tv_pianzhi;
    private TextView tv_2_pianzhi;

    private TextView tv_sign;
    private TextView tv_2_sign;

    private TextView tv_zhankong_1;
    private TextView tv_zhankong_2;
    private TextView tv_2_xiangwei;

    //波动按钮左右箭头
    private ImageButton leftButton;
    private ImageButton rightButton;

    private Button bt_arbitrarywaveform_1;
    private Button bt_arbitrarywaveform_2;

    //代表ch1的各按钮
    private Button bt_waveform_modulation;
    private Button bt_fre_1;
    private Button bt_fudu_1;
    private Button bt_pianzhi_1;
    private Button bt_radio_1;

    //代表ch2的各按钮
    private Button bt_2_waveform_modulation;
    private Button bt_2_fre_1;
    private Button bt_2_fudu_1;
    private Button bt_2_pianzhi_1;
    private Button bt_2_radio_1;
    private Button bt_2_xiangwei_1;


    private Button currentButton;

    private List<Button> frelist = new ArrayList<>();
    private List<Button> fudulist = new ArrayList<>();
    private List<Button> pianzhilist = new ArrayList<>();
    private List<Button> radioList1 = new ArrayList<>();
    private List<Button> xiangweilist=new ArrayList<>();


    private List<Button> frelist2 = new ArrayList<>();
    private List<Button> fudulist2 = new ArrayList<>();
    private List<Button> pianzhilist2 = new ArrayList<>();
    private List<Button> radioList2 = new ArrayList<>();
    private List<Button> xiangweilist2=new ArrayList<>();

    //调制参数list
    private List<Button> modFreList = new ArrayList<>();//调制频率
    private List<Button> depthList = new ArrayList<>();//调制深度
    private List<Button> deviationList = new ArrayList<>();//调制频偏
    private List<Button> phaseList = new ArrayList<>();//调制相位
    private List<Button> hopList = new ArrayList<>();//调制跳频
    private List<Button> widthList = new ArrayList<>();//调制脉宽
    private List<Button> periodList = new ArrayList<>();//调制周期
    private List<Button> pnumList = new ArrayList<>();//调制脉冲个数

    private List<Button> modFreList2 = new ArrayList<>();//调制频率
    private List<Button> depthList2 = new ArrayList<>();//调制深度
    private List<Button> deviationList2 = new ArrayList<>();//调制频偏
    private List<Button> phaseList2 = new ArrayList<>();//调制相位
    private List<Button> hopList2 = new ArrayList<>();//调制跳频
    private List<Button> widthList2 = new ArrayList<>();//调制脉宽
    private List<Button> periodList2 = new ArrayList<>();//调制周期
    private List<Button> pnumList2 = new ArrayList<>();//调制脉冲个数

    private Button readButton;
    private Button readButton2;
    private Button readModulationButton;
    private Button readModulationButton2;


    /**
     * 初始化一些普通控件
     */
    private void initOtherView() {



        //两路波形的长按监听
        bt_waveform_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String[] items = getResources().getStringArray(R.array.waveform);
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
        waveformView = mainView.findViewById(R.id.waveview);
        waveformView.setCh1Color(Color.YELLOW);
        readButton = mainView.findViewById(R.id.bt_read);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_arbitrarywaveform_1.performClick();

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
                bt_waveform_modulation.performClick();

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
                if(bt_radio_1.isEnabled()) {
                    bt_radio_1.performLongClick();
                }
            }
        });



        //第二路波形
        waveformView2 = mainView.findViewById(R.id.waveview2);
        waveformView2.setCh1Color(Color.CYAN);
        readButton2 = mainView.findViewById(R.id.bt_read_2);
        readButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


}
