/*
 * Carries one int, given through the all-args constructor.
 */
package com.example.zzproduct.data.sent;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Desc 切换首页 tab
 */
@Data
@AllArgsConstructor
public class EventMainCurrent {
    private int current;
}
