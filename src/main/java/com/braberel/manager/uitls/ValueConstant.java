/*
 * Holds fixed codes used by the manager app and turns them into Chinese display text, colours or
 * resource IDs. Each nested class groups one kind of code, mostly strings such as "1" or "2". Its
 * static lookup methods switch on the code and fall back to an empty string, 0 or a default
 * resource when nothing matches. The lookups treat null differently: those that check
 * TextUtils.isEmpty first, or call equals on a constant, return the fallback. Those that switch on
 * the argument or call equals on it throw NullPointerException.
 */
package com.braberel.manager.uitls;

import android.graphics.Color;
import android.text.TextUtils;

import com.braberel.manager.R;

/**
 * desc:
 * 存放写死文字的地方，统一管理
 *
 */
public class ValueConstant {

    /**
     * 快递企业中，“其它”企业的代码
     */
    public static final String EXP_FIRM_ELSE_CODE = "qita";


    /**
     * 快递揽件时接收的状态
     */
    public static class ExpAcceptState {
        /** 未接收 */
        public static final int UNACCEPT = 0;
        /** 已接收 */
        public static final int ACCEPT = 1;
    }

    /**
     * 用户信息来源
     */
    public static class UserDataFrom {

        /**
         * Source codes from user records; getDataFromValue maps each one to its label.
         */
        public static final String FROM_REGISTER = "1";

        public static final String FROM_EXP = "2";

        public static final String FROM_ACTI = "3";

        public static final String FROM_GUIDE = "4";

        public static String getDataFromValue(String key) {
            String rst = "";
            // A String switch throws NullPointerException on a null key, so callers must pass a
            // non-null key; an unknown key such as "9" leaves rst empty.
            switch (key) {
                case FROM_REGISTER:
                    rst = "APP注册用户";
                    break;
                case FROM_EXP:
                    rst = "快递用户";
                    break;
                case FROM_ACTI:
                    rst = "活动用户";
                    break;
                case FROM_GUIDE:
                    rst = "导入用户";
                    break;
            }

            return rst;
        }
    }


    /**
     * 性别
     */
    public static class SEX{
        public static final int MALE = 1;   //男性
        public static final int FEMALE = 2; //女性
    }

    /**
     * 巡查类型
     */
    public static class InspectType{

        /**
         * Inspection type codes are the strings "1" to "7", matched by string equality in
         * getTypeValue.
         */
        public static final String PARK = "1";
        public static final String VACANT_HOUSE = "2";
        public static final String DECORATION = "3";
        public static final String SAFETY = "4";
        public static final String ENGINEERING = "5";
        public static final String CLEANING = "6";
        public static final String GREENING = "7";

        public static String getTypeValue(String type){
            // Null and empty both return early, so this lookup never throws; unknown codes reach
            // default and also give an empty string.
            if(TextUtils.isEmpty(type)){
                return "";
            }
            String value;
            switch (type){
                case PARK:
                    value = "项目巡查";
                    break;
                case VACANT_HOUSE:
                    value = "空关房巡查";
                    break;
                case DECORATION:
                    value = "装修巡查";
                    break;
                case SAFETY:
                    value = "安全类";
                    break;
                case ENGINEERING:
                    value = "工程类";
                    break;
                case CLEANING:
                    value = "保洁类";
                    break;
                case GREENING:
                    value =  "绿化类";
                    break;
                default:
                    value = "";
            }
            return value;
        }
    }

    /**
     * 巡查模式
     */
    public static class InspectMode{

        /**
         * Mode codes here are the literal strings "1" to "5" with no named constants, so the
         * mapping exists only in this switch.
         */
        public static String getModeValue(String mode) {
            // The isEmpty guard keeps the switch below from throwing on null.
            if(TextUtils.isEmpty(mode)){
                return "";
            }
            String name;
            switch (mode){
                case "1":
                    name = "蓝牙";
                    break;
                case "2":
                    name = "二维码";
                    break;
                case "3":
                    name = "非蓝牙";
                    break;
                case "4":
                    name = "不需要定位";
                    break;
                case "5":
                    name = "NFC";
                    break;
                default:
                    name = "";
            }
            return name;
        }
    }

