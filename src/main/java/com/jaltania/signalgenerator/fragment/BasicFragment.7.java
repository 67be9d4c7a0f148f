package com.jaltania.signalgenerator.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.WaveformView;
import com.jaltania.signalgenerator.activity.HomeActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicFragment extends Fragment implements View.OnClickListener {

    private WaveformView waveformView;
    private WaveformView waveformView2;
    private TextView tv_frequence;
    private TextView tv_fudu;
    private TextView tv_pianzhi;
    private TextView tv_sign;
    private TextView tv_zhankong_1, tv_zhankong_2;
    private TextView tv_2_frequence;
    private TextView tv_2_fudu;
    private TextView tv_2_pianzhi;
    private TextView tv_2_sign;
    private TextView tv_2_xiangwei;

    private Button bt_fre_unit;
    private Button bt_2_fre_unit;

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

    private boolean first = true;

    // 输入占空比
    private void inputRadio(View view) {
        Button bt = (Button) view;
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        if (radioList1.contains(bt)) {
            rol = radioList1;
            title = tv_zhankong_1;
        } else if (radioList2.contains(bt)) {
            rol = radioList2;
            title = tv_zhankong_2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    Double aDouble = Double.valueOf(Double.parseDouble(s));
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("100"));
                    if (value.compareTo(new BigDecimal("9999")) > 0) {
                        value = new BigDecimal("9999");
                    } else if (value.compareTo(new BigDecimal("0")) < 0) {
                        value = new BigDecimal("0");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("0000");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    String command = "";
                    if (radioList1.contains(bt)) {
                        waveformView.setZhanKongRadio(finalData / 10000d);
                        waveformView.invalidate();
                        command = command + ":w19=";
                    } else if (radioList2.contains(bt)) {
                        waveformView2.setZhanKongRadio(finalData / 10000d);
                        waveformView2.invalidate();
                        command = command + ":w20=";
                    }
                    command = command + format + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 输入频率值
    private void inputFre(Button button0) {
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        int channel = 0;
        if (frelist.contains(button0)) {
            rol = frelist;
            title = tv_frequence;
            channel = 1;
        } else if (frelist2.contains(button0)) {
            rol = frelist2;
            title = tv_2_frequence;
            channel = 2;
        } else {
            return;
        }
        int finalChannel = channel;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext_unit, null);

        Spinner spinner = dailogView.findViewById(R.id.spinner);
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.frequency));
        Button bt_unit = null;
        if (frelist.contains(button0)) {
            bt_unit = bt_fre_unit;
        } else {
            bt_unit = bt_2_fre_unit;
        }
        int index = list.indexOf(bt_unit.getText().toString());

        spinner.setSelection(index);
        // 忽略设置初始选中项时的第一次回调
        first = true;
        Button finalBt_unit = bt_unit;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (first) {
                    first = false;
                    return;
                }
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.frequency));
                int nowIndex = list.indexOf(finalBt_unit.getText().toString());
                adjustUnit(finalBt_unit, i - nowIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    BigDecimal value = new BigDecimal(s);
                    List<String> list = Arrays.asList(getResources().getStringArray(R.array.frequency));
                    Button bt_unit = null;
                    if (frelist.contains(button0)) {
                        bt_unit = bt_fre_unit;
                    } else {
                        bt_unit = bt_2_fre_unit;
                    }
                    int index = list.indexOf(bt_unit.getText().toString());
                    String format = "";
                    if (index == 0) {
                        if (value.compareTo(new BigDecimal("80000000.000")) > 0) {
                            value = new BigDecimal("80000000.000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000000000.000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    } else if (index == 3 || index == 4) {
                        if (value.compareTo(new BigDecimal("200000000.000")) > 0) {
                            value = new BigDecimal("200000000.000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000000000.000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    } else if (index == 1) {
                        if (value.compareTo(new BigDecimal("80000.000000")) > 0) {
                            value = new BigDecimal("80000.000000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000000.000000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    } else if (index == 2) {
                        if (value.compareTo(new BigDecimal("80.000000000")) > 0) {
                            value = new BigDecimal("80.000000000");
                        } else if (value.compareTo(new BigDecimal("0")) < 0) {
                            value = new BigDecimal("0");
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("000.000000000");
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        format = decimalFormat.format(value);
                    }
                    format = format.replace(".", "");
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    setOkAmplitude(finalChannel);
                    String command = "";
                    if (frelist.contains(button0)) {
                        command = command + ":w83=";
                    } else if (frelist2.contains(button0)) {
                        command = command + ":w84=";
                    }
                    long data = Long.parseLong(format);
                    command = command + data + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 输入幅度
    private void inputFudu(Button button) {
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        int channel = 0;
        if (fudulist.contains(button)) {
            rol = fudulist;
            title = tv_fudu;
            channel = 1;
        } else if (fudulist2.contains(button)) {
            rol = fudulist2;
            title = tv_2_fudu;
            channel = 2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        int finalChannel = channel;
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    Double aDouble = Double.valueOf(Double.parseDouble(s));
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("1000"));
                    int max = getMaxAmplitude(finalChannel);
                    if (value.compareTo(new BigDecimal(max)) > 0) {
                        value = new BigDecimal(max);
                    } else if (value.compareTo(new BigDecimal("0")) < 0) {
                        value = new BigDecimal("0");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("00000");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    String command = "";
                    if (fudulist.contains(button)) {
                        command = command + ":w15=";
                    } else if (fudulist2.contains(button)) {
                        command = command + ":w16=";
                    }
                    command = command + Integer.parseInt(format) + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    // 输入偏置
    private void inputPianZhi(Button button) {
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        TextView sign = null;
        if (pianzhilist.contains(button)) {
            rol = pianzhilist;
            sign = tv_sign;
            title = tv_pianzhi;
        } else if (pianzhilist2.contains(button)) {
            rol = pianzhilist2;
            sign = tv_2_sign;
            title = tv_2_pianzhi;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        TextView finalSign_tv = sign;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    Double aDouble = Double.valueOf(Double.parseDouble(s));
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("100"));
                    if (value.compareTo(new BigDecimal("1500")) > 0) {
                        value = new BigDecimal("1500");
                    } else if (value.compareTo(new BigDecimal("-999")) < 0) {
                        value = new BigDecimal("-999");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("0000");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    // 显示绝对值
                    int start_i = 0;
                    if (value.compareTo(new BigDecimal("0")) < 0) {
                        start_i = 1;
                    } else {
                        start_i = 0;
                    }
                    for (int i1 = start_i; i1 < format.length(); i1++) {
                        finalRol.get(i1 - (value.compareTo(new BigDecimal("0")) < 0 ? 1 : 0)).setText("" + format.charAt(i1));
                    }
                    // 正负号
                    if (value.compareTo(new BigDecimal("0")) < 0) {
                        finalSign_tv.setText("-");
                    } else {
                        finalSign_tv.setText("+");
                    }
                    double data = (finalData + 999) / 1999d;
                    data = Math.min(1, data);
                    String command = "";
                    if (pianzhilist.contains(button)) {
                        command = command + ":w17=";
                        waveformView.setOffset(data);
                        waveformView.invalidate();
                    } else if (pianzhilist2.contains(button)) {
                        command = command + ":w18=";
                        waveformView2.setOffset(data);
                        waveformView2.invalidate();
                    }
                    command = command + ((finalData + 1000) + ".\r\n");
                    ((HomeActivity) getActivity()).sendData(command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 输入相位
    private void inputXiangwei(Button button) {
        List<Button> rol = new ArrayList<>();
        TextView title = null;
        if (xiangweilist.contains(button)) {
            rol = xiangweilist;
        } else if (xiangweilist2.contains(button)) {
            rol = xiangweilist2;
            title = tv_2_xiangwei;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + title.getText());
        View dailogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        EditText editText = dailogView.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(dailogView);
        List<Button> finalRol = rol;
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String s = editText.getText().toString();
                try {
                    Double aDouble = Double.valueOf(Double.parseDouble(s));
                    BigDecimal value = new BigDecimal(s).multiply(new BigDecimal("100"));
                    if (value.compareTo(new BigDecimal("35999")) > 0) {
                        value = new BigDecimal("35999");
                    } else if (value.compareTo(new BigDecimal("0")) < 0) {
                        value = new BigDecimal("0");
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("00000");
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String format = decimalFormat.format(value);
                    int finalData = Integer.parseInt(format);
                    for (int i1 = 0; i1 < format.length(); i1++) {
                        finalRol.get(i1).setText("" + format.charAt(i1));
                    }
                    String command = "";
                    if (xiangweilist.contains(button)) {
                        command = command + ":w21=";
                    } else if (xiangweilist2.contains(button)) {
                        command = command + ":w22=";
                    }
                    command = command + finalData + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(command);
                    Log.d("bf", command);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " " + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}
