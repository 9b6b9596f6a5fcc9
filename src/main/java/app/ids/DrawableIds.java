/*
 * Holds a flat table of named int constants gathered in one final class, so code elsewhere can
 * refer to each value by its name. Every field is public static final, and the class has no
 * methods and no state that can change. Most fields take their value from an int literal in the
 * declaration. Eight are declared blank and are assigned once in the static block at the end,
 * which runs when the class is first initialized. Read in declaration order, the names are sorted
 * by their characters and each value is larger than the one before, with some integers skipped
 * between neighbours.
 */
package app.ids;

/**
 * Nothing here is computed from input, so there are no null, empty or overflow cases. Every value
 * is a positive int well below Integer.MAX_VALUE, 2147483647, and no two fields share a value.
 */
public final class DrawableIds {

	/**
	 * Because it is set from a literal, this field is a compile-time constant, like every other
	 * field that is assigned in its declaration. The compiler copies such values into the classes
	 * that read them, so those classes must be recompiled to pick up a change made here. From here
	 * the values rise by exactly one per field, from 2131165196 up to 2131165289 at
	 * background_scroll_view.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165196;

	public static final int abc_action_bar_item_background_material = 2131165197;

	public static final int abc_btn_borderless_material = 2131165198;

	public static final int abc_btn_check_material = 2131165199;

	public static final int abc_btn_check_material_anim = 2131165200;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131165201;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131165202;

	public static final int abc_btn_colored_material = 2131165203;

	public static final int abc_btn_default_mtrl_shape = 2131165204;

	public static final int abc_btn_radio_material = 2131165205;

	public static final int abc_btn_radio_material_anim = 2131165206;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165207;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165208;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165209;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165210;

	public static final int abc_cab_background_internal_bg = 2131165211;

	public static final int abc_cab_background_top_material = 2131165212;

	public static final int abc_cab_background_top_mtrl_alpha = 2131165213;

	public static final int abc_control_background_material = 2131165214;

	public static final int abc_dialog_material_background = 2131165215;

	public static final int abc_edit_text_material = 2131165216;

	public static final int abc_ic_ab_back_material = 2131165217;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165218;

	public static final int abc_ic_clear_material = 2131165219;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165220;

	public static final int abc_ic_go_search_api_material = 2131165221;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165222;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165223;

	public static final int abc_ic_menu_overflow_material = 2131165224;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165225;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165226;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131165227;

	public static final int abc_ic_search_api_material = 2131165228;

	public static final int abc_ic_star_black_16dp = 2131165229;

	public static final int abc_ic_star_black_36dp = 2131165230;

	public static final int abc_ic_star_black_48dp = 2131165231;

	public static final int abc_ic_star_half_black_16dp = 2131165232;

	public static final int abc_ic_star_half_black_36dp = 2131165233;

	public static final int abc_ic_star_half_black_48dp = 2131165234;

	public static final int abc_ic_voice_search_api_material = 2131165235;

	public static final int abc_item_background_holo_dark = 2131165236;

	public static final int abc_item_background_holo_light = 2131165237;

	public static final int abc_list_divider_material = 2131165238;

	public static final int abc_list_divider_mtrl_alpha = 2131165239;

	public static final int abc_list_focused_holo = 2131165240;

	public static final int abc_list_longpressed_holo = 2131165241;

	public static final int abc_list_pressed_holo_dark = 2131165242;

	public static final int abc_list_pressed_holo_light = 2131165243;

	public static final int abc_list_selector_background_transition_holo_dark = 2131165244;

	public static final int abc_list_selector_background_transition_holo_light = 2131165245;

	public static final int abc_list_selector_disabled_holo_dark = 2131165246;

	public static final int abc_list_selector_disabled_holo_light = 2131165247;

	public static final int abc_list_selector_holo_dark = 2131165248;

	public static final int abc_list_selector_holo_light = 2131165249;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165250;

	public static final int abc_popup_background_mtrl_mult = 2131165251;

	public static final int abc_ratingbar_indicator_material = 2131165252;

	public static final int abc_ratingbar_material = 2131165253;

	public static final int abc_ratingbar_small_material = 2131165254;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165255;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165256;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165257;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131165258;

	public static final int abc_scrubber_track_mtrl_alpha = 2131165259;

	public static final int abc_seekbar_thumb_material = 2131165260;

	public static final int abc_seekbar_tick_mark_material = 2131165261;

	public static final int abc_seekbar_track_material = 2131165262;

	public static final int abc_spinner_mtrl_am_alpha = 2131165263;

	public static final int abc_spinner_textfield_background_material = 2131165264;

	public static final int abc_switch_thumb_material = 2131165265;

	public static final int abc_switch_track_mtrl_alpha = 2131165266;

	public static final int abc_tab_indicator_material = 2131165267;

	public static final int abc_tab_indicator_mtrl_alpha = 2131165268;

	public static final int abc_text_cursor_material = 2131165269;

	public static final int abc_text_select_handle_left_mtrl_dark = 2131165270;

	public static final int abc_text_select_handle_left_mtrl_light = 2131165271;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165272;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131165273;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131165274;

	public static final int abc_text_select_handle_right_mtrl_light = 2131165275;

	public static final int abc_textfield_activated_mtrl_alpha = 2131165276;

	public static final int abc_textfield_default_mtrl_alpha = 2131165277;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165278;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131165279;

	public static final int abc_textfield_search_material = 2131165280;

	public static final int abc_vector_test = 2131165281;

	/**
	 * The run of one-step values continues across the change of prefix. abc_vector_test holds
	 * 2131165281 and this field holds 2131165282.
	 */
	public static final int avd_clock_begin = 2131165282;

