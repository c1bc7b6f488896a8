/*
 * Entry for the multi-type adapters, which read itemType to choose a layout and cast data to what
 * that layout needs; Lombok generates the accessors.
 */
package com.example.zzproduct;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

/**
 * Desc 多类型列表的一项: 类型, 数据, 占列数和选中状态
 */
@Data
public class BaseEntity<T> implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private T data;
    private boolean check;

    /**
     * spanSize stays 0 and check stays false unless set.
     */
    public BaseEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public BaseEntity(int itemType, int spanSize, T data) {
        this(itemType, data);
        this.spanSize = spanSize;
    }
}
