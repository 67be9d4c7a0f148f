/*
 * Generates waveform tables of a requested length, mostly within -1..1. The shapes are sine,
 * square and inverted square, triangle, rising and falling staircases, a short pulse, and a fixed
 * 256-sample sine burst. Each method fills a new array on its own.
 */
package com.jaltania.signalgenerator.utils;

public class ModulationWaveForm {
    public static float[] getZhengWave(int samples){
        float[] wave = new float[samples];
        for (int i = 0; i < samples; i++) {
            wave[i] = (float) Math.sin(2.0 * Math.PI * i / samples);
        }
        return wave;
    }

    public static float[] getFangWave(int samples){
        float[] wave = new float[samples];
        // With an odd sample count, the extra middle sample goes to the second half.
        for (int i = 0; i < samples / 2; i++) {
            wave[i] = 1;
        }
        for (int i = samples / 2; i <samples; i++) {
            wave[i] = -1;
        }
        return wave;
    }
    public static float[] getNegativeFangWave(int samples){
        float[] wave = new float[samples];
        for (int i = 0; i < samples / 2; i++) {
            wave[i] = -1;
        }
        for (int i = samples / 2; i <samples; i++) {
            wave[i]=1;
        }
        return wave;
    }
    public static float[] getSanJiaoWave(int samples){
        float[] wave = new float[samples];
        for (int i = 0; i < samples /2; i++) {
            // The first half ramps up from -1. The second half mirrors it negated, falling from
            // +1, which forms a triangle.
            wave[i] = (float) i * 1.0f / (samples / 2) * 2 - 1;
        }
        for (int i = samples / 2; i <samples; i++) {
            wave[i]=-wave[i-samples/2];
        }
        return  wave;
    }
    public static float[] getZhengJieWave(int samples){
        float[] wave = new float[samples];
        for (int i = 0; i < samples; i++) {
            // Needs samples of at least 11, since samples/11 is the divisor. The level rises by
            // 0.2 per step and caps at 1. For 256 samples each step is 23 long, so i=50 falls in
            // step 2 and gives -0.6.
            int cishu=i/(samples/11);
            wave[i] =   Math.min(cishu*0.1f, 1) *2-1;
        }
        return  wave;
    }
    public static float[] getFanJieWave(int samples){
        float[] wave = new float[samples];
        for (int i = 0; i < samples; i++) {
            int cishu=i/(samples/11);
            wave[i] =   ( 1-Math.min(cishu*0.1f, 1)) *2-1;
        }
        return  wave;
    }
    public static float[] getPulse(int samples,int bias){
        float[] wave = new float[samples];
        for (int i = 0; i < samples; i++) {
            // For 256 samples only i=49..63 is nonzero: +1 when bias is 0 and -1 otherwise.
            if (i > (samples*0.1875) && i < (samples/4))
                wave[i] = bias==0 ? 1.0f: -1.0f;
            else
                wave[i] = 0;
        }
        return  wave;
    }
    public static float[] getBurst(int burst_cycle,int bias){
        float[] wave = new float[256];
        for (int i = 0; i < wave.length; i++) {
            // The baseline is bias-1, so bias 1 gives 0 and bias 0 gives -1.
            wave[i]= (float) (bias-1);
        }
        float[] sine = new float[256];
        for (int x = 0; x < 256; x++) {
            sine[x] = (float) Math.sin(2 * Math.PI * x / 256);
        }
        int xx=48;
        int yy=64;
        // At most 10 bursts are drawn. Each is one sine cycle in a 16-sample window, starting at
        // 48 and ending by 208. Window edges keep the baseline because both bounds are exclusive.
        int burst_cycle_ac=Math.min(10,burst_cycle);
        for (int i = 1; i <= burst_cycle_ac; i++) {
            for (int x = 0; x < 256; x++) {
                if (x < yy && x > xx) {
                    wave[x] = sine[256 / (yy - xx) * (x - xx)];
                }
            }
            xx=yy;
            yy=yy+16;
        }
        return wave;
    }
}
