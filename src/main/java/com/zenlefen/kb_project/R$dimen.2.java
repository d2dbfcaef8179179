/*
 * Maps each sw390 size name, in dp and sp forms, to an int resource identifier, so code can name a
 * size by a Java field instead of a raw number. Nothing here runs logic or calls anything. Every
 * field is a public static int that is not final, so a read fetches the field's current value at
 * run time rather than a copy fixed into the caller at compile time. The 453 fields hold every
 * value from 0x7f070beb through 0x7f070daf exactly once, and ascending value follows the
 * character-by-character string order of the field names. Declaration order departs from value
 * order only in the opening run of fields.
 */
package com.zenlefen.kb_project;

// This file shows one section of a larger class that holds dimension resource identifiers.
// This section declares the sw390 dimension constants. It uses no members from the rest of the class.
public final class R$dimen {
    /**
     * Opens a run holding the two-digit names 10 to 19 and 1dp. They are declared ahead of 1017dp
     * although their values are larger: 0x7f070c34 here against 0x7f070beb at 1017dp. Their values
     * still slot into the shared string order, so 10dp comes right after 109dp (0x7f070c33) and
     * right before 10sp. Moving a field elsewhere in the source changes nothing, because the
     * value, not the position, identifies the entry.
     */
    public static int sw390_10dp=0x7f070c34;
    /**
     * For each number from 10 through 41, the sp name sits exactly one above its dp twin, here
     * 0x7f070c35 against 0x7f070c34. The two names first differ at the letter after the number,
     * and 'd' sorts before 's'. They remain separate identifiers: both are plain ints, so passing
     * the dp field where the sp one is meant compiles without complaint and selects a different
     * entry.
     */
    public static int sw390_10sp=0x7f070c35;
    public static int sw390_11dp=0x7f070c40;
    public static int sw390_11sp=0x7f070c41;
    public static int sw390_12dp=0x7f070c4c;
    public static int sw390_12sp=0x7f070c4d;
    public static int sw390_13dp=0x7f070c58;
    public static int sw390_13sp=0x7f070c59;
    public static int sw390_14dp=0x7f070c64;
    public static int sw390_14sp=0x7f070c65;
    public static int sw390_15dp=0x7f070c70;
    public static int sw390_15sp=0x7f070c71;
    public static int sw390_16dp=0x7f070c7c;
    public static int sw390_16sp=0x7f070c7d;
    public static int sw390_17dp=0x7f070c88;
    public static int sw390_17sp=0x7f070c89;
    public static int sw390_18dp=0x7f070c94;
    public static int sw390_18sp=0x7f070c95;
    public static int sw390_19dp=0x7f070ca0;
    public static int sw390_19sp=0x7f070ca1;
    /**
     * 1dp takes 0x7f070ca2, between 19sp at 0x7f070ca1 and 200dp at 0x7f070ca3, and is nowhere
     * near 2dp. After the shared '1', string order compares the next character, and a digit sorts
     * below 'd'. So every name that starts with 1 and continues with a digit, from 1017dp to 19sp,
     * sorts ahead of 1dp.
     */
    public static int sw390_1dp=0x7f070ca2;
    /**
     * From here on, declaration order matches ascending value. The run skips only the values
     * already held by the opening block. 1017dp holds the lowest value among all these fields,
     * 0x7f070beb, which as a decimal int is 2131168235.
     */
    public static int sw390_1017dp=0x7f070beb;
    public static int sw390_1018dp=0x7f070bec;
    public static int sw390_1019dp=0x7f070bed;
    /**
     * 101dp follows 1019dp because at the fourth character '9' sorts below 'd'. The step from
     * 101dp (0x7f070bee) to 102dp (0x7f070bf9) is 11, because the ten names 1020dp to 1029dp fall
     * between them. Numeric neighbours are therefore not value neighbours.
     */
    public static int sw390_101dp=0x7f070bee;
    public static int sw390_1020dp=0x7f070bef;
    public static int sw390_1021dp=0x7f070bf0;
    public static int sw390_1022dp=0x7f070bf1;
    public static int sw390_1023dp=0x7f070bf2;
    public static int sw390_1024dp=0x7f070bf3;
    public static int sw390_1025dp=0x7f070bf4;
    public static int sw390_1026dp=0x7f070bf5;
    public static int sw390_1027dp=0x7f070bf6;
    public static int sw390_1028dp=0x7f070bf7;
    public static int sw390_1029dp=0x7f070bf8;
    public static int sw390_102dp=0x7f070bf9;
    public static int sw390_1030dp=0x7f070bfa;
    public static int sw390_1031dp=0x7f070bfb;
    public static int sw390_1032dp=0x7f070bfc;
    public static int sw390_1033dp=0x7f070bfd;
    public static int sw390_1034dp=0x7f070bfe;
    public static int sw390_1035dp=0x7f070bff;
    public static int sw390_1036dp=0x7f070c00;
    public static int sw390_1037dp=0x7f070c01;
    public static int sw390_1038dp=0x7f070c02;
    public static int sw390_1039dp=0x7f070c03;
    /**
     * None of these fields is final, so none is a constant expression. They cannot serve as case
     * labels in a switch statement, and a comparison against one of them has to be written as an
     * if chain using ==.
     */
    public static int sw390_103dp=0x7f070c04;
    public static int sw390_1040dp=0x7f070c05;
    public static int sw390_1041dp=0x7f070c06;
    public static int sw390_1042dp=0x7f070c07;
    public static int sw390_1043dp=0x7f070c08;
    public static int sw390_1044dp=0x7f070c09;
    public static int sw390_1045dp=0x7f070c0a;
    public static int sw390_1046dp=0x7f070c0b;
    public static int sw390_1047dp=0x7f070c0c;
    public static int sw390_1048dp=0x7f070c0d;
    public static int sw390_1049dp=0x7f070c0e;
    public static int sw390_104dp=0x7f070c0f;
    public static int sw390_1050dp=0x7f070c10;
    public static int sw390_1051dp=0x7f070c11;
    public static int sw390_1052dp=0x7f070c12;
    public static int sw390_1053dp=0x7f070c13;
    public static int sw390_1054dp=0x7f070c14;
    public static int sw390_1055dp=0x7f070c15;
    public static int sw390_1056dp=0x7f070c16;
    public static int sw390_1057dp=0x7f070c17;
    public static int sw390_1058dp=0x7f070c18;
    public static int sw390_1059dp=0x7f070c19;
    public static int sw390_105dp=0x7f070c1a;
    public static int sw390_1060dp=0x7f070c1b;
    public static int sw390_1061dp=0x7f070c1c;
    public static int sw390_1062dp=0x7f070c1d;
    public static int sw390_1063dp=0x7f070c1e;
    public static int sw390_1064dp=0x7f070c1f;
    public static int sw390_1065dp=0x7f070c20;
    public static int sw390_1066dp=0x7f070c21;
    public static int sw390_1067dp=0x7f070c22;
    public static int sw390_1068dp=0x7f070c23;
    public static int sw390_1069dp=0x7f070c24;
    public static int sw390_106dp=0x7f070c25;
    public static int sw390_1070dp=0x7f070c26;
    public static int sw390_1071dp=0x7f070c27;
    public static int sw390_1072dp=0x7f070c28;
    public static int sw390_1073dp=0x7f070c29;
    public static int sw390_1074dp=0x7f070c2a;
    public static int sw390_1075dp=0x7f070c2b;
    public static int sw390_1076dp=0x7f070c2c;
    public static int sw390_1077dp=0x7f070c2d;
    public static int sw390_1078dp=0x7f070c2e;
    public static int sw390_1079dp=0x7f070c2f;
    public static int sw390_107dp=0x7f070c30;
    /**
     * 1080dp, at 0x7f070c31, is the last of the four-digit names. 108dp and 109dp follow at
     * 0x7f070c32 and 0x7f070c33. The next value, 0x7f070c34, belongs to 10dp, declared at the top
     * of the class.
     */
    public static int sw390_1080dp=0x7f070c31;
    public static int sw390_108dp=0x7f070c32;
    public static int sw390_109dp=0x7f070c33;
    /**
     * Here the value jumps from 0x7f070c33 to 0x7f070c36, because 0x7f070c34 and 0x7f070c35 belong
     * to 10dp and 10sp in the opening block. The same two-value gap appears before 120dp, 130dp
     * and so on through 190dp. At each of these, the matching two-digit dp and sp pair was
     * declared earlier.
     */
    public static int sw390_110dp=0x7f070c36;
    public static int sw390_111dp=0x7f070c37;
    public static int sw390_112dp=0x7f070c38;
    public static int sw390_113dp=0x7f070c39;
    public static int sw390_114dp=0x7f070c3a;
    public static int sw390_115dp=0x7f070c3b;
    public static int sw390_116dp=0x7f070c3c;
    public static int sw390_117dp=0x7f070c3d;
    public static int sw390_118dp=0x7f070c3e;
    public static int sw390_119dp=0x7f070c3f;
    public static int sw390_120dp=0x7f070c42;
    public static int sw390_121dp=0x7f070c43;
    public static int sw390_122dp=0x7f070c44;
    public static int sw390_123dp=0x7f070c45;
    public static int sw390_124dp=0x7f070c46;
    public static int sw390_125dp=0x7f070c47;
    public static int sw390_126dp=0x7f070c48;
    public static int sw390_127dp=0x7f070c49;
    public static int sw390_128dp=0x7f070c4a;
    public static int sw390_129dp=0x7f070c4b;
    public static int sw390_130dp=0x7f070c4e;
    public static int sw390_131dp=0x7f070c4f;
    public static int sw390_132dp=0x7f070c50;
    public static int sw390_133dp=0x7f070c51;
    public static int sw390_134dp=0x7f070c52;
    public static int sw390_135dp=0x7f070c53;
    public static int sw390_136dp=0x7f070c54;
    public static int sw390_137dp=0x7f070c55;
    public static int sw390_138dp=0x7f070c56;
    public static int sw390_139dp=0x7f070c57;
    public static int sw390_140dp=0x7f070c5a;
    public static int sw390_141dp=0x7f070c5b;
    public static int sw390_142dp=0x7f070c5c;
    public static int sw390_143dp=0x7f070c5d;
    public static int sw390_144dp=0x7f070c5e;
    public static int sw390_145dp=0x7f070c5f;
    public static int sw390_146dp=0x7f070c60;
    public static int sw390_147dp=0x7f070c61;
    public static int sw390_148dp=0x7f070c62;
    public static int sw390_149dp=0x7f070c63;
    public static int sw390_150dp=0x7f070c66;
    public static int sw390_151dp=0x7f070c67;
    public static int sw390_152dp=0x7f070c68;
    public static int sw390_153dp=0x7f070c69;
    public static int sw390_154dp=0x7f070c6a;
    public static int sw390_155dp=0x7f070c6b;
    public static int sw390_156dp=0x7f070c6c;
    public static int sw390_157dp=0x7f070c6d;
    public static int sw390_158dp=0x7f070c6e;
    public static int sw390_159dp=0x7f070c6f;
    public static int sw390_160dp=0x7f070c72;
    public static int sw390_161dp=0x7f070c73;
    public static int sw390_162dp=0x7f070c74;
    public static int sw390_163dp=0x7f070c75;
    public static int sw390_164dp=0x7f070c76;
    public static int sw390_165dp=0x7f070c77;
    public static int sw390_166dp=0x7f070c78;
    public static int sw390_167dp=0x7f070c79;
    public static int sw390_168dp=0x7f070c7a;
    public static int sw390_169dp=0x7f070c7b;
    public static int sw390_170dp=0x7f070c7e;
    public static int sw390_171dp=0x7f070c7f;
    public static int sw390_172dp=0x7f070c80;
    public static int sw390_173dp=0x7f070c81;
    public static int sw390_174dp=0x7f070c82;
    public static int sw390_175dp=0x7f070c83;
    public static int sw390_176dp=0x7f070c84;
    public static int sw390_177dp=0x7f070c85;
    public static int sw390_178dp=0x7f070c86;
    public static int sw390_179dp=0x7f070c87;
    public static int sw390_180dp=0x7f070c8a;
    public static int sw390_181dp=0x7f070c8b;
    public static int sw390_182dp=0x7f070c8c;
    public static int sw390_183dp=0x7f070c8d;
    public static int sw390_184dp=0x7f070c8e;
    public static int sw390_185dp=0x7f070c8f;
    public static int sw390_186dp=0x7f070c90;
    public static int sw390_187dp=0x7f070c91;
    public static int sw390_188dp=0x7f070c92;
    public static int sw390_189dp=0x7f070c93;
    public static int sw390_190dp=0x7f070c96;
    public static int sw390_191dp=0x7f070c97;
    public static int sw390_192dp=0x7f070c98;
    public static int sw390_193dp=0x7f070c99;
    public static int sw390_194dp=0x7f070c9a;
    public static int sw390_195dp=0x7f070c9b;
    public static int sw390_196dp=0x7f070c9c;
    public static int sw390_197dp=0x7f070c9d;
    public static int sw390_198dp=0x7f070c9e;
    public static int sw390_199dp=0x7f070c9f;
    /**
     * The gap before 200dp is three values, not two. 0x7f070ca0 to 0x7f070ca2 go to 19dp, 19sp and
     * 1dp, which sort after 199dp (0x7f070c9f) but were declared in the opening block.
     */
    public static int sw390_200dp=0x7f070ca3;
    public static int sw390_201dp=0x7f070ca4;
    public static int sw390_202dp=0x7f070ca5;
    public static int sw390_203dp=0x7f070ca6;
    public static int sw390_204dp=0x7f070ca7;
    public static int sw390_205dp=0x7f070ca8;
    public static int sw390_206dp=0x7f070ca9;
    public static int sw390_207dp=0x7f070caa;
    public static int sw390_208dp=0x7f070cab;
    public static int sw390_209dp=0x7f070cac;
    /**
     * From 20 upward, each two-digit dp and sp pair is declared in its sorted place, right after
     * the ten three-digit names that share its prefix. The values run 209dp 0x7f070cac, 20dp
     * 0x7f070cad, 20sp 0x7f070cae, then 210dp 0x7f070caf, with no cross-reference to the top of
     * the class.
     */
    public static int sw390_20dp=0x7f070cad;
    public static int sw390_20sp=0x7f070cae;
    public static int sw390_210dp=0x7f070caf;
    public static int sw390_211dp=0x7f070cb0;
    public static int sw390_212dp=0x7f070cb1;
    public static int sw390_213dp=0x7f070cb2;
    public static int sw390_214dp=0x7f070cb3;
    public static int sw390_215dp=0x7f070cb4;
    public static int sw390_216dp=0x7f070cb5;
    public static int sw390_217dp=0x7f070cb6;
    public static int sw390_218dp=0x7f070cb7;
    public static int sw390_219dp=0x7f070cb8;
    /**
     * The same block of twelve repeats for each tens group through 41. Ten three-digit dp names
     * come first, then the two-digit dp, then its sp, so each group spans twelve consecutive
     * values. Here 210dp is at 0x7f070caf and 21sp at 0x7f070cba.
     */
    public static int sw390_21dp=0x7f070cb9;
    public static int sw390_21sp=0x7f070cba;
    public static int sw390_220dp=0x7f070cbb;
    public static int sw390_221dp=0x7f070cbc;
    public static int sw390_222dp=0x7f070cbd;
    public static int sw390_223dp=0x7f070cbe;
    public static int sw390_224dp=0x7f070cbf;
    public static int sw390_225dp=0x7f070cc0;
    public static int sw390_226dp=0x7f070cc1;
    public static int sw390_227dp=0x7f070cc2;
    public static int sw390_228dp=0x7f070cc3;
    public static int sw390_229dp=0x7f070cc4;
    public static int sw390_22dp=0x7f070cc5;
    public static int sw390_22sp=0x7f070cc6;
    public static int sw390_230dp=0x7f070cc7;
    public static int sw390_231dp=0x7f070cc8;
    public static int sw390_232dp=0x7f070cc9;
    public static int sw390_233dp=0x7f070cca;
    public static int sw390_234dp=0x7f070ccb;
    public static int sw390_235dp=0x7f070ccc;
    public static int sw390_236dp=0x7f070ccd;
    public static int sw390_237dp=0x7f070cce;
    public static int sw390_238dp=0x7f070ccf;
    public static int sw390_239dp=0x7f070cd0;
    public static int sw390_23dp=0x7f070cd1;
    public static int sw390_23sp=0x7f070cd2;
    public static int sw390_240dp=0x7f070cd3;
    public static int sw390_241dp=0x7f070cd4;
    public static int sw390_242dp=0x7f070cd5;
    public static int sw390_243dp=0x7f070cd6;
    public static int sw390_244dp=0x7f070cd7;
    public static int sw390_245dp=0x7f070cd8;
    public static int sw390_246dp=0x7f070cd9;
    public static int sw390_247dp=0x7f070cda;
    public static int sw390_248dp=0x7f070cdb;
    public static int sw390_249dp=0x7f070cdc;
    public static int sw390_24dp=0x7f070cdd;
    public static int sw390_24sp=0x7f070cde;
    public static int sw390_250dp=0x7f070cdf;
    public static int sw390_251dp=0x7f070ce0;
    public static int sw390_252dp=0x7f070ce1;
    public static int sw390_253dp=0x7f070ce2;
    public static int sw390_254dp=0x7f070ce3;
    public static int sw390_255dp=0x7f070ce4;
    public static int sw390_256dp=0x7f070ce5;
    public static int sw390_257dp=0x7f070ce6;
    public static int sw390_258dp=0x7f070ce7;
    public static int sw390_259dp=0x7f070ce8;
    public static int sw390_25dp=0x7f070ce9;
    public static int sw390_25sp=0x7f070cea;
    public static int sw390_260dp=0x7f070ceb;
    public static int sw390_261dp=0x7f070cec;
    public static int sw390_262dp=0x7f070ced;
    public static int sw390_263dp=0x7f070cee;
    public static int sw390_264dp=0x7f070cef;
    public static int sw390_265dp=0x7f070cf0;
    public static int sw390_266dp=0x7f070cf1;
    public static int sw390_267dp=0x7f070cf2;
    public static int sw390_268dp=0x7f070cf3;
    public static int sw390_269dp=0x7f070cf4;
    public static int sw390_26dp=0x7f070cf5;
    public static int sw390_26sp=0x7f070cf6;
    public static int sw390_270dp=0x7f070cf7;
    public static int sw390_271dp=0x7f070cf8;
    public static int sw390_272dp=0x7f070cf9;
    public static int sw390_273dp=0x7f070cfa;
    public static int sw390_274dp=0x7f070cfb;
    public static int sw390_275dp=0x7f070cfc;
    public static int sw390_276dp=0x7f070cfd;
    public static int sw390_277dp=0x7f070cfe;
    public static int sw390_278dp=0x7f070cff;
    public static int sw390_279dp=0x7f070d00;
    public static int sw390_27dp=0x7f070d01;
    public static int sw390_27sp=0x7f070d02;
    public static int sw390_280dp=0x7f070d03;
    public static int sw390_281dp=0x7f070d04;
    public static int sw390_282dp=0x7f070d05;
    public static int sw390_283dp=0x7f070d06;
    public static int sw390_284dp=0x7f070d07;
    public static int sw390_285dp=0x7f070d08;
    public static int sw390_286dp=0x7f070d09;
    public static int sw390_287dp=0x7f070d0a;
    public static int sw390_288dp=0x7f070d0b;
    public static int sw390_289dp=0x7f070d0c;
    public static int sw390_28dp=0x7f070d0d;
    public static int sw390_28sp=0x7f070d0e;
    public static int sw390_290dp=0x7f070d0f;
    public static int sw390_291dp=0x7f070d10;
    public static int sw390_292dp=0x7f070d11;
    public static int sw390_293dp=0x7f070d12;
    public static int sw390_294dp=0x7f070d13;
    public static int sw390_295dp=0x7f070d14;
    public static int sw390_296dp=0x7f070d15;
    public static int sw390_297dp=0x7f070d16;
    public static int sw390_298dp=0x7f070d17;
    public static int sw390_299dp=0x7f070d18;
    public static int sw390_29dp=0x7f070d19;
    public static int sw390_29sp=0x7f070d1a;
    /**
     * 2dp sits at 0x7f070d1b, between 29sp at 0x7f070d1a and 300dp at 0x7f070d1c, for the same
     * string-order reason as 1dp. Unlike 1dp, it is declared at that sorted position, so the
     * source order and the value order agree here.
     */
    public static int sw390_2dp=0x7f070d1b;
    public static int sw390_300dp=0x7f070d1c;
    public static int sw390_301dp=0x7f070d1d;
    public static int sw390_302dp=0x7f070d1e;
    public static int sw390_303dp=0x7f070d1f;
    public static int sw390_304dp=0x7f070d20;
    public static int sw390_305dp=0x7f070d21;
    public static int sw390_306dp=0x7f070d22;
    public static int sw390_307dp=0x7f070d23;
    public static int sw390_308dp=0x7f070d24;
    public static int sw390_309dp=0x7f070d25;
    public static int sw390_30dp=0x7f070d26;
    public static int sw390_30sp=0x7f070d27;
    public static int sw390_310dp=0x7f070d28;
    public static int sw390_311dp=0x7f070d29;
    public static int sw390_312dp=0x7f070d2a;
    public static int sw390_313dp=0x7f070d2b;
    public static int sw390_314dp=0x7f070d2c;
    public static int sw390_315dp=0x7f070d2d;
    public static int sw390_316dp=0x7f070d2e;
    public static int sw390_317dp=0x7f070d2f;
    public static int sw390_318dp=0x7f070d30;
    public static int sw390_319dp=0x7f070d31;
    public static int sw390_31dp=0x7f070d32;
    public static int sw390_31sp=0x7f070d33;
    public static int sw390_320dp=0x7f070d34;
    public static int sw390_321dp=0x7f070d35;
    public static int sw390_322dp=0x7f070d36;
    public static int sw390_323dp=0x7f070d37;
    public static int sw390_324dp=0x7f070d38;
    public static int sw390_325dp=0x7f070d39;
    public static int sw390_326dp=0x7f070d3a;
    public static int sw390_327dp=0x7f070d3b;
    public static int sw390_328dp=0x7f070d3c;
    public static int sw390_329dp=0x7f070d3d;
    public static int sw390_32dp=0x7f070d3e;
    public static int sw390_32sp=0x7f070d3f;
    /**
     * Every value here fits a signed int with its sign bit clear, because the top byte 0x7f is
     * below 0x80. For example, 0x7f070d40 is 2131168576 in decimal. Comparisons and sorting on
     * these fields as ints therefore behave the same as on the unsigned hex values.
     */
    public static int sw390_330dp=0x7f070d40;
    public static int sw390_331dp=0x7f070d41;
    public static int sw390_332dp=0x7f070d42;
    public static int sw390_333dp=0x7f070d43;
    public static int sw390_334dp=0x7f070d44;
    public static int sw390_335dp=0x7f070d45;
    public static int sw390_336dp=0x7f070d46;
    public static int sw390_337dp=0x7f070d47;
    public static int sw390_338dp=0x7f070d48;
    public static int sw390_339dp=0x7f070d49;
    public static int sw390_33dp=0x7f070d4a;
    public static int sw390_33sp=0x7f070d4b;
    public static int sw390_340dp=0x7f070d4c;
    public static int sw390_341dp=0x7f070d4d;
    public static int sw390_342dp=0x7f070d4e;
    public static int sw390_343dp=0x7f070d4f;
    public static int sw390_344dp=0x7f070d50;
    public static int sw390_345dp=0x7f070d51;
    public static int sw390_346dp=0x7f070d52;
    public static int sw390_347dp=0x7f070d53;
    public static int sw390_348dp=0x7f070d54;
    public static int sw390_349dp=0x7f070d55;
    public static int sw390_34dp=0x7f070d56;
    public static int sw390_34sp=0x7f070d57;
    public static int sw390_350dp=0x7f070d58;
    public static int sw390_351dp=0x7f070d59;
    public static int sw390_352dp=0x7f070d5a;
    public static int sw390_353dp=0x7f070d5b;
    public static int sw390_354dp=0x7f070d5c;
    public static int sw390_355dp=0x7f070d5d;
    public static int sw390_356dp=0x7f070d5e;
    public static int sw390_357dp=0x7f070d5f;
    public static int sw390_358dp=0x7f070d60;
    public static int sw390_359dp=0x7f070d61;
    public static int sw390_35dp=0x7f070d62;
    public static int sw390_35sp=0x7f070d63;
    public static int sw390_360dp=0x7f070d64;
    public static int sw390_361dp=0x7f070d65;
    public static int sw390_362dp=0x7f070d66;
    public static int sw390_363dp=0x7f070d67;
    public static int sw390_364dp=0x7f070d68;
    public static int sw390_365dp=0x7f070d69;
    public static int sw390_366dp=0x7f070d6a;
    public static int sw390_367dp=0x7f070d6b;
    public static int sw390_368dp=0x7f070d6c;
    public static int sw390_369dp=0x7f070d6d;
    public static int sw390_36dp=0x7f070d6e;
    public static int sw390_36sp=0x7f070d6f;
    public static int sw390_370dp=0x7f070d70;
    public static int sw390_371dp=0x7f070d71;
    public static int sw390_372dp=0x7f070d72;
    public static int sw390_373dp=0x7f070d73;
    public static int sw390_374dp=0x7f070d74;
    public static int sw390_375dp=0x7f070d75;
    public static int sw390_376dp=0x7f070d76;
    public static int sw390_377dp=0x7f070d77;
    public static int sw390_378dp=0x7f070d78;
    public static int sw390_379dp=0x7f070d79;
    public static int sw390_37dp=0x7f070d7a;
    public static int sw390_37sp=0x7f070d7b;
    public static int sw390_380dp=0x7f070d7c;
    public static int sw390_381dp=0x7f070d7d;
    public static int sw390_382dp=0x7f070d7e;
    public static int sw390_383dp=0x7f070d7f;
    public static int sw390_384dp=0x7f070d80;
    public static int sw390_385dp=0x7f070d81;
    public static int sw390_386dp=0x7f070d82;
    public static int sw390_387dp=0x7f070d83;
    public static int sw390_388dp=0x7f070d84;
    public static int sw390_389dp=0x7f070d85;
    public static int sw390_38dp=0x7f070d86;
    public static int sw390_38sp=0x7f070d87;
    public static int sw390_390dp=0x7f070d88;
    public static int sw390_391dp=0x7f070d89;
    public static int sw390_392dp=0x7f070d8a;
    public static int sw390_393dp=0x7f070d8b;
    public static int sw390_394dp=0x7f070d8c;
    public static int sw390_395dp=0x7f070d8d;
    public static int sw390_396dp=0x7f070d8e;
    public static int sw390_397dp=0x7f070d8f;
    public static int sw390_398dp=0x7f070d90;
    public static int sw390_399dp=0x7f070d91;
    public static int sw390_39dp=0x7f070d92;
    public static int sw390_39sp=0x7f070d93;
    /**
     * 3dp at 0x7f070d94 follows 39sp at 0x7f070d93 and precedes 400dp at 0x7f070d95. This repeats
     * the one-digit placement seen at 2dp: a lone digit followed by 'dp' sorts after every longer
     * name with the same first digit.
     */
    public static int sw390_3dp=0x7f070d94;
    public static int sw390_400dp=0x7f070d95;
    public static int sw390_401dp=0x7f070d96;
    public static int sw390_402dp=0x7f070d97;
    public static int sw390_403dp=0x7f070d98;
    public static int sw390_404dp=0x7f070d99;
    public static int sw390_405dp=0x7f070d9a;
    public static int sw390_406dp=0x7f070d9b;
    public static int sw390_407dp=0x7f070d9c;
    public static int sw390_408dp=0x7f070d9d;
    public static int sw390_409dp=0x7f070d9e;
    /**
     * 40dp and 40sp, at 0x7f070d9f and 0x7f070da0, follow 409dp at 0x7f070d9e. They keep the
     * dp-before-sp order, with sp one above dp, as in every tens group from 10 onward.
     */
    public static int sw390_40dp=0x7f070d9f;
    public static int sw390_40sp=0x7f070da0;
    public static int sw390_410dp=0x7f070da1;
    public static int sw390_411dp=0x7f070da2;
    public static int sw390_412dp=0x7f070da3;
    public static int sw390_413dp=0x7f070da4;
    public static int sw390_414dp=0x7f070da5;
    public static int sw390_415dp=0x7f070da6;
    public static int sw390_416dp=0x7f070da7;
    public static int sw390_417dp=0x7f070da8;
    public static int sw390_418dp=0x7f070da9;
    public static int sw390_419dp=0x7f070daa;
    public static int sw390_41dp=0x7f070dab;
    public static int sw390_41sp=0x7f070dac;
    public static int sw390_420dp=0x7f070dad;
    public static int sw390_421dp=0x7f070dae;
    /**
     * 422dp holds the highest value, 0x7f070daf, which is 2131168687 in decimal. That is 452 above
     * 1017dp, so the 453 fields cover the range without a gap. Because each value is used once,
     * code holding only an int can still tell which field it came from. Two fields with the same
     * value could not be told apart that way.
     */
    public static int sw390_422dp=0x7f070daf;
}
