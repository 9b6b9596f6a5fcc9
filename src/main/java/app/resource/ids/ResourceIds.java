/*
 * Supplies a flat table of named int constants whose values run from 2131230720 up to 2131231166,
 * each one greater than the entry above it, so every name has its own number and callers can
 * compare, switch on or look up by these keys. Entries appear in character-code order of their
 * names, which puts every uppercase name ahead of every lowercase one and decides each value's
 * position. There are no methods, no mutable state and no call order to respect; the values exist
 * as soon as the class is referenced.
 */
package app.resource.ids;

/**
 * Being final, the class cannot be extended, and every member is a static final int set from a
 * literal, which makes each one a compile-time constant. javac copies such a value into the
 * bytecode of any class that reads it, so changing a number here has no effect on already compiled
 * callers until they are recompiled too. The same property lets other code use these names as case
 * labels in switch statements.
 */
public final class ResourceIds {
    /**
     * The six uppercase names come first and take the lowest values, 2131230720 to 2131230725,
     * because capital letters have smaller character codes than lowercase ones; ALT, first in that
     * order, gets the base value itself, and SYM the base plus five.
     */
    public static final int ALT = 2131230720;
    public static final int CTRL = 2131230721;
    public static final int FUNCTION = 2131230722;
    public static final int META = 2131230723;
    public static final int SHIFT = 2131230724;
    public static final int SYM = 2131230725;
    /**
     * The first lowercase entry, 2131230726, follows directly after SYM; keeping the one-per-entry
     * numbering, a name added anywhere above this point in character order would push every later
     * value up by one.
     */
    public static final int accessibility_action_clickable_span = 2131230726;
    /**
     * The thirty-two custom action names, suffixes 0 through 31, hold 2131230727 to 2131230758,
     * but string ordering puts _10 through _19 right after _1, so a value cannot be found by
     * adding the index to the _0 value: 2131230727 plus 2 gives 2131230729, which belongs to _10,
     * while _2 is 2131230739. An index has to be mapped to its constant by name or through an
     * explicit table.
     */
    public static final int accessibility_custom_action_0 = 2131230727;
    public static final int accessibility_custom_action_1 = 2131230728;
    public static final int accessibility_custom_action_10 = 2131230729;
    public static final int accessibility_custom_action_11 = 2131230730;
    public static final int accessibility_custom_action_12 = 2131230731;
    public static final int accessibility_custom_action_13 = 2131230732;
    public static final int accessibility_custom_action_14 = 2131230733;
    public static final int accessibility_custom_action_15 = 2131230734;
    public static final int accessibility_custom_action_16 = 2131230735;
    public static final int accessibility_custom_action_17 = 2131230736;
    public static final int accessibility_custom_action_18 = 2131230737;
    public static final int accessibility_custom_action_19 = 2131230738;
    /**
     * Suffix _2 lands at 2131230739 only after the ten two-digit names starting with 1 have been
     * placed, and _20 to _29 follow it in turn; _3 likewise comes after _20 to _29, and _4 comes
     * after _30 and _31.
     */
    public static final int accessibility_custom_action_2 = 2131230739;
    public static final int accessibility_custom_action_20 = 2131230740;
    public static final int accessibility_custom_action_21 = 2131230741;
    public static final int accessibility_custom_action_22 = 2131230742;
    public static final int accessibility_custom_action_23 = 2131230743;
    public static final int accessibility_custom_action_24 = 2131230744;
    public static final int accessibility_custom_action_25 = 2131230745;
    public static final int accessibility_custom_action_26 = 2131230746;
    public static final int accessibility_custom_action_27 = 2131230747;
    public static final int accessibility_custom_action_28 = 2131230748;
    public static final int accessibility_custom_action_29 = 2131230749;
    public static final int accessibility_custom_action_3 = 2131230750;
    public static final int accessibility_custom_action_30 = 2131230751;
    public static final int accessibility_custom_action_31 = 2131230752;
    /**
     * Suffixes _4 to _9 close the block as one run, 2131230753 to 2131230758, because no suffix
     * below 32 has two digits starting with 4 to 9. Here index and value do step together: _9
     * minus _4 is 5.
     */
    public static final int accessibility_custom_action_4 = 2131230753;
    public static final int accessibility_custom_action_5 = 2131230754;
    public static final int accessibility_custom_action_6 = 2131230755;
    public static final int accessibility_custom_action_7 = 2131230756;
    public static final int accessibility_custom_action_8 = 2131230757;
    public static final int accessibility_custom_action_9 = 2131230758;
    /**
     * action0 sorts before action_bar because the digit 0 has a lower character code than the
     * underscore, which gives it 2131230759, ahead of the whole action_ group.
     */
    public static final int action0 = 2131230759;
    public static final int action_bar = 2131230760;
    public static final int action_bar_activity_content = 2131230761;
    public static final int action_bar_container = 2131230762;
    public static final int action_bar_root = 2131230763;
    public static final int action_bar_spinner = 2131230764;
    public static final int action_bar_subtitle = 2131230765;
    public static final int action_bar_title = 2131230766;
    public static final int action_container = 2131230767;
    public static final int action_context_bar = 2131230768;
    public static final int action_divider = 2131230769;
    public static final int action_image = 2131230770;
    public static final int action_menu_divider = 2131230771;
    public static final int action_menu_presenter = 2131230772;
    public static final int action_mode_bar = 2131230773;
    public static final int action_mode_bar_stub = 2131230774;
    public static final int action_mode_close_button = 2131230775;
    public static final int action_text = 2131230776;
    /**
     * actions follows action_text instead of preceding the action_ names, since the underscore's
     * code is lower than that of s.
     */
    public static final int actions = 2131230777;
    public static final int activity_chooser_view_content = 2131230778;
    public static final int add = 2131230779;
    public static final int adjust_height = 2131230780;
    public static final int adjust_width = 2131230781;
    public static final int alertTitle = 2131230782;
    public static final int all = 2131230783;
    public static final int always = 2131230784;
    public static final int async = 2131230785;
    public static final int auto = 2131230786;
    public static final int beginning = 2131230787;
    public static final int blocking = 2131230788;
    public static final int bottom = 2131230789;
    public static final int buttonPanel = 2131230790;
    public static final int cancel_action = 2131230791;
    public static final int center = 2131230792;
    public static final int center_horizontal = 2131230793;
    public static final int center_vertical = 2131230794;
    public static final int checkbox = 2131230795;
    public static final int checked = 2131230796;
    public static final int chronometer = 2131230797;
    public static final int clip_horizontal = 2131230798;
    public static final int clip_vertical = 2131230799;
    public static final int collapseActionView = 2131230800;
    public static final int collapsingToolbar = 2131230801;
    public static final int container = 2131230802;
    public static final int content = 2131230803;
    public static final int contentPanel = 2131230804;
    public static final int coordinator = 2131230805;
    public static final int custom = 2131230806;
    public static final int customPanel = 2131230807;
    public static final int dark = 2131230808;
    public static final int decor_content_parent = 2131230809;
    public static final int default_activity_button = 2131230810;
    public static final int design_bottom_sheet = 2131230811;
    public static final int design_menu_item_action_area = 2131230812;
    public static final int design_menu_item_action_area_stub = 2131230813;
    public static final int design_menu_item_text = 2131230814;
    public static final int design_navigation_view = 2131230815;
    public static final int dialog_button = 2131230816;
    public static final int disableHome = 2131230817;
    public static final int edit_query = 2131230818;
    public static final int end = 2131230819;
    public static final int end_padder = 2131230820;
    public static final int enterAlways = 2131230821;
    public static final int enterAlwaysCollapsed = 2131230822;
    public static final int exitUntilCollapsed = 2131230823;
    public static final int expand_activities_button = 2131230824;
    public static final int expanded_menu = 2131230825;
    /**
     * fill_horizontal and fill_vertical sit between fill and filled because the underscore's code
     * is lower than e; filled therefore gets 2131230829, three above fill at 2131230826.
     */
    public static final int fill = 2131230826;
    public static final int fill_horizontal = 2131230827;
    public static final int fill_vertical = 2131230828;
    public static final int filled = 2131230829;
    public static final int fixed = 2131230830;
    public static final int forever = 2131230831;
    public static final int ghost_view = 2131230832;
    public static final int glide_custom_view_target_tag = 2131230833;
    public static final int group_divider = 2131230834;
    public static final int home = 2131230835;
    public static final int homeAsUp = 2131230836;
    public static final int icon = 2131230837;
    public static final int icon_group = 2131230838;
    public static final int icon_only = 2131230839;
    /**
     * The id_ prefixed names form one contiguous run of 205 values, from 2131230840 up to
     * id_web_view at 2131231044, ordered by the text after the prefix; ifRoom follows at
     * 2131231045 because f sorts after d.
     */
    public static final int id_app_bar = 2131230840;
    public static final int id_banner_parent = 2131230841;
    public static final int id_button_cancel = 2131230842;
    public static final int id_button_clear = 2131230843;
    public static final int id_button_inbox = 2131230844;
    public static final int id_button_more = 2131230845;
    /**
     * id_button_neg and id_button_pos are two apart, 2131230846 and 2131230848, with
     * id_button_play between them, so the pair are not adjacent values.
     */
    public static final int id_button_neg = 2131230846;
    public static final int id_button_play = 2131230847;
    public static final int id_button_pos = 2131230848;
    public static final int id_button_submit = 2131230849;
    public static final int id_calender_child_image = 2131230850;
    public static final int id_calender_child_linear = 2131230851;
    public static final int id_calender_child_text = 2131230852;
    public static final int id_calender_child_text_bottom = 2131230853;
    public static final int id_calender_child_view_left = 2131230854;
    public static final int id_calender_child_view_right = 2131230855;
    public static final int id_card = 2131230856;
    public static final int id_card_progress_bar = 2131230857;
    public static final int id_collapsing_bar = 2131230858;
    /**
     * id_coordinate_layout and id_coordinator_layout differ by one letter yet hold distinct
     * values, 2131230859 and 2131230860; using one where the other is expected yields a different
     * key.
     */
    public static final int id_coordinate_layout = 2131230859;
    public static final int id_coordinator_layout = 2131230860;
    public static final int id_edit_desc = 2131230861;
    public static final int id_edit_email = 2131230862;
    public static final int id_edit_message = 2131230863;
    public static final int id_edit_name = 2131230864;
    public static final int id_edit_search = 2131230865;
    public static final int id_float_app_bar = 2131230866;
    public static final int id_float_submit = 2131230867;
    /**
     * The fifteen id_frag_ names occupy the unbroken run 2131230868 to 2131230882, so a range test
     * from id_frag_author to id_frag_trending matches exactly these fifteen and no other constant
     * here.
     */
    public static final int id_frag_author = 2131230868;
    public static final int id_frag_category = 2131230869;
    public static final int id_frag_country = 2131230870;
    public static final int id_frag_default = 2131230871;
    public static final int id_frag_history = 2131230872;
    public static final int id_frag_mostly = 2131230873;
    public static final int id_frag_mostly_country = 2131230874;
    public static final int id_frag_mostly_source = 2131230875;
    public static final int id_frag_news = 2131230876;
    public static final int id_frag_popular = 2131230877;
    public static final int id_frag_recent = 2131230878;
    public static final int id_frag_search = 2131230879;
    public static final int id_frag_shortlist = 2131230880;
    public static final int id_frag_source = 2131230881;
    public static final int id_frag_trending = 2131230882;
    public static final int id_frame_recently_header = 2131230883;
    public static final int id_image = 2131230884;
    public static final int id_image_back = 2131230885;
    public static final int id_image_cancel = 2131230886;
    public static final int id_image_check = 2131230887;
    public static final int id_image_clear = 2131230888;
    public static final int id_image_country = 2131230889;
    public static final int id_image_dob = 2131230890;
    public static final int id_image_gender = 2131230891;
    public static final int id_image_inbox = 2131230892;
    public static final int id_image_mode = 2131230893;
    public static final int id_image_notification = 2131230894;
    public static final int id_image_online = 2131230895;
    public static final int id_image_overflow = 2131230896;
    public static final int id_image_shortlist = 2131230897;
    /**
     * The fourteen id_linear_ names, 2131230898 to 2131230911, form another unbroken run;
     * id_linear_home_shortcuts and id_linear_home_shortcuts_sources sit side by side because the
     * shorter name is a prefix of the longer.
     */
    public static final int id_linear_button_explore = 2131230898;
    public static final int id_linear_button_google = 2131230899;
    public static final int id_linear_clear_data = 2131230900;
    public static final int id_linear_clear_recent = 2131230901;
    public static final int id_linear_clear_shortlisted = 2131230902;
    public static final int id_linear_dots = 2131230903;
    public static final int id_linear_fav_sources = 2131230904;
    public static final int id_linear_home_shortcuts = 2131230905;
    public static final int id_linear_home_shortcuts_sources = 2131230906;
    public static final int id_linear_inbox_empty = 2131230907;
    public static final int id_linear_notification = 2131230908;
    public static final int id_linear_parent = 2131230909;
    public static final int id_linear_privacy_policy = 2131230910;
    public static final int id_linear_rating = 2131230911;
    /**
     * The eleven id_menu_ names span 2131230912 to 2131230922 with no other constant between them,
     * so id_menu_sources minus id_menu_author is 10.
     */
    public static final int id_menu_author = 2131230912;
    /**
     * id_menu_counties and id_menu_country are separate names with separate values, 2131230913 and
     * 2131230914, in that order because i precedes r.
     */
    public static final int id_menu_counties = 2131230913;
    public static final int id_menu_country = 2131230914;
    public static final int id_menu_edit = 2131230915;
    public static final int id_menu_home = 2131230916;
    public static final int id_menu_overflow = 2131230917;
    public static final int id_menu_profile = 2131230918;
    public static final int id_menu_search = 2131230919;
    public static final int id_menu_settings = 2131230920;
    public static final int id_menu_shortlisted = 2131230921;
    public static final int id_menu_sources = 2131230922;
    public static final int id_navigation = 2131230923;
    public static final int id_parent = 2131230924;
    public static final int id_parent_app_bar = 2131230925;
    /**
     * The nineteen id_parent_button_ names, 2131230926 to 2131230944, sit inside the wider
     * id_parent_ run, which starts at id_parent, 2131230924, and ends at id_parent_version,
     * 2131230952.
     */
    public static final int id_parent_button_about = 2131230926;
    public static final int id_parent_button_clear_author = 2131230927;
    public static final int id_parent_button_clear_category = 2131230928;
    public static final int id_parent_button_clear_country = 2131230929;
    public static final int id_parent_button_clear_news = 2131230930;
    public static final int id_parent_button_clear_sources = 2131230931;
    public static final int id_parent_button_contact = 2131230932;
    public static final int id_parent_button_copy = 2131230933;
    public static final int id_parent_button_explore_country = 2131230934;
    public static final int id_parent_button_explore_sources = 2131230935;
    public static final int id_parent_button_logout = 2131230936;
    public static final int id_parent_button_open = 2131230937;
    public static final int id_parent_button_privacy_policy = 2131230938;
    public static final int id_parent_button_rate = 2131230939;
    public static final int id_parent_button_settings = 2131230940;
    public static final int id_parent_button_share = 2131230941;
    public static final int id_parent_button_share_app = 2131230942;
    public static final int id_parent_button_update_country = 2131230943;
    public static final int id_parent_button_update_profile = 2131230944;
    public static final int id_parent_coordinator = 2131230945;
    public static final int id_parent_explore_more = 2131230946;
    public static final int id_parent_header = 2131230947;
    public static final int id_parent_history = 2131230948;
    public static final int id_parent_layout = 2131230949;
    public static final int id_parent_recently = 2131230950;
    public static final int id_parent_user = 2131230951;
    public static final int id_parent_version = 2131230952;
    public static final int id_profile_details = 2131230953;
    public static final int id_progress_bar = 2131230954;
    public static final int id_progress_bar_bottom = 2131230955;
    public static final int id_progress_bar_linear = 2131230956;
    /**
     * id_radio_group, 2131230958, falls between id_radio_female at 2131230957 and id_radio_male at
     * 2131230959, so the range from female to other, 2131230957 to 2131230960, holds four values,
     * and one of them is the group name rather than one of the other three radio names.
     */
    public static final int id_radio_female = 2131230957;
    public static final int id_radio_group = 2131230958;
    public static final int id_radio_male = 2131230959;
    public static final int id_radio_other = 2131230960;
    public static final int id_recycler_view = 2131230961;
    public static final int id_recycler_view_child = 2131230962;
    public static final int id_recycler_view_keywords = 2131230963;
    public static final int id_recycler_view_year = 2131230964;
    public static final int id_scroll_view = 2131230965;
    public static final int id_source_frag = 2131230966;
    /**
     * The five star names sort alphabetically by their spelled-out numbers, not by size: five is
     * 2131230967, four 2131230968, one 2131230969, three 2131230970 and two 2131230971. A rating n
     * therefore cannot become its constant by adding an offset to id_star_large_one; two, for
     * example, would land on 2131230970, which is three.
     */
    public static final int id_star_large_five = 2131230967;
    public static final int id_star_large_four = 2131230968;
    public static final int id_star_large_one = 2131230969;
    public static final int id_star_large_three = 2131230970;
    public static final int id_star_large_two = 2131230971;
    public static final int id_swipe_refresh = 2131230972;
    /**
     * The seven id_switch_ names run unbroken from 2131230973 to 2131230979, do_not_disturb first
     * and shortcuts_sources last, in character order of their suffixes.
     */
    public static final int id_switch_do_not_disturb = 2131230973;
    public static final int id_switch_night_mode = 2131230974;
    public static final int id_switch_notification = 2131230975;
    public static final int id_switch_save_data = 2131230976;
    public static final int id_switch_shortcuts_country = 2131230977;
    public static final int id_switch_shortcuts_fav_sources = 2131230978;
    public static final int id_switch_shortcuts_sources = 2131230979;
    public static final int id_tab_layout = 2131230980;
    /**
     * id_text, a bare prefix, gets 2131230981 and comes before every longer id_text_ name, since a
     * string sorts ahead of any longer string that begins with it.
     */
    public static final int id_text = 2131230981;
    public static final int id_text_animate = 2131230982;
    public static final int id_text_app_bar = 2131230983;
    public static final int id_text_author = 2131230984;
    public static final int id_text_character = 2131230985;
    public static final int id_text_choose_country = 2131230986;
    public static final int id_text_clear_data = 2131230987;
    public static final int id_text_clear_recent = 2131230988;
    public static final int id_text_code = 2131230989;
    public static final int id_text_country = 2131230990;
    public static final int id_text_date_from = 2131230991;
    public static final int id_text_date_selected = 2131230992;
    public static final int id_text_date_to = 2131230993;
    public static final int id_text_description = 2131230994;
    public static final int id_text_details = 2131230995;
    public static final int id_text_dob = 2131230996;
    public static final int id_text_email = 2131230997;
    public static final int id_text_error_email = 2131230998;
    public static final int id_text_error_message = 2131230999;
    public static final int id_text_error_name = 2131231000;
    public static final int id_text_explore = 2131231001;
    public static final int id_text_gender = 2131231002;
    public static final int id_text_home_shortcuts = 2131231003;
    public static final int id_text_image = 2131231004;
    public static final int id_text_inbox_description = 2131231005;
    public static final int id_text_inbox_title = 2131231006;
    public static final int id_text_iso = 2131231007;
    public static final int id_text_key = 2131231008;
    public static final int id_text_message = 2131231009;
    public static final int id_text_mode = 2131231010;
    public static final int id_text_month = 2131231011;
    public static final int id_text_name = 2131231012;
    public static final int id_text_notification = 2131231013;
    public static final int id_text_or = 2131231014;
    public static final int id_text_parent_feature = 2131231015;
    public static final int id_text_parent_in_app = 2131231016;
    public static final int id_text_privacy = 2131231017;
    public static final int id_text_season = 2131231018;
    public static final int id_text_sign_out = 2131231019;
    public static final int id_text_speed = 2131231020;
    public static final int id_text_sub_title = 2131231021;
    public static final int id_text_terms = 2131231022;
    public static final int id_text_time = 2131231023;
    public static final int id_text_title = 2131231024;
    public static final int id_text_year = 2131231025;
    public static final int id_view = 2131231026;
    public static final int id_view_author = 2131231027;
    public static final int id_view_bottom = 2131231028;
    public static final int id_view_button_clear_category = 2131231029;
    public static final int id_view_button_clear_country = 2131231030;
    public static final int id_view_category = 2131231031;
    public static final int id_view_clear_author = 2131231032;
    public static final int id_view_clear_sources = 2131231033;
    public static final int id_view_country = 2131231034;
    public static final int id_view_left = 2131231035;
    public static final int id_view_logout = 2131231036;
    public static final int id_view_pager = 2131231037;
    public static final int id_view_right = 2131231038;
    public static final int id_view_shadow = 2131231039;
    public static final int id_view_shadow_down = 2131231040;
    public static final int id_view_source = 2131231041;
    public static final int id_view_year_shadow = 2131231042;
    public static final int id_web = 2131231043;
    public static final int id_web_view = 2131231044;
    public static final int ifRoom = 2131231045;
    public static final int image = 2131231046;
    public static final int info = 2131231047;
    public static final int italic = 2131231048;
    public static final int item_touch_helper_previous_elevation = 2131231049;
    public static final int labeled = 2131231050;
    public static final int largeLabel = 2131231051;
    public static final int left = 2131231052;
    public static final int light = 2131231053;
    /**
     * line1 and line3 take consecutive values, 2131231054 and 2131231055, because no other name
     * here sorts between them; the digit in a name does not set its value.
     */
    public static final int line1 = 2131231054;
    public static final int line3 = 2131231055;
    public static final int listMode = 2131231056;
    public static final int list_item = 2131231057;
    public static final int masked = 2131231058;
    public static final int media_actions = 2131231059;
    public static final int message = 2131231060;
    public static final int middle = 2131231061;
    public static final int mini = 2131231062;
    public static final int mtrl_child_content_container = 2131231063;
    public static final int mtrl_internal_children_alpha_tag = 2131231064;
    public static final int multiply = 2131231065;
    public static final int navigation_header_container = 2131231066;
    public static final int never = 2131231067;
    public static final int none = 2131231068;
    public static final int normal = 2131231069;
    public static final int notification_background = 2131231070;
    public static final int notification_main_column = 2131231071;
    public static final int notification_main_column_container = 2131231072;
    public static final int off = 2131231073;
    public static final int on = 2131231074;
    public static final int outline = 2131231075;
    public static final int parallax = 2131231076;
    public static final int parentPanel = 2131231077;
    public static final int parent_matrix = 2131231078;
    public static final int pin = 2131231079;
    public static final int progress_circular = 2131231080;
    public static final int progress_horizontal = 2131231081;
    public static final int radio = 2131231082;
    public static final int right = 2131231083;
    public static final int right_icon = 2131231084;
    public static final int right_side = 2131231085;
    public static final int save_image_matrix = 2131231086;
    public static final int save_non_transition_alpha = 2131231087;
    public static final int save_scale_type = 2131231088;
    public static final int screen = 2131231089;
    public static final int scroll = 2131231090;
    public static final int scrollIndicatorDown = 2131231091;
    public static final int scrollIndicatorUp = 2131231092;
    public static final int scrollView = 2131231093;
    public static final int scrollable = 2131231094;
    public static final int search_badge = 2131231095;
    public static final int search_bar = 2131231096;
    public static final int search_button = 2131231097;
    public static final int search_close_btn = 2131231098;
    public static final int search_edit_frame = 2131231099;
    public static final int search_go_btn = 2131231100;
    public static final int search_mag_icon = 2131231101;
    public static final int search_plate = 2131231102;
    public static final int search_src_text = 2131231103;
    public static final int search_voice_btn = 2131231104;
    public static final int select_dialog_listview = 2131231105;
    public static final int selected = 2131231106;
    public static final int shortcut = 2131231107;
    public static final int showCustom = 2131231108;
    public static final int showHome = 2131231109;
    public static final int showTitle = 2131231110;
    public static final int smallLabel = 2131231111;
    public static final int snackbar_action = 2131231112;
    public static final int snackbar_text = 2131231113;
    public static final int snap = 2131231114;
    public static final int snapMargins = 2131231115;
    public static final int spacer = 2131231116;
    public static final int split_action_bar = 2131231117;
    public static final int src_atop = 2131231118;
    public static final int src_in = 2131231119;
    public static final int src_over = 2131231120;
    public static final int standard = 2131231121;
    public static final int start = 2131231122;
    public static final int status_bar_latest_event_content = 2131231123;
    public static final int stretch = 2131231124;
    public static final int submenuarrow = 2131231125;
    public static final int submit_area = 2131231126;
    public static final int tabMode = 2131231127;
    /**
     * The eight tag_ names, 2131231128 to 2131231135, are contiguous and each carries its own
     * value, so any two of them differ when used as map or switch keys.
     */
    public static final int tag_accessibility_actions = 2131231128;
    public static final int tag_accessibility_clickable_spans = 2131231129;
    public static final int tag_accessibility_heading = 2131231130;
    public static final int tag_accessibility_pane_title = 2131231131;
    public static final int tag_screen_reader_focusable = 2131231132;
    public static final int tag_transition_group = 2131231133;
    public static final int tag_unhandled_key_event_manager = 2131231134;
    public static final int tag_unhandled_key_listeners = 2131231135;
    /**
     * text2 follows text and precedes textSpacerNoButtons because the digit 2 sorts before
     * uppercase S. S in turn sorts before the underscore in text_input_password_toggle, and the
     * underscore before lowercase i in textinput_counter.
     */
    public static final int text = 2131231136;
    public static final int text2 = 2131231137;
    public static final int textSpacerNoButtons = 2131231138;
    public static final int textSpacerNoTitle = 2131231139;
    public static final int textStart = 2131231140;
    public static final int text_input_password_toggle = 2131231141;
    public static final int textinput_counter = 2131231142;
    public static final int textinput_error = 2131231143;
    public static final int textinput_helper_text = 2131231144;
    public static final int time = 2131231145;
    public static final int title = 2131231146;
    public static final int titleDividerNoCustom = 2131231147;
    public static final int title_template = 2131231148;
    public static final int top = 2131231149;
    public static final int topPanel = 2131231150;
    public static final int touch_outside = 2131231151;
    /**
     * The five transition_ names take 2131231152 to 2131231156 in suffix order; keeping the
     * one-step numbering, a new transition_ name inserted here would move every entry after it.
     */
    public static final int transition_current_scene = 2131231152;
    public static final int transition_layout_save = 2131231153;
    public static final int transition_position = 2131231154;
    public static final int transition_scene_layoutid_cache = 2131231155;
    public static final int transition_transform = 2131231156;
    public static final int unchecked = 2131231157;
    public static final int uniform = 2131231158;
    public static final int unlabeled = 2131231159;
    public static final int up = 2131231160;
    public static final int useLogo = 2131231161;
    public static final int view_offset_helper = 2131231162;
    public static final int visible = 2131231163;
    public static final int wide = 2131231164;
    public static final int withText = 2131231165;
    /**
     * wrap_content comes last in character order and holds the highest value, 2131231166. That is
     * 446 above ALT and 16252481 below Integer.MAX_VALUE of 2147483647, so the sequence can grow
     * well past its present 447 entries without overflowing int.
     */
    public static final int wrap_content = 2131231166;
}
