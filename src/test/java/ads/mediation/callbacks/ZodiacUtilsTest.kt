/*
 * Checks ZodiacUtils.zodiacSignOf on each side of sign boundaries, and that zodiacSign equals the
 * sign of today's date.
 */
package ads.mediation.callbacks

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

class ZodiacUtilsTest {
    /**
     * GregorianCalendar takes a 0-based month, so the 1-based month given here is lowered by one:
     * March is passed as 2.
     */
    private fun sign(month: Int, day: Int) = ZodiacUtils.zodiacSignOf(GregorianCalendar(2024, month - 1, day))

    @Test
    fun signChangesAtItsBoundary() {
        assertEquals("双鱼座", sign(3, 20))
        assertEquals("白羊座", sign(3, 21))
        // 12-22 and 1-19 give the same sign, so the boundary check has to wrap across the end of
        // the year.
        assertEquals("摩羯座", sign(12, 22))
        assertEquals("摩羯座", sign(1, 19))
        assertEquals("水瓶座", sign(1, 20))
        assertEquals(sign(Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE)), ZodiacUtils.zodiacSign)
    }
}
