/*
 * Captures the full generic map type so Gson can rebuild the cached calendar maps.
 */
package ads.mediation.callbacks

import com.google.gson.reflect.TypeToken
import com.quadarex.tianqi.bean.BDCalendarDataBean

class CalendarDataType : TypeToken<HashMap<String?, BDCalendarDataBean?>?>()
