/*
 * Maps dimen resource names in com.zenlefen.kb_web to the int IDs that Android resource lookups
 * take. The class has one static field per name and no methods. A caller reads a field and passes
 * the int to a Resources instance from a Context, which returns the value for the current
 * configuration. The fields are listed in ascending ID order, which is also the character order of
 * their names, and each ID is exactly one above the one before it.
 */
package com.zenlefen.kb_web;

/**
 * Resource ID table for dimen resources in the com.zenlefen.kb_web package; each field holds an ID,
 * not a size. Code passes the ID to Resources, for example getDimensionPixelSize, to get the
 * actual value for the current configuration. The unit comes from the resource value, so a field's
 * name ending in dp or sp says nothing the ID itself enforces. The Android build tools regenerate
 * this class from the resource files, so any hand edit here is overwritten on the next build.
 */
public final class R$dimen
{

	/**
	 * The first field sets the numbering for the rest. By the usual Android packing of package,
	 * type and entry, 0x7f071148 splits into package byte 0x7f, type byte 0x07 and entry 0x1148
	 * (4424). Each later field adds one to the entry, so sw_211dp is 0x7f071149 and sw_608dp at
	 * the end is 0x7f071329, 481 steps on.
	 */
	public static int sw_210dp = 0x7f071148;
	public static int sw_211dp = 0x7f071149;
	public static int sw_212dp = 0x7f07114a;
	public static int sw_213dp = 0x7f07114b;
	public static int sw_214dp = 0x7f07114c;
	public static int sw_215dp = 0x7f07114d;
	public static int sw_216dp = 0x7f07114e;
	public static int sw_217dp = 0x7f07114f;
	public static int sw_218dp = 0x7f071150;
	public static int sw_219dp = 0x7f071151;
	/**
	 * sw_21dp comes after sw_219dp, not before sw_210dp, because names are ordered character by
	 * character. At the sixth character '9' (0x39) sorts below 'd' (0x64), so every three-digit
	 * name starting with 21 comes first. As a result, an ID's position says nothing about the size
	 * it names: sw_21dp's ID is larger than sw_219dp's.
	 */
	public static int sw_21dp = 0x7f071152;
	/**
	 * The sp entry sits right after the dp entry with the same number because 'd' sorts before
	 * 's', so sw_21dp and sw_21sp differ by exactly one (0x7f071152 and 0x7f071153). The field is
	 * a plain int in both cases. Whether the resolved value follows the user's text size depends
	 * only on how the resource itself is declared.
	 */
	public static int sw_21sp = 0x7f071153;
	public static int sw_220dp = 0x7f071154;
	public static int sw_221dp = 0x7f071155;
	public static int sw_222dp = 0x7f071156;
	public static int sw_223dp = 0x7f071157;
	public static int sw_224dp = 0x7f071158;
	public static int sw_225dp = 0x7f071159;
	public static int sw_226dp = 0x7f07115a;
	public static int sw_227dp = 0x7f07115b;
	public static int sw_228dp = 0x7f07115c;
	public static int sw_229dp = 0x7f07115d;
	/**
	 * Because these fields are static but not final, Java does not treat them as constant
	 * expressions. sw_22dp therefore cannot be a case label in a switch statement or an annotation
	 * argument, so compare such IDs with if/else or through a map instead. Callers also read the
	 * current field value at run time; it is not copied into them at compile time.
	 */
	public static int sw_22dp = 0x7f07115e;
	public static int sw_22sp = 0x7f07115f;
	public static int sw_230dp = 0x7f071160;
	public static int sw_231dp = 0x7f071161;
	public static int sw_232dp = 0x7f071162;
	public static int sw_233dp = 0x7f071163;
	public static int sw_234dp = 0x7f071164;
	public static int sw_235dp = 0x7f071165;
	public static int sw_236dp = 0x7f071166;
	public static int sw_237dp = 0x7f071167;
	public static int sw_238dp = 0x7f071168;
	public static int sw_239dp = 0x7f071169;
	public static int sw_23dp = 0x7f07116a;
	public static int sw_23sp = 0x7f07116b;
	public static int sw_240dp = 0x7f07116c;
	public static int sw_241dp = 0x7f07116d;
	public static int sw_242dp = 0x7f07116e;
	public static int sw_243dp = 0x7f07116f;
	public static int sw_244dp = 0x7f071170;
	public static int sw_245dp = 0x7f071171;
	public static int sw_246dp = 0x7f071172;
	public static int sw_247dp = 0x7f071173;
	public static int sw_248dp = 0x7f071174;
	public static int sw_249dp = 0x7f071175;
	/**
	 * The same ID can be reached by name: Resources.getIdentifier("sw_24dp", "dimen", packageName)
	 * returns this int when the resource exists and 0 when it does not. Check that 0 case before
	 * passing the result on, since 0 is never a valid resource ID.
	 */
	public static int sw_24dp = 0x7f071176;
	public static int sw_24sp = 0x7f071177;
	public static int sw_250dp = 0x7f071178;
	public static int sw_251dp = 0x7f071179;
	public static int sw_252dp = 0x7f07117a;
	public static int sw_253dp = 0x7f07117b;
	public static int sw_254dp = 0x7f07117c;
	public static int sw_255dp = 0x7f07117d;
	public static int sw_256dp = 0x7f07117e;
	public static int sw_257dp = 0x7f07117f;
	public static int sw_258dp = 0x7f071180;
	public static int sw_259dp = 0x7f071181;
	public static int sw_25dp = 0x7f071182;
	public static int sw_25sp = 0x7f071183;
	public static int sw_260dp = 0x7f071184;
	public static int sw_261dp = 0x7f071185;
	public static int sw_262dp = 0x7f071186;
	public static int sw_263dp = 0x7f071187;
	public static int sw_264dp = 0x7f071188;
	public static int sw_265dp = 0x7f071189;
	public static int sw_266dp = 0x7f07118a;
	public static int sw_267dp = 0x7f07118b;
	public static int sw_268dp = 0x7f07118c;
	public static int sw_269dp = 0x7f07118d;
	public static int sw_26dp = 0x7f07118e;
	public static int sw_26sp = 0x7f07118f;
	public static int sw_270dp = 0x7f071190;
	public static int sw_271dp = 0x7f071191;
	public static int sw_272dp = 0x7f071192;
	public static int sw_273dp = 0x7f071193;
	public static int sw_274dp = 0x7f071194;
	public static int sw_275dp = 0x7f071195;
	public static int sw_276dp = 0x7f071196;
	public static int sw_277dp = 0x7f071197;
	public static int sw_278dp = 0x7f071198;
	public static int sw_279dp = 0x7f071199;
	public static int sw_27dp = 0x7f07119a;
	public static int sw_27sp = 0x7f07119b;
	public static int sw_280dp = 0x7f07119c;
	public static int sw_281dp = 0x7f07119d;
	public static int sw_282dp = 0x7f07119e;
	public static int sw_283dp = 0x7f07119f;
	public static int sw_284dp = 0x7f0711a0;
	public static int sw_285dp = 0x7f0711a1;
	public static int sw_286dp = 0x7f0711a2;
	public static int sw_287dp = 0x7f0711a3;
	public static int sw_288dp = 0x7f0711a4;
	public static int sw_289dp = 0x7f0711a5;
	public static int sw_28dp = 0x7f0711a6;
	public static int sw_28sp = 0x7f0711a7;
	public static int sw_290dp = 0x7f0711a8;
	public static int sw_291dp = 0x7f0711a9;
	public static int sw_292dp = 0x7f0711aa;
	public static int sw_293dp = 0x7f0711ab;
	public static int sw_294dp = 0x7f0711ac;
	public static int sw_295dp = 0x7f0711ad;
	public static int sw_296dp = 0x7f0711ae;
	public static int sw_297dp = 0x7f0711af;
	public static int sw_298dp = 0x7f0711b0;
	public static int sw_299dp = 0x7f0711b1;
	/**
	 * Pixel results are derived as px = dp × densityDpi / 160. At 420 dpi (factor 2.625), sw_29dp
	 * resolves to 76.125 px. getDimension returns that float, getDimensionPixelSize rounds it to
	 * 76, and getDimensionPixelOffset truncates it to 76.
	 */
	public static int sw_29dp = 0x7f0711b2;
	public static int sw_29sp = 0x7f0711b3;
	/**
	 * A single-digit name lands after all of its two- and three-digit relatives: sw_2dp
	 * (0x7f0711b4) follows sw_29sp because at the fifth character '9' sorts below 'd'. Small
	 * values show rounding differences most. At density factor 0.75, 2dp is 1.5 px, which
	 * getDimensionPixelSize rounds to 2 and getDimensionPixelOffset truncates to 1.
	 */
	public static int sw_2dp = 0x7f0711b4;
	/**
	 * Ordering by leading digit resumes with 3 here, so numerically adjacent names can be far
	 * apart. sw_299dp (0x7f0711b1) and sw_300dp (0x7f0711b5) are four IDs apart, because sw_29dp,
	 * sw_29sp and sw_2dp fall between them. Never step through sizes by adding to an ID.
	 */
	public static int sw_300dp = 0x7f0711b5;
	public static int sw_301dp = 0x7f0711b6;
	public static int sw_302dp = 0x7f0711b7;
	public static int sw_303dp = 0x7f0711b8;
	public static int sw_304dp = 0x7f0711b9;
	public static int sw_305dp = 0x7f0711ba;
	public static int sw_306dp = 0x7f0711bb;
	public static int sw_307dp = 0x7f0711bc;
	public static int sw_308dp = 0x7f0711bd;
	public static int sw_309dp = 0x7f0711be;
	public static int sw_30dp = 0x7f0711bf;
	public static int sw_30sp = 0x7f0711c0;
	public static int sw_310dp = 0x7f0711c1;
	public static int sw_311dp = 0x7f0711c2;
	public static int sw_312dp = 0x7f0711c3;
	public static int sw_313dp = 0x7f0711c4;
	public static int sw_314dp = 0x7f0711c5;
	public static int sw_315dp = 0x7f0711c6;
	public static int sw_316dp = 0x7f0711c7;
	public static int sw_317dp = 0x7f0711c8;
	public static int sw_318dp = 0x7f0711c9;
	public static int sw_319dp = 0x7f0711ca;
	public static int sw_31dp = 0x7f0711cb;
	public static int sw_31sp = 0x7f0711cc;
	public static int sw_320dp = 0x7f0711cd;
	public static int sw_321dp = 0x7f0711ce;
	public static int sw_322dp = 0x7f0711cf;
	public static int sw_323dp = 0x7f0711d0;
	public static int sw_324dp = 0x7f0711d1;
	public static int sw_325dp = 0x7f0711d2;
	public static int sw_326dp = 0x7f0711d3;
	public static int sw_327dp = 0x7f0711d4;
	public static int sw_328dp = 0x7f0711d5;
	public static int sw_329dp = 0x7f0711d6;
	public static int sw_32dp = 0x7f0711d7;
	public static int sw_32sp = 0x7f0711d8;
	public static int sw_330dp = 0x7f0711d9;
	public static int sw_331dp = 0x7f0711da;
	public static int sw_332dp = 0x7f0711db;
	public static int sw_333dp = 0x7f0711dc;
	public static int sw_334dp = 0x7f0711dd;
	public static int sw_335dp = 0x7f0711de;
	public static int sw_336dp = 0x7f0711df;
	public static int sw_337dp = 0x7f0711e0;
	public static int sw_338dp = 0x7f0711e1;
	public static int sw_339dp = 0x7f0711e2;
	public static int sw_33dp = 0x7f0711e3;
	public static int sw_33sp = 0x7f0711e4;
	public static int sw_340dp = 0x7f0711e5;
	public static int sw_341dp = 0x7f0711e6;
	public static int sw_342dp = 0x7f0711e7;
	public static int sw_343dp = 0x7f0711e8;
	public static int sw_344dp = 0x7f0711e9;
	public static int sw_345dp = 0x7f0711ea;
	public static int sw_346dp = 0x7f0711eb;
	public static int sw_347dp = 0x7f0711ec;
	public static int sw_348dp = 0x7f0711ed;
	public static int sw_349dp = 0x7f0711ee;
	public static int sw_34dp = 0x7f0711ef;
	public static int sw_34sp = 0x7f0711f0;
	public static int sw_350dp = 0x7f0711f1;
	public static int sw_351dp = 0x7f0711f2;
	public static int sw_352dp = 0x7f0711f3;
	public static int sw_353dp = 0x7f0711f4;
	public static int sw_354dp = 0x7f0711f5;
	public static int sw_355dp = 0x7f0711f6;
	public static int sw_356dp = 0x7f0711f7;
	public static int sw_357dp = 0x7f0711f8;
	public static int sw_358dp = 0x7f0711f9;
	public static int sw_359dp = 0x7f0711fa;
	public static int sw_35dp = 0x7f0711fb;
	public static int sw_35sp = 0x7f0711fc;
	public static int sw_360dp = 0x7f0711fd;
	public static int sw_361dp = 0x7f0711fe;
	public static int sw_362dp = 0x7f0711ff;
	public static int sw_363dp = 0x7f071200;
	public static int sw_364dp = 0x7f071201;
	public static int sw_365dp = 0x7f071202;
	public static int sw_366dp = 0x7f071203;
	public static int sw_367dp = 0x7f071204;
	public static int sw_368dp = 0x7f071205;
	public static int sw_369dp = 0x7f071206;
	public static int sw_36dp = 0x7f071207;
	public static int sw_36sp = 0x7f071208;
	public static int sw_370dp = 0x7f071209;
	public static int sw_371dp = 0x7f07120a;
	public static int sw_372dp = 0x7f07120b;
	public static int sw_373dp = 0x7f07120c;
	public static int sw_374dp = 0x7f07120d;
	public static int sw_375dp = 0x7f07120e;
	public static int sw_376dp = 0x7f07120f;
	public static int sw_377dp = 0x7f071210;
	public static int sw_378dp = 0x7f071211;
	public static int sw_379dp = 0x7f071212;
	public static int sw_37dp = 0x7f071213;
	public static int sw_37sp = 0x7f071214;
	public static int sw_380dp = 0x7f071215;
	public static int sw_381dp = 0x7f071216;
	public static int sw_382dp = 0x7f071217;
	public static int sw_383dp = 0x7f071218;
	public static int sw_384dp = 0x7f071219;
	public static int sw_385dp = 0x7f07121a;
	public static int sw_386dp = 0x7f07121b;
	public static int sw_387dp = 0x7f07121c;
	public static int sw_388dp = 0x7f07121d;
	public static int sw_389dp = 0x7f07121e;
	public static int sw_38dp = 0x7f07121f;
	public static int sw_38sp = 0x7f071220;
	public static int sw_390dp = 0x7f071221;
	public static int sw_391dp = 0x7f071222;
	public static int sw_392dp = 0x7f071223;
	public static int sw_393dp = 0x7f071224;
	public static int sw_394dp = 0x7f071225;
	public static int sw_395dp = 0x7f071226;
	public static int sw_396dp = 0x7f071227;
	public static int sw_397dp = 0x7f071228;
	public static int sw_398dp = 0x7f071229;
	public static int sw_399dp = 0x7f07122a;
	public static int sw_39dp = 0x7f07122b;
	public static int sw_39sp = 0x7f07122c;
	/**
	 * sw_3dp follows sw_39sp, the same pattern as sw_2dp. For tiny results, getDimensionPixelSize
	 * returns at least 1 px for any positive value, so a 0.3 px result becomes 1, while
	 * getDimensionPixelOffset gives 0. Choose the getter that matches whether a zero-width result
	 * is acceptable.
	 */
	public static int sw_3dp = 0x7f07122d;
	public static int sw_400dp = 0x7f07122e;
	public static int sw_401dp = 0x7f07122f;
	public static int sw_402dp = 0x7f071230;
	public static int sw_403dp = 0x7f071231;
	public static int sw_404dp = 0x7f071232;
	public static int sw_405dp = 0x7f071233;
	public static int sw_406dp = 0x7f071234;
	public static int sw_407dp = 0x7f071235;
	public static int sw_408dp = 0x7f071236;
	public static int sw_409dp = 0x7f071237;
	/**
	 * Large sizes scale in proportion: sw_400dp at 480 dpi resolves to 400 × 480 / 160 = 1200 px.
	 * The lookup does nothing to fit that against the view or window size, so any clamping to
	 * available space must happen in the calling code.
	 */
	public static int sw_40dp = 0x7f071238;
	public static int sw_40sp = 0x7f071239;
	public static int sw_410dp = 0x7f07123a;
	public static int sw_411dp = 0x7f07123b;
	public static int sw_412dp = 0x7f07123c;
	public static int sw_413dp = 0x7f07123d;
	public static int sw_414dp = 0x7f07123e;
	public static int sw_415dp = 0x7f07123f;
	public static int sw_416dp = 0x7f071240;
	public static int sw_417dp = 0x7f071241;
	public static int sw_418dp = 0x7f071242;
	public static int sw_419dp = 0x7f071243;
	public static int sw_41dp = 0x7f071244;
	public static int sw_41sp = 0x7f071245;
	public static int sw_420dp = 0x7f071246;
	public static int sw_421dp = 0x7f071247;
	public static int sw_422dp = 0x7f071248;
	public static int sw_423dp = 0x7f071249;
	public static int sw_424dp = 0x7f07124a;
	public static int sw_425dp = 0x7f07124b;
	public static int sw_426dp = 0x7f07124c;
	public static int sw_427dp = 0x7f07124d;
	public static int sw_428dp = 0x7f07124e;
	public static int sw_429dp = 0x7f07124f;
	public static int sw_42dp = 0x7f071250;
	public static int sw_42sp = 0x7f071251;
	public static int sw_430dp = 0x7f071252;
	public static int sw_431dp = 0x7f071253;
	public static int sw_432dp = 0x7f071254;
	public static int sw_433dp = 0x7f071255;
	public static int sw_434dp = 0x7f071256;
	public static int sw_435dp = 0x7f071257;
	public static int sw_436dp = 0x7f071258;
	public static int sw_437dp = 0x7f071259;
	public static int sw_438dp = 0x7f07125a;
	public static int sw_439dp = 0x7f07125b;
	public static int sw_43dp = 0x7f07125c;
	public static int sw_43sp = 0x7f07125d;
	public static int sw_440dp = 0x7f07125e;
	public static int sw_441dp = 0x7f07125f;
	public static int sw_442dp = 0x7f071260;
	public static int sw_443dp = 0x7f071261;
	public static int sw_444dp = 0x7f071262;
	public static int sw_445dp = 0x7f071263;
	public static int sw_446dp = 0x7f071264;
	public static int sw_447dp = 0x7f071265;
	public static int sw_448dp = 0x7f071266;
	public static int sw_449dp = 0x7f071267;
	public static int sw_44dp = 0x7f071268;
	public static int sw_44sp = 0x7f071269;
	public static int sw_450dp = 0x7f07126a;
	public static int sw_451dp = 0x7f07126b;
	public static int sw_452dp = 0x7f07126c;
	public static int sw_453dp = 0x7f07126d;
	public static int sw_454dp = 0x7f07126e;
	public static int sw_455dp = 0x7f07126f;
	public static int sw_456dp = 0x7f071270;
	public static int sw_457dp = 0x7f071271;
	public static int sw_458dp = 0x7f071272;
	public static int sw_459dp = 0x7f071273;
	public static int sw_45dp = 0x7f071274;
	public static int sw_45sp = 0x7f071275;
	public static int sw_460dp = 0x7f071276;
	public static int sw_461dp = 0x7f071277;
	public static int sw_462dp = 0x7f071278;
	public static int sw_463dp = 0x7f071279;
	public static int sw_464dp = 0x7f07127a;
	public static int sw_465dp = 0x7f07127b;
	public static int sw_466dp = 0x7f07127c;
	public static int sw_467dp = 0x7f07127d;
	public static int sw_468dp = 0x7f07127e;
	public static int sw_469dp = 0x7f07127f;
	public static int sw_46dp = 0x7f071280;
	public static int sw_46sp = 0x7f071281;
	public static int sw_470dp = 0x7f071282;
	public static int sw_471dp = 0x7f071283;
	public static int sw_472dp = 0x7f071284;
	public static int sw_473dp = 0x7f071285;
	public static int sw_474dp = 0x7f071286;
	public static int sw_475dp = 0x7f071287;
	public static int sw_476dp = 0x7f071288;
	public static int sw_477dp = 0x7f071289;
	public static int sw_478dp = 0x7f07128a;
	public static int sw_479dp = 0x7f07128b;
	public static int sw_47dp = 0x7f07128c;
	public static int sw_47sp = 0x7f07128d;
	public static int sw_480dp = 0x7f07128e;
	public static int sw_481dp = 0x7f07128f;
	public static int sw_482dp = 0x7f071290;
	public static int sw_483dp = 0x7f071291;
	public static int sw_484dp = 0x7f071292;
	public static int sw_485dp = 0x7f071293;
	public static int sw_486dp = 0x7f071294;
	public static int sw_487dp = 0x7f071295;
	public static int sw_488dp = 0x7f071296;
	public static int sw_489dp = 0x7f071297;
	/**
	 * Reading a field is only an int load. The actual lookup cost and any exception occur at the
	 * Resources call, so code that needs the same pixel size repeatedly can resolve it once per
	 * configuration and reuse the result.
	 */
	public static int sw_48dp = 0x7f071298;
	public static int sw_48sp = 0x7f071299;
	public static int sw_490dp = 0x7f07129a;
	public static int sw_491dp = 0x7f07129b;
	public static int sw_492dp = 0x7f07129c;
	public static int sw_493dp = 0x7f07129d;
	public static int sw_494dp = 0x7f07129e;
	public static int sw_495dp = 0x7f07129f;
	public static int sw_496dp = 0x7f0712a0;
	public static int sw_497dp = 0x7f0712a1;
	public static int sw_498dp = 0x7f0712a2;
	public static int sw_499dp = 0x7f0712a3;
	public static int sw_49dp = 0x7f0712a4;
	public static int sw_49sp = 0x7f0712a5;
	/**
	 * sw_4dp sorts after sw_49sp and directly before sw_500dp, so within each leading digit the
	 * order is all three-digit names, then two-digit names with their sp partners, then the
	 * one-digit name.
	 */
	public static int sw_4dp = 0x7f0712a6;
	public static int sw_500dp = 0x7f0712a7;
	public static int sw_501dp = 0x7f0712a8;
	public static int sw_502dp = 0x7f0712a9;
	public static int sw_503dp = 0x7f0712aa;
	public static int sw_504dp = 0x7f0712ab;
	public static int sw_505dp = 0x7f0712ac;
	public static int sw_506dp = 0x7f0712ad;
	public static int sw_507dp = 0x7f0712ae;
	public static int sw_508dp = 0x7f0712af;
	public static int sw_509dp = 0x7f0712b0;
	/**
	 * sw_50dp and sw_50sp are another dp/sp pair one ID apart (0x7f0712b1 and 0x7f0712b2).
	 * Swapping one field for the other in code changes which resource is resolved, not just the
	 * unit label, and the two values need not be numerically related.
	 */
	public static int sw_50dp = 0x7f0712b1;
	public static int sw_50sp = 0x7f0712b2;
	public static int sw_510dp = 0x7f0712b3;
	public static int sw_511dp = 0x7f0712b4;
	public static int sw_512dp = 0x7f0712b5;
	public static int sw_513dp = 0x7f0712b6;
	public static int sw_514dp = 0x7f0712b7;
	public static int sw_515dp = 0x7f0712b8;
	public static int sw_516dp = 0x7f0712b9;
	public static int sw_517dp = 0x7f0712ba;
	public static int sw_518dp = 0x7f0712bb;
	public static int sw_519dp = 0x7f0712bc;
	public static int sw_51dp = 0x7f0712bd;
	public static int sw_51sp = 0x7f0712be;
	public static int sw_520dp = 0x7f0712bf;
	public static int sw_521dp = 0x7f0712c0;
	public static int sw_522dp = 0x7f0712c1;
	public static int sw_523dp = 0x7f0712c2;
	public static int sw_524dp = 0x7f0712c3;
	public static int sw_525dp = 0x7f0712c4;
	public static int sw_526dp = 0x7f0712c5;
	public static int sw_527dp = 0x7f0712c6;
	public static int sw_528dp = 0x7f0712c7;
	public static int sw_529dp = 0x7f0712c8;
	public static int sw_52dp = 0x7f0712c9;
	public static int sw_52sp = 0x7f0712ca;
	public static int sw_530dp = 0x7f0712cb;
	public static int sw_531dp = 0x7f0712cc;
	public static int sw_532dp = 0x7f0712cd;
	public static int sw_533dp = 0x7f0712ce;
	public static int sw_534dp = 0x7f0712cf;
	public static int sw_535dp = 0x7f0712d0;
	public static int sw_536dp = 0x7f0712d1;
	public static int sw_537dp = 0x7f0712d2;
	public static int sw_538dp = 0x7f0712d3;
	public static int sw_539dp = 0x7f0712d4;
	public static int sw_53dp = 0x7f0712d5;
	public static int sw_53sp = 0x7f0712d6;
	public static int sw_540dp = 0x7f0712d7;
	public static int sw_541dp = 0x7f0712d8;
	public static int sw_542dp = 0x7f0712d9;
	public static int sw_543dp = 0x7f0712da;
	public static int sw_544dp = 0x7f0712db;
	public static int sw_545dp = 0x7f0712dc;
	public static int sw_546dp = 0x7f0712dd;
	public static int sw_547dp = 0x7f0712de;
	public static int sw_548dp = 0x7f0712df;
	public static int sw_549dp = 0x7f0712e0;
	public static int sw_54dp = 0x7f0712e1;
	public static int sw_54sp = 0x7f0712e2;
	public static int sw_550dp = 0x7f0712e3;
	public static int sw_551dp = 0x7f0712e4;
	public static int sw_552dp = 0x7f0712e5;
	public static int sw_553dp = 0x7f0712e6;
	public static int sw_554dp = 0x7f0712e7;
	public static int sw_555dp = 0x7f0712e8;
	public static int sw_556dp = 0x7f0712e9;
	public static int sw_557dp = 0x7f0712ea;
	public static int sw_558dp = 0x7f0712eb;
	public static int sw_559dp = 0x7f0712ec;
	public static int sw_55dp = 0x7f0712ed;
	public static int sw_55sp = 0x7f0712ee;
	public static int sw_560dp = 0x7f0712ef;
	public static int sw_561dp = 0x7f0712f0;
	public static int sw_562dp = 0x7f0712f1;
	public static int sw_563dp = 0x7f0712f2;
	public static int sw_564dp = 0x7f0712f3;
	public static int sw_565dp = 0x7f0712f4;
	public static int sw_566dp = 0x7f0712f5;
	public static int sw_567dp = 0x7f0712f6;
	public static int sw_568dp = 0x7f0712f7;
	public static int sw_569dp = 0x7f0712f8;
	public static int sw_56dp = 0x7f0712f9;
	public static int sw_56sp = 0x7f0712fa;
	public static int sw_570dp = 0x7f0712fb;
	public static int sw_571dp = 0x7f0712fc;
	public static int sw_572dp = 0x7f0712fd;
	public static int sw_573dp = 0x7f0712fe;
	public static int sw_574dp = 0x7f0712ff;
	public static int sw_575dp = 0x7f071300;
	public static int sw_576dp = 0x7f071301;
	public static int sw_577dp = 0x7f071302;
	public static int sw_578dp = 0x7f071303;
	public static int sw_579dp = 0x7f071304;
	public static int sw_57dp = 0x7f071305;
	public static int sw_57sp = 0x7f071306;
	public static int sw_580dp = 0x7f071307;
	public static int sw_581dp = 0x7f071308;
	public static int sw_582dp = 0x7f071309;
	public static int sw_583dp = 0x7f07130a;
	public static int sw_584dp = 0x7f07130b;
	public static int sw_585dp = 0x7f07130c;
	public static int sw_586dp = 0x7f07130d;
	public static int sw_587dp = 0x7f07130e;
	public static int sw_588dp = 0x7f07130f;
	public static int sw_589dp = 0x7f071310;
	public static int sw_58dp = 0x7f071311;
	public static int sw_58sp = 0x7f071312;
	public static int sw_590dp = 0x7f071313;
	public static int sw_591dp = 0x7f071314;
	public static int sw_592dp = 0x7f071315;
	public static int sw_593dp = 0x7f071316;
	public static int sw_594dp = 0x7f071317;
	public static int sw_595dp = 0x7f071318;
	public static int sw_596dp = 0x7f071319;
	public static int sw_597dp = 0x7f07131a;
	public static int sw_598dp = 0x7f07131b;
	public static int sw_599dp = 0x7f07131c;
	public static int sw_59dp = 0x7f07131d;
	public static int sw_59sp = 0x7f07131e;
	/**
	 * sw_5dp (0x7f07131f) follows sw_59sp for the same character-order reason as sw_2dp and
	 * sw_3dp. At density factor 1.0 it resolves to 5 px with every getter, since no rounding is
	 * involved.
	 */
	public static int sw_5dp = 0x7f07131f;
	/**
	 * Under linear font scaling, a value declared in sp is multiplied by the font scale as well as
	 * the density. With density 2.0 and a font scale of 1.3, 5sp resolves to 5 × 2.0 × 1.3 = 13
	 * px. The same sp resource can therefore change size without any configuration change to
	 * screen density.
	 */
	public static int sw_5sp = 0x7f071320;
	/**
	 * If a resource has alternatives for different configurations, its ID stays the same and the
	 * lookup picks the matching value. After a rotation or a window-size change, sw_600dp may
	 * therefore resolve to a different pixel count. Re-read it after configuration changes rather
	 * than caching it for the whole process.
	 */
	public static int sw_600dp = 0x7f071321;
	public static int sw_601dp = 0x7f071322;
	public static int sw_602dp = 0x7f071323;
	public static int sw_603dp = 0x7f071324;
	public static int sw_604dp = 0x7f071325;
	public static int sw_605dp = 0x7f071326;
	public static int sw_606dp = 0x7f071327;
	public static int sw_607dp = 0x7f071328;
	/**
	 * Passing an ID that the loaded resource table does not contain makes the Resources getters
	 * throw Resources.NotFoundException. These ints are meaningful only within the build that
	 * produced them. Anything that must survive an app update should store the resource name and
	 * look it up again.
	 */
	public static int sw_608dp = 0x7f071329;

}
