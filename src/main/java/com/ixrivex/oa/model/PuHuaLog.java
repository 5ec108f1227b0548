/*
 * Records the timing of one puhua run along with the user's name, mobile and id number. setStartT,
 * setEndT and setFailT take millisecond timestamps and format them into the string time fields.
 * For end or fail, they also compute consumingTime from the start, so setStartT must be called
 * first.
 */
package com.ixrivex.oa.model;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.pelvara.lib.sdk.utils.DateUtils;

import java.text.DecimalFormat;

public class PuHuaLog {
    String consumingTime;
    String endTime;
    String failTime;
    String idNo;
    String mobile;
    String name;
    String puhuaStatus;
    String startTime;
    /**
     * system, systemVersion (the device SDK level when the object is built) and networkStatus are
     * preset; only networkStatus has a setter.
     */
    String system = "Android";
    int systemVersion = Build.VERSION.SDK_INT;
    String networkStatus = "WIFI";
    /**
     * The raw timestamps are flagged for Gson to skip on output when Expose handling is enabled;
     * the formatted strings carry the times instead.
     */
    @Expose(serialize = false)
    long startT;
    @Expose(serialize = false)
    long endT;
    @Expose
    String remark;
    @Expose(serialize = false)
    long failT;

    /**
     * Example: "2.5" becomes "2.500". Unparseable text is caught and 0 is formatted as "0.000",
     * while null or empty text returns "0.00".
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time)) return "0.00";
        DecimalFormat df = new DecimalFormat("##0.000");
        double a = 0;
        try {
            a = Double.parseDouble(time);
        } catch (Exception e) {

        }
        return df.format(a);
    }

    public String getIdNo() {
        return idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setEndT(long endT) {
        this.endT = endT;
        endTime = DateUtils.formatDateTimeSeconds(endT);
        // The millisecond difference is divided as a long before formatting. For example, a start
        // of 1000 and an end of 3500 give 2, not 2.5, so consumingTime is "2.000".
        consumingTime = format((endT - startT) / 1000 + "");
    }

    public void setFailT(long failT) {
        this.failT = failT;
        this.failTime = DateUtils.formatDateTimeSeconds(failT);
        consumingTime = format((failT - startT) / 1000 + "");
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setPuhuaStatus(String puhuaStatus) {
        this.puhuaStatus = puhuaStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartT(long startT) {
        this.startT = startT;
        startTime = DateUtils.formatDateTimeSeconds(startT);
    }
}
