/*
 * Draws a simple signal-generator preview: white axes with arrowheads, then one waveform as a
 * polyline of samples in the 0–1 range. setWaveForm selects a case index, and drawData picks the
 * samples. Most shapes are precomputed once into wmap, while the duty-ratio, offset, bandwidth and
 * custom cases build fresh arrays on every draw from zhanKongRadio, offset or data. Each draw also
 * stores the samples in currentDataPoint for getCurrentDataPoint, so that value only changes after
 * onDraw runs. None of the setters here request a redraw.
 */
package com.jaltania.signalgenerator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jaltania.signalgenerator.utils.WaveForm;

import java.util.HashMap;

/**
 * 生成波形
 */
public class WaveformView extends View {

    private Paint mScaleLinePaint;
    private Paint dataPaint;
    private Paint indicatorPaint;

    /**
     * 坐标轴绘制宽度
     */
    private float xyWidth;
    /**
     * 箭头绘制宽度，单边的长度
     */
    private float arrowWidth;
    /**
     * 表示范围标注的绘制宽度
     */
    private float indicatorWidth;

    /**
     * 右边空白的记录
     */
    private float blankX;

    /**
     * 上下空白的记录
     */
    private float blankY;

    //选择哪种波形
    private int waveForm;
    //颜色
    private int chColor;
    //占空比
    private double zhanKongRadio = 0.5;
    //偏置
    private double offset = 0.5;

    /**
     * The other two constructors chain into this one, so init runs once whichever constructor is
     * used.
     */
    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers such as wmap and waveDataNum run before the constructor body, so both are
     * ready here even though they are declared further down.
     */
    private void init() {
        //单位设置

        xyWidth = dp2px(1);
        // Sizes are converted from dp once, so the layout keeps the same physical size on screens
        // with different densities.
        arrowWidth = dp2px(5);
        indicatorWidth = dp2px(20);
        blankX = dp2px(5);
        blankY = dp2px(5);

        mScaleLinePaint = new Paint();
        mScaleLinePaint.setAntiAlias(true);
        mScaleLinePaint.setStrokeWidth(xyWidth);
        mScaleLinePaint.setColor(0xffffffff);

        indicatorPaint = new Paint();

        dataPaint = new Paint();
        dataPaint.setStrokeWidth(xyWidth);
        // Round caps hide the gaps at the joints between the short line segments that drawPoint
        // chains together.
        dataPaint.setStrokeCap(Paint.Cap.ROUND);

        mScaleLinePaint.setAntiAlias(true);
        indicatorPaint.setAntiAlias(true);
        dataPaint.setAntiAlias(true);
        //添加波形
        wmap.put("正弦波", WaveForm.getZhengWave(waveDataNum));
        // The keys must match the strings in drawData exactly, because a missing key returns null
        // and drawPoint then fails on array[0].
        wmap.put("方波", WaveForm.getFangWave(waveDataNum));
        wmap.put("三角波", WaveForm.getSanJiaoWave(waveDataNum));
        wmap.put("半波", WaveForm.getBanWave(waveDataNum));
        wmap.put("全波", WaveForm.getQuanWave(waveDataNum));
        wmap.put("正阶梯波", WaveForm.getZhengJieWave(waveDataNum));
        wmap.put("反阶梯波", WaveForm.getFanJieWave(waveDataNum));
        wmap.put("正梯形波", WaveForm.getZhengTiWave(waveDataNum));
        wmap.put("反梯形波", WaveForm.getFanTiWave(waveDataNum));
        wmap.put("噪声波", WaveForm.getNoiseWave(waveDataNum));
        wmap.put("指数升波", WaveForm.getZhiShengWave(waveDataNum));
        wmap.put("指数降波", WaveForm.getZhiJiangWave(waveDataNum));
        wmap.put("对数升", WaveForm.getDuiShengWave(waveDataNum));
        wmap.put("对数降", WaveForm.getDuiJiangWave(waveDataNum));
        wmap.put("辛克脉冲", WaveForm.getXinKeWave(waveDataNum));
        wmap.put("多音频", WaveForm.getDuoYinWave(waveDataNum));
        wmap.put("洛伦兹", WaveForm.getLuoLunZiWave(waveDataNum));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制坐标系
        drawCoordinate(canvas);

        // The axes are drawn first so the waveform is painted on top of them.
        drawData(canvas);
    }

    //自定义波形数据
    private float[] data;

