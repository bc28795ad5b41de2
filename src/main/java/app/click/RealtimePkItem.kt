package app.click

/**
 * 实时PK数据项
 */
data class RealtimePkItem(
    val id: String,
    val nickname: String,
    val type: String,
    val timestamp: Long,
    val iconUrl: String?
)
