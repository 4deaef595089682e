/*
 * Shows a course entry: eventType "11" selects the record, and showItem copies nine of its fields
 * into a CalendarCourse before laying them out.
 */
package com.dorrafen.psa.activity.calendar;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.model.calendar.CalendarCourse;

import org.json.JSONObject;

/**
 * A course entry of the calendar (calendar type 11), shown as a CalendarCourse.
 */
public class CourseActivity extends CalendarEventActivity {

    @Override
    protected String eventType() {
        return "11";
    }

    @Override
    protected void showItem(JSONObject r) {
        // optString gives "" for missing keys, so a partial record still builds the course.
        CalendarCourse course = new CalendarCourse(r.optString("subject"), r.optString("date"), r.optString("btime"),
                r.optString("etime"), r.optString("hours"), r.optString("course"), r.optString("classname"),
                r.optString("location"), r.optString("notes"));
        addLine(course.getSubject());
        addField(R.string.course, course.getCourse() + "  " + course.getClassname());
        addField(R.string.Date, course.getDate() + "  " + course.getBtime() + " - " + course.getEtime());
        addField(R.string.Hours, course.getHours());
        // The location has no label and is shown as a bare line.
        addLine(course.getLocation());
        addField(R.string.Notes, course.getNotes());
    }
}
