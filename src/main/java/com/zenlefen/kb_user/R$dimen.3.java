/*
 * Maps each name in the sw390 family to a fixed int, and holds nothing else: no methods, no
 * instance state, only public static int fields set by their initializers when the class is first
 * loaded. The ints are identifiers, not sizes: the digits in a name such as sw390_423dp never
 * appear in its value, which is 2131168688. When the fields are sorted by name as strings, their
 * values run consecutively, so a name's value can be found from its neighbours in that order, and
 * the first five declared fields fill the holes in the longer run below.
 */
package com.zenlefen.kb_user;

/**
 * Generated dimension resource identifiers for the sw390 width-qualified dimension entries.
 */
public final class R$dimen {
        /**
         * Declared ahead of the main run but valued by its place in string order: "sw390_4dp"
         * sorts after "sw390_49sp" because the character 'd' follows '9', and before
         * "sw390_500dp". Its value 2131168781 therefore sits between 49sp at 2131168780 and 500dp
         * at 2131168782.
         */
        public static int sw390_4dp=2131168781;

        /**
         * The same ordering places sw390_5dp after sw390_59sp (2131168901) and before sw390_5sp,
         * which gives it 2131168902. Its sp twin follows at 2131168903 because 'd' sorts before
         * 's'.
         */
        public static int sw390_5dp=2131168902;

        /**
         * sw390_6dp's 2131169024 lies between sw390_69sp at 2131169023 and sw390_6sp at
         * 2131169025. A lone digit followed by a letter sorts after every longer name that begins
         * with that digit and then has a second digit.
         */
        public static int sw390_6dp=2131169024;

        /**
         * For two-digit names the split falls one character later. sw390_70dp, at 2131169036,
         * follows sw390_709dp at 2131169035 because "70d" is greater than "709" at the third
         * character, and it comes just before sw390_70sp at 2131169037.
         */
        public static int sw390_70dp=2131169036;

        /**
         * sw390_71dp repeats that pattern one block on: sw390_719dp holds 2131169047, this field
         * holds 2131169048 and sw390_71sp holds 2131169049. The three fields are adjacent in value
         * even though they are declared far apart.
         */
        public static int sw390_71dp=2131169048;

