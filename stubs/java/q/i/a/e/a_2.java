/* Stand-in for the calendar library's (shipped name q.i.a.e.a_2) date-changed listener: NCalendar
 * calls it with the date the user picks. */
package q.i.a.e;

import org.joda.time.DateTime;

public interface a_2 {

    void a(DateTime dateTime);
}
