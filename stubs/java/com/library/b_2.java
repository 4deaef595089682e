/* Stand-in for the date picker library's (shipped name com.library.b_2) controller: DayPickerView
 * asks it for the last year to show and tells it each day picked and each range completed.
 * Months are zero-based, as in java.util.Calendar. */
package com.library;

public interface b_2 {

    /** The last year the picker shows. */
    int a();

    /** A day was picked. */
    void a(int year, int month, int dayOfMonth);

    /** A range was completed: its first and last picked days, in the order picked. */
    void a(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days);
}
