/*
 * Stand-in for the Fast Android Networking library: a failed request. The error code is the
 * HTTP status of a reply that is not a success, and 0 when no usable reply came.
 */
package com.androidnetworking.error;

public class ANError extends Exception
{
    private final int errorCode;

    public ANError(int errorCode, String message, Throwable cause)
    {
        super( message, cause );
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
