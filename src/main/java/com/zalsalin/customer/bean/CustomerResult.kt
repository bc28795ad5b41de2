/*
 * One customer feedback record with every field nullable; the adapter reads status, issuesId,
 * content and createTime to fill each row.
 */
package com.zalsalin.customer.bean

data class CustomerResult ( val appId: String?,
               val attachmentUrl: String?,
               val contact: String?,
               val content: String?,
               val createTime: Long?,
               val djId: String?,
               val email: String?,
               val id: Long?,
               val issuesId: Long?,
               val issuesName: String?,
               val status: Int?,
               val updateTime: Long?)
