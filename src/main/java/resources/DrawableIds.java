/*
 * Holds a table of named int values, one public static field per name, with no methods or logic of
 * its own. The values rise strictly in declaration order from 2131165195 to 2131165855, so every
 * field holds a distinct number, though some neighbours are separated by gaps. Callers read a
 * field by name and pass the number on. Since no field is final, each read goes through the class
 * at run time instead of being folded into the caller's code. Any code may also overwrite a value,
 * after which later reads see the new number.
 */
package resources;

/**
 * Being abstract with no abstract members, the class cannot be instantiated with new, so its
 * fields are reached statically as DrawableIds.name. Because the fields are not final they are not
 * constant variables. They cannot serve as case labels in a switch or as annotation arguments. The
 * first read of any of them triggers class initialization, which runs each initializer below in
 * declaration order.
 */
public abstract class DrawableIds {
        /**
         * Smallest value in the table. Each following field adds one until a gap, so
         * abc_action_bar_item_background_material holds 2131165195 + 1 = 2131165196. Because the
         * order is ascending, a mistyped or duplicated number shows up when checked against its
         * neighbours.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 2131165195;

        public static int abc_action_bar_item_background_material = 2131165196;

        public static int abc_btn_borderless_material = 2131165197;

        public static int abc_btn_check_material = 2131165198;

        public static int abc_btn_check_material_anim = 2131165199;

        public static int abc_btn_check_to_on_mtrl_000 = 2131165200;

        public static int abc_btn_check_to_on_mtrl_015 = 2131165201;

        public static int abc_btn_colored_material = 2131165202;

        public static int abc_btn_default_mtrl_shape = 2131165203;

        public static int abc_btn_radio_material = 2131165204;

        public static int abc_btn_radio_material_anim = 2131165205;

        public static int abc_btn_radio_to_on_mtrl_000 = 2131165206;

        public static int abc_btn_radio_to_on_mtrl_015 = 2131165207;

        /**
         * Numeric suffixes such as 00001 and 00012 are only part of the identifier. The value
         * still follows the running sequence, 2131165207 + 1 = 2131165208, not the suffix.
         */
        public static int abc_btn_switch_to_on_mtrl_00001 = 2131165208;

        public static int abc_btn_switch_to_on_mtrl_00012 = 2131165209;

        public static int abc_cab_background_internal_bg = 2131165210;

        public static int abc_cab_background_top_material = 2131165211;

        public static int abc_cab_background_top_mtrl_alpha = 2131165212;

        public static int abc_control_background_material = 2131165213;

        public static int abc_dialog_material_background = 2131165214;

        public static int abc_edit_text_material = 2131165215;

        public static int abc_ic_ab_back_material = 2131165216;

        public static int abc_ic_arrow_drop_right_black_24dp = 2131165217;

        public static int abc_ic_clear_material = 2131165218;

        public static int abc_ic_commit_search_api_mtrl_alpha = 2131165219;

        public static int abc_ic_go_search_api_material = 2131165220;

        public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165221;

        public static int abc_ic_menu_cut_mtrl_alpha = 2131165222;

        public static int abc_ic_menu_overflow_material = 2131165223;

        public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165224;

        public static int abc_ic_menu_selectall_mtrl_alpha = 2131165225;

        public static int abc_ic_menu_share_mtrl_alpha = 2131165226;

        public static int abc_ic_search_api_material = 2131165227;

        /**
         * First gap in the sequence: the previous field holds 2131165227 and this one 2131165234.
         * The six values 2131165228 through 2131165233 therefore belong to no field in this class.
         * Code that steps through the range by adding one cannot assume every number in it has a
         * name here.
         */
        public static int abc_ic_voice_search_api_material = 2131165234;

        public static int abc_item_background_holo_dark = 2131165235;

        public static int abc_item_background_holo_light = 2131165236;

        public static int abc_list_divider_material = 2131165237;

        public static int abc_list_divider_mtrl_alpha = 2131165238;

        public static int abc_list_focused_holo = 2131165239;

        public static int abc_list_longpressed_holo = 2131165240;

        public static int abc_list_pressed_holo_dark = 2131165241;

        public static int abc_list_pressed_holo_light = 2131165242;

        public static int abc_list_selector_background_transition_holo_dark = 2131165243;

        public static int abc_list_selector_background_transition_holo_light = 2131165244;

        public static int abc_list_selector_disabled_holo_dark = 2131165245;