	public static final int avd_hide_password = 2131165283;

	public static final int avd_progress_bar = 2131165284;

	public static final int avd_show_password = 2131165285;

	public static final int background_edit_text = 2131165286;

	public static final int background_or_round = 2131165287;

	public static final int background_progress = 2131165288;

	public static final int background_scroll_view = 2131165289;

	/**
	 * The one-step run breaks here. background_scroll_view holds 2131165289 and this field holds
	 * 2131165291, so no field in the class holds 2131165290. A value therefore cannot be found by
	 * adding one to the field above it.
	 */
	public static final int background_slice_header_slices = 2131165291;

	public static final int background_slices = 2131165292;

	public static final int background_slices_colored = 2131165293;

	public static final int background_slices_header_white = 2131165294;

	public static final int background_slices_header_white_more = 2131165295;

	public static final int background_slices_primary = 2131165296;

	public static final int background_slices_shaded = 2131165297;

	/**
	 * Two values are skipped here. background_slices_shaded is 2131165297 and this field is
	 * 2131165300.
	 */
	public static final int background_slices_white = 2131165300;

	public static final int btn_checkbox_checked_mtrl = 2131165301;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165302;

	public static final int btn_checkbox_unchecked_mtrl = 2131165303;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165304;

	public static final int btn_radio_off_mtrl = 2131165305;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131165306;

	public static final int btn_radio_on_mtrl = 2131165307;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131165308;

	public static final int button_background_positive = 2131165309;

	/**
	 * button_background_positive is 2131165309 and this field is 2131165312, so 2131165310 and
	 * 2131165311 belong to no field. The next two entries skip one value each.
	 */
	public static final int button_background_positive_second = 2131165312;

	public static final int button_background_rect = 2131165313;

	public static final int button_background_second = 2131165315;

	public static final int button_background_white = 2131165317;

	public static final int calendar_selection_background = 2131165318;

	public static final int calendar_selection_background_pressed = 2131165319;

	public static final int calendar_selection_background_selected = 2131165320;

	/**
	 * 2131165321 and 2131165322 fall between calendar_selection_background_selected and this
	 * field.
	 */
	public static final int circular_profile = 2131165323;

	public static final int common_full_open_on_phone = 2131165324;

	public static final int common_google_signin_btn_icon_dark = 2131165325;

	public static final int common_google_signin_btn_icon_dark_focused = 2131165326;

	public static final int common_google_signin_btn_icon_dark_normal = 2131165327;

	public static final int common_google_signin_btn_icon_dark_normal_background = 2131165328;

	public static final int common_google_signin_btn_icon_disabled = 2131165329;

	public static final int common_google_signin_btn_icon_light = 2131165330;

