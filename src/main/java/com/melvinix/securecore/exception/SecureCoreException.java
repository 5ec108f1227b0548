/*
 * Checked exception that carries an integer error code and an optional message; the one-argument
 * constructor leaves the message empty.
 */
package com.melvinix.securecore.exception;

public  class SecureCoreException  extends   Exception{
    private int mError = 0;
    private String message = "";
    public  SecureCoreException(int code ) {
        mError = code;
    }
    public  int getError(){
        return  mError;
    }
    public String toString(){
        // The code and message are joined with no separator, so code 5 with message "x" prints as
        // "5x".
        String   smsg = Integer.toString(mError)+message;
       return smsg;
    }
    public  SecureCoreException(int code , String message ) {
        mError = code;
        this.message = message;
    }
}
