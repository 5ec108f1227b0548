package com.melvinix.securecore.bean;

import com.melvinix.securecore.utils.HextoString;

/**
 * An SM2 public key: X and Y, 32 bytes each. toString gives the hex of the uncompressed point
 * 04‖X‖Y, or "" while a coordinate is unset.
 */
public class ECCPublicKeyBlob {
    private byte[] x;
    private byte[] y;

    public byte[] getXCoordinate() {
        return x;
    }

    public void setXCoordinate(byte[] x) {
        this.x = x;
    }

    public byte[] getYCoordinate() {
        return y;
    }

    public void setYCoordinate(byte[] y) {
        this.y = y;
    }

    public byte[] getX() {
        return getXCoordinate();
    }

    public void setX(byte[] x) {
        setXCoordinate(x);
    }

    public byte[] getY() {
        return getYCoordinate();
    }

    public void setY(byte[] y) {
        setYCoordinate(y);
    }

    @Override
    public String toString() {
        if (x == null || y == null) {
            return "";
        }
        return "04" + HextoString.encodeHexLower(x) + HextoString.encodeHexLower(y);
    }
}
