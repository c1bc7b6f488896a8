package com.example.zzproduct.data.module;

public class RefreshMe {
}
