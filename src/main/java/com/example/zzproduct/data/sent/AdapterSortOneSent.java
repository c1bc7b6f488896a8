package com.example.zzproduct.data.sent;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Desc 首页分类条选中第 pos 个
 */
@Data
@AllArgsConstructor
public class AdapterSortOneSent {
    private int pos;
}