	public static final int common_google_signin_btn_icon_light_focused = 2131165331;

	public static final int common_google_signin_btn_icon_light_normal = 2131165332;

	public static final int common_google_signin_btn_icon_light_normal_background = 2131165333;

	public static final int common_google_signin_btn_text_dark = 2131165334;

	public static final int common_google_signin_btn_text_dark_focused = 2131165335;

	public static final int common_google_signin_btn_text_dark_normal = 2131165336;

	public static final int common_google_signin_btn_text_dark_normal_background = 2131165337;

	public static final int common_google_signin_btn_text_disabled = 2131165338;

	public static final int common_google_signin_btn_text_light = 2131165339;

	public static final int common_google_signin_btn_text_light_focused = 2131165340;

	public static final int common_google_signin_btn_text_light_normal = 2131165341;

	public static final int common_google_signin_btn_text_light_normal_background = 2131165342;

	/**
	 * This is a blank final with no initializer, so the static block must assign it exactly once.
	 * The compiler rejects the class if that assignment is removed or repeated. As a result it is
	 * not a compile-time constant. It cannot be used as a switch case label, and other classes
	 * read its 2131165343 at run time, after this class is initialized, instead of having the
	 * value copied in when they are compiled.
	 */
	public static final int cursor_black;

	

	/**
	 * The value 2131165344 follows straight on from the 2131165343 that the static block gives
	 * cursor_black. In value order, the blank finals therefore sit exactly where their names are
	 * declared.
	 */
	public static final int design_bottom_navigation_item_background = 2131165344;

	public static final int design_fab_background = 2131165345;

	public static final int design_ic_visibility = 2131165346;

	public static final int design_ic_visibility_off = 2131165347;

	public static final int design_password_eye = 2131165348;

	public static final int design_snackbar_background = 2131165349;

	public static final int drawable_edit_text = 2131165350;

	public static final int drawable_edit_text_round = 2131165351;

	/**
	 * drawable_edit_text_round is 2131165351 and this field is 2131165353, so one value is
	 * skipped.
	 */
	public static final int drawable_style_alphabets_five = 2131165353;

	/**
	 * This field is a blank final. The static block gives it 2131165354, which falls between
	 * drawable_style_alphabets_five at 2131165353 and drawable_style_alphabets_four at 2131165355.
	 * The four, one, three and two rect fields below follow the same pattern, each landing one
	 * above its plain sibling.
	 */
	public static final int drawable_style_alphabets_five_rect;

	public static final int drawable_style_alphabets_four = 2131165355;

	public static final int drawable_style_alphabets_four_rect;

	public static final int drawable_style_alphabets_one = 2131165357;

	public static final int drawable_style_alphabets_one_rect;

	/**
	 * 2131165359 is skipped between drawable_style_alphabets_one_rect and this field.
	 */
	public static final int drawable_style_alphabets_six = 2131165360;

	/**
	 * Unlike the other five rect fields, this one is set in its declaration. It is therefore a
	 * compile-time constant and may appear in a case label where they may not.
	 */
	public static final int drawable_style_alphabets_six_rect = 2131165361;

	public static final int drawable_style_alphabets_three = 2131165362;

	public static final int drawable_style_alphabets_three_rect;

	public static final int drawable_style_alphabets_two = 2131165364;

	public static final int drawable_style_alphabets_two_rect;

	public static final int drawable_style_nav = 2131165366;

	public static final int googleg_disabled_color_18 = 2131165367;

	public static final int googleg_standard_color_18 = 2131165368;

	/**
	 * 2131165369 is skipped between googleg_standard_color_18 and this field, and 2131165373 is
	 * skipped again before icon_vd_about.
	 */
	public static final int ic_mtrl_chip_checked_black = 2131165370;

	public static final int ic_mtrl_chip_checked_circle = 2131165371;

	public static final int ic_mtrl_chip_close_circle = 2131165372;

	public static final int icon_vd_about = 2131165374;

	public static final int icon_vd_add = 2131165375;

	/**
	 * This field is a blank final that the static block sets to 2131165376, between icon_vd_add at
	 * 2131165375 and icon_vd_arrow_down at 2131165377.
	 */
	public static final int icon_vd_arrow_back;

