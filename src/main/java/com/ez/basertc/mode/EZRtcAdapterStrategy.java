/*
 * Mutable tree of audio tuning values returned by the engine's getAdapterStrategy: the root holds
 * one AudioAptStrategy, which holds separate AEC, AGC and ANR groups. The AEC and AGC groups each
 * pair an IsSoft flag with a SoftPram block of numeric parameters, while ANR carries two plain
 * ints with preset values. No object reference has an initializer, so every nested object and
 * every Integer starts null and a reader must check each level before descending.
 */
package com.ez.basertc.mode;

public class EZRtcAdapterStrategy {

    /**
     * The field shares its type's name; Java reads the bare name in an expression as the field, so
     * the getter and setter refer to the field, while declarations still name the type.
     */
    private AudioAptStrategy AudioAptStrategy;

    public AudioAptStrategy getAudioAptStrategy() {
        return AudioAptStrategy;
    }

    public void setAudioAptStrategy(AudioAptStrategy audioAptStrategy) {
        this.AudioAptStrategy = audioAptStrategy;
    }

    public static class AudioAptStrategy {

        private AudioAec AudioAec;

        public AudioAec getAudioAec() {
            return AudioAec;
        }

        public void setAudioAec(AudioAec AudioAec) {
            this.AudioAec = AudioAec;
        }

        private AudioAgc AudioAgc;

        public AudioAgc getAudioAgc() {
            return AudioAgc;
        }

        public void setAudioAgc(AudioAgc AudioAgc) {
            this.AudioAgc = AudioAgc;
        }

        private AudioAnr AudioAnr;

        public AudioAnr getAudioAnr() {
            return AudioAnr;
        }

        public void setAudioAnr(AudioAnr audioAnr) {
            AudioAnr = audioAnr;
        }

        /**
         * Unlike the other groups these are primitive ints with initializers, so a fresh AudioAnr
         * already reads model 1 and level 3 rather than an unset state.
         */
        public static class AudioAnr{

            public int model = 1;
            public int level = 3;
        }
        public static class AudioAgc {

            private SoftPram SoftPram;

            public SoftPram getSoftPram() {
                return SoftPram;
            }

            public void setSoftPram(SoftPram SoftPram) {
                this.SoftPram = SoftPram;
            }

            /**
             * Boxed so that an absent value stays null; unboxing it into an int without a check
             * throws NullPointerException.
             */
            private Integer IsSoft;

            public Integer getIsSoft() {
                return IsSoft;
            }

            public void setIsSoft(Integer isSoft) {
                IsSoft = isSoft;
            }

            /**
             * A different type from AudioAec.SoftPram despite the same simple name, so code using
             * both must qualify them. Its fields are primitive, so unset ones read 0, and they are
             * public with no accessors.
             */
            public static class SoftPram {
                public int agc_mode;

                public int agc_begin_first_flag;

                public int agc_max_gain;

                public int agc_gain_level;

                public int agc_noise_level;

                public int agc_speed_level;

                public int agc_silence_level;

                public int agc_limit_flag;
            }
        }

        public static class AudioAec {

            public SoftPram getSoftPram() {
                return SoftPram;
            }
            public void setSoftPram(SoftPram softPram) {
                SoftPram = softPram;
            }
            public Integer getIsSoft() {
                return IsSoft;
            }
            public void setIsSoft(Integer isSoft) {
                IsSoft = isSoft;
            }

            /**
             * Declared after the accessors that use them, which Java allows for fields; IsSoft
             * here follows the same null-means-unset rule as in AudioAgc.
             */
            private SoftPram SoftPram;
            private Integer IsSoft;

            public static class SoftPram {

                /**
                 * Each of the nine boxed fields, including S_HFREQ and D_HFREQ declared at the end
                 * of the class, reads null until its setter runs.
                 */
                private Integer P_HFREQ;  /*AEC参数：声音处理频率上限*/
                private Integer REFLEN;
                private Integer S_LFREQ;
                private Integer P_LFREQ;/*AEC参数：声音处理频率下限*/
                private Integer AECLEVEL;
                private Integer ANRLEVE;
                private Integer D_LFREQ;

                public Integer getP_HFREQ() {
                    return P_HFREQ;
                }

                public void setP_HFREQ(Integer p_HFREQ) {
                    P_HFREQ = p_HFREQ;
                }

                public Integer getREFLEN() {
                    return REFLEN;
                }

                public void setREFLEN(Integer rEFLEN) {
                    REFLEN = rEFLEN;
                }

                public Integer getS_LFREQ() {
                    return S_LFREQ;
                }

                public void setS_LFREQ(Integer s_LFREQ) {
                    S_LFREQ = s_LFREQ;
                }

                public Integer getP_LFREQ() {
                    return P_LFREQ;
                }

                public void setP_LFREQ(Integer p_LFREQ) {
                    P_LFREQ = p_LFREQ;
                }

                public Integer getAECLEVEL() {
                    return AECLEVEL;
                }

                public void setAECLEVEL(Integer aECLEVEL) {
                    AECLEVEL = aECLEVEL;
                }

                public Integer getANRLEVE() {
                    return ANRLEVE;
                }

                public void setANRLEVE(Integer aNRLEVE) {
                    ANRLEVE = aNRLEVE;
                }

                public Integer getD_LFREQ() {
                    return D_LFREQ;
                }

                public void setD_LFREQ(Integer d_LFREQ) {
                    D_LFREQ = d_LFREQ;
                }

                public Integer getS_HFREQ() {
                    return S_HFREQ;
                }

                public void setS_HFREQ(Integer s_HFREQ) {
                    S_HFREQ = s_HFREQ;
                }

                public Integer getD_HFREQ() {
                    return D_HFREQ;
                }

                public void setD_HFREQ(Integer d_HFREQ) {
                    D_HFREQ = d_HFREQ;
                }

                private Integer S_HFREQ;  /*AEC参数：声音处理频率上限*/
                private Integer D_HFREQ;  /*AEC参数：声音处理频率上限*/
            }
        }
    }
}
