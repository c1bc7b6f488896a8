/*
 * Copies three keys of the payment result map into fields; Lombok adds accessors.
 */
package com.example.zzproduct.data;

import java.util.Map;

import lombok.Data;

/**
 * Desc 支付宝 payV2 的结果: resultStatus, result, memo
 */
@Data
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    @Override
    public String toString() {
        // Order is resultStatus, memo, result.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
