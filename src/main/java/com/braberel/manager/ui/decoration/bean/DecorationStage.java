package com.braberel.manager.ui.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A stage of a renovation (such as 竣工验收): its name and id, and whether it is ticked in the
 * stage chooser. Two stages are the same stage when their ids are equal. Parcelable: lists of
 * stages go to and from the chooser in Intents.
 */
public class DecorationStage implements Parcelable {

    private String stage;
    private String stageId;
    private boolean select;

    public DecorationStage() {
    }

    public DecorationStage(String stage, String stageId) {
        this.stage = stage;
        this.stageId = stageId;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DecorationStage)) {
            return false;
        }
        return TextUtils.equals(stageId, ((DecorationStage) o).stageId);
    }

    @Override
    public int hashCode() {
        return stageId == null ? 0 : stageId.hashCode();
    }

    protected DecorationStage(Parcel in) {
        stage = in.readString();
        stageId = in.readString();
        select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stage);
        dest.writeString(stageId);
        dest.writeByte(select ? (byte) 1 : (byte) 0);
    }

    public static final Creator<DecorationStage> CREATOR = new Creator<DecorationStage>() {
        @Override
        public DecorationStage createFromParcel(Parcel in) {
            return new DecorationStage(in);
        }

        @Override
        public DecorationStage[] newArray(int size) {
            return new DecorationStage[size];
        }
    };
}