        public static int abc_list_selector_disabled_holo_light = 2131165246;

        public static int abc_list_selector_holo_dark = 2131165247;

        public static int abc_list_selector_holo_light = 2131165248;

        public static int abc_menu_hardkey_panel_mtrl_mult = 2131165249;

        public static int abc_popup_background_mtrl_mult = 2131165250;

        public static int abc_ratingbar_indicator_material = 2131165251;

        public static int abc_ratingbar_material = 2131165252;

        public static int abc_ratingbar_small_material = 2131165253;

        public static int abc_scrubber_control_off_mtrl_alpha = 2131165254;

        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165255;

        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165256;

        public static int abc_scrubber_primary_mtrl_alpha = 2131165257;

        public static int abc_scrubber_track_mtrl_alpha = 2131165258;

        public static int abc_seekbar_thumb_material = 2131165259;

        public static int abc_seekbar_tick_mark_material = 2131165260;

        public static int abc_seekbar_track_material = 2131165261;

        public static int abc_spinner_mtrl_am_alpha = 2131165262;

        public static int abc_spinner_textfield_background_material = 2131165263;

        public static int abc_switch_thumb_material = 2131165264;

        public static int abc_switch_track_mtrl_alpha = 2131165265;

        public static int abc_tab_indicator_material = 2131165266;

        public static int abc_tab_indicator_mtrl_alpha = 2131165267;

        public static int abc_text_cursor_material = 2131165268;

        /**
         * Second gap of the same size: 2131165268 is followed by 2131165275, so 2131165269 to
         * 2131165274 have no field here.
         */
        public static int abc_textfield_activated_mtrl_alpha = 2131165275;

        public static int abc_textfield_default_mtrl_alpha = 2131165276;

        public static int abc_textfield_search_activated_mtrl_alpha = 2131165277;

        public static int abc_textfield_search_default_mtrl_alpha = 2131165278;

        public static int abc_textfield_search_material = 2131165279;

        public static int abc_vector_test = 2131165280;

        /**
         * 2131165281 is skipped between abc_vector_test at 2131165280 and this field at
         * 2131165282. This field and the next are consecutive again.
         */
        public static int admob_close_button_black_circle_white_cross = 2131165282;

        public static int admob_close_button_white_circle_black_cross = 2131165283;

        /**
         * Jump from 2131165283 to 2131165359, a difference of 76, so the 75 values in between are
         * unnamed here. A new field placed in such a gap keeps the ordering only if its number is
         * not already held by another field.
         */
        public static int btn_checkbox_checked_mtrl = 2131165359;

        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165360;

        public static int btn_checkbox_unchecked_mtrl = 2131165361;

        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165362;

        public static int btn_radio_off_mtrl = 2131165363;

        public static int btn_radio_off_to_on_mtrl_animation = 2131165364;

        public static int btn_radio_on_mtrl = 2131165365;

        public static int btn_radio_on_to_off_mtrl_animation = 2131165366;

        /**
         * After 2131165366 the sequence resumes at 2131165371, skipping four values. From here to
         * the last field of this group at 2131165389 it runs with no break.
         */
        public static int common_full_open_on_phone = 2131165371;

        public static int common_google_signin_btn_icon_dark = 2131165372;

        public static int common_google_signin_btn_icon_dark_focused = 2131165373;

        public static int common_google_signin_btn_icon_dark_normal = 2131165374;

        public static int common_google_signin_btn_icon_dark_normal_background = 2131165375;

        public static int common_google_signin_btn_icon_disabled = 2131165376;

        public static int common_google_signin_btn_icon_light = 2131165377;

        public static int common_google_signin_btn_icon_light_focused = 2131165378;

        public static int common_google_signin_btn_icon_light_normal = 2131165379;

        public static int common_google_signin_btn_icon_light_normal_background = 2131165380;

        public static int common_google_signin_btn_text_dark = 2131165381;

        public static int common_google_signin_btn_text_dark_focused = 2131165382;

        public static int common_google_signin_btn_text_dark_normal = 2131165383;

        public static int common_google_signin_btn_text_dark_normal_background = 2131165384;

        public static int common_google_signin_btn_text_disabled = 2131165385;

        public static int common_google_signin_btn_text_light = 2131165386;

        public static int common_google_signin_btn_text_light_focused = 2131165387;

        public static int common_google_signin_btn_text_light_normal = 2131165388;

        public static int common_google_signin_btn_text_light_normal_background = 2131165389;

