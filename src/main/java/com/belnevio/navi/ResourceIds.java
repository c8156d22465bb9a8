/*
 * Defines 320 int constants in the nested Id class, with one name for each value. The values run
 * from 0x7f080000 to 0x7f08013f, and each one is one more than the constant before it. The names
 * are ordered by character code, so uppercase names come before lowercase ones.
 */
package com.belnevio.navi;

public final class ResourceIds {

    /**
     * Every field is a static final int set by a literal, so it is a compile-time constant:
     * classes that use it copy the value into their own bytecode, and those classes must be
     * recompiled if a value here changes. Because the values are distinct, they can serve as case
     * labels in a single switch without duplicates.
     */
    public final static class Id {

        /**
         * The first six names are uppercase and take the lowest values, because uppercase letters
         * sort before lowercase ones.
         */
        public final static int ALT = 0x7f080000;

        public final static int CTRL = 0x7f080001;

        public final static int FUNCTION = 0x7f080002;

        public final static int META = 0x7f080003;

        public final static int SHIFT = 0x7f080004;

        public final static int SYM = 0x7f080005;

        /**
         * From here the names are lowercase, and the values keep rising by one, in step with the
         * name order.
         */
        public final static int action0 = 0x7f080006;

        public final static int action_bar = 0x7f080007;

        public final static int action_bar_activity_content = 0x7f080008;

        public final static int action_bar_container = 0x7f080009;

        public final static int action_bar_root = 0x7f08000a;

        public final static int action_bar_spinner = 0x7f08000b;

        public final static int action_bar_subtitle = 0x7f08000c;

        public final static int action_bar_title = 0x7f08000d;

        public final static int action_container = 0x7f08000e;

        public final static int action_context_bar = 0x7f08000f;

        public final static int action_divider = 0x7f080010;

        public final static int action_image = 0x7f080011;

        public final static int action_menu_divider = 0x7f080012;

        public final static int action_menu_presenter = 0x7f080013;

        public final static int action_mode_bar = 0x7f080014;

        public final static int action_mode_bar_stub = 0x7f080015;

        public final static int action_mode_close_button = 0x7f080016;

        public final static int action_text = 0x7f080017;

        public final static int actions = 0x7f080018;

        public final static int activationActivityRootContainer = 0x7f080019;

        public final static int activationCodeEditText = 0x7f08001a;

        public final static int activity_chooser_view_content = 0x7f08001b;

        public final static int actualPayment = 0x7f08001c;

        public final static int add = 0x7f08001d;

        public final static int adjust_height = 0x7f08001e;

        public final static int adjust_width = 0x7f08001f;

        public final static int adsFrameLayout = 0x7f080020;

        public final static int adsImage = 0x7f080021;

        public final static int alertTitle = 0x7f080022;

        public final static int all = 0x7f080023;

        public final static int always = 0x7f080024;

        public final static int api_container = 0x7f080025;

        public final static int async = 0x7f080026;

        public final static int auto = 0x7f080027;

        public final static int baseContainer = 0x7f080028;

        public final static int beginning = 0x7f080029;

        public final static int blocking = 0x7f08002a;

        public final static int bottom = 0x7f08002b;

        public final static int btnChangePayment = 0x7f08002c;

        public final static int btnUploadSignature = 0x7f08002d;

        public final static int buttonPanel = 0x7f08002e;

        public final static int cancel_action = 0x7f08002f;

        public final static int cashAmountPreview = 0x7f080030;

        public final static int cashPayment = 0x7f080031;

        public final static int cashPaymentActivityRootContainer = 0x7f080032;

        public final static int cashPaymentCalculateChange = 0x7f080033;

        public final static int cashPaymentChangeMethod = 0x7f080034;

        public final static int cashPaymentControlsLayout = 0x7f080035;

        public final static int cashPaymentHeader = 0x7f080036;

        public final static int cashPaymentTotal = 0x7f080037;

        public final static int cashPaymentTransactionDetailsList = 0x7f080038;

        public final static int center = 0x7f080039;

        public final static int center_horizontal = 0x7f08003a;

        public final static int center_vertical = 0x7f08003b;

        public final static int changePaymentLayout = 0x7f08003c;

        public final static int changePaymentMethod = 0x7f08003d;

        public final static int checkbox = 0x7f08003e;

        public final static int chronometer = 0x7f08003f;

        public final static int clearDatabase = 0x7f080040;

        public final static int clearSignature = 0x7f080041;

        public final static int clearSignatureContainer = 0x7f080042;

        public final static int clip_horizontal = 0x7f080043;

        public final static int clip_vertical = 0x7f080044;