    /**
     * Any unknown index leaves the view with only its axes and sets currentDataPoint to null.
     * Cases 2, 4 and 5 fill only waveDataNum entries of fixed 256-sample arrays.
     */
    private void drawData(Canvas canvas) {

        // chColor defaults to 0, which Android reads as fully transparent, until setChColor is
        // called.
        dataPaint.setColor(chColor);  //设置波形颜色

        switch (waveForm) {
            case 0://正弦波
                drawPoint(wmap.get("正弦波"), canvas);
                currentDataPoint = wmap.get("正弦波");
                break;
            case 1://方波
                drawPoint(wmap.get("方波"), canvas);
                currentDataPoint = wmap.get("方波");
                break;
            case 2: {//占空比可调的方波
                float data[] = new float[256];
                //单个周期里高电平的点数
                int x = (int) Math.ceil(waveDataNum / 2 * zhanKongRadio);
                // The cap keeps at least one low sample per half. At ratio 1.0, ceil(128) gives
                // 128, which is lowered to 127. At ratio 0.5, 64 of the 128 samples are high.
                if (x >= waveDataNum / 2) {
                    x = (waveDataNum / 2 - 1);
                }
                for (int i = 0; i < waveDataNum / 2; i++) {
                    if (i + 1 <= x) {
                        data[i] = 1;
                    } else {
                        data[i] = 0;
                    }
                }
                //复制第一个周期到下一个周期中
                for (int i = waveDataNum / 2; i < waveDataNum; i++) {
                    // The second half repeats the first, so the 256 samples hold two identical
                    // periods.
                    data[i] = data[i - waveDataNum / 2];
                }
                drawPoint(data, canvas);
                currentDataPoint = data;
                break;
            }
            case 3://三角波
                drawPoint(wmap.get("三角波"), canvas);
                currentDataPoint = wmap.get("三角波");
                break;
            case 4://锯齿波
                float dataA[] = new float[256];
                //占空比
                int x2 = (int) (waveDataNum / 2 * zhanKongRadio);
                // Each half rises linearly from 0 to 1 over samples 0..x2, then falls back to 0 at
                // sample 128. At ratio 0.25, x2 is 32, and both i=16 and i=80 give 0.5. When x2 is
                // 0, only the falling branch runs, so nothing divides by zero.
                for (int i = 0; i <= waveDataNum / 2; i++) {
                    if (x2 > 0 && i <= x2) {
                        dataA[i] = i * 1.0f / x2;
                    } else {
                        dataA[i] = -(i * 1.0f - x2) / (waveDataNum / 2 - x2) + 1;
                    }
                }
                //复制第一个周期到下一个周期中
                for (int i = waveDataNum / 2 + 1; i < waveDataNum; i++) {
                    // Index 128 was already written by the loop above, so copying starts at 129
                    // and reuses samples 1..127.
                    dataA[i] = dataA[i - waveDataNum / 2];
                }

                drawPoint(dataA, canvas);
                currentDataPoint = dataA;
                break;
            case 5://占空比可调的两级波形（1和0.5）
                float dataB[] = new float[256];
                //占空比
                int x3 = (int) (waveDataNum / 2 * zhanKongRadio);
                for (int i = 0; i <= waveDataNum / 2; i++) {
                    // At ratio 0.5, x3 is 64, so samples 0..63 are 1 and 64..128 are 0.5 before
                    // the copy.
                    if (i < x3) {
                        dataB[i] = 1;
                    } else {
                        dataB[i] = 0.5f;
                    }
                }
                //复制第一个周期到下一个周期中
                for (int i = waveDataNum / 2 + 1; i < waveDataNum; i++) {
                    dataB[i] = dataB[i - waveDataNum / 2];
                }
                drawPoint(dataB, canvas);
                currentDataPoint = dataB;
                break;
            case 6://直流偏置
                float dataC[] = new float[waveDataNum];
                //直流偏置，范围0-1
                for (int i = 0; i < dataC.length; i++) {
                    // drawPoint places 0.5 exactly on the X axis, so the default offset draws a
                    // line along the axis.
                    dataC[i] = (float) offset;
                }
                drawPoint(dataC, canvas);
                currentDataPoint = dataC;
                break;
            case 7://频宽
                /**
                 * 占空比换算为0-100传入
                 * 最后将值从-1~1映射到0~1之间 （(target+1)/2）
                 */
                double dataF[] = pianZheng(256, 1, 0, zhanKongRadio * 100);

                float array[] = new float[dataF.length];
                for (int i = 0; i < dataF.length; i++) {
                    double tmp = dataF[i];
                    // This maps -1..1 onto 0..1 as (v+1)/2. For example, -1 becomes 0 and 1
                    // becomes 1.
                    float jieguo = (float) ((tmp - -1) / 2);
                    array[i] = jieguo;
                }
                drawPoint(array, canvas);
                currentDataPoint = array;

                break;
            case 8://半波
                drawPoint(wmap.get("半波"), canvas);
                currentDataPoint = wmap.get("半波");
                break;
            case 9://全波
                drawPoint(wmap.get("全波"), canvas);
                currentDataPoint = wmap.get("全波");
                break;
            case 10://正阶梯
                drawPoint(wmap.get("正阶梯波"), canvas);
                currentDataPoint = wmap.get("正阶梯波");
                break;
            case 11://反阶梯
                drawPoint(wmap.get("反阶梯波"), canvas);
                currentDataPoint = wmap.get("反阶梯波");
                break;
            case 12://正梯形
                drawPoint(wmap.get("正梯形波"), canvas);
                currentDataPoint = wmap.get("正梯形波");
                break;
            case 13://反梯形
                drawPoint(wmap.get("反梯形波"), canvas);
                currentDataPoint = wmap.get("反梯形波");
                break;
            case 14://噪声波
                drawPoint(wmap.get("噪声波"), canvas);
                currentDataPoint = wmap.get("噪声波");
                break;
            case 15://指数升
                drawPoint(wmap.get("指数升波"), canvas);
                currentDataPoint = wmap.get("指数升波");
                break;
            case 16://指数降
                drawPoint(wmap.get("指数降波"), canvas);
                currentDataPoint = wmap.get("指数降波");
                break;
            case 17://对数升
                drawPoint(wmap.get("对数升"), canvas);
                currentDataPoint = wmap.get("对数升");
                break;
            case 18://对数降
                drawPoint(wmap.get("对数降"), canvas);
                currentDataPoint = wmap.get("对数降");
                break;
            case 19://辛克脉冲
                drawPoint(wmap.get("辛克脉冲"), canvas);
                currentDataPoint = wmap.get("辛克脉冲");
                break;
            case 20://多音频
                drawPoint(wmap.get("多音频"), canvas);
                currentDataPoint = wmap.get("多音频");
                break;
            case 21://洛伦兹
                drawPoint(wmap.get("洛伦兹"), canvas);
                currentDataPoint = wmap.get("洛伦兹");
                break;
            case 22://自定义波形
                // The custom data is drawn at its own length, while currentDataPoint always gets
                // exactly 256 samples.
                if (data != null && data.length > 0) {
                    drawPoint(data, canvas);
                    float data1[] = new float[256];
                    for (int i = 0; i < data1.length; i++) {
                        if (i < data.length) {
                            data1[i] = data[i];
                        } else {
                            // Shorter data repeats cyclically. With 100 samples, entry 150 takes
                            // data[50]. Data longer than 256 is cut to its first 256 values.
                            data1[i] = data[i % data.length];
                        }
                    }
                    currentDataPoint = data1;
                } else {
                    currentDataPoint = null;
                }
                break;
            default:
                currentDataPoint = null;
                break;
        }
    }