	public static final int icon_vd_arrow_down = 2131165377;

	public static final int icon_vd_arrow_forward_large = 2131165378;

	public static final int icon_vd_arrow_up = 2131165379;

	/**
	 * icon_vd_arrow_up is 2131165379 and this field is 2131165382, so two values fall between
	 * them.
	 */
	public static final int icon_vd_camera = 2131165382;

	public static final int icon_vd_cancel = 2131165383;

	public static final int icon_vd_check = 2131165384;

	/**
	 * This field is a blank final set to 2131165385 in the static block. That places it between
	 * icon_vd_check at 2131165384 and icon_vd_clock_timer at 2131165386.
	 */
	public static final int icon_vd_clear;

	public static final int icon_vd_clock_timer = 2131165386;

	public static final int icon_vd_contact = 2131165387;

	
	public static final int icon_vd_copy = 2131165389;

	

	public static final int icon_vd_delete = 2131165392;

	public static final int icon_vd_dislike = 2131165393;

	

	/**
	 * Three values, 2131165394 to 2131165396, fall between icon_vd_dislike and this field.
	 */
	public static final int icon_vd_download = 2131165397;

	public static final int icon_vd_dropdown = 2131165398;

	public static final int icon_vd_edit = 2131165399;

	public static final int icon_vd_explore = 2131165400;

	public static final int icon_vd_facebook = 2131165401;

	public static final int icon_vd_feedback = 2131165402;

	public static final int icon_vd_forward = 2131165403;

	public static final int icon_vd_gallery = 2131165404;

	

	public static final int icon_vd_help = 2131165407;

	public static final int icon_vd_history = 2131165408;

	

	/**
	 * From here to icon_vd_paste the gaps are of one or two values each. For example,
	 * icon_vd_history is 2131165408 and this field is 2131165411.
	 */
	public static final int icon_vd_keyboard = 2131165411;

	

	public static final int icon_vd_location = 2131165413;

	public static final int icon_vd_logout = 2131165414;

	

	public static final int icon_vd_menu = 2131165416;

	public static final int icon_vd_move = 2131165417;

	

	public static final int icon_vd_offer = 2131165419;

	public static final int icon_vd_overflow = 2131165420;

	public static final int icon_vd_paste = 2131165421;

	

	public static final int icon_vd_privacy = 2131165423;

	

	/**
	 * The rating fields are ordered by name, not by the number the name spells. As a result,
	 * icon_vd_rating_five holds the lowest value, 2131165426, and icon_vd_rating_two the highest,
	 * 2131165430. A rating count added to a single base value would not select the matching field.
	 */
	public static final int icon_vd_rate = 2131165425;

	public static final int icon_vd_rating_five = 2131165426;

	public static final int icon_vd_rating_four = 2131165427;

	public static final int icon_vd_rating_one = 2131165428;

	public static final int icon_vd_rating_three = 2131165429;

	public static final int icon_vd_rating_two = 2131165430;

	public static final int icon_vd_refresh = 2131165431;

	public static final int icon_vd_report = 2131165432;

	public static final int icon_vd_right = 2131165433;

	public static final int icon_vd_search = 2131165434;

	public static final int icon_vd_setting = 2131165435;

	public static final int icon_vd_share = 2131165436;

	public static final int icon_vd_share_app = 2131165437;

	public static final int icon_vd_shortlist = 2131165438;

	public static final int icon_vd_shortlisted = 2131165439;

	

	/**
	 * icon_vd_shortlisted is 2131165439 and this field is 2131165442, so two values are skipped.
	 */
	public static final int icon_vd_star = 2131165442;

	public static final int icon_vd_star_fill = 2131165443;

	public static final int icon_vd_star_unfill = 2131165444;

	public static final int icon_vd_subtract = 2131165445;

	

	/**
	 * icon_vd_subtract is 2131165445 and this field is 2131165448. One more value is skipped
	 * before image_vd_user_default at 2131165450.
	 */
	public static final int image_logo = 2131165448;

	

	public static final int image_vd_user_default = 2131165450;

	

	

	public static final int library_background_toast_error = 2131165453;



