package lib.app.common.event

/** Posted on the EventBus when a bottom tab is chosen; tab is the event number, not a page index. */
data class TabSwitchEvent(val tab: Int)
