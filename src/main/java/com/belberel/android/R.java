package com.belberel.android;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int choice_scan_period_entries = 2130903040;

    public static final int choice_scan_period_values = 2130903041;

    public static final int color = 2130903042;

    public static final int reply_entries = 2130903043;

    public static final int reply_values = 2130903044;

    public static final int spinnerToggleDurationEntries = 2130903045;

    public static final int spinnerToggleDurationValues = 2130903046;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099680;

    public static final int contigo_blue = 2131099706;

    public static final int primary = 2131099771;

    public static final int purple_200 = 2131099780;

    public static final int purple_500 = 2131099781;

    public static final int purple_700 = 2131099782;

    public static final int secondary = 2131099785;

    public static final int teal_200 = 2131099796;

    public static final int teal_700 = 2131099797;

    public static final int tertiary = 2131099798;

    public static final int white = 2131099803;
  }

  public static final class drawable {
    private drawable() {}

    public static final int blue_dot = 2131230812;

    public static final int blue_dot_circle = 2131230813;

    public static final int cp00001 = 2131230833;

    public static final int cp00002 = 2131230834;

    public static final int cp00003 = 2131230835;

    public static final int cp00004 = 2131230836;

    public static final int cp00005 = 2131230837;

    public static final int cp00006 = 2131230838;

    public static final int cp00007 = 2131230839;

    public static final int cp00008 = 2131230840;

    public static final int cp00009 = 2131230841;

    public static final int cp00010 = 2131230842;

    public static final int gb00001 = 2131230849;

    public static final int gb00002 = 2131230850;

    public static final int gb00003 = 2131230851;

    public static final int gb00004 = 2131230852;

    public static final int gb00005 = 2131230853;

    public static final int gb00006 = 2131230854;

    public static final int gb00007 = 2131230855;

    public static final int gb00008 = 2131230856;

    public static final int gb00009 = 2131230857;

    public static final int gb00010 = 2131230858;

    public static final int gb00101 = 2131230859;

    public static final int gb00102 = 2131230860;

    public static final int gb00103 = 2131230861;

    public static final int gb00104 = 2131230862;

    public static final int gb00105 = 2131230863;

    public static final int gb00106 = 2131230864;

    public static final int gb00107 = 2131230865;

    public static final int gb00108 = 2131230866;

    public static final int gb00109 = 2131230867;

    public static final int gb00110 = 2131230868;

    public static final int gb00201 = 2131230869;

    public static final int gb00202 = 2131230870;

    public static final int gb00203 = 2131230871;

    public static final int gb00204 = 2131230872;

    public static final int gb00205 = 2131230873;

    public static final int gb00206 = 2131230874;

    public static final int gb00207 = 2131230875;

    public static final int gb00208 = 2131230876;

    public static final int gb00209 = 2131230877;

    public static final int gb00210 = 2131230878;

    public static final int gb00301 = 2131230879;

    public static final int gb00302 = 2131230880;

    public static final int gb00303 = 2131230881;

    public static final int gb00304 = 2131230882;

    public static final int gb00305 = 2131230883;

    public static final int gb00306 = 2131230884;

    public static final int gb00307 = 2131230885;

    public static final int gb00308 = 2131230886;

    public static final int gb00309 = 2131230887;

    public static final int gb00310 = 2131230888;

    public static final int gb00401 = 2131230889;

    public static final int gb00402 = 2131230890;

    public static final int gb00403 = 2131230891;

    public static final int gb00404 = 2131230892;

    public static final int gb00405 = 2131230893;

    public static final int gb00406 = 2131230894;

    public static final int gb00407 = 2131230895;

    public static final int gb00408 = 2131230896;

    public static final int gb00409 = 2131230897;

    public static final int gb00410 = 2131230898;

    public static final int gb00411 = 2131230899;

    public static final int gb00412 = 2131230900;

    public static final int gb00413 = 2131230901;

    public static final int gb00414 = 2131230902;

    public static final int gb00415 = 2131230903;

    public static final int gb00416 = 2131230904;

    public static final int gb00417 = 2131230905;

    public static final int gb00418 = 2131230906;

    public static final int gb00419 = 2131230907;

    public static final int gb00420 = 2131230908;

    public static final int gb00421 = 2131230909;

    public static final int gb00422 = 2131230910;

    public static final int gb00423 = 2131230911;

    public static final int gb00424 = 2131230912;

    public static final int gb00425 = 2131230913;

    public static final int gb00426 = 2131230914;

    public static final int gb00501 = 2131230915;

    public static final int gb00601 = 2131230916;

    public static final int gb00701 = 2131230917;

    public static final int gb00801 = 2131230918;

    public static final int gb00802 = 2131230919;

    public static final int gb00803 = 2131230920;

    public static final int gb00804 = 2131230921;

    public static final int gb00805 = 2131230922;

    public static final int gb00806 = 2131230923;

    public static final int gb00807 = 2131230924;

    public static final int gb00808 = 2131230925;

    public static final int gb00809 = 2131230926;

    public static final int gb00810 = 2131230927;

    public static final int gb00901 = 2131230928;

    public static final int gb00902 = 2131230929;

    public static final int gb00903 = 2131230930;

    public static final int gb00904 = 2131230931;

    public static final int gb00905 = 2131230932;

    public static final int gb00906 = 2131230933;

    public static final int gb00907 = 2131230934;

    public static final int gb00908 = 2131230935;

    public static final int gb00909 = 2131230936;

    public static final int gb00910 = 2131230937;

    public static final int gb00921 = 2131230938;

    public static final int gb00922 = 2131230939;

    public static final int gb00923 = 2131230940;

    public static final int gb00924 = 2131230941;

    public static final int gb00925 = 2131230942;

    public static final int gb00926 = 2131230943;

    public static final int gb00927 = 2131230944;

    public static final int gb00928 = 2131230945;

    public static final int gb00929 = 2131230946;

    public static final int gb00930 = 2131230947;

    public static final int gb01001 = 2131230948;

    public static final int gb01002 = 2131230949;

    public static final int gb01003 = 2131230950;

    public static final int gb01004 = 2131230951;

    public static final int gb01005 = 2131230952;

    public static final int gb01006 = 2131230953;

    public static final int gb01007 = 2131230954;

    public static final int gb01008 = 2131230955;

    public static final int gb01009 = 2131230956;

    public static final int gb01010 = 2131230957;

    public static final int gb01021 = 2131230958;

    public static final int gb01022 = 2131230959;

    public static final int gb01023 = 2131230960;

    public static final int gb01024 = 2131230961;

    public static final int gb01025 = 2131230962;

    public static final int gb01026 = 2131230963;

    public static final int gb01027 = 2131230964;

    public static final int gb01028 = 2131230965;

    public static final int gb01029 = 2131230966;

    public static final int gb01030 = 2131230967;

    public static final int gb01101 = 2131230968;

    public static final int gb01102 = 2131230969;

    public static final int gb01103 = 2131230970;

    public static final int gb01104 = 2131230971;

    public static final int gb01105 = 2131230972;

    public static final int gb01106 = 2131230973;

    public static final int gb01107 = 2131230974;

    public static final int gb01108 = 2131230975;

    public static final int gb01109 = 2131230976;

    public static final int gb01110 = 2131230977;

    public static final int gb01121 = 2131230978;

    public static final int gb01122 = 2131230979;

    public static final int gb01123 = 2131230980;

    public static final int gb01124 = 2131230981;

    public static final int gb01125 = 2131230982;

    public static final int gb01126 = 2131230983;

    public static final int gb01127 = 2131230984;

    public static final int gb01128 = 2131230985;

    public static final int gb01129 = 2131230986;

    public static final int gb01201 = 2131230987;

    public static final int gb01202 = 2131230988;

    public static final int gb01203 = 2131230989;

    public static final int gb01204 = 2131230990;

    public static final int gb01205 = 2131230991;

    public static final int gb01206 = 2131230992;

    public static final int gb01207 = 2131230993;

    public static final int gb01208 = 2131230994;

    public static final int gb01209 = 2131230995;

    public static final int gb01210 = 2131230996;

    public static final int gb01211 = 2131230997;

    public static final int gb01212 = 2131230998;

    public static final int gb01213 = 2131230999;

    public static final int gb01214 = 2131231000;

    public static final int gb01301 = 2131231001;

    public static final int gb01302 = 2131231002;

    public static final int gb01303 = 2131231003;

    public static final int gb01304 = 2131231004;

    public static final int gb01305 = 2131231005;

    public static final int gb01306 = 2131231006;

    public static final int gb01307 = 2131231007;

    public static final int gb01308 = 2131231008;

    public static final int gb01309 = 2131231009;

    public static final int gb01310 = 2131231010;

    public static final int gb01321 = 2131231011;

    public static final int gb01322 = 2131231012;

    public static final int gb01323 = 2131231013;

    public static final int gb01324 = 2131231014;

    public static final int gb01325 = 2131231015;

    public static final int gb01326 = 2131231016;

    public static final int gb01327 = 2131231017;

    public static final int gb01328 = 2131231018;

    public static final int gb01329 = 2131231019;

    public static final int gb01330 = 2131231020;

    public static final int gb01401 = 2131231021;

    public static final int gb01402 = 2131231022;

    public static final int gb01403 = 2131231023;

    public static final int gb01404 = 2131231024;

    public static final int gb01405 = 2131231025;

    public static final int gb01406 = 2131231026;

    public static final int gb01407 = 2131231027;

    public static final int gb01408 = 2131231028;

    public static final int gb01409 = 2131231029;

    public static final int gb01410 = 2131231030;

    public static final int gb01421 = 2131231031;

    public static final int gb01422 = 2131231032;

    public static final int gb01423 = 2131231033;

    public static final int gb01424 = 2131231034;

    public static final int gb01425 = 2131231035;

    public static final int gb01426 = 2131231036;

    public static final int gb01427 = 2131231037;

    public static final int gb01428 = 2131231038;

    public static final int gb01429 = 2131231039;

    public static final int gb01430 = 2131231040;

    public static final int gb01501 = 2131231041;

    public static final int gb01502 = 2131231042;

    public static final int gb01503 = 2131231043;

    public static final int gb01504 = 2131231044;

    public static final int gb01505 = 2131231045;

    public static final int gb01506 = 2131231046;

    public static final int gb01507 = 2131231047;

    public static final int gb01508 = 2131231048;

    public static final int gb01509 = 2131231049;

    public static final int gb01510 = 2131231050;

    public static final int gb01601 = 2131231051;

    public static final int gb01602 = 2131231052;

    public static final int gb01603 = 2131231053;

    public static final int gb01604 = 2131231054;

    public static final int gb01605 = 2131231055;

    public static final int gb01606 = 2131231056;

    public static final int gb01607 = 2131231057;

    public static final int gb01608 = 2131231058;

    public static final int gb01609 = 2131231059;

    public static final int gb01610 = 2131231060;

    public static final int gb01621 = 2131231061;

    public static final int gb01622 = 2131231062;

    public static final int gb01623 = 2131231063;

    public static final int gb01624 = 2131231064;

    public static final int gb01625 = 2131231065;

    public static final int gb01626 = 2131231066;

    public static final int gb01627 = 2131231067;

    public static final int gb01628 = 2131231068;

    public static final int gb01629 = 2131231069;

    public static final int gb01630 = 2131231070;

    public static final int gb01701 = 2131231071;

    public static final int gb01702 = 2131231072;

    public static final int gb01703 = 2131231073;

    public static final int gb01704 = 2131231074;

    public static final int gb01705 = 2131231075;

    public static final int gb01706 = 2131231076;

    public static final int gb01707 = 2131231077;

    public static final int gb01708 = 2131231078;

    public static final int gb01709 = 2131231079;

    public static final int gb01710 = 2131231080;

    public static final int gb01711 = 2131231081;

    public static final int gb01712 = 2131231082;

    public static final int gb01713 = 2131231083;

    public static final int gb01714 = 2131231084;

    public static final int gb01715 = 2131231085;

    public static final int gb01716 = 2131231086;

    public static final int gb01717 = 2131231087;

    public static final int gb01718 = 2131231088;

    public static final int gb01719 = 2131231089;

    public static final int gb01720 = 2131231090;

    public static final int gb01801 = 2131231091;

    public static final int gb01802 = 2131231092;

    public static final int gb01803 = 2131231093;

    public static final int gb01804 = 2131231094;

    public static final int gb01805 = 2131231095;

    public static final int gb01806 = 2131231096;

    public static final int gb01807 = 2131231097;

    public static final int gb01808 = 2131231098;

    public static final int gb01809 = 2131231099;

    public static final int gb01810 = 2131231100;

    public static final int gb01811 = 2131231101;

    public static final int gb01812 = 2131231102;

    public static final int gb01813 = 2131231103;

    public static final int gb01814 = 2131231104;

    public static final int gb01815 = 2131231105;

    public static final int gb01816 = 2131231106;

    public static final int gb01817 = 2131231107;

    public static final int gb01818 = 2131231108;

    public static final int gb01819 = 2131231109;

    public static final int gb01820 = 2131231110;

    public static final int gb01821 = 2131231111;

    public static final int gb01822 = 2131231112;

    public static final int gb01823 = 2131231113;

    public static final int gb01824 = 2131231114;

    public static final int gb01825 = 2131231115;

    public static final int gb01826 = 2131231116;

    public static final int gb01827 = 2131231117;

    public static final int gb01828 = 2131231118;

    public static final int gb01829 = 2131231119;

    public static final int gb01830 = 2131231120;

    public static final int gps_fleet_icon = 2131231123;

    public static final int ic_action_action_search = 2131231124;

    public static final int ic_action_map_equipment = 2131231125;

    public static final int ic_action_map_satellite = 2131231126;

    public static final int ic_action_map_traffic = 2131231127;

    public static final int ic_arrow_right = 2131231128;

    public static final int ic_equipment = 2131231135;

    public static final int ic_equipment_green = 2131231136;

    public static final int ic_equipment_green_map = 2131231137;

    public static final int ic_equipment_red = 2131231138;

    public static final int ic_equipment_red_map = 2131231139;

    public static final int ic_equipment_white = 2131231140;

    public static final int ic_equipment_white_map = 2131231141;

    public static final int ic_equipment_yellow = 2131231142;

    public static final int ic_equipment_yellow_map = 2131231143;

    public static final int ic_filter_list = 2131231144;

    public static final int ic_group_select = 2131231145;

    public static final int ic_groups = 2131231146;

    public static final int ic_help = 2131231147;

    public static final int ic_item = 2131231148;

    public static final int ic_item_group = 2131231149;

    public static final int ic_launcher_background = 2131231150;

    public static final int ic_logout_common = 2131231151;

    public static final int ic_menu_equipment = 2131231152;

    public static final int ic_play = 2131231156;

    public static final int ic_scan_wifi = 2131231157;

    public static final int ic_settings = 2131231158;

    public static final int ic_settings_white = 2131231159;

    public static final int ic_stop = 2131231160;

    public static final int ic_strength_empty = 2131231161;

    public static final int ic_strength_full = 2131231162;

    public static final int ic_strength_half = 2131231163;

    public static final int ic_strength_quarter = 2131231164;

    public static final int ic_vehicle = 2131231165;

    public static final int j1939_dtc_amber_warning = 2131231166;

    public static final int j1939_dtc_malfunction = 2131231167;

    public static final int j1939_dtc_protect = 2131231168;

    public static final int j1939_dtc_red_stop = 2131231169;

    public static final int lm00001 = 2131231170;

    public static final int lm00002 = 2131231171;

    public static final int lm00003 = 2131231172;

    public static final int lm00004 = 2131231173;

    public static final int lm00005 = 2131231174;

    public static final int lm00006 = 2131231175;

    public static final int lm00007 = 2131231176;

    public static final int lm00008 = 2131231177;

    public static final int lm00009 = 2131231178;

    public static final int lm00010 = 2131231179;

    public static final int lm00011 = 2131231180;

    public static final int lm00101 = 2131231181;

    public static final int lm00102 = 2131231182;

    public static final int lm00103 = 2131231183;

    public static final int lm00104 = 2131231184;

    public static final int lm00105 = 2131231185;

    public static final int lm00106 = 2131231186;

    public static final int lm00107 = 2131231187;

    public static final int lm00108 = 2131231188;

    public static final int lm00109 = 2131231189;

    public static final int lm00110 = 2131231190;

    public static final int lm00111 = 2131231191;

    public static final int lm00112 = 2131231192;

    public static final int lm00113 = 2131231193;

    public static final int lm00114 = 2131231194;

    public static final int lm00115 = 2131231195;

    public static final int lm00116 = 2131231196;

    public static final int lm00117 = 2131231197;

    public static final int lm00118 = 2131231198;

    public static final int lm00119 = 2131231199;

    public static final int lm00120 = 2131231200;

    public static final int lm00201 = 2131231201;

    public static final int lm00202 = 2131231202;

    public static final int lm00203 = 2131231203;

    public static final int lm00204 = 2131231204;

    public static final int lm00205 = 2131231205;

    public static final int lm00206 = 2131231206;

    public static final int lm00207 = 2131231207;

    public static final int lm00208 = 2131231208;

    public static final int lm00209 = 2131231209;

    public static final int lm00210 = 2131231210;

    public static final int lm00211 = 2131231211;

    public static final int lm00212 = 2131231212;

    public static final int lm00213 = 2131231213;

    public static final int lm00214 = 2131231214;

    public static final int lm00215 = 2131231215;

    public static final int lm00216 = 2131231216;

    public static final int lm00217 = 2131231217;

    public static final int lm00218 = 2131231218;

    public static final int lm00219 = 2131231219;

    public static final int lm00220 = 2131231220;

    public static final int lm00301 = 2131231221;

    public static final int lm00302 = 2131231222;

    public static final int lm00303 = 2131231223;

    public static final int lm00304 = 2131231224;

    public static final int lm00305 = 2131231225;

    public static final int lm00306 = 2131231226;

    public static final int lm00307 = 2131231227;

    public static final int lm00308 = 2131231228;

    public static final int lm00309 = 2131231229;

    public static final int lm00310 = 2131231230;

    public static final int lm00311 = 2131231231;

    public static final int lm00312 = 2131231232;

    public static final int lm00313 = 2131231233;

    public static final int lm00314 = 2131231234;

    public static final int lm00315 = 2131231235;

    public static final int lm00316 = 2131231236;

    public static final int lm00317 = 2131231237;

    public static final int lm00318 = 2131231238;

    public static final int lm00319 = 2131231239;

    public static final int lm00320 = 2131231240;

    public static final int lm00401 = 2131231241;

    public static final int lm00402 = 2131231242;

    public static final int lm00403 = 2131231243;

    public static final int lm00404 = 2131231244;

    public static final int lm00405 = 2131231245;

    public static final int lm00406 = 2131231246;

    public static final int lm00407 = 2131231247;

    public static final int lm00408 = 2131231248;

    public static final int lm00409 = 2131231249;

    public static final int lm00410 = 2131231250;

    public static final int lm00411 = 2131231251;

    public static final int lm00412 = 2131231252;

    public static final int lm00413 = 2131231253;

    public static final int lm00414 = 2131231254;

    public static final int lm00415 = 2131231255;

    public static final int lm00416 = 2131231256;

    public static final int lm00417 = 2131231257;

    public static final int lm00418 = 2131231258;

    public static final int lm00419 = 2131231259;

    public static final int lm00420 = 2131231260;

    public static final int lm00501 = 2131231261;

    public static final int lm00502 = 2131231262;

    public static final int lm00503 = 2131231263;

    public static final int lm00504 = 2131231264;

    public static final int lm00505 = 2131231265;

    public static final int lm00506 = 2131231266;

    public static final int lm00507 = 2131231267;

    public static final int lm00508 = 2131231268;

    public static final int lm00509 = 2131231269;

    public static final int lm00510 = 2131231270;

    public static final int lm00511 = 2131231271;

    public static final int lm00512 = 2131231272;

    public static final int lm00513 = 2131231273;

    public static final int lm00514 = 2131231274;

    public static final int lm00515 = 2131231275;

    public static final int lm00516 = 2131231276;

    public static final int lm00517 = 2131231277;

    public static final int lm00518 = 2131231278;

    public static final int lm00519 = 2131231279;

    public static final int lm00520 = 2131231280;

    public static final int lm00701 = 2131231281;

    public static final int lm00702 = 2131231282;

    public static final int lm00703 = 2131231283;

    public static final int lm00704 = 2131231284;

    public static final int lm00705 = 2131231285;

    public static final int lm00706 = 2131231286;

    public static final int lm00707 = 2131231287;

    public static final int lm00708 = 2131231288;

    public static final int lm00709 = 2131231289;

    public static final int lm00710 = 2131231290;

    public static final int lm00711 = 2131231291;

    public static final int lm00712 = 2131231292;

    public static final int lm00713 = 2131231293;

    public static final int lm00714 = 2131231294;

    public static final int lm00715 = 2131231295;

    public static final int lm00716 = 2131231296;

    public static final int lm00717 = 2131231297;

    public static final int lm00718 = 2131231298;

    public static final int lm00719 = 2131231299;

    public static final int lm00720 = 2131231300;

    public static final int lm00801 = 2131231301;

    public static final int lm00802 = 2131231302;

    public static final int lm00803 = 2131231303;

    public static final int lm00804 = 2131231304;

    public static final int lm00805 = 2131231305;

    public static final int lm00806 = 2131231306;

    public static final int lm00807 = 2131231307;

    public static final int lm00808 = 2131231308;

    public static final int lm00809 = 2131231309;

    public static final int lm00810 = 2131231310;

    public static final int lm00811 = 2131231311;

    public static final int lm00812 = 2131231312;

    public static final int lm00813 = 2131231313;

    public static final int lm00814 = 2131231314;

    public static final int lm00815 = 2131231315;

    public static final int lm00816 = 2131231316;

    public static final int lm00817 = 2131231317;

    public static final int lm00818 = 2131231318;

    public static final int lm00819 = 2131231319;

    public static final int lm00820 = 2131231320;

    public static final int lm01001 = 2131231321;

    public static final int lm01002 = 2131231322;

    public static final int lm01003 = 2131231323;

    public static final int lm01004 = 2131231324;

    public static final int lm01005 = 2131231325;

    public static final int lm01006 = 2131231326;

    public static final int lm01007 = 2131231327;

    public static final int lm01008 = 2131231328;

    public static final int lm01009 = 2131231329;

    public static final int lm01010 = 2131231330;

    public static final int lm01011 = 2131231331;

    public static final int lm01012 = 2131231332;

    public static final int lm01013 = 2131231333;

    public static final int lm01014 = 2131231334;

    public static final int lm01015 = 2131231335;

    public static final int lm01016 = 2131231336;

    public static final int lm01017 = 2131231337;

    public static final int lm01018 = 2131231338;

    public static final int lm01019 = 2131231339;

    public static final int lm01020 = 2131231340;

    public static final int lm01201 = 2131231341;

    public static final int lm01202 = 2131231342;

    public static final int lm01203 = 2131231343;

    public static final int lm01204 = 2131231344;

    public static final int lm01205 = 2131231345;

    public static final int lm01206 = 2131231346;

    public static final int lm01207 = 2131231347;

    public static final int lm01208 = 2131231348;

    public static final int lm01209 = 2131231349;

    public static final int lm01210 = 2131231350;

    public static final int lm01211 = 2131231351;

    public static final int lm01212 = 2131231352;

    public static final int lm01213 = 2131231353;

    public static final int lm01214 = 2131231354;

    public static final int lm01215 = 2131231355;

    public static final int lm01216 = 2131231356;

    public static final int lm01217 = 2131231357;

    public static final int lm01218 = 2131231358;

    public static final int lm01219 = 2131231359;

    public static final int lm01220 = 2131231360;

    public static final int lm01301 = 2131231361;

    public static final int lm01302 = 2131231362;

    public static final int lm01303 = 2131231363;

    public static final int lm01304 = 2131231364;

    public static final int lm01305 = 2131231365;

    public static final int lm01306 = 2131231366;

    public static final int lm01307 = 2131231367;

    public static final int lm01308 = 2131231368;

    public static final int lm01309 = 2131231369;

    public static final int lm01310 = 2131231370;

    public static final int lm01311 = 2131231371;

    public static final int lm01312 = 2131231372;

    public static final int lm01313 = 2131231373;

    public static final int lm01314 = 2131231374;

    public static final int lm01315 = 2131231375;

    public static final int lm01316 = 2131231376;

    public static final int lm01317 = 2131231377;

    public static final int lm01318 = 2131231378;

    public static final int lm01319 = 2131231379;

    public static final int lm01320 = 2131231380;

    public static final int lm01401 = 2131231381;

    public static final int lm01402 = 2131231382;

    public static final int lm01403 = 2131231383;

    public static final int lm01404 = 2131231384;

    public static final int lm01405 = 2131231385;

    public static final int lm01406 = 2131231386;

    public static final int lm01407 = 2131231387;

    public static final int lm01408 = 2131231388;

    public static final int lm01409 = 2131231389;

    public static final int lm01410 = 2131231390;

    public static final int lm01411 = 2131231391;

    public static final int lm01412 = 2131231392;

    public static final int lm01413 = 2131231393;

    public static final int lm01414 = 2131231394;

    public static final int lm01415 = 2131231395;

    public static final int lm01416 = 2131231396;

    public static final int lm01417 = 2131231397;

    public static final int lm01418 = 2131231398;

    public static final int lm01419 = 2131231399;

    public static final int lm01420 = 2131231400;

    public static final int lm01501 = 2131231401;

    public static final int lm01502 = 2131231402;

    public static final int lm01503 = 2131231403;

    public static final int lm01504 = 2131231404;

    public static final int lm01505 = 2131231405;

    public static final int lm01506 = 2131231406;

    public static final int lm01507 = 2131231407;

    public static final int lm01508 = 2131231408;

    public static final int lm01509 = 2131231409;

    public static final int lm01510 = 2131231410;

    public static final int lm01511 = 2131231411;

    public static final int lm01512 = 2131231412;

    public static final int lm01513 = 2131231413;

    public static final int lm01514 = 2131231414;

    public static final int lm01515 = 2131231415;

    public static final int lm01516 = 2131231416;

    public static final int lm01517 = 2131231417;

    public static final int lm01518 = 2131231418;

    public static final int lm01519 = 2131231419;

    public static final int lm01520 = 2131231420;

    public static final int lm01601 = 2131231421;

    public static final int lm01602 = 2131231422;

    public static final int lm01603 = 2131231423;

    public static final int lm01604 = 2131231424;

    public static final int lm01605 = 2131231425;

    public static final int lm01606 = 2131231426;

    public static final int lm01607 = 2131231427;

    public static final int lm01608 = 2131231428;

    public static final int lm01609 = 2131231429;

    public static final int lm01610 = 2131231430;

    public static final int lm01611 = 2131231431;

    public static final int lm01612 = 2131231432;

    public static final int lm01613 = 2131231433;

    public static final int lm01614 = 2131231434;

    public static final int lm01615 = 2131231435;

    public static final int lm01616 = 2131231436;

    public static final int lm01617 = 2131231437;

    public static final int lm01618 = 2131231438;

    public static final int lm01619 = 2131231439;

    public static final int lm01620 = 2131231440;

    public static final int lm01701 = 2131231441;

    public static final int lm01702 = 2131231442;

    public static final int lm01703 = 2131231443;

    public static final int lm01704 = 2131231444;

    public static final int lm01705 = 2131231445;

    public static final int lm01706 = 2131231446;

    public static final int lm01707 = 2131231447;

    public static final int lm01708 = 2131231448;

    public static final int lm01709 = 2131231449;

    public static final int lm01710 = 2131231450;

    public static final int lm01711 = 2131231451;

    public static final int lm01712 = 2131231452;

    public static final int lm01713 = 2131231453;

    public static final int lm01714 = 2131231454;

    public static final int lm01715 = 2131231455;

    public static final int lm01716 = 2131231456;

    public static final int lm01717 = 2131231457;

    public static final int lm01718 = 2131231458;

    public static final int lm01719 = 2131231459;

    public static final int lm01720 = 2131231460;

    public static final int lm01901 = 2131231461;

    public static final int lm01902 = 2131231462;

    public static final int lm01903 = 2131231463;

    public static final int lm01904 = 2131231464;

    public static final int lm01905 = 2131231465;

    public static final int lm01906 = 2131231466;

    public static final int lm01907 = 2131231467;

    public static final int lm01908 = 2131231468;

    public static final int lm01909 = 2131231469;

    public static final int lm01910 = 2131231470;

    public static final int lm01911 = 2131231471;

    public static final int lm01912 = 2131231472;

    public static final int lm01913 = 2131231473;

    public static final int lm01914 = 2131231474;

    public static final int lm01915 = 2131231475;

    public static final int lm01916 = 2131231476;

    public static final int lm01917 = 2131231477;

    public static final int lm01918 = 2131231478;

    public static final int lm01919 = 2131231479;

    public static final int lm01920 = 2131231480;

    public static final int lm02001 = 2131231481;

    public static final int lm02002 = 2131231482;

    public static final int lm02003 = 2131231483;

    public static final int lm02004 = 2131231484;

    public static final int lm02005 = 2131231485;

    public static final int lm02006 = 2131231486;

    public static final int lm02007 = 2131231487;

    public static final int lm02008 = 2131231488;

    public static final int lm02009 = 2131231489;

    public static final int lm02010 = 2131231490;

    public static final int lm02011 = 2131231491;

    public static final int lm02012 = 2131231492;

    public static final int lm02013 = 2131231493;

    public static final int lm02014 = 2131231494;

    public static final int lm02015 = 2131231495;

    public static final int lm02016 = 2131231496;

    public static final int lm02017 = 2131231497;

    public static final int lm02018 = 2131231498;

    public static final int lm02019 = 2131231499;

    public static final int lm02020 = 2131231500;

    public static final int lm02101 = 2131231501;

    public static final int lm02102 = 2131231502;

    public static final int lm02103 = 2131231503;

    public static final int lm02104 = 2131231504;

    public static final int lm02105 = 2131231505;

    public static final int lm02106 = 2131231506;

    public static final int lm02107 = 2131231507;

    public static final int lm02108 = 2131231508;

    public static final int lm02109 = 2131231509;

    public static final int lm02110 = 2131231510;

    public static final int lm02111 = 2131231511;

    public static final int lm02112 = 2131231512;

    public static final int lm02113 = 2131231513;

    public static final int lm02114 = 2131231514;

    public static final int lm02115 = 2131231515;

    public static final int lm02116 = 2131231516;

    public static final int lm02117 = 2131231517;

    public static final int lm02118 = 2131231518;

    public static final int lm02119 = 2131231519;

    public static final int lm02120 = 2131231520;

    public static final int lm02201 = 2131231521;

    public static final int lm02202 = 2131231522;

    public static final int lm02203 = 2131231523;

    public static final int lm02204 = 2131231524;

    public static final int lm02205 = 2131231525;

    public static final int lm02206 = 2131231526;

    public static final int lm02207 = 2131231527;

    public static final int lm02208 = 2131231528;

    public static final int lm02209 = 2131231529;

    public static final int lm02210 = 2131231530;

    public static final int lm02211 = 2131231531;

    public static final int lm02212 = 2131231532;

    public static final int lm02213 = 2131231533;

    public static final int lm02214 = 2131231534;

    public static final int lm02215 = 2131231535;

    public static final int lm02216 = 2131231536;

    public static final int lm02217 = 2131231537;

    public static final int lm02218 = 2131231538;

    public static final int lm02219 = 2131231539;

    public static final int lm02220 = 2131231540;

    public static final int lm02301 = 2131231541;

    public static final int lm02302 = 2131231542;

    public static final int lm02303 = 2131231543;

    public static final int lm02304 = 2131231544;

    public static final int lm02305 = 2131231545;

    public static final int lm02306 = 2131231546;

    public static final int lm02307 = 2131231547;

    public static final int lm02308 = 2131231548;

    public static final int lm02309 = 2131231549;

    public static final int lm02310 = 2131231550;

    public static final int lm02311 = 2131231551;

    public static final int lm02312 = 2131231552;

    public static final int lm02313 = 2131231553;

    public static final int lm02314 = 2131231554;

    public static final int lm02315 = 2131231555;

    public static final int lm02316 = 2131231556;

    public static final int lm02317 = 2131231557;

    public static final int lm02318 = 2131231558;

    public static final int lm02319 = 2131231559;

    public static final int lm02320 = 2131231560;

    public static final int lm02401 = 2131231561;

    public static final int lm02402 = 2131231562;

    public static final int lm02403 = 2131231563;

    public static final int lm02404 = 2131231564;

    public static final int lm02405 = 2131231565;

    public static final int lm02406 = 2131231566;

    public static final int lm02407 = 2131231567;

    public static final int lm02408 = 2131231568;

    public static final int lm02409 = 2131231569;

    public static final int lm02410 = 2131231570;

    public static final int lm02411 = 2131231571;

    public static final int lm02412 = 2131231572;

    public static final int lm02413 = 2131231573;

    public static final int lm02414 = 2131231574;

    public static final int lm02415 = 2131231575;

    public static final int lm02416 = 2131231576;

    public static final int lm02417 = 2131231577;

    public static final int lm02418 = 2131231578;

    public static final int lm02419 = 2131231579;

    public static final int lm02420 = 2131231580;

    public static final int lm02501 = 2131231581;

    public static final int lm02502 = 2131231582;

    public static final int lm02503 = 2131231583;

    public static final int lm02504 = 2131231584;

    public static final int lm02505 = 2131231585;

    public static final int lm02506 = 2131231586;

    public static final int lm02507 = 2131231587;

    public static final int lm02508 = 2131231588;

    public static final int lm02509 = 2131231589;

    public static final int lm02510 = 2131231590;

    public static final int lm02511 = 2131231591;

    public static final int lm02512 = 2131231592;

    public static final int lm02513 = 2131231593;

    public static final int lm02514 = 2131231594;

    public static final int lm02515 = 2131231595;

    public static final int lm02516 = 2131231596;

    public static final int lm02517 = 2131231597;

    public static final int lm02518 = 2131231598;

    public static final int lm02519 = 2131231599;

    public static final int lm02520 = 2131231600;

    public static final int lm02601 = 2131231601;

    public static final int lm02602 = 2131231602;

    public static final int lm02603 = 2131231603;

    public static final int lm02604 = 2131231604;

    public static final int lm02605 = 2131231605;

    public static final int lm02606 = 2131231606;

    public static final int lm02607 = 2131231607;

    public static final int lm02608 = 2131231608;

    public static final int lm02609 = 2131231609;

    public static final int lm02610 = 2131231610;

    public static final int lm02611 = 2131231611;

    public static final int lm02612 = 2131231612;

    public static final int lm02613 = 2131231613;

    public static final int lm02614 = 2131231614;

    public static final int lm02615 = 2131231615;

    public static final int lm02616 = 2131231616;

    public static final int lm02617 = 2131231617;

    public static final int lm02618 = 2131231618;

    public static final int lm02619 = 2131231619;

    public static final int lm02620 = 2131231620;

    public static final int lm02701 = 2131231621;

    public static final int lm02702 = 2131231622;

    public static final int lm02703 = 2131231623;

    public static final int lm02704 = 2131231624;

    public static final int lm02705 = 2131231625;

    public static final int lm02706 = 2131231626;

    public static final int lm02707 = 2131231627;

    public static final int lm02708 = 2131231628;

    public static final int lm02709 = 2131231629;

    public static final int lm02710 = 2131231630;

    public static final int lm02711 = 2131231631;

    public static final int lm02712 = 2131231632;

    public static final int lm02713 = 2131231633;

    public static final int lm02714 = 2131231634;

    public static final int lm02715 = 2131231635;

    public static final int lm02716 = 2131231636;

    public static final int lm02717 = 2131231637;

    public static final int lm02718 = 2131231638;

    public static final int lm02719 = 2131231639;

    public static final int lm02720 = 2131231640;

    public static final int lm02801 = 2131231641;

    public static final int lm02802 = 2131231642;

    public static final int lm02803 = 2131231643;

    public static final int lm02804 = 2131231644;

    public static final int lm02805 = 2131231645;

    public static final int lm02806 = 2131231646;

    public static final int lm02807 = 2131231647;

    public static final int lm02808 = 2131231648;

    public static final int lm02809 = 2131231649;

    public static final int lm02810 = 2131231650;

    public static final int lm02811 = 2131231651;

    public static final int lm02812 = 2131231652;

    public static final int lm02813 = 2131231653;

    public static final int lm02814 = 2131231654;

    public static final int lm02815 = 2131231655;

    public static final int lm02816 = 2131231656;

    public static final int lm02817 = 2131231657;

    public static final int lm02818 = 2131231658;

    public static final int lm02819 = 2131231659;

    public static final int lm02820 = 2131231660;

    public static final int lm02901 = 2131231661;

    public static final int lm02902 = 2131231662;

    public static final int lm02903 = 2131231663;

    public static final int lm02904 = 2131231664;

    public static final int lm02905 = 2131231665;

    public static final int lm02906 = 2131231666;

    public static final int lm02907 = 2131231667;

    public static final int lm02908 = 2131231668;

    public static final int lm02909 = 2131231669;

    public static final int lm02910 = 2131231670;

    public static final int lm02911 = 2131231671;

    public static final int lm02912 = 2131231672;

    public static final int lm02913 = 2131231673;

    public static final int lm02914 = 2131231674;

    public static final int lm02915 = 2131231675;

    public static final int lm02916 = 2131231676;

    public static final int lm02917 = 2131231677;

    public static final int lm02918 = 2131231678;

    public static final int lm02919 = 2131231679;

    public static final int lm02920 = 2131231680;

    public static final int lm03001 = 2131231681;

    public static final int lm03002 = 2131231682;

    public static final int lm03003 = 2131231683;

    public static final int lm03004 = 2131231684;

    public static final int lm03005 = 2131231685;

    public static final int lm03006 = 2131231686;

    public static final int lm03007 = 2131231687;

    public static final int lm03008 = 2131231688;

    public static final int lm03009 = 2131231689;

    public static final int lm03010 = 2131231690;

    public static final int lm03011 = 2131231691;

    public static final int lm03012 = 2131231692;

    public static final int lm03013 = 2131231693;

    public static final int lm03014 = 2131231694;

    public static final int lm03015 = 2131231695;

    public static final int lm03016 = 2131231696;

    public static final int lm03017 = 2131231697;

    public static final int lm03018 = 2131231698;

    public static final int lm03019 = 2131231699;

    public static final int lm03020 = 2131231700;

    public static final int lm03101 = 2131231701;

    public static final int lm03102 = 2131231702;

    public static final int lm03103 = 2131231703;

    public static final int lm03104 = 2131231704;

    public static final int lm03105 = 2131231705;

    public static final int lm03106 = 2131231706;

    public static final int lm03107 = 2131231707;

    public static final int lm03108 = 2131231708;

    public static final int lm03109 = 2131231709;

    public static final int lm03110 = 2131231710;

    public static final int lm03111 = 2131231711;

    public static final int lm03112 = 2131231712;

    public static final int lm03113 = 2131231713;

    public static final int lm03114 = 2131231714;

    public static final int lm03115 = 2131231715;

    public static final int lm03116 = 2131231716;

    public static final int lm03117 = 2131231717;

    public static final int lm03118 = 2131231718;

    public static final int lm03119 = 2131231719;

    public static final int lm03120 = 2131231720;

    public static final int lm03201 = 2131231721;

    public static final int lm03202 = 2131231722;

    public static final int lm03203 = 2131231723;

    public static final int lm03204 = 2131231724;

    public static final int lm03205 = 2131231725;

    public static final int lm03206 = 2131231726;

    public static final int lm03207 = 2131231727;

    public static final int lm03208 = 2131231728;

    public static final int lm03209 = 2131231729;

    public static final int lm03210 = 2131231730;

    public static final int lm03211 = 2131231731;

    public static final int lm03212 = 2131231732;

    public static final int lm03213 = 2131231733;

    public static final int lm03214 = 2131231734;

    public static final int lm03215 = 2131231735;

    public static final int lm03216 = 2131231736;

    public static final int lm03217 = 2131231737;

    public static final int lm03218 = 2131231738;

    public static final int lm03219 = 2131231739;

    public static final int lm03220 = 2131231740;

    public static final int lm03301 = 2131231741;

    public static final int lm03302 = 2131231742;

    public static final int lm03303 = 2131231743;

    public static final int lm03304 = 2131231744;

    public static final int lm03305 = 2131231745;

    public static final int lm03306 = 2131231746;

    public static final int lm03307 = 2131231747;

    public static final int lm03308 = 2131231748;

    public static final int lm03309 = 2131231749;

    public static final int lm03310 = 2131231750;

    public static final int lm03311 = 2131231751;

    public static final int lm03312 = 2131231752;

    public static final int lm03313 = 2131231753;

    public static final int lm03314 = 2131231754;

    public static final int lm03315 = 2131231755;

    public static final int lm03316 = 2131231756;

    public static final int lm03317 = 2131231757;

    public static final int lm03318 = 2131231758;

    public static final int lm03319 = 2131231759;

    public static final int lm03320 = 2131231760;

    public static final int lm03401 = 2131231761;

    public static final int lm03402 = 2131231762;

    public static final int lm03403 = 2131231763;

    public static final int lm03404 = 2131231764;

    public static final int lm03405 = 2131231765;

    public static final int lm03406 = 2131231766;

    public static final int lm03407 = 2131231767;

    public static final int lm03408 = 2131231768;

    public static final int lm03409 = 2131231769;

    public static final int lm03410 = 2131231770;

    public static final int lm03411 = 2131231771;

    public static final int lm03412 = 2131231772;

    public static final int lm03413 = 2131231773;

    public static final int lm03414 = 2131231774;

    public static final int lm03415 = 2131231775;

    public static final int lm03416 = 2131231776;

    public static final int lm03417 = 2131231777;

    public static final int lm03418 = 2131231778;

    public static final int lm03419 = 2131231779;

    public static final int lm03420 = 2131231780;

    public static final int lm03501 = 2131231781;

    public static final int lm03502 = 2131231782;

    public static final int lm03503 = 2131231783;

    public static final int lm03504 = 2131231784;

    public static final int lm03505 = 2131231785;

    public static final int lm03506 = 2131231786;

    public static final int lm03507 = 2131231787;

    public static final int lm03508 = 2131231788;

    public static final int lm03509 = 2131231789;

    public static final int lm03510 = 2131231790;

    public static final int lm03511 = 2131231791;

    public static final int lm03512 = 2131231792;

    public static final int lm03513 = 2131231793;

    public static final int lm03514 = 2131231794;

    public static final int lm03515 = 2131231795;

    public static final int lm03516 = 2131231796;

    public static final int lm03517 = 2131231797;

    public static final int lm03518 = 2131231798;

    public static final int lm03519 = 2131231799;

    public static final int lm03520 = 2131231800;

    public static final int lm03601 = 2131231801;

    public static final int lm03602 = 2131231802;

    public static final int lm03603 = 2131231803;

    public static final int lm03604 = 2131231804;

    public static final int lm03605 = 2131231805;

    public static final int lm03606 = 2131231806;

    public static final int lm03607 = 2131231807;

    public static final int lm03608 = 2131231808;

    public static final int lm03609 = 2131231809;

    public static final int lm03610 = 2131231810;

    public static final int lm03611 = 2131231811;

    public static final int lm03612 = 2131231812;

    public static final int lm03613 = 2131231813;

    public static final int lm03614 = 2131231814;

    public static final int lm03615 = 2131231815;

    public static final int lm03616 = 2131231816;

    public static final int lm03617 = 2131231817;

    public static final int lm03618 = 2131231818;

    public static final int lm03619 = 2131231819;

    public static final int lm03620 = 2131231820;

    public static final int lm03701 = 2131231821;

    public static final int lm03702 = 2131231822;

    public static final int lm03703 = 2131231823;

    public static final int lm03704 = 2131231824;

    public static final int lm03705 = 2131231825;

    public static final int lm03706 = 2131231826;

    public static final int lm03707 = 2131231827;

    public static final int lm03708 = 2131231828;

    public static final int lm03709 = 2131231829;

    public static final int lm03710 = 2131231830;

    public static final int lm03711 = 2131231831;

    public static final int lm03712 = 2131231832;

    public static final int lm03713 = 2131231833;

    public static final int lm03714 = 2131231834;

    public static final int lm03715 = 2131231835;

    public static final int lm03716 = 2131231836;

    public static final int lm03717 = 2131231837;

    public static final int lm03718 = 2131231838;

    public static final int lm03719 = 2131231839;

    public static final int lm03720 = 2131231840;

    public static final int lm03801 = 2131231841;

    public static final int lm03802 = 2131231842;

    public static final int lm03803 = 2131231843;

    public static final int lm03804 = 2131231844;

    public static final int lm03805 = 2131231845;

    public static final int lm03806 = 2131231846;

    public static final int lm03807 = 2131231847;

    public static final int lm03808 = 2131231848;

    public static final int lm03809 = 2131231849;

    public static final int lm03810 = 2131231850;

    public static final int lm03811 = 2131231851;

    public static final int lm03812 = 2131231852;

    public static final int lm03813 = 2131231853;

    public static final int lm03814 = 2131231854;

    public static final int lm03815 = 2131231855;

    public static final int lm03816 = 2131231856;

    public static final int lm03817 = 2131231857;

    public static final int lm03818 = 2131231858;

    public static final int lm03819 = 2131231859;

    public static final int lm03820 = 2131231860;

    public static final int lm04001 = 2131231861;

    public static final int lm04002 = 2131231862;

    public static final int lm04003 = 2131231863;

    public static final int lm04004 = 2131231864;

    public static final int lm04005 = 2131231865;

    public static final int lm04006 = 2131231866;

    public static final int lm04007 = 2131231867;

    public static final int lm04008 = 2131231868;

    public static final int lm04009 = 2131231869;

    public static final int lm04010 = 2131231870;

    public static final int lm04011 = 2131231871;

    public static final int lm04012 = 2131231872;

    public static final int lm04013 = 2131231873;

    public static final int lm04014 = 2131231874;

    public static final int lm04015 = 2131231875;

    public static final int lm04016 = 2131231876;

    public static final int lm04017 = 2131231877;

    public static final int lm04018 = 2131231878;

    public static final int lm04019 = 2131231879;

    public static final int lm04020 = 2131231880;

    public static final int lm04301 = 2131231881;

    public static final int lm04302 = 2131231882;

    public static final int lm04303 = 2131231883;

    public static final int lm04304 = 2131231884;

    public static final int lm04305 = 2131231885;

    public static final int lm04306 = 2131231886;

    public static final int lm04307 = 2131231887;

    public static final int lm04308 = 2131231888;

    public static final int lm04309 = 2131231889;

    public static final int lm04310 = 2131231890;

    public static final int lm04311 = 2131231891;

    public static final int lm04312 = 2131231892;

    public static final int lm04313 = 2131231893;

    public static final int lm04314 = 2131231894;

    public static final int lm04315 = 2131231895;

    public static final int lm04316 = 2131231896;

    public static final int lm04317 = 2131231897;

    public static final int lm04318 = 2131231898;

    public static final int lm04319 = 2131231899;

    public static final int lm04320 = 2131231900;

    public static final int lm04401 = 2131231901;

    public static final int lm04402 = 2131231902;

    public static final int lm04403 = 2131231903;

    public static final int lm04404 = 2131231904;

    public static final int lm04405 = 2131231905;

    public static final int lm04406 = 2131231906;

    public static final int lm04407 = 2131231907;

    public static final int lm04408 = 2131231908;

    public static final int lm04409 = 2131231909;

    public static final int lm04410 = 2131231910;

    public static final int lm04411 = 2131231911;

    public static final int lm04412 = 2131231912;

    public static final int lm04413 = 2131231913;

    public static final int lm04414 = 2131231914;

    public static final int lm04415 = 2131231915;

    public static final int lm04416 = 2131231916;

    public static final int lm04417 = 2131231917;

    public static final int lm04418 = 2131231918;

    public static final int lm04419 = 2131231919;

    public static final int lm04420 = 2131231920;

    public static final int location_marker = 2131231921;

    public static final int map_equipment = 2131231922;

    public static final int maparrow_e = 2131231923;

    public static final int maparrow_n = 2131231924;

    public static final int maparrow_n_e = 2131231925;

    public static final int maparrow_nw = 2131231926;

    public static final int maparrow_s = 2131231927;

    public static final int maparrow_s_e = 2131231928;

    public static final int maparrow_sw = 2131231929;

    public static final int maparrow_w = 2131231930;

    public static final int maparrowblk_e = 2131231931;

    public static final int maparrowblk_n = 2131231932;

    public static final int maparrowblk_n_e = 2131231933;

    public static final int maparrowblk_nw = 2131231934;

    public static final int maparrowblk_s = 2131231935;

    public static final int maparrowblk_s_e = 2131231936;

    public static final int maparrowblk_sw = 2131231937;

    public static final int maparrowblk_w = 2131231938;

    public static final int maparrowblu_e = 2131231939;

    public static final int maparrowblu_n = 2131231940;

    public static final int maparrowblu_n_e = 2131231941;

    public static final int maparrowblu_nw = 2131231942;

    public static final int maparrowblu_s = 2131231943;

    public static final int maparrowblu_s_e = 2131231944;

    public static final int maparrowblu_sw = 2131231945;

    public static final int maparrowblu_w = 2131231946;

    public static final int mq00001 = 2131231947;

    public static final int mq00002 = 2131231948;

    public static final int mq00003 = 2131231949;

    public static final int mq00004 = 2131231950;

    public static final int mq00005 = 2131231951;

    public static final int mq00006 = 2131231952;

    public static final int mq00007 = 2131231953;

    public static final int mq00008 = 2131231954;

    public static final int mq00009 = 2131231955;

    public static final int mq00010 = 2131231956;

    public static final int ra00001 = 2131231973;

    public static final int ra00101 = 2131231974;

    public static final int ra00201 = 2131231975;

    public static final int ra00301 = 2131231976;

    public static final int ra00302 = 2131231977;

    public static final int ra00303 = 2131231978;

    public static final int ra00304 = 2131231979;

    public static final int ra00305 = 2131231980;

    public static final int report_icon = 2131231981;

    public static final int rp00001 = 2131231982;

    public static final int rp00002 = 2131231983;

    public static final int rp00003 = 2131231984;

    public static final int rp00004 = 2131231985;

    public static final int rp00005 = 2131231986;

    public static final int rv00001 = 2131231987;

    public static final int rv00002 = 2131231988;

    public static final int rv00003 = 2131231989;

    public static final int rv00004 = 2131231990;

    public static final int rv00005 = 2131231991;

    public static final int rv00006 = 2131231992;

    public static final int rv00007 = 2131231993;

    public static final int rv00008 = 2131231994;

    public static final int rv00101 = 2131231995;

    public static final int rv00102 = 2131231996;

    public static final int rv00103 = 2131231997;

    public static final int rv00104 = 2131231998;

    public static final int rv00105 = 2131231999;

    public static final int rv00106 = 2131232000;

    public static final int rv00107 = 2131232001;

    public static final int rv00108 = 2131232002;

    public static final int satellite_button_icon = 2131232003;

    public static final int sp00001 = 2131232004;

    public static final int sp00002 = 2131232005;

    public static final int sp00003 = 2131232006;

    public static final int sp00004 = 2131232007;

    public static final int status_bar_icon = 2131232008;

    public static final int truck_button_icon = 2131232011;

    public static final int world_button_icon = 2131232012;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_action_map_equipment = 2131558400;

    public static final int ic_action_map_satellite = 2131558401;

    public static final int ic_action_map_traffic = 2131558402;

    public static final int ic_launcher = 2131558403;

    public static final int ic_launcher_foreground = 2131558404;

    public static final int ic_launcher_round = 2131558405;
  }

  public static final class string {
    private string() {}

    public static final int action_settings = 2131623975;

    public static final int all_item_group = 2131623976;

    public static final int app_name = 2131623978;

    public static final int attachment_summary_off = 2131623980;

    public static final int attachment_summary_on = 2131623981;

    public static final int attachment_title = 2131623982;

    public static final int btn_filter_all = 2131623984;

    public static final int btn_filter_red = 2131623985;

    public static final int btn_help = 2131623986;

    public static final int btn_login = 2131623987;

    public static final int btn_logout = 2131623988;

    public static final int btn_map_view_equipments = 2131623989;

    public static final int btn_map_view_help = 2131623990;

    public static final int btn_map_view_hide_equipment = 2131623991;

    public static final int btn_map_view_info = 2131623992;

    public static final int btn_map_view_item_group = 2131623993;

    public static final int btn_map_view_nearby_tags = 2131623994;

    public static final int btn_map_view_refresh = 2131623995;

    public static final int btn_map_view_sate = 2131623996;

    public static final int btn_map_view_setting = 2131623997;

    public static final int btn_map_view_show_equipment = 2131623998;

    public static final int btn_map_view_traffic = 2131623999;

    public static final int btn_map_view_vehicle = 2131624000;

    public static final int btn_notification_alert_negative = 2131624001;

    public static final int btn_notification_alert_positive = 2131624002;

    public static final int btn_scan_period = 2131624003;

    public static final int btn_start_scan = 2131624004;

    public static final int btn_stop_scan = 2131624005;

    public static final int bubble_contents_equipment = 2131624006;

    public static final int bubble_contents_vehicle = 2131624007;

    public static final int cancel_connect = 2131624015;

    public static final int cancel_reset = 2131624016;

    public static final int change_freq_note = 2131624017;

    public static final int close = 2131624020;

    public static final int confirm_title = 2131624041;

    public static final int continue_connect = 2131624042;

    public static final int copy_right = 2131624043;

    public static final int default_movies_categories = 2131624045;

    public static final int details_address = 2131624047;

    public static final int details_event = 2131624048;

    public static final int details_name = 2131624049;

    public static final int details_posted = 2131624050;

    public static final int details_speed = 2131624051;

    public static final int details_time = 2131624052;

    public static final int equipment_empty_lists = 2131624054;

    public static final int equipment_green = 2131624055;

    public static final int equipment_green_description = 2131624056;

    public static final int equipment_no_selection = 2131624057;

    public static final int equipment_red = 2131624058;

    public static final int equipment_red_description = 2131624059;

    public static final int equipment_select_all = 2131624060;

    public static final int equipment_select_title = 2131624061;

    public static final int equipment_show_selected = 2131624062;

    public static final int equipment_unselect_all = 2131624063;

    public static final int equipment_white = 2131624064;

    public static final int equipment_white_description = 2131624065;

    public static final int equipment_yellow = 2131624066;

    public static final int equipment_yellow_description = 2131624067;

    public static final int error_partner_required = 2131624068;

    public static final int error_password_required = 2131624069;

    public static final int error_user_required = 2131624070;

    public static final int floating_search_hint = 2131624073;

    public static final int forgot_password = 2131624074;

    public static final int google_map_api_key = 2131624075;

    public static final int gpsft_logo = 2131624076;

    public static final int gpsft_partial_wake_lock_tag = 2131624077;

    public static final int group_page = 2131624078;

    public static final int groups_filter_items = 2131624079;

    public static final int help_url = 2131624080;

    public static final int hide_password = 2131624082;

    public static final int icon_url = 2131624083;

    public static final int item_group_filter = 2131624086;

    public static final int item_view = 2131624087;

    public static final int landmark_fmt = 2131624088;

    public static final int last_refresh = 2131624089;

    public static final int latitude_label = 2131624090;

    public static final int loading = 2131624091;

    public static final int location_sharing = 2131624092;

    public static final int location_sharing_frequency = 2131624093;

    public static final int location_sharing_seekbar_progress = 2131624094;

    public static final int location_sharing_seekbar_text = 2131624095;

    public static final int login_screen_image = 2131624096;

    public static final int longitude_label = 2131624097;

    public static final int map_direction = 2131624154;

    public static final int map_filter_item_groups = 2131624155;

    public static final int map_search_hint = 2131624156;

    public static final int map_search_hint_with_equipment = 2131624157;

    public static final int map_settings = 2131624158;

    public static final int map_view_title = 2131624159;

    public static final int menu = 2131624160;

    public static final int messages_header = 2131624161;

    public static final int movies_categories_key = 2131624162;

    public static final int msg_Logout = 2131624163;

    public static final int msg_are_you_sure = 2131624164;

    public static final int msg_bluetooth_not_supported = 2131624165;

    public static final int msg_cancel = 2131624166;

    public static final int msg_credential_has_been_udpated_please_relogin = 2131624167;

    public static final int msg_disabled_account = 2131624168;

    public static final int msg_error_title = 2131624169;

    public static final int msg_go_to_settings_enable_permissions = 2131624170;

    public static final int msg_grant_service = 2131624171;

    public static final int msg_incorrect_login_credential = 2131624172;

    public static final int msg_incorrect_password_reset = 2131624173;

    public static final int msg_invalid_group_information = 2131624174;

    public static final int msg_invalid_input = 2131624175;

    public static final int msg_invalid_recent_events_information = 2131624176;

    public static final int msg_invalid_scenario_information = 2131624177;

    public static final int msg_item_group_no_item = 2131624178;

    public static final int msg_location_sharing_battery_drainage_warning = 2131624179;

    public static final int msg_location_sharing_freq_change_for_custom_interval = 2131624180;

    public static final int msg_location_sharing_session_for_custom_interval = 2131624181;

    public static final int msg_location_sharing_session_for_fixed_interval = 2131624182;

    public static final int msg_login_conflict = 2131624183;

    public static final int msg_more_than_xx_is_selected = 2131624184;

    public static final int msg_more_than_xx_is_selected_for_groups = 2131624185;

    public static final int msg_network_unavailable = 2131624186;

    public static final int msg_no = 2131624187;

    public static final int msg_no_detailed_info = 2131624188;

    public static final int msg_no_equipment_in_account = 2131624189;

    public static final int msg_no_login_credential = 2131624190;

    public static final int msg_no_network_connection = 2131624191;

    public static final int msg_only_the_first_xx_is_selected = 2131624192;

    public static final int msg_permissions_required_for_this_app = 2131624193;

    public static final int msg_pings = 2131624194;

    public static final int msg_pwd_reset_success = 2131624195;

    public static final int msg_rssi = 2131624196;

    public static final int msg_rssi_signal = 2131624197;

    public static final int msg_scan_done = 2131624198;

    public static final int msg_start_scanning = 2131624199;

    public static final int msg_stop_scanning = 2131624200;

    public static final int msg_tags_scan_not_performed = 2131624201;

    public static final int msg_turn_on_bluetooth = 2131624202;

    public static final int msg_unable_to_create_google_map = 2131624203;

    public static final int msg_unknown_error = 2131624204;

    public static final int msg_yes = 2131624205;

    public static final int nav_header_desc = 2131624207;

    public static final int navigation_drawer_close = 2131624208;

    public static final int navigation_drawer_open = 2131624209;

    public static final int navigation_header = 2131624210;

    public static final int nearby_tags_title = 2131624212;

    public static final int no_location_found_for_item = 2131624213;

    public static final int notification_alert_message_gps_svc_disabled = 2131624215;

    public static final int notification_alert_message_in_airplane_mode = 2131624216;

    public static final int notification_alert_message_location_svc_disabled = 2131624217;

    public static final int notification_alert_message_no_connection = 2131624218;

    public static final int notification_alert_message_no_initial_location = 2131624219;

    public static final int notification_alert_message_no_internet_connection = 2131624220;

    public static final int notification_alert_message_refresh_no_connection = 2131624221;

    public static final int notification_error_ssl_cert_invalid = 2131624222;

    public static final int notification_id_channel = 2131624223;

    public static final int notification_message = 2131624224;

    public static final int notification_no_connection_alert_title = 2131624225;

    public static final int notification_no_gps_location_alert_title = 2131624226;

    public static final int notification_no_location_alert_title = 2131624227;

    public static final int notification_title = 2131624228;

    public static final int ok = 2131624230;

    public static final int options = 2131624232;

    public static final int outputs_command_sent_out = 2131624233;

    public static final int outputs_scenario_inactive = 2131624234;

    public static final int outputs_scenario_not_exist = 2131624235;

    public static final int outputs_subtitle = 2131624236;

    public static final int outputs_warning = 2131624237;

    public static final int partner = 2131624238;

    public static final int please_wait = 2131624244;

    public static final int pwd_reset_success = 2131624245;

    public static final int pword = 2131624246;

    public static final int received = 2131624249;

    public static final int recent_events = 2131624250;

    public static final int refresh = 2131624251;

    public static final int reply_title = 2131624252;

    public static final int reset = 2131624253;

    public static final int reset_password = 2131624254;

    public static final int search = 2131624255;

    public static final int search_hint = 2131624256;

    public static final int search_nearby_tags_hint = 2131624258;

    public static final int select_item_groups = 2131624259;

    public static final int select_items = 2131624260;

    public static final int setting_frequency = 2131624262;

    public static final int setting_location = 2131624263;

    public static final int setting_location_sharing_battery_drainage_warning = 2131624264;

    public static final int setting_min = 2131624265;

    public static final int setting_sharing = 2131624266;

    public static final int setting_sharing_frequency = 2131624267;

    public static final int show_password = 2131624268;

    public static final int signature_title = 2131624269;

    public static final int statusbar_message_gps_svc_disabled = 2131624271;

    public static final int statusbar_message_in_airplane_mode = 2131624272;

    public static final int statusbar_message_location_svc_disabled = 2131624273;

    public static final int statusbar_message_no_connection = 2131624274;

    public static final int sync_header = 2131624276;

    public static final int sync_title = 2131624277;

    public static final int tab_details = 2131624279;

    public static final int tab_events = 2131624280;

    public static final int tab_j1939_dtc = 2131624281;

    public static final int tab_outputs = 2131624282;

    public static final int title_activity_settings = 2131624284;

    public static final int title_scanning_period = 2131624285;

    public static final int toggle_duration = 2131624286;

    public static final int toggle_duration_setting = 2131624287;

    public static final int toggle_duration_title = 2131624288;

    public static final int total_count_elapsed = 2131624291;

    public static final int uname = 2131624292;

    public static final int url_web_service = 2131624293;

    public static final int vehicle_page = 2131624294;

    public static final int vehicles_filter_items = 2131624295;

    public static final int vehicles_select_all = 2131624296;

    public static final int vehicles_show_selected = 2131624297;

    public static final int vehicles_unselect_all = 2131624298;

    public static final int version = 2131624299;
  }

  public static final class style {
    private style() {}

    public static final int Theme_GPSFleetTracker = 2131689815;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2131820544;

    public static final int data_extraction_rules = 2131820545;
  }
}