        /* sw-390dp */
        public static int sw390_423dp = 2131168688;
        /**
         * None of these fields is final, so Java does not treat them as constant expressions. Each
         * use reads the current static value at run time instead of inlining it, a reassignment
         * anywhere would be seen by every later reader, and none of them can serve as a case label
         * in a switch.
         */
        public static int sw390_424dp = 2131168689;
        /**
         * The class declares no constructor, so Java supplies a public no-argument one, but an
         * instance carries no state. Every field is static and is meant to be read through the
         * class name.
         */
        public static int sw390_425dp = 2131168690;
        public static int sw390_426dp = 2131168691;
        public static int sw390_427dp = 2131168692;
        public static int sw390_428dp = 2131168693;
        public static int sw390_429dp = 2131168694;
        /**
         * sw390_42dp, the two-digit name, comes after the three-digit names 423dp to 429dp rather
         * than before them. Names are compared character by character and 'd' is greater than any
         * digit, so 2131168695 follows 429dp's 2131168694.
         */
        public static int sw390_42dp = 2131168695;
        /**
         * Each two-digit dp field is followed directly by its sp twin, one higher: 42dp is
         * 2131168695 and 42sp is 2131168696, and 430dp resumes the run at 2131168697.
         */
        public static int sw390_42sp = 2131168696;
        public static int sw390_430dp = 2131168697;
        public static int sw390_431dp = 2131168698;
        public static int sw390_432dp = 2131168699;
        public static int sw390_433dp = 2131168700;
        public static int sw390_434dp = 2131168701;
        public static int sw390_435dp = 2131168702;
        public static int sw390_436dp = 2131168703;
        public static int sw390_437dp = 2131168704;
        public static int sw390_438dp = 2131168705;
        public static int sw390_439dp = 2131168706;
        /**
         * A full block of ten three-digit names plus its dp and sp pair uses twelve consecutive
         * values. Here 430dp at 2131168697 runs through 43sp at 2131168708, and the next block
         * starts at 2131168709.
         */
        public static int sw390_43dp = 2131168707;
        public static int sw390_43sp = 2131168708;
        public static int sw390_440dp = 2131168709;
        public static int sw390_441dp = 2131168710;
        public static int sw390_442dp = 2131168711;
        public static int sw390_443dp = 2131168712;
        public static int sw390_444dp = 2131168713;
        public static int sw390_445dp = 2131168714;
        public static int sw390_446dp = 2131168715;
        public static int sw390_447dp = 2131168716;
        public static int sw390_448dp = 2131168717;
        public static int sw390_449dp = 2131168718;
        public static int sw390_44dp = 2131168719;
        public static int sw390_44sp = 2131168720;
        public static int sw390_450dp = 2131168721;
        public static int sw390_451dp = 2131168722;
        public static int sw390_452dp = 2131168723;
        public static int sw390_453dp = 2131168724;
        public static int sw390_454dp = 2131168725;
        /**
         * Inside a full block, a three-digit name's value is the block start plus its last digit.
         * 450dp is 2131168721, so 455dp is 2131168721 + 5 = 2131168726, which matches the field
         * below.
         */
        public static int sw390_455dp = 2131168726;
        public static int sw390_456dp = 2131168727;
        public static int sw390_457dp = 2131168728;
        public static int sw390_458dp = 2131168729;
        public static int sw390_459dp = 2131168730;
        public static int sw390_45dp = 2131168731;
        public static int sw390_45sp = 2131168732;
        public static int sw390_460dp = 2131168733;
        public static int sw390_461dp = 2131168734;
        public static int sw390_462dp = 2131168735;
        public static int sw390_463dp = 2131168736;
        public static int sw390_464dp = 2131168737;
        public static int sw390_465dp = 2131168738;
        public static int sw390_466dp = 2131168739;
        public static int sw390_467dp = 2131168740;
        public static int sw390_468dp = 2131168741;
        public static int sw390_469dp = 2131168742;
        public static int sw390_46dp = 2131168743;
        public static int sw390_46sp = 2131168744;
        public static int sw390_470dp = 2131168745;
        public static int sw390_471dp = 2131168746;
        public static int sw390_472dp = 2131168747;
        public static int sw390_473dp = 2131168748;
        public static int sw390_474dp = 2131168749;
        public static int sw390_475dp = 2131168750;
        public static int sw390_476dp = 2131168751;
        public static int sw390_477dp = 2131168752;
        public static int sw390_478dp = 2131168753;
        public static int sw390_479dp = 2131168754;
        public static int sw390_47dp = 2131168755;
        public static int sw390_47sp = 2131168756;
        public static int sw390_480dp = 2131168757;
        public static int sw390_481dp = 2131168758;
        public static int sw390_482dp = 2131168759;
        public static int sw390_483dp = 2131168760;
        public static int sw390_484dp = 2131168761;
        public static int sw390_485dp = 2131168762;
        public static int sw390_486dp = 2131168763;
        /**
         * Across the four-hundreds from 430 up, a name 4XY has the value 2131168697 + 12 × (X − 3)
         * + Y. For 487dp that gives 2131168697 + 60 + 7 = 2131168764, which matches this line.
         */
        public static int sw390_487dp = 2131168764;
        public static int sw390_488dp = 2131168765;
        public static int sw390_489dp = 2131168766;
        public static int sw390_48dp = 2131168767;
        public static int sw390_48sp = 2131168768;
        public static int sw390_490dp = 2131168769;
        public static int sw390_491dp = 2131168770;
        public static int sw390_492dp = 2131168771;
        public static int sw390_493dp = 2131168772;
        public static int sw390_494dp = 2131168773;
        public static int sw390_495dp = 2131168774;
        public static int sw390_496dp = 2131168775;
        public static int sw390_497dp = 2131168776;
        public static int sw390_498dp = 2131168777;
        public static int sw390_499dp = 2131168778;
        public static int sw390_49dp = 2131168779;
        public static int sw390_49sp = 2131168780;
        /**
         * sw390_500dp holds 2131168782 rather than 2131168781 because that value belongs to
         * sw390_4dp, declared at the top. The values follow the string order of the names, not the
         * order of declarations in the file.
         */
        public static int sw390_500dp = 2131168782;
        public static int sw390_501dp = 2131168783;
        public static int sw390_502dp = 2131168784;
        public static int sw390_503dp = 2131168785;
        public static int sw390_504dp = 2131168786;
        public static int sw390_505dp = 2131168787;
        public static int sw390_506dp = 2131168788;
        public static int sw390_507dp = 2131168789;
        public static int sw390_508dp = 2131168790;
        public static int sw390_509dp = 2131168791;
        /**
         * From 500 on, the two-digit pair still trails its block: 509dp is 2131168791, then 50dp
         * is 2131168792 and 50sp is 2131168793.
         */
        public static int sw390_50dp = 2131168792;
        public static int sw390_50sp = 2131168793;
        public static int sw390_510dp = 2131168794;
        public static int sw390_511dp = 2131168795;
        public static int sw390_512dp = 2131168796;
        public static int sw390_513dp = 2131168797;
        public static int sw390_514dp = 2131168798;
        public static int sw390_515dp = 2131168799;
        public static int sw390_516dp = 2131168800;
        public static int sw390_517dp = 2131168801;
        public static int sw390_518dp = 2131168802;
        public static int sw390_519dp = 2131168803;
        public static int sw390_51dp = 2131168804;
        public static int sw390_51sp = 2131168805;
        public static int sw390_520dp = 2131168806;
        public static int sw390_521dp = 2131168807;
        public static int sw390_522dp = 2131168808;
        public static int sw390_523dp = 2131168809;
        public static int sw390_524dp = 2131168810;
        public static int sw390_525dp = 2131168811;
        public static int sw390_526dp = 2131168812;
        public static int sw390_527dp = 2131168813;
        public static int sw390_528dp = 2131168814;
        public static int sw390_529dp = 2131168815;
        public static int sw390_52dp = 2131168816;
        public static int sw390_52sp = 2131168817;
        public static int sw390_530dp = 2131168818;
        public static int sw390_531dp = 2131168819;
        /**
         * No initializer reads another field, so declaration order has no effect on any value.
         * Each field gets exactly its literal whenever the class is initialized, whether it is
         * declared at the top or inside this run.
         */
        public static int sw390_532dp = 2131168820;
        public static int sw390_533dp = 2131168821;
        public static int sw390_534dp = 2131168822;
        public static int sw390_535dp = 2131168823;
        public static int sw390_536dp = 2131168824;
        public static int sw390_537dp = 2131168825;
        public static int sw390_538dp = 2131168826;
        public static int sw390_539dp = 2131168827;
        public static int sw390_53dp = 2131168828;
        public static int sw390_53sp = 2131168829;
        public static int sw390_540dp = 2131168830;
        public static int sw390_541dp = 2131168831;
        public static int sw390_542dp = 2131168832;
        public static int sw390_543dp = 2131168833;
        public static int sw390_544dp = 2131168834;
        public static int sw390_545dp = 2131168835;
        public static int sw390_546dp = 2131168836;
        public static int sw390_547dp = 2131168837;
        public static int sw390_548dp = 2131168838;
        public static int sw390_549dp = 2131168839;
        public static int sw390_54dp = 2131168840;
        public static int sw390_54sp = 2131168841;
        public static int sw390_550dp = 2131168842;
        public static int sw390_551dp = 2131168843;
        public static int sw390_552dp = 2131168844;
        public static int sw390_553dp = 2131168845;
        public static int sw390_554dp = 2131168846;
        public static int sw390_555dp = 2131168847;
        public static int sw390_556dp = 2131168848;
        public static int sw390_557dp = 2131168849;
        public static int sw390_558dp = 2131168850;
        public static int sw390_559dp = 2131168851;
        public static int sw390_55dp = 2131168852;
        public static int sw390_55sp = 2131168853;
        public static int sw390_560dp = 2131168854;
        public static int sw390_561dp = 2131168855;
        public static int sw390_562dp = 2131168856;
        public static int sw390_563dp = 2131168857;
        public static int sw390_564dp = 2131168858;
        public static int sw390_565dp = 2131168859;
        public static int sw390_566dp = 2131168860;
        public static int sw390_567dp = 2131168861;
        public static int sw390_568dp = 2131168862;
        public static int sw390_569dp = 2131168863;
        public static int sw390_56dp = 2131168864;
        public static int sw390_56sp = 2131168865;
        public static int sw390_570dp = 2131168866;
        public static int sw390_571dp = 2131168867;
        public static int sw390_572dp = 2131168868;
        public static int sw390_573dp = 2131168869;
        public static int sw390_574dp = 2131168870;
        public static int sw390_575dp = 2131168871;
        public static int sw390_576dp = 2131168872;
        public static int sw390_577dp = 2131168873;
        public static int sw390_578dp = 2131168874;
        public static int sw390_579dp = 2131168875;
        public static int sw390_57dp = 2131168876;
        public static int sw390_57sp = 2131168877;
        public static int sw390_580dp = 2131168878;
        public static int sw390_581dp = 2131168879;
        public static int sw390_582dp = 2131168880;
        public static int sw390_583dp = 2131168881;
        public static int sw390_584dp = 2131168882;
        public static int sw390_585dp = 2131168883;
        public static int sw390_586dp = 2131168884;
        public static int sw390_587dp = 2131168885;
        public static int sw390_588dp = 2131168886;
        public static int sw390_589dp = 2131168887;
        public static int sw390_58dp = 2131168888;
        public static int sw390_58sp = 2131168889;
        public static int sw390_590dp = 2131168890;
        public static int sw390_591dp = 2131168891;
        public static int sw390_592dp = 2131168892;
        public static int sw390_593dp = 2131168893;
        public static int sw390_594dp = 2131168894;
        public static int sw390_595dp = 2131168895;
        public static int sw390_596dp = 2131168896;
        public static int sw390_597dp = 2131168897;
        public static int sw390_598dp = 2131168898;
        public static int sw390_599dp = 2131168899;
        public static int sw390_59dp = 2131168900;
        public static int sw390_59sp = 2131168901;
        /**
         * sw390_5sp closes the five-hundreds at 2131168903 and pairs with sw390_5dp at 2131168902
         * near the top. 600dp then continues at 2131168904 with no value skipped.
         */
        public static int sw390_5sp = 2131168903;
        public static int sw390_600dp = 2131168904;
        public static int sw390_601dp = 2131168905;
        public static int sw390_602dp = 2131168906;
        public static int sw390_603dp = 2131168907;
        public static int sw390_604dp = 2131168908;
        public static int sw390_605dp = 2131168909;
        public static int sw390_606dp = 2131168910;
        public static int sw390_607dp = 2131168911;
        public static int sw390_608dp = 2131168912;
        public static int sw390_609dp = 2131168913;
        public static int sw390_60dp = 2131168914;
        /**
         * sw390_60dp and sw390_60sp share the number 60 in their names but hold different values,
         * 2131168914 and 2131168915. Callers must pick the field by its suffix, since the values
         * themselves carry no mark of which is which.
         */
        public static int sw390_60sp = 2131168915;
        public static int sw390_610dp = 2131168916;
        public static int sw390_611dp = 2131168917;
        public static int sw390_612dp = 2131168918;
        public static int sw390_613dp = 2131168919;
        public static int sw390_614dp = 2131168920;
        public static int sw390_615dp = 2131168921;
        public static int sw390_616dp = 2131168922;
        public static int sw390_617dp = 2131168923;
        public static int sw390_618dp = 2131168924;
        public static int sw390_619dp = 2131168925;
        public static int sw390_61dp = 2131168926;
        public static int sw390_61sp = 2131168927;
        public static int sw390_620dp = 2131168928;
        public static int sw390_621dp = 2131168929;
        public static int sw390_622dp = 2131168930;
        public static int sw390_623dp = 2131168931;
        public static int sw390_624dp = 2131168932;
        public static int sw390_625dp = 2131168933;
        public static int sw390_626dp = 2131168934;
        public static int sw390_627dp = 2131168935;
        public static int sw390_628dp = 2131168936;
        public static int sw390_629dp = 2131168937;
        public static int sw390_62dp = 2131168938;
        public static int sw390_62sp = 2131168939;
        public static int sw390_630dp = 2131168940;
        public static int sw390_631dp = 2131168941;
        public static int sw390_632dp = 2131168942;
        public static int sw390_633dp = 2131168943;
        public static int sw390_634dp = 2131168944;
        public static int sw390_635dp = 2131168945;
        public static int sw390_636dp = 2131168946;
        public static int sw390_637dp = 2131168947;
        public static int sw390_638dp = 2131168948;
        public static int sw390_639dp = 2131168949;
        public static int sw390_63dp = 2131168950;
        public static int sw390_63sp = 2131168951;
        public static int sw390_640dp = 2131168952;
        public static int sw390_641dp = 2131168953;
        public static int sw390_642dp = 2131168954;
        public static int sw390_643dp = 2131168955;
        public static int sw390_644dp = 2131168956;
        public static int sw390_645dp = 2131168957;
        public static int sw390_646dp = 2131168958;
        public static int sw390_647dp = 2131168959;
        public static int sw390_648dp = 2131168960;
        public static int sw390_649dp = 2131168961;
        public static int sw390_64dp = 2131168962;
        public static int sw390_64sp = 2131168963;
        public static int sw390_650dp = 2131168964;
        public static int sw390_651dp = 2131168965;
        public static int sw390_652dp = 2131168966;
        public static int sw390_653dp = 2131168967;
        public static int sw390_654dp = 2131168968;
        /**
         * In the six-hundreds, a name 6XY has the value 2131168904 + 12 × X + Y. For 654dp that is
         * 2131168904 + 60 + 4 = 2131168968, which matches this field.
         */
        public static int sw390_655dp = 2131168969;
        public static int sw390_656dp = 2131168970;
        public static int sw390_657dp = 2131168971;
        public static int sw390_658dp = 2131168972;
        public static int sw390_659dp = 2131168973;
        public static int sw390_65dp = 2131168974;
        public static int sw390_65sp = 2131168975;
        public static int sw390_660dp = 2131168976;
        public static int sw390_661dp = 2131168977;
        public static int sw390_662dp = 2131168978;
        public static int sw390_663dp = 2131168979;
        public static int sw390_664dp = 2131168980;
        public static int sw390_665dp = 2131168981;
        public static int sw390_666dp = 2131168982;
        public static int sw390_667dp = 2131168983;
        public static int sw390_668dp = 2131168984;
        public static int sw390_669dp = 2131168985;
        public static int sw390_66dp = 2131168986;
        public static int sw390_66sp = 2131168987;
        public static int sw390_670dp = 2131168988;
        public static int sw390_671dp = 2131168989;
        public static int sw390_672dp = 2131168990;
        public static int sw390_673dp = 2131168991;
        public static int sw390_674dp = 2131168992;
        public static int sw390_675dp = 2131168993;
        public static int sw390_676dp = 2131168994;
        public static int sw390_677dp = 2131168995;
        public static int sw390_678dp = 2131168996;
        public static int sw390_679dp = 2131168997;
        public static int sw390_67dp = 2131168998;
        public static int sw390_67sp = 2131168999;
        public static int sw390_680dp = 2131169000;
        public static int sw390_681dp = 2131169001;
        public static int sw390_682dp = 2131169002;
        public static int sw390_683dp = 2131169003;
        public static int sw390_684dp = 2131169004;
        public static int sw390_685dp = 2131169005;
        public static int sw390_686dp = 2131169006;
        public static int sw390_687dp = 2131169007;
        public static int sw390_688dp = 2131169008;
        public static int sw390_689dp = 2131169009;
        public static int sw390_68dp = 2131169010;
        public static int sw390_68sp = 2131169011;
        public static int sw390_690dp = 2131169012;
        public static int sw390_691dp = 2131169013;
        public static int sw390_692dp = 2131169014;
        public static int sw390_693dp = 2131169015;
        public static int sw390_694dp = 2131169016;
        public static int sw390_695dp = 2131169017;
        public static int sw390_696dp = 2131169018;
        public static int sw390_697dp = 2131169019;
        public static int sw390_698dp = 2131169020;
        public static int sw390_699dp = 2131169021;
        public static int sw390_69dp = 2131169022;
        public static int sw390_69sp = 2131169023;
        /**
         * sw390_6sp takes 2131169025, one past sw390_6dp at the top, and 700dp follows at
         * 2131169026.
         */
        public static int sw390_6sp = 2131169025;
        public static int sw390_700dp = 2131169026;
        public static int sw390_701dp = 2131169027;
        public static int sw390_702dp = 2131169028;
        public static int sw390_703dp = 2131169029;
        public static int sw390_704dp = 2131169030;
        public static int sw390_705dp = 2131169031;
        public static int sw390_706dp = 2131169032;
        public static int sw390_707dp = 2131169033;
        public static int sw390_708dp = 2131169034;
        /**
         * The 70dp value cannot come until the run from 700dp to 709dp ends. So 709dp here is
         * 2131169035, and the next value, 2131169036, belongs to the 70dp field declared at the
         * top.
         */
        public static int sw390_709dp = 2131169035;
        /**
         * sw390_70sp at 2131169037 completes the pair that starts with 70dp. Unlike the blocks
         * above it, its dp half is declared apart from it.
         */
        public static int sw390_70sp = 2131169037;
        public static int sw390_710dp = 2131169038;
        public static int sw390_711dp = 2131169039;
        public static int sw390_712dp = 2131169040;
        public static int sw390_713dp = 2131169041;
        public static int sw390_714dp = 2131169042;
        public static int sw390_715dp = 2131169043;
        public static int sw390_716dp = 2131169044;
        public static int sw390_717dp = 2131169045;
        public static int sw390_718dp = 2131169046;
        public static int sw390_719dp = 2131169047;
        /**
         * sw390_71sp at 2131169049 likewise closes a block whose dp field, at 2131169048, is
         * declared near the top. 720dp then takes the next value in the run.
         */
        public static int sw390_71sp = 2131169049;
        /**
         * From 720dp on, every block is declared in place, so each group of twelve values runs
         * from the X0dp name through the Xsp name. 720dp is 2131169050 and 72sp is 2131169061.
         */
        public static int sw390_720dp = 2131169050;
        public static int sw390_721dp = 2131169051;
        public static int sw390_722dp = 2131169052;
        public static int sw390_723dp = 2131169053;
        public static int sw390_724dp = 2131169054;
        public static int sw390_725dp = 2131169055;
        public static int sw390_726dp = 2131169056;
        public static int sw390_727dp = 2131169057;
        public static int sw390_728dp = 2131169058;
        public static int sw390_729dp = 2131169059;
        public static int sw390_72dp = 2131169060;
        public static int sw390_72sp = 2131169061;
        public static int sw390_730dp = 2131169062;
        public static int sw390_731dp = 2131169063;
        public static int sw390_732dp = 2131169064;
        public static int sw390_733dp = 2131169065;
        public static int sw390_734dp = 2131169066;
        public static int sw390_735dp = 2131169067;
        public static int sw390_736dp = 2131169068;
        public static int sw390_737dp = 2131169069;
        public static int sw390_738dp = 2131169070;
        public static int sw390_739dp = 2131169071;
        public static int sw390_73dp = 2131169072;
        public static int sw390_73sp = 2131169073;
        public static int sw390_740dp = 2131169074;
        public static int sw390_741dp = 2131169075;
        public static int sw390_742dp = 2131169076;
        public static int sw390_743dp = 2131169077;
        public static int sw390_744dp = 2131169078;
        public static int sw390_745dp = 2131169079;
        public static int sw390_746dp = 2131169080;
        public static int sw390_747dp = 2131169081;
        public static int sw390_748dp = 2131169082;
        public static int sw390_749dp = 2131169083;
        public static int sw390_74dp = 2131169084;
        public static int sw390_74sp = 2131169085;
        public static int sw390_750dp = 2131169086;
        public static int sw390_751dp = 2131169087;
        public static int sw390_752dp = 2131169088;
        public static int sw390_753dp = 2131169089;
        public static int sw390_754dp = 2131169090;
        public static int sw390_755dp = 2131169091;
        public static int sw390_756dp = 2131169092;
        public static int sw390_757dp = 2131169093;
        public static int sw390_758dp = 2131169094;
        public static int sw390_759dp = 2131169095;
        public static int sw390_75dp = 2131169096;
        public static int sw390_75sp = 2131169097;
        public static int sw390_760dp = 2131169098;
        public static int sw390_761dp = 2131169099;
        public static int sw390_762dp = 2131169100;
        public static int sw390_763dp = 2131169101;
        public static int sw390_764dp = 2131169102;
        public static int sw390_765dp = 2131169103;
        public static int sw390_766dp = 2131169104;
        public static int sw390_767dp = 2131169105;
        public static int sw390_768dp = 2131169106;
        public static int sw390_769dp = 2131169107;
        public static int sw390_76dp = 2131169108;
        public static int sw390_76sp = 2131169109;
        public static int sw390_770dp = 2131169110;
        public static int sw390_771dp = 2131169111;
        public static int sw390_772dp = 2131169112;
        public static int sw390_773dp = 2131169113;
        public static int sw390_774dp = 2131169114;
        public static int sw390_775dp = 2131169115;
        public static int sw390_776dp = 2131169116;
        public static int sw390_777dp = 2131169117;
        public static int sw390_778dp = 2131169118;
        public static int sw390_779dp = 2131169119;
        public static int sw390_77dp = 2131169120;
        public static int sw390_77sp = 2131169121;
        public static int sw390_780dp = 2131169122;
        public static int sw390_781dp = 2131169123;
        public static int sw390_782dp = 2131169124;
        public static int sw390_783dp = 2131169125;
        public static int sw390_784dp = 2131169126;
        /**
         * In the seven-hundreds, a name 7XY has the value 2131169026 + 12 × X + Y. For 785dp that
         * is 2131169026 + 96 + 5 = 2131169127, as declared here.
         */
        public static int sw390_785dp = 2131169127;
        public static int sw390_786dp = 2131169128;
        public static int sw390_787dp = 2131169129;
        public static int sw390_788dp = 2131169130;
        public static int sw390_789dp = 2131169131;
        public static int sw390_78dp = 2131169132;
        public static int sw390_78sp = 2131169133;
        public static int sw390_790dp = 2131169134;
        public static int sw390_791dp = 2131169135;
        public static int sw390_792dp = 2131169136;
        public static int sw390_793dp = 2131169137;
        public static int sw390_794dp = 2131169138;
        public static int sw390_795dp = 2131169139;
        public static int sw390_796dp = 2131169140;
        public static int sw390_797dp = 2131169141;
        public static int sw390_798dp = 2131169142;
        /**
         * sw390_799dp, at 2131169143, is the highest value in the class, 455 above the lowest,
         * 2131168688. The 456 fields shown each take one value in that range.
         */
        public static int sw390_799dp = 2131169143;

    }
