/*
 * Wraps one boxed Boolean that stays null until set, so unboxing it without a check throws.
 */
package com.lorretec.basis.fore.response;

public class BlackFlag {

    public Boolean black;

    public Boolean getBlack() {
        return black;
    }

    public void setBlack(Boolean black) {
        this.black = black;
    }
}
