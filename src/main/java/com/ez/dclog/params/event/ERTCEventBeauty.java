/*
 * Beauty-filter settings held in one lazily created shared instance. Each setter writes through
 * getInstance() rather than this and returns that instance, so calls chain, e.g.
 * getInstance().setFilterType(1).setWhitenessLevel(0.5f). Values persist until overwritten, since
 * nothing in the class clears them.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventBeauty {

    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static ERTCEventBeauty eventBeauty;

    @HttpParam(name = "filterType")
    public int filterType;  // 滤镜类型（0-官方 1-美白 2-清新 3-浪漫 4-粉嫩）
    @HttpParam(name = "filterValue")
    public float filterValue;  // 滤镜值（0-1.0）
    @HttpParam(name = "whitenessLevel")
    public float whitenessLevel;  // 美白级别（0-1.0）
    @HttpParam(name = "smoothnessLevel")
    public float smoothnessLevel;  // 磨皮级别（0-1.0）
    @HttpParam(name = "ruddynessLevel")
    public float ruddynessLevel;  // 红润级别（0-1.0）

    public static ERTCEventBeauty getInstance(){
        if(eventBeauty == null){
            eventBeauty = new ERTCEventBeauty();
        }
        return eventBeauty;
    }

    /**
     * Even when called on an object built with new, this updates the shared instance, not the
     * receiver.
     */
    public ERTCEventBeauty setFilterType(int filterType){
        getInstance().filterType = filterType;
        return getInstance();
    }

    public ERTCEventBeauty setFilterValue(float filterValue){
        getInstance().filterValue = filterValue;
        return getInstance();
    }

    public ERTCEventBeauty setWhitenessLevel(float whitenessLevel){
        getInstance().whitenessLevel = whitenessLevel;
        return getInstance();
    }

    public ERTCEventBeauty setSmoothnessLevel(float smoothnessLevel){
        getInstance().smoothnessLevel = smoothnessLevel;
        return getInstance();
    }

    public ERTCEventBeauty setRuddynessLevel(float ruddynessLevel){
        getInstance().ruddynessLevel = ruddynessLevel;
        return getInstance();
    }
}
