// Stand-in for NCalendar's DateChangeBehavior (library not served here): why the selected date
// changed — the calendar was set up, a day was tapped, or the month page was turned.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE
}
