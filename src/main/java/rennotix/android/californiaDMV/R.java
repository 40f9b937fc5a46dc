package rennotix.android.californiaDMV;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int app_blue = 0x7f05001d;
        public static final int black = 0x7f050022;
        public static final int gray_400 = 0x7f05005f;
        public static final int gray_600 = 0x7f050060;
        public static final int ic_launcher_background = 0x7f050063;
        public static final int light_bg_color = 0x7f050064;
        public static final int light_blue_400 = 0x7f050065;
        public static final int light_blue_600 = 0x7f050066;
        public static final int purple_200 = 0x7f0502e0;
        public static final int purple_500 = 0x7f0502e1;
        public static final int purple_700 = 0x7f0502e2;
        public static final int question_answer_bg = 0x7f0502e3;
        public static final int question_answer_stroke = 0x7f0502e4;
        public static final int question_bottom_view_button_text = 0x7f0502e5;
        public static final int section_row_item_bg = 0x7f0502ec;
        public static final int section_row_text = 0x7f0502ed;
        public static final int teal_200 = 0x7f0502f4;
        public static final int teal_700 = 0x7f0502f5;
        public static final int white = 0x7f0502f8;
    }

    public static final class dimen {
        private dimen() {}

        public static final int fab_margin = 0x7f060090;
    }

    public static final class drawable {
        private drawable() {}

        public static final int _112x200_question_53 = 0x7f070028;
        public static final int _136x200_question_38 = 0x7f070029;
        public static final int _145x200_question_85 = 0x7f07002a;
        public static final int _150x200_question_33 = 0x7f07002b;
        public static final int _150x200_question_34 = 0x7f07002c;
        public static final int _150x200_question_35 = 0x7f07002d;
        public static final int _150x200_question_39 = 0x7f07002e;
        public static final int _150x200_question_40 = 0x7f07002f;
        public static final int _150x200_question_43 = 0x7f070030;
        public static final int _150x200_question_46 = 0x7f070031;
        public static final int _150x200_question_47 = 0x7f070032;
        public static final int _150x200_question_51 = 0x7f070033;
        public static final int _161x200_question_69 = 0x7f070034;
        public static final int _161x200_question_72 = 0x7f070035;
        public static final int _163x200_question_64 = 0x7f070036;
        public static final int _183x200_question_66 = 0x7f070037;
        public static final int _183x200_question_73 = 0x7f070038;
        public static final int _183x200_question_74 = 0x7f070039;
        public static final int _183x200_question_78 = 0x7f07003a;
        public static final int _184x200_question_63 = 0x7f07003b;
        public static final int _184x200_question_65 = 0x7f07003c;
        public static final int _184x200_question_70 = 0x7f07003d;
        public static final int _184x200_question_71 = 0x7f07003e;
        public static final int _184x200_question_75 = 0x7f07003f;
        public static final int _184x200_question_79 = 0x7f070040;
        public static final int _191x200_question_119 = 0x7f070041;
        public static final int _197x200_question_82 = 0x7f070042;
        public static final int _199x200_question_132 = 0x7f070043;
        public static final int _199x200_question_60 = 0x7f070044;
        public static final int _199x200_question_61 = 0x7f070045;
        public static final int _199x200_question_81 = 0x7f070046;
        public static final int _200x107_question_84 = 0x7f070047;
        public static final int _200x114_question_118 = 0x7f070048;
        public static final int _200x118_question_76 = 0x7f070049;
        public static final int _200x160_question_67 = 0x7f07004a;
        public static final int _200x174_question_89 = 0x7f07004b;
        public static final int _200x175_question_68 = 0x7f07004c;
        public static final int _200x182_question_111 = 0x7f07004d;
        public static final int _200x197_question_54 = 0x7f07004e;
        public static final int _200x197_question_83 = 0x7f07004f;
        public static final int _200x200_question_100 = 0x7f070050;
        public static final int _200x200_question_101 = 0x7f070051;
        public static final int _200x200_question_102 = 0x7f070052;
        public static final int _200x200_question_103 = 0x7f070053;
        public static final int _200x200_question_105 = 0x7f070054;
        public static final int _200x200_question_106 = 0x7f070055;
        public static final int _200x200_question_107 = 0x7f070056;
        public static final int _200x200_question_113 = 0x7f070057;
        public static final int _200x200_question_116 = 0x7f070058;
        public static final int _200x200_question_62 = 0x7f070059;
        public static final int _200x200_question_77 = 0x7f07005a;
        public static final int _200x200_question_80 = 0x7f07005b;
        public static final int _200x200_question_86 = 0x7f07005c;
        public static final int _200x200_question_87 = 0x7f07005d;
        public static final int _200x200_question_88 = 0x7f07005e;
        public static final int _200x200_question_90 = 0x7f07005f;
        public static final int _200x200_question_91 = 0x7f070060;
        public static final int _200x200_question_92 = 0x7f070061;
        public static final int _200x200_question_93 = 0x7f070062;
        public static final int _200x200_question_94 = 0x7f070063;
        public static final int _200x200_question_95 = 0x7f070064;
        public static final int _200x200_question_96 = 0x7f070065;
        public static final int _200x200_question_97 = 0x7f070066;
        public static final int _200x200_question_98 = 0x7f070067;
        public static final int _200x200_question_99 = 0x7f070068;
        public static final int _200x92_question_104 = 0x7f070069;
        public static final int _92x200_question_41 = 0x7f07006a;
        public static final int _92x200_question_42 = 0x7f07006b;
        public static final int _92x200_question_49 = 0x7f07006c;
        public static final int _93x200_question_37 = 0x7f07006d;
        public static final int _new_question = 0x7f07006e;
        public static final int additional_rules = 0x7f0700be;
        public static final int administrative = 0x7f0700bf;
        public static final int alcohol_drugs = 0x7f0700c0;
        public static final int driver_readiness = 0x7f0700d0;
        public static final int exam_failed = 0x7f0700d1;
        public static final int exam_passed = 0x7f0700d2;
        public static final int handling_emergencies = 0x7f0700d3;
        public static final int ic_exam = 0x7f0700dd;
        public static final int ic_fav = 0x7f0700de;
        public static final int ic_heart_empty = 0x7f0700df;
        public static final int ic_heart_full = 0x7f0700e0;
        public static final int ic_icon = 0x7f0700e1;
        public static final int ic_info = 0x7f0700e2;
        public static final int ic_launcher_background = 0x7f0700e4;
        public static final int ic_launcher_foreground = 0x7f0700e5;
        public static final int ic_mail = 0x7f0700e9;
        public static final int ic_marathone = 0x7f0700ea;
        public static final int ic_rate = 0x7f0700ef;
        public static final int ic_restore = 0x7f0700f0;
        public static final int ic_scroll = 0x7f0700f1;
        public static final int ic_search = 0x7f0700f2;
        public static final int ic_warning = 0x7f0700f4;
        public static final int lane_control = 0x7f0700f5;
        public static final int laws_rules = 0x7f0700f6;
        public static final int miscellaneous_licensing_information = 0x7f07010c;
        public static final int occupant_protection = 0x7f07013f;
        public static final int parking = 0x7f070140;
        public static final int safe_driving = 0x7f070141;
        public static final int shape = 0x7f070142;
        public static final int sharing_road = 0x7f070143;
        public static final int special_driving_situations = 0x7f070144;
        public static final int test_end = 0x7f070145;
        public static final int traffic_controls = 0x7f070149;
        public static final int turns = 0x7f07014a;
        public static final int vehicle_positioning = 0x7f07014b;
        public static final int visual_search = 0x7f07014c;
    }

    public static final class id {
        private id() {}

        public static final int ExitButton = 0x7f080004;
        public static final int FirstFragment = 0x7f080006;
        public static final int SecondFragment = 0x7f08000e;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f080036;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f080037;
        public static final int action_comment = 0x7f08003f;
        public static final int action_fav = 0x7f080043;
        public static final int appSearchBar = 0x7f080058;
        public static final int button2 = 0x7f08006b;
        public static final int button_first = 0x7f08006d;
        public static final int button_second = 0x7f08006e;
        public static final int commentTextView = 0x7f080085;
        public static final int drawerLayout = 0x7f0800b2;
        public static final int explanViewStroke = 0x7f0800c3;
        public static final int explanationText = 0x7f0800c4;
        public static final int horizontalScrollView = 0x7f0800e3;
        public static final int idBtnDismiss = 0x7f0800e7;
        public static final int idBtnPayment = 0x7f0800e8;
        public static final int imageViewTestEnd = 0x7f0800ed;
        public static final int image_view = 0x7f0800ee;
        public static final int linearLayoutView = 0x7f080101;
        public static final int nav_contact = 0x7f080142;
        public static final int nav_graph = 0x7f080144;
        public static final int nav_host_fragment_content_one_question = 0x7f080146;
        public static final int nav_rate = 0x7f080147;
        public static final int nav_scroll = 0x7f080148;
        public static final int nav_search = 0x7f080149;
        public static final int nav_view = 0x7f08014a;
        public static final int one_question_recycler_view = 0x7f080160;
        public static final int questionDescription = 0x7f080175;
        public static final int questionImage = 0x7f080176;
        public static final int questionRecycler = 0x7f080177;
        public static final int questionTitle = 0x7f080178;
        public static final int question_title = 0x7f080179;
        public static final int restore_purchase = 0x7f08017d;
        public static final int resultTextView = 0x7f08017e;
        public static final int search_view = 0x7f08019b;
        public static final int sectionTable = 0x7f0801aa;
        public static final int section_row_item_progress_progress_view = 0x7f0801ab;
        public static final int showAnswersButton = 0x7f0801b2;
        public static final int startAgainButton = 0x7f0801ce;
        public static final int sub_title = 0x7f0801d6;
        public static final int textViewClose = 0x7f0801ef;
        public static final int textview_first = 0x7f0801f9;
        public static final int textview_second = 0x7f0801fa;
        public static final int title = 0x7f0801fc;
        public static final int titleTextView = 0x7f0801fe;
        public static final int toolbar = 0x7f080201;
        public static final int upperTextView = 0x7f080211;
        public static final int view = 0x7f080214;
        public static final int viewPager = 0x7f080215;
        public static final int workOnMistakeButton = 0x7f080222;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0b001c;
        public static final int activity_one_question = 0x7f0b001d;
        public static final int activity_search = 0x7f0b001e;
        public static final int activity_test = 0x7f0b001f;
        public static final int activity_test_end = 0x7f0b0020;
        public static final int bottom_sheet_dialog_comment = 0x7f0b0021;
        public static final int bottom_sheet_dialog_payment = 0x7f0b0022;
        public static final int content_one_question = 0x7f0b0023;
        public static final int fragment_first = 0x7f0b0034;
        public static final int fragment_question = 0x7f0b0035;
        public static final int fragment_second = 0x7f0b0036;
        public static final int nav_header = 0x7f0b006a;
        public static final int question_answer_choice = 0x7f0b0071;
        public static final int question_bottom_view = 0x7f0b0072;
        public static final int question_description = 0x7f0b0073;
        public static final int question_explanation = 0x7f0b0074;
        public static final int question_image = 0x7f0b0075;
        public static final int question_title = 0x7f0b0076;
        public static final int search_item = 0x7f0b0077;
        public static final int section_header = 0x7f0b0078;
        public static final int section_row_item = 0x7f0b0079;
        public static final int section_row_item_progress = 0x7f0b007a;
    }

    public static final class menu {
        private menu() {}

        public static final int menu_search = 0x7f0d0000;
        public static final int menu_test = 0x7f0d0001;
        public static final int nav_menu = 0x7f0d0002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;
    }

    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 0x7f0f0000;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 0x7f11001b;
        public static final int app_name = 0x7f11001d;
        public static final int close = 0x7f110030;
        public static final int first_fragment_label = 0x7f110037;
        public static final int hello_blank_fragment = 0x7f110038;
        public static final int hello_first_fragment = 0x7f110039;
        public static final int hello_second_fragment = 0x7f11003a;
        public static final int next = 0x7f1100a3;
        public static final int open = 0x7f1100a4;
        public static final int previous = 0x7f1100aa;
        public static final int second_fragment_label = 0x7f1100af;
        public static final int title_activity_one_question = 0x7f1100b3;
        public static final int title_activity_search = 0x7f1100b4;
    }

    public static final class style {
        private style() {}

        public static final int DefaultNumberPickerTheme = 0x7f12011c;
        public static final int Theme_AndroidPrivatePilot_AppBarOverlay = 0x7f120203;
        public static final int Theme_AndroidPrivatePilot_PopupOverlay = 0x7f120204;
        public static final int Theme_CaliforniaDMV = 0x7f12021b;
        public static final int Theme_CaliforniaDMV_AppBarOverlay = 0x7f12021c;
        public static final int Theme_CaliforniaDMV_NoActionBar = 0x7f12021d;
        public static final int Theme_CaliforniaDMV_PopupOverlay = 0x7f12021e;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
    }
}
