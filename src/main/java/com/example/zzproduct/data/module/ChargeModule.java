/*
 * Wraps a charge object holding a boxed Long unit id and a list of attribute values.
 */
package com.example.zzproduct.data.module;

import java.util.List;

import lombok.Data;

/**
 * Desc 购物车修改时发送的计价方式 ("charge")
 */
@Data
public class ChargeModule {
    private Charge charge;

    @Data
    public static class Charge {
        private Long chargeUnitId;
        private List<Attrs> attrs;

        @Data
        public static class Attrs {
            private String attrVal;
        }
    }
}
