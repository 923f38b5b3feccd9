/*
 * Plain holder of eight gain control values, with no defaults beyond zero and no range checks; it
 * exists to be filled and passed whole.
 */
package com.oblatix.mediarecoder.configuration;

/**
 * Automatic gain control tuning, as the audio engine takes it.
 */
public class AGCParam {
    public int agc_mode;
    public int agc_begin_first_flag;
    public int agc_max_gain;
    public int agc_gain_level;
    public int agc_noise_level;
    public int agc_speed_level;
    public int agc_silence_level;
    public int agc_limit_flag;

    @Override
    public String toString() {
        // The printed names are shortened forms of the fields, meant for log output.
        return "AGCParam{mode=" + agc_mode + ", beginFirst=" + agc_begin_first_flag + ", maxGain=" + agc_max_gain
                + ", gainLevel=" + agc_gain_level + ", noiseLevel=" + agc_noise_level + ", speedLevel=" + agc_speed_level
                + ", silenceLevel=" + agc_silence_level + ", limit=" + agc_limit_flag + "}";
    }
}
