package com.quadarex.tianqi.bean

/** A zodiac sign of the fortune picker: its id, name and whether it is the chosen one. */
class BDFortuneDesInfoBean(var id: String, var des: String, var isSelected: Boolean)
