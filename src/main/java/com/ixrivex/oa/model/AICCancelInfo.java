/*
 * Holds a cancellation record for the entity named by aicId and turns its pair of raw status codes
 * into a single cancellation stage number.
 */
package com.ixrivex.oa.model;

public class AICCancelInfo {

    /**
     * Fields are package-private and this class defines no setters, so values come from outside
     * its own code.
     */
    String id;
    String aicId;
    int aicStatus;
    int auditStatus;
    long createdAt;
    long updatedAt;

    /**
     * 根据 aicStatus 与 auditStatus 计算注销状态，未匹配时为 0
     * @return
     */
    public int getAicCancelStatus() {
        // Pairs are matched exactly and in order. For example (13, 11) gives 3, while an unmatched
        // pair such as (9, 11) falls through to 0, the same value as (9, 10).
        int AicCancelStatus = 0;
        if (aicStatus == 9 && auditStatus == 10) {
            AicCancelStatus = 0;
        } else if (aicStatus == 10 && auditStatus == 11) {
            AicCancelStatus = 1;
        } else if (aicStatus == 9 && auditStatus == 12) {
            AicCancelStatus = 2;
        } else if (aicStatus == 13 && auditStatus == 11) {
            AicCancelStatus = 3;
        } else if (aicStatus == 14 && auditStatus == 11) {
            AicCancelStatus = 4;
        } else if (aicStatus == 15 && auditStatus == 11) {
            AicCancelStatus = 5;
        } else if (aicStatus == 16 && auditStatus == 11) {
            AicCancelStatus = 6;
        } else if (aicStatus == 17 && auditStatus == 11) {
            AicCancelStatus = 7;
        } else if (aicStatus == 18 && auditStatus == 11) {
            AicCancelStatus = 8;
        }
        return AicCancelStatus;
    }

}
