/* Stand-in for the calendar library's (shipped name q.i.a.f.c_2) date utility: d tells whether a
 * date is today, c whether it is yesterday, both by the device clock and time zone. */
package q.i.a.f;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class c_2 {

    public static boolean d(DateTime date) {
        return date != null && date.toLocalDate().equals(LocalDate.now());
    }

    public static boolean c(DateTime date) {
        return date != null && date.toLocalDate().equals(LocalDate.now().minusDays(1));
    }
}
