/*
 * Wraps the outcome of a billing operation as a response code and message. Success means code 0
 * exactly, and isFailure is simply the negation of isSuccess.
 */
package com.taldalio.gamesdk.module.google.billing;

/**
 * 谷歌支付操作结果：response 为 Play 结算服务的响应码（0 为成功），
 * 负数为 IabHelper 自身的错误码。
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() { return "IabResult: " + mMessage + " (response: " + mResponse + ")"; }
}
