/*
 * Holds a flat table of named int constants for the rest of the app to use by name. Names are
 * sorted in lexical order, and the values rise along that same order. Most neighbours differ by
 * one, but the sequence jumps in places. All but five fields are initialised inline, so they are
 * compile-time constants. Those five are blank finals that get their values in the static
 * initializer when the class is initialised. The class has no methods or per-instance state, so
 * only its static fields are ever read.
 */
package app.ids;

/**
 * Marked final so it cannot be subclassed. Callers read the fields as ResourceIds.name and never
 * need an instance.
 */
public final class ResourceIds {
    /**
     * First and smallest value in the table. Each later line is at least one larger than the line
     * before.
     */
    public static final int accessibility_action_clickable_span = 2131230726;
    public static final int accessibility_custom_action_0 = 2131230727;
    /**
     * Sorting is by string, so _1 is followed by _10 through _19 before _2. Values track the
     * listed order rather than the numeric suffix: _1 is 2131230728, _10 is 2131230729, and _2
     * (further down) is 2131230739.
     */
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
     * Continues the run straight after _19 (2131230738), so _2 gets 2131230739 even though its
     * suffix is smaller.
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
     * Follows _31 (2131230752) with 2131230753, which again shows the values follow string order,
     * not suffix order.
     */
    public static final int accessibility_custom_action_4 = 2131230753;
    public static final int accessibility_custom_action_5 = 2131230754;
    public static final int accessibility_custom_action_6 = 2131230755;
    public static final int accessibility_custom_action_7 = 2131230756;
    public static final int accessibility_custom_action_8 = 2131230757;
    public static final int accessibility_custom_action_9 = 2131230758;
    /**
     * Picks up directly after accessibility_custom_action_9 (2131230758) with 2131230759. Plain
     * lexical order puts action0 after every accessibility_ name.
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
    public static final int actions = 2131230777;
    public static final int activity_chooser_view_content = 2131230778;
    public static final int add = 2131230779;
    public static final int adjust_height = 2131230780;
    public static final int adjust_width = 2131230781;
    public static final int alertTitle = 2131230782;
    /**
     * The sequence jumps here from 2131230782 to 2131230785, and no constant in this class holds
     * 2131230783 or 2131230784. Code that scans a range of these values should not assume it is
     * contiguous.
     */
    public static final int async = 2131230785;
    public static final int auto = 2131230786;
    /**
     * A one-value jump: auto is 2131230786 and blocking is 2131230788, with nothing here at
     * 2131230787.
     */
    public static final int blocking = 2131230788;
    public static final int bottom = 2131230789;
    public static final int buttonPanel = 2131230790;
    public static final int cancel_action = 2131230791;
    public static final int center = 2131230792;
    public static final int checkbox = 2131230795;
    public static final int checked = 2131230796;
    public static final int chronometer = 2131230797;
    /**
     * Jumps from chronometer (2131230797) to 2131230801. collapsingToolbar sorts among the c names
     * despite its capital letter, because the comparison reaches the lowercase 'o' first.
     */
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
    public static final int edit_query = 2131230818;
    public static final int end = 2131230819;
    public static final int end_padder = 2131230820;
    /**
     * Jumps by four, from end_padder at 2131230820 to 2131230824.
     */
    public static final int expand_activities_button = 2131230824;
    public static final int expanded_menu = 2131230825;
    public static final int fill = 2131230826;
    public static final int filled = 2131230829;
    public static final int fixed = 2131230830;
    public static final int forever = 2131230831;
    public static final int ghost_view = 2131230832;
    public static final int glide_custom_view_target_tag = 2131230833;
    public static final int group_divider = 2131230834;
    public static final int home = 2131230835;
    public static final int icon = 2131230837;
    public static final int icon_group = 2131230838;
    public static final int icon_only = 2131230839;
    /**
     * A blank final assigned only in the static initializer, so it is not a compile-time constant.
     * Other classes read it at run time instead of having it inlined, and it cannot serve as a
     * switch case label or an annotation value. Its assigned value, 2131230840, sits between
     * icon_only (2131230839) and id_button_inbox (2131230844), which keeps the ascending order.
     */
    public static final int id_app_bar;
    public static final int id_button_inbox = 2131230844;
    /**
     * Also set in the static initializer. Its value 2131230846 joins with id_button_play
     * (2131230847), id_button_pos (2131230848) and id_button_submit (2131230849) to make four
     * consecutive values.
     */
    public static final int id_button_neg;
    public static final int id_button_play = 2131230847;
    public static final int id_button_pos;
    public static final int id_button_submit = 2131230849;
    /**
     * Jumps from id_button_submit at 2131230849 to 2131230857.
     */
    public static final int id_card_progress_bar = 2131230857;
    public static final int id_edit_desc = 2131230861;
    public static final int id_float_app_bar = 2131230866;
    public static final int id_image = 2131230884;
    public static final int id_image_cancel = 2131230886;
    public static final int id_image_inbox = 2131230892;
    public static final int id_linear_button_explore = 2131230898;
    public static final int id_linear_inbox_empty = 2131230907;
    public static final int id_linear_parent = 2131230909;
    public static final int id_linear_rating = 2131230911;
    /**
     * Another blank final set in the static initializer, to 2131230925. That falls between
     * id_linear_rating (2131230911) and id_parent_explore_more (2131230946), so the ordering still
     * holds even though the value is not written on this line.
     */
    public static final int id_parent_app_bar;
    public static final int id_parent_explore_more = 2131230946;
    public static final int id_progress_bar = 2131230954;
    public static final int id_progress_bar_bottom = 2131230955;
    public static final int id_progress_bar_linear = 2131230956;
    public static final int id_recycler_view = 2131230961;
    public static final int id_star_large_five = 2131230967;
    public static final int id_star_large_four = 2131230968;
    public static final int id_star_large_one = 2131230969;
    public static final int id_star_large_three = 2131230970;
    public static final int id_star_large_two = 2131230971;
    public static final int id_swipe_refresh = 2131230972;
    public static final int id_text_app_bar = 2131230983;
    public static final int id_text_character = 2131230985;
    public static final int id_text_explore = 2131231001;
    public static final int id_text_inbox_description = 2131231005;
    public static final int id_text_inbox_title = 2131231006;
    /**
     * Blank final later set to 2131231009, between id_text_inbox_title (2131231006) and id_text_or
     * (2131231014). Like the other four, it is read at run time instead of being folded into
     * callers.
     */
    public static final int id_text_message;
    public static final int id_text_or = 2131231014;
    public static final int id_text_title = 2131231024;
    public static final int id_view_shadow = 2131231039;
    public static final int id_view_shadow_down = 2131231040;
    /**
     * Jumps from id_view_shadow_down at 2131231040 to 2131231046.
     */
    public static final int image = 2131231046;
    public static final int info = 2131231047;
    public static final int italic = 2131231048;
    public static final int item_touch_helper_previous_elevation = 2131231049;
    public static final int labeled = 2131231050;
    public static final int largeLabel = 2131231051;
    public static final int left = 2131231052;
    public static final int light = 2131231053;
    public static final int line1 = 2131231054;
    public static final int line3 = 2131231055;
    public static final int listMode = 2131231056;
    public static final int list_item = 2131231057;
    public static final int masked = 2131231058;
    public static final int media_actions = 2131231059;
    public static final int message = 2131231060;
    public static final int mini = 2131231062;
    public static final int mtrl_child_content_container = 2131231063;
    public static final int mtrl_internal_children_alpha_tag = 2131231064;
    public static final int multiply = 2131231065;
    public static final int navigation_header_container = 2131231066;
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
    /**
     * Skips from shortcut at 2131231107 to 2131231111.
     */
    public static final int smallLabel = 2131231111;
    public static final int snackbar_action = 2131231112;
    public static final int snackbar_text = 2131231113;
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
    public static final int tag_accessibility_actions = 2131231128;
    public static final int tag_accessibility_clickable_spans = 2131231129;
    public static final int tag_accessibility_heading = 2131231130;
    public static final int tag_accessibility_pane_title = 2131231131;
    public static final int tag_screen_reader_focusable = 2131231132;
    public static final int tag_transition_group = 2131231133;
    public static final int tag_unhandled_key_event_manager = 2131231134;
    public static final int tag_unhandled_key_listeners = 2131231135;
    public static final int text = 2131231136;
    public static final int text2 = 2131231137;
    public static final int textSpacerNoButtons = 2131231138;
    public static final int textSpacerNoTitle = 2131231139;
    /**
     * Skips 2131231140: textSpacerNoTitle is 2131231139 and this line is 2131231141.
     */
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
    public static final int transition_current_scene = 2131231152;
    public static final int transition_layout_save = 2131231153;
    public static final int transition_position = 2131231154;
    public static final int transition_scene_layoutid_cache = 2131231155;
    public static final int transition_transform = 2131231156;
    public static final int unchecked = 2131231157;
    public static final int uniform = 2131231158;
    public static final int unlabeled = 2131231159;
    public static final int up = 2131231160;
    /**
     * Skips 2131231161, coming after up at 2131231160.
     */
    public static final int view_offset_helper = 2131231162;
    public static final int visible = 2131231163;
    public static final int wide = 2131231164;
    /**
     * Last and largest value, 2131231166. It is still 16252481 below Integer.MAX_VALUE
     * (2147483647), so every value in the table fits in a signed int without overflow.
     */
    public static final int wrap_content = 2131231166;

    static {
        // Runs once, when the class is initialised and before any of these five fields can be
        // read. Each blank final must be assigned exactly once along this path or the class does
        // not compile. No assignment here depends on another, so their order within the block does
        // not matter.
        id_app_bar = 2131230840;
        id_button_neg = 2131230846;
        id_button_pos = 2131230848;
        id_parent_app_bar = 2131230925;
        // Must be assigned here because its declaration carries no initialiser. Removing this line
        // would leave a blank final unassigned, which the compiler rejects.
        id_text_message = 2131231009;
    }
}
