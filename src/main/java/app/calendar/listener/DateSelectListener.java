/*
 * Callback interface whose implementers receive the DayItem passed to onDateSelected.
 */
package app.calendar.listener;

import app.calendar.model.DayItem;

public interface DateSelectListener
{
	void onDateSelected(DayItem dayItem);
}