	public static final int library_background_toast_hint = 2131165454;



	public static final int library_background_toast_success = 2131165455;

	

	

	/**
	 * Four values, 2131165456 to 2131165459, sit between library_background_toast_success and this
	 * field.
	 */
	public static final int library_icon_vd_check = 2131165460;



	public static final int library_icon_vd_clear = 2131165461;



	public static final int library_icon_vd_report = 2131165462;

	

	

	/**
	 * The widest gap in the class is here. library_icon_vd_report holds 2131165462 and this field
	 * holds 2131165469, so six values are skipped.
	 */
	public static final int more_layouts_click = 2131165469;

	public static final int more_layouts_click_shaded = 2131165470;

	public static final int more_layouts_click_trans = 2131165471;

	/**
	 * More names sorted by character: mtrl follows more because 't' comes after 'o'. From here to
	 * notify_panel_notification_icon_bg the values again rise by one per field.
	 */
	public static final int mtrl_snackbar_background = 2131165472;

	public static final int mtrl_tabs_default_indicator = 2131165473;

	public static final int navigation_empty_icon = 2131165474;

	public static final int notification_action_background = 2131165475;

	public static final int notification_bg = 2131165476;

	public static final int notification_bg_low = 2131165477;

	public static final int notification_bg_low_normal = 2131165478;

	public static final int notification_bg_low_pressed = 2131165479;

	public static final int notification_bg_normal = 2131165480;

	public static final int notification_bg_normal_pressed = 2131165481;

	public static final int notification_icon_background = 2131165482;



	public static final int notification_template_icon_bg = 2131165483;



	public static final int notification_template_icon_low_bg = 2131165484;



	public static final int notification_tile_bg = 2131165485;



	public static final int notify_panel_notification_icon_bg = 2131165486;

	

	/**
	 * As with the ratings, the placeholder values follow name order. placeholder_four is
	 * 2131165487, placeholder_one is 2131165488, and placeholder_three and placeholder_two are
	 * 2131165494 and 2131165495, with the rounded variants in between.
	 */
	public static final int placeholder_four = 2131165487;

	

	public static final int placeholder_one = 2131165488;



	public static final int placeholder_rounded_left_one = 2131165489;



	public static final int placeholder_rounded_top_four = 2131165490;



	public static final int placeholder_rounded_top_one = 2131165491;



	public static final int placeholder_rounded_top_three = 2131165492;



	public static final int placeholder_rounded_top_two = 2131165493;



	public static final int placeholder_three = 2131165494;



	public static final int placeholder_two = 2131165495;



	/**
	 * From here the values run without a break, 2131165496 up to the end of the class.
	 */
	public static final int star_click_event = 2131165496;

	public static final int style_circular_cross_cancel = 2131165497;

	

	public static final int style_shadow_down = 2131165498;

	public static final int style_shadow_down_vertical = 2131165499;

	public static final int style_shadow_slide_down = 2131165500;

	public static final int style_shadow_slide_up = 2131165501;

	public static final int style_shadow_up = 2131165502;

	

	public static final int tooltip_frame_dark = 2131165503;

	public static final int tooltip_frame_light = 2131165504;

	/**
	 * This is the highest value in the class, 2131165505. It is 309 above the first field's
	 * 2131165196.
	 */
	public static final int vd_progress_bar = 2131165505;

	static {
		// The block runs once, while the class is being initialized, so none of these eight fields
		// can be read from outside before it has run. Each blank final declared above is assigned
		// exactly once. No assignment reads another field, so their order among themselves has no
		// effect.
		cursor_black = 2131165343;
		drawable_style_alphabets_five_rect = 2131165354;
		drawable_style_alphabets_four_rect = 2131165356;
		drawable_style_alphabets_one_rect = 2131165358;
		drawable_style_alphabets_three_rect = 2131165363;
		drawable_style_alphabets_two_rect = 2131165365;
		// The two icon_vd fields are assigned last here, even though their names sort among the
		// icon_vd entries above. Their values, 2131165376 and 2131165385, still fit the rising
		// sequence at their declared positions.
		icon_vd_arrow_back = 2131165376;
		icon_vd_clear = 2131165385;
	}

}
