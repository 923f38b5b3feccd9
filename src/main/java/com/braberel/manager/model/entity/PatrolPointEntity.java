package com.braberel.manager.model.entity;

import java.io.Serializable;

/**
 * Holder of {@link PatrolPointBean}, the key points of a patrol device as its point JSON lists
 * them.
 */
public class PatrolPointEntity {

    /**
     * One key point of a patrolled device: its id, name and point type, and whether it was
     * found normal.
     */
    public static class PatrolPointBean implements Serializable {
        private String pointID;
        private String pointName;
        private String pointType;
        private boolean normal;

        public String getPointID() {
            return pointID;
        }

        public void setPointID(String pointID) {
            this.pointID = pointID;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getPointType() {
            return pointType;
        }

        public void setPointType(String pointType) {
            this.pointType = pointType;
        }

        public boolean isNormal() {
            return normal;
        }

        public void setNormal(boolean normal) {
            this.normal = normal;
        }
    }
}
