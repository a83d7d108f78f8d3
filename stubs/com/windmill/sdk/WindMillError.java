// Stand-in for the Sigmob WindMill SDK's error object (the ad service is not available here).
package com.windmill.sdk;

public class WindMillError {
    private final int code;
    private final String message;

    public WindMillError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() { return code; }

    public String getMessage() { return message; }
}
