/*
 * Generic response holder with a numeric code, a payload and a message; toString renders them as
 * Response{Code=..., data=..., msg='...'}.
 */
package com.zalsalin.customer.bean;

public class ResponseBase<T> implements NoProguard {
    public int code;
    public T data;
    public String msg;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Response{Code=");
        builder.append(this.code);
        builder.append(", data=");
        // The payload appears through its own toString, or as null.
        builder.append(this.data);
        builder.append(", msg='");
        builder.append(this.msg);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
