/*
 * Stand-in for the Gardanex cloud SDK's ErrorCode: the local error codes the client reports (in the
 * JSON it returns instead of a server reply) when a parameter is missing or an image is unusable.
 */
package com.gardanex;

public enum ErrorCode {
    PARAM_HAS_NULL("-1001", "a required parameter is null"),
    IMAGE_DATA_IS_ERROE("-1002", "the image data could not be read or encoded"),
    IMAGE_DATA_SIZE_IS_ERROE("-1003", "the image file must be between 50 KB and 1.2 MB"),
    IMAGE_SIZE_IS_ERROE("-1004", "the image resolution is out of the accepted range");

    private final String code;
    private final String message;

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
