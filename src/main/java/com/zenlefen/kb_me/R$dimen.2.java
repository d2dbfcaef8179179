package com.zenlefen.kb_me;

/**
 * Each field holds an Android resource identifier, not a size. The number in a name is never the
 * field's value: _sw_100dp holds 2131166279, not 100. Get the actual dimension by passing the
 * field to the platform Resources lookups, such as getDimension or getDimensionPixelSize, against
 * the current configuration.
 */
public final class R$dimen {
    /**
     * Identifiers follow the string order of the names, not the order of the lines in this file
     * and not the numeric order of the sizes. _sw_1009dp is 2131166278, _sw_100dp is 2131166279
     * and _sw_1010dp is 2131166280. In character order, "9dp" sorts before "dp", and "100dp" sorts
     * before "1010dp".
     */
    public static int _sw_100dp = 2131166279;
    /**
     * Because of that ordering, numerically adjacent names are not adjacent identifiers. _sw_100dp
     * plus 1 gives 2131166280, which is _sw_1010dp, not _sw_101dp. _sw_101dp sits 11 higher, at
     * 2131166290, with _sw_1010dp through _sw_1019dp in between. Never derive one identifier from
     * another by arithmetic.
     */
    public static int _sw_101dp = 2131166290;
    public static int _sw_102dp = 2131166301;
    public static int _sw_103dp = 2131166312;
    public static int _sw_104dp = 2131166323;
    public static int _sw_105dp = 2131166334;
    public static int _sw_106dp = 2131166345;
    public static int _sw_107dp = 2131166356;
    public static int _sw_108dp = 2131166358;
    public static int _sw_109dp = 2131166359;
    /**
     * _sw_10dp comes after _sw_109dp here. The file keeps string order, so "109dp" sorts ahead of
     * "10dp". Its identifier, 2131166360, likewise follows _sw_109dp at 2131166359.
     */
    public static int _sw_10dp = 2131166360;
    public static int _sw_110dp = 2131166361;
    public static int _sw_111dp = 2131166362;
    public static int _sw_112dp = 2131166363;
    public static int _sw_113dp = 2131166364;
    public static int _sw_114dp = 2131166365;
    public static int _sw_115dp = 2131166366;
    public static int _sw_116dp = 2131166367;
    public static int _sw_117dp = 2131166368;
    public static int _sw_118dp = 2131166369;
    public static int _sw_119dp = 2131166370;
    public static int _sw_11dp = 2131166371;
    public static int _sw_120dp = 2131166372;
    public static int _sw_121dp = 2131166373;
    public static int _sw_122dp = 2131166374;
    public static int _sw_123dp = 2131166375;
    public static int _sw_124dp = 2131166376;
    public static int _sw_125dp = 2131166377;
    public static int _sw_126dp = 2131166378;
    public static int _sw_127dp = 2131166379;
    public static int _sw_128dp = 2131166380;
    public static int _sw_129dp = 2131166381;
    public static int _sw_12dp = 2131166382;
    public static int _sw_130dp = 2131166383;
    public static int _sw_131dp = 2131166384;
    public static int _sw_132dp = 2131166385;
    public static int _sw_133dp = 2131166386;
    public static int _sw_134dp = 2131166387;
    public static int _sw_135dp = 2131166388;
    public static int _sw_136dp = 2131166389;
    public static int _sw_137dp = 2131166390;
    public static int _sw_138dp = 2131166391;
    public static int _sw_139dp = 2131166392;
    public static int _sw_13dp = 2131166393;
    public static int _sw_140dp = 2131166394;
    public static int _sw_141dp = 2131166395;
    public static int _sw_142dp = 2131166396;
    public static int _sw_143dp = 2131166397;
    public static int _sw_144dp = 2131166398;
    public static int _sw_145dp = 2131166399;
    public static int _sw_146dp = 2131166400;
    public static int _sw_147dp = 2131166401;
    public static int _sw_148dp = 2131166402;
    public static int _sw_149dp = 2131166403;
    public static int _sw_14dp = 2131166404;
    public static int _sw_150dp = 2131166405;
    public static int _sw_151dp = 2131166406;
    public static int _sw_152dp = 2131166407;
    public static int _sw_153dp = 2131166408;
    public static int _sw_154dp = 2131166409;
    public static int _sw_155dp = 2131166410;
    public static int _sw_156dp = 2131166411;
    public static int _sw_157dp = 2131166412;
    public static int _sw_158dp = 2131166413;
    public static int _sw_159dp = 2131166414;
    public static int _sw_15dp = 2131166415;
    public static int _sw_160dp = 2131166416;
    public static int _sw_161dp = 2131166417;
    public static int _sw_162dp = 2131166418;
    public static int _sw_163dp = 2131166419;
    public static int _sw_164dp = 2131166420;
    public static int _sw_165dp = 2131166421;
    public static int _sw_166dp = 2131166422;
    public static int _sw_167dp = 2131166423;
    public static int _sw_168dp = 2131166424;
    public static int _sw_169dp = 2131166425;
    public static int _sw_16dp = 2131166426;
    public static int _sw_170dp = 2131166427;
    public static int _sw_171dp = 2131166428;
    public static int _sw_172dp = 2131166429;
    public static int _sw_173dp = 2131166430;
    public static int _sw_174dp = 2131166431;
    public static int _sw_175dp = 2131166432;
    public static int _sw_176dp = 2131166433;
    public static int _sw_177dp = 2131166434;
    public static int _sw_178dp = 2131166435;
    public static int _sw_179dp = 2131166436;
    public static int _sw_17dp = 2131166437;
    public static int _sw_180dp = 2131166438;
    public static int _sw_181dp = 2131166439;
    public static int _sw_182dp = 2131166440;
    public static int _sw_183dp = 2131166441;
    public static int _sw_184dp = 2131166442;
    public static int _sw_185dp = 2131166443;
    public static int _sw_186dp = 2131166444;
    public static int _sw_187dp = 2131166445;
    public static int _sw_188dp = 2131166446;
    public static int _sw_189dp = 2131166447;
    public static int _sw_18dp = 2131166448;
    public static int _sw_190dp = 2131166449;
    public static int _sw_191dp = 2131166450;
    public static int _sw_192dp = 2131166451;
    public static int _sw_193dp = 2131166452;
    public static int _sw_194dp = 2131166453;
    public static int _sw_195dp = 2131166454;
    public static int _sw_196dp = 2131166455;
    public static int _sw_197dp = 2131166456;
    public static int _sw_198dp = 2131166457;
    public static int _sw_199dp = 2131166458;
    public static int _sw_19dp = 2131166459;
    /**
     * _sw_1dp sorts after every _sw_19..dp name and before _sw_200dp, because "dp" sorts after any
     * digit. Its identifier is 2131166460, between _sw_19dp at 2131166459 and _sw_200dp at
     * 2131166461.
     */
    public static int _sw_1dp = 2131166460;
    public static int _sw_200dp = 2131166461;
    public static int _sw_201dp = 2131166462;
    public static int _sw_202dp = 2131166463;
    public static int _sw_203dp = 2131166464;
    public static int _sw_204dp = 2131166465;
    public static int _sw_205dp = 2131166466;
    public static int _sw_206dp = 2131166467;
    public static int _sw_207dp = 2131166468;
    public static int _sw_208dp = 2131166469;
    public static int _sw_209dp = 2131166470;
    public static int _sw_20dp = 2131166471;
    public static int _sw_210dp = 2131166472;
    public static int _sw_211dp = 2131166473;
    public static int _sw_212dp = 2131166474;
    public static int _sw_213dp = 2131166475;
    public static int _sw_214dp = 2131166476;
    public static int _sw_215dp = 2131166477;
    public static int _sw_216dp = 2131166478;
    public static int _sw_217dp = 2131166479;
    public static int _sw_218dp = 2131166480;
    public static int _sw_219dp = 2131166481;
    public static int _sw_21dp = 2131166482;
    public static int _sw_220dp = 2131166483;
    public static int _sw_221dp = 2131166484;
    public static int _sw_222dp = 2131166485;
    public static int _sw_223dp = 2131166486;
    public static int _sw_224dp = 2131166487;
    public static int _sw_225dp = 2131166488;
    public static int _sw_226dp = 2131166489;
    public static int _sw_227dp = 2131166490;
    public static int _sw_228dp = 2131166491;
    public static int _sw_229dp = 2131166492;
    /**
     * The four-digit _sw_ names are listed after _sw_229dp but carry lower identifiers than
     * _sw_100dp. _sw_1000dp is 2131166269, the lowest _sw_ value in this file. Adding, removing or
     * renaming any dimen with a name that sorts earlier shifts every later identifier. Do not
     * store these numbers in preferences, files or databases; resolve the field again after each
     * build.
     */
    public static int _sw_1000dp = 2131166269;
    public static int _sw_1001dp = 2131166270;
    public static int _sw_1002dp = 2131166271;
    public static int _sw_1003dp = 2131166272;
    public static int _sw_1004dp = 2131166273;
    public static int _sw_1005dp = 2131166274;
    public static int _sw_1006dp = 2131166275;
    public static int _sw_1007dp = 2131166276;
    public static int _sw_1008dp = 2131166277;
    public static int _sw_1009dp = 2131166278;
    public static int _sw_1010dp = 2131166280;
    public static int _sw_1011dp = 2131166281;
    public static int _sw_1012dp = 2131166282;
    public static int _sw_1013dp = 2131166283;
    public static int _sw_1014dp = 2131166284;
    public static int _sw_1015dp = 2131166285;
    public static int _sw_1016dp = 2131166286;
    public static int _sw_1017dp = 2131166287;
    public static int _sw_1018dp = 2131166288;
    public static int _sw_1019dp = 2131166289;
    public static int _sw_1020dp = 2131166291;
    public static int _sw_1021dp = 2131166292;
    public static int _sw_1022dp = 2131166293;
    public static int _sw_1023dp = 2131166294;
    public static int _sw_1024dp = 2131166295;
    public static int _sw_1025dp = 2131166296;
    public static int _sw_1026dp = 2131166297;
    public static int _sw_1027dp = 2131166298;
    public static int _sw_1028dp = 2131166299;
    public static int _sw_1029dp = 2131166300;
    public static int _sw_1030dp = 2131166302;
    public static int _sw_1031dp = 2131166303;
    public static int _sw_1032dp = 2131166304;
    public static int _sw_1033dp = 2131166305;
    public static int _sw_1034dp = 2131166306;
    public static int _sw_1035dp = 2131166307;
    public static int _sw_1036dp = 2131166308;
    public static int _sw_1037dp = 2131166309;
    public static int _sw_1038dp = 2131166310;
    public static int _sw_1039dp = 2131166311;
    public static int _sw_1040dp = 2131166313;
    public static int _sw_1041dp = 2131166314;
    public static int _sw_1042dp = 2131166315;
    public static int _sw_1043dp = 2131166316;
    public static int _sw_1044dp = 2131166317;
    public static int _sw_1045dp = 2131166318;
    public static int _sw_1046dp = 2131166319;
    public static int _sw_1047dp = 2131166320;
    public static int _sw_1048dp = 2131166321;
    public static int _sw_1049dp = 2131166322;
    public static int _sw_1050dp = 2131166324;
    public static int _sw_1051dp = 2131166325;
    public static int _sw_1052dp = 2131166326;
    public static int _sw_1053dp = 2131166327;
    public static int _sw_1054dp = 2131166328;
    public static int _sw_1055dp = 2131166329;
    public static int _sw_1056dp = 2131166330;
    public static int _sw_1057dp = 2131166331;
    public static int _sw_1058dp = 2131166332;
    public static int _sw_1059dp = 2131166333;
    public static int _sw_1060dp = 2131166335;
    public static int _sw_1061dp = 2131166336;
    public static int _sw_1062dp = 2131166337;
    public static int _sw_1063dp = 2131166338;
    public static int _sw_1064dp = 2131166339;
    public static int _sw_1065dp = 2131166340;
    public static int _sw_1066dp = 2131166341;
    public static int _sw_1067dp = 2131166342;
    public static int _sw_1068dp = 2131166343;
    public static int _sw_1069dp = 2131166344;
    public static int _sw_1070dp = 2131166346;
    public static int _sw_1071dp = 2131166347;
    public static int _sw_1072dp = 2131166348;
    public static int _sw_1073dp = 2131166349;
    public static int _sw_1074dp = 2131166350;
    public static int _sw_1075dp = 2131166351;
    public static int _sw_1076dp = 2131166352;
    public static int _sw_1077dp = 2131166353;
    public static int _sw_1078dp = 2131166354;
    public static int _sw_1079dp = 2131166355;
    /**
     * _sw_1080dp is 2131166357, one below _sw_108dp at 2131166358, because "1080dp" sorts before
     * "108dp".
     */
    public static int _sw_1080dp = 2131166357;
    /**
     * All _sw390_ names sort before all _sw_ names, since the character '3' comes before '_'. That
     * puts this whole group below the _sw_ group. The last _sw390_ identifier, 2131166268 for
     * _sw390_9dp, is directly followed by 2131166269 for _sw_1000dp.
     */
    public static int _sw390_80dp = 2131166057;
    public static int _sw390_81dp = 2131166068;
    public static int _sw390_82dp = 2131166079;
    public static int _sw390_83dp = 2131166090;
    public static int _sw390_84dp = 2131166101;
    public static int _sw390_85dp = 2131166112;
    public static int _sw390_86dp = 2131166123;
    public static int _sw390_87dp = 2131166134;
    public static int _sw390_88dp = 2131166145;
    public static int _sw390_89dp = 2131166156;
    /**
     * _sw390_8dp, at 2131166157, sorts after every _sw390_8..dp name, including the three-digit
     * ones such as _sw390_899dp at 2131166155. It is not next to _sw390_80dp, which is 2131166057.
     */
    public static int _sw390_8dp = 2131166157;
    public static int _sw390_90dp = 2131166168;
    public static int _sw390_91dp = 2131166179;
    public static int _sw390_92dp = 2131166190;
    public static int _sw390_93dp = 2131166201;
    public static int _sw390_94dp = 2131166212;
    public static int _sw390_95dp = 2131166223;
    public static int _sw390_96dp = 2131166234;
    public static int _sw390_97dp = 2131166245;
    public static int _sw390_98dp = 2131166256;
    public static int _sw390_99dp = 2131166267;
    public static int _sw390_9dp = 2131166268;
    /**
     * The three-digit _sw390_ names are listed after _sw390_9dp but interleave with the two-digit
     * ones by identifier. _sw390_805dp through _sw390_809dp hold 2131166052 to 2131166056, and
     * _sw390_80dp follows at 2131166057. Treat each field as an opaque key; the same shifting rule
     * applies when entries change.
     */
    public static int _sw390_805dp = 2131166052;
    public static int _sw390_806dp = 2131166053;
    public static int _sw390_807dp = 2131166054;
    public static int _sw390_808dp = 2131166055;
    public static int _sw390_809dp = 2131166056;
    public static int _sw390_810dp = 2131166058;
    public static int _sw390_811dp = 2131166059;
    public static int _sw390_812dp = 2131166060;
    public static int _sw390_813dp = 2131166061;
    public static int _sw390_814dp = 2131166062;
    public static int _sw390_815dp = 2131166063;
    public static int _sw390_816dp = 2131166064;
    public static int _sw390_817dp = 2131166065;
    public static int _sw390_818dp = 2131166066;
    public static int _sw390_819dp = 2131166067;
    public static int _sw390_820dp = 2131166069;
    public static int _sw390_821dp = 2131166070;
    public static int _sw390_822dp = 2131166071;
    public static int _sw390_823dp = 2131166072;
    public static int _sw390_824dp = 2131166073;
    public static int _sw390_825dp = 2131166074;
    public static int _sw390_826dp = 2131166075;
    public static int _sw390_827dp = 2131166076;
    public static int _sw390_828dp = 2131166077;
    public static int _sw390_829dp = 2131166078;
    public static int _sw390_830dp = 2131166080;
    public static int _sw390_831dp = 2131166081;
    public static int _sw390_832dp = 2131166082;
    public static int _sw390_833dp = 2131166083;
    public static int _sw390_834dp = 2131166084;
    public static int _sw390_835dp = 2131166085;
    public static int _sw390_836dp = 2131166086;
    public static int _sw390_837dp = 2131166087;
    public static int _sw390_838dp = 2131166088;
    public static int _sw390_839dp = 2131166089;
    public static int _sw390_840dp = 2131166091;
    public static int _sw390_841dp = 2131166092;
    public static int _sw390_842dp = 2131166093;
    public static int _sw390_843dp = 2131166094;
    public static int _sw390_844dp = 2131166095;
    public static int _sw390_845dp = 2131166096;
    public static int _sw390_846dp = 2131166097;
    public static int _sw390_847dp = 2131166098;
    public static int _sw390_848dp = 2131166099;
    public static int _sw390_849dp = 2131166100;
    public static int _sw390_850dp = 2131166102;
    public static int _sw390_851dp = 2131166103;
    public static int _sw390_852dp = 2131166104;
    public static int _sw390_853dp = 2131166105;
    public static int _sw390_854dp = 2131166106;
    public static int _sw390_855dp = 2131166107;
    public static int _sw390_856dp = 2131166108;
    public static int _sw390_857dp = 2131166109;
    public static int _sw390_858dp = 2131166110;
    public static int _sw390_859dp = 2131166111;
    public static int _sw390_860dp = 2131166113;
    public static int _sw390_861dp = 2131166114;
    public static int _sw390_862dp = 2131166115;
    public static int _sw390_863dp = 2131166116;
    public static int _sw390_864dp = 2131166117;
    public static int _sw390_865dp = 2131166118;
    public static int _sw390_866dp = 2131166119;
    public static int _sw390_867dp = 2131166120;
    public static int _sw390_868dp = 2131166121;
    public static int _sw390_869dp = 2131166122;
    public static int _sw390_870dp = 2131166124;
    public static int _sw390_871dp = 2131166125;
    public static int _sw390_872dp = 2131166126;
    public static int _sw390_873dp = 2131166127;
    public static int _sw390_874dp = 2131166128;
    public static int _sw390_875dp = 2131166129;
    public static int _sw390_876dp = 2131166130;
    public static int _sw390_877dp = 2131166131;
    public static int _sw390_878dp = 2131166132;
    public static int _sw390_879dp = 2131166133;
    public static int _sw390_880dp = 2131166135;
    public static int _sw390_881dp = 2131166136;
    public static int _sw390_882dp = 2131166137;
    public static int _sw390_883dp = 2131166138;
    public static int _sw390_884dp = 2131166139;
    public static int _sw390_885dp = 2131166140;
    public static int _sw390_886dp = 2131166141;
    public static int _sw390_887dp = 2131166142;
    public static int _sw390_888dp = 2131166143;
    public static int _sw390_889dp = 2131166144;
    public static int _sw390_890dp = 2131166146;
    public static int _sw390_891dp = 2131166147;
    public static int _sw390_892dp = 2131166148;
    public static int _sw390_893dp = 2131166149;
    public static int _sw390_894dp = 2131166150;
    public static int _sw390_895dp = 2131166151;
    public static int _sw390_896dp = 2131166152;
    public static int _sw390_897dp = 2131166153;
    public static int _sw390_898dp = 2131166154;
    public static int _sw390_899dp = 2131166155;
    /**
     * _sw390_900dp is 2131166158, immediately after _sw390_8dp at 2131166157. It is not after
     * _sw390_899dp, because "8dp" sorts between "899dp" and "900dp".
     */
    public static int _sw390_900dp = 2131166158;
    public static int _sw390_901dp = 2131166159;
    public static int _sw390_902dp = 2131166160;
    public static int _sw390_903dp = 2131166161;
    public static int _sw390_904dp = 2131166162;
    public static int _sw390_905dp = 2131166163;
    public static int _sw390_906dp = 2131166164;
    public static int _sw390_907dp = 2131166165;
    public static int _sw390_908dp = 2131166166;
    public static int _sw390_909dp = 2131166167;
    public static int _sw390_910dp = 2131166169;
    public static int _sw390_911dp = 2131166170;
    public static int _sw390_912dp = 2131166171;
    public static int _sw390_913dp = 2131166172;
    public static int _sw390_914dp = 2131166173;
    public static int _sw390_915dp = 2131166174;
    public static int _sw390_916dp = 2131166175;
    public static int _sw390_917dp = 2131166176;
    public static int _sw390_918dp = 2131166177;
    public static int _sw390_919dp = 2131166178;
    public static int _sw390_920dp = 2131166180;
    public static int _sw390_921dp = 2131166181;
    public static int _sw390_922dp = 2131166182;
    public static int _sw390_923dp = 2131166183;
    public static int _sw390_924dp = 2131166184;
    public static int _sw390_925dp = 2131166185;
    public static int _sw390_926dp = 2131166186;
    public static int _sw390_927dp = 2131166187;
    public static int _sw390_928dp = 2131166188;
    public static int _sw390_929dp = 2131166189;
    public static int _sw390_930dp = 2131166191;
    public static int _sw390_931dp = 2131166192;
    public static int _sw390_932dp = 2131166193;
    public static int _sw390_933dp = 2131166194;
    public static int _sw390_934dp = 2131166195;
    public static int _sw390_935dp = 2131166196;
    public static int _sw390_936dp = 2131166197;
    public static int _sw390_937dp = 2131166198;
    public static int _sw390_938dp = 2131166199;
    public static int _sw390_939dp = 2131166200;
    public static int _sw390_940dp = 2131166202;
    public static int _sw390_941dp = 2131166203;
    public static int _sw390_942dp = 2131166204;
    public static int _sw390_943dp = 2131166205;
    public static int _sw390_944dp = 2131166206;
    public static int _sw390_945dp = 2131166207;
    public static int _sw390_946dp = 2131166208;
    public static int _sw390_947dp = 2131166209;
    public static int _sw390_948dp = 2131166210;
    public static int _sw390_949dp = 2131166211;
    public static int _sw390_950dp = 2131166213;
    public static int _sw390_951dp = 2131166214;
    public static int _sw390_952dp = 2131166215;
    public static int _sw390_953dp = 2131166216;
    public static int _sw390_954dp = 2131166217;
    public static int _sw390_955dp = 2131166218;
    public static int _sw390_956dp = 2131166219;
    public static int _sw390_957dp = 2131166220;
    public static int _sw390_958dp = 2131166221;
    public static int _sw390_959dp = 2131166222;
    public static int _sw390_960dp = 2131166224;
    public static int _sw390_961dp = 2131166225;
    public static int _sw390_962dp = 2131166226;
    public static int _sw390_963dp = 2131166227;
    public static int _sw390_964dp = 2131166228;
    public static int _sw390_965dp = 2131166229;
    public static int _sw390_966dp = 2131166230;
    public static int _sw390_967dp = 2131166231;
    public static int _sw390_968dp = 2131166232;
    public static int _sw390_969dp = 2131166233;
    public static int _sw390_970dp = 2131166235;
    public static int _sw390_971dp = 2131166236;
    public static int _sw390_972dp = 2131166237;
    public static int _sw390_973dp = 2131166238;
    public static int _sw390_974dp = 2131166239;
    public static int _sw390_975dp = 2131166240;
    public static int _sw390_976dp = 2131166241;
    public static int _sw390_977dp = 2131166242;
    public static int _sw390_978dp = 2131166243;
    public static int _sw390_979dp = 2131166244;
    public static int _sw390_980dp = 2131166246;
    public static int _sw390_981dp = 2131166247;
    public static int _sw390_982dp = 2131166248;
    public static int _sw390_983dp = 2131166249;
    public static int _sw390_984dp = 2131166250;
    public static int _sw390_985dp = 2131166251;
    public static int _sw390_986dp = 2131166252;
    public static int _sw390_987dp = 2131166253;
    public static int _sw390_988dp = 2131166254;
    public static int _sw390_989dp = 2131166255;
    public static int _sw390_990dp = 2131166257;
    public static int _sw390_991dp = 2131166258;
    public static int _sw390_992dp = 2131166259;
    public static int _sw390_993dp = 2131166260;
    public static int _sw390_994dp = 2131166261;
    public static int _sw390_995dp = 2131166262;
    public static int _sw390_996dp = 2131166263;
    public static int _sw390_997dp = 2131166264;
    public static int _sw390_998dp = 2131166265;
    /**
     * _sw390_999dp is 2131166266, followed by _sw390_99dp at 2131166267 and _sw390_9dp at
     * 2131166268. "999dp" sorts before "99dp", which sorts before "9dp".
     */
    public static int _sw390_999dp = 2131166266;
}