    /**
     * The array needs at least one sample, because array[0] sets the first point.
     */
    private void drawPoint(float[] array, Canvas canvas) {
        float startX = arrowWidth;
        // Value 1 maps to blankY and 0 maps to the bottom of the plot band above the indicator
        // strip. With height H, 0.5 lands at (H - indicatorWidth)/2, which is the X axis line.
        float startY = (float) ((1 - array[0]) * (getHeight() - indicatorWidth - blankY - blankY) + blankY);
        for (int i = 1; i < array.length; i++) {
            float percentX = i * 1.0f / array.length;
            // Sample i sits at i/length of the span after the left arrow, so the last sample stops
            // one step short of the right margin. For example, with width 1000, arrowWidth 10,
            // blankX 10 and 256 samples, i=128 lands at x=500.
            float stopX = percentX * (getWidth() - blankX - arrowWidth) + arrowWidth;
            float stopY = (float) ((1 - array[i]) * (getHeight() - indicatorWidth - blankY - blankY) + blankY);
            canvas.drawLine(startX, startY, stopX, stopY, dataPaint);
            startX = stopX;
            startY = stopY;
        }
    }

    /**
     * The bottom indicatorWidth strip is left out of both axes. The Y axis arrow tip is at
     * (arrowWidth, 0), and the X axis arrow points right at mid-height.
     */
    private void drawCoordinate(Canvas canvas) {
        //Y轴
        canvas.drawLine(xyWidth / 2 + arrowWidth, 0,
                xyWidth / 2 + arrowWidth, getHeight() - indicatorWidth, mScaleLinePaint);
        //X轴
        canvas.drawLine(arrowWidth, (getHeight() - indicatorWidth) / 2,
                getWidth(), (getHeight() - indicatorWidth) / 2, mScaleLinePaint);

        //Y轴箭头
        //上箭头左边线
        canvas.drawLine(0, arrowWidth, arrowWidth, 0, mScaleLinePaint);
        //上箭头右边线
        canvas.drawLine(arrowWidth, 0, arrowWidth * 2 + xyWidth, arrowWidth, mScaleLinePaint);
        //X轴箭头
        //右箭头上边线
        canvas.drawLine(getWidth() - arrowWidth, (getHeight() - indicatorWidth) / 2 - arrowWidth,
                getWidth(), (getHeight() - indicatorWidth) / 2, mScaleLinePaint);
        //右箭头下边线
        canvas.drawLine(getWidth(), (getHeight() - indicatorWidth) / 2,
                getWidth() - arrowWidth, (getHeight() - indicatorWidth) / 2 + arrowWidth, mScaleLinePaint);
    }

