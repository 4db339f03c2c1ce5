package com.cylarix.cylarix.view5.mycalendar2.data

/**
 * In getDates, Disabled outranks Data, and Normal is the default.
 */
enum class DateDisplayEnum {
    Disabled,//超出挑战范围或未来日期
    Normal,//没有数据
    Data,//有数据
    Hide//隐藏,空字符串占位

}
