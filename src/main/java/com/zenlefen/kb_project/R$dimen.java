/*
 * Holds one public static int per name, 430 fields and no methods, so other code can pick a number
 * by field name instead of writing the number itself. Every value has the same upper half, 0x7f07,
 * and the lower half goes up by one from field to field. The fields are in the order their names
 * sort as strings, not in the order of the number inside each name, and that order alone sets each
 * value. Because no field is final, javac does not copy the numbers into classes that use them,
 * and each use reads the field when it runs.
 */
package com.zenlefen.kb_project;

/**
 * The class is final, so it cannot be subclassed, and it has only static state, so callers read
 * the fields through the class name. Each field keeps the value it is given here unless code
 * elsewhere assigns a new one, because none is declared final.
 */
public final class R$dimen {
    /**
     * First in sort order because the character after the common prefix is '0', which sorts before
     * '1'. Its low half, 0x0004, is the base for all the rest: the field at position k, counting
     * from zero, holds 0x7f070004 + k.
     */
    public static int _sw390_0dp = 0x7f070004;
    /**
     * Comes before _sw390_100dp even though 1000 is larger than 100. After the shared "100", this
     * name has '0' (0x30) and the other has 'd' (0x64), and '0' sorts lower. So all ten names from
     * 1000 to 1009 come first and take low halves 0x05 to 0x0e.
     */
    public static int _sw390_1000dp = 0x7f070005;
    public static int _sw390_1001dp = 0x7f070006;
    public static int _sw390_1002dp = 0x7f070007;
    public static int _sw390_1003dp = 0x7f070008;
    public static int _sw390_1004dp = 0x7f070009;
    public static int _sw390_1005dp = 0x7f07000a;
    public static int _sw390_1006dp = 0x7f07000b;
    public static int _sw390_1007dp = 0x7f07000c;
    public static int _sw390_1008dp = 0x7f07000d;
    public static int _sw390_1009dp = 0x7f07000e;
    /**
     * After the ten names 1000 to 1009 take 0x05 through 0x0e, this one gets the next value, 0x0e
     * + 1 = 0x0f. Adding or removing any name that sorts earlier would move this value, so code
     * must read the field and must never keep the bare number.
     */
    public static int _sw390_100dp = 0x7f07000f;
    public static int _sw390_1010dp = 0x7f070010;
    public static int _sw390_1011dp = 0x7f070011;
    public static int _sw390_1012dp = 0x7f070012;
    public static int _sw390_1013dp = 0x7f070013;
    public static int _sw390_1014dp = 0x7f070014;
    public static int _sw390_1015dp = 0x7f070015;
    public static int _sw390_1016dp = 0x7f070016;
    public static int _sw390_1017dp = 0x7f070017;
    public static int _sw390_1018dp = 0x7f070018;
    public static int _sw390_1019dp = 0x7f070019;
    /**
     * The same rule repeats here: 1010 to 1019 sort ahead of 101, so this field follows
     * _sw390_1019dp (0x19) and gets 0x1a.
     */
    public static int _sw390_101dp = 0x7f07001a;
    public static int _sw390_1020dp = 0x7f07001b;
    public static int _sw390_1021dp = 0x7f07001c;
    public static int _sw390_1022dp = 0x7f07001d;
    public static int _sw390_1023dp = 0x7f07001e;
    public static int _sw390_1024dp = 0x7f07001f;
    public static int _sw390_1025dp = 0x7f070020;
    public static int _sw390_1026dp = 0x7f070021;
    public static int _sw390_1027dp = 0x7f070022;
    public static int _sw390_1028dp = 0x7f070023;
    public static int _sw390_1029dp = 0x7f070024;
    public static int _sw390_102dp = 0x7f070025;
    public static int _sw390_1030dp = 0x7f070026;
    public static int _sw390_1031dp = 0x7f070027;
    public static int _sw390_1032dp = 0x7f070028;
    public static int _sw390_1033dp = 0x7f070029;
    public static int _sw390_1034dp = 0x7f07002a;
    public static int _sw390_1035dp = 0x7f07002b;
    public static int _sw390_1036dp = 0x7f07002c;
    public static int _sw390_1037dp = 0x7f07002d;
    public static int _sw390_1038dp = 0x7f07002e;
    public static int _sw390_1039dp = 0x7f07002f;
    public static int _sw390_103dp = 0x7f070030;
    public static int _sw390_1040dp = 0x7f070031;
    public static int _sw390_1041dp = 0x7f070032;
    public static int _sw390_1042dp = 0x7f070033;
    public static int _sw390_1043dp = 0x7f070034;
    public static int _sw390_1044dp = 0x7f070035;
    public static int _sw390_1045dp = 0x7f070036;
    public static int _sw390_1046dp = 0x7f070037;
    public static int _sw390_1047dp = 0x7f070038;
    public static int _sw390_1048dp = 0x7f070039;
    public static int _sw390_1049dp = 0x7f07003a;
    public static int _sw390_104dp = 0x7f07003b;
    /**
     * The block of four-digit names that start with "105" sits between _sw390_104dp (0x3b) and
     * _sw390_105dp (0x46). Ten values, 0x3c to 0x45, fit in that gap: 0x46 − 0x3b − 1 = 10.
     */
    public static int _sw390_1050dp = 0x7f07003c;
    public static int _sw390_1051dp = 0x7f07003d;
    public static int _sw390_1052dp = 0x7f07003e;
    public static int _sw390_1053dp = 0x7f07003f;
    public static int _sw390_1054dp = 0x7f070040;
    public static int _sw390_1055dp = 0x7f070041;
    public static int _sw390_1056dp = 0x7f070042;
    public static int _sw390_1057dp = 0x7f070043;
    public static int _sw390_1058dp = 0x7f070044;
    public static int _sw390_1059dp = 0x7f070045;
    public static int _sw390_105dp = 0x7f070046;
    public static int _sw390_1060dp = 0x7f070047;
    public static int _sw390_1061dp = 0x7f070048;
    public static int _sw390_1062dp = 0x7f070049;
    public static int _sw390_1063dp = 0x7f07004a;
    public static int _sw390_1064dp = 0x7f07004b;
    public static int _sw390_1065dp = 0x7f07004c;
    public static int _sw390_1066dp = 0x7f07004d;
    public static int _sw390_1067dp = 0x7f07004e;
    public static int _sw390_1068dp = 0x7f07004f;
    public static int _sw390_1069dp = 0x7f070050;
    public static int _sw390_106dp = 0x7f070051;
    public static int _sw390_1070dp = 0x7f070052;
    public static int _sw390_1071dp = 0x7f070053;
    public static int _sw390_1072dp = 0x7f070054;
    public static int _sw390_1073dp = 0x7f070055;
    public static int _sw390_1074dp = 0x7f070056;
    public static int _sw390_1075dp = 0x7f070057;
    public static int _sw390_1076dp = 0x7f070058;
    public static int _sw390_1077dp = 0x7f070059;
    public static int _sw390_1078dp = 0x7f07005a;
    public static int _sw390_1079dp = 0x7f07005b;
    public static int _sw390_107dp = 0x7f07005c;
    /**
     * The last four-digit name in the class. No name from 1081 to 1089 exists, so the next field,
     * _sw390_108dp, follows straight on at 0x5d + 1 = 0x5e.
     */
    public static int _sw390_1080dp = 0x7f07005d;
    public static int _sw390_108dp = 0x7f07005e;
    /**
     * No four-digit name starts with "109", so 109dp directly follows 108dp. It comes before
     * _sw390_10dp because, after the shared "10", '9' (0x39) sorts below 'd' (0x64).
     */
    public static int _sw390_109dp = 0x7f07005f;
    /**
     * Low half 0x60, which is 96 in decimal, so this is the field at position 0x60 − 0x04 = 92
     * from the start. The two-digit names sort after all three-digit names that share their first
     * two digits, for the same 'd'-versus-digit reason.
     */
    public static int _sw390_10dp = 0x7f070060;
    public static int _sw390_110dp = 0x7f070061;
    public static int _sw390_111dp = 0x7f070062;
    public static int _sw390_112dp = 0x7f070063;
    public static int _sw390_113dp = 0x7f070064;
    public static int _sw390_114dp = 0x7f070065;
    public static int _sw390_115dp = 0x7f070066;
    public static int _sw390_116dp = 0x7f070067;
    public static int _sw390_117dp = 0x7f070068;
    public static int _sw390_118dp = 0x7f070069;
    public static int _sw390_119dp = 0x7f07006a;
    /**
     * Follows _sw390_119dp (0x6a) for the same reason as _sw390_10dp. Every name from 110 to 119
     * sorts ahead of it, so it gets 0x6b.
     */
    public static int _sw390_11dp = 0x7f07006b;
    public static int _sw390_120dp = 0x7f07006c;
    public static int _sw390_121dp = 0x7f07006d;
    public static int _sw390_122dp = 0x7f07006e;
    public static int _sw390_123dp = 0x7f07006f;
    public static int _sw390_124dp = 0x7f070070;
    public static int _sw390_125dp = 0x7f070071;
    public static int _sw390_126dp = 0x7f070072;
    public static int _sw390_127dp = 0x7f070073;
    public static int _sw390_128dp = 0x7f070074;
    public static int _sw390_129dp = 0x7f070075;
    public static int _sw390_12dp = 0x7f070076;
    public static int _sw390_130dp = 0x7f070077;
    public static int _sw390_131dp = 0x7f070078;
    public static int _sw390_132dp = 0x7f070079;
    public static int _sw390_133dp = 0x7f07007a;
    public static int _sw390_134dp = 0x7f07007b;
    public static int _sw390_135dp = 0x7f07007c;
    public static int _sw390_136dp = 0x7f07007d;
    public static int _sw390_137dp = 0x7f07007e;
    public static int _sw390_138dp = 0x7f07007f;
    public static int _sw390_139dp = 0x7f070080;
    public static int _sw390_13dp = 0x7f070081;
    public static int _sw390_140dp = 0x7f070082;
    public static int _sw390_141dp = 0x7f070083;
    public static int _sw390_142dp = 0x7f070084;
    public static int _sw390_143dp = 0x7f070085;
    public static int _sw390_144dp = 0x7f070086;
    public static int _sw390_145dp = 0x7f070087;
    public static int _sw390_146dp = 0x7f070088;
    public static int _sw390_147dp = 0x7f070089;
    public static int _sw390_148dp = 0x7f07008a;
    public static int _sw390_149dp = 0x7f07008b;
    public static int _sw390_14dp = 0x7f07008c;
    public static int _sw390_150dp = 0x7f07008d;
    public static int _sw390_151dp = 0x7f07008e;
    public static int _sw390_152dp = 0x7f07008f;
    public static int _sw390_153dp = 0x7f070090;
    public static int _sw390_154dp = 0x7f070091;
    public static int _sw390_155dp = 0x7f070092;
    public static int _sw390_156dp = 0x7f070093;
    public static int _sw390_157dp = 0x7f070094;
    public static int _sw390_158dp = 0x7f070095;
    public static int _sw390_159dp = 0x7f070096;
    public static int _sw390_15dp = 0x7f070097;
    public static int _sw390_160dp = 0x7f070098;
    public static int _sw390_161dp = 0x7f070099;
    public static int _sw390_162dp = 0x7f07009a;
    public static int _sw390_163dp = 0x7f07009b;
    public static int _sw390_164dp = 0x7f07009c;
    public static int _sw390_165dp = 0x7f07009d;
    public static int _sw390_166dp = 0x7f07009e;
    public static int _sw390_167dp = 0x7f07009f;
    public static int _sw390_168dp = 0x7f0700a0;
    public static int _sw390_169dp = 0x7f0700a1;
    public static int _sw390_16dp = 0x7f0700a2;
    public static int _sw390_170dp = 0x7f0700a3;
    public static int _sw390_171dp = 0x7f0700a4;
    public static int _sw390_172dp = 0x7f0700a5;
    public static int _sw390_173dp = 0x7f0700a6;
    public static int _sw390_174dp = 0x7f0700a7;
    public static int _sw390_175dp = 0x7f0700a8;
    public static int _sw390_176dp = 0x7f0700a9;
    public static int _sw390_177dp = 0x7f0700aa;
    public static int _sw390_178dp = 0x7f0700ab;
    public static int _sw390_179dp = 0x7f0700ac;
    public static int _sw390_17dp = 0x7f0700ad;
    public static int _sw390_180dp = 0x7f0700ae;
    public static int _sw390_181dp = 0x7f0700af;
    public static int _sw390_182dp = 0x7f0700b0;
    public static int _sw390_183dp = 0x7f0700b1;
    public static int _sw390_184dp = 0x7f0700b2;
    public static int _sw390_185dp = 0x7f0700b3;
    public static int _sw390_186dp = 0x7f0700b4;
    public static int _sw390_187dp = 0x7f0700b5;
    public static int _sw390_188dp = 0x7f0700b6;
    public static int _sw390_189dp = 0x7f0700b7;
    public static int _sw390_18dp = 0x7f0700b8;
    public static int _sw390_190dp = 0x7f0700b9;
    public static int _sw390_191dp = 0x7f0700ba;
    public static int _sw390_192dp = 0x7f0700bb;
    public static int _sw390_193dp = 0x7f0700bc;
    public static int _sw390_194dp = 0x7f0700bd;
    public static int _sw390_195dp = 0x7f0700be;
    public static int _sw390_196dp = 0x7f0700bf;
    public static int _sw390_197dp = 0x7f0700c0;
    public static int _sw390_198dp = 0x7f0700c1;
    public static int _sw390_199dp = 0x7f0700c2;
    public static int _sw390_19dp = 0x7f0700c3;
    /**
     * Sorts after _sw390_19dp (0xc3) and before _sw390_200dp (0xc5). Comparing "1d" with "19", 'd'
     * is higher than '9', and comparing "1d" with "20", '1' is lower than '2'. So it gets 0xc4,
     * even though its number is the smallest after zero.
     */
    public static int _sw390_1dp = 0x7f0700c4;
    public static int _sw390_200dp = 0x7f0700c5;
    public static int _sw390_201dp = 0x7f0700c6;
    public static int _sw390_202dp = 0x7f0700c7;
    public static int _sw390_203dp = 0x7f0700c8;
    public static int _sw390_204dp = 0x7f0700c9;
    public static int _sw390_205dp = 0x7f0700ca;
    public static int _sw390_206dp = 0x7f0700cb;
    public static int _sw390_207dp = 0x7f0700cc;
    public static int _sw390_208dp = 0x7f0700cd;
    public static int _sw390_209dp = 0x7f0700ce;
    /**
     * After 200 to 209 take 0xc5 to 0xce, this name gets 0xcf. The three-digit names from 210
     * onward then continue at 0xd0.
     */
    public static int _sw390_20dp = 0x7f0700cf;
    public static int _sw390_210dp = 0x7f0700d0;
    public static int _sw390_211dp = 0x7f0700d1;
    public static int _sw390_212dp = 0x7f0700d2;
    public static int _sw390_213dp = 0x7f0700d3;
    public static int _sw390_214dp = 0x7f0700d4;
    public static int _sw390_215dp = 0x7f0700d5;
    public static int _sw390_216dp = 0x7f0700d6;
    public static int _sw390_217dp = 0x7f0700d7;
    public static int _sw390_218dp = 0x7f0700d8;
    public static int _sw390_219dp = 0x7f0700d9;
    public static int _sw390_21dp = 0x7f0700da;
    public static int _sw390_220dp = 0x7f0700db;
    public static int _sw390_221dp = 0x7f0700dc;
    public static int _sw390_222dp = 0x7f0700dd;
    public static int _sw390_223dp = 0x7f0700de;
    public static int _sw390_224dp = 0x7f0700df;
    public static int _sw390_225dp = 0x7f0700e0;
    public static int _sw390_226dp = 0x7f0700e1;
    public static int _sw390_227dp = 0x7f0700e2;
    public static int _sw390_228dp = 0x7f0700e3;
    public static int _sw390_229dp = 0x7f0700e4;
    public static int _sw390_22dp = 0x7f0700e5;
    public static int _sw390_230dp = 0x7f0700e6;
    public static int _sw390_231dp = 0x7f0700e7;
    public static int _sw390_232dp = 0x7f0700e8;
    public static int _sw390_233dp = 0x7f0700e9;
    public static int _sw390_234dp = 0x7f0700ea;
    public static int _sw390_235dp = 0x7f0700eb;
    public static int _sw390_236dp = 0x7f0700ec;
    public static int _sw390_237dp = 0x7f0700ed;
    public static int _sw390_238dp = 0x7f0700ee;
    public static int _sw390_239dp = 0x7f0700ef;
    public static int _sw390_23dp = 0x7f0700f0;
    public static int _sw390_240dp = 0x7f0700f1;
    public static int _sw390_241dp = 0x7f0700f2;
    public static int _sw390_242dp = 0x7f0700f3;
    public static int _sw390_243dp = 0x7f0700f4;
    public static int _sw390_244dp = 0x7f0700f5;
    public static int _sw390_245dp = 0x7f0700f6;
    public static int _sw390_246dp = 0x7f0700f7;
    public static int _sw390_247dp = 0x7f0700f8;
    public static int _sw390_248dp = 0x7f0700f9;
    public static int _sw390_249dp = 0x7f0700fa;
    public static int _sw390_24dp = 0x7f0700fb;
    public static int _sw390_250dp = 0x7f0700fc;
    public static int _sw390_251dp = 0x7f0700fd;
    public static int _sw390_252dp = 0x7f0700fe;
    public static int _sw390_253dp = 0x7f0700ff;
    /**
     * The low half carries past a byte boundary here: _sw390_253dp holds 0x7f0700ff, and adding
     * one gives 0x7f070100. The upper half 0x7f07 does not change, and the count goes on without a
     * gap.
     */
    public static int _sw390_254dp = 0x7f070100;
    public static int _sw390_255dp = 0x7f070101;
    public static int _sw390_256dp = 0x7f070102;
    public static int _sw390_257dp = 0x7f070103;
    public static int _sw390_258dp = 0x7f070104;
    public static int _sw390_259dp = 0x7f070105;
    public static int _sw390_25dp = 0x7f070106;
    public static int _sw390_260dp = 0x7f070107;
    public static int _sw390_261dp = 0x7f070108;
    public static int _sw390_262dp = 0x7f070109;
    public static int _sw390_263dp = 0x7f07010a;
    public static int _sw390_264dp = 0x7f07010b;
    public static int _sw390_265dp = 0x7f07010c;
    public static int _sw390_266dp = 0x7f07010d;
    public static int _sw390_267dp = 0x7f07010e;
    public static int _sw390_268dp = 0x7f07010f;
    public static int _sw390_269dp = 0x7f070110;
    public static int _sw390_26dp = 0x7f070111;
    public static int _sw390_270dp = 0x7f070112;
    public static int _sw390_271dp = 0x7f070113;
    public static int _sw390_272dp = 0x7f070114;
    public static int _sw390_273dp = 0x7f070115;
    public static int _sw390_274dp = 0x7f070116;
    public static int _sw390_275dp = 0x7f070117;
    public static int _sw390_276dp = 0x7f070118;
    public static int _sw390_277dp = 0x7f070119;
    public static int _sw390_278dp = 0x7f07011a;
    public static int _sw390_279dp = 0x7f07011b;
    public static int _sw390_27dp = 0x7f07011c;
    public static int _sw390_280dp = 0x7f07011d;
    public static int _sw390_281dp = 0x7f07011e;
    public static int _sw390_282dp = 0x7f07011f;
    public static int _sw390_283dp = 0x7f070120;
    public static int _sw390_284dp = 0x7f070121;
    public static int _sw390_285dp = 0x7f070122;
    public static int _sw390_286dp = 0x7f070123;
    public static int _sw390_287dp = 0x7f070124;
    public static int _sw390_288dp = 0x7f070125;
    public static int _sw390_289dp = 0x7f070126;
    public static int _sw390_28dp = 0x7f070127;
    public static int _sw390_290dp = 0x7f070128;
    public static int _sw390_291dp = 0x7f070129;
    public static int _sw390_292dp = 0x7f07012a;
    public static int _sw390_293dp = 0x7f07012b;
    public static int _sw390_294dp = 0x7f07012c;
    public static int _sw390_295dp = 0x7f07012d;
    public static int _sw390_296dp = 0x7f07012e;
    public static int _sw390_297dp = 0x7f07012f;
    public static int _sw390_298dp = 0x7f070130;
    public static int _sw390_299dp = 0x7f070131;
    public static int _sw390_29dp = 0x7f070132;
    /**
     * Sorts after _sw390_29dp (0x132) because '2' followed by 'd' is higher than '2' followed by
     * '9'. It comes before _sw390_300dp because '2' is lower than '3'. So it takes 0x133.
     */
    public static int _sw390_2dp = 0x7f070133;
    public static int _sw390_300dp = 0x7f070134;
    public static int _sw390_301dp = 0x7f070135;
    public static int _sw390_302dp = 0x7f070136;
    public static int _sw390_303dp = 0x7f070137;
    public static int _sw390_304dp = 0x7f070138;
    public static int _sw390_305dp = 0x7f070139;
    public static int _sw390_306dp = 0x7f07013a;
    public static int _sw390_307dp = 0x7f07013b;
    public static int _sw390_308dp = 0x7f07013c;
    public static int _sw390_309dp = 0x7f07013d;
    /**
     * Shows the step from 30-prefixed three-digit names to the two-digit name: _sw390_309dp is
     * 0x13d, so this one is 0x13e. The three-digit names from 310 then start at 0x13f.
     */
    public static int _sw390_30dp = 0x7f07013e;
    public static int _sw390_310dp = 0x7f07013f;
    public static int _sw390_311dp = 0x7f070140;
    public static int _sw390_312dp = 0x7f070141;
    public static int _sw390_313dp = 0x7f070142;
    public static int _sw390_314dp = 0x7f070143;
    public static int _sw390_315dp = 0x7f070144;
    public static int _sw390_316dp = 0x7f070145;
    public static int _sw390_317dp = 0x7f070146;
    public static int _sw390_318dp = 0x7f070147;
    public static int _sw390_319dp = 0x7f070148;
    public static int _sw390_31dp = 0x7f070149;
    public static int _sw390_320dp = 0x7f07014a;
    public static int _sw390_321dp = 0x7f07014b;
    public static int _sw390_322dp = 0x7f07014c;
    public static int _sw390_323dp = 0x7f07014d;
    public static int _sw390_324dp = 0x7f07014e;
    public static int _sw390_325dp = 0x7f07014f;
    public static int _sw390_326dp = 0x7f070150;
    public static int _sw390_327dp = 0x7f070151;
    public static int _sw390_328dp = 0x7f070152;
    public static int _sw390_329dp = 0x7f070153;
    public static int _sw390_32dp = 0x7f070154;
    public static int _sw390_330dp = 0x7f070155;
    public static int _sw390_331dp = 0x7f070156;
    public static int _sw390_332dp = 0x7f070157;
    public static int _sw390_333dp = 0x7f070158;
    public static int _sw390_334dp = 0x7f070159;
    public static int _sw390_335dp = 0x7f07015a;
    public static int _sw390_336dp = 0x7f07015b;
    public static int _sw390_337dp = 0x7f07015c;
    public static int _sw390_338dp = 0x7f07015d;
    public static int _sw390_339dp = 0x7f07015e;
    public static int _sw390_33dp = 0x7f07015f;
    public static int _sw390_340dp = 0x7f070160;
    public static int _sw390_341dp = 0x7f070161;
    public static int _sw390_342dp = 0x7f070162;
    public static int _sw390_343dp = 0x7f070163;
    public static int _sw390_344dp = 0x7f070164;
    public static int _sw390_345dp = 0x7f070165;
    public static int _sw390_346dp = 0x7f070166;
    public static int _sw390_347dp = 0x7f070167;
    public static int _sw390_348dp = 0x7f070168;
    public static int _sw390_349dp = 0x7f070169;
    public static int _sw390_34dp = 0x7f07016a;
    public static int _sw390_350dp = 0x7f07016b;
    public static int _sw390_351dp = 0x7f07016c;
    public static int _sw390_352dp = 0x7f07016d;
    public static int _sw390_353dp = 0x7f07016e;
    public static int _sw390_354dp = 0x7f07016f;
    public static int _sw390_355dp = 0x7f070170;
    public static int _sw390_356dp = 0x7f070171;
    public static int _sw390_357dp = 0x7f070172;
    public static int _sw390_358dp = 0x7f070173;
    public static int _sw390_359dp = 0x7f070174;
    public static int _sw390_35dp = 0x7f070175;
    public static int _sw390_360dp = 0x7f070176;
    public static int _sw390_361dp = 0x7f070177;
    public static int _sw390_362dp = 0x7f070178;
    public static int _sw390_363dp = 0x7f070179;
    public static int _sw390_364dp = 0x7f07017a;
    public static int _sw390_365dp = 0x7f07017b;
    public static int _sw390_366dp = 0x7f07017c;
    public static int _sw390_367dp = 0x7f07017d;
    public static int _sw390_368dp = 0x7f07017e;
    public static int _sw390_369dp = 0x7f07017f;
    public static int _sw390_36dp = 0x7f070180;
    public static int _sw390_370dp = 0x7f070181;
    public static int _sw390_371dp = 0x7f070182;
    public static int _sw390_372dp = 0x7f070183;
    public static int _sw390_373dp = 0x7f070184;
    public static int _sw390_374dp = 0x7f070185;
    public static int _sw390_375dp = 0x7f070186;
    public static int _sw390_376dp = 0x7f070187;
    public static int _sw390_377dp = 0x7f070188;
    public static int _sw390_378dp = 0x7f070189;
    public static int _sw390_379dp = 0x7f07018a;
    public static int _sw390_37dp = 0x7f07018b;
    public static int _sw390_380dp = 0x7f07018c;
    public static int _sw390_381dp = 0x7f07018d;
    public static int _sw390_382dp = 0x7f07018e;
    public static int _sw390_383dp = 0x7f07018f;
    public static int _sw390_384dp = 0x7f070190;
    public static int _sw390_385dp = 0x7f070191;
    public static int _sw390_386dp = 0x7f070192;
    public static int _sw390_387dp = 0x7f070193;
    public static int _sw390_388dp = 0x7f070194;
    public static int _sw390_389dp = 0x7f070195;
    public static int _sw390_38dp = 0x7f070196;
    /**
     * The number in a name and its low half are not linked by any formula. Here 390 maps to 0x197,
     * which is 407 in decimal, only because of how many names sort before it.
     */
    public static int _sw390_390dp = 0x7f070197;
    public static int _sw390_391dp = 0x7f070198;
    public static int _sw390_392dp = 0x7f070199;
    public static int _sw390_393dp = 0x7f07019a;
    public static int _sw390_394dp = 0x7f07019b;
    public static int _sw390_395dp = 0x7f07019c;
    public static int _sw390_396dp = 0x7f07019d;
    public static int _sw390_397dp = 0x7f07019e;
    public static int _sw390_398dp = 0x7f07019f;
    public static int _sw390_399dp = 0x7f0701a0;
    public static int _sw390_39dp = 0x7f0701a1;
    /**
     * The last one-digit name in the class. It falls between _sw390_39dp (0x1a1) and _sw390_400dp
     * (0x1a3) by the same 'd'-after-digit rule, so it takes 0x1a2.
     */
    public static int _sw390_3dp = 0x7f0701a2;
    public static int _sw390_400dp = 0x7f0701a3;
    public static int _sw390_401dp = 0x7f0701a4;
    public static int _sw390_402dp = 0x7f0701a5;
    public static int _sw390_403dp = 0x7f0701a6;
    public static int _sw390_404dp = 0x7f0701a7;
    public static int _sw390_405dp = 0x7f0701a8;
    public static int _sw390_406dp = 0x7f0701a9;
    public static int _sw390_407dp = 0x7f0701aa;
    public static int _sw390_408dp = 0x7f0701ab;
    public static int _sw390_409dp = 0x7f0701ac;
    /**
     * No name from 4000 upward exists, so the block starting with "40" holds just 400 to 409
     * (0x1a3 to 0x1ac) and then this name at 0x1ad. The names 410 to 413 follow.
     */
    public static int _sw390_40dp = 0x7f0701ad;
    public static int _sw390_410dp = 0x7f0701ae;
    public static int _sw390_411dp = 0x7f0701af;
    public static int _sw390_412dp = 0x7f0701b0;
    /**
     * Last field, with low half 0x1b1, which is 433. Since the count starts at 0x004, there are
     * 0x1b1 − 0x004 + 1 = 430 fields in all. A name added that sorts after this one would get
     * 0x7f0701b2. One that sorts earlier would push this field and every field after the new one
     * up by one.
     */
    public static int _sw390_413dp = 0x7f0701b1;
}
