package com.jaltania.signalgenerator.fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.WaveformView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BasicFragment extends Fragment implements View.OnClickListener {

    private WaveformView waveformView, waveformView2;
    private Button readButton, readButton2;
    private Button bt_2_fre_unit, bt_fre_unit;

    private Button bt_waveform_1, bt_waveform_2, bt_arbitrarywaveform_1, bt_arbitrarywaveform_2;
    private TextView bt_fre_s1, bt_fre_s2, bt_fre_s3, bt_2_fre_s1, bt_2_fre_s2, bt_2_fre_s3;

    private TextView tv_sign, tv_2_sign;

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

    private void setWaveform(String data, int channel){
        WaveformView v_waveformView = (channel == 1 ? waveformView : waveformView2);
        Button v_bt_arbitrarywaveform = (channel == 1 ? bt_arbitrarywaveform_1 : bt_arbitrarywaveform_2);
        Button v_readButton = (channel == 1 ? readButton : readButton2);
        Button v_bt_waveform = (channel == 1 ? bt_waveform_1 : bt_waveform_2);

        String[] waveformArray = getResources().getStringArray(R.array.waveform);
        int waveform = Integer.parseInt(data);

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

        int r = Integer.parseInt(v_radioList.get(0).getText().toString());
        for (int i = 1; i < v_radioList.size(); i++){
            r = r * 10 + Integer.parseInt(v_radioList.get(i).getText().toString());
        }
        double rf = r / 10000.0;

        List<Button> v_pianzhilist = (channel == 1 ? pianzhilist : pianzhilist2);
        TextView v_tv_sign = (channel == 1 ? tv_sign : tv_2_sign);
        int p = Integer.parseInt(v_pianzhilist.get(0).getText().toString());
        for (int i = 1; i < v_pianzhilist.size(); i++){
            p = p * 10 + Integer.parseInt(v_pianzhilist.get(i).getText().toString());
        }
        if (v_tv_sign.getText().toString().equals("-")){
            p = -p;
        }
        p = p + 999;
        double zhou = Math.min(1.0, p / 1999.0);

        v_waveformView.setZhanKongRadio(rf);
        v_waveformView.setData(null);
        v_waveformView.setWaveForm1(waveform);
        v_waveformView.setOffset(zhou);
        v_waveformView.invalidate();
    }

    private void setRadio(String data, int channel){
        List<Button> v_radioList = (channel == 1 ? radioList1 : radioList2);
        for(int i= 0;i < data.length();i++){
            v_radioList.get(i).setText(""+data.charAt(i));
        }
    }

    private void setFrequence(String data, int channel){
        String[] split = data.split(",");
        List<Button> v_frelist = (channel == 1 ? frelist : frelist2);
        TextView v_bt_fre_s1 = (channel == 1 ? bt_fre_s1 : bt_2_fre_s1);
        TextView v_bt_fre_s2 = (channel == 1 ? bt_fre_s2 : bt_2_fre_s2);
        TextView v_bt_fre_s3 = (channel == 1 ? bt_fre_s3 : bt_2_fre_s3);
        Button v_bt_fre_unit = (channel == 1 ? bt_fre_unit : bt_2_fre_unit);

        for(int i= 0;i < split[0].length();i++){
            v_frelist.get(i).setText(""+split[0].charAt(i));
        }
        int type = Integer.parseInt(split[1]);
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

    private void setAmplitude(String data, int channel){
        List<Button> v_fudulist = (channel == 1 ? fudulist : fudulist2);
        for(int i= 0;i < data.length();i++){
            v_fudulist.get(i).setText(""+data.charAt(i));
        }
    }

    private void setDuty(String data, int channel){
        List<Button> v_pianzhilist = (channel == 1 ? pianzhilist : pianzhilist2);
        TextView v_tv_sign = (channel == 1 ? tv_sign : tv_2_sign);
        int p = Integer.parseInt(data);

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

    private void setPhase(String data, int channel){
        List<Button> v_xiangweilist = (channel == 1 ? xiangweilist : xiangweilist2);
        for(int i= 0;i < data.length();i++){
            v_xiangweilist.get(i).setText(""+data.charAt(i));
        }
    }

}
