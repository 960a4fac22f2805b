/*
 * Holds an optional instant and time zone and builds Calendar objects from them; a null field
 * falls back to the current time or the default zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarSpec {


    public final Long timeMillis;
    public final TimeZone timeZone;

    public static final CalendarSpec DEFAULT = new CalendarSpec(null, null);

    public CalendarSpec(Long timeMillis, TimeZone timeZone) {
        this.timeMillis = timeMillis;
        this.timeZone = timeZone;
    }

    public static CalendarSpec defaultSpec(){
        return DEFAULT;
    }

    public Calendar toCalendar() {
        return toCalendarIn(timeZone);
    }

    /**
     * The argument overrides the stored zone; DEFAULT gives a calendar for now in the default
     * zone.
     */
    public Calendar toCalendarIn(TimeZone timeZone) {
        Calendar calendar = (timeZone == null) ? Calendar.getInstance() : Calendar.getInstance(timeZone);
        if (timeMillis != null)
            calendar.setTimeInMillis(timeMillis);
        return calendar;
    }


}
