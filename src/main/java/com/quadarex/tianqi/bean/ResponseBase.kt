package com.quadarex.tianqi.bean

/** The app's API reply {code, data, msg}: the customer module's class, under the name the app's files use. */
typealias ResponseBase<T> = com.zalsalin.customer.bean.ResponseBase<T>
