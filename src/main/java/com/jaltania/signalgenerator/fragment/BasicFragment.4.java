package com.jaltania.signalgenerator.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.WaveformView;
import com.jaltania.signalgenerator.activity.HomeActivity;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicFragment extends Fragment implements View.OnClickListener {

    private WaveformView waveformView;
    private WaveformView waveformView2;

    private Button bt_waveform_1;
    private Button bt_arbitrarywaveform_1;
    private Button bt_arbitrarywaveform_2;

    private TextView tv_sign;
    private TextView tv_2_sign;
    private TextView bt_fre_s1;
    private TextView bt_fre_s2;
    private TextView bt_fre_s3;
    private TextView bt_2_fre_s1;
    private TextView bt_2_fre_s2;
    private TextView bt_2_fre_s3;
    private Button bt_fre_unit;
    private Button bt_2_fre_unit;
    private Button readButton;
    private Button readButton2;

    Map<Integer, float[]> arbitraryWaveMap = new HashMap<>();

    private List<Button> radioList1 = new ArrayList<>();
    private List<Button> frelist = new ArrayList<>();
    private List<Button> pianzhilist = new ArrayList<>();
    private List<Button> fudulist = new ArrayList<>();
    private List<Button> radioList2 = new ArrayList<>();
    private List<Button> frelist2 = new ArrayList<>();
    private List<Button> pianzhilist2 = new ArrayList<>();
    private List<Button> fudulist2 = new ArrayList<>();

    private List<Button> xiangweilist2 = new ArrayList<>();
    private List<Button> xiangweilist = new ArrayList<>();

    /********************** 波形调节 ***************************/
    //调节波形
    private void adjustWave(Button bt, int delta) {
        String[] waveformArray = getResources().getStringArray(R.array.waveform);
        String str = bt.getText().toString();
        int index = -1;
        for (int i = 0; i < waveformArray.length; i++) {
            if (waveformArray[i].equals(str)) {
                index = i;
                break;
            }
        }
        index += delta;
        while (index > 22) {
            index -= 23;
        }
        while (index < 0) {
            index += 23;
        }
        bt.setText(waveformArray[index]);

        int ch = 1; // 默认设置通道1
        if (bt == bt_waveform_1) {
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
        double zhikong=0;
        double left = 0;
        String waveCmd = "";
        if (bt == bt_waveform_1) {
            wv = waveformView;
            bt_arbitrarywaveform = bt_arbitrarywaveform_1;
            bt_readArbitrary = readButton;
            int zhikong_int = Integer.parseInt(radioList1.get(0).getText().toString());
            for (int i = 1; i < radioList1.size(); i++) {
                zhikong_int = zhikong_int * 10 + Integer.parseInt(radioList1.get(i).getText().toString());
            }
            zhikong = zhikong_int / 10000.0;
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
            int zhikong_int = Integer.parseInt(radioList2.get(0).getText().toString());
            for (int i = 1; i < radioList2.size(); i++) {
                zhikong_int = zhikong_int * 10 + Integer.parseInt(radioList2.get(i).getText().toString());
            }
            zhikong = zhikong_int / 10000.0;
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
        wv.setZhanKongRadio(zhikong);
        wv.setData(null);
        wv.setWaveForm1(index);
        wv.setOffset(left);
        wv.invalidate();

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
        setOkAmplitude(ch);
        waveCmd += ".\r\n";
        ((HomeActivity) getActivity()).sendData(waveCmd);
    }

    //调节随机波形
    private void adjustRandomWave(Button v,int delta) {
        int waveIndex = Integer.parseInt(v.getText().toString());
        waveIndex -= 100;
        if (delta > 0) {
            waveIndex += delta;
            waveIndex = waveIndex % 99;
            if (waveIndex == 0) {
                waveIndex = 99;
            }
            waveIndex = waveIndex + 100;
        } else {
            waveIndex += delta;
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
        waveIndex = Integer.parseInt(v.getText().toString());
        float[] data = arbitraryWaveMap.get(waveIndex);
        if (data != null) {
            bt_readArbitrary.setVisibility(View.INVISIBLE);
            wv.setData(data);
        } else {
            bt_readArbitrary.setVisibility(View.VISIBLE);
            wv.setData(null);
        }
        wv.setWaveForm1(22);
        wv.invalidate();
        cmd += ".\r\n";
        ((HomeActivity) getActivity()).sendData(cmd);
    }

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
            value_1 = Integer.parseInt(list.get(0).getText().toString());
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            //得到占空比增量
            int index = moveList.indexOf(bt);
            int add = delta * (int) Math.pow(10, index);
            value = value_1 + add;
            if (value > 9999) {
                value = 9999;
            } else if (value < 0) {
                value = 0;
            }
            String wwwwNew = new DecimalFormat("0000").format(value);
            for (int i = 0; i < wwwwNew.length(); i++) {
                list.get(i).setText(wwwwNew.charAt(i) + "");
            }
            if (zhan1) {
                waveformView.setZhanKongRadio(value / 10000.0);
                waveformView.invalidate();

                cmd += ":w19=";
            } else if (zhan2) {
                waveformView2.setZhanKongRadio(value / 10000.0);
                waveformView2.invalidate();

                cmd += ":w20=";
            }
            cmd += wwwwNew + ".\r\n";
            ((HomeActivity) getActivity()).sendData(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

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
            long value_1 = Integer.parseInt(list.get(0).getText().toString()); //initVlaue
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            int index = list.indexOf(bt);//判断是第几个数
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
            String wwwwNew = new DecimalFormat("000000000000").format(result);

            for (int i = 0; i < wwwwNew.length(); i++) {
                list.get(i).setText(wwwwNew.charAt(i) + "");
            }
            setOkAmplitude(ch);
            String waveCmd ="";
            if (frelist.contains(bt)) {
                waveCmd += ":w83=";
            } else if (frelist2.contains(bt)) {
                waveCmd +=":w84=";
            }
            waveCmd += Long.parseLong(wwwwNew)+".\n";

            ((HomeActivity)getActivity()).sendData(waveCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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
            int initVlaue = Integer.parseInt(list.get(0).getText().toString()); //initVlaue
            for (int i = 1; i < list.size(); i++) {
                initVlaue = initVlaue * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            int index = list.indexOf(bt);//判断是第几个数
            int value = delta * (int) Math.pow(10, list.size() - 1 - index);
            int result = 0;
            int result_s = initVlaue + value;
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
             String wwwwNew = new DecimalFormat("00000").format(result) ;
            for (int i = 0; i < wwwwNew.length(); i++) {
                list.get(i).setText(wwwwNew.charAt(i) + "");
            }
            String waveCmd="";
            if (fudulist.contains(bt)) {
                waveCmd+= ":w15=";
            } else if (fudulist2.contains(bt)) {
                waveCmd += ":w16=";
            }
             waveCmd += Integer.parseInt(wwwwNew)+".\r\n";
            ((HomeActivity) getActivity()).sendData(waveCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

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
            int value_1 = Integer.parseInt(list.get(0).getText().toString()); //initVlaue
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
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
            String wwwwNew = new DecimalFormat("0000").format(result);
            // 负数时跳过格式化结果中的负号
            int index_s =result<0? 1:0;
            for (int i = index_s; i < wwwwNew.length(); i++) {
                list.get(i-index_s).setText(wwwwNew.charAt(i) + "");
            }
            if(result < 0)
            {
                txtSign.setText("-");
            }else {
                txtSign.setText("+");
            }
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
            waveCmd += (result + 1000)+ ".\r\n";
            ((HomeActivity) getActivity()).sendData(waveCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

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
            int value_1 = Integer.parseInt(list.get(0).getText().toString()); //initVlaue
            for (int i = 1; i < list.size(); i++) {
                value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
            }
            int index = list.indexOf(bt);//判断是第几个数
            int value = delta * (int) Math.pow(10, list.size() - 1 - index);
            int result = value_1 + value;
                while (result > 35999) {
                    result -= 36000;
                }
                while (result < 0) {
                    result += 36000;
                }

            //计算输出
            String wwwwNew = new DecimalFormat("00000").format(result);
            for (int i = 0; i < wwwwNew.length(); i++) {
                list.get(i).setText(wwwwNew.charAt(i) + "");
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
        long value_1 = Integer.parseInt(list.get(0).getText().toString()); //initVlaue
        for (int i = 1; i < list.size(); i++) {
            value_1 = value_1 * 10 + Integer.parseInt(list.get(i).getText().toString());
        }

        //修改频率到频率上限，每个单位对应的频率上限不一样
        if ((index == 0 || index == 1 || index == 2) && value_1 > 80000000000L) {
            for (int i = 0; i < 12; i++) {
                list.get(i).setText(("080000000000" + "").charAt(i) + "");
            }
        }

        setOkAmplitude(ch);
        String waveCmd="";
        if(button == bt_fre_unit)
        {
            waveCmd += ":w85=";
        }
        else if(button == bt_2_fre_unit){
            waveCmd += ":w86=";
        }
        waveCmd += index +".\r\n";
        ((HomeActivity)getActivity()).sendData(waveCmd);
    }


}
