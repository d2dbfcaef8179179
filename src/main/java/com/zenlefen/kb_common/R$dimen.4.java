/*
 * Holds integer identifiers for dimension resources as public static int fields: one named
 * top_overlay_height and a run of sw_ names from sw_609dp through sw_9sp. The class has no methods
 * and no instance state; other code reads a field and passes the number on wherever a dimension id
 * is needed. The sw_ fields take consecutive values in the order their names sort as strings, with
 * each value one more than the one above it. Because no field is final, the values are read at run
 * time rather than copied into callers as compile-time constants.
 */
package com.zenlefen.kb_common;

/**
 * Dimension resource identifiers, including the sw_* size constants and top_overlay_height.
 */
public final class R$dimen {
    /**
     * The private constructor keeps the class from being instantiated, so every use goes through
     * the static fields by class name.
     */
    private R$dimen() {}
    /**
     * This is listed first but holds the largest value here. 2131170578 is ten more than sw_9sp
     * (2131170568), the last sw_ value, and 488 more than sw_609dp (2131170090). Its value
     * therefore sits outside the contiguous sw_ run and does not follow it by one. Since the field
     * is not final, Java does not treat it as a constant expression, so it cannot be used as a
     * switch case label.
     */
    public static int top_overlay_height = 2131170578;
    /**
     * The sw_ run starts here at 2131170090 and ends at sw_9sp with 2131170568, which gives 479
     * fields with 479 consecutive values and no gaps or repeats. The digits in a name are not the
     * value stored: sw_609dp holds 2131170090, not 609. Code that needs a measurement must resolve
     * the id rather than use this number directly.
     */
    public static int sw_609dp = 2131170090;
    /**
     * Names are ordered as plain strings, where digits sort before letters. That is why sw_609dp
     * comes before sw_60dp: at the sixth character, '9' is lower than 'd'. The value follows that
     * order, so 2131170091 is sw_609dp plus one.
     */
    public static int sw_60dp = 2131170091;
    /**
     * Each dp name with a given two-digit stem is followed by its sp partner, because 'd' sorts
     * before 's'. The two share a stem but get separate ids one apart. Here 2131170092 follows
     * 2131170091.
     */
    public static int sw_60sp = 2131170092;
    /**
     * After both two-digit 60 entries, the three-digit 61x names begin at 2131170093. A stem of
     * three digits sorts after the shorter stem it extends only once the next character is
     * compared, which is why 610dp comes after 60sp.
     */
    public static int sw_610dp = 2131170093;
    public static int sw_611dp = 2131170094;
    public static int sw_612dp = 2131170095;
    public static int sw_613dp = 2131170096;
    public static int sw_614dp = 2131170097;
    public static int sw_615dp = 2131170098;
    public static int sw_616dp = 2131170099;
    public static int sw_617dp = 2131170100;
    public static int sw_618dp = 2131170101;
    public static int sw_619dp = 2131170102;
    /**
     * The 61 pair comes after all ten 61x entries for the same reason 60 followed 609. Each block
     * of ten three-digit names plus its two-digit dp and sp pair covers twelve consecutive ids.
     * Here 2131170103 is 2131170094 (sw_611dp) plus nine.
     */
    public static int sw_61dp = 2131170103;
    public static int sw_61sp = 2131170104;
    public static int sw_620dp = 2131170105;
    public static int sw_621dp = 2131170106;
    public static int sw_622dp = 2131170107;
    public static int sw_623dp = 2131170108;
    public static int sw_624dp = 2131170109;
    public static int sw_625dp = 2131170110;
    public static int sw_626dp = 2131170111;
    public static int sw_627dp = 2131170112;
    public static int sw_628dp = 2131170113;
    public static int sw_629dp = 2131170114;
    public static int sw_62dp = 2131170115;
    public static int sw_62sp = 2131170116;
    public static int sw_630dp = 2131170117;
    public static int sw_631dp = 2131170118;
    public static int sw_632dp = 2131170119;
    public static int sw_633dp = 2131170120;
    public static int sw_634dp = 2131170121;
    public static int sw_635dp = 2131170122;
    public static int sw_636dp = 2131170123;
    public static int sw_637dp = 2131170124;
    public static int sw_638dp = 2131170125;
    public static int sw_639dp = 2131170126;
    public static int sw_63dp = 2131170127;
    public static int sw_63sp = 2131170128;
    public static int sw_640dp = 2131170129;
    public static int sw_641dp = 2131170130;
    public static int sw_642dp = 2131170131;
    public static int sw_643dp = 2131170132;
    public static int sw_644dp = 2131170133;
    public static int sw_645dp = 2131170134;
    public static int sw_646dp = 2131170135;
    public static int sw_647dp = 2131170136;
    public static int sw_648dp = 2131170137;
    public static int sw_649dp = 2131170138;
    /**
     * The blocks repeat every twelve values. sw_64dp at 2131170139 is exactly 36 more than sw_61dp
     * at 2131170103, three blocks of twelve later. This gives a quick check of any entry against
     * its neighbours.
     */
    public static int sw_64dp = 2131170139;
    public static int sw_64sp = 2131170140;
    public static int sw_650dp = 2131170141;
    public static int sw_651dp = 2131170142;
    public static int sw_652dp = 2131170143;
    public static int sw_653dp = 2131170144;
    public static int sw_654dp = 2131170145;
    public static int sw_655dp = 2131170146;
    public static int sw_656dp = 2131170147;
    public static int sw_657dp = 2131170148;
    public static int sw_658dp = 2131170149;
    public static int sw_659dp = 2131170150;
    public static int sw_65dp = 2131170151;
    public static int sw_65sp = 2131170152;
    public static int sw_660dp = 2131170153;
    public static int sw_661dp = 2131170154;
    public static int sw_662dp = 2131170155;
    public static int sw_663dp = 2131170156;
    public static int sw_664dp = 2131170157;
    public static int sw_665dp = 2131170158;
    public static int sw_666dp = 2131170159;
    public static int sw_667dp = 2131170160;
    public static int sw_668dp = 2131170161;
    public static int sw_669dp = 2131170162;
    public static int sw_66dp = 2131170163;
    public static int sw_66sp = 2131170164;
    public static int sw_670dp = 2131170165;
    public static int sw_671dp = 2131170166;
    public static int sw_672dp = 2131170167;
    public static int sw_673dp = 2131170168;
    public static int sw_674dp = 2131170169;
    public static int sw_675dp = 2131170170;
    public static int sw_676dp = 2131170171;
    public static int sw_677dp = 2131170172;
    public static int sw_678dp = 2131170173;
    public static int sw_679dp = 2131170174;
    public static int sw_67dp = 2131170175;
    public static int sw_67sp = 2131170176;
    public static int sw_680dp = 2131170177;
    public static int sw_681dp = 2131170178;
    public static int sw_682dp = 2131170179;
    public static int sw_683dp = 2131170180;
    public static int sw_684dp = 2131170181;
    public static int sw_685dp = 2131170182;
    public static int sw_686dp = 2131170183;
    public static int sw_687dp = 2131170184;
    public static int sw_688dp = 2131170185;
    public static int sw_689dp = 2131170186;
    public static int sw_68dp = 2131170187;
    public static int sw_68sp = 2131170188;
    public static int sw_690dp = 2131170189;
    public static int sw_691dp = 2131170190;
    public static int sw_692dp = 2131170191;
    public static int sw_693dp = 2131170192;
    public static int sw_694dp = 2131170193;
    public static int sw_695dp = 2131170194;
    public static int sw_696dp = 2131170195;
    public static int sw_697dp = 2131170196;
    public static int sw_698dp = 2131170197;
    public static int sw_699dp = 2131170198;
    /**
     * This marks the end of the 6xx range: sw_699dp 2131170198, sw_69dp 2131170199 and sw_69sp
     * 2131170200. They come just before the single-digit stem.
     */
    public static int sw_69dp = 2131170199;
    public static int sw_69sp = 2131170200;
    /**
     * The one-digit name sw_6dp sorts after every sw_6x name, because at the fifth character 'd'
     * is higher than any digit. It takes 2131170201, one more than sw_69sp.
     */
    public static int sw_6dp = 2131170201;
    /**
     * sw_6sp closes the names that begin with 6, at 2131170202. The next value, 2131170203, goes
     * to sw_700dp.
     */
    public static int sw_6sp = 2131170202;
    /**
     * The 7xx range repeats the 6xx layout: ten blocks of twelve, then sw_7dp and sw_7sp, for 122
     * ids. sw_700dp at 2131170203 is sw_609dp's 2131170090 plus 113, because the 6 range held 113
     * entries from sw_609dp onward.
     */
    public static int sw_700dp = 2131170203;
    public static int sw_701dp = 2131170204;
    public static int sw_702dp = 2131170205;
    public static int sw_703dp = 2131170206;
    public static int sw_704dp = 2131170207;
    public static int sw_705dp = 2131170208;
    public static int sw_706dp = 2131170209;
    public static int sw_707dp = 2131170210;
    public static int sw_708dp = 2131170211;
    public static int sw_709dp = 2131170212;
    public static int sw_70dp = 2131170213;
    public static int sw_70sp = 2131170214;
    public static int sw_710dp = 2131170215;
    public static int sw_711dp = 2131170216;
    public static int sw_712dp = 2131170217;
    public static int sw_713dp = 2131170218;
    public static int sw_714dp = 2131170219;
    public static int sw_715dp = 2131170220;
    public static int sw_716dp = 2131170221;
    public static int sw_717dp = 2131170222;
    public static int sw_718dp = 2131170223;
    public static int sw_719dp = 2131170224;
    public static int sw_71dp = 2131170225;
    public static int sw_71sp = 2131170226;
    public static int sw_720dp = 2131170227;
    public static int sw_721dp = 2131170228;
    public static int sw_722dp = 2131170229;
    public static int sw_723dp = 2131170230;
    public static int sw_724dp = 2131170231;
    public static int sw_725dp = 2131170232;
    public static int sw_726dp = 2131170233;
    public static int sw_727dp = 2131170234;
    public static int sw_728dp = 2131170235;
    public static int sw_729dp = 2131170236;
    public static int sw_72dp = 2131170237;
    public static int sw_72sp = 2131170238;
    public static int sw_730dp = 2131170239;
    public static int sw_731dp = 2131170240;
    public static int sw_732dp = 2131170241;
    public static int sw_733dp = 2131170242;
    public static int sw_734dp = 2131170243;
    public static int sw_735dp = 2131170244;
    public static int sw_736dp = 2131170245;
    public static int sw_737dp = 2131170246;
    public static int sw_738dp = 2131170247;
    public static int sw_739dp = 2131170248;
    public static int sw_73dp = 2131170249;
    public static int sw_73sp = 2131170250;
    public static int sw_740dp = 2131170251;
    public static int sw_741dp = 2131170252;
    public static int sw_742dp = 2131170253;
    public static int sw_743dp = 2131170254;
    public static int sw_744dp = 2131170255;
    public static int sw_745dp = 2131170256;
    public static int sw_746dp = 2131170257;
    public static int sw_747dp = 2131170258;
    public static int sw_748dp = 2131170259;
    public static int sw_749dp = 2131170260;
    public static int sw_74dp = 2131170261;
    public static int sw_74sp = 2131170262;
    public static int sw_750dp = 2131170263;
    public static int sw_751dp = 2131170264;
    public static int sw_752dp = 2131170265;
    public static int sw_753dp = 2131170266;
    public static int sw_754dp = 2131170267;
    public static int sw_755dp = 2131170268;
    public static int sw_756dp = 2131170269;
    public static int sw_757dp = 2131170270;
    public static int sw_758dp = 2131170271;
    public static int sw_759dp = 2131170272;
    public static int sw_75dp = 2131170273;
    public static int sw_75sp = 2131170274;
    public static int sw_760dp = 2131170275;
    public static int sw_761dp = 2131170276;
    public static int sw_762dp = 2131170277;
    public static int sw_763dp = 2131170278;
    public static int sw_764dp = 2131170279;
    public static int sw_765dp = 2131170280;
    public static int sw_766dp = 2131170281;
    public static int sw_767dp = 2131170282;
    public static int sw_768dp = 2131170283;
    public static int sw_769dp = 2131170284;
    public static int sw_76dp = 2131170285;
    public static int sw_76sp = 2131170286;
    public static int sw_770dp = 2131170287;
    public static int sw_771dp = 2131170288;
    public static int sw_772dp = 2131170289;
    public static int sw_773dp = 2131170290;
    public static int sw_774dp = 2131170291;
    public static int sw_775dp = 2131170292;
    public static int sw_776dp = 2131170293;
    public static int sw_777dp = 2131170294;
    public static int sw_778dp = 2131170295;
    public static int sw_779dp = 2131170296;
    public static int sw_77dp = 2131170297;
    public static int sw_77sp = 2131170298;
    public static int sw_780dp = 2131170299;
    public static int sw_781dp = 2131170300;
    public static int sw_782dp = 2131170301;
    public static int sw_783dp = 2131170302;
    public static int sw_784dp = 2131170303;
    public static int sw_785dp = 2131170304;
    public static int sw_786dp = 2131170305;
    public static int sw_787dp = 2131170306;
    public static int sw_788dp = 2131170307;
    public static int sw_789dp = 2131170308;
    public static int sw_78dp = 2131170309;
    public static int sw_78sp = 2131170310;
    public static int sw_790dp = 2131170311;
    public static int sw_791dp = 2131170312;
    public static int sw_792dp = 2131170313;
    public static int sw_793dp = 2131170314;
    public static int sw_794dp = 2131170315;
    public static int sw_795dp = 2131170316;
    public static int sw_796dp = 2131170317;
    public static int sw_797dp = 2131170318;
    public static int sw_798dp = 2131170319;
    public static int sw_799dp = 2131170320;
    public static int sw_79dp = 2131170321;
    public static int sw_79sp = 2131170322;
    /**
     * sw_7dp at 2131170323 is 122 more than sw_6dp at 2131170201. That matches one full range of
     * 100 three-digit names, 20 two-digit names and this pair.
     */
    public static int sw_7dp = 2131170323;
    public static int sw_7sp = 2131170324;
    /**
     * The 8xx range begins at 2131170325, two more than sw_7dp because sw_7sp sits between them.
     * Its entries follow the same twelve-per-block pattern up to sw_8sp.
     */
    public static int sw_800dp = 2131170325;
    public static int sw_801dp = 2131170326;
    public static int sw_802dp = 2131170327;
    public static int sw_803dp = 2131170328;
    public static int sw_804dp = 2131170329;
    public static int sw_805dp = 2131170330;
    public static int sw_806dp = 2131170331;
    public static int sw_807dp = 2131170332;
    public static int sw_808dp = 2131170333;
    public static int sw_809dp = 2131170334;
    public static int sw_80dp = 2131170335;
    public static int sw_80sp = 2131170336;
    public static int sw_810dp = 2131170337;
    public static int sw_811dp = 2131170338;
    public static int sw_812dp = 2131170339;
    public static int sw_813dp = 2131170340;
    public static int sw_814dp = 2131170341;
    public static int sw_815dp = 2131170342;
    public static int sw_816dp = 2131170343;
    public static int sw_817dp = 2131170344;
    public static int sw_818dp = 2131170345;
    public static int sw_819dp = 2131170346;
    public static int sw_81dp = 2131170347;
    public static int sw_81sp = 2131170348;
    public static int sw_820dp = 2131170349;
    public static int sw_821dp = 2131170350;
    public static int sw_822dp = 2131170351;
    public static int sw_823dp = 2131170352;
    public static int sw_824dp = 2131170353;
    public static int sw_825dp = 2131170354;
    public static int sw_826dp = 2131170355;
    public static int sw_827dp = 2131170356;
    public static int sw_828dp = 2131170357;
    public static int sw_829dp = 2131170358;
    public static int sw_82dp = 2131170359;
    public static int sw_82sp = 2131170360;
    public static int sw_830dp = 2131170361;
    public static int sw_831dp = 2131170362;
    public static int sw_832dp = 2131170363;
    public static int sw_833dp = 2131170364;
    public static int sw_834dp = 2131170365;
    public static int sw_835dp = 2131170366;
    public static int sw_836dp = 2131170367;
    public static int sw_837dp = 2131170368;
    public static int sw_838dp = 2131170369;
    public static int sw_839dp = 2131170370;
    public static int sw_83dp = 2131170371;
    public static int sw_83sp = 2131170372;
    public static int sw_840dp = 2131170373;
    public static int sw_841dp = 2131170374;
    public static int sw_842dp = 2131170375;
    public static int sw_843dp = 2131170376;
    public static int sw_844dp = 2131170377;
    public static int sw_845dp = 2131170378;
    public static int sw_846dp = 2131170379;
    public static int sw_847dp = 2131170380;
    public static int sw_848dp = 2131170381;
    public static int sw_849dp = 2131170382;
    public static int sw_84dp = 2131170383;
    public static int sw_84sp = 2131170384;
    /**
     * Values here can be traced the same way. sw_850dp is 2131170385, which is sw_800dp's
     * 2131170325 plus 60, or five blocks of twelve.
     */
    public static int sw_850dp = 2131170385;
    public static int sw_851dp = 2131170386;
    public static int sw_852dp = 2131170387;
    public static int sw_853dp = 2131170388;
    public static int sw_854dp = 2131170389;
    public static int sw_855dp = 2131170390;
    public static int sw_856dp = 2131170391;
    public static int sw_857dp = 2131170392;
    public static int sw_858dp = 2131170393;
    public static int sw_859dp = 2131170394;
    public static int sw_85dp = 2131170395;
    public static int sw_85sp = 2131170396;
    public static int sw_860dp = 2131170397;
    public static int sw_861dp = 2131170398;
    public static int sw_862dp = 2131170399;
    public static int sw_863dp = 2131170400;
    public static int sw_864dp = 2131170401;
    public static int sw_865dp = 2131170402;
    public static int sw_866dp = 2131170403;
    public static int sw_867dp = 2131170404;
    public static int sw_868dp = 2131170405;
    public static int sw_869dp = 2131170406;
    public static int sw_86dp = 2131170407;
    public static int sw_86sp = 2131170408;
    public static int sw_870dp = 2131170409;
    public static int sw_871dp = 2131170410;
    public static int sw_872dp = 2131170411;
    public static int sw_873dp = 2131170412;
    public static int sw_874dp = 2131170413;
    public static int sw_875dp = 2131170414;
    public static int sw_876dp = 2131170415;
    public static int sw_877dp = 2131170416;
    public static int sw_878dp = 2131170417;
    public static int sw_879dp = 2131170418;
    public static int sw_87dp = 2131170419;
    public static int sw_87sp = 2131170420;
    public static int sw_880dp = 2131170421;
    public static int sw_881dp = 2131170422;
    public static int sw_882dp = 2131170423;
    public static int sw_883dp = 2131170424;
    public static int sw_884dp = 2131170425;
    public static int sw_885dp = 2131170426;
    public static int sw_886dp = 2131170427;
    public static int sw_887dp = 2131170428;
    public static int sw_888dp = 2131170429;
    public static int sw_889dp = 2131170430;
    public static int sw_88dp = 2131170431;
    public static int sw_88sp = 2131170432;
    public static int sw_890dp = 2131170433;
    public static int sw_891dp = 2131170434;
    public static int sw_892dp = 2131170435;
    public static int sw_893dp = 2131170436;
    public static int sw_894dp = 2131170437;
    public static int sw_895dp = 2131170438;
    public static int sw_896dp = 2131170439;
    public static int sw_897dp = 2131170440;
    public static int sw_898dp = 2131170441;
    public static int sw_899dp = 2131170442;
    public static int sw_89dp = 2131170443;
    public static int sw_89sp = 2131170444;
    /**
     * sw_8dp at 2131170445 is again 122 more than sw_7dp at 2131170323, which confirms the 8xx
     * range is complete and has no gaps.
     */
    public static int sw_8dp = 2131170445;
    public static int sw_8sp = 2131170446;
    /**
     * The 9xx range is the last one and starts at 2131170447. Since this run is contiguous,
     * inserting a name by hand between existing fields would break the plus-one pattern that every
     * entry here keeps.
     */
    public static int sw_900dp = 2131170447;
    public static int sw_901dp = 2131170448;
    public static int sw_902dp = 2131170449;
    public static int sw_903dp = 2131170450;
    public static int sw_904dp = 2131170451;
    public static int sw_905dp = 2131170452;
    public static int sw_906dp = 2131170453;
    public static int sw_907dp = 2131170454;
    public static int sw_908dp = 2131170455;
    public static int sw_909dp = 2131170456;
    public static int sw_90dp = 2131170457;
    public static int sw_90sp = 2131170458;
    public static int sw_910dp = 2131170459;
    public static int sw_911dp = 2131170460;
    public static int sw_912dp = 2131170461;
    public static int sw_913dp = 2131170462;
    public static int sw_914dp = 2131170463;
    public static int sw_915dp = 2131170464;
    public static int sw_916dp = 2131170465;
    public static int sw_917dp = 2131170466;
    public static int sw_918dp = 2131170467;
    public static int sw_919dp = 2131170468;
    public static int sw_91dp = 2131170469;
    public static int sw_91sp = 2131170470;
    public static int sw_920dp = 2131170471;
    public static int sw_921dp = 2131170472;
    public static int sw_922dp = 2131170473;
    public static int sw_923dp = 2131170474;
    public static int sw_924dp = 2131170475;
    public static int sw_925dp = 2131170476;
    public static int sw_926dp = 2131170477;
    public static int sw_927dp = 2131170478;
    public static int sw_928dp = 2131170479;
    public static int sw_929dp = 2131170480;
    public static int sw_92dp = 2131170481;
    public static int sw_92sp = 2131170482;
    public static int sw_930dp = 2131170483;
    public static int sw_931dp = 2131170484;
    public static int sw_932dp = 2131170485;
    public static int sw_933dp = 2131170486;
    public static int sw_934dp = 2131170487;
    public static int sw_935dp = 2131170488;
    public static int sw_936dp = 2131170489;
    public static int sw_937dp = 2131170490;
    public static int sw_938dp = 2131170491;
    public static int sw_939dp = 2131170492;
    public static int sw_93dp = 2131170493;
    public static int sw_93sp = 2131170494;
    public static int sw_940dp = 2131170495;
    public static int sw_941dp = 2131170496;
    public static int sw_942dp = 2131170497;
    public static int sw_943dp = 2131170498;
    public static int sw_944dp = 2131170499;
    public static int sw_945dp = 2131170500;
    public static int sw_946dp = 2131170501;
    public static int sw_947dp = 2131170502;
    public static int sw_948dp = 2131170503;
    public static int sw_949dp = 2131170504;
    public static int sw_94dp = 2131170505;
    public static int sw_94sp = 2131170506;
    /**
     * sw_950dp at 2131170507 is sw_900dp's 2131170447 plus 60, following the same block arithmetic
     * used in the earlier ranges.
     */
    public static int sw_950dp = 2131170507;
    public static int sw_951dp = 2131170508;
    public static int sw_952dp = 2131170509;
    public static int sw_953dp = 2131170510;
    public static int sw_954dp = 2131170511;
    public static int sw_955dp = 2131170512;
    public static int sw_956dp = 2131170513;
    public static int sw_957dp = 2131170514;
    public static int sw_958dp = 2131170515;
    public static int sw_959dp = 2131170516;
    public static int sw_95dp = 2131170517;
    public static int sw_95sp = 2131170518;
    public static int sw_960dp = 2131170519;
    public static int sw_961dp = 2131170520;
    public static int sw_962dp = 2131170521;
    public static int sw_963dp = 2131170522;
    public static int sw_964dp = 2131170523;
    public static int sw_965dp = 2131170524;
    public static int sw_966dp = 2131170525;
    public static int sw_967dp = 2131170526;
    public static int sw_968dp = 2131170527;
    public static int sw_969dp = 2131170528;
    public static int sw_96dp = 2131170529;
    public static int sw_96sp = 2131170530;
    public static int sw_970dp = 2131170531;
    public static int sw_971dp = 2131170532;
    public static int sw_972dp = 2131170533;
    public static int sw_973dp = 2131170534;
    public static int sw_974dp = 2131170535;
    public static int sw_975dp = 2131170536;
    public static int sw_976dp = 2131170537;
    public static int sw_977dp = 2131170538;
    public static int sw_978dp = 2131170539;
    public static int sw_979dp = 2131170540;
    public static int sw_97dp = 2131170541;
    public static int sw_97sp = 2131170542;
    public static int sw_980dp = 2131170543;
    public static int sw_981dp = 2131170544;
    public static int sw_982dp = 2131170545;
    public static int sw_983dp = 2131170546;
    public static int sw_984dp = 2131170547;
    public static int sw_985dp = 2131170548;
    public static int sw_986dp = 2131170549;
    public static int sw_987dp = 2131170550;
    public static int sw_988dp = 2131170551;
    public static int sw_989dp = 2131170552;
    public static int sw_98dp = 2131170553;
    public static int sw_98sp = 2131170554;
    public static int sw_990dp = 2131170555;
    public static int sw_991dp = 2131170556;
    public static int sw_992dp = 2131170557;
    public static int sw_993dp = 2131170558;
    public static int sw_994dp = 2131170559;
    public static int sw_995dp = 2131170560;
    public static int sw_996dp = 2131170561;
    public static int sw_997dp = 2131170562;
    public static int sw_998dp = 2131170563;
    public static int sw_999dp = 2131170564;
    public static int sw_99dp = 2131170565;
    public static int sw_99sp = 2131170566;
    /**
     * sw_9dp at 2131170567 is 122 more than sw_8dp at 2131170445, which keeps the spacing between
     * ranges.
     */
    public static int sw_9dp = 2131170567;
    /**
     * The last sw_ value, 2131170568. The only larger value in the class is top_overlay_height,
     * ten higher, and no field holds any of the nine values in between.
     */
    public static int sw_9sp = 2131170568;
}
