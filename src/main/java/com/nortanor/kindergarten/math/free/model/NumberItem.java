/*
 * One number value with a selected flag that starts false.
 */
package com.nortanor.kindergarten.math.free.model;

public final class NumberItem {

    public int value;
    public boolean selected;

    public NumberItem(int value) {
        this.value = value;
    }

}
