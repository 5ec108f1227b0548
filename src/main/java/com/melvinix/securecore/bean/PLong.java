/*
 * Mutable holder for an int that starts at zero and can be read and changed through its accessors.
 */
package com.melvinix.securecore.bean;

public class PLong {
    private int value;

    public int getValue() {
        return value;
    }

    public PLong(){
        value = 0;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
