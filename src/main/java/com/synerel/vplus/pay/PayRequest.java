/*
 * Data holder for payment request fields, each kept as a string with no checks or conversion.
 */
package com.synerel.vplus.pay;

import com.synerel.vplus.base.BaseEntity;

public class PayRequest extends BaseEntity {

    public String nonceStr;

    public String packageValue;

    public String prepayId;

    public String sign;

    public String timeStamp;

}
