/*
 * Maps dimension names to integer identifiers through public static int fields of one final class,
 * with no methods and no logic beyond the values themselves. Code elsewhere reads a field such as
 * sw_300dp and passes the number on wherever an identifier is expected; nothing here computes or
 * checks a value. The 482 fields hold every integer from 2131169608 to 2131170089 exactly once,
 * and the numbers rise in the character-by-character order of the field names, not in the numeric
 * order of the sizes those names mention. None of the fields is final, so none is a constant
 * expression: a field can't be a switch case label, and each read returns whatever the field holds
 * at that moment.
 */
package com.zenlefen.kb_navigation;

/**
 * Being final, the class can't be subclassed, and it keeps the implicit public no-argument
 * constructor, though every member is static and no instance is needed to read one. The lines list
 * all sp names first and all dp names after, which is not the order of their numbers, so a name's
 * value can't be worked out by counting its position in the source.
 */
public final class R$dimen
{
  /**
   * The sp names run from sw_21sp to sw_59sp and end with sw_5sp. Each one sits exactly one above
   * its matching dp name: sw_21dp is 2131169618 and sw_21sp is 2131169619, because in character
   * order 'd' comes before 's', so the dp name gets the lower number.
   */
  public static int sw_21sp = 2131169619;
  /**
   * Neighbouring sp values mostly differ by 12. Between sw_21sp (2131169619) and sw_22sp
   * (2131169631), the values 2131169620 to 2131169630 belong to sw_220dp through sw_229dp and then
   * sw_22dp, which is eleven names in all.
   */
  public static int sw_22sp = 2131169631;
  public static int sw_23sp = 2131169643;
  public static int sw_24sp = 2131169655;
  public static int sw_25sp = 2131169667;
  public static int sw_26sp = 2131169679;
  public static int sw_27sp = 2131169691;
  public static int sw_28sp = 2131169703;
  public static int sw_29sp = 2131169715;
  /**
   * sw_30sp is 13 above sw_29sp instead of 12, because one extra name falls in between: sw_2dp at
   * 2131169716. The name "sw_2dp" sorts after every "sw_29..." name because the digit '9' comes
   * before the letter 'd'. The same widening by one happens again at sw_40sp and at sw_50sp.
   */
  public static int sw_30sp = 2131169728;
  public static int sw_31sp = 2131169740;
  public static int sw_32sp = 2131169752;
  public static int sw_33sp = 2131169764;
  public static int sw_34sp = 2131169776;
  public static int sw_35sp = 2131169788;
  public static int sw_36sp = 2131169800;
  public static int sw_37sp = 2131169812;
  public static int sw_38sp = 2131169824;
  public static int sw_39sp = 2131169836;
  /**
   * The gap from sw_39sp (2131169836) to this value (2131169849) is 13. sw_3dp takes 2131169837,
   * and then sw_400dp to sw_409dp and sw_40dp fill 2131169838 to 2131169848.
   */
  public static int sw_40sp = 2131169849;
  public static int sw_41sp = 2131169861;
  public static int sw_42sp = 2131169873;
  public static int sw_43sp = 2131169885;
  public static int sw_44sp = 2131169897;
  public static int sw_45sp = 2131169909;
  public static int sw_46sp = 2131169921;
  public static int sw_47sp = 2131169933;
  public static int sw_48sp = 2131169945;
  public static int sw_49sp = 2131169957;
  /**
   * The same widening applies at 50. sw_4dp is 2131169958, between sw_49sp at 2131169957 and the
   * 500 block, so sw_50sp lands on 2131169970, which is 13 above sw_49sp.
   */
  public static int sw_50sp = 2131169970;
  public static int sw_51sp = 2131169982;
  public static int sw_52sp = 2131169994;
  public static int sw_53sp = 2131170006;
  public static int sw_54sp = 2131170018;
  public static int sw_55sp = 2131170030;
  public static int sw_56sp = 2131170042;
  public static int sw_57sp = 2131170054;
  public static int sw_58sp = 2131170066;
  public static int sw_59sp = 2131170078;
  /**
   * sw_5sp is the only sp name with a single digit, and it holds the largest sp value, 2131170080.
   * It comes after sw_59sp and sw_5dp (2131170078 and 2131170079) because "sw_5s" sorts after both
   * "sw_59" and "sw_5d". It comes before sw_600dp because '5' sorts before '6'. No name falls
   * between sw_5sp and the 600 block, so sw_600dp takes the very next number.
   */
  public static int sw_5sp = 2131170080;
  /**
   * The dp names start here with the lowest value in the class, 2131169608. Within each tens
   * block, the three-digit names come before the two-digit name because every digit sorts before
   * 'd'. So sw_21Ndp equals 2131169608 plus N: sw_210dp is 2131169608 and sw_219dp is 2131169617,
   * and sw_21dp follows at 2131169618.
   */
  public static int sw_210dp = 2131169608;
  public static int sw_211dp = 2131169609;
  public static int sw_212dp = 2131169610;
  public static int sw_213dp = 2131169611;
  public static int sw_214dp = 2131169612;
  public static int sw_215dp = 2131169613;
  public static int sw_216dp = 2131169614;
  public static int sw_217dp = 2131169615;
  public static int sw_218dp = 2131169616;
  public static int sw_219dp = 2131169617;
  /**
   * sw_21dp breaks the run of three-digit names. It sits after sw_219dp and before sw_220dp, and
   * sw_21sp takes 2131169619, so sw_220dp starts at 2131169620, three above sw_219dp.
   */
  public static int sw_21dp = 2131169618;
  public static int sw_220dp = 2131169620;
  public static int sw_221dp = 2131169621;
  public static int sw_222dp = 2131169622;
  public static int sw_223dp = 2131169623;
  public static int sw_224dp = 2131169624;
  public static int sw_225dp = 2131169625;
  public static int sw_226dp = 2131169626;
  public static int sw_227dp = 2131169627;
  public static int sw_228dp = 2131169628;
  public static int sw_229dp = 2131169629;
  public static int sw_22dp = 2131169630;
  public static int sw_230dp = 2131169632;
  public static int sw_231dp = 2131169633;
  public static int sw_232dp = 2131169634;
  public static int sw_233dp = 2131169635;
  public static int sw_234dp = 2131169636;
  public static int sw_235dp = 2131169637;
  public static int sw_236dp = 2131169638;
  public static int sw_237dp = 2131169639;
  public static int sw_238dp = 2131169640;
  public static int sw_239dp = 2131169641;
  public static int sw_23dp = 2131169642;
  public static int sw_240dp = 2131169644;
  public static int sw_241dp = 2131169645;
  public static int sw_242dp = 2131169646;
  public static int sw_243dp = 2131169647;
  public static int sw_244dp = 2131169648;
  public static int sw_245dp = 2131169649;
  public static int sw_246dp = 2131169650;
  public static int sw_247dp = 2131169651;
  public static int sw_248dp = 2131169652;
  public static int sw_249dp = 2131169653;
  public static int sw_24dp = 2131169654;
  /**
   * From sw_220dp onward, each ten-name block starts 12 above the previous one: sw_250dp is
   * 2131169656 and sw_260dp is 2131169668. The two extra values per block go to the block's
   * two-digit dp name and its sp partner.
   */
  public static int sw_250dp = 2131169656;
  public static int sw_251dp = 2131169657;
  public static int sw_252dp = 2131169658;
  public static int sw_253dp = 2131169659;
  public static int sw_254dp = 2131169660;
  public static int sw_255dp = 2131169661;
  public static int sw_256dp = 2131169662;
  public static int sw_257dp = 2131169663;
  public static int sw_258dp = 2131169664;
  public static int sw_259dp = 2131169665;
  public static int sw_25dp = 2131169666;
  public static int sw_260dp = 2131169668;
  public static int sw_261dp = 2131169669;
  public static int sw_262dp = 2131169670;
  public static int sw_263dp = 2131169671;
  public static int sw_264dp = 2131169672;
  public static int sw_265dp = 2131169673;
  public static int sw_266dp = 2131169674;
  public static int sw_267dp = 2131169675;
  public static int sw_268dp = 2131169676;
  public static int sw_269dp = 2131169677;
  public static int sw_26dp = 2131169678;
  public static int sw_270dp = 2131169680;
  public static int sw_271dp = 2131169681;
  public static int sw_272dp = 2131169682;
  public static int sw_273dp = 2131169683;
  public static int sw_274dp = 2131169684;
  public static int sw_275dp = 2131169685;
  public static int sw_276dp = 2131169686;
  public static int sw_277dp = 2131169687;
  public static int sw_278dp = 2131169688;
  public static int sw_279dp = 2131169689;
  public static int sw_27dp = 2131169690;
  public static int sw_280dp = 2131169692;
  public static int sw_281dp = 2131169693;
  public static int sw_282dp = 2131169694;
  public static int sw_283dp = 2131169695;
  public static int sw_284dp = 2131169696;
  public static int sw_285dp = 2131169697;
  public static int sw_286dp = 2131169698;
  public static int sw_287dp = 2131169699;
  public static int sw_288dp = 2131169700;
  public static int sw_289dp = 2131169701;
  public static int sw_28dp = 2131169702;
  public static int sw_290dp = 2131169704;
  public static int sw_291dp = 2131169705;
  public static int sw_292dp = 2131169706;
  public static int sw_293dp = 2131169707;
  public static int sw_294dp = 2131169708;
  public static int sw_295dp = 2131169709;
  public static int sw_296dp = 2131169710;
  public static int sw_297dp = 2131169711;
  public static int sw_298dp = 2131169712;
  public static int sw_299dp = 2131169713;
  public static int sw_29dp = 2131169714;
  /**
   * sw_2dp takes 2131169716, which the block arithmetic alone doesn't predict. It is numbered
   * after all the 2xx and 2x names and before sw_300dp. As a result, sw_300dp is 2131169717, one
   * more than the 2131169716 that a plain 12-per-block count from sw_210dp would give.
   */
  public static int sw_2dp = 2131169716;
  /**
   * The 300 block starts here at 2131169717. The pattern of the 200 blocks repeats, with sw_3Xdp
   * and sw_3Xsp closing each block, up to sw_399dp at 2131169834.
   */
  public static int sw_300dp = 2131169717;
  public static int sw_301dp = 2131169718;
  public static int sw_302dp = 2131169719;
  public static int sw_303dp = 2131169720;
  public static int sw_304dp = 2131169721;
  public static int sw_305dp = 2131169722;
  public static int sw_306dp = 2131169723;
  public static int sw_307dp = 2131169724;
  public static int sw_308dp = 2131169725;
  public static int sw_309dp = 2131169726;
  public static int sw_30dp = 2131169727;
  public static int sw_310dp = 2131169729;
  public static int sw_311dp = 2131169730;
  public static int sw_312dp = 2131169731;
  public static int sw_313dp = 2131169732;
  public static int sw_314dp = 2131169733;
  public static int sw_315dp = 2131169734;
  public static int sw_316dp = 2131169735;
  public static int sw_317dp = 2131169736;
  public static int sw_318dp = 2131169737;
  public static int sw_319dp = 2131169738;
  public static int sw_31dp = 2131169739;
  public static int sw_320dp = 2131169741;
  public static int sw_321dp = 2131169742;
  public static int sw_322dp = 2131169743;
  public static int sw_323dp = 2131169744;
  public static int sw_324dp = 2131169745;
  public static int sw_325dp = 2131169746;
  public static int sw_326dp = 2131169747;
  public static int sw_327dp = 2131169748;
  public static int sw_328dp = 2131169749;
  public static int sw_329dp = 2131169750;
  public static int sw_32dp = 2131169751;
  public static int sw_330dp = 2131169753;
  public static int sw_331dp = 2131169754;
  public static int sw_332dp = 2131169755;
  public static int sw_333dp = 2131169756;
  public static int sw_334dp = 2131169757;
  public static int sw_335dp = 2131169758;
  public static int sw_336dp = 2131169759;
  public static int sw_337dp = 2131169760;
  public static int sw_338dp = 2131169761;
  public static int sw_339dp = 2131169762;
  public static int sw_33dp = 2131169763;
  public static int sw_340dp = 2131169765;
  public static int sw_341dp = 2131169766;
  public static int sw_342dp = 2131169767;
  public static int sw_343dp = 2131169768;
  public static int sw_344dp = 2131169769;
  public static int sw_345dp = 2131169770;
  public static int sw_346dp = 2131169771;
  public static int sw_347dp = 2131169772;
  public static int sw_348dp = 2131169773;
  public static int sw_349dp = 2131169774;
  public static int sw_34dp = 2131169775;
  public static int sw_350dp = 2131169777;
  public static int sw_351dp = 2131169778;
  public static int sw_352dp = 2131169779;
  public static int sw_353dp = 2131169780;
  public static int sw_354dp = 2131169781;
  public static int sw_355dp = 2131169782;
  public static int sw_356dp = 2131169783;
  public static int sw_357dp = 2131169784;
  public static int sw_358dp = 2131169785;
  public static int sw_359dp = 2131169786;
  public static int sw_35dp = 2131169787;
  public static int sw_360dp = 2131169789;
  public static int sw_361dp = 2131169790;
  public static int sw_362dp = 2131169791;
  public static int sw_363dp = 2131169792;
  public static int sw_364dp = 2131169793;
  public static int sw_365dp = 2131169794;
  public static int sw_366dp = 2131169795;
  public static int sw_367dp = 2131169796;
  public static int sw_368dp = 2131169797;
  public static int sw_369dp = 2131169798;
  public static int sw_36dp = 2131169799;
  public static int sw_370dp = 2131169801;
  public static int sw_371dp = 2131169802;
  public static int sw_372dp = 2131169803;
  public static int sw_373dp = 2131169804;
  public static int sw_374dp = 2131169805;
  public static int sw_375dp = 2131169806;
  public static int sw_376dp = 2131169807;
  public static int sw_377dp = 2131169808;
  public static int sw_378dp = 2131169809;
  public static int sw_379dp = 2131169810;
  public static int sw_37dp = 2131169811;
  public static int sw_380dp = 2131169813;
  public static int sw_381dp = 2131169814;
  public static int sw_382dp = 2131169815;
  public static int sw_383dp = 2131169816;
  public static int sw_384dp = 2131169817;
  public static int sw_385dp = 2131169818;
  public static int sw_386dp = 2131169819;
  public static int sw_387dp = 2131169820;
  public static int sw_388dp = 2131169821;
  public static int sw_389dp = 2131169822;
  public static int sw_38dp = 2131169823;
  public static int sw_390dp = 2131169825;
  public static int sw_391dp = 2131169826;
  public static int sw_392dp = 2131169827;
  public static int sw_393dp = 2131169828;
  public static int sw_394dp = 2131169829;
  public static int sw_395dp = 2131169830;
  public static int sw_396dp = 2131169831;
  public static int sw_397dp = 2131169832;
  public static int sw_398dp = 2131169833;
  public static int sw_399dp = 2131169834;
  public static int sw_39dp = 2131169835;
  /**
   * sw_3dp at 2131169837 plays the same role that sw_2dp played. It follows sw_39dp and sw_39sp
   * and moves every later value up by one more, so sw_400dp is 2131169838.
   */
  public static int sw_3dp = 2131169837;
  public static int sw_400dp = 2131169838;
  public static int sw_401dp = 2131169839;
  public static int sw_402dp = 2131169840;
  public static int sw_403dp = 2131169841;
  public static int sw_404dp = 2131169842;
  public static int sw_405dp = 2131169843;
  public static int sw_406dp = 2131169844;
  public static int sw_407dp = 2131169845;
  public static int sw_408dp = 2131169846;
  public static int sw_409dp = 2131169847;
  public static int sw_40dp = 2131169848;
  public static int sw_410dp = 2131169850;
  public static int sw_411dp = 2131169851;
  public static int sw_412dp = 2131169852;
  public static int sw_413dp = 2131169853;
  public static int sw_414dp = 2131169854;
  public static int sw_415dp = 2131169855;
  public static int sw_416dp = 2131169856;
  public static int sw_417dp = 2131169857;
  public static int sw_418dp = 2131169858;
  public static int sw_419dp = 2131169859;
  public static int sw_41dp = 2131169860;
  public static int sw_420dp = 2131169862;
  public static int sw_421dp = 2131169863;
  public static int sw_422dp = 2131169864;
  public static int sw_423dp = 2131169865;
  public static int sw_424dp = 2131169866;
  public static int sw_425dp = 2131169867;
  public static int sw_426dp = 2131169868;
  public static int sw_427dp = 2131169869;
  public static int sw_428dp = 2131169870;
  public static int sw_429dp = 2131169871;
  public static int sw_42dp = 2131169872;
  public static int sw_430dp = 2131169874;
  public static int sw_431dp = 2131169875;
  public static int sw_432dp = 2131169876;
  public static int sw_433dp = 2131169877;
  public static int sw_434dp = 2131169878;
  public static int sw_435dp = 2131169879;
  public static int sw_436dp = 2131169880;
  public static int sw_437dp = 2131169881;
  public static int sw_438dp = 2131169882;
  public static int sw_439dp = 2131169883;
  public static int sw_43dp = 2131169884;
  public static int sw_440dp = 2131169886;
  public static int sw_441dp = 2131169887;
  public static int sw_442dp = 2131169888;
  public static int sw_443dp = 2131169889;
  public static int sw_444dp = 2131169890;
  public static int sw_445dp = 2131169891;
  public static int sw_446dp = 2131169892;
  public static int sw_447dp = 2131169893;
  public static int sw_448dp = 2131169894;
  public static int sw_449dp = 2131169895;
  public static int sw_44dp = 2131169896;
  public static int sw_450dp = 2131169898;
  public static int sw_451dp = 2131169899;
  public static int sw_452dp = 2131169900;
  public static int sw_453dp = 2131169901;
  public static int sw_454dp = 2131169902;
  public static int sw_455dp = 2131169903;
  public static int sw_456dp = 2131169904;
  public static int sw_457dp = 2131169905;
  public static int sw_458dp = 2131169906;
  public static int sw_459dp = 2131169907;
  public static int sw_45dp = 2131169908;
  public static int sw_460dp = 2131169910;
  public static int sw_461dp = 2131169911;
  public static int sw_462dp = 2131169912;
  public static int sw_463dp = 2131169913;
  public static int sw_464dp = 2131169914;
  public static int sw_465dp = 2131169915;
  public static int sw_466dp = 2131169916;
  public static int sw_467dp = 2131169917;
  public static int sw_468dp = 2131169918;
  public static int sw_469dp = 2131169919;
  public static int sw_46dp = 2131169920;
  public static int sw_470dp = 2131169922;
  public static int sw_471dp = 2131169923;
  public static int sw_472dp = 2131169924;
  public static int sw_473dp = 2131169925;
  public static int sw_474dp = 2131169926;
  public static int sw_475dp = 2131169927;
  public static int sw_476dp = 2131169928;
  public static int sw_477dp = 2131169929;
  public static int sw_478dp = 2131169930;
  public static int sw_479dp = 2131169931;
  public static int sw_47dp = 2131169932;
  public static int sw_480dp = 2131169934;
  public static int sw_481dp = 2131169935;
  public static int sw_482dp = 2131169936;
  public static int sw_483dp = 2131169937;
  public static int sw_484dp = 2131169938;
  public static int sw_485dp = 2131169939;
  public static int sw_486dp = 2131169940;
  public static int sw_487dp = 2131169941;
  public static int sw_488dp = 2131169942;
  public static int sw_489dp = 2131169943;
  public static int sw_48dp = 2131169944;
  public static int sw_490dp = 2131169946;
  public static int sw_491dp = 2131169947;
  public static int sw_492dp = 2131169948;
  public static int sw_493dp = 2131169949;
  public static int sw_494dp = 2131169950;
  public static int sw_495dp = 2131169951;
  public static int sw_496dp = 2131169952;
  public static int sw_497dp = 2131169953;
  public static int sw_498dp = 2131169954;
  public static int sw_499dp = 2131169955;
  public static int sw_49dp = 2131169956;
  /**
   * sw_4dp at 2131169958 adds the third such shift and closes the 400 names just before sw_500dp
   * at 2131169959.
   */
  public static int sw_4dp = 2131169958;
  public static int sw_500dp = 2131169959;
  public static int sw_501dp = 2131169960;
  public static int sw_502dp = 2131169961;
  public static int sw_503dp = 2131169962;
  public static int sw_504dp = 2131169963;
  public static int sw_505dp = 2131169964;
  public static int sw_506dp = 2131169965;
  public static int sw_507dp = 2131169966;
  public static int sw_508dp = 2131169967;
  public static int sw_509dp = 2131169968;
  public static int sw_50dp = 2131169969;
  public static int sw_510dp = 2131169971;
  public static int sw_511dp = 2131169972;
  public static int sw_512dp = 2131169973;
  public static int sw_513dp = 2131169974;
  public static int sw_514dp = 2131169975;
  public static int sw_515dp = 2131169976;
  public static int sw_516dp = 2131169977;
  public static int sw_517dp = 2131169978;
  public static int sw_518dp = 2131169979;
  public static int sw_519dp = 2131169980;
  public static int sw_51dp = 2131169981;
  public static int sw_520dp = 2131169983;
  public static int sw_521dp = 2131169984;
  public static int sw_522dp = 2131169985;
  public static int sw_523dp = 2131169986;
  public static int sw_524dp = 2131169987;
  public static int sw_525dp = 2131169988;
  public static int sw_526dp = 2131169989;
  public static int sw_527dp = 2131169990;
  public static int sw_528dp = 2131169991;
  public static int sw_529dp = 2131169992;
  public static int sw_52dp = 2131169993;
  public static int sw_530dp = 2131169995;
  public static int sw_531dp = 2131169996;
  public static int sw_532dp = 2131169997;
  public static int sw_533dp = 2131169998;
  public static int sw_534dp = 2131169999;
  public static int sw_535dp = 2131170000;
  public static int sw_536dp = 2131170001;
  public static int sw_537dp = 2131170002;
  public static int sw_538dp = 2131170003;
  public static int sw_539dp = 2131170004;
  public static int sw_53dp = 2131170005;
  public static int sw_540dp = 2131170007;
  public static int sw_541dp = 2131170008;
  public static int sw_542dp = 2131170009;
  public static int sw_543dp = 2131170010;
  public static int sw_544dp = 2131170011;
  public static int sw_545dp = 2131170012;
  public static int sw_546dp = 2131170013;
  public static int sw_547dp = 2131170014;
  public static int sw_548dp = 2131170015;
  public static int sw_549dp = 2131170016;
  public static int sw_54dp = 2131170017;
  public static int sw_550dp = 2131170019;
  public static int sw_551dp = 2131170020;
  public static int sw_552dp = 2131170021;
  public static int sw_553dp = 2131170022;
  public static int sw_554dp = 2131170023;
  public static int sw_555dp = 2131170024;
  public static int sw_556dp = 2131170025;
  public static int sw_557dp = 2131170026;
  public static int sw_558dp = 2131170027;
  public static int sw_559dp = 2131170028;
  public static int sw_55dp = 2131170029;
  public static int sw_560dp = 2131170031;
  public static int sw_561dp = 2131170032;
  public static int sw_562dp = 2131170033;
  public static int sw_563dp = 2131170034;
  public static int sw_564dp = 2131170035;
  public static int sw_565dp = 2131170036;
  public static int sw_566dp = 2131170037;
  public static int sw_567dp = 2131170038;
  public static int sw_568dp = 2131170039;
  public static int sw_569dp = 2131170040;
  public static int sw_56dp = 2131170041;
  public static int sw_570dp = 2131170043;
  public static int sw_571dp = 2131170044;
  public static int sw_572dp = 2131170045;
  public static int sw_573dp = 2131170046;
  public static int sw_574dp = 2131170047;
  public static int sw_575dp = 2131170048;
  public static int sw_576dp = 2131170049;
  public static int sw_577dp = 2131170050;
  public static int sw_578dp = 2131170051;
  public static int sw_579dp = 2131170052;
  public static int sw_57dp = 2131170053;
  public static int sw_580dp = 2131170055;
  public static int sw_581dp = 2131170056;
  public static int sw_582dp = 2131170057;
  public static int sw_583dp = 2131170058;
  public static int sw_584dp = 2131170059;
  public static int sw_585dp = 2131170060;
  public static int sw_586dp = 2131170061;
  public static int sw_587dp = 2131170062;
  public static int sw_588dp = 2131170063;
  public static int sw_589dp = 2131170064;
  public static int sw_58dp = 2131170065;
  public static int sw_590dp = 2131170067;
  public static int sw_591dp = 2131170068;
  public static int sw_592dp = 2131170069;
  public static int sw_593dp = 2131170070;
  public static int sw_594dp = 2131170071;
  public static int sw_595dp = 2131170072;
  public static int sw_596dp = 2131170073;
  public static int sw_597dp = 2131170074;
  public static int sw_598dp = 2131170075;
  public static int sw_599dp = 2131170076;
  public static int sw_59dp = 2131170077;
  /**
   * sw_5dp at 2131170079 sits between sw_59sp and sw_5sp, following the same 'd'-before-'s' rule
   * that orders sw_21dp and sw_21sp. Here, though, the pair closes the whole run of names below
   * the 600 block.
   */
  public static int sw_5dp = 2131170079;
  /**
   * The 600 names fill the top of the range, from 2131170081 here up to 2131170089. No two-digit
   * 60 name or sp partner falls between them, so each name is one above the one before.
   */
  public static int sw_600dp = 2131170081;
  public static int sw_601dp = 2131170082;
  public static int sw_602dp = 2131170083;
  public static int sw_603dp = 2131170084;
  public static int sw_604dp = 2131170085;
  public static int sw_605dp = 2131170086;
  public static int sw_606dp = 2131170087;
  public static int sw_607dp = 2131170088;
  /**
   * sw_608dp holds the largest value, 2131170089, and sw_210dp holds the smallest, so together
   * they bound the range the fields cover. The range has no unused numbers, so a name placed
   * anywhere in this name order would push every value after it up by one.
   */
  public static int sw_608dp = 2131170089;
}
