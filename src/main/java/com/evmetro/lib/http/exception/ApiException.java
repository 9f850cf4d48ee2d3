/*
 * Carries an error code and an optional user-facing message as an unchecked exception that wraps
 * the original cause.
 */
package com.evmetro.lib.http.exception;

/**
 * 接口错误: 服务器的错误码, 或网络、解析错误(见 ExceptionEngine), 带给用户看的提示
 */
public class ApiException extends RuntimeException {
    private final int code;
    private String displayMessage;

    /**
     * Leaves displayMessage null, so getDisplayMessage returns null for errors built this way.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(int code, String displayMessage, Throwable throwable) {
        super(displayMessage, throwable);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

}
