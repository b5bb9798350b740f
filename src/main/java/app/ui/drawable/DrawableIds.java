/*
 * Maps drawable names to fixed int identifiers held as public static final fields, so callers
 * refer to a drawable by field name instead of by raw number. Most fields are initialized inline
 * with literals and are therefore compile-time constants. The card brand, checkmark and cvc icons
 * are declared blank and assigned once in the static initializer at the end. No field changes
 * after class initialization, and no two fields share a value.
 */
package app.ui.drawable;

/**
 * Declared final, so it cannot be subclassed, and it has no instance fields or methods, so every
 * use is a static field read such as DrawableIds.abc_vector_test.
 */
public final class DrawableIds {
    /**
     * The values from here through abc_vector_test run one apart in declaration order, from
     * 2131230726 up to 2131230809, so any new value placed inside that range would duplicate an
     * existing one. Each is a literal-initialized static final int, so javac copies the number
     * into every class that reads it; changing a number here needs those readers recompiled too,
     * or they keep the old value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    /**
     * At 2131230920 this value is higher than the avd and design entries that follow, so
     * declaration order does not follow numeric order; find values by name, not by position.
     */
    public static final int ic_add_black_32dp = 2131230920;
    public static final int avd_hide_password = 2131230816;
    public static final int avd_show_password = 2131230817;
    /**
     * The six design entries are consecutive, 2131230894 through 2131230899.
     */
    public static final int design_bottom_navigation_item_background = 2131230894;
    public static final int design_fab_background = 2131230895;
    public static final int design_ic_visibility = 2131230896;
    public static final int design_ic_visibility_off = 2131230897;
    public static final int design_password_eye = 2131230898;
    public static final int design_snackbar_background = 2131230899;
    public static final int ic_arrow = 2131230927;
    public static final int ic_indicator = 2131230959;

    // Card brand icons are assigned in the static initializer below, so they are not compile-time constants.
    public static final int ic_amex;
    public static final int ic_amex_template_32;
    /**
     * The only field in this block with an inline literal, so unlike its neighbours it is a
     * compile-time constant and can serve as a switch case label.
     */
    public static final int ic_checkmark_tinted = 2131230934;
    /**
     * This and the other blank finals are not constant expressions, so they cannot be case labels,
     * and each read goes through the field at run time, which first triggers initialization of
     * this class; a change to their values in the static block reaches callers without recompiling
     * them.
     */
    public static final int ic_checkmark;
    public static final int ic_cvc_amex;
    public static final int ic_cvc;
    public static final int ic_diners;
    public static final int ic_diners_template_32;
    public static final int ic_discover;
    public static final int ic_discover_template_32;
    public static final int ic_jcb;
    public static final int ic_jcb_template_32;
    public static final int ic_mastercard;
    public static final int ic_mastercard_template_32;
    public static final int ic_unionpay;
    public static final int ic_unionpay_template_32;
    public static final int ic_unknown;
    public static final int ic_visa;
    public static final int ic_visa_template_32;
    public static final int mtrl_snackbar_background = 2131231007;
    public static final int mtrl_tabs_default_indicator = 2131231008;

    /**
     * The navigation and notification entries form one consecutive run, 2131231010 through
     * 2131231022.
     */
    public static final int navigation_empty_icon = 2131231010;
    public static final int notification_action_background = 2131231011;
    public static final int notification_bg = 2131231012;
    public static final int notification_bg_low = 2131231013;
    public static final int notification_bg_low_normal = 2131231014;
    public static final int notification_bg_low_pressed = 2131231015;
    public static final int notification_bg_normal = 2131231016;
    public static final int notification_bg_normal_pressed = 2131231017;
    public static final int notification_icon_background = 2131231018;
    public static final int notification_template_icon_bg = 2131231019;
    public static final int notification_template_icon_low_bg = 2131231020;
    public static final int notification_tile_bg = 2131231021;
    public static final int notify_panel_notification_icon_bg = 2131231022;
    public static final int tooltip_frame_dark = 2131231040;
    public static final int tooltip_frame_light = 2131231041;
    /**
     * Declared as constants here, yet 2131230944 and 2131230945 fall numerically among the icons
     * assigned in the static block, between ic_discover_template_32 at 2131230942 and ic_jcb at
     * 2131230960.
     */
    public static final int ic_error = 2131230944;
    public static final int ic_error_amex = 2131230945;
    public static final int ic_mtrl_chip_checked_black = 2131230968;
    public static final int ic_mtrl_chip_checked_circle = 2131230969;
    public static final int ic_mtrl_chip_close_circle = 2131230970;
    public static final int simple_button_background = 2131231036;

    static {
        ic_amex = 2131230925;
        ic_amex_template_32 = 2131230926;
        ic_checkmark = 2131230933;
        // Assigned before ic_cvc_amex although declared after it; the order of these assignments
        // has no effect because each right-hand side is a literal and no statement reads another
        // field.
        ic_cvc = 2131230937;
        ic_cvc_amex = 2131230938;
        ic_diners = 2131230939;
        ic_diners_template_32 = 2131230940;
        ic_discover = 2131230941;
        ic_discover_template_32 = 2131230942;
        ic_jcb = 2131230960;
        ic_jcb_template_32 = 2131230961;
        ic_mastercard = 2131230965;
        ic_mastercard_template_32 = 2131230966;
        ic_unionpay = 2131230983;
        ic_unionpay_template_32 = 2131230984;
        // At 2131230985 this sits between ic_unionpay_template_32 at 2131230984 and ic_visa at
        // 2131230986.
        ic_unknown = 2131230985;
        ic_visa = 2131230986;
        ic_visa_template_32 = 2131230987;
    }
}
