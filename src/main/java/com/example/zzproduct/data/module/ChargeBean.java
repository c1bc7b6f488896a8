/*
 * Holds a charge unit id and a list of attribute values; the class and its entries are
 * Serializable.
 */
package com.example.zzproduct.data.module;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Desc 计价方式及属性值, 加入购物车/下单时作为 "charge" 发送
 */
@Data
public class ChargeBean implements Serializable {
    private String chargeUnitId;
    private List<AttrsBean> attrs;

    @Data
    public static class AttrsBean implements Serializable {
        private String attrVal;
    }
}
