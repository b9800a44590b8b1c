package org.garsavo.forms;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int slide_bottom = 2130772018;
        public static int slide_in = 2130772019;
        public static int slide_in_left = 2130772020;
        public static int slide_in_right = 2130772021;
        public static int slide_out = 2130772022;
        public static int slide_out_left = 2130772023;
        public static int slide_out_right = 2130772024;
        public static int slide_up = 2130772025;
        public static int trans_right_in = 2130772026;
        public static int trans_right_out = 2130772027;

        private anim() {
        }
    }

    public static final class attr {
        public static int colorBiscuit = 2130903293;
        public static int colorBiscuitContainer = 2130903294;
        public static int colorGreen = 2130903302;
        public static int colorGreenContainer = 2130903303;
        public static int colorLightGrey = 2130903304;
        public static int colorLightGreyContainer = 2130903305;
        public static int colorOnBiscuit = 2130903307;
        public static int colorOnBiscuitContainer = 2130903308;
        public static int colorOnGreen = 2130903313;
        public static int colorOnGreenContainer = 2130903314;
        public static int colorOnLightGrey = 2130903315;
        public static int colorOnLightGreyContainer = 2130903316;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int blue = 2131034146;
        public static int dark_blue = 2131034177;
        public static int dark_grey = 2131034178;
        public static int dark_red = 2131034179;
        public static int grey = 2131034234;
        public static int ic_launcher_background = 2131034237;
        public static int light_grey = 2131034238;
        public static int primary_color = 2131034897;
        public static int primary_variant_color = 2131034906;
        public static int red = 2131034907;
        public static int white = 2131034922;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int text_margin = 2131100456;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_add_white_24dp = 2131165306;
        public static int baseline_document_white_24dp = 2131165307;
        public static int baseline_download_red_24dp = 2131165308;
        public static int baseline_download_white_24dp = 2131165309;
        public static int baseline_file_open_24 = 2131165310;
        public static int baseline_home_white_24dp = 2131165311;
        public static int baseline_insert_file_24 = 2131165312;
        public static int baseline_logout_white24dp = 2131165313;
        public static int baseline_person_24 = 2131165314;
        public static int baseline_receipt_white_24dp = 2131165315;
        public static int baseline_upload_red_24dp = 2131165316;
        public static int bg_gradient_red = 2131165317;
        public static int ic_app_registration_blue_24 = 2131165357;
        public static int ic_arrow_back_white24dp = 2131165359;
        public static int ic_calendar_white_24dp = 2131165360;
        public static int ic_camera_blue_24dp = 2131165367;
        public static int ic_dashboard_black_24dp = 2131165370;
        public static int ic_edit_gray_24dp = 2131165371;
        public static int ic_forward_white_24dp = 2131165372;
        public static int ic_home_black_24dp = 2131165373;
        public static int ic_launcher_background = 2131165375;
        public static int ic_launcher_foreground = 2131165376;
        public static int ic_money_white_24dp = 2131165380;
        public static int ic_notifications_black_24dp = 2131165385;
        public static int ic_search_white_24dp = 2131165387;
        public static int list_item_document = 2131165389;
        public static int logo = 2131165390;
        public static int logo_with_label = 2131165391;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_download = 2131230783;
        public static int action_formDetailsFragment_to_formEntryFragment = 2131230784;
        public static int action_formDetailsFragment_to_formEntryListFragment = 2131230785;
        public static int action_formDetailsFragment_to_nameListFragment = 2131230786;
        public static int action_formEntryFragment_to_formEntryListFragment = 2131230787;
        public static int action_formEntryListFragment_to_formEntryFragment = 2131230788;
        public static int action_formListFragment_to_formDetailsFragment = 2131230789;
        public static int action_formListFragment_to_formEntryListFragment = 2131230790;
        public static int action_home = 2131230791;
        public static int action_homeFragment_to_formListFragment = 2131230792;
        public static int action_import = 2131230794;
        public static int action_nameListFragment_to_formEntryFragment = 2131230800;
        public static int btnAddNewEntry = 2131230840;
        public static int btnCancel = 2131230841;
        public static int btnCashDistribs = 2131230842;
        public static int btnCashReceipts = 2131230843;
        public static int btnClear = 2131230844;
        public static int btnConsentForms = 2131230845;
        public static int btnDatePicker = 2131230846;
        public static int btnDelete = 2131230847;
        public static int btnDownload = 2131230848;
        public static int btnFormEntryList = 2131230849;
        public static int btnImportNames = 2131230850;
        public static int btnLogin = 2131230851;
        public static int btnLoginMs = 2131230852;
        public static int btnLogout = 2131230853;
        public static int btnPackageDistribs = 2131230854;
        public static int btnPostData = 2131230855;
        public static int btnSave = 2131230856;
        public static int btnUpdate = 2131230857;
        public static int btnUpload = 2131230858;
        public static int btnViewDocument = 2131230859;
        public static int btnWithdraw = 2131230860;
        public static int btn_neutral = 2131230861;
        public static int chkItem = 2131230878;
        public static int divider = 2131230926;
        public static int divider2 = 2131230927;
        public static int divider3 = 2131230928;
        public static int divider4 = 2131230929;
        public static int divider5 = 2131230930;
        public static int divider6 = 2131230931;
        public static int floatingAddButton = 2131230978;
        public static int floatingBackButton = 2131230979;
        public static int floatingDismisButton = 2131230980;
        public static int formDetailsFragment = 2131230982;
        public static int formEntryFragment = 2131230983;
        public static int formEntryListFragment = 2131230984;
        public static int formListFragment = 2131230985;
        public static int fragment_home = 2131230987;
        public static int homeFragment = 2131231003;
        public static int imagePreview = 2131231014;
        public static int imageView = 2131231015;
        public static int imageView4 = 2131231016;
        public static int inputLayout = 2131231021;
        public static int inputsContainer = 2131231022;
        public static int itemLayout = 2131231028;
        public static int mobile_navigation = 2131231075;
        public static int nameListFragment = 2131231107;
        public static int nav_graph = 2131231109;
        public static int nav_host_fragment_activity_main = 2131231110;
        public static int nav_view = 2131231112;
        public static int navigation_dashboard = 2131231119;
        public static int navigation_form_entry = 2131231120;
        public static int navigation_form_list = 2131231121;
        public static int navigation_notifications = 2131231123;
        public static int next_button = 2131231127;
        public static int pdfView = 2131231165;
        public static int pdf_image = 2131231166;
        public static int prev_button = 2131231175;
        public static int progressBar = 2131231176;
        public static int radioBtnFemale = 2131231180;
        public static int radioBtnIntersex = 2131231181;
        public static int radioBtnMale = 2131231182;
        public static int radioBtnMan = 2131231183;
        public static int radioBtnNo = 2131231184;
        public static int radioBtnOther = 2131231185;
        public static int radioBtnTransgender = 2131231186;
        public static int radioBtnWoman = 2131231187;
        public static int radioBtnYes = 2131231188;
        public static int radioGroup = 2131231190;
        public static int radioGroupBirthSex = 2131231191;
        public static int radioGroupGender = 2131231192;
        public static int recyclerView = 2131231195;
        public static int scrollViewContainer = 2131231214;
        public static int searchEditText = 2131231216;
        public static int search_view = 2131231226;
        public static int signatureView = 2131231237;
        public static int textInputPassword = 2131231291;
        public static int textInputUsername = 2131231292;
        public static int textTitle = 2131231296;
        public static int textType = 2131231298;
        public static int textView = 2131231299;
        public static int textViewHeading = 2131231300;
        public static int textViewLabel = 2131231301;
        public static int txtBrgy = 2131231330;
        public static int txtDate = 2131231331;
        public static int txtEdit = 2131231332;
        public static int txtEditReason = 2131231333;
        public static int txtError = 2131231334;
        public static int txtFirstnameLayout = 2131231335;
        public static int txtHeading = 2131231336;
        public static int txtInfo = 2131231337;
        public static int txtLastnameLayout = 2131231338;
        public static int txtMunCity = 2131231341;
        public static int txtProvince = 2131231344;
        public static int txtQty = 2131231345;
        public static int txtStreet = 2131231350;
        public static int txtSubHeading = 2131231351;
        public static int txtViewError = 2131231353;
        public static int txtViewInfo = 2131231354;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int dialog_loading = 2131427378;
        public static int dialog_login = 2131427379;
        public static int dialog_pdf = 2131427380;
        public static int dialog_person_list = 2131427381;
        public static int dialog_signature = 2131427382;
        public static int dialog_withdrawal = 2131427383;
        public static int fragment_dashboard = 2131427385;
        public static int fragment_form_details = 2131427386;
        public static int fragment_form_entry = 2131427387;
        public static int fragment_form_entry_list = 2131427388;
        public static int fragment_form_list = 2131427389;
        public static int fragment_home = 2131427390;
        public static int fragment_name_list = 2131427391;
        public static int fragment_notifications = 2131427392;
        public static int input_address = 2131427396;
        public static int input_amount = 2131427397;
        public static int input_birthsex = 2131427398;
        public static int input_date = 2131427399;
        public static int input_email = 2131427400;
        public static int input_gender = 2131427401;
        public static int input_name = 2131427402;
        public static int input_number = 2131427403;
        public static int input_packageitem = 2131427404;
        public static int input_phone = 2131427405;
        public static int input_photo = 2131427406;
        public static int input_signature = 2131427407;
        public static int input_text = 2131427408;
        public static int input_yesno = 2131427409;
        public static int list_item = 2131427410;
        public static int list_item_checkbox = 2131427411;
        public static int recyclerview_item = 2131427480;
        public static int recyclerview_item_person = 2131427481;
        public static int recyclerview_item_sclogo = 2131427482;
        public static int recyclerview_list_item = 2131427483;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;
        public static int menu_form_entry_list = 2131558401;
        public static int menu_form_list = 2131558402;
        public static int menu_home = 2131558403;
        public static int menu_name_list = 2131558404;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;
        public static int nav_graph = 2131689473;

        private navigation() {
        }
    }

    public static final class raw {
        public static int msal_config = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131886109;
        public static int appcenter_secret = 2131886136;
        public static int input_password_hint = 2131886191;
        public static int input_username_hint = 2131886192;
        public static int title_dashboard = 2131886342;
        public static int title_home = 2131886343;
        public static int title_notifications = 2131886344;

        private string() {
        }
    }

    public static final class style {
        public static int SplashScreenTheme = 2131952021;
        public static int Theme_Forms = 2131952175;

        private style() {
        }
    }

    public static final class transition {
        public static int fade = 2132082688;
        public static int slide_left = 2132082689;
        public static int slide_right = 2132082690;

        private transition() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int network_security_config = 2132148226;

        private xml() {
        }
    }
}