        public final static int collapseActionView = 0x7f080045;

        public final static int container = 0x7f080046;

        public final static int containerPaymentApproved = 0x7f080047;

        public final static int containerPaymentDeclined = 0x7f080048;

        public final static int contentPanel = 0x7f080049;

        public final static int coordinator = 0x7f08004a;

        public final static int creditPayment = 0x7f08004b;

        public final static int custom = 0x7f08004c;

        public final static int customPanel = 0x7f08004d;

        public final static int customTipActivityFrameLayout = 0x7f08004e;

        public final static int customTipAmountPreview = 0x7f08004f;

        public final static int customTipHeader = 0x7f080050;

        public final static int customTipsKeyboardContainer = 0x7f080051;

        public final static int dark = 0x7f080052;

        public final static int databaseInformation = 0x7f080053;

        public final static int decor_content_parent = 0x7f080054;

        public final static int default_activity_button = 0x7f080055;

        public final static int design_bottom_sheet = 0x7f080056;

        public final static int design_menu_item_action_area = 0x7f080057;

        public final static int design_menu_item_action_area_stub = 0x7f080058;

        public final static int design_menu_item_text = 0x7f080059;

        public final static int design_navigation_view = 0x7f08005a;

        public final static int disableHome = 0x7f08005b;

        public final static int doneButton = 0x7f08005c;

        public final static int driverDetailsButton = 0x7f08005d;

        public final static int driverInfoFrameLayout = 0x7f08005e;

        public final static int driverName = 0x7f08005f;

        public final static int driverPhoto = 0x7f080060;

        public final static int driverRef = 0x7f080061;

        public final static int editFlow = 0x7f080062;

        public final static int editFlowText = 0x7f080063;

        public final static int edit_query = 0x7f080064;

        public final static int end = 0x7f080065;

        public final static int end_padder = 0x7f080066;

        public final static int enterAlways = 0x7f080067;

        public final static int enterAlwaysCollapsed = 0x7f080068;

        public final static int errorMessage = 0x7f080069;

        public final static int exitUntilCollapsed = 0x7f08006a;

        public final static int expand_activities_button = 0x7f08006b;

        public final static int expanded_menu = 0x7f08006c;

        public final static int expectedPayment = 0x7f08006d;

        public final static int fill = 0x7f08006e;

        public final static int fill_horizontal = 0x7f08006f;

        public final static int fill_vertical = 0x7f080070;

        public final static int finishTrip = 0x7f080071;

        public final static int finishTripPaymentAmount = 0x7f080072;

        public final static int finishTripPaymentType = 0x7f080073;

        public final static int finishTripTitle = 0x7f080074;

        public final static int fixed = 0x7f080075;

        public final static int forever = 0x7f080076;

        public final static int fragmentContainer = 0x7f080077;

        public final static int ghost_view = 0x7f080078;

        public final static int giftCard = 0x7f080079;

        public final static int giftPaymentActivityRoot = 0x7f08007a;

        public final static int giftPaymentFrameLayout = 0x7f08007b;

        public final static int giftPayments = 0x7f08007c;

        public final static int giftProgramLogo = 0x7f08007d;

        public final static int giftProgramRecyclerView = 0x7f08007e;

        public final static int giftProgramsFrameLayout = 0x7f08007f;

        public final static int giftProgramsList = 0x7f080080;

        public final static int giftProgramsTitle = 0x7f080081;

        public final static int gpsTest = 0x7f080082;

        public final static int home = 0x7f080083;

        public final static int homeAsUp = 0x7f080084;

        public final static int icon = 0x7f080085;

        public final static int icon_group = 0x7f080086;

        public final static int icon_only = 0x7f080087;

        public final static int ifRoom = 0x7f080088;

        public final static int image = 0x7f080089;

        public final static int imeiTextView = 0x7f08008a;

        public final static int info = 0x7f08008b;

        public final static int informationTextView = 0x7f08008c;

        public final static int italic = 0x7f08008d;

        public final static int itemTip = 0x7f08008e;

        public final static int item_touch_helper_previous_elevation = 0x7f08008f;

        public final static int itemsList = 0x7f080090;

        public final static int iv_insert_card = 0x7f080091;

        public final static int keyboardContainer = 0x7f080092;

        public final static int keyboardNumbersList = 0x7f080093;

        public final static int largeLabel = 0x7f080094;

        public final static int left = 0x7f080095;

        public final static int licensePlateEditText = 0x7f080096;

        public final static int light = 0x7f080097;

        public final static int line1 = 0x7f080098;

        public final static int line3 = 0x7f080099;

        public final static int listMode = 0x7f08009a;

        public final static int list_item = 0x7f08009b;

