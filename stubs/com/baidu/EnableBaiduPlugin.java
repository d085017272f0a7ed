package com.baidu;

/** Stand-in for the Baidu SDK's marker class, probed by name by BaiduManager. */
public class EnableBaiduPlugin {
}
