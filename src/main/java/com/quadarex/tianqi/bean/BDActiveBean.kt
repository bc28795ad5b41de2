package com.quadarex.tianqi.bean

/** An "app is active" event on the EventBus; BdActiveObserver secures the window on it. */
class BDActiveBean