        public final static int loader = 0x7f08009c;

        public final static int locationsList = 0x7f08009d;

        public final static int masked = 0x7f08009e;

        public final static int media_actions = 0x7f08009f;

        public final static int message = 0x7f0800a0;

        public final static int middle = 0x7f0800a1;

        public final static int mini = 0x7f0800a2;

        public final static int multiply = 0x7f0800a3;

        public final static int navigation_header_container = 0x7f0800a4;

        public final static int navigation_view = 0x7f0800a5;

        public final static int never = 0x7f0800a6;

        public final static int none = 0x7f0800a7;

        public final static int normal = 0x7f0800a8;

        public final static int notification_background = 0x7f0800a9;

        public final static int notification_main_column = 0x7f0800aa;

        public final static int notification_main_column_container = 0x7f0800ab;

        public final static int parallax = 0x7f0800ac;

        public final static int parentPanel = 0x7f0800ad;

        public final static int parent_matrix = 0x7f0800ae;

        public final static int passengerNumber = 0x7f0800af;

        public final static int passengerNumberRecyclerView = 0x7f0800b0;

        public final static int paymentActivityRoot = 0x7f0800b1;

        public final static int paymentDetailsList = 0x7f0800b2;

        public final static int paymentFrameLayout = 0x7f0800b3;

        public final static int paymentMethodIcon = 0x7f0800b4;

        public final static int paymentMethodName = 0x7f0800b5;

        public final static int paymentMethodRecyclerView = 0x7f0800b6;

        public final static int paymentRequest = 0x7f0800b7;

        public final static int paymentStatus = 0x7f0800b8;

        public final static int payment_container = 0x7f0800b9;

        public final static int pb_progress = 0x7f0800ba;

        public final static int pimStatus = 0x7f0800bb;

        public final static int pin = 0x7f0800bc;

        public final static int priceDetailsTitle = 0x7f0800bd;

        public final static int priceDetailsValue = 0x7f0800be;

        public final static int programName = 0x7f0800bf;

        public final static int progressBar = 0x7f0800c0;

        public final static int progressDialog = 0x7f0800c1;

        public final static int progress_circular = 0x7f0800c2;

        public final static int progress_horizontal = 0x7f0800c3;

        public final static int radio = 0x7f0800c4;

        public final static int rideActivityRoot = 0x7f0800c5;

        public final static int right = 0x7f0800c6;

        public final static int right_icon = 0x7f0800c7;

        public final static int right_side = 0x7f0800c8;

        public final static int rootCalculateChangeActivity = 0x7f0800c9;

        public final static int rootImageView = 0x7f0800ca;

        public final static int rootKeyboardItemView = 0x7f0800cb;

        public final static int save = 0x7f0800cc;

        public final static int save_image_matrix = 0x7f0800cd;

        public final static int save_non_transition_alpha = 0x7f0800ce;

        public final static int save_scale_type = 0x7f0800cf;

        public final static int sce_activity = 0x7f0800d0;

        public final static int sce_dialog = 0x7f0800d1;

        public final static int sce_progress_view = 0x7f0800d2;

        public final static int screen = 0x7f0800d3;

        public final static int scroll = 0x7f0800d4;

        public final static int scrollIndicatorDown = 0x7f0800d5;

        public final static int scrollIndicatorUp = 0x7f0800d6;

        public final static int scrollView = 0x7f0800d7;

        public final static int scrollable = 0x7f0800d8;

        public final static int search_badge = 0x7f0800d9;

        public final static int search_bar = 0x7f0800da;

        public final static int search_button = 0x7f0800db;

        public final static int search_close_btn = 0x7f0800dc;

        public final static int search_edit_frame = 0x7f0800dd;

        public final static int search_go_btn = 0x7f0800de;

        public final static int search_mag_icon = 0x7f0800df;

        public final static int search_plate = 0x7f0800e0;

        public final static int search_src_text = 0x7f0800e1;

        public final static int search_voice_btn = 0x7f0800e2;

        public final static int selectGiftProgramActivityRoot = 0x7f0800e3;

        public final static int selectGiftProgramFrameLayout = 0x7f0800e4;

        public final static int selectPassengerNumberActivityRoot = 0x7f0800e5;

        public final static int selectPassengerNumberFrameLayout = 0x7f0800e6;

        public final static int selectPaymentMethodActivityRoot = 0x7f0800e7;

        public final static int selectPaymentMethodFrameLayout = 0x7f0800e8;

        public final static int selectTipActivityRoot = 0x7f0800e9;

        public final static int selectTipRecyclerView = 0x7f0800ea;

        public final static int selectTpFrameLayout = 0x7f0800eb;

