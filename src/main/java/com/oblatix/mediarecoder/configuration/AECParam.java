package com.oblatix.mediarecoder.configuration;

/**
 * Software echo cancellation tuning: the frequency bands (D, P, S low/high) and the AEC and noise
 * levels with the reference length, as the audio engine takes them.
 */
public class AECParam {
    public int mDLFReq;
    public int mDHFReq;
    public int mPLFReq;
    public int mPHFReq;
    public int mSLFReq;
    public int mSHFReq;
    public int mAECLevel;
    public int mANRLevel;
    public int mRefLen;

    @Override
    public String toString() {
        return "AECParam{DLFReq=" + mDLFReq + ", DHFReq=" + mDHFReq + ", PLFReq=" + mPLFReq
                + ", PHFReq=" + mPHFReq + ", SLFReq=" + mSLFReq + ", SHFReq=" + mSHFReq
                + ", AECLevel=" + mAECLevel + ", ANRLevel=" + mANRLevel + ", RefLen=" + mRefLen + "}";
    }
}
