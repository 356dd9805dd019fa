// Stand-in for the GDT ad network's SDK, which can't be had here: an error with its code.
package com.qq.e.comm.util;

/**
 * This stub holds only a code; the real class also carries a message.
 */
public class AdError {
    /** No ad fits the request. */
    public static final int NO_AD = 5004;
    private final int errorCode;

    public AdError(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
