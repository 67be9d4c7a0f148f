package com.jaltania.signalgenerator.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.RotateView;
import com.jaltania.signalgenerator.WaveformView;
import com.jaltania.signalgenerator.utils.Modulation;
import com.jaltania.signalgenerator.utils.Tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicFragment extends Fragment implements View.OnClickListener {
    private Button bt_2_waveform_modulation;
    private Button bt_waveform_modulation;
    private Button bt_waveform_1;
    private Button bt_waveform_2;
    private Button bt_arbitrarywaveform_1;
    private Button bt_arbitrarywaveform_2;
    private LinearLayout ll_control_pane;
    private RotateView rotateView;
    private LinearLayout ll_modulation;
    private Button bt_fre_unit, bt_2_fre_unit;
    private Button currentButton;
    private Button readButton;
    private Button readButton2;
    private Button readModulationButton;
    private Button readModulationButton2;
    private WaveformView waveformView;
    private WaveformView waveformView2;

    public void receiveData(byte[] b) {
        //把硬件传输过来的byte数据转换成无符号int，负数byte按补码转成128~255
        int[] tempB = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            tempB[i] = b[i] & 0xff;
        }
        float[] data;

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
            waveformView.setWaveForm1(22);
            waveformView.setData(data);
            waveformView.invalidate();
            readButton.setVisibility(View.GONE);

            int number = Integer.parseInt(bt_arbitrarywaveform_1.getText().toString());
            arbitraryWaveMap.put(number, data);
        } else if (bt_waveform_2.isSelected() || bt_arbitrarywaveform_2.isSelected()) {//如果是通道2
            //以波形类型22显示读到的数据
            waveformView2.setWaveForm1(22);
            waveformView2.setData(data);
            waveformView2.invalidate();
            readButton2.setVisibility(View.GONE);
            int number = Integer.parseInt(bt_arbitrarywaveform_2.getText().toString());
            arbitraryWaveMap.put(number, data);
        }else if (bt_waveform_modulation.isSelected()){
            //把187个点循环补齐到256个点
            float[] data1 = new float[256];
            for (int i = 0; i < 256; i++){
                int index = i % 187;
                data1[i] = data[index];
            }
            String [] modulationwaves = getResources().getStringArray(R.array.modulationwaveform);
            int selected = Arrays.asList(modulationwaves).indexOf(bt_waveform_modulation.getText().toString());
            if(selected < 5){
                return;
            }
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

    Map<Integer, float[]> arbWaveMap = new HashMap<>();
    Map<Integer, float[]> arbitraryWaveMap = new HashMap<>();
    private List<View> allList = new ArrayList<>();

    @Override
    public void onClick(View v) {

        for (View b : allList) {
            if (b.isSelected()) {
                b.setSelected(false);
            }
        }

        v.setSelected(true);

        currentButton = (Button) v;

        if (Tools.isParent(ll_control_pane, currentButton) || Tools.isParent(ll_modulation, currentButton)) {
            rotateView.setGradientColor(Color.YELLOW);
            rotateView.invalidate();
        } else {
            rotateView.setGradientColor(Color.CYAN);
            rotateView.invalidate();
        }

        Log.d("", "");
    }


    private List<Button> frelist = new ArrayList<>();
    private List<Button> frelist2 = new ArrayList<>();//通道2频率各位数字
    private List<Button> fudulist = new ArrayList<>();
    private List<Button> fudulist2 = new ArrayList<>();//通道2幅度各位数字
    private BigDecimal getFrequence(int channel) {
        List<Button> currentlist = channel == 1 ? frelist : frelist2;
        Button unitBt = channel == 1? bt_fre_unit : bt_2_fre_unit;
        BigDecimal vlaue = null;

        int unit = Arrays.asList(getResources().getStringArray(R.array.frequency)).indexOf(unitBt.getText().toString());
        long value = Integer.parseInt(currentlist.get(0).getText().toString());
        for (int i = 1; i < currentlist.size(); i++) {
            value *= 10;
            value += Integer.parseInt(currentlist.get(i).getText().toString());
        }
        if (unit == 0 || unit == 1 || unit == 2) {//前三个单位都除以1000
            vlaue = new BigDecimal(value).divide(new BigDecimal(1000));
        } else if (unit == 3) {
            vlaue = new BigDecimal(value).divide(new BigDecimal(1000000));
        } else if (unit == 4) {
            vlaue = new BigDecimal(value).divide(new BigDecimal(1000000000));
        }

        return vlaue;
    }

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
            max /= 2;
        }

        return max;
    }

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
}
