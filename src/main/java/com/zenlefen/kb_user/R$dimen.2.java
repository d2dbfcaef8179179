/*
 * Holds integer identifiers for dimension values as public static int fields of R$dimen, with no
 * methods or logic, so other code reads a field by name, such as R$dimen.chat_video_card_width,
 * and passes the number on. The fields fall into three name groups: "_sw_" plus a dp figure,
 * "chat_video_" plus a layout part, and "sw390_" plus a dp or sp figure. Across the class the
 * values rise with the ASCII sort order of the names ('_' sorts before 'c', and 'c' before 's').
 * Within each group they rise by exactly one, and there are gaps between groups, so no two fields
 * share a number. No field is final, so every read returns the value current at run time.
 */
package com.zenlefen.kb_user;

/**
 * Dimension resource identifiers: the screen-width variants and the chat video
 * layout sizes.
 */
public final class R$dimen {

        /**
         * Declared first in the _sw_ group, yet its value 2131167015 is larger than the values of
         * all 66 fields declared after it up to _sw_69dp. In ASCII, '9' (0x39) sorts before 'd'
         * (0x64), so "_sw_69dp" < "_sw_6dp" < "_sw_700dp". That places this field one above
         * _sw_69dp (2131167014) and one below _sw_700dp (2131167016). Code that walks these fields
         * in declared order and expects rising values breaks at this line.
         */
        public static int _sw_6dp = 2131167015;
        /**
         * Lowest value in the _sw_ group. The group holds 400 fields and spans 2131166949 to
         * 2131167348, which is exactly 400 numbers, so it has no holes. Subtracting 2131166949
         * gives a field's position in sorted-name order: 0 here, 10 for _sw_64dp and 66 for
         * _sw_6dp.
         */
        public static int _sw_640dp = 2131166949;
        public static int _sw_641dp = 2131166950;
        public static int _sw_642dp = 2131166951;
        public static int _sw_643dp = 2131166952;
        public static int _sw_644dp = 2131166953;
        public static int _sw_645dp = 2131166954;
        public static int _sw_646dp = 2131166955;
        public static int _sw_647dp = 2131166956;
        public static int _sw_648dp = 2131166957;
        public static int _sw_649dp = 2131166958;
        /**
         * A two-digit name lands among the three-digit ones. "_sw_649dp" < "_sw_64dp" because '9'
         * sorts before 'd', and "_sw_64dp" < "_sw_650dp" because '4' sorts before '5'. So
         * 2131166959 is one above _sw_649dp and one below _sw_650dp. The same placement repeats
         * for every two-digit name from here up to _sw_99dp.
         */
        public static int _sw_64dp = 2131166959;
        public static int _sw_650dp = 2131166960;
        public static int _sw_651dp = 2131166961;
        public static int _sw_652dp = 2131166962;
        public static int _sw_653dp = 2131166963;
        public static int _sw_654dp = 2131166964;
        public static int _sw_655dp = 2131166965;
        public static int _sw_656dp = 2131166966;
        public static int _sw_657dp = 2131166967;
        public static int _sw_658dp = 2131166968;
        public static int _sw_659dp = 2131166969;
        public static int _sw_65dp = 2131166970;
        public static int _sw_660dp = 2131166971;
        public static int _sw_661dp = 2131166972;
        public static int _sw_662dp = 2131166973;
        public static int _sw_663dp = 2131166974;
        public static int _sw_664dp = 2131166975;
        public static int _sw_665dp = 2131166976;
        public static int _sw_666dp = 2131166977;
        public static int _sw_667dp = 2131166978;
        public static int _sw_668dp = 2131166979;
        public static int _sw_669dp = 2131166980;
        public static int _sw_66dp = 2131166981;
        public static int _sw_670dp = 2131166982;
        public static int _sw_671dp = 2131166983;
        public static int _sw_672dp = 2131166984;
        public static int _sw_673dp = 2131166985;
        public static int _sw_674dp = 2131166986;
        public static int _sw_675dp = 2131166987;
        public static int _sw_676dp = 2131166988;
        public static int _sw_677dp = 2131166989;
        public static int _sw_678dp = 2131166990;
        public static int _sw_679dp = 2131166991;
        public static int _sw_67dp = 2131166992;
        public static int _sw_680dp = 2131166993;
        public static int _sw_681dp = 2131166994;
        public static int _sw_682dp = 2131166995;
        public static int _sw_683dp = 2131166996;
        public static int _sw_684dp = 2131166997;
        public static int _sw_685dp = 2131166998;
        public static int _sw_686dp = 2131166999;
        public static int _sw_687dp = 2131167000;
        public static int _sw_688dp = 2131167001;
        public static int _sw_689dp = 2131167002;
        public static int _sw_68dp = 2131167003;
        public static int _sw_690dp = 2131167004;
        public static int _sw_691dp = 2131167005;
        public static int _sw_692dp = 2131167006;
        public static int _sw_693dp = 2131167007;
        public static int _sw_694dp = 2131167008;
        public static int _sw_695dp = 2131167009;
        public static int _sw_696dp = 2131167010;
        public static int _sw_697dp = 2131167011;
        public static int _sw_698dp = 2131167012;
        public static int _sw_699dp = 2131167013;
        public static int _sw_69dp = 2131167014;
        /**
         * Second single-digit name. In sorted order it follows _sw_79dp (2131167125) and precedes
         * _sw_800dp (2131167127). The block from _sw_700dp through this field therefore covers 100
         * three-digit names, 10 two-digit names and this one: 111 values from 2131167016 to
         * 2131167126. Declaring it ahead of _sw_700dp does not match that value order.
         */
        public static int _sw_7dp = 2131167126;
        /**
         * Like every field in the class, this one is static but not final, so it is not a constant
         * expression. It cannot serve as a case label in a switch. A class that reads it fetches
         * the field at run time rather than a copy fixed when that class was compiled. Any
         * assignment made anywhere in the program changes what all later readers get.
         */
        public static int _sw_700dp = 2131167016;
        public static int _sw_701dp = 2131167017;
        public static int _sw_702dp = 2131167018;
        public static int _sw_703dp = 2131167019;
        public static int _sw_704dp = 2131167020;
        public static int _sw_705dp = 2131167021;
        public static int _sw_706dp = 2131167022;
        public static int _sw_707dp = 2131167023;
        public static int _sw_708dp = 2131167024;
        public static int _sw_709dp = 2131167025;
        /**
         * The value 2131167026 is ten above _sw_700dp because the ten names _sw_700dp to _sw_709dp
         * all sort first: each has a digit where this name has 'd'.
         */
        public static int _sw_70dp = 2131167026;
        public static int _sw_710dp = 2131167027;
        public static int _sw_711dp = 2131167028;
        public static int _sw_712dp = 2131167029;
        public static int _sw_713dp = 2131167030;
        public static int _sw_714dp = 2131167031;
        public static int _sw_715dp = 2131167032;
        public static int _sw_716dp = 2131167033;
        public static int _sw_717dp = 2131167034;
        public static int _sw_718dp = 2131167035;
        public static int _sw_719dp = 2131167036;
        public static int _sw_71dp = 2131167037;
        public static int _sw_720dp = 2131167038;
        public static int _sw_721dp = 2131167039;
        public static int _sw_722dp = 2131167040;
        public static int _sw_723dp = 2131167041;
        public static int _sw_724dp = 2131167042;
        public static int _sw_725dp = 2131167043;
        public static int _sw_726dp = 2131167044;
        public static int _sw_727dp = 2131167045;
        public static int _sw_728dp = 2131167046;
        public static int _sw_729dp = 2131167047;
        public static int _sw_72dp = 2131167048;
        public static int _sw_730dp = 2131167049;
        public static int _sw_731dp = 2131167050;
        public static int _sw_732dp = 2131167051;
        public static int _sw_733dp = 2131167052;
        public static int _sw_734dp = 2131167053;
        public static int _sw_735dp = 2131167054;
        public static int _sw_736dp = 2131167055;
        public static int _sw_737dp = 2131167056;
        public static int _sw_738dp = 2131167057;
        public static int _sw_739dp = 2131167058;
        public static int _sw_73dp = 2131167059;
        public static int _sw_740dp = 2131167060;
        public static int _sw_741dp = 2131167061;
        public static int _sw_742dp = 2131167062;
        public static int _sw_743dp = 2131167063;
        public static int _sw_744dp = 2131167064;
        public static int _sw_745dp = 2131167065;
        public static int _sw_746dp = 2131167066;
        public static int _sw_747dp = 2131167067;
        public static int _sw_748dp = 2131167068;
        public static int _sw_749dp = 2131167069;
        public static int _sw_74dp = 2131167070;
        public static int _sw_750dp = 2131167071;
        public static int _sw_751dp = 2131167072;
        public static int _sw_752dp = 2131167073;
        public static int _sw_753dp = 2131167074;
        public static int _sw_754dp = 2131167075;
        public static int _sw_755dp = 2131167076;
        public static int _sw_756dp = 2131167077;
        public static int _sw_757dp = 2131167078;
        public static int _sw_758dp = 2131167079;
        public static int _sw_759dp = 2131167080;
        public static int _sw_75dp = 2131167081;
        public static int _sw_760dp = 2131167082;
        public static int _sw_761dp = 2131167083;
        public static int _sw_762dp = 2131167084;
        public static int _sw_763dp = 2131167085;
        public static int _sw_764dp = 2131167086;
        public static int _sw_765dp = 2131167087;
        public static int _sw_766dp = 2131167088;
        public static int _sw_767dp = 2131167089;
        public static int _sw_768dp = 2131167090;
        public static int _sw_769dp = 2131167091;
        public static int _sw_76dp = 2131167092;
        public static int _sw_770dp = 2131167093;
        public static int _sw_771dp = 2131167094;
        public static int _sw_772dp = 2131167095;
        public static int _sw_773dp = 2131167096;
        public static int _sw_774dp = 2131167097;
        public static int _sw_775dp = 2131167098;
        public static int _sw_776dp = 2131167099;
        public static int _sw_777dp = 2131167100;
        public static int _sw_778dp = 2131167101;
        public static int _sw_779dp = 2131167102;
        public static int _sw_77dp = 2131167103;
        public static int _sw_780dp = 2131167104;
        public static int _sw_781dp = 2131167105;
        public static int _sw_782dp = 2131167106;
        public static int _sw_783dp = 2131167107;
        public static int _sw_784dp = 2131167108;
        public static int _sw_785dp = 2131167109;
        public static int _sw_786dp = 2131167110;
        public static int _sw_787dp = 2131167111;
        public static int _sw_788dp = 2131167112;
        public static int _sw_789dp = 2131167113;
        public static int _sw_78dp = 2131167114;
        public static int _sw_790dp = 2131167115;
        public static int _sw_791dp = 2131167116;
        public static int _sw_792dp = 2131167117;
        public static int _sw_793dp = 2131167118;
        public static int _sw_794dp = 2131167119;
        public static int _sw_795dp = 2131167120;
        public static int _sw_796dp = 2131167121;
        public static int _sw_797dp = 2131167122;
        public static int _sw_798dp = 2131167123;
        public static int _sw_799dp = 2131167124;
        public static int _sw_79dp = 2131167125;
        /**
         * Mirrors _sw_7dp one block up. The 800 block runs from _sw_800dp at 2131167127 to this
         * field at 2131167237, again 111 values, with _sw_89dp at 2131167236 directly below it.
         */
        public static int _sw_8dp = 2131167237;
        public static int _sw_800dp = 2131167127;
        public static int _sw_801dp = 2131167128;
        public static int _sw_802dp = 2131167129;
        public static int _sw_803dp = 2131167130;
        public static int _sw_804dp = 2131167131;
        public static int _sw_805dp = 2131167132;
        public static int _sw_806dp = 2131167133;
        public static int _sw_807dp = 2131167134;
        public static int _sw_808dp = 2131167135;
        public static int _sw_809dp = 2131167136;
        public static int _sw_80dp = 2131167137;
        public static int _sw_810dp = 2131167138;
        public static int _sw_811dp = 2131167139;
        public static int _sw_812dp = 2131167140;
        public static int _sw_813dp = 2131167141;
        public static int _sw_814dp = 2131167142;
        public static int _sw_815dp = 2131167143;
        public static int _sw_816dp = 2131167144;
        public static int _sw_817dp = 2131167145;
        public static int _sw_818dp = 2131167146;
        public static int _sw_819dp = 2131167147;
        public static int _sw_81dp = 2131167148;
        public static int _sw_820dp = 2131167149;
        public static int _sw_821dp = 2131167150;
        public static int _sw_822dp = 2131167151;
        public static int _sw_823dp = 2131167152;
        public static int _sw_824dp = 2131167153;
        public static int _sw_825dp = 2131167154;
        public static int _sw_826dp = 2131167155;
        public static int _sw_827dp = 2131167156;
        public static int _sw_828dp = 2131167157;
        public static int _sw_829dp = 2131167158;
        public static int _sw_82dp = 2131167159;
        public static int _sw_830dp = 2131167160;
        public static int _sw_831dp = 2131167161;
        public static int _sw_832dp = 2131167162;
        public static int _sw_833dp = 2131167163;
        public static int _sw_834dp = 2131167164;
        public static int _sw_835dp = 2131167165;
        public static int _sw_836dp = 2131167166;
        public static int _sw_837dp = 2131167167;
        public static int _sw_838dp = 2131167168;
        public static int _sw_839dp = 2131167169;
        public static int _sw_83dp = 2131167170;
        public static int _sw_840dp = 2131167171;
        public static int _sw_841dp = 2131167172;
        public static int _sw_842dp = 2131167173;
        public static int _sw_843dp = 2131167174;
        public static int _sw_844dp = 2131167175;
        public static int _sw_845dp = 2131167176;
        public static int _sw_846dp = 2131167177;
        public static int _sw_847dp = 2131167178;
        public static int _sw_848dp = 2131167179;
        public static int _sw_849dp = 2131167180;
        public static int _sw_84dp = 2131167181;
        public static int _sw_850dp = 2131167182;
        public static int _sw_851dp = 2131167183;
        public static int _sw_852dp = 2131167184;
        public static int _sw_853dp = 2131167185;
        public static int _sw_854dp = 2131167186;
        public static int _sw_855dp = 2131167187;
        public static int _sw_856dp = 2131167188;
        public static int _sw_857dp = 2131167189;
        public static int _sw_858dp = 2131167190;
        public static int _sw_859dp = 2131167191;
        public static int _sw_85dp = 2131167192;
        public static int _sw_860dp = 2131167193;
        public static int _sw_861dp = 2131167194;
        public static int _sw_862dp = 2131167195;
        public static int _sw_863dp = 2131167196;
        public static int _sw_864dp = 2131167197;
        public static int _sw_865dp = 2131167198;
        public static int _sw_866dp = 2131167199;
        public static int _sw_867dp = 2131167200;
        public static int _sw_868dp = 2131167201;
        public static int _sw_869dp = 2131167202;
        public static int _sw_86dp = 2131167203;
        public static int _sw_870dp = 2131167204;
        public static int _sw_871dp = 2131167205;
        public static int _sw_872dp = 2131167206;
        public static int _sw_873dp = 2131167207;
        public static int _sw_874dp = 2131167208;
        public static int _sw_875dp = 2131167209;
        public static int _sw_876dp = 2131167210;
        public static int _sw_877dp = 2131167211;
        public static int _sw_878dp = 2131167212;
        public static int _sw_879dp = 2131167213;
        public static int _sw_87dp = 2131167214;
        public static int _sw_880dp = 2131167215;
        public static int _sw_881dp = 2131167216;
        public static int _sw_882dp = 2131167217;
        public static int _sw_883dp = 2131167218;
        public static int _sw_884dp = 2131167219;
        public static int _sw_885dp = 2131167220;
        public static int _sw_886dp = 2131167221;
        public static int _sw_887dp = 2131167222;
        public static int _sw_888dp = 2131167223;
        public static int _sw_889dp = 2131167224;
        public static int _sw_88dp = 2131167225;
        public static int _sw_890dp = 2131167226;
        public static int _sw_891dp = 2131167227;
        public static int _sw_892dp = 2131167228;
        public static int _sw_893dp = 2131167229;
        public static int _sw_894dp = 2131167230;
        public static int _sw_895dp = 2131167231;
        public static int _sw_896dp = 2131167232;
        public static int _sw_897dp = 2131167233;
        public static int _sw_898dp = 2131167234;
        public static int _sw_899dp = 2131167235;
        public static int _sw_89dp = 2131167236;
        /**
         * Highest value of the _sw_ group, 2131167348, even though it is declared before the
         * 111-field run it closes. The next declared field, _sw_900dp, holds 2131167238, which is
         * 110 lower.
         */
        public static int _sw_9dp = 2131167348;
        public static int _sw_900dp = 2131167238;
        public static int _sw_901dp = 2131167239;
        public static int _sw_902dp = 2131167240;
        public static int _sw_903dp = 2131167241;
        public static int _sw_904dp = 2131167242;
        public static int _sw_905dp = 2131167243;
        public static int _sw_906dp = 2131167244;
        public static int _sw_907dp = 2131167245;
        public static int _sw_908dp = 2131167246;
        public static int _sw_909dp = 2131167247;
        public static int _sw_90dp = 2131167248;
        public static int _sw_910dp = 2131167249;
        public static int _sw_911dp = 2131167250;
        public static int _sw_912dp = 2131167251;
        public static int _sw_913dp = 2131167252;
        public static int _sw_914dp = 2131167253;
        public static int _sw_915dp = 2131167254;
        public static int _sw_916dp = 2131167255;
        public static int _sw_917dp = 2131167256;
        public static int _sw_918dp = 2131167257;
        public static int _sw_919dp = 2131167258;
        public static int _sw_91dp = 2131167259;
        public static int _sw_920dp = 2131167260;
        public static int _sw_921dp = 2131167261;
        public static int _sw_922dp = 2131167262;
        public static int _sw_923dp = 2131167263;
        public static int _sw_924dp = 2131167264;
        public static int _sw_925dp = 2131167265;
        public static int _sw_926dp = 2131167266;
        public static int _sw_927dp = 2131167267;
        public static int _sw_928dp = 2131167268;
        public static int _sw_929dp = 2131167269;
        public static int _sw_92dp = 2131167270;
        public static int _sw_930dp = 2131167271;
        public static int _sw_931dp = 2131167272;
        public static int _sw_932dp = 2131167273;
        public static int _sw_933dp = 2131167274;
        public static int _sw_934dp = 2131167275;
        public static int _sw_935dp = 2131167276;
        public static int _sw_936dp = 2131167277;
        public static int _sw_937dp = 2131167278;
        public static int _sw_938dp = 2131167279;
        public static int _sw_939dp = 2131167280;
        public static int _sw_93dp = 2131167281;
        public static int _sw_940dp = 2131167282;
        public static int _sw_941dp = 2131167283;
        public static int _sw_942dp = 2131167284;
        public static int _sw_943dp = 2131167285;
        public static int _sw_944dp = 2131167286;
        public static int _sw_945dp = 2131167287;
        public static int _sw_946dp = 2131167288;
        public static int _sw_947dp = 2131167289;
        public static int _sw_948dp = 2131167290;
        public static int _sw_949dp = 2131167291;
        public static int _sw_94dp = 2131167292;
        public static int _sw_950dp = 2131167293;
        public static int _sw_951dp = 2131167294;
        public static int _sw_952dp = 2131167295;
        public static int _sw_953dp = 2131167296;
        public static int _sw_954dp = 2131167297;
        public static int _sw_955dp = 2131167298;
        public static int _sw_956dp = 2131167299;
        public static int _sw_957dp = 2131167300;
        public static int _sw_958dp = 2131167301;
        public static int _sw_959dp = 2131167302;
        public static int _sw_95dp = 2131167303;
        public static int _sw_960dp = 2131167304;
        public static int _sw_961dp = 2131167305;
        public static int _sw_962dp = 2131167306;
        public static int _sw_963dp = 2131167307;
        public static int _sw_964dp = 2131167308;
        public static int _sw_965dp = 2131167309;
        public static int _sw_966dp = 2131167310;
        public static int _sw_967dp = 2131167311;
        public static int _sw_968dp = 2131167312;
        public static int _sw_969dp = 2131167313;
        public static int _sw_96dp = 2131167314;
        public static int _sw_970dp = 2131167315;
        public static int _sw_971dp = 2131167316;
        public static int _sw_972dp = 2131167317;
        public static int _sw_973dp = 2131167318;
        public static int _sw_974dp = 2131167319;
        public static int _sw_975dp = 2131167320;
        public static int _sw_976dp = 2131167321;
        public static int _sw_977dp = 2131167322;
        public static int _sw_978dp = 2131167323;
        public static int _sw_979dp = 2131167324;
        public static int _sw_97dp = 2131167325;
        public static int _sw_980dp = 2131167326;
        public static int _sw_981dp = 2131167327;
        public static int _sw_982dp = 2131167328;
        public static int _sw_983dp = 2131167329;
        public static int _sw_984dp = 2131167330;
        public static int _sw_985dp = 2131167331;
        public static int _sw_986dp = 2131167332;
        public static int _sw_987dp = 2131167333;
        public static int _sw_988dp = 2131167334;
        public static int _sw_989dp = 2131167335;
        public static int _sw_98dp = 2131167336;
        public static int _sw_990dp = 2131167337;
        public static int _sw_991dp = 2131167338;
        public static int _sw_992dp = 2131167339;
        public static int _sw_993dp = 2131167340;
        public static int _sw_994dp = 2131167341;
        public static int _sw_995dp = 2131167342;
        public static int _sw_996dp = 2131167343;
        public static int _sw_997dp = 2131167344;
        public static int _sw_998dp = 2131167345;
        public static int _sw_999dp = 2131167346;
        /**
         * Last declaration of the _sw_ group but only its second-highest value: 2131167347, one
         * below _sw_9dp, since "_sw_99dp" sorts before "_sw_9dp". The figures in the group's names
         * stop at 999, so it has no four-digit names.
         */
        public static int _sw_99dp = 2131167347;
        /**
         * Opens the chat_video_ group at 2131167444, which is 96 above _sw_9dp. No field in this
         * class holds any number from 2131167349 to 2131167443, so a value in that range matches
         * nothing here. The group's 29 fields run without holes to 2131167472 at
         * chat_video_progress_width. Their names are in alphabetical order, and here that is also
         * the declared order.
         */
        public static int chat_video_action_border_width = 2131167444;
        public static int chat_video_action_button_width = 2131167445;
        public static int chat_video_action_corner_radius = 2131167446;
        /**
         * Names sort by whole words, so action_height (2131167447) falls between
         * action_corner_radius and action_horizontal_padding. Fields for one widget part are
         * therefore ordered by spelling, not grouped by kind of measure.
         */
        public static int chat_video_action_height = 2131167447;
        public static int chat_video_action_horizontal_padding = 2131167448;
        public static int chat_video_action_icon_size = 2131167449;
        public static int chat_video_action_spacing = 2131167450;
        public static int chat_video_action_vertical_padding = 2131167451;
        public static int chat_video_bottom_scrim_height = 2131167452;
        public static int chat_video_card_corner_radius = 2131167453;
        /**
         * card_height (2131167454) and card_width (2131167457) are three apart, because
         * card_horizontal_padding and card_vertical_padding sort between them. A caller needing
         * both sides of the card must read two separate fields; neither value can be reached from
         * the other by adding one.
         */
        public static int chat_video_card_height = 2131167454;
        public static int chat_video_card_horizontal_padding = 2131167455;
        public static int chat_video_card_vertical_padding = 2131167456;
        public static int chat_video_card_width = 2131167457;
        public static int chat_video_content_spacing = 2131167458;
        /**
         * failure_image_height (2131167459) and failure_image_width (2131167460) are adjacent only
         * because no other failure_image_ name sorts between 'h' and 'w'. The generating_logo
         * pair, 2131167463 and 2131167464, is adjacent for the same reason.
         */
        public static int chat_video_failure_image_height = 2131167459;
        public static int chat_video_failure_image_width = 2131167460;
        public static int chat_video_failure_line_height = 2131167461;
        /**
         * Holds an identifier, not a text size. This class carries no measurement in any unit, so
         * treating 2131167462 as a pixel or sp count would be wrong.
         */
        public static int chat_video_failure_text_size = 2131167462;
        public static int chat_video_generating_logo_height = 2131167463;
        public static int chat_video_generating_logo_width = 2131167464;
        /**
         * Heads the five page_indicator_ fields, running from 2131167465 here to text_size at
         * 2131167469. icon_padding and icon_size sit between height and margin because "icon"
         * sorts after "height" and before "margin".
         */
        public static int chat_video_page_indicator_height = 2131167465;
        public static int chat_video_page_indicator_icon_padding = 2131167466;
        public static int chat_video_page_indicator_icon_size = 2131167467;
        public static int chat_video_page_indicator_margin = 2131167468;
        public static int chat_video_page_indicator_text_size = 2131167469;
        /**
         * 2131167470 follows the page_indicator_ fields because 'l' sorts after 'a' in "play"
         * against "page". It precedes the progress_ fields because 'l' sorts before 'r'.
         */
        public static int chat_video_play_size = 2131167470;
        public static int chat_video_progress_height = 2131167471;
        /**
         * Last and highest chat_video_ value, 2131167472, one above progress_height. Since
         * 2131167472 minus 2131167444 is 28, the group counts 29 fields.
         */
        public static int chat_video_progress_width = 2131167472;
        /**
         * Opens the sw390_ group at 2131168215, which is 743 above chat_video_progress_width, with
         * no field of this class in between. The prefix starts with 's' rather than '_', so by
         * ASCII order the whole group sorts after both the _sw_ and chat_video_ groups.
         */
        public static int sw390_0dp = 2131168215;
        /**
         * Directly follows sw390_0dp at 2131168216 because '0' sorts before '1'.
         */
        public static int sw390_1000dp = 2131168216;
        public static int sw390_1001dp = 2131168217;
        public static int sw390_1002dp = 2131168218;
        public static int sw390_1003dp = 2131168219;
        public static int sw390_1004dp = 2131168220;
        public static int sw390_1005dp = 2131168221;
        public static int sw390_1006dp = 2131168222;
        public static int sw390_1007dp = 2131168223;
        public static int sw390_1008dp = 2131168224;
        public static int sw390_1009dp = 2131168225;
        /**
         * Its value 2131168226 comes after the ten names sw390_1000dp to sw390_1009dp, by the same
         * digit-before-'d' rule that places _sw_64dp after _sw_649dp.
         */
        public static int sw390_100dp = 2131168226;
        /**
         * The only name in the class ending in sp. Because 'd' sorts before 's', it follows
         * sw390_100dp. Because '0' sorts before '1' at the fourth figure position, it precedes
         * sw390_1010dp. The dp and sp names share one numbering, so the unit cannot be read from
         * the value.
         */
        public static int sw390_100sp = 2131168227;
        public static int sw390_1010dp = 2131168228;
        public static int sw390_1011dp = 2131168229;
        public static int sw390_1012dp = 2131168230;
        public static int sw390_1013dp = 2131168231;
        public static int sw390_1014dp = 2131168232;
        public static int sw390_1015dp = 2131168233;
        /**
         * Last field of the class, 2131168234. The 20 sw390_ fields here run without holes from
         * 2131168215, since 2131168234 minus 2131168215 is 19.
         */
        public static int sw390_1016dp = 2131168234;
}