        public final static int select_dialog_listview = 0x7f0800ec;

        public final static int shortcut = 0x7f0800ed;

        public final static int showCurrentTripId = 0x7f0800ee;

        public final static int showCustom = 0x7f0800ef;

        public final static int showDatabaseInfo = 0x7f0800f0;

        public final static int showDriverInfo = 0x7f0800f1;

        public final static int showHome = 0x7f0800f2;

        public final static int showLogs = 0x7f0800f3;

        public final static int showSettingInfo = 0x7f0800f4;

        public final static int showTitle = 0x7f0800f5;

        public final static int showTripInfo = 0x7f0800f6;

        public final static int signatureTotalAmount = 0x7f0800f7;

        public final static int signatureView = 0x7f0800f8;

        public final static int smallLabel = 0x7f0800f9;

        public final static int snackbar_action = 0x7f0800fa;

        public final static int snackbar_text = 0x7f0800fb;

        public final static int snap = 0x7f0800fc;

        public final static int spacer = 0x7f0800fd;

        public final static int split_action_bar = 0x7f0800fe;

        public final static int src_atop = 0x7f0800ff;

        public final static int src_in = 0x7f080100;

        public final static int src_over = 0x7f080101;

        public final static int standard = 0x7f080102;

        public final static int start = 0x7f080103;

        public final static int startTrip = 0x7f080104;

        public final static int status_bar_latest_event_content = 0x7f080105;

        public final static int subTitle = 0x7f080106;

        public final static int subTitleError = 0x7f080107;

        public final static int subTitleMessage = 0x7f080108;

        public final static int submenuarrow = 0x7f080109;

        public final static int submit_area = 0x7f08010a;

        public final static int supportNumberTextView = 0x7f08010b;

        public final static int tabMode = 0x7f08010c;

        public final static int tag_transition_group = 0x7f08010d;

        public final static int text = 0x7f08010e;

        public final static int text2 = 0x7f08010f;

        public final static int textKeyboardItem = 0x7f080110;

        public final static int textSpacerNoButtons = 0x7f080111;

        public final static int textSpacerNoTitle = 0x7f080112;

        public final static int text_card_approved = 0x7f080113;

        public final static int text_card_declined = 0x7f080114;

        public final static int text_input_password_toggle = 0x7f080115;

        public final static int textinput_counter = 0x7f080116;

        public final static int textinput_error = 0x7f080117;

        public final static int time = 0x7f080118;

        public final static int title = 0x7f080119;

        public final static int titleDividerNoCustom = 0x7f08011a;

        public final static int titleMessage = 0x7f08011b;

        public final static int titleTextView = 0x7f08011c;

        public final static int title_template = 0x7f08011d;

        public final static int toolbar = 0x7f08011e;

        public final static int top = 0x7f08011f;

        public final static int topPanel = 0x7f080120;

        public final static int touch_outside = 0x7f080121;

        public final static int transactionDetailRootView = 0x7f080122;

        public final static int transactionDetailTitle = 0x7f080123;

        public final static int transactionDetailValue = 0x7f080124;

        public final static int transition_current_scene = 0x7f080125;

        public final static int transition_layout_save = 0x7f080126;

        public final static int transition_position = 0x7f080127;

        public final static int transition_scene_layoutid_cache = 0x7f080128;

        public final static int transition_transform = 0x7f080129;

        public final static int tripDetailsList = 0x7f08012a;

        public final static int tripInfoFrameLayout = 0x7f08012b;

        public final static int tripStatus = 0x7f08012c;

        public final static int tripStatusContainer = 0x7f08012d;

        public final static int tripStatusTitle = 0x7f08012e;

        public final static int tripTitle = 0x7f08012f;

        public final static int tripTotalContainer = 0x7f080130;

        public final static int tripTotalSum = 0x7f080131;

        public final static int tripTotalTitle = 0x7f080132;

        public final static int tv_progress_msg = 0x7f080133;

        public final static int underline = 0x7f080134;

        public final static int uniform = 0x7f080135;

        public final static int up = 0x7f080136;

        public final static int updateTrip = 0x7f080137;

        public final static int useLogo = 0x7f080138;

        public final static int vehicleNumber = 0x7f080139;

        public final static int view_offset_helper = 0x7f08013a;

        public final static int visible = 0x7f08013b;

        public final static int wide = 0x7f08013c;

        public final static int withText = 0x7f08013d;

        public final static int wrap_content = 0x7f08013e;

        /**
         * Last and highest value; one more than wrap_content, the constant before it.
         */
        public final static int wv_secure_card_entry = 0x7f08013f;


    }
}
