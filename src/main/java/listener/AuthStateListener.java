package listener;

/**
 * Row taps of the timesheet tabs. Each adapter reports under its own name: WeeklyTimesheetAdapter
 * onTimesheetClicked, CalendarYearAdapter onMonthClick, TimesheetAdapter onTimesheetSelected. A
 * tab implements the one its adapter calls.
 */
public interface AuthStateListener {

    default void onTimesheetClicked(int position, String value, boolean flag, String extra) {
    }

    default void onMonthClick(int position, String value, boolean flag, String extra) {
    }

    default void onTimesheetSelected(int position, String value, boolean flag, String extra) {
    }
}