        /**
         * Jump of 112 from 2131165389 to 2131165501. This field and the next form a short
         * consecutive pair.
         */
        public static int googleg_disabled_color_18 = 2131165501;

        public static int googleg_standard_color_18 = 2131165502;

        /**
         * 2131165502 to 2131165531 skips 28 values. The six ic_call_ fields then take 2131165531
         * through 2131165536 in order, and each _low field sits exactly one above its counterpart,
         * as ic_call_decline 2131165535 and ic_call_decline_low 2131165536.
         */
        public static int ic_call_answer = 2131165531;

        public static int ic_call_answer_low = 2131165532;

        public static int ic_call_answer_video = 2131165533;

        public static int ic_call_answer_video_low = 2131165534;

        public static int ic_call_decline = 2131165535;

        public static int ic_call_decline_low = 2131165536;

        /**
         * Largest gap in the table: 2131165536 to 2131165729, a difference of 193. Values
         * 2131165729 through 2131165736 then follow without a break.
         */
        public static int notification_action_background = 2131165729;

        public static int notification_bg = 2131165730;

        public static int notification_bg_low = 2131165731;

        public static int notification_bg_low_normal = 2131165732;

        public static int notification_bg_low_pressed = 2131165733;

        public static int notification_bg_normal = 2131165734;

        public static int notification_bg_normal_pressed = 2131165735;

        public static int notification_icon_background = 2131165736;

        /**
         * Three values, 2131165737 to 2131165739, are skipped before this field.
         */
        public static int notification_template_icon_bg = 2131165740;

        public static int notification_template_icon_low_bg = 2131165741;

        public static int notification_tile_bg = 2131165742;

        public static int notify_panel_notification_icon_bg = 2131165743;

        /**
         * After 2131165743, six values, 2131165744 to 2131165749, are skipped. From this field to
         * the end of the class the numbers rise by exactly one per field, with no further gaps.
         */
        public static int tooltip_frame_dark = 2131165750;

        public static int tooltip_frame_light = 2131165751;

        /**
         * Because the run is unbroken, each field below holds 2131165752 plus its distance in
         * fields from this one. tt_ad_logo, ten fields further down, holds 2131165762.
         */
        public static int tt_ad_arrow_backward = 2131165752;

        public static int tt_ad_arrow_forward = 2131165753;

        public static int tt_ad_arrow_right = 2131165754;

        public static int tt_ad_bg_header_gradient = 2131165755;

        public static int tt_ad_close_backup = 2131165756;

        public static int tt_ad_closed_background_300_250 = 2131165757;

        public static int tt_ad_closed_background_320_50 = 2131165758;

        public static int tt_ad_feedback = 2131165759;

        public static int tt_ad_feedback_new = 2131165760;

        public static int tt_ad_link = 2131165761;

        public static int tt_ad_logo = 2131165762;

        public static int tt_ad_refresh = 2131165763;

        public static int tt_ad_threedots = 2131165764;

        public static int tt_ad_xmark = 2131165765;

        public static int tt_ad_zoom_down = 2131165766;

        public static int tt_ad_zoom_up = 2131165767;

        public static int tt_app_open_top_bg = 2131165768;

        public static int tt_back = 2131165769;

        public static int tt_blue_hand = 2131165770;

        public static int tt_button_back = 2131165771;

        public static int tt_button_blue_back = 2131165772;

        public static int tt_close_btn = 2131165773;

        public static int tt_close_move_details_normal = 2131165774;

        public static int tt_close_move_details_pressed = 2131165775;

        public static int tt_dislike_icon = 2131165776;

        /**
         * Names that differ only by a trailing digit, as tt_dislike_icon and tt_dislike_icon2,
         * still get separate adjacent values, 2131165776 and 2131165777. Code must therefore pick
         * the field by its exact name.
         */
        public static int tt_dislike_icon2 = 2131165777;

        public static int tt_dislike_toast = 2131165778;

        public static int tt_enlarge_video = 2131165779;

        public static int tt_history_empty_icon = 2131165780;

        public static int tt_history_placeholder = 2131165781;

        public static int tt_history_titlebar_delete = 2131165782;

        public static int tt_item_background_material = 2131165783;

        public static int tt_lefterbackicon_titlebar = 2131165784;

        public static int tt_lefterbackicon_titlebar_for_dark = 2131165785;

        public static int tt_lefterbackicon_titlebar_press = 2131165786;

