/*
 * Groups named integer identifiers for string resources as public compile-time constants. Callers
 * pass them wherever a string resource id is expected.
 */
package app.calendar.res;

/**
 * The class is final and declares only static constants, so it serves as a namespace and is never
 * extended.
 */
public final class StringRes
{
	/**
	 * These are static final ints with constant initializers, so Java inlines their values into
	 * any class that uses them when that class is compiled. If a value here changes, the classes
	 * that use it must be recompiled, or they keep the old number. Because they are constant
	 * expressions, they can also be used as case labels in a switch. The values are not
	 * contiguous; some numbers between entries have no name here.
	 */
	public static final int abc_action_bar_home_description = 2131623936;
	public static final int abc_action_bar_up_description = 2131623937;
	public static final int abc_action_menu_overflow_description = 2131623938;
	public static final int abc_action_mode_done = 2131623939;
	public static final int abc_activity_chooser_view_see_all = 2131623940;
	public static final int abc_activitychooserview_choose_application = 2131623941;
	public static final int abc_capital_off = 2131623942;
	public static final int abc_capital_on = 2131623943;
	public static final int abc_menu_alt_shortcut_label = 2131623944;
	public static final int abc_menu_ctrl_shortcut_label = 2131623945;
	public static final int abc_menu_delete_shortcut_label = 2131623946;
	public static final int abc_menu_enter_shortcut_label = 2131623947;
	public static final int abc_menu_function_shortcut_label = 2131623948;
	public static final int abc_menu_meta_shortcut_label = 2131623949;
	public static final int abc_menu_shift_shortcut_label = 2131623950;
	public static final int abc_menu_space_shortcut_label = 2131623951;
	public static final int abc_menu_sym_shortcut_label = 2131623952;
	public static final int abc_prepend_shortcut_label = 2131623953;
	public static final int abc_search_hint = 2131623954;
	public static final int abc_searchview_description_clear = 2131623955;
	public static final int abc_searchview_description_query = 2131623956;
	public static final int abc_searchview_description_search = 2131623957;
	public static final int abc_searchview_description_submit = 2131623958;
	public static final int abc_searchview_description_voice = 2131623959;
	public static final int abc_shareactionprovider_share_with = 2131623960;
	public static final int abc_shareactionprovider_share_with_application = 2131623961;
	public static final int abc_toolbar_collapse_description = 2131623962;
	public static final int appbar_scrolling_view_behavior = 2131623964;
	public static final int bottom_sheet_behavior = 2131623965;
	public static final int character_counter_content_description = 2131623966;
	public static final int character_counter_pattern = 2131623967;
	public static final int fab_transformation_scrim_behavior = 2131623992;
	public static final int fab_transformation_sheet_behavior = 2131623993;
	public static final int hide_bottom_view_on_scroll_behavior = 2131624002;
	public static final int library_app_name = 2131624003;
	public static final int library_string_text_date_empty = 2131624006;
	public static final int mtrl_chip_close_icon_content_description = 2131624007;
	public static final int password_toggle_content_description = 2131624008;
	public static final int path_password_eye = 2131624009;
	public static final int path_password_eye_mask_strike_through = 2131624010;
	public static final int path_password_eye_mask_visible = 2131624011;
	public static final int path_password_strike_through = 2131624012;
	public static final int search_menu_title = 2131624014;
	public static final int status_bar_notification_info_overflow = 2131624015;
}
