/*
 * Holds one brand record in plain mutable fields, each with a getter and setter. Nothing is
 * validated, derived or copied, so every value reads back exactly as it was set.
 */
package com.torbevo.max.model;

public class BrandEntity {

    /**
     * A primitive long that starts at 0, so a brand whose id was never set cannot be told apart
     * from one whose id is 0.
     */
    private long brandId;
    private String cnName;
    private String cnNamePinyin;
    private String cnNamePinyinFirstLetter;
    private String enName;
    private String enNameShort;
    /**
     * Both timestamps are kept as raw strings with no parsing. Any ordering or comparison done on
     * them is therefore a plain text comparison.
     */
    private String createTime;
    private String modifyTime;
    /**
     * A primitive int, so a missing weight reads as 0 rather than null.
     */
    private int weight;
    private String logo;

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCnNamePinyin() {
        return cnNamePinyin;
    }

    public void setCnNamePinyin(String cnNamePinyin) {
        this.cnNamePinyin = cnNamePinyin;
    }

    public String getCnNamePinyinFirstLetter() {
        return cnNamePinyinFirstLetter;
    }

    public void setCnNamePinyinFirstLetter(String cnNamePinyinFirstLetter) {
        this.cnNamePinyinFirstLetter = cnNamePinyinFirstLetter;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnNameShort() {
        return enNameShort;
    }

    public void setEnNameShort(String enNameShort) {
        this.enNameShort = enNameShort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