        public static int tt_lefterbackicon_titlebar_press_for_dark = 2131165787;

        public static int tt_loading = 2131165788;

        public static int tt_more_browser_icon = 2131165789;

        public static int tt_more_copy_icon = 2131165790;

        public static int tt_more_history_icon = 2131165791;

        public static int tt_more_privacy_icon = 2131165792;

        public static int tt_more_report_icon = 2131165793;

        public static int tt_more_retry_icon = 2131165794;

        /**
         * tt_mute holds 2131165795 while tt_unmute holds 2131165844, yet tt_reward_full_mute and
         * tt_reward_full_unmute are adjacent. Values follow declaration position, so the distance
         * between two numbers says nothing about how their names relate.
         */
        public static int tt_mute = 2131165795;

        public static int tt_new_pause_video = 2131165796;

        public static int tt_new_pause_video_press = 2131165797;

        public static int tt_new_play_video = 2131165798;

        public static int tt_normalscreen_loading = 2131165799;

        public static int tt_pangle_ad_close_drawable = 2131165800;

        public static int tt_refreshing_video_textpage_normal = 2131165801;

        public static int tt_refreshing_video_textpage_pressed = 2131165802;

        public static int tt_report_ad_arrow = 2131165803;

        public static int tt_reward_full_feedback = 2131165804;

        public static int tt_reward_full_mute = 2131165805;

        public static int tt_reward_full_unmute = 2131165806;

        public static int tt_shadow_fullscreen_top = 2131165807;

        public static int tt_shadow_lefterback_titlebar = 2131165808;

        public static int tt_shadow_lefterback_titlebar_press = 2131165809;

        public static int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165810;

        public static int tt_shadow_lefterback_titlebar_withoutnight = 2131165811;

        public static int tt_shrink_fullscreen = 2131165812;

        public static int tt_shrink_video = 2131165813;

        public static int tt_skip_btn = 2131165814;

        public static int tt_splash_hand = 2131165815;

        public static int tt_splash_hand2 = 2131165816;

        public static int tt_splash_rock = 2131165817;

        public static int tt_splash_shake_hand = 2131165818;

        public static int tt_splash_slide_right_bg = 2131165819;

        public static int tt_splash_slide_right_circle = 2131165820;

        public static int tt_splash_slide_up_10 = 2131165821;

        public static int tt_splash_slide_up_arrow = 2131165822;

        public static int tt_splash_slide_up_bg = 2131165823;

        public static int tt_splash_slide_up_circle = 2131165824;

        public static int tt_splash_slide_up_finger = 2131165825;

        public static int tt_splash_twist = 2131165826;

        public static int tt_splash_unlock_btn_bg = 2131165827;

        public static int tt_splash_unlock_icon_empty = 2131165828;

        public static int tt_splash_unlock_image_arrow = 2131165829;

        public static int tt_splash_unlock_image_go = 2131165830;

        public static int tt_star = 2131165831;

        public static int tt_star_thick = 2131165832;

        public static int tt_star_thick_dark = 2131165833;

        public static int tt_suggestion_logo = 2131165834;

        public static int tt_titlebar_backward = 2131165835;

        public static int tt_titlebar_close_drawable = 2131165836;

        public static int tt_titlebar_close_for_dark = 2131165837;

        public static int tt_titlebar_close_new = 2131165838;

        public static int tt_titlebar_close_press = 2131165839;

        public static int tt_titlebar_close_press_for_dark = 2131165840;

        public static int tt_titlebar_forward = 2131165841;

        public static int tt_titlebar_lock = 2131165842;

        public static int tt_ugen_rating_star = 2131165843;

        public static int tt_unmute = 2131165844;

        public static int tt_up_slide = 2131165845;

        public static int tt_user = 2131165846;

        public static int tt_user_info = 2131165847;

        public static int tt_video_close_drawable = 2131165848;

        public static int tt_white_hand = 2131165849;

        public static int tt_white_lefterbackicon_titlebar = 2131165850;

        public static int tt_white_lefterbackicon_titlebar_press = 2131165851;

        public static int tt_white_righterbackicon_titlebar = 2131165852;

        public static int tt_white_slide_up = 2131165853;

        public static int tt_wriggle_union = 2131165854;

        /**
         * Largest value in the table, 2131165855, which is 660 above the first field's 2131165195.
         * A field appended after it with 2131165856 would keep the table strictly ascending and
         * every value distinct.
         */
        public static int tt_wriggle_union_white = 2131165855;

}
