package com.jaltania.signalgenerator.fragment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.RotateView;
import java.util.ArrayList;
import java.util.List;

public class BasicFragment extends Fragment implements View.OnClickListener {

    private View mainView;
    private RotateView rotateView;

    private Button currentButton;//Current basic button

    //Basic paragraph 1
    private Button bt_waveform_1;       //Waveform button 1
    private Button bt_fre_unit;         //Frequency unit
    private Button bt_arbitrarywaveform_1;  //Arbitrary wave 1
    private Button bt_2_fre_unit;         //Frequency unit

    //Basic part 1
    private List<Button> frelist = new ArrayList<>();
    private List<Button> fudulist = new ArrayList<>();
    private List<Button> pianzhilist = new ArrayList<>();
    private List<Button> radioList1 = new ArrayList<>();
    private List<Button> xiangweilist = new ArrayList<>();

    //Basic part 2
    private Button bt_waveform_2;       //Waveform button 2
    private Button bt_arbitrarywaveform_2;  //Arbitrary wave 2
    private List<Button> frelist2 = new ArrayList<>();
    private List<Button> fudulist2 = new ArrayList<>();
    private List<Button> pianzhilist2 = new ArrayList<>();
    private List<Button> radioList2 = new ArrayList<>();
    private List<Button> xiangweilist2 = new ArrayList<>();

    //Paragraph 3
    private Button bt_waveform_modulation;//Modulation wave
    private Button bt_modulation_type;
    private Button bt_source;
    private Button bt_inv;
    private Button bt_pulse;
    private Button bt_idle;
    private Button bt_src;

    private List<Button> modFreList = new ArrayList<>();//Modulation frequency
    private List<Button> depthList = new ArrayList<>();
    private List<Button> deviationList = new ArrayList<>();
    private List<Button> phaseList = new ArrayList<>();
    private List<Button> hopList = new ArrayList<>();
    private List<Button> widthList = new ArrayList<>();
    private List<Button> periodList = new ArrayList<>();
    private List<Button> pnumList = new ArrayList<>();


    //Paragraph 4
    private Button bt_2_waveform_modulation;//Modulation wave
    private Button bt_2_modulation_type;
    private Button bt_2_source;
    private Button bt_2_inv;
    private Button bt_2_pulse;
    private Button bt_2_idle;
    private Button bt_2_src;

    private List<Button> modFreList2 = new ArrayList<>();//Modulation frequency
    private List<Button> depthList2 = new ArrayList<>();
    private List<Button> deviationList2 = new ArrayList<>();
    private List<Button> phaseList2 = new ArrayList<>();
    private List<Button> hopList2 = new ArrayList<>();
    private List<Button> widthList2 = new ArrayList<>();
    private List<Button> periodList2 = new ArrayList<>();
    private List<Button> pnumList2 = new ArrayList<>();

