package com.synerel.vplus;

/**
 * Every field is a static final int with a constant initializer, so javac copies the number into
 * each class that reads it rather than loading it from here at run time. If a value changes in
 * this file alone, classes compiled earlier keep the old number. They must be rebuilt together
 * with this class. The same property lets these fields be used as case labels in a switch. The
 * class is final and holds nothing but constants, so it has no state and no static initializer
 * work.
 */
public final class R$string {
    /**
     * The values follow the Android resource ID layout 0xPPTTEEEE: one byte of package, one byte
     * of type, then a 16-bit entry index. 2131099648 is 0x7F060000, which gives package 0x7F, type
     * 0x06 and entry 0. Every field in this class shares the 0x7F06 prefix, and only the low 16
     * bits differ. Because of that, subtracting 2131099648 from any value gives its entry index.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099649;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    public static final int abc_searchview_description_query = 2131099660;
    public static final int abc_searchview_description_search = 2131099661;
    public static final int abc_searchview_description_submit = 2131099662;
    public static final int abc_searchview_description_voice = 2131099663;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    public static final int abc_toolbar_collapse_description = 2131099666;
    /**
     * The last field of the first block is entry 19: 2131099667 - 2131099648 = 19. The next field
     * continues at 20 with no gap.
     */
    public static final int status_bar_notification_info_overflow = 2131099667;
    /**
     * From here to the end, names run in strict ASCII order, so capitalised names come before
     * lowercase ones. Log_Upload_failed therefore precedes Log_uploaded_successfully, because 'U'
     * is less than 'u'. Values rise by exactly one per field. A name placed between two existing
     * fields cannot receive a number between theirs unless every later value moves. For that
     * reason, none of these numbers should be copied into code or stored data that must stay valid
     * after the list changes. This field is 0x7F060014, entry 20.
     */
    public static final int Add_a_button_was_clicked = 2131099668;
    public static final int Add_group_members_fail = 2131099669;
    public static final int Agree_with_failure = 2131099670;
    public static final int Agreed_to_your_group_chat_application = 2131099671;
    public static final int Application_and_notify = 2131099672;
    public static final int Apply_to_the_group_of = 2131099673;
    public static final int Are_agree_with = 2131099674;
    public static final int Are_connected_to_each_other = 2131099675;
    public static final int Are_logged_out = 2131099676;
    public static final int Are_moving_to_blacklist = 2131099677;
    public static final int Are_removed = 2131099678;
    public static final int Cant_chat_with_yourself = 2131099679;
    public static final int Change_the_group_name = 2131099680;
    public static final int Confirm_password_cannot_be_empty = 2131099681;
    public static final int Connection_failure = 2131099682;
    public static final int Current_version = 2131099683;
    public static final int Delete_failed = 2131099684;
    public static final int Delete_the_contact = 2131099685;
    public static final int Did_not_download = 2131099686;
    public static final int Dissolve_group_chat_tofail = 2131099687;
    public static final int Download_the_pictures = 2131099688;
    public static final int Download_the_pictures_new = 2131099689;
    public static final int Empty_the_chat_record = 2131099690;
    public static final int Exit_the_group_chat_failure = 2131099691;
    public static final int Failed_to_create_groups = 2131099692;
    public static final int Failed_to_download_file = 2131099693;
    public static final int Failed_to_get_group_chat_information = 2131099694;
    public static final int Failed_to_join_the_group_chat = 2131099695;
    public static final int File_does_not_exist = 2131099696;
    public static final int Group_chat_information = 2131099697;
    public static final int Group_chat_profile = 2131099698;
    public static final int Group_name_cannot_be_empty = 2131099699;
    public static final int Group_of_Lord = 2131099700;
    public static final int Has_agreed_to = 2131099701;
    public static final int Has_agreed_to_your_friend_request = 2131099702;
    public static final int Has_been_cancelled = 2131099703;
    public static final int Has_refused_to = 2131099704;
    public static final int Have_downloaded = 2131099705;
    public static final int In_the_call = 2131099706;
    public static final int Into_the_blacklist = 2131099707;
    public static final int Introduction = 2131099708;
    public static final int Invite_you_to_join_a_group_chat = 2131099709;
    public static final int Is_download_voice_click_later = 2131099710;
    public static final int Is_landing = 2131099711;
    public static final int Is_moved_into_blacklist = 2131099712;
    public static final int Is_not_yet_connected_to_the_server = 2131099713;
    public static final int Is_sending_a_request = 2131099714;
    public static final int Is_the_registered = 2131099715;
    public static final int Is_to_create_a_group_chat = 2131099716;
    public static final int Is_unblock = 2131099717;
    public static final int Join_the_group_chat = 2131099718;
    public static final int Log_Upload_failed = 2131099719;
    public static final int Log_uploaded_successfully = 2131099720;
    public static final int Login_failed = 2131099721;
    public static final int Logoff_notification = 2131099722;
    public static final int Making_sure_your_location = 2131099723;
    public static final int Modify_the_group_name_successful = 2131099724;
    public static final int Move_into_blacklist_failure = 2131099725;
    public static final int Move_into_blacklist_success = 2131099726;
    public static final int Move_into_the_blacklist_new = 2131099727;
    public static final int Network_error = 2131099728;
    public static final int Not_Set = 2131099729;
    public static final int Open_group_chat = 2131099730;
    public static final int Open_group_members_invited = 2131099731;
    public static final int Open_the_equipment_failure = 2131099732;
    public static final int Password_cannot_be_empty = 2131099733;
    public static final int Recording_without_permission = 2131099734;
    public static final int Refused = 2131099735;
    public static final int Registered_successfully = 2131099736;
    public static final int Registration_failed = 2131099737;
    public static final int Remove_the_notification = 2131099738;
    public static final int Removed_from_the_failure = 2131099739;
    public static final int Request_add_buddy_failure = 2131099740;
    public static final int Request_to_add_you_as_a_friend = 2131099741;
    public static final int Request_to_join = 2131099742;
    public static final int Select_the_contact = 2131099743;
    public static final int Send_the_following_pictures = 2131099744;
    public static final int Send_voice_need_sdcard_support = 2131099745;
    public static final int Shielding_of_the_message = 2131099746;
    public static final int Sync_Groups_From_Server = 2131099747;
    public static final int The_delete_button_is_clicked = 2131099748;
    public static final int The_file_is_not_greater_than_10_m = 2131099749;
    public static final int The_new_group_chat = 2131099750;
    public static final int The_other_is_hang_up = 2131099751;
    public static final int The_other_is_not_online = 2131099752;
    public static final int The_other_is_on_the_phone = 2131099753;
    public static final int The_other_is_on_the_phone_please = 2131099754;
    public static final int The_other_party_did_not_answer = 2131099755;
    public static final int The_other_party_did_not_answer_new = 2131099756;
    public static final int The_other_party_has_refused_to = 2131099757;
    public static final int The_other_party_is_not_online = 2131099758;
    public static final int The_other_party_refused_to_accept = 2131099759;
    public static final int The_recording_time_is_too_short = 2131099760;
    public static final int The_video_to_start = 2131099761;
    public static final int To_join_the_chat = 2131099762;
    public static final int Two_input_password = 2131099763;
    public static final int Upload_the_log = 2131099764;
    public static final int User_already_exists = 2131099765;
    public static final int User_name_cannot_be_empty = 2131099766;
    public static final int Version_number_is_wrong = 2131099767;
    public static final int Video_footage = 2131099768;
    public static final int Whether_the_public = 2131099769;
    public static final int Whether_to_empty_all_chats = 2131099770;
    public static final int Whether_to_send = 2131099771;
    public static final int about_us = 2131099772;
    public static final int about_us_copyright = 2131099773;
    public static final int about_us_describe = 2131099774;
    public static final int add_friend = 2131099775;
    public static final int add_public_chat_room = 2131099776;
    public static final int add_public_group_chat = 2131099777;
    public static final int address_book = 2131099778;
    /**
     * Worked example: 2131099779 - 2131099648 = 131, or 0x83, so this ID is 0x7F060083. A name
     * that sorts before app_name, added to the block that begins at Add_a_button_was_clicked,
     * would move this value to 2131099780.
     */
    public static final int app_name = 2131099779;
    public static final int are_empty_group_of_news = 2131099780;
    public static final int be_removing = 2131099781;
    public static final int being_added = 2131099782;
    public static final int black_item = 2131099783;
    public static final int blacklist = 2131099784;
    public static final int book_black = 2131099785;
    public static final int button_add = 2131099786;
    public static final int button_cancel = 2131099787;
    public static final int button_pushtotalk = 2131099788;
    public static final int button_save = 2131099789;
    public static final int button_search = 2131099790;
    public static final int button_send = 2131099791;
    public static final int call_duration = 2131099792;
    public static final int can_not_connect_chat_server_connection = 2131099793;
    public static final int cancel = 2131099794;
    public static final int cant_find_pictures = 2131099795;
    public static final int change_the_group_name_failed_please = 2131099796;
    public static final int chat_edit_text_hint = 2131099797;
    public static final int chat_record_voice_button_text = 2131099798;
    public static final int chat_title = 2131099799;
    public static final int chatroom_allow_owner_leave = 2131099800;
    public static final int chatset = 2131099801;
    public static final int chatting_is_dissolution = 2131099802;
    public static final int confirm_forward_to = 2131099803;
    public static final int confirm_resend = 2131099804;
    public static final int confirm_the_members = 2131099805;
    public static final int connect_conflict = 2131099806;
    public static final int connect_failuer_toast = 2131099807;
    public static final int deleting = 2131099808;
    public static final int diagnose = 2131099809;
    public static final int did_not_answer = 2131099810;
    public static final int direct_call = 2131099811;
    public static final int dismiss_group = 2131099812;
    public static final int dissolution_group_hint = 2131099813;
    public static final int dl_cancel = 2131099814;
    public static final int dl_msg_local_upload = 2131099815;
    public static final int dl_msg_take_photo = 2131099816;
    public static final int dl_ok = 2131099817;
    public static final int dl_title_upload_photo = 2131099818;
    public static final int dl_update_nick = 2131099819;
    public static final int dl_update_photo = 2131099820;
    public static final int dl_waiting = 2131099821;
    public static final int dynamic_expression = 2131099822;
    public static final int ease_user_remove = 2131099823;
    public static final int edit_name = 2131099824;
    public static final int edit_name_describe = 2131099825;
    public static final int error_send_invalid_content = 2131099826;
    public static final int error_send_not_in_the_group = 2131099827;
    public static final int exit_group = 2131099828;
    public static final int exit_group_hint = 2131099829;
    public static final int expression = 2131099830;
    public static final int failed_to_load_data = 2131099831;
    public static final int failed_to_move_into = 2131099832;
    public static final int file = 2131099833;
    public static final int get_failed_please_check = 2131099834;
    public static final int gorup_not_found = 2131099835;
    public static final int group_id = 2131099836;
    public static final int group_is_blocked = 2131099837;
    public static final int group_name = 2131099838;
    public static final int group_not_existed = 2131099839;
    public static final int group_of_shielding = 2131099840;
    public static final int group_search_failed = 2131099841;
    public static final int hanging_up = 2131099842;
    public static final int have_connected_with = 2131099843;
    public static final int have_you_removed = 2131099844;
    public static final int home_error_desc = 2131099845;
    public static final int home_error_no_connect = 2131099846;
    public static final int home_loading = 2131099847;
    public static final int home_retry_btn = 2131099848;
    public static final int home_retry_no_connect = 2131099849;
    public static final int hx_login_failed = 2131099850;
    public static final int illegal_user_name = 2131099851;
    public static final int input_new_nick_hint = 2131099852;
    public static final int is_modify_the_group_name = 2131099853;
    public static final int is_quit_the_group_chat = 2131099854;
    public static final int list_is_for = 2131099855;
    public static final int location_message = 2131099856;
    public static final int location_prefix = 2131099857;
    public static final int login_failure_failed = 2131099858;
    public static final int logout = 2131099859;
    public static final int logout_hint = 2131099860;
    public static final int more_service = 2131099861;
    public static final int move_out_backlist = 2131099862;
    public static final int move_up_to_cancel = 2131099863;
    public static final int need_verify_phone = 2131099864;
    public static final int network_anomalies = 2131099865;
    public static final int network_isnot_available = 2131099866;
    public static final int newnotify = 2131099867;
    public static final int nickname = 2131099868;
    public static final int nickname_empty = 2131099869;
    public static final int nickname_too_long = 2131099870;
    public static final int no_more_messages = 2131099871;
    public static final int not_connect_to_server = 2131099872;
    public static final int not_delete_myself = 2131099873;
    public static final int notify = 2131099874;
    public static final int now_refresh_list = 2131099875;
    public static final int ok = 2131099876;
    public static final int people = 2131099877;
    public static final int phone_login = 2131099878;
    public static final int picture = 2131099879;
    public static final int please_check = 2131099880;
    public static final int please_set_the_current = 2131099881;
    public static final int prompt = 2131099882;
    public static final int push_nick = 2131099883;
    public static final int receive_the_passthrough = 2131099884;
    public static final int recoding_fail = 2131099885;
    public static final int recording_video = 2131099886;
    public static final int refreshing_group_list = 2131099887;
    public static final int registration_failed_without_permission = 2131099888;
    public static final int relay_call = 2131099889;
    public static final int release_to_cancel = 2131099890;
    public static final int remove_group_of = 2131099891;
    public static final int resend = 2131099892;
    public static final int robot_chat = 2131099893;
    public static final int sd_card_does_not_exist = 2131099894;
    public static final int search = 2131099895;
    public static final int search_header = 2131099896;
    public static final int search_new = 2131099897;
    public static final int search_pubic_group = 2131099898;
    public static final int searching = 2131099899;
    public static final int select_contacts = 2131099900;
    public static final int send_fail = 2131099901;
    public static final int send_failure_please = 2131099902;
    public static final int send_successful = 2131099903;
    public static final int send_the_request_is = 2131099904;
    public static final int session = 2131099905;
    public static final int set = 2131099906;
    public static final int setting_nickname = 2131099907;
    public static final int shake = 2131099908;
    public static final int sure_to_empty_this = 2131099909;
    public static final int temporary_does_not = 2131099910;
    public static final int the_current_group = 2131099911;
    public static final int the_current_network = 2131099912;
    public static final int title_user_profile = 2131099913;
    public static final int toast_nick_not_isnull = 2131099914;
    public static final int toast_no_support = 2131099915;
    public static final int toast_updatenick_fail = 2131099916;
    public static final int toast_updatenick_success = 2131099917;
    public static final int toast_updatephoto_fail = 2131099918;
    public static final int toast_updatephoto_success = 2131099919;
    public static final int unable_to_get_loaction = 2131099920;
    public static final int update_black_list = 2131099921;
    public static final int update_black_list_failed = 2131099922;
    public static final int update_contact_list = 2131099923;
    public static final int update_contact_list_failed = 2131099924;
    public static final int update_groups = 2131099925;
    public static final int update_groups_failed = 2131099926;
    public static final int user_info = 2131099927;
    public static final int version_download_done = 2131099928;
    public static final int version_download_error = 2131099929;
    public static final int video = 2131099930;
    public static final int video_call = 2131099931;
    public static final int voice = 2131099932;
    public static final int voice_call = 2131099933;
    public static final int voice_prefix = 2131099934;
    public static final int weixin_auth_failed = 2131099935;
    public static final int weixin_auth_refuse = 2131099936;
    public static final int weixin_login = 2131099937;
    public static final int weixin_not_install = 2131099938;
    public static final int weixin_open_failed = 2131099939;
    public static final int weixin_pay_failed = 2131099940;
    public static final int weixin_pay_succeed = 2131099941;
    public static final int yangshengqi = 2131099942;
    /**
     * This is the highest entry: 2131099943 - 2131099648 = 295, or 0x127, giving 0x7F060127. The
     * class therefore covers entries 0 to 295, which is 296 IDs with no gaps and no duplicates.
     * That is far below the 65535 ceiling of the 16-bit entry field, so the 0x7F06 prefix holds
     * for the whole list.
     */
    public static final int you_are_group = 2131099943;
}
