// Stand-in for the EZVIZ audio engine (vendor native library, served by no registry here): the frequency
// bands of its software echo canceller.
package com.mediaplayer.audio;

public class AudioEngineParam {

    public int D_LFREQ;
    public int D_HFREQ;
    public int P_LFREQ;
    public int P_HFREQ;
    public int S_LFREQ;
    public int S_HFREQ;
}