    /**
     * Rotating controller: every 20 degrees of turn adjusts the selected control by one step
     */
    private void initRotateView() {
        rotateView = (RotateView) mainView.findViewById(R.id.temp_control);
        rotateView.setOnDegreeChangeListener(new RotateView.OnDegreeChangeListener() {

            private float lastDegree;
            private int re;//Remainder after division
            private boolean valid;

            @Override
            public void start(float degree) {
                lastDegree = degree;
                re = 0;
            }

            @Override
            public void change(float degree) {
                if (lastDegree > 270 && lastDegree < 360 && degree >= 0 && degree < 90) {
                    degree += 360;
                } else if (lastDegree >= 0 && lastDegree < 90 && degree > 270 && degree < 360) {
                    degree -= 360;
                }
                int realDegree = (int) (degree - lastDegree);
                realDegree = realDegree + re;
                if (realDegree >= 20) {
                    int n = realDegree / 20;
                    re = realDegree % 20;

                    if (bt_waveform_1.isSelected())
                    {
                        adjustWave(bt_waveform_1, n);
                    } else if (bt_waveform_2.isSelected())
                    {
                        adjustWave(bt_waveform_2, n);
                    } else if (bt_arbitrarywaveform_1.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_1, n);
                    } else if (bt_arbitrarywaveform_2.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_2, n);
                    } else if (bt_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_fre_unit, n);
                    } else if (bt_2_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_2_fre_unit, n);
                    } else if (frelist.contains(currentButton)
                            ||frelist2.contains(currentButton)) {
                        adjustFrequence(currentButton, n);
                    } else if ( radioList1.contains(currentButton)
                            ||radioList2.contains(currentButton)){
                        adjustZhanKong(currentButton, n);
                    } else if (fudulist.contains(currentButton)||fudulist2.contains(currentButton)) {
                        adjustFudu(currentButton, n);
                    } else if (pianzhilist.contains(currentButton)||pianzhilist2.contains(currentButton)) {
                        adjustPianZhi(currentButton, n);
                    } else if (xiangweilist.contains(currentButton)||xiangweilist2.contains(currentButton)) {//Phase adjusting
                        adjustXiangwei(currentButton, n);
                    }

                    else if (bt_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_waveform_modulation, n);
                    } else if (bt_2_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_2_waveform_modulation, n);
                    } else if (bt_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_modulation_type, n);
                    } else if (bt_2_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_2_modulation_type, n);
                    } else if (bt_source.isSelected())
                    {
                        adjustModulationSource(bt_source, n);
                    } else if (bt_2_source.isSelected())
                    {
                        adjustModulationSource(bt_2_source, n);
                    } else if (modFreList.contains(currentButton)||modFreList2.contains(currentButton)) {
                        adjustModulationFrequence(currentButton, n);
                    } else if (depthList.contains(currentButton)||depthList2.contains(currentButton)) {
                        adjustModulationDepth(currentButton, n);
                    } else if (deviationList.contains(currentButton)||deviationList2.contains(currentButton)) {
                        adjustModulationDeviation(currentButton, n);
                    } else if (phaseList.contains(currentButton)||phaseList2.contains(currentButton)) {
                        adjustModulationPhase(currentButton, n);
                    } else if (bt_inv.isSelected())
                    {
                        adjustModulationInv(bt_inv, n);
                    } else if (bt_2_inv.isSelected())
                    {
                        adjustModulationInv(bt_2_inv, n);
                    } else if (hopList.contains(currentButton)||hopList2.contains(currentButton)) {
                        adjustModulationHop(currentButton, n);
                    } else if (bt_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_pulse, n);
                    } else if (bt_2_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_2_pulse, n);
                    } else if (widthList.contains(currentButton)||widthList2.contains(currentButton)) {
                        adjustModulationWidth(currentButton, n);
                    } else if (periodList.contains(currentButton)||periodList2.contains(currentButton)) {
                        adjustModulationPeriod(currentButton, n);
                    } else if (bt_idle.isSelected())
                    {
                        adjustModulationIdle(bt_idle, n);
                    } else if (bt_2_idle.isSelected())
                    {
                        adjustModulationIdle(bt_2_idle, n);
                    } else if (bt_src.isSelected())
                    {
                        adjustModulationSrc(bt_src, n);
                    } else if (bt_2_src.isSelected())
                    {
                        adjustModulationSrc(bt_2_src, n);
                    } else if (pnumList.contains(currentButton)||pnumList2.contains(currentButton)) {
                        adjustModulationPnum(currentButton, n);
                    }
                }
                else if (realDegree <= -20) {
                    int frequences = Math.abs(realDegree);
                    int n = frequences / 20;
                    int r = frequences % 20;

                    if (bt_waveform_1.isSelected())
                    {
                        adjustWave(bt_waveform_1, -n);
                    } else if (bt_waveform_2.isSelected())
                    {
                        adjustWave(bt_waveform_2, -n);
                    } else if (bt_arbitrarywaveform_1.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_1, -n);
                    } else if (bt_arbitrarywaveform_2.isSelected())
                    {
                        adjustRandomWave(bt_arbitrarywaveform_2, -n);
                    } else if (bt_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_fre_unit, -n);
                    } else if (bt_2_fre_unit.isSelected())//Unit modification
                    {
                        adjustUnit(bt_2_fre_unit, -n);
                    } else if (frelist.contains(currentButton)||frelist2.contains(currentButton)) {
                        adjustFrequence(currentButton, -n);
                    } else if (radioList1.contains(currentButton)||radioList2.contains(currentButton)) {
                        adjustZhanKong(currentButton, -n);
                    } else if (fudulist.contains(currentButton)||fudulist2.contains(currentButton)) {
                        adjustFudu(currentButton, -n);
                    } else if (pianzhilist.contains(currentButton)||pianzhilist2.contains(currentButton)) {
                        adjustPianZhi(currentButton, -n);
                    } else if (xiangweilist.contains(currentButton)||xiangweilist2.contains(currentButton)) {//Phase adjustment
                        adjustXiangwei(currentButton, -n);
                    }

                    else if (bt_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_waveform_modulation, -n);
                    } else if (bt_2_waveform_modulation.isSelected())//Modulation wave
                    {
                        adjustModulationWave(bt_2_waveform_modulation, -n);
                    } else if (bt_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_modulation_type, -n);
                    } else if (bt_2_modulation_type.isSelected())//Modulation type
                    {
                        adjustModulationType(bt_2_modulation_type, -n);
                    } else if (bt_source.isSelected())
                    {
                        adjustModulationSource(bt_source, -n);
                    } else if (bt_2_source.isSelected())
                    {
                        adjustModulationSource(bt_2_source, -n);
                    } else if (modFreList.contains(currentButton)||modFreList2.contains(currentButton)) {
                        adjustModulationFrequence(currentButton, -n);
                    } else if (depthList.contains(currentButton)||depthList2.contains(currentButton)) {
                        adjustModulationDepth(currentButton, -n);
                    } else if (deviationList.contains(currentButton)||deviationList2.contains(currentButton)) {
                        adjustModulationDeviation(currentButton, -n);
                    } else if (phaseList.contains(currentButton)||phaseList2.contains(currentButton)) {
                        adjustModulationPhase(currentButton, -n);
                    } else if (bt_inv.isSelected())
                    {
                        adjustModulationInv(bt_inv, -n);
                    } else if (bt_2_inv.isSelected())
                    {
                        adjustModulationInv(bt_2_inv, -n);
                    } else if (hopList.contains(currentButton)||hopList2.contains(currentButton)) {
                        adjustModulationHop(currentButton, -n);
                    } else if (bt_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_pulse, -n);
                    } else if (bt_2_pulse.isSelected())
                    {
                        adjustModulationPulse(bt_2_pulse, -n);
                    } else if (widthList.contains(currentButton)||widthList2.contains(currentButton)) {
                        adjustModulationWidth(currentButton, -n);
                    } else if (periodList.contains(currentButton)||periodList2.contains(currentButton)) {
                        adjustModulationPeriod(currentButton, -n);
                    } else if (bt_idle.isSelected())
                    {
                        adjustModulationIdle(bt_idle, -n);
                    } else if (bt_2_idle.isSelected())
                    {
                        adjustModulationIdle(bt_2_idle, -n);
                    } else if (bt_src.isSelected())
                    {
                        adjustModulationSrc(bt_src, -n);
                    } else if (bt_2_src.isSelected())
                    {
                        adjustModulationSrc(bt_2_src, -n);
                    } else if (pnumList.contains(currentButton)||pnumList2.contains(currentButton)) {
                        adjustModulationPnum(currentButton, -n);
                    }


                    re = -r;
                } else {
                    re = realDegree;
                }

                if (degree >= 360) {
                    degree -= 360;
                }
                if (degree < 0) {
                    degree += 360;
                }
                lastDegree = degree;
            }
        });
        rotateView.setGradientColor(Color.YELLOW);
        rotateView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);// Prevent the parent from intercepting touch events
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);// Allow the parent to intercept touch events again
                }
                return false;
            }
        });
    }

}
