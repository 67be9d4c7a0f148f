package com.jaltania.signalgenerator.fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.activity.HomeActivity;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基本波形
 */

public class BasicFragment extends Fragment implements View.OnClickListener {

    private Button bt_waveform_modulation;
    private Button bt_source;
    private Button bt_inv;
    private Button bt_pulse;
    private Button bt_idle;
    private Button bt_src;
    private Button readModulationButton;
    private LinearLayout ll_modulation_frequence;
    private TextView tv_modulation_frequence;
    private LinearLayout ll_modulation_depth;
    private TextView tv_depth;
    private LinearLayout ll_modulation_deviation;
    private LinearLayout ll_modulation_phase;
    private TextView tv_phase;
    private LinearLayout ll_modulation_inv;
    private LinearLayout ll_modulation_hop;
    private LinearLayout ll_modulation_pulse;
    private LinearLayout ll_modulation_width;
    private LinearLayout ll_modulation_period;
    private LinearLayout ll_modulation_idle;
    private LinearLayout ll_modulation_src;

    private Button readModulationButton2;
    private LinearLayout ll_2_modulation_frequence;
    private TextView tv_2_modulation_frequence;
    private LinearLayout ll_2_modulation_depth;
    private TextView tv_2_depth;
    private LinearLayout ll_2_modulation_deviation;
    private LinearLayout ll_2_modulation_phase;
    private TextView tv_2_phase;
    private LinearLayout ll_2_modulation_inv;
    private LinearLayout ll_2_modulation_hop;
    private LinearLayout ll_2_modulation_pulse;
    private LinearLayout ll_2_modulation_width;
    private LinearLayout ll_2_modulation_period;
    private LinearLayout ll_2_modulation_idle;
    private LinearLayout ll_2_modulation_src;
    private Button bt_modulation_type;
    private Button bt_2_modulation_type;
    private Button bt_2_waveform_modulation;
    private Button bt_2_source;
    private Button bt_2_inv;
    private Button bt_2_pulse;
    private Button bt_2_idle;
    private Button bt_2_src;
    private Button bt_tri;
    private Button bt_2_tri;
    private LinearLayout ll_modulation_pnum;
    private LinearLayout ll_2_modulation_pnum;
    Map<Integer, float[]> arbWaveMap = new HashMap<>();

    private void adjustModulationWave(Button button, int interval) {
        String[] arr = getResources().getStringArray(R.array.modulationwaveform);
        List list = Arrays.asList(arr);
        String name = button.getText().toString();
        //得到下标
        int index = 9;
        int position = list.indexOf(name);
        position += interval;
        while (position > index) {
            position -= (index + 1);
        }
        while (position < 0) {
            position += (index + 1);
        }
        Button readModulationButton = button == bt_waveform_modulation ? this.readModulationButton : this.readModulationButton2;
        //设置按钮text
        button.setText(arr[position]);
        //任意波显示
        if (position <= 4) {
            readModulationButton.setVisibility(View.INVISIBLE);
        } else {
            float[] buffer = arbWaveMap.get(position - 4);
            if (buffer == null) {
                readModulationButton.setVisibility(View.VISIBLE);
            } else {
                readModulationButton.setVisibility(View.INVISIBLE);
            }
        }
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
        TextView tv_modulation_frequence = button == bt_modulation_type ? this.tv_modulation_frequence : this.tv_2_modulation_frequence;
        TextView tv_depth = button == bt_modulation_type ? this.tv_depth : this.tv_2_depth;
        TextView tv_phase = button == bt_modulation_type ? this.tv_phase : this.tv_2_phase;
        Button bt_waveform_modulation = button == bt_modulation_type ? this.bt_waveform_modulation : this.bt_2_waveform_modulation;
        Button bt_source = button == bt_modulation_type ? this.bt_source : this.bt_2_source;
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
        refreshTri(button == bt_src ? 1 : 2);
        //发送命令
        StringBuilder sb = new StringBuilder()
                .append(":w60=").append(list.indexOf(bt_src.getText().toString())).append(",").append(list.indexOf(bt_2_src.getText().toString())).append(".")
                .append("\r\n");
        ((HomeActivity) getActivity()).sendData(sb.toString());
    }

    private List<Button> modFreList = new ArrayList();
    private List<Button> depthList = new ArrayList();
    private List<Button> deviationList = new ArrayList();

    private List<Button> modFreList2 = new ArrayList();
    private List<Button> depthList2 = new ArrayList();
    private List<Button> deviationList2 = new ArrayList();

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
            int total = rs + (interval * (int) Math.pow(10, (frequenceList.size() - 1 - index)));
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
            cmd += total + ".";
            cmd += "\r\n";
            ((HomeActivity) getActivity()).sendData(cmd);
            Log.d("bf", cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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


}
