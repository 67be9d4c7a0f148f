package com.jaltania.signalgenerator.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jaltania.signalgenerator.LineView;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.WaveformView;
import com.jaltania.signalgenerator.activity.HomeActivity;
import com.jaltania.signalgenerator.utils.Modulation;
import com.jaltania.signalgenerator.utils.ModulationWaveForm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicFragment extends Fragment implements View.OnClickListener {

    private WaveformView waveformView;

    private Button bt_2_waveform_modulation, bt_waveform_modulation, bt_2_pulse, bt_pulse,
            bt_2_idle, bt_idle, bt_2_inv, bt_inv, bt_2_modulation_type, bt_modulation_type,
            bt_2_modulation, bt_modulation;

    private TextView tv_modulation_pnum, tv_modulation_width, tv_modulation_period,
            tv_2_modulation_width, tv_2_modulation_period, tv_2_modulation_pnum;

    Map<Integer, float[]> arbWaveMap = new HashMap<>();

    private List<Button> depthList = new ArrayList<>(), widthList = new ArrayList<>(), periodList = new ArrayList<>(), pnumList = new ArrayList<>(),
            depthList2 = new ArrayList<>(), widthList2 = new ArrayList<>(), periodList2 = new ArrayList<>(), pnumList2 = new ArrayList<>();

    private LineView waveview_modulation, waveview_modulation_2;

    private WaveformView waveformView2;

    /**
     * 调制宽度
     */
    private void inputModulationWidth(Button button){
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
                    DecimalFormat df = new DecimalFormat("0000000000");
                    df.setRoundingMode(RoundingMode.DOWN);
                    text = df.format(bigDecimal).replace(".", "");
                    for (int i = 0; i < text.length(); i++) {
                        rol.get(i).setText("" + text.charAt(i));
                    }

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

        int bt_waveform_modulation_index = Arrays.asList(getResources().getStringArray(R.array.modulationwaveform)).indexOf(bt_waveform_modulation.getText().toString());
        int bt_modulation_type_index = Arrays.asList(getResources().getStringArray(R.array.modulationtype)).indexOf(bt_modulation_type.getText().toString());
        int bt_inv_index = Arrays.asList(getResources().getStringArray(R.array.inv)).indexOf(bt_inv.getText().toString());
        int bt_pulse_index = Arrays.asList(getResources().getStringArray(R.array.pulse)).indexOf(bt_pulse.getText().toString());
        int bt_idle_index = Arrays.asList(getResources().getStringArray(R.array.idle)).indexOf(bt_idle.getText().toString());

        if(bt_modulation_type_index == 0){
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
            waveview_modulation.setDataPoint(Modulation.negativeToZero(Modulation.fm(miu, modulationWave)));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 2){
            float miu[] = waveformView.getCurrentDataPoint();
            if(miu == null){
                waveview_modulation.setDataPoint(null);
                waveview_modulation.invalidate();
                return;
            }
            miu = waveformView.getWaveForm1() == 0 ? Modulation.waveformDRMby(Modulation.zeroToNegative(miu)) : Modulation.waveformDRMby8(Modulation.zeroToNegative(miu));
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
            if(bt_inv_index == 0){
                modulationWave = ModulationWaveForm.getFangWave(256);
            }else{
                modulationWave = ModulationWaveForm.getNegativeFangWave(256);
            }
            waveview_modulation.setDataPoint(Modulation.modulationf(modulationWave, m_frac, miu));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 4){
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
            miu = waveformView.getWaveForm1() == 0 ? Modulation.waveformDRMby(Modulation.zeroToNegative(miu)) : Modulation.waveformDRMby8(Modulation.zeroToNegative(miu));
            float modulationWave[] = null;
            if(bt_inv_index == 0){
                modulationWave = ModulationWaveForm.getFangWave(256);
            }else{
                modulationWave = ModulationWaveForm.getNegativeFangWave(256);
            }
            waveview_modulation.setDataPoint(Modulation.negativeToZero(Modulation.am(miu, modulationWave)));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 6){
            float modulationWave[] = ModulationWaveForm.getPulse(256, bt_pulse_index);
            waveview_modulation.setDataPoint(Modulation.negativeToZero(modulationWave));
            waveview_modulation.invalidate();
        }else if(bt_modulation_type_index == 7){
            int m = Integer.parseInt(pnumList.get(0).getText().toString());
            for(int i = 1; i < pnumList.size(); i++){
                m = m * 10 + Integer.parseInt(pnumList.get(i).getText().toString());
            }
            float modulationWave[] = ModulationWaveForm.getBurst(m, bt_idle_index);
            waveview_modulation.setDataPoint(Modulation.negativeToZero(modulationWave));
            waveview_modulation.invalidate();
        }else{
            waveview_modulation.setDataPoint(null);
            waveview_modulation.invalidate();
        }
    }

    public void backToHome(){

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
