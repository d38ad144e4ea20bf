/*
 * One package-check entry: the package and brand strings default to empty, and checkState is a
 * primitive boolean that defaults to false.
 */
package com.lorretec.basis.fore.response;

/**
 * 包名检测单项
 */
public class PackageCheckItem {

    public String pkg = "";
    public String brand = "";
    public boolean checkState;


    public String getBrand() {
        return brand;
    }

    public String getPkg() {
        return pkg;
    }

    /**
     * This boolean getter uses the is prefix instead of get.
     */
    public boolean isCheckState() {
        return checkState;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
}
