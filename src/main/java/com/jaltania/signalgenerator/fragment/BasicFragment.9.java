package com.jaltania.signalgenerator.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltania.signalgenerator.LineView;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.activity.HomeActivity;
import java.util.Arrays;

public class BasicFragment extends Fragment implements
        View.OnClickListener{
    //1.将可能用到的变量名放在此声明，最后放到加载视图的地方
    private Button bt_tri;
    private Button bt_2_tri;
    private Button bt_modulation;       //调制 通道一
    private Button bt_modulation_frequence_1;         //调制频率 通道一
    private Button bt_depth_1;       //调制深度 通道一
    private Button bt_waveform_modulation;       //调制方式 通道一
    private Button bt_modulation_type;       //调制类型 通道一
    private Button bt_source;       //载波一 通道一
    private Button bt_inv;       //反转一 通道一
    private Button bt_pulse;       //间歇一 通道一
    private Button bt_2_pulse;       //间歇一 通道二
    private Button bt_idle;       //空闲一 通道一
    private Button bt_modulation_width_1;       //调制宽度 通道一
    private Button bt_modulation_period_1;       //调制周期 通道一
    private Button bt_modulation_pnum_1;       //调制周期数 通道一
    private Button bt_modulation_hop_1;       //调制跳频 通道一
    private Button bt_deviation_1;       //调制频偏 通道一
    private Button bt_phase_1;       //调制相位 通道一
    private Button bt_src;       //外部 通道一

    private Button bt_2_modulation;       //调制 通道二
    private Button bt_2_modulation_frequence_1;         //调制频率 通道二
    private Button bt_2_depth_1;       //调制深度 通道二
    private Button bt_2_waveform_modulation;       //调制方式 通道二
    private Button bt_2_modulation_type;       //调制类型 通道二
    private Button bt_2_source;       //载波一 通道二
    private Button bt_2_inv;       //反转一 通道二
    private Button bt_2_idle;       //空闲一 通道二
    private Button bt_2_modulation_width_1;       //调制宽度 通道二
    private Button bt_2_modulation_period_1;       //调制周期 通道二
    private Button bt_2_modulation_pnum_1;       //调制周期数 通道二
    private Button bt_2_modulation_hop_1;       //调制跳频 通道二
    private Button bt_2_deviation_1;       //调制频偏 通道二
    private Button bt_2_phase_1;       //调制相位 通道二
    private Button bt_2_src;       //外部 通道二

    private TextView tv_modulation_frequence;
    private TextView tv_depth;
    private TextView tv_2_modulation_frequence;
    private TextView tv_2_depth;
    private TextView tv_deviation;
    private TextView tv_2_deviation;
    private TextView tv_phase;
    private TextView tv_2_phase;
    private TextView tv_modulation_hop;
    private TextView tv_2_modulation_hop;
    private TextView tv_modulation_period;
    private TextView tv_2_modulation_period;
    private TextView tv_modulation_pnum;
    private TextView tv_2_modulation_pnum;
    private TextView tv_modulation_type;
    private TextView tv_2_modulation_type;
    private TextView tv_modulation_width;
    private TextView tv_2_modulation_width;
    private TextView tv_source;
    private TextView tv_2_source;
    private TextView tv_inv;
    private TextView tv_2_inv;
    private TextView tv_pulse;
    private TextView tv_2_pulse;
    private TextView tv_idle;
    private TextView tv_2_idle;
    private TextView tv_src;
    private TextView tv_2_src;
    private TextView tv_waveform_modulation;
    private TextView tv_2_waveform_modulation;
    private LineView waveview_modulation;
    private LineView waveview_modulation_2;
    private LinearLayout ll_control_pane;
    private LinearLayout ll_modulation;
    private LinearLayout ll_control_pane_2;
    private LinearLayout ll_modulation_2;
    private LinearLayout ll_modulation_frequence;
    private LinearLayout ll_modulation_depth;
    private LinearLayout ll_modulation_deviation;
    private LinearLayout ll_modulation_phase;
    private LinearLayout ll_modulation_inv;
    private LinearLayout ll_modulation_hop;
    private LinearLayout ll_modulation_pulse;
    private LinearLayout ll_modulation_width;
    private LinearLayout ll_modulation_period;
    private LinearLayout ll_modulation_idle;
    private LinearLayout ll_modulation_src;
    private LinearLayout ll_modulation_pnum;
    private LinearLayout ll_2_modulation_frequence;
    private LinearLayout ll_2_modulation_depth;
    private LinearLayout ll_2_modulation_deviation;
    private LinearLayout ll_2_modulation_phase;
    private LinearLayout ll_2_modulation_inv;
    private LinearLayout ll_2_modulation_hop;
    private LinearLayout ll_2_modulation_pulse;
    private LinearLayout ll_2_modulation_width;
    private LinearLayout ll_2_modulation_period;
    private LinearLayout ll_2_modulation_idle;
    private LinearLayout ll_2_modulation_src;
    private LinearLayout ll_2_modulation_pnum;
    private View mainView;


    // Binds the modulation views of both channels and their click handlers
    private void initModulation() {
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
        ll_control_pane=mainView.findViewById(R.id.ll_control_pane);
        ll_modulation=mainView.findViewById(R.id.ll_modulation);

        ll_control_pane_2=mainView.findViewById(R.id.ll_control_pane_2);
        ll_modulation_2=mainView.findViewById(R.id.ll_modulation_2);

        bt_modulation=mainView.findViewById(R.id.bt_modulation);
        bt_modulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
                bt_modulation.setText(view.isSelected()?getResources().getString(R.string.ch1modon):getResources().getString(R.string.ch1modoff));
                ll_control_pane.setVisibility(view.isSelected()?View.GONE:View.VISIBLE);
                ll_modulation.setVisibility(view.isSelected()?View.VISIBLE:View.GONE);
                if(view.isSelected()){
                    drawModulation(1);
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
        bt_2_modulation=mainView.findViewById(R.id.bt_2_modulation);
        bt_2_modulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        waveview_modulation.setChColor(0xffffff00);
        waveview_modulation_2=mainView.findViewById(R.id.waveview_modulation_2);
        waveview_modulation_2.setChColor(0xff00ffff);
        tv_modulation_frequence=mainView.findViewById(R.id.tv_modulation_frequence);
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

}
