/*
 * Holds a user's contact details read from JSON with Gson. The serialized names userAddress,
 * userGender, userID, userMobile and userName fill fields that end in X, while userSource is
 * matched by its own field name. The nested UserAddressBean splits the address into a building
 * part and a house part. getAddress walks both parts and passes four strings to
 * ContentUtils.getAdress to build one display address. The nested address classes are
 * Serializable, but TelUserBean itself is not.
 */
package com.braberel.manager.model.bean;

import com.google.gson.annotations.SerializedName;
import com.braberel.manager.uitls.ContentUtils;

/**
 * 用户联系方式bean
 */

public class TelUserBean {

    /**
     * SerializedName ties the JSON key to this field. Renaming the field leaves the JSON format
     * unchanged, but changing the annotation value changes which key is read.
     */
    @SerializedName("userAddress")
    private UserAddressBean userAddressX;
    @SerializedName("userGender")
    private int userGenderX;
    @SerializedName("userID")
    private String userIDX;
    @SerializedName("userMobile")
    private String userMobileX;
    @SerializedName("userName")
    private String userNameX;
    private String userSource;

    public UserAddressBean getUserAddressX() {
        return userAddressX;
    }

    public void setUserAddressX(UserAddressBean userAddressX) {
        this.userAddressX = userAddressX;
    }

    public int getUserGenderX() {
        return userGenderX;
    }

    public void setUserGenderX(int userGenderX) {
        this.userGenderX = userGenderX;
    }

    public String getUserIDX() {
        return userIDX;
    }

    public void setUserIDX(String userIDX) {
        this.userIDX = userIDX;
    }

    public String getUserMobileX() {
        return userMobileX;
    }

    public void setUserMobileX(String userMobileX) {
        this.userMobileX = userMobileX;
    }

    public String getUserNameX() {
        return userNameX;
    }

    public void setUserNameX(String userNameX) {
        this.userNameX = userNameX;
    }

    public String getUserSource() {
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    /**
     * Needs userAddressX, its building and its house all to be non-null, otherwise a
     * NullPointerException is thrown. The arguments go in the order block name, building number,
     * entrance number and room number. The last two come from the unit and room fields of
     * HouseBean.
     */
    public String getAddress() {
        return ContentUtils.getAdress(getUserAddressX().getBuilding().getBlockName(),
                getUserAddressX().getBuilding().getBuildingNumber(),
                getUserAddressX().getHouse().getEntranceNumber(),
                getUserAddressX().getHouse().getRoomNumber());
    }

    /**
     * Java serialization of this object also writes its building and house members, which is why
     * those nested classes are Serializable too.
     */
    public static class UserAddressBean implements java.io.Serializable {

        private BuildingBean building;
        private HouseBean house;

        public BuildingBean getBuilding() {
            return building;
        }

        public void setBuilding(BuildingBean building) {
            this.building = building;
        }

        public HouseBean getHouse() {
            return house;
        }

        public void setHouse(HouseBean house) {
            this.house = house;
        }

        public static class BuildingBean implements java.io.Serializable {

            private String blockName;
            private String buildingNumber;
            /**
             * Stored as an int rather than a boolean, so it defaults to 0 when the JSON leaves it
             * out.
             */
            private int hasHouseInfo;
            private String roomId;

            public String getBlockName() {
                return blockName;
            }

            public void setBlockName(String blockName) {
                this.blockName = blockName;
            }

            public String getBuildingNumber() {
                return buildingNumber;
            }

            public void setBuildingNumber(String buildingNumber) {
                this.buildingNumber = buildingNumber;
            }

            public int getHasHouseInfo() {
                return hasHouseInfo;
            }

            public void setHasHouseInfo(int hasHouseInfo) {
                this.hasHouseInfo = hasHouseInfo;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }
        }

        public static class HouseBean implements java.io.Serializable {

            /**
             * Gson reads the JSON keys unit and room into these fields, while the accessors expose
             * them as entrance number and room number. Renaming the accessors leaves the JSON
             * format unchanged, but renaming the fields changes it.
             */
            private String unit;
            private String roomId;
            private String room;

            public String getEntranceNumber() {
                return unit;
            }

            public void setEntranceNumber(String entranceNumber) {
                this.unit = entranceNumber;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getRoomNumber() {
                return room;
            }

            public void setRoomNumber(String roomNumber) {
                this.room = roomNumber;
            }
        }
    }
}
