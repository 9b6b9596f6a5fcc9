/*
 * Callback interface whose implementers receive the MonthData passed to onYearSelected.
 */
package app.calendar.listener;

import app.calendar.model.MonthData;

public interface YearSelectListener
{
	public void onYearSelected(MonthData data);
}