    private int dp2px(float value) {
        // The result is truncated to a whole pixel count. At density 2, 5dp gives 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getWaveForm() {
        return waveForm;
    }

    /**
     * 选择波形
     *
     * @param waveForm 波形编号
     */
    public void setWaveForm(int waveForm) {
        // Valid indices are 0 to 22. Any other value makes drawData draw no waveform.
        this.waveForm = waveForm;
    }


    /**
     * The array reference is kept as is and read on each draw by case 22.
     */
    public void setData(float[] data) {
        this.data = data;
    }

    /**
     * 设置绘制颜色
     *
     * @param chColor 波形颜色
     */
    public void setChColor(int chColor) {
        this.chColor = chColor;
    }

    //频宽信号
    public double[] pianZheng(int dataLength, int A, int offset, double fr) {

        double[] dataF = new double[dataLength];
        int Ns = dataLength / 2;
        // D is the number of rising samples in one period. With dataLength 256 and fr 50, D is
        // 128, which gives a symmetric sine.
        double D = fr * Ns / 50;
        for (int i1 = 0; i1 < dataLength; i1++) {
            // The period is split into three parts. The first D/2 samples rise from 0 to the peak,
            // the middle falls from the peak to the trough over dataLength - D samples, and the
            // last D/2 samples climb back toward 0. With 3.14 standing in for π, the endpoints are
            // close to the peak and trough but not exact. Each division only runs when its divisor
            // is nonzero, so fr values of 0 and 100 are handled.
            if (i1 < D / 2) {
                dataF[i1] = (dataLength - 0.5) * Math.sin(i1 * Ns / D * 3.14 / Ns) + dataLength;
            } else if (i1 < dataLength - D / 2) {
                dataF[i1] = (dataLength - 0.5) * Math.sin(((i1 - D / 2) * Ns / (dataLength - D) + dataLength / 4) * 3.14 / Ns) + dataLength;
            } else if (i1 < dataLength) {
                dataF[i1] = (dataLength - 0.5) * Math.sin(((i1 - dataLength + D / 2) * Ns / D + dataLength * 3 / 4) * 3.14 / Ns) + dataLength;
            }

        }
        for (int i1 = 0; i1 < dataLength; i1++) {
            // (v/L*10 - 10)/10 reduces to v/L - 1, so the result is about 0.998·sin scaled by A
            // plus the offset parameter. That parameter shadows the offset field.
            dataF[i1] = (((dataF[i1]) / dataLength * 10) - 10) / 10 * A + offset;
        }

        return dataF;
    }

    //占空比
    public void setZhanKongRadio(double v) {
        // Cases 2, 4 and 5 read this as a fraction of each half period, and case 7 multiplies it
        // by 100 to get a percentage.
        this.zhanKongRadio = v;
    }

    /**
     * The array sizes of 256 in drawData and the call to pianZheng are literals, so this count
     * must stay in step with them.
     */
    private int waveDataNum = 256;//波形数据量
    private HashMap<String, float[]> wmap = new HashMap<>();//缓存默认波形

    //偏置
    public void setOffset(double offset) {
        // Only case 6 reads this value, drawing it as a flat line in the 0–1 range.
        this.offset = offset;
    }

    /**
     * For cached shapes this is the same array held in wmap, so writes to it change later draws.
     */
    private float[] currentDataPoint;//当前波形数据

    public float[] getCurrentDataPoint() {
        return currentDataPoint;
    }
}
