/*
 * Holds a picked map place: province, city and area names and codes, a title, and coordinates as
 * doubles.
 */
package com.example.zzproduct.data.module;

import java.io.Serializable;

import lombok.Data;

@Data
public class MapSearch implements Serializable {
    private String provinceName;
    private String cityName;
    private String adName;
    private String provinceCode;
    private String cityCode;
    private String adId;
    private String title;
    private double latitude;
    private double longitude;
}
