/*
 * Carries one registration record: raw status and reason codes, timestamps kept as strings, and
 * many text fields describing the business, its premises, the operating person and an entrusted
 * agent. getAicInfoStatus collapses the aicStatus/auditStatus pair into one stage number.
 * getEssential, getEntrust and getOperator turn groups of fields into new ordered label/value
 * lists on each call. Most fields are read through plain getters, but several premises fields can
 * be reached only through getEssential.
 */
package com.ixrivex.oa.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AICInfo {

    /**
     * No setters or constructor are defined here, so every field stays null or 0 unless it is set
     * by code outside this class.
     */
    private String id;
    private String aicId;
    /**
     * aicStatus and auditStatus are read together by getAicInfoStatus, and their raw values are
     * also exposed by their own getters.
     */
    private int aicStatus;
    private int aicReason;
    private int auditStatus;
    private int auditReason;
    private String createdAt;
    private String updatedAt;
    private String idNo;

    /**
     * The fields from fareScope to mainBusinessArea make up much of the getEssential list.
     * businessCityName, mainBusinessArea and composeForm have no getter and are read only there.
     */
    private String fareScope; // 经营范围
    private String regDept; // 登记机关
    private String organType; // 组织形式
    private String regCapi; // 注册资本
    private String capiTypeName; // 币种
    private String conPhone; // 联系电话
    private String postCode; // 邮编
    private String houseProp; // 房屋性质
    private String houseAuth; // 房屋权属
    private String isFront; // 经营范围是否包含审批事项
    private String frontType; // 审批事项类型
    private String isEntrust; // 是否委托
    private String composeForm; // 组成形式
    private String businessCityName; // 经营场所所属地市名称
    private String mainBusinessArea; // 主营经营场所所在区域

    /**
     * farePlace and indTyp also go into getEssential, while cropName and taxNo are exposed only
     * through getters.
     */
    private String farePlace; // 注册地址
    private String indTyp; // 所属行业
    private String cropName; // 企业名称
    private String taxNo; // 纳税人识别号

    /**
     * Each field in this group becomes one getOperator entry. psnType is replaced by a default
     * label when it is empty.
     */
    private String psnType; // 人员类型
    private String psnPlace; // 住所
    private String psnPostCode; // 邮编
    private String psnMobile; // 移动电话
    private String psnEmail; // 电子邮件
    private String psnPoliticalFace; // 政治面貌
    private String psnNation; // 民族
    private String psnEducation; // 文化程度
    private String psnOccupation; // 职业状况

    /**
     * getEssential shows only the exact string "1" as yes. Null or any other value is shown as no.
     */
    private String equityOwner; // 是否取得产权证，"1" 为是
    /**
     * Like village, road and wetherImpose, these premises fields have no getter and reach callers
     * only through getEssential.
     */
    private String houseUse;
    private String equityOwnerName;
    private String equityOwnerMobile;
    private String equityLeaseDeadline; // 使用期限止

    private String wetherImpose;

    /**
     * These identity fields have getters but are left out of getOperator.
     */
    private String psnName; // 姓名
    private String psnSex; // 性别
    private String psnCertType; // 证件类型
    private String psnCertNo; // 证件号码
    private String psnPhone; // 固话
    private String village; // 乡镇或街道名
    private String road; // 村/路/社区

    /**
     * Each field in this group becomes one getEntrust entry, in declaration order.
     */
    private String ettName; // 被委托人姓名
    private String ettPlace; // 被委托人住所
    private String ettCertType; // 被委托人证件类型
    private String ettCertNo; // 被委托人证件号码
    private String ettConPhone; // 被委托人联系电话
    private String ettPostCode; // 被委托人邮编
    private String ettStartDate; // 委托有效期起始
    private String ettEndDate; // 委托有效期截止

    /**
     * 根据 aicStatus 与 auditStatus 计算开户状态，(0,0) 为 -1，未匹配时为 0
     *
     * @return
     */
    public int getAicInfoStatus() {
        // Codes are matched as exact pairs in the order written. The result is one of -1, 0, 1, 2,
        // 3, 4, 6, 7, 8 or 9; no pair gives 5, and aicStatus 7 maps to 6 while 6 maps to 7. Only
        // (0, 0) gives -1. An unmatched pair such as (3, 2) returns 0, the same as (0, 1).
        int AicStatus = 0;
        if (aicStatus == 0 && auditStatus == 0) {
            AicStatus = -1;
        } else if (aicStatus == 0 && auditStatus == 1) {
            AicStatus = 0;
        } else if (aicStatus == 1 && auditStatus == 2) {
            AicStatus = 1;
        } else if (aicStatus == 0 && auditStatus == 3) {
            AicStatus = 2;
        } else if (aicStatus == 4 && auditStatus == 2) {
            AicStatus = 3;
        } else if (aicStatus == 5 && auditStatus == 2) {
            AicStatus = 4;
        } else if (aicStatus == 7 && auditStatus == 2) {
            AicStatus = 6;
        } else if (aicStatus == 6 && auditStatus == 2) {
            AicStatus = 7;
        } else if (aicStatus == 8 && auditStatus == 2) {
            AicStatus = 8;
        } else if (aicStatus == 2 && auditStatus == 2) {
            AicStatus = 9;
        }
        return AicStatus;
    }

    public int getAicReason() {
        return aicReason;
    }

    public int getAicStatus() {
        int aicStatus = this.aicStatus;
        return aicStatus;
    }

    public int getAuditReason() {
        return auditReason;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    /**
     * Both timestamps are returned as the raw strings held, with no parsing here.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 经营范围
     * @return
     */
    public String getFareScope() {
        return fareScope;
    }

    /**
     * 登记机关
     * @return
     */
    public String getRegDept() {
        return regDept;
    }

    public String getOrganType() {
        return organType;
    }

    public String getRegCapi() {
        return regCapi;
    }

    public String getCapiTypeName() {
        return capiTypeName;
    }

    public String getConPhone() {
        return conPhone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getHouseProp() {
        return houseProp;
    }

    public String getHouseAuth() {
        return houseAuth;
    }

    public String getIsFront() {
        return isFront;
    }

    public String getFrontType() {
        return frontType;
    }

    public String getIsEntrust() {
        return isEntrust;
    }

    public String getFarePlace() {
        return farePlace;
    }

    public String getIndTyp() {
        return indTyp;
    }

    public String getAicId() {
        return aicId;
    }

    public String getCropName() {
        return cropName;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getPsnType() {
        return psnType;
    }

    public String getPsnPlace() {
        return psnPlace;
    }

    public String getPsnPostCode() {
        return psnPostCode;
    }

    public String getPsnMobile() {
        return psnMobile;
    }

    public String getPsnEmail() {
        return psnEmail;
    }

    public String getPsnPoliticalFace() {
        return psnPoliticalFace;
    }

    public String getPsnNation() {
        return psnNation;
    }

    public String getPsnEducation() {
        return psnEducation;
    }

    public String getPsnOccupation() {
        return psnOccupation;
    }

    public String getPsnName() {
        return psnName;
    }

    public String getPsnSex() {
        return psnSex;
    }

    public String getPsnCertType() {
        return psnCertType;
    }

    public String getPsnCertNo() {
        return psnCertNo;
    }

    public String getPsnPhone() {
        return psnPhone;
    }

    public String getEttName() {
        return ettName;
    }

    public String getEttPlace() {
        return ettPlace;
    }

    public String getEttCertType() {
        return ettCertType;
    }

    public String getEttCertNo() {
        return ettCertNo;
    }

    public String getEttConPhone() {
        return ettConPhone;
    }

    public String getEttPostCode() {
        return ettPostCode;
    }

    public String getEttStartDate() {
        return ettStartDate;
    }

    public String getEttEndDate() {
        return ettEndDate;
    }


    /**
     * Builds a new list of 25 label/value entries in a fixed order on each call. Values are passed
     * through as stored and may be null, except the property-certificate entry, which is always 是
     * or 否.
     */
    public List<KeyValue> getEssential(){
        List<KeyValue> essential = new ArrayList<>();
        essential.add(new KeyValue("注册地址",farePlace));
        essential.add(new KeyValue("组织形式",organType));
        essential.add(new KeyValue("房屋性质",houseProp));
        essential.add(new KeyValue("房屋权属",houseAuth));
        essential.add(new KeyValue("注册资金",regCapi));
        essential.add(new KeyValue("币种",capiTypeName));
        essential.add(new KeyValue("联系电话",conPhone));
        essential.add(new KeyValue("邮编",postCode));
        essential.add(new KeyValue("经营范围",fareScope));
        essential.add(new KeyValue("所属行业",indTyp));
        essential.add(new KeyValue("经营范围是否包含审批事项",isFront));
        essential.add(new KeyValue("审批事项类型",frontType));
        essential.add(new KeyValue("登记机关",regDept));
        essential.add(new KeyValue("是否委托",isEntrust));
        essential.add(new KeyValue("经营场所所属地市名称",businessCityName));
        essential.add(new KeyValue("主营经营场所所在区域",mainBusinessArea));
        essential.add(new KeyValue("组成形式",composeForm));
        essential.add(new KeyValue("乡镇或街道名",village));
        essential.add(new KeyValue("村/路/社区",road));
        // For example equityOwner "1" gives 是, while "0", "" or null give 否.
        essential.add(new KeyValue("是否取得产权证","1".equals(equityOwner) ? "是" : "否"));
        essential.add(new KeyValue("房屋用途",houseUse));
        essential.add(new KeyValue("产权所有人",equityOwnerName));
        essential.add(new KeyValue("产权所有人联系方式",equityOwnerMobile));
        essential.add(new KeyValue("使用期限止",equityLeaseDeadline));
        essential.add(new KeyValue("是否已经实施拆迁征收(公告已上墙)",wetherImpose));
        return essential;
    }

    /**
     * Returns eight agent entries in a new list. They are built whether or not isEntrust indicates
     * an agent, and unset fields appear as null values.
     */
    public List<KeyValue> getEntrust(){
        List<KeyValue> entrust = new ArrayList<>();
        entrust.add(new KeyValue("被委托人姓名",ettName));
        entrust.add(new KeyValue("被委托人住所",ettPlace));
        entrust.add(new KeyValue("被委托人证件类型",ettCertType));
        entrust.add(new KeyValue("被委托人证件号码",ettCertNo));
        entrust.add(new KeyValue("被委托人联系电话",ettConPhone));
        entrust.add(new KeyValue("被委托人邮编",ettPostCode));
        entrust.add(new KeyValue("委托有效期起始",ettStartDate));
        entrust.add(new KeyValue("委托有效期截止",ettEndDate));
        return entrust;
    }

    /**
     * Returns nine operator entries. psnName, psnSex, psnCertType, psnCertNo and psnPhone are not
     * included.
     */
    public List<KeyValue> getOperator(){
        List<KeyValue> operator = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so either one yields the default label
        // 经营者, while any other text is shown as is.
        operator.add(new KeyValue("人员类型",TextUtils.isEmpty(psnType) ? "经营者" : psnType));
        operator.add(new KeyValue("住所",psnPlace));
        operator.add(new KeyValue("邮编",psnPostCode));
        operator.add(new KeyValue("移动电话",psnMobile));
        operator.add(new KeyValue("电子邮件",psnEmail));
        operator.add(new KeyValue("政治面貌",psnPoliticalFace));
        operator.add(new KeyValue("民族",psnNation));
        operator.add(new KeyValue("文化程度",psnEducation));
        operator.add(new KeyValue("职业状况",psnOccupation));
        return operator;
    }
}
