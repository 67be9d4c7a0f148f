/*
 * Runs the measure and count panels of a signal device, sending text commands through
 * HomeActivity.sendData and showing the replies. Each panel has a mode button and a result button.
 * Switching one mode on switches the other off, sends a mode command, then starts a
 * java.util.Timer that polls the device for readings. Spinner and gate-time edits rebuild and send
 * a ':w62=' settings command. spinner1 and spinner111 mirror each other through the shared syncing
 * flag, and loadNum swallows the first selection callbacks. The public initWithData and initCount
 * parse '=value' reply fields into the result views.
 */
package com.jaltania.signalgenerator.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.activity.HomeActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class ModulationFragment extends Fragment {

    /** mesure button*/
    private Button bt_mesure;
    /** spinner 1 subject*/
    private Spinner spinner1;
    /** spinner 2 subject*/
    private Spinner spinner2;
    /** set the gate time*/
    private EditText editText;
    /** measure button*/
    private Button bt_measure_result;
    /** frequency*/
    private TextView tv_measure_frequence;
    /** positive width*/
    private TextView tv_measure_positive_width;
    /** negative width*/
    private TextView tv_measure_negative_width;
    /** period*/
    private TextView tv_measure_period;
    /** radio*/
    private TextView tv_measure_radio;

    /** the count button*/
    private Button bt_count;
    /**
     * Count-panel copy of spinner1. Either spinner's listener copies its selection into the other.
     */
    private Spinner spinner111;
    private Button bt_count_result;
    private TextView tv_count_result;

    /**the information timer for measure */
    private Timer measureTimer;
    /**the information timer for count */
    private Timer countTimer;

    /** main view*/
    private View mainView;
    /**
     * judge the spinner load
     */
    private int loadNum;
    /**
     * Set to 1 while spinner1 or spinner111 is pushing its selection into the other. The echoed
     * callback sees 1, resets it to 0 and returns, so the two listeners do not bounce selections
     * back and forth.
     */
    private int syncing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_modulation,container,false);

        // initView must run before initEvent, because every listener is attached to a field that
        // initView fills.
        initView();

        initEvent();

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //stop getting data when the page is gone
        if (measureTimer != null) {
            measureTimer.cancel();
        }
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    private void initView() {
        bt_mesure = mainView.findViewById(R.id.bt_mesure);
        spinner1 = mainView.findViewById(R.id.spinner11);
        // All three spinners start disabled. Only turnMeasure and turnCount enable them, so
        // settings can change only while their mode is ON.
        spinner1.setEnabled(false);
        spinner2 = mainView.findViewById(R.id.spinner22);
        spinner2.setEnabled(false);
        editText = mainView.findViewById(R.id.et_gate);
        bt_measure_result = mainView.findViewById(R.id.bt_measure_result);
        tv_measure_frequence = mainView.findViewById(R.id.tv_measure_frequence);
        tv_measure_positive_width = mainView.findViewById(R.id.tv_measure_positive_width);
        tv_measure_negative_width = mainView.findViewById(R.id.tv_measure_negative_width);
        tv_measure_period = mainView.findViewById(R.id.tv_measure_period);
        tv_measure_radio = mainView.findViewById(R.id.tv_measure_radio);

        bt_count = mainView.findViewById(R.id.bt_count);
        spinner111 = mainView.findViewById(R.id.spinner111);
        spinner111.setEnabled(false);
        bt_count_result = mainView.findViewById(R.id.bt_count_result);
        tv_count_result = mainView.findViewById(R.id.tv_count_result);


    }

    private void initEvent() {

        bt_mesure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selected state first, so the branches below read the state the user
                // just chose.
                view.setSelected(!view.isSelected());
                bt_mesure.setText(view.isSelected()?"ON":"OFF");
                if (view.isSelected()){
                    //the two buttons are both close before the mesure is on
                    turnMeasure(true);
                    turnCount(false);
                    // Sends the count-off command (':w63=0,0.') even when counting was already
                    // off, because turnCountResult does not check the current state.
                    turnCountResult(false);
                }else{
                    turnMeasure(false);
                    turnMeasureResult(false);
                }

                if (view.isSelected()){
                    try {
                        // The 200 ms waits space the mode command and the result-start command
                        // apart. They run inside the click handler, so the handler returns only
                        // after both waits.
                        Thread.sleep(200);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ((HomeActivity)getActivity()).sendData(":w24=0,4,0,0.\r\n");
                    try {
                        Thread.sleep(200);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    turnMeasureResult(true);
                }else{
                    try {
                        Thread.sleep(200);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ((HomeActivity)getActivity()).backToHome();
                }
            }
        });

        bt_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
                bt_count.setText(view.isSelected()?"ON":"OFF");
                if (view.isSelected()){
                    //close the mesure
                    turnMeasure(false);
                    turnMeasureResult(false);
                    turnCount(true);
                }else{
                    turnCount(false);
                    turnCountResult(false);
                }

                if (view.isSelected()){
                    //deliver the command to mcu
                    try {
                        Thread.sleep(200);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ((HomeActivity)getActivity()).sendData(":w24=0,5,0,0.\r\n");
                    //open the count result
                    try {
                        Thread.sleep(200);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    turnCountResult(true);
                }else{
                    try {
                        Thread.sleep(200);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ((HomeActivity)getActivity()).backToHome();
                }
            }
        });

        bt_measure_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.isSelected()){
                    // Results can be switched on only while the measure mode button is ON.
                    // Switching them off is always allowed.
                    if (!bt_mesure.isSelected())return;
                    turnMeasureResult(true);
                }else{
                    turnMeasureResult(false);
                }
            }
        });

        bt_count_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.isSelected()){
                    if (!bt_count.isSelected())return;
                    turnCountResult(true);
                }else{
                    turnCountResult(false);
                }
            }
        });

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tx = (TextView)view;
                tx.setTextColor(Color.WHITE);
                tx.setGravity(Gravity.CENTER);
                // loadNum is shared by spinner1, spinner2 and spinner111. The first three
                // selection callbacks across them are counted and ignored, which covers the
                // initial selection each spinner reports when it is laid out.
                if (loadNum<3){
                    loadNum++;
                }else{
                    if (syncing == 1){
                        syncing =0;
                        return;
                    }
                    syncing = 1;
                    // Copies the index into the count spinner. That fires spinner111's listener,
                    // which finds syncing set, clears it and returns without sending.
                    spinner111.setSelection(i);
                    String time = editText.getText().toString();
                    try {
                        BigDecimal bigDecimal = new BigDecimal(time);
                        // Clamps the gate time to 0.001–10.000, truncates it to three decimals and
                        // removes the dot. For example, "2.5" becomes 2.500 and then "2500", and
                        // "12" becomes "10000". Empty or non-numeric text throws, and the catch
                        // below shows a format-error toast.
                        time = bigDecimal.max(new BigDecimal("0.001")).min(new BigDecimal("10.000")).setScale(3, RoundingMode.DOWN).toPlainString().replace(".","");
                        // The command has the form ':w62=<spinner1 index>,<gate digits>,<spinner2
                        // index>.' followed by CRLF. The same layout is built in all four places
                        // that send it.
                        String command = ":w62="+spinner1.getSelectedItemPosition()+","+time+","+spinner2.getSelectedItemPosition()+".\r\n";
                        ((HomeActivity) getActivity()).sendData(command);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "请输入正确格式", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tx = (TextView)view;
                tx.setTextColor(Color.WHITE);
                tx.setGravity(Gravity.CENTER);
                if (loadNum<3){
                    loadNum++;
                }else{
                    // spinner2 has no mirror, so it skips the syncing check. It still counts
                    // toward loadNum, and its index later chooses which frequency field
                    // initWithData shows.
                    String time = editText.getText().toString();
                    try {
                        BigDecimal bigDecimal = new BigDecimal(time);
                        time = bigDecimal.max(new BigDecimal("0.001")).min(new BigDecimal("10.000")).setScale(3, RoundingMode.DOWN).toPlainString().replace(".","");
                        String command = ":w62="+spinner1.getSelectedItemPosition()+","+time+","+spinner2.getSelectedItemPosition()+".\r\n";
                        ((HomeActivity) getActivity()).sendData(command);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "请输入正确格式", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus does nothing beyond an empty log call. Only losing focus validates
                // the text and sends it.
                if (b){
                    Log.d("","");
                }else{
                    //send data to mcu
                    String time = editText.getText().toString();
                    try {
                        BigDecimal bigDecimal = new BigDecimal(time);
                        // Same clamp as in the spinner listeners, written with compareTo.
                        // DecimalFormat "0.000" with DOWN then truncates, so "3.14159" becomes
                        // "3.141".
                        if (bigDecimal.compareTo(new BigDecimal("10.000"))>0){
                            bigDecimal = new BigDecimal("10.000");
                        }else if (bigDecimal.compareTo(new BigDecimal("0.001"))<0){
                            bigDecimal = new BigDecimal("0.001");
                        }

                        DecimalFormat df = new DecimalFormat("0.000");

                        df.setRoundingMode(RoundingMode.DOWN);
                        time = df.format(bigDecimal);
                        // Writes the clamped, three-decimal value back into the field so the user
                        // sees what was sent, for example "12" shows "10.000".
                        editText.setText(time);
                        time = time.replace(".","");
                        String command = ":w62="+spinner1.getSelectedItemPosition()+","+time+","+spinner2.getSelectedItemPosition()+".\r\n";
                        ((HomeActivity) getActivity()).sendData(command);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "请输入正确格式", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        
        
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // On Done, after a 100 ms delay, moves focus to another view. That makes the
                    // field lose focus, so the listener above sends the new gate time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainView.findViewById(R.id.lll_bac).requestFocus();
                        }
                    }, 100);
                    Log.i("---", "搜索操作执行");
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs.
                return false;
            }
        });

        spinner111.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tx = (TextView)view;
                tx.setTextColor(Color.WHITE);
                tx.setGravity(Gravity.CENTER);
                if (loadNum<3){
                    loadNum++;
                }else{
                    if (syncing == 1){
                        syncing =0;
                        return;
                    }
                    syncing = 1;
                    // Mirrors the count spinner's index back into spinner1. spinner1's listener
                    // then sees syncing set and skips sending.
                    spinner1.setSelection(i);
                    String time = editText.getText().toString();
                    try {
                        BigDecimal bigDecimal = new BigDecimal(time);
                        time = bigDecimal.max(new BigDecimal("0.001")).min(new BigDecimal("10.000")).setScale(3, RoundingMode.DOWN).toPlainString().replace(".","");
                        // Uses spinner111's index in the first slot. After the sync above it
                        // equals spinner1's index.
                        String command = ":w62="+spinner111.getSelectedItemPosition()+","+time+","+spinner2.getSelectedItemPosition()+".\r\n";
                        ((HomeActivity) getActivity()).sendData(command);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "请输入正确格式", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * operation for the button one, mesure
     * @param isOn false close,true open
     */
    private void turnMeasure(boolean isOn) {
        spinner1.setEnabled(isOn);
        spinner2.setEnabled(isOn);
        // The gate-time field is editable only while measuring. Counting never enables it.
        editText.setEnabled(isOn);
        bt_mesure.setSelected(isOn);
        bt_mesure.setText(isOn?"ON":"OFF");
    }

    /**
     * operation for the button two, information mesure
     * @param isOn false close,true open
     */
    private void turnMeasureResult(boolean isOn){
        bt_measure_result.setSelected(isOn);
        bt_measure_result.setText(isOn?"ON":"OFF");

        if (isOn){
            //open the mesure
            ((HomeActivity) getActivity()).sendData(":w63=1.\r\n");

            //open the timer to get data
            try {
                // The polling period is the gate time in milliseconds, at least 300. For example,
                // "2.5" gives 2500 ms and "0.1" gives 100, which is raised to 300. Unparsable text
                // throws before the timer is created.
                long time = (long)(Double.parseDouble(editText.getText().toString())*1000);
                time = Math.max(300, time);
                // The activity is captured here because the TimerTask runs on the Timer's own
                // thread rather than the UI thread.
                final HomeActivity activity = (HomeActivity) getActivity();
                measureTimer = new Timer();
                // The first read goes out 500 ms after start, then once per period. dataType is
                // set to 3 just before each ':r81=5.' request.
                measureTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.dataType = 3;
                        activity.sendData(":r81=5.\r\n");
                    }
                },500,time);
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getContext(), "请输入正确格式", Toast.LENGTH_SHORT).show();
            }

        }else{
            //cancel the data to get
            if (measureTimer!=null){
                // The timer is cancelled and nulled before the stop command goes out, so no
                // further read requests follow it.
                measureTimer.cancel();
                measureTimer = null;
            }

            //close the mesure
            ((HomeActivity) getActivity()).sendData(":w63=0.\r\n");

        }
    }

    /**
     * operation for the button three, count
     * @param isOn false close,true open
     */
    private void turnCount(boolean isOn) {
        //similar with button one
        spinner111.setEnabled(isOn);
        // Unlike turnMeasure, this only toggles the spinner and button and sends no command.
        bt_count.setSelected(isOn);
        bt_count.setText(isOn?"ON":"OFF");
    }

    /**
     * operation for button four, count result
     * @param isOn false close,true open
     */
    private void turnCountResult(boolean isOn) {
        bt_count_result.setSelected(isOn);
        bt_count_result.setText(isOn?"ON":"OFF");
        if (isOn){
            ((HomeActivity) getActivity()).sendData(":w63=0,1.\r\n");

            //get information
            final HomeActivity activity = (HomeActivity) getActivity();
            // Polls with ':r80=0.' every 300 ms, starting after 500 ms. dataType is set to 4
            // before each request. This period is fixed and does not depend on the gate time.
            countTimer = new Timer();
            countTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.dataType = 4;
                    activity.sendData(":r80=0.\r\n");
                }
            },500,300);

        }else{

            // Cancel and null the timer first, then send the count-off command.
            if (countTimer!=null){
                countTimer.cancel();
                countTimer = null;
            }
            ((HomeActivity) getActivity()).sendData(":w63=0,0.\r\n");
        }

    }


    /**
     * show the information to measure results's information
     * @param data the information
     */
    public void initWithData(String data ){
        // split takes a regular expression, so the leading dot matches any single character before
        // CRLF. With replies ending in '.\r\n', that character is the dot itself. At least six
        // fields are needed; fewer throws an index error, and nothing here catches it.
        String a[] = data.split(".\r\n");
        // spinner2 index 0 takes the frequency from the first field. Any other index takes it from
        // the second field.
        if (spinner2.getSelectedItemPosition()==0){
            // frequency from the first field
            String temp = a[0];
            // Parses the digits after '='. For example, "x=1234567" is shown as "1,234,567Hz". A
            // non-numeric value throws NumberFormatException to the caller.
            long b = Long.parseLong(temp.substring(temp.indexOf("=") + 1));
            DecimalFormat decimalFormat=new DecimalFormat("#,###");//千分位
            String p=decimalFormat.format(b);
            tv_measure_frequence.setText(p+"Hz");
        }else{
            // frequency from the second field
            String temp = a[1];
            long b = Long.parseLong(temp.substring(temp.indexOf("=") + 1));
            DecimalFormat decimalFormat=new DecimalFormat("#,###");//千分位
            String p=decimalFormat.format(b);
            tv_measure_frequence.setText(p+"Hz");
        }
        //positive width
        String temp = a[2];
        String result = temp.substring(temp.indexOf("=") + 1);
        BigDecimal bigDecimal = new BigDecimal(result);
        // Device values are divided by 1000 for display in microseconds. For example, "=2500"
        // shows "2.5us" and "=3000" shows "3us", since BigDecimal keeps only the scale the
        // quotient needs.
        bigDecimal = bigDecimal.divide(new BigDecimal("1000"));
        tv_measure_positive_width.setText(bigDecimal+"us");
        //negative width
        temp = a[3];
        result = temp.substring(temp.indexOf("=") + 1);
        bigDecimal = new BigDecimal(result);
        bigDecimal = bigDecimal.divide(new BigDecimal("1000"));
        tv_measure_negative_width.setText(bigDecimal+"us");
        //period
        temp = a[4];
        result = temp.substring(temp.indexOf("=") + 1);
        bigDecimal = new BigDecimal(result);
        bigDecimal = bigDecimal.divide(new BigDecimal("1000"));
        tv_measure_period.setText(bigDecimal+"us");
        //radio
        temp = a[5];
        result = temp.substring(temp.indexOf("=") + 1);
        bigDecimal = new BigDecimal(result);
        // The ratio field is divided by 100, so "=5000" shows "50%" and "=1234" shows "12.34%".
        bigDecimal = bigDecimal.divide(new BigDecimal("100"));
        tv_measure_radio.setText(bigDecimal+"%");
    }

    /**
     * count data
     * @param data information which mcu returned
     */
    public void initCount(String data){
        // Only the first field is used. "=98765" is shown with grouping as "98,765".
        String a[] = data.split(".\r\n");
        // count data
        String temp = a[0];
        long b = Long.parseLong(temp.substring(temp.indexOf("=") + 1));
        DecimalFormat decimalFormat=new DecimalFormat("#,###");//千分位
        String p=decimalFormat.format(b);
        tv_count_result.setText(p+"");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only passes the visibility hint to the base class and adds no behaviour.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