    /** 图片上传类型 */
    public static class UploadType {

        /** 小区 */
        public static final String COMMUNITY = "community";
        public static final String GOODS = "goods";
        /** 装修相关 */
        public static final String DECORATION  = "decoration";

    }

    /** 装修二维码状态 */
    public static class DecorationCodeStatus {
        /** 正常 */
        public static final int VALID = 1;
        /** 已失效 */
        public static final int INVALID = 2;
        /** 已作废 */
        public static final int NULLIFY = 3;

        /** 狀態值 */
        public static String setStatusValue(String endTime, int state) {
            String rst = "";
            // VALID and INVALID share the expiry text, built by DateUtils.formatDateTimeValue from
            // endTime and then suffixed; NULLIFY ignores endTime. Any other state, such as 0,
            // returns an empty string.
            switch (state) {
                case VALID:
                case INVALID:
                    rst = String.format("%s 到期", DateUtils.formatDateTimeValue(endTime));
                    break;
                case NULLIFY:
                    rst = "已作废";
                    break;
            }
            return rst;
        }

        /** 狀態值 */
        public static String getValue(int state) {
            // Unlike setStatusValue, this ignores dates and returns only the status label; states
            // outside 1 to 3 give an empty string.
            String rst = "";
            switch (state) {
                case VALID:
                    rst = "正常";
                    break;
                case INVALID:
                    rst = "已失效";
                    break;
                case NULLIFY:
                    rst = "已作废";
                    break;
            }
            return rst;
        }
    }

    /** 装修状态 */
    public static class DecorationState {
        /**
         * 进场检查
         */
        public static final String START = "进场检查";
        public static final String FINISH = "竣工验收";
    }

    /**施工模式*/
    public static class CONSTRUCTION_MODE{
        //单位施工
        public static final String MODE_COMPANY = "1";
        //个人施工
        public static final String MODE_BY_SELF = "2";
        /**
         * Unlike the other lookups, an unmatched code returns the prompt label instead of an empty
         * string, so source "3" gives that prompt; source must not be null because equals is
         * called on it.
         */
        static public String constructionModeValue(String source) {
            String destination = "去录入";
            if (source.equals(MODE_COMPANY)) {
                destination = "单位施工";
            } else if (source.equals(MODE_BY_SELF)) {
                destination = "个人施工";
            }
            return destination;
        }
    }

    /** 装修人员类型 */
    public static class DecorationPersonType {
        /** 施工队负责人 */
        public static final String TYPE_HEAD = "1";
        /** 装修业主单位负责人 */
        public static final String TYPE_UNIT_HEAD = "2";
        /** 施工人员 */
        public static final String TYPE_STAFF = "3";
    }

    /** 装修电子档案图片类型 */
    public static class DecorationImgType {
        /** 施工许可 */
        public static final String TYPE_LISENCE = "1";
        /** 申请表 */
        public static final String TYPE_APPLICATION = "2";
        /** 管理协议书 */
        public static final String TYPE_AGREE = "3";
        /** 承诺书 */
        public static final String TYPE_UNDER_TAKING = "4";
        /** 图纸 */
        public static final String TYPE_DRAWING = "5";

        /**
         * type must be non-null for the String switch; unknown types give an empty label.
         */
        public static String getTypeValue(String type) {
            String value = "";
            switch (type) {
                case TYPE_LISENCE:
                    value = "施工许可";
                    break;
                case TYPE_APPLICATION:
                    value = "申请表";
                    break;
                case TYPE_AGREE:
                    value = "管理协议书";
                    break;
                case TYPE_UNDER_TAKING:
                    value = "承诺书";
                    break;
                case TYPE_DRAWING:
                    value = "图纸";
                    break;
            }
            return value;
        }

