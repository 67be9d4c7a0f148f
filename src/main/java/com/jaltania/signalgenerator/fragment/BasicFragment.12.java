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
import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.activity.HomeActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BasicFragment extends Fragment implements View.OnClickListener {
    private TextView tv_modulation_frequence, tv_2_modulation_frequence,
            tv_depth, tv_2_depth, tv_deviation, tv_2_deviation,
            tv_phase, tv_2_phase, tv_modulation_hop, tv_2_modulation_hop;

    //modulation frequence
    private List<Button> modFreList = new ArrayList<>();
    private List<Button> depthList = new ArrayList<>();
    private List<Button> deviationList = new ArrayList<>();
    private List<Button> phaseList = new ArrayList<>();
    private List<Button> hopList = new ArrayList<>();
    private List<Button> widthList = new ArrayList<>();
    private List<Button> periodList = new ArrayList<>();
    private List<Button> pnumList = new ArrayList<>();

    private List<Button> modFreList2 = new ArrayList<>();
    private List<Button> depthList2 = new ArrayList<>();
    private List<Button> deviationList2 = new ArrayList<>();
    private List<Button> phaseList2 = new ArrayList<>();
    private List<Button> hopList2 = new ArrayList<>();
    private List<Button> widthList2 = new ArrayList<>();
    private List<Button> periodList2 = new ArrayList<>();
    private List<Button> pnumList2 = new ArrayList<>();

    //通道调制相位调节
    private void adjustModulationPhase(Button btn, int add) {
        List<Button> mylist = new ArrayList<>();
        if (phaseList.contains(btn)) {
            mylist = phaseList;
        } else if (phaseList2.contains(btn)) {
            mylist = phaseList2;

        } else {
            return;
        }

        try {
            int frequence_int = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                frequence_int = frequence_int * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            frequence_int += add * (int) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (frequence_int > 3599) {
                frequence_int = 3599;
            }
            if (frequence_int < 0) {
                frequence_int = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000");
            String fm = decimalFormat.format(frequence_int);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (phaseList.contains(btn)) {
                send = send + ":w51=";
            } else if (phaseList2.contains(btn)) {
                send = send + ":w52=";
            }
            send = send + frequence_int + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制hop频率调节
    private void adjustModulationHop(Button btn, int add) {
        List<Button> mylist = new ArrayList<>();
        if (hopList.contains(btn)) {
            mylist = hopList;
        } else if (hopList2.contains(btn)) {
            mylist = hopList2;

        } else {
            return;
        }

        try {
            int frequence_int = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                frequence_int = frequence_int * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            frequence_int += add * (int) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (frequence_int > 800000000) {
                frequence_int = 800000000;
            }
            if (frequence_int < 0) {
                frequence_int = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("000000000");
            String fm = decimalFormat.format(frequence_int);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (hopList.contains(btn)) {
                send = send + ":w49=";
            } else if (hopList2.contains(btn)) {
                send = send + ":w50=";
            }
            send = send + frequence_int + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制width宽度调节
    private void adjustModulationWidth(Button btn, int add) {
        List<Button> mylist = new ArrayList<>();
        if (widthList.contains(btn)) {
            mylist = widthList;
        } else if (widthList2.contains(btn)) {
            mylist = widthList2;

        } else {
            return;
        }

        try {
            long frequence_int = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                frequence_int = frequence_int * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            frequence_int += add * (long) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (frequence_int > 4000000000L) {
                frequence_int = 4000000000L;
            }
            if (frequence_int < 0) {
                frequence_int = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000000000");
            String fm = decimalFormat.format(frequence_int);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (widthList.contains(btn)) {
                send = send + ":w53=";
            } else if (widthList2.contains(btn)) {
                send = send + ":w54=";
            }
            send = send + frequence_int + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制period周期调节
    private void adjustModulationPeriod(Button btn, int add) {
        List<Button> mylist = new ArrayList<>();
        if (periodList.contains(btn)) {
            mylist = periodList;
        } else if (periodList2.contains(btn)) {
            mylist = periodList2;

        } else {
            return;
        }

        try {
            long frequence_int = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                frequence_int = frequence_int * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            frequence_int += add * (long) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (frequence_int > 4000000000L) {
                frequence_int = 4000000000L;
            }
            if (frequence_int < 0) {
                frequence_int = 0;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000000000");
            String fm = decimalFormat.format(frequence_int);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (periodList.contains(btn)) {
                send = send + ":w55=";
            } else if (periodList2.contains(btn)) {
                send = send + ":w56=";
            }
            send = send + frequence_int + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通道调制pnum次数调节
    private void adjustModulationPnum(Button btn, int add) {
        List<Button> mylist = new ArrayList<>();
        if (pnumList.contains(btn)) {
            mylist = pnumList;
        } else if (pnumList2.contains(btn)) {
            mylist = pnumList2;

        } else {
            return;
        }

        try {
            long frequence_int = Integer.parseInt(mylist.get(0).getText().toString());

            for (int i = 1; i < mylist.size(); i++) {
                frequence_int = frequence_int * 10 + Integer.parseInt(mylist.get(i).getText().toString());
            }

            //按所点按钮的位数增减
            frequence_int += add * (long) Math.pow(10, (mylist.size() - 1 - mylist.indexOf(btn)));

            if (frequence_int > 1000000000L) {
                frequence_int = 1000000000L;
            }
            if (frequence_int < 1) {
                frequence_int = 1;
            }

            //格式化输出字符串
            DecimalFormat decimalFormat = new DecimalFormat("0000000000");
            String fm = decimalFormat.format(frequence_int);

            for (int i = 0; i < fm.length(); i++) {
                mylist.get(i).setText("" + fm.charAt(i));
            }

            String send = "";
            if (pnumList.contains(btn)) {
                drawModulation(1);
            } else if (pnumList2.contains(btn)) {
                drawModulation(2);
            }

            if (pnumList.contains(btn)) {
                send = send + ":w61=" + frequence_int + "," + 0;
            } else if (pnumList2.contains(btn)) {
                send = send + ":w61=" + 0 + "," + frequence_int;
            }
            send = send + ".\r\n";
            ((HomeActivity) getActivity()).sendData(send);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击弹出对话框输入频率
    private void inputModulationFrequence(final Button btn) {
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (modFreList.contains(btn)) {
            mylist.addAll(modFreList);
            textView = tv_modulation_frequence;
        } else if (modFreList2.contains(btn)) {
            mylist.addAll(modFreList2);
            textView = tv_2_modulation_frequence;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("1000000.000")) > 0) {
                        inputNumber = new BigDecimal("1000000.000");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    DecimalFormat decimalFormat = new DecimalFormat("0000000.000");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }

                    if (modFreList.contains(btn)) {
                        send = send + ":w43=";
                    } else if (modFreList2.contains(btn)) {
                        send = send + ":w44=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入调制深度
    private void inputModulationDepth(final Button btn) {
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (depthList.contains(btn)) {
            mylist.addAll(depthList);
            textView = tv_depth;
        } else if (depthList2.contains(btn)) {
            mylist.addAll(depthList2);
            textView = tv_2_depth;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("200.0")) > 0) {
                        inputNumber = new BigDecimal("200.0");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    DecimalFormat decimalFormat = new DecimalFormat("000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }

                    if (depthList.contains(btn)) {
                        drawModulation(1);
                    } else if (depthList2.contains(btn)) {
                        drawModulation(2);
                    }


                    if (depthList.contains(btn)) {
                        send = send + ":w45=";
                    } else if (depthList2.contains(btn)) {
                        send = send + ":w46=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入频偏
    private void inputModulationDeviation(final Button btn) {
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (deviationList.contains(btn)) {
            mylist.addAll(deviationList);
            textView = tv_deviation;
        } else if (deviationList2.contains(btn)) {
            mylist.addAll(deviationList2);
            textView = tv_2_deviation;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("1000.0")) > 0) {
                        inputNumber = new BigDecimal("1000.0");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    DecimalFormat decimalFormat = new DecimalFormat("0000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }


                    if (deviationList.contains(btn)) {
                        send = send + ":w47=";
                    } else if (deviationList2.contains(btn)) {
                        send = send + ":w48=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入相位
    private void inputModulationPhase(final Button btn) {
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (phaseList.contains(btn)) {
            mylist.addAll(phaseList);
            textView = tv_phase;
        } else if (phaseList2.contains(btn)) {
            mylist.addAll(phaseList2);
            textView = tv_2_phase;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("359.9")) > 0) {
                        inputNumber = new BigDecimal("359.9");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    DecimalFormat decimalFormat = new DecimalFormat("000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }


                    if (phaseList.contains(btn)) {
                        send = send + ":w51=";
                    } else if (phaseList2.contains(btn)) {
                        send = send + ":w52=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    //点击弹出对话框输入hop频率
    private void inputModulationHop(final Button btn) {
        final List<Button> mylist = new ArrayList<>();
        TextView textView = null;

        if (hopList.contains(btn)) {
            mylist.addAll(hopList);
            textView = tv_modulation_hop;
        } else if (hopList2.contains(btn)) {
            mylist.addAll(hopList2);
            textView = tv_2_modulation_hop;
        } else
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.input) + " " + textView.getText());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edittext, null);
        final EditText editText = inflate.findViewById(R.id.edit_num);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(inflate);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String input = editText.getText().toString();
                String send = "";

                try {
                    BigDecimal inputNumber = new BigDecimal(input);
                    if (inputNumber.compareTo(new BigDecimal("80000000.0")) > 0) {
                        inputNumber = new BigDecimal("80000000.0");
                    } else if (inputNumber.compareTo(new BigDecimal("0")) < 0) {
                        inputNumber = new BigDecimal("0");
                    }


                    DecimalFormat decimalFormat = new DecimalFormat("00000000.0");
                    //默认是四舍五入，用RoundingMode设置取整规则
                    decimalFormat.setRoundingMode(RoundingMode.DOWN);
                    String fm = decimalFormat.format(inputNumber);
                    fm = fm.replace(".", "");

                    for (int j = 0; j < fm.length(); j++) {
                        mylist.get(j).setText("" + fm.charAt(j));
                    }


                    if (hopList.contains(btn)) {
                        send = send + ":w49=";
                    } else if (hopList2.contains(btn)) {
                        send = send + ":w50=";
                    }
                    send = send + fm + ".\r\n";
                    ((HomeActivity) getActivity()).sendData(send);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.input) + " "
                            + getResources().getString(R.string.wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), null);
        builder.create().show();
    }
}
