package com.lanlalin.linefans.sdkcombine;

/**
 * ChannelManager looks these up by the exact, case-sensitive UMENG_CHANNEL value, so renaming one
 * breaks that lookup.
 */
public enum ChannelType {
    lanlalin, // 平台自有平台
    mm, // 移动基地平台
    unicom,// 联通
    telecom,// 电信
    baidu// 百度平台
}
