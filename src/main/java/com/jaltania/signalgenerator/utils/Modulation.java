/*
 * Builds 256-sample tables for a signal generator. wavedrm supplies a sine table, and helper
 * methods squeeze a table into several shorter repeated cycles. am, fm, modulationf and modulation
 * combine a modulating table with a carrier table. The modulationf and modulation results are
 * rescaled into 0..1, and two converters move tables between the 0..1 and -1..1 ranges. All
 * methods are static and read inputs at indices up to 255.
 */
package com.jaltania.signalgenerator.utils;

public class Modulation {

    public static double[] wavedrm(int wave) {
        //wave 0：正弦
        double[] drm = new double[256];
        // Only wave 0 fills the table; any other code returns 256 zeros.
        if (wave == 0) {
            for (int i = 0; i < 256; i++) {
                drm[i] = Math.sin(2.0 * Math.PI * i / 256);
            }
        }
        return drm;
    }

    public static float[] am(float[] carrier, float[] drm){
        float m=4;
        float[] N=new float[256];
        float[] In=new float[256];
        for(int i=0; i<256; i++) {
            // For drm in -1..1 the offset N lies in 0..8. For example, drm 0.5 gives 6, so sample
            // i reads carrier[(i+6)%256] and the modulating value shifts the carrier's phase.
            N[i]=(m+m*(drm[i]));
        }
        for(int i=0; i<256; i++){
            In[i]=carrier[(int)((N[i]+i))%256];
        }
        return In;
    }

    //FM
    public static float[] fm(float[] carrier, float[] drm){
        float[] In=new float[256];
        int a=0, b=0;
        for(int t=0; t < 256; t++) {
            // For drm in -1..1, segment length b ranges 16..48. drm 0 gives 32, and the step
            // 256/32=8 fits one full carrier cycle into In[a..a+32]. A higher drm gives a shorter
            // segment and so a higher frequency.
            b=(int)(32-drm[t]*16);
            int i;
            for(i = a; i<=a+b; i++)
            {
                if(i<256)
                {
                    In[i] = carrier[256/b*(i-a)%256];
                }
            }
            // The next segment starts on this segment's last index. t jumps ahead by b+1, so drm
            // is sampled only at segment starts. Indices past 255 are skipped, and any index no
            // segment reaches stays 0.
            a = i -1;
            t = t + b;
        }
        return In;
    }

    public static float[] modulationf(float[] drm,float amp, float[] carrier){
        float[] p=new float[256];
        float[] In=new float[256];
        // In both branches max equals the largest possible |p| for drm and carrier within -1..1,
        // so In lands in 0..1. For example, amp 150 gives p=(drm+0.5)*carrier and max 1.5, so
        // In=(p+1.5)/3.
        if(amp<=200&&amp>=100)
        {
            for(int i=0;i<256;i++)
            {
                p[i] = (drm[i]+(-amp/100+2))*carrier[i];
                float max=(200-amp)/100+1;
                float min= -max;
                In[i]=(p[i]-min)/(2*max);
            }
        }
        else
        {
            for(int i=0;i<256;i++)
            {
                p[i] = (drm[i]*(amp/100)+1)*carrier[i];
                float max=(amp/100)+1;
                float min= -max;
                In[i]=(p[i]-min)/(2*max);
            }
        }
        return In;
    }

    //0~1.0换成-1.0~1.0
    public static float[] zeroToNegative(float[] point) {
        float[] wave = new float[point.length];
        for (int i = 0; i < point.length; i++) {
            wave[i] = point[i] * 2 - 1;
        }
        return wave;
    }

    //-1.0~1.0换成0~1.0
    public static float[] negativeToZero(float[] point) {
        float[] wave = new float[point.length];
        for (int i = 0; i < point.length; i++) {
            wave[i] = point[i] * 0.5f + 0.5f;
        }
        return wave;
    }

    public static float[] waveformDRMby(float[] PRM1)
    {
        float[] prm=new float[256];
        // Takes every 16th input sample and repeats those 16 samples 16 times, squeezing 16 cycles
        // into 256 entries.
        for(int  x=0;x<=15;x++)
            for(int i=0;i<16;i++)
            {
                prm[x*16+i]=PRM1[i*16];
            }
        return prm;
    }
    public static float[] waveformDRMby8(float[] PRM1)
    {
        float[] prm=new float[256];
        // Takes every 8th sample and repeats the result 8 times, giving 8 cycles.
        for(int  x=0;x<=7;x++)
            for(int i=0;i<32;i++)
            {
                prm[x*32+i]=PRM1[i*8];
            }
        return prm;
    }
    /**
     * 波形等分等
     */
    public static float[] waveformDRMbyFen(float[] PRM1,int fen)
    {
        float[] prm=new float[256];
        // fen must be positive. When fen does not divide 256, the last 256%fen entries stay zero.
        for(int  x=0;x<=fen-1;x++)
            for(int i=0;i<256/fen;i++)
            {
                prm[x*(256/fen)+i]=PRM1[i*fen];
            }
        return prm;
    }
    //调制的结果
    public static float[] modulation(int wave, double amp) {
        float[] In = new float[256];
        double[] p = new double[256];
        double[] drm = wavedrm(wave);

        // The sine table modulates a copy of itself squeezed into 16 cycles. It uses the same amp
        // split and 0..1 rescaling as modulationf.
        if(amp<=200&&amp>=100)
        {
            for(int i=0;i<256;i++)
            {
                p[i] = (drm[i]+(-amp/100+2))*waveformDRMby(drm)[i];
                double max=(200-amp)/100+1;
                double min= -max;
                In[i]=(float) ((p[i]-min)/(2*max));
            }
        }
        else
        {
            for(int i=0;i<256;i++)
            {
                p[i] = (drm[i]*(amp/100)+1)*waveformDRMby(drm)[i];
                double max=(amp/100)+1;
                double min= -max;
                In[i]=(float) ((p[i]-min)/(2*max));
            }
        }
        return In;
    }

    public static double[] waveformDRMby(double[] PRM1)
    {
        double[] prm=new double[256];
        for(int  x=0;x<=15;x++)
            for(int i=0;i<16;i++)
            {
                prm[x*16+i]=PRM1[i*16];
            }
        return prm;
    }

    public static float[] getWavePoint(double[] wave) {
        float[] point = new float[wave.length];
        for (int i = 0; i < wave.length; i++) {
            // Applies the same (x+1)/2 mapping as negativeToZero, but to double input.
            point[i] = (float) ((wave[i] - (-1)) / 2);
        }
        return point;
    }

}
