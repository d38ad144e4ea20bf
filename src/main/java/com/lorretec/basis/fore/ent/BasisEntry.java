package com.lorretec.basis.fore.ent;

/**
 * 一个广告位：位置 id/名称，广告代码位 id（luckId）和广告类型（luckTypeId）
 */
public class BasisEntry {

    /**
     * Every field starts non-null: empty strings, and 0 for the type.
     */
    public String positionId = "";
    public String positionName = "";
    public String luckId = "";
    public int luckTypeId = 0;

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getLuckId() {
        return luckId;
    }

    public int getLuckTypeId() {
        return luckTypeId;
    }
}
