/*
 * Builds sample waveforms as float arrays of n points, scaled to 0..1 and showing two periods.
 * Shaped waves evaluate a Shape at phases 0 up to just below 1 over n/2 points, through period.
 * Sine, square, triangle and stair waves take n/2 points from ModulationWaveForm and pass them
 * through Modulation.negativeToZero. twice then tiles that one period to fill n points. Noise is
 * the exception: n independent random values with no repeat.
 */
package com.jaltania.signalgenerator.utils;

/**
 * 默认波形数据：n 个点，范围 0~1，n 个点内两个周期
 */
public class WaveForm {

    //一个周期内的波形，t 为相位 0~1
    private interface Shape {
        /**
         * Maps a phase t in [0, 1) to a level that should lie in 0..1.
         */
        double at(double t);
    }

    //正弦波
    public static float[] getZhengWave(int n) {
        return twice(Modulation.negativeToZero(ModulationWaveForm.getZhengWave(n / 2)), n);
    }

    //方波
    public static float[] getFangWave(int n) {
        return twice(Modulation.negativeToZero(ModulationWaveForm.getFangWave(n / 2)), n);
    }

    //三角波
    public static float[] getSanJiaoWave(int n) {
        return twice(Modulation.negativeToZero(ModulationWaveForm.getSanJiaoWave(n / 2)), n);
    }

    //半波整流
    public static float[] getBanWave(int n) {
        return period(n, t -> Math.max(0, Math.sin(2 * Math.PI * t)));
    }

    //全波整流
    public static float[] getQuanWave(int n) {
        return period(n, t -> Math.abs(Math.sin(2 * Math.PI * t)));
    }

    //正阶梯
    public static float[] getZhengJieWave(int n) {
        return twice(Modulation.negativeToZero(ModulationWaveForm.getZhengJieWave(n / 2)), n);
    }

    //反阶梯
    public static float[] getFanJieWave(int n) {
        return twice(Modulation.negativeToZero(ModulationWaveForm.getFanJieWave(n / 2)), n);
    }

    //正梯形：上升、高电平、下降、低电平
    public static float[] getZhengTiWave(int n) {
        return period(n, WaveForm::ti);
    }

    //反梯形：正梯形上下翻转
    public static float[] getFanTiWave(int n) {
        return period(n, t -> 1 - ti(t));
    }

    //噪声
    public static float[] getNoiseWave(int n) {
        // Each call gives new random values in [0, 1), so the preview differs on every call.
        float[] wave = new float[n];
        for (int i = 0; i < n; i++) {
            wave[i] = (float) Math.random();
        }
        return wave;
    }

    //指数升
    public static float[] getZhiShengWave(int n) {
        // Scaled so that t=0 gives 0, and the curve rises steeply toward 1 as t nears 1.
        return period(n, t -> (Math.exp(4 * t) - 1) / (Math.exp(4) - 1));
    }

    //指数降
    public static float[] getZhiJiangWave(int n) {
        return period(n, t -> (Math.exp(-4 * t) - Math.exp(-4)) / (1 - Math.exp(-4)));
    }

    //对数升
    public static float[] getDuiShengWave(int n) {
        return period(n, t -> Math.log(1 + 20 * t) / Math.log(21));
    }

    //对数降
    public static float[] getDuiJiangWave(int n) {
        return period(n, t -> Math.log(1 + 20 * (1 - t)) / Math.log(21));
    }

    //辛克脉冲 sin(x)/x，最小值约 -0.2172
    public static float[] getXinKeWave(int n) {
        return period(n, t -> {
            double x = (t - 0.5) * 8 * Math.PI;
            double s = x == 0 ? 1 : Math.sin(x) / x;
            // The shift and scale map the lowest value, −0.2172, to 0 and the peak of 1 at x=0 to
            // 1. The check for x == 0 avoids 0/0 at the centre.
            return (s + 0.2172) / 1.2172;
        });
    }

    //多音频：几个正弦叠加后归一化
    public static float[] getDuoYinWave(int n) {
        // The amplitudes add up to 1.8, so dividing by 3.6 limits the sum to ±0.5, and adding 0.5
        // moves it into 0..1.
        return period(n, t -> (Math.sin(2 * Math.PI * t) + 0.5 * Math.sin(6 * Math.PI * t)
                + 0.3 * Math.sin(10 * Math.PI * t)) / 3.6 + 0.5);
    }

    //洛伦兹 1/(1+x^2)
    public static float[] getLuoLunZiWave(int n) {
        // The peak is 1 at t=0.5. At t=0 the value is 1/(1+100), about 0.0099.
        return period(n, t -> 1 / (1 + Math.pow((t - 0.5) * 20, 2)));
    }

    //梯形的一个周期
    private static double ti(double t) {
        // Each quarter is one stage: t=0.125 gives 0.5 on the rise, and t=0.625 gives 0.5 on the
        // fall.
        if (t < 0.25) {
            return t * 4;
        } else if (t < 0.5) {
            return 1;
        } else if (t < 0.75) {
            return (0.75 - t) * 4;
        }
        return 0;
    }

    //按相位生成 n/2 个点的一个周期，再重复两次
    private static float[] period(int n, Shape shape) {
        float[] one = new float[n / 2];
        for (int i = 0; i < one.length; i++) {
            // The phase never reaches 1, so the end of one period does not repeat the first point
            // of the next.
            one[i] = (float) shape.at(i * 1.0 / one.length);
        }
        return twice(one, n);
    }

    //把一个周期重复填满 n 个点
    private static float[] twice(float[] one, int n) {
        float[] wave = new float[n];
        for (int i = 0; i < n; i++) {
            // For odd n the tiling wraps once more: n=7 gives a period of 3 points, and the output
            // is one[0],1,2,0,1,2,0.
            wave[i] = one[i % one.length];
        }
        return wave;
    }
}