        /**
         * Maximum photos per document type: agreement and application allow 6, licence and
         * undertaking 4, and drawings 20, so "5" returns 20. An unknown type returns 0.
         */
        public static int getTypeMaxImage(String type) {
            int rst = 0;
            switch (type) {
                case TYPE_AGREE:
                case TYPE_APPLICATION:
                    rst = 6;
                    break;
                case TYPE_LISENCE:
                case TYPE_UNDER_TAKING:
                    rst = 4;
                    break;
                case TYPE_DRAWING:
                    rst = 20;
                    break;
            }
            return rst;
        }


    }

    /** 垃圾清运方式 */
    public static class TRASH_CLEAR_MODE {
        /** 委托服务中心 */
        public static final String MODE_SERVICE = "1";

        /** 自行清运 */
        public static final String MODE_BY_SELF = "2";

        /** 值 */
        public static String modeValue(String value) {
            String type = "";
            // Calling equals on the constant makes a null value fall through to the empty result
            // instead of throwing.
            if (MODE_SERVICE.equals(value)) {
                type = "委托服务中心";
            } else if (MODE_BY_SELF.equals(value)) {
                type = "自行清运";
            }
            return type;
        }
    }


    /** 频率 code */
    public static class FrequencyMode {

        /**
         * Frequency codes run from "0" for day to "6" for year, with QUARTER "4" and HALF_YEAR
         * "5"; the switches below list half-year before quarter, which does not affect matching.
         */
        public static final String DAY = "0";

        public static final String WEEK = "1";

        public static final String HALF_MONTH = "2";

        public static final String MONTH = "3";

        public static final String QUARTER = "4";

        public static final String HALF_YEAR = "5";

        public static final String YEAR = "6";


        /** 根据频率 code 获取字符串描述 */
        public static String getFrequencyString(String code) {
            String rst = "";
            // code must be non-null; an unknown code returns an empty string. The last case needs
            // no break because it ends the switch.
            switch (code) {
                case DAY:
                    rst = "日";
                    break;
                case WEEK:
                    rst = "周";
                    break;
                case HALF_MONTH:
                    rst = "半月";
                    break;
                case MONTH:
                    rst = "月";
                    break;
                case HALF_YEAR:
                    rst = "半年";
                    break;
                case QUARTER:
                    rst = "季度";
                    break;
                case YEAR:
                    rst = "年";
            }
            return rst;
        }

        public static int getFrequencyColor(String code) {
            int rst = 0;
            // Returns a colour int parsed from a hex string for each frequency; an unknown code
            // returns 0, which as an ARGB value is fully transparent.
            switch (code) {
                case DAY:
                    rst = Color.parseColor("#FF6648");
                    break;
                case WEEK:
                    rst = Color.parseColor("#FF7E00");
                    break;
                case HALF_MONTH:
                    rst = Color.parseColor("#00C6A6");
                    break;
                case MONTH:
                    rst = Color.parseColor("#00C66C");
                    break;
                case HALF_YEAR:
                    rst = Color.parseColor("#4186FF");
                    break;
                case QUARTER:
                    rst = Color.parseColor("#00AFFF");
                    break;
                case YEAR:
                    rst = Color.parseColor("#CB83FF");
                    break;
            }
            return rst;
        }

        public static int getFrequencyBgColor(String code) {
            // Returns a resource ID, not a colour. Matched codes give a drawable background, so
            // "2" gives shape_frequency_of_half_month_bg, while unknown codes give the transparent
            // colour resource. The result may therefore be either a drawable or a colour resource
            // ID.
            int rst = R.color.transparent;
            switch (code) {
                case DAY:
                    rst = R.drawable.shape_frequency_of_day_bg;
                    break;
                case WEEK:
                    rst = R.drawable.shape_frequency_of_week_bg;
                    break;
                case HALF_MONTH:
                    rst = R.drawable.shape_frequency_of_half_month_bg;
                    break;
                case MONTH:
                    rst = R.drawable.shape_frequency_of_month_bg;
                    break;
                case HALF_YEAR:
                    rst = R.drawable.shape_frequency_of_half_year_bg;
                    break;
                case QUARTER:
                    rst = R.drawable.shape_frequency_of_quarter_bg;
                    break;
                case YEAR:
                    rst = R.drawable.shape_frequency_of_year_bg;
                    break;
            }
            return rst;
        }

    }
}
