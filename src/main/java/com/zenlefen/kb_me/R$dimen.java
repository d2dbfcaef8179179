/*
 * Holds a table of integer resource identifiers, one per named dimension, in the Android R-class
 * form, so that code elsewhere can name a dimension by field instead of by a raw number. The class
 * keeps no behaviour and runs no logic; each field is simply read where an identifier is needed.
 * Its values follow one ordering rule: sorted by field name as plain character strings, the
 * identifiers rise by exactly one from name to name. Two literal styles are mixed, hexadecimal for
 * the first run and decimal for the rest, but Java treats both as the same int type, so the style
 * has no effect on any value.
 */
package com.zenlefen.kb_me;

/**
 * Every member is a static int field, so no instance is ever needed and callers read values as
 * R$dimen.name. The fields are not final, which means Java does not treat them as compile-time
 * constants: they cannot appear as switch case labels or annotation values, and every read goes to
 * the field at run time. A write to any field changes the value every later reader sees, since
 * each field exists once per loaded class.
 */
public final class R$dimen {
    /**
     * The smallest identifier in the class. In decimal 0x7f0701b2 is 2131165618, because
     * 0x7f070000 is 2131165184 and 0x1b2 adds 434. Every later hex field is this value plus its
     * distance in name order, so _sw390_415dp on the next line is one higher.
     */
    public static int _sw390_414dp = 0x7f0701b2;
    public static int _sw390_415dp = 0x7f0701b3;
    public static int _sw390_416dp = 0x7f0701b4;
    public static int _sw390_417dp = 0x7f0701b5;
    public static int _sw390_418dp = 0x7f0701b6;
    public static int _sw390_419dp = 0x7f0701b7;
    /**
     * Comes after _sw390_419dp rather than before it because names are ordered as character
     * strings. After the shared prefix "_sw390_41", this name has 'd' (0x64) while _sw390_419dp
     * has '9' (0x39), and '9' sorts first. The identifier 0x7f0701b8 therefore sits one above the
     * 419dp entry, not below 0x7f0701b2.
     */
    public static int _sw390_41dp = 0x7f0701b8;
    public static int _sw390_420dp = 0x7f0701b9;
    public static int _sw390_421dp = 0x7f0701ba;
    public static int _sw390_422dp = 0x7f0701bb;
    public static int _sw390_423dp = 0x7f0701bc;
    public static int _sw390_424dp = 0x7f0701bd;
    public static int _sw390_425dp = 0x7f0701be;
    public static int _sw390_426dp = 0x7f0701bf;
    public static int _sw390_427dp = 0x7f0701c0;
    public static int _sw390_428dp = 0x7f0701c1;
    public static int _sw390_429dp = 0x7f0701c2;
    /**
     * Follows the same rule as _sw390_41dp: every three-digit name from 420 to 429 sorts before
     * "42d", so those ten fields take 0x7f0701b9 through 0x7f0701c2 and this field takes the next
     * value, 0x7f0701c3. A new name inserted into this range must shift every identifier after it
     * to keep the run gap-free.
     */
    public static int _sw390_42dp = 0x7f0701c3;
    public static int _sw390_430dp = 0x7f0701c4;
    public static int _sw390_431dp = 0x7f0701c5;
    public static int _sw390_432dp = 0x7f0701c6;
    public static int _sw390_433dp = 0x7f0701c7;
    public static int _sw390_434dp = 0x7f0701c8;
    public static int _sw390_435dp = 0x7f0701c9;
    public static int _sw390_436dp = 0x7f0701ca;
    public static int _sw390_437dp = 0x7f0701cb;
    public static int _sw390_438dp = 0x7f0701cc;
    public static int _sw390_439dp = 0x7f0701cd;
    public static int _sw390_43dp = 0x7f0701ce;
    public static int _sw390_440dp = 0x7f0701cf;
    public static int _sw390_441dp = 0x7f0701d0;
    public static int _sw390_442dp = 0x7f0701d1;
    public static int _sw390_443dp = 0x7f0701d2;
    public static int _sw390_444dp = 0x7f0701d3;
    public static int _sw390_445dp = 0x7f0701d4;
    public static int _sw390_446dp = 0x7f0701d5;
    public static int _sw390_447dp = 0x7f0701d6;
    public static int _sw390_448dp = 0x7f0701d7;
    public static int _sw390_449dp = 0x7f0701d8;
    /**
     * Closes the 440 to 449 group in the same pattern. _sw390_449dp holds 0x7f0701d8 and this
     * field 0x7f0701d9, one step up, before the 450 group resumes at 0x7f0701da.
     */
    public static int _sw390_44dp = 0x7f0701d9;
    public static int _sw390_450dp = 0x7f0701da;
    public static int _sw390_451dp = 0x7f0701db;
    public static int _sw390_452dp = 0x7f0701dc;
    public static int _sw390_453dp = 0x7f0701dd;
    public static int _sw390_454dp = 0x7f0701de;
    public static int _sw390_455dp = 0x7f0701df;
    public static int _sw390_456dp = 0x7f0701e0;
    public static int _sw390_457dp = 0x7f0701e1;
    public static int _sw390_458dp = 0x7f0701e2;
    public static int _sw390_459dp = 0x7f0701e3;
    public static int _sw390_45dp = 0x7f0701e4;
    public static int _sw390_460dp = 0x7f0701e5;
    public static int _sw390_461dp = 0x7f0701e6;
    public static int _sw390_462dp = 0x7f0701e7;
    public static int _sw390_463dp = 0x7f0701e8;
    public static int _sw390_464dp = 0x7f0701e9;
    public static int _sw390_465dp = 0x7f0701ea;
    public static int _sw390_466dp = 0x7f0701eb;
    public static int _sw390_467dp = 0x7f0701ec;
    public static int _sw390_468dp = 0x7f0701ed;
    public static int _sw390_469dp = 0x7f0701ee;
    public static int _sw390_46dp = 0x7f0701ef;
    public static int _sw390_470dp = 0x7f0701f0;
    public static int _sw390_471dp = 0x7f0701f1;
    public static int _sw390_472dp = 0x7f0701f2;
    public static int _sw390_473dp = 0x7f0701f3;
    public static int _sw390_474dp = 0x7f0701f4;
    public static int _sw390_475dp = 0x7f0701f5;
    public static int _sw390_476dp = 0x7f0701f6;
    public static int _sw390_477dp = 0x7f0701f7;
    public static int _sw390_478dp = 0x7f0701f8;
    public static int _sw390_479dp = 0x7f0701f9;
    public static int _sw390_47dp = 0x7f0701fa;
    public static int _sw390_480dp = 0x7f0701fb;
    public static int _sw390_481dp = 0x7f0701fc;
    public static int _sw390_482dp = 0x7f0701fd;
    public static int _sw390_483dp = 0x7f0701fe;
    public static int _sw390_484dp = 0x7f0701ff;
    /**
     * The hex value rolls from 0x7f0701ff to 0x7f070200 here, a carry into the third digit, yet
     * the step is still exactly one: 0x1ff is 511 and 0x200 is 512. Compare these identifiers as
     * ints, not as text, or the carry makes them look far apart.
     */
    public static int _sw390_485dp = 0x7f070200;
    public static int _sw390_486dp = 0x7f070201;
    public static int _sw390_487dp = 0x7f070202;
    public static int _sw390_488dp = 0x7f070203;
    public static int _sw390_489dp = 0x7f070204;
    public static int _sw390_48dp = 0x7f070205;
    public static int _sw390_490dp = 0x7f070206;
    public static int _sw390_491dp = 0x7f070207;
    public static int _sw390_492dp = 0x7f070208;
    public static int _sw390_493dp = 0x7f070209;
    public static int _sw390_494dp = 0x7f07020a;
    public static int _sw390_495dp = 0x7f07020b;
    public static int _sw390_496dp = 0x7f07020c;
    public static int _sw390_497dp = 0x7f07020d;
    public static int _sw390_498dp = 0x7f07020e;
    public static int _sw390_499dp = 0x7f07020f;
    public static int _sw390_49dp = 0x7f070210;
    /**
     * The one-digit name 4dp sorts after every "_sw390_4…" name that has a digit in that position,
     * because 'd' is greater than any digit. So it lands between _sw390_49dp (0x7f070210) and
     * _sw390_500dp (0x7f070212) with 0x7f070211, far from where numeric order would put it.
     */
    public static int _sw390_4dp = 0x7f070211;
    public static int _sw390_500dp = 0x7f070212;
    public static int _sw390_501dp = 0x7f070213;
    public static int _sw390_502dp = 0x7f070214;
    public static int _sw390_503dp = 0x7f070215;
    public static int _sw390_504dp = 0x7f070216;
    public static int _sw390_505dp = 0x7f070217;
    public static int _sw390_506dp = 0x7f070218;
    public static int _sw390_507dp = 0x7f070219;
    public static int _sw390_508dp = 0x7f07021a;
    public static int _sw390_509dp = 0x7f07021b;
    /**
     * _sw390_509dp holds 0x7f07021b and this field 0x7f07021c. A search for these identifiers by
     * numeric size of the name would fail; the ordering key is the string, so "50dp" follows
     * "509dp" here.
     */
    public static int _sw390_50dp = 0x7f07021c;
    public static int _sw390_510dp = 0x7f07021d;
    public static int _sw390_511dp = 0x7f07021e;
    public static int _sw390_512dp = 0x7f07021f;
    public static int _sw390_513dp = 0x7f070220;
    public static int _sw390_514dp = 0x7f070221;
    public static int _sw390_515dp = 0x7f070222;
    public static int _sw390_516dp = 0x7f070223;
    public static int _sw390_517dp = 0x7f070224;
    public static int _sw390_518dp = 0x7f070225;
    public static int _sw390_519dp = 0x7f070226;
    public static int _sw390_51dp = 0x7f070227;
    public static int _sw390_520dp = 0x7f070228;
    public static int _sw390_521dp = 0x7f070229;
    public static int _sw390_522dp = 0x7f07022a;
    public static int _sw390_523dp = 0x7f07022b;
    public static int _sw390_524dp = 0x7f07022c;
    public static int _sw390_525dp = 0x7f07022d;
    public static int _sw390_526dp = 0x7f07022e;
    public static int _sw390_527dp = 0x7f07022f;
    public static int _sw390_528dp = 0x7f070230;
    public static int _sw390_529dp = 0x7f070231;
    public static int _sw390_52dp = 0x7f070232;
    public static int _sw390_530dp = 0x7f070233;
    public static int _sw390_531dp = 0x7f070234;
    public static int _sw390_532dp = 0x7f070235;
    public static int _sw390_533dp = 0x7f070236;
    public static int _sw390_534dp = 0x7f070237;
    public static int _sw390_535dp = 0x7f070238;
    public static int _sw390_536dp = 0x7f070239;
    public static int _sw390_537dp = 0x7f07023a;
    public static int _sw390_538dp = 0x7f07023b;
    public static int _sw390_539dp = 0x7f07023c;
    public static int _sw390_53dp = 0x7f07023d;
    public static int _sw390_540dp = 0x7f07023e;
    public static int _sw390_541dp = 0x7f07023f;
    public static int _sw390_542dp = 0x7f070240;
    public static int _sw390_543dp = 0x7f070241;
    public static int _sw390_544dp = 0x7f070242;
    public static int _sw390_545dp = 0x7f070243;
    public static int _sw390_546dp = 0x7f070244;
    public static int _sw390_547dp = 0x7f070245;
    public static int _sw390_548dp = 0x7f070246;
    public static int _sw390_549dp = 0x7f070247;
    public static int _sw390_54dp = 0x7f070248;
    public static int _sw390_550dp = 0x7f070249;
    public static int _sw390_551dp = 0x7f07024a;
    public static int _sw390_552dp = 0x7f07024b;
    public static int _sw390_553dp = 0x7f07024c;
    public static int _sw390_554dp = 0x7f07024d;
    public static int _sw390_555dp = 0x7f07024e;
    public static int _sw390_556dp = 0x7f07024f;
    public static int _sw390_557dp = 0x7f070250;
    public static int _sw390_558dp = 0x7f070251;
    public static int _sw390_559dp = 0x7f070252;
    public static int _sw390_55dp = 0x7f070253;
    public static int _sw390_560dp = 0x7f070254;
    public static int _sw390_561dp = 0x7f070255;
    public static int _sw390_562dp = 0x7f070256;
    public static int _sw390_563dp = 0x7f070257;
    public static int _sw390_564dp = 0x7f070258;
    public static int _sw390_565dp = 0x7f070259;
    public static int _sw390_566dp = 0x7f07025a;
    public static int _sw390_567dp = 0x7f07025b;
    public static int _sw390_568dp = 0x7f07025c;
    public static int _sw390_569dp = 0x7f07025d;
    public static int _sw390_56dp = 0x7f07025e;
    public static int _sw390_570dp = 0x7f07025f;
    public static int _sw390_571dp = 0x7f070260;
    public static int _sw390_572dp = 0x7f070261;
    public static int _sw390_573dp = 0x7f070262;
    public static int _sw390_574dp = 0x7f070263;
    public static int _sw390_575dp = 0x7f070264;
    public static int _sw390_576dp = 0x7f070265;
    public static int _sw390_577dp = 0x7f070266;
    public static int _sw390_578dp = 0x7f070267;
    public static int _sw390_579dp = 0x7f070268;
    public static int _sw390_57dp = 0x7f070269;
    public static int _sw390_580dp = 0x7f07026a;
    public static int _sw390_581dp = 0x7f07026b;
    public static int _sw390_582dp = 0x7f07026c;
    public static int _sw390_583dp = 0x7f07026d;
    public static int _sw390_584dp = 0x7f07026e;
    public static int _sw390_585dp = 0x7f07026f;
    public static int _sw390_586dp = 0x7f070270;
    public static int _sw390_587dp = 0x7f070271;
    public static int _sw390_588dp = 0x7f070272;
    public static int _sw390_589dp = 0x7f070273;
    public static int _sw390_58dp = 0x7f070274;
    public static int _sw390_590dp = 0x7f070275;
    public static int _sw390_591dp = 0x7f070276;
    public static int _sw390_592dp = 0x7f070277;
    public static int _sw390_593dp = 0x7f070278;
    public static int _sw390_594dp = 0x7f070279;
    public static int _sw390_595dp = 0x7f07027a;
    public static int _sw390_596dp = 0x7f07027b;
    public static int _sw390_597dp = 0x7f07027c;
    public static int _sw390_598dp = 0x7f07027d;
    public static int _sw390_599dp = 0x7f07027e;
    public static int _sw390_59dp = 0x7f07027f;
    /**
     * Same placement as _sw390_4dp one block earlier: 5dp sorts after _sw390_59dp (0x7f07027f) and
     * before _sw390_600dp (0x7f070281), so it holds 0x7f070280. The gap from _sw390_4dp is 0x280
     * minus 0x211, which is 111, matching the 111 names from 500dp through 59dp that sort between
     * them.
     */
    public static int _sw390_5dp = 0x7f070280;
    public static int _sw390_600dp = 0x7f070281;
    public static int _sw390_601dp = 0x7f070282;
    public static int _sw390_602dp = 0x7f070283;
    public static int _sw390_603dp = 0x7f070284;
    public static int _sw390_604dp = 0x7f070285;
    public static int _sw390_605dp = 0x7f070286;
    public static int _sw390_606dp = 0x7f070287;
    public static int _sw390_607dp = 0x7f070288;
    public static int _sw390_608dp = 0x7f070289;
    public static int _sw390_609dp = 0x7f07028a;
    public static int _sw390_60dp = 0x7f07028b;
    public static int _sw390_610dp = 0x7f07028c;
    public static int _sw390_611dp = 0x7f07028d;
    public static int _sw390_612dp = 0x7f07028e;
    public static int _sw390_613dp = 0x7f07028f;
    public static int _sw390_614dp = 0x7f070290;
    public static int _sw390_615dp = 0x7f070291;
    public static int _sw390_616dp = 0x7f070292;
    public static int _sw390_617dp = 0x7f070293;
    public static int _sw390_618dp = 0x7f070294;
    public static int _sw390_619dp = 0x7f070295;
    public static int _sw390_61dp = 0x7f070296;
    public static int _sw390_620dp = 0x7f070297;
    public static int _sw390_621dp = 0x7f070298;
    public static int _sw390_622dp = 0x7f070299;
    public static int _sw390_623dp = 0x7f07029a;
    public static int _sw390_624dp = 0x7f07029b;
    public static int _sw390_625dp = 0x7f07029c;
    public static int _sw390_626dp = 0x7f07029d;
    public static int _sw390_627dp = 0x7f07029e;
    public static int _sw390_628dp = 0x7f07029f;
    public static int _sw390_629dp = 0x7f0702a0;
    public static int _sw390_62dp = 0x7f0702a1;
    public static int _sw390_630dp = 0x7f0702a2;
    public static int _sw390_631dp = 0x7f0702a3;
    public static int _sw390_632dp = 0x7f0702a4;
    public static int _sw390_633dp = 0x7f0702a5;
    public static int _sw390_634dp = 0x7f0702a6;
    public static int _sw390_635dp = 0x7f0702a7;
    public static int _sw390_636dp = 0x7f0702a8;
    public static int _sw390_637dp = 0x7f0702a9;
    public static int _sw390_638dp = 0x7f0702aa;
    public static int _sw390_639dp = 0x7f0702ab;
    public static int _sw390_63dp = 0x7f0702ac;
    public static int _sw390_640dp = 0x7f0702ad;
    public static int _sw390_641dp = 0x7f0702ae;
    public static int _sw390_642dp = 0x7f0702af;
    public static int _sw390_643dp = 0x7f0702b0;
    public static int _sw390_644dp = 0x7f0702b1;
    public static int _sw390_645dp = 0x7f0702b2;
    public static int _sw390_646dp = 0x7f0702b3;
    public static int _sw390_647dp = 0x7f0702b4;
    public static int _sw390_648dp = 0x7f0702b5;
    public static int _sw390_649dp = 0x7f0702b6;
    public static int _sw390_64dp = 0x7f0702b7;
    public static int _sw390_650dp = 0x7f0702b8;
    public static int _sw390_651dp = 0x7f0702b9;
    public static int _sw390_652dp = 0x7f0702ba;
    public static int _sw390_653dp = 0x7f0702bb;
    public static int _sw390_654dp = 0x7f0702bc;
    public static int _sw390_655dp = 0x7f0702bd;
    public static int _sw390_656dp = 0x7f0702be;
    public static int _sw390_657dp = 0x7f0702bf;
    public static int _sw390_658dp = 0x7f0702c0;
    public static int _sw390_659dp = 0x7f0702c1;
    public static int _sw390_65dp = 0x7f0702c2;
    public static int _sw390_660dp = 0x7f0702c3;
    public static int _sw390_661dp = 0x7f0702c4;
    public static int _sw390_662dp = 0x7f0702c5;
    public static int _sw390_663dp = 0x7f0702c6;
    public static int _sw390_664dp = 0x7f0702c7;
    public static int _sw390_665dp = 0x7f0702c8;
    public static int _sw390_666dp = 0x7f0702c9;
    public static int _sw390_667dp = 0x7f0702ca;
    public static int _sw390_668dp = 0x7f0702cb;
    public static int _sw390_669dp = 0x7f0702cc;
    public static int _sw390_66dp = 0x7f0702cd;
    public static int _sw390_670dp = 0x7f0702ce;
    public static int _sw390_671dp = 0x7f0702cf;
    public static int _sw390_672dp = 0x7f0702d0;
    public static int _sw390_673dp = 0x7f0702d1;
    public static int _sw390_674dp = 0x7f0702d2;
    public static int _sw390_675dp = 0x7f0702d3;
    public static int _sw390_676dp = 0x7f0702d4;
    public static int _sw390_677dp = 0x7f0702d5;
    public static int _sw390_678dp = 0x7f0702d6;
    public static int _sw390_679dp = 0x7f0702d7;
    public static int _sw390_67dp = 0x7f0702d8;
    public static int _sw390_680dp = 0x7f0702d9;
    public static int _sw390_681dp = 0x7f0702da;
    public static int _sw390_682dp = 0x7f0702db;
    public static int _sw390_683dp = 0x7f0702dc;
    public static int _sw390_684dp = 0x7f0702dd;
    public static int _sw390_685dp = 0x7f0702de;
    public static int _sw390_686dp = 0x7f0702df;
    public static int _sw390_687dp = 0x7f0702e0;
    public static int _sw390_688dp = 0x7f0702e1;
    public static int _sw390_689dp = 0x7f0702e2;
    public static int _sw390_68dp = 0x7f0702e3;
    public static int _sw390_690dp = 0x7f0702e4;
    public static int _sw390_691dp = 0x7f0702e5;
    public static int _sw390_692dp = 0x7f0702e6;
    public static int _sw390_693dp = 0x7f0702e7;
    public static int _sw390_694dp = 0x7f0702e8;
    public static int _sw390_695dp = 0x7f0702e9;
    public static int _sw390_696dp = 0x7f0702ea;
    public static int _sw390_697dp = 0x7f0702eb;
    public static int _sw390_698dp = 0x7f0702ec;
    public static int _sw390_699dp = 0x7f0702ed;
    public static int _sw390_69dp = 0x7f0702ee;
    /**
     * Takes 0x7f0702ef, between _sw390_69dp (0x7f0702ee) and _sw390_700dp (0x7f0702f0). As with
     * 4dp and 5dp, 111 names separate it from _sw390_5dp: 0x2ef minus 0x280 is 111.
     */
    public static int _sw390_6dp = 0x7f0702ef;
    public static int _sw390_700dp = 0x7f0702f0;
    public static int _sw390_701dp = 0x7f0702f1;
    public static int _sw390_702dp = 0x7f0702f2;
    public static int _sw390_703dp = 0x7f0702f3;
    public static int _sw390_704dp = 0x7f0702f4;
    public static int _sw390_705dp = 0x7f0702f5;
    public static int _sw390_706dp = 0x7f0702f6;
    public static int _sw390_707dp = 0x7f0702f7;
    public static int _sw390_708dp = 0x7f0702f8;
    public static int _sw390_709dp = 0x7f0702f9;
    public static int _sw390_70dp = 0x7f0702fa;
    public static int _sw390_710dp = 0x7f0702fb;
    public static int _sw390_711dp = 0x7f0702fc;
    public static int _sw390_712dp = 0x7f0702fd;
    public static int _sw390_713dp = 0x7f0702fe;
    public static int _sw390_714dp = 0x7f0702ff;
    public static int _sw390_715dp = 0x7f070300;
    public static int _sw390_716dp = 0x7f070301;
    public static int _sw390_717dp = 0x7f070302;
    public static int _sw390_718dp = 0x7f070303;
    public static int _sw390_719dp = 0x7f070304;
    public static int _sw390_71dp = 0x7f070305;
    public static int _sw390_720dp = 0x7f070306;
    public static int _sw390_721dp = 0x7f070307;
    public static int _sw390_722dp = 0x7f070308;
    public static int _sw390_723dp = 0x7f070309;
    public static int _sw390_724dp = 0x7f07030a;
    public static int _sw390_725dp = 0x7f07030b;
    public static int _sw390_726dp = 0x7f07030c;
    public static int _sw390_727dp = 0x7f07030d;
    public static int _sw390_728dp = 0x7f07030e;
    public static int _sw390_729dp = 0x7f07030f;
    public static int _sw390_72dp = 0x7f070310;
    public static int _sw390_730dp = 0x7f070311;
    public static int _sw390_731dp = 0x7f070312;
    public static int _sw390_732dp = 0x7f070313;
    public static int _sw390_733dp = 0x7f070314;
    public static int _sw390_734dp = 0x7f070315;
    public static int _sw390_735dp = 0x7f070316;
    public static int _sw390_736dp = 0x7f070317;
    public static int _sw390_737dp = 0x7f070318;
    public static int _sw390_738dp = 0x7f070319;
    public static int _sw390_739dp = 0x7f07031a;
    public static int _sw390_73dp = 0x7f07031b;
    public static int _sw390_740dp = 0x7f07031c;
    public static int _sw390_741dp = 0x7f07031d;
    public static int _sw390_742dp = 0x7f07031e;
    public static int _sw390_743dp = 0x7f07031f;
    public static int _sw390_744dp = 0x7f070320;
    public static int _sw390_745dp = 0x7f070321;
    public static int _sw390_746dp = 0x7f070322;
    public static int _sw390_747dp = 0x7f070323;
    public static int _sw390_748dp = 0x7f070324;
    public static int _sw390_749dp = 0x7f070325;
    public static int _sw390_74dp = 0x7f070326;
    public static int _sw390_750dp = 0x7f070327;
    public static int _sw390_751dp = 0x7f070328;
    public static int _sw390_752dp = 0x7f070329;
    public static int _sw390_753dp = 0x7f07032a;
    public static int _sw390_754dp = 0x7f07032b;
    public static int _sw390_755dp = 0x7f07032c;
    public static int _sw390_756dp = 0x7f07032d;
    public static int _sw390_757dp = 0x7f07032e;
    public static int _sw390_758dp = 0x7f07032f;
    public static int _sw390_759dp = 0x7f070330;
    public static int _sw390_75dp = 0x7f070331;
    public static int _sw390_760dp = 0x7f070332;
    public static int _sw390_761dp = 0x7f070333;
    public static int _sw390_762dp = 0x7f070334;
    public static int _sw390_763dp = 0x7f070335;
    public static int _sw390_764dp = 0x7f070336;
    public static int _sw390_765dp = 0x7f070337;
    public static int _sw390_766dp = 0x7f070338;
    public static int _sw390_767dp = 0x7f070339;
    public static int _sw390_768dp = 0x7f07033a;
    public static int _sw390_769dp = 0x7f07033b;
    public static int _sw390_76dp = 0x7f07033c;
    public static int _sw390_770dp = 0x7f07033d;
    public static int _sw390_771dp = 0x7f07033e;
    public static int _sw390_772dp = 0x7f07033f;
    public static int _sw390_773dp = 0x7f070340;
    public static int _sw390_774dp = 0x7f070341;
    public static int _sw390_775dp = 0x7f070342;
    public static int _sw390_776dp = 0x7f070343;
    public static int _sw390_777dp = 0x7f070344;
    public static int _sw390_778dp = 0x7f070345;
    public static int _sw390_779dp = 0x7f070346;
    public static int _sw390_77dp = 0x7f070347;
    public static int _sw390_780dp = 0x7f070348;
    public static int _sw390_781dp = 0x7f070349;
    public static int _sw390_782dp = 0x7f07034a;
    public static int _sw390_783dp = 0x7f07034b;
    public static int _sw390_784dp = 0x7f07034c;
    public static int _sw390_785dp = 0x7f07034d;
    public static int _sw390_786dp = 0x7f07034e;
    public static int _sw390_787dp = 0x7f07034f;
    public static int _sw390_788dp = 0x7f070350;
    public static int _sw390_789dp = 0x7f070351;
    public static int _sw390_78dp = 0x7f070352;
    public static int _sw390_790dp = 0x7f070353;
    public static int _sw390_791dp = 0x7f070354;
    public static int _sw390_792dp = 0x7f070355;
    public static int _sw390_793dp = 0x7f070356;
    public static int _sw390_794dp = 0x7f070357;
    public static int _sw390_795dp = 0x7f070358;
    public static int _sw390_796dp = 0x7f070359;
    public static int _sw390_797dp = 0x7f07035a;
    public static int _sw390_798dp = 0x7f07035b;
    public static int _sw390_799dp = 0x7f07035c;
    public static int _sw390_79dp = 0x7f07035d;
    /**
     * Holds 0x7f07035e, one above _sw390_79dp at 0x7f07035d and one below _sw390_800dp at
     * 0x7f07035f, again 111 steps (0x35e minus 0x2ef) after _sw390_6dp. The single-digit 8dp and
     * 9dp names sit much further down, in the decimal run.
     */
    public static int _sw390_7dp = 0x7f07035e;
    public static int _sw390_800dp = 0x7f07035f;
    public static int _sw390_801dp = 0x7f070360;
    public static int _sw390_802dp = 0x7f070361;
    public static int _sw390_803dp = 0x7f070362;
    public static int _sw390_804dp = 0x7f070363;
    /**
     * Decimal literals begin here. 2131166279 is 0x7f070447, since 2131166279 minus 2131165184 is
     * 1095, which is 0x447. Declaration order does not match value order from this point:
     * _sw_1000dp through _sw_1009dp, declared much later, take 2131166269 through 2131166278, and
     * this field follows them because "100d" sorts after "1009".
     */
    public static int _sw_100dp = 2131166279;
    /**
     * Eleven above _sw_100dp (2131166279 to 2131166290). The ten names _sw_1010dp through
     * _sw_1019dp sort between "100d" and "101d" and hold 2131166280 to 2131166289, so each
     * _sw_10Xdp field in this stretch steps by eleven, until _sw_107dp.
     */
    public static int _sw_101dp = 2131166290;
    public static int _sw_102dp = 2131166301;
    public static int _sw_103dp = 2131166312;
    public static int _sw_104dp = 2131166323;
    public static int _sw_105dp = 2131166334;
    public static int _sw_106dp = 2131166345;
    /**
     * 2131166356; the step to _sw_108dp is only two, not eleven, because the only name between
     * "107d" and "108d" is _sw_1080dp (2131166357), the last four-digit _sw_ name in the class.
     * From _sw_108dp onward the values rise by one.
     */
    public static int _sw_107dp = 2131166356;
    /**
     * Holds 2131166358, directly above _sw_1080dp. No _sw_1081dp or higher exists, so nothing else
     * fits between them; adding such names would shift this field and every later _sw_ value.
     */
    public static int _sw_108dp = 2131166358;
    public static int _sw_109dp = 2131166359;
    /**
     * The two-digit name 10dp sorts after every three-digit "_sw_10…" name, since 'd' follows '9'.
     * So it takes 2131166360, just above _sw_109dp (2131166359) and just below _sw_110dp
     * (2131166361).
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
    /**
     * After _sw_119dp (2131166370) and before _sw_120dp (2131166372), so 2131166371. From here
     * each two-digit name splits its hundred block the same way, one value after its ten
     * three-digit neighbours.
     */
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
    /**
     * 2131166426, following _sw_169dp at 2131166425. Eleven values separate consecutive two-digit
     * names from here on (for example _sw_15dp 2131166415 to this field), because each "1Xd" name
     * has ten "1X0" to "1X9" names before it.
     */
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
     * The shortest name in the _sw_ group. "1d" sorts after every "1…" name with a digit in second
     * place, so it lands at 2131166460, between _sw_19dp (2131166459) and _sw_200dp (2131166461).
     * It is far from _sw_10dp although its name is a prefix of that one.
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
    /**
     * Takes 2131166471: "20d" sorts after the ten names _sw_200dp to _sw_209dp, which hold
     * 2131166461 to 2131166470. _sw_210dp then starts at 2131166472.
     */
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
    /**
     * 2131166482, eleven above _sw_20dp, following the same pattern. The names _sw_210dp to
     * _sw_219dp fill 2131166472 to 2131166481.
     */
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
    /**
     * The largest identifier in the class, 2131166492. The decimal fields from 2131166052 to this
     * value number 441, matching the 441 declarations from _sw_100dp through _sw390_999dp, so the
     * decimal part, like the hex part, has no gaps.
     */
    public static int _sw_229dp = 2131166492;
    /**
     * 2131166269 is one above _sw390_9dp (2131166268), declared further down. All "_sw390_" names
     * sort before all "_sw_" names because '3' (0x33) is less than '_' (0x5f) in the fifth
     * character, so the _sw_ group starts right after the last _sw390_ value.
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
    /**
     * Ends the 1000 to 1009 run at 2131166278; the next value, 2131166279, belongs to _sw_100dp,
     * declared near the top of the decimal part, because "100d" falls between "1009" and "1010".
     */
    public static int _sw_1009dp = 2131166278;
    /**
     * 2131166280, skipping over _sw_100dp's 2131166279. Each run of ten four-digit names here is
     * followed by one three-digit name: 1010 to 1019 by _sw_101dp, 1020 to 1029 by _sw_102dp, and
     * so on.
     */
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
    /**
     * Jumps from 2131166289 to 2131166291; 2131166290 is held by _sw_101dp, which sorts after
     * "1019" and before "1020". The same one-value skip appears at each tens boundary up to
     * _sw_1080dp.
     */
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
     * 2131166357. This is the only four-digit name beginning "108", so _sw_108dp takes the next
     * value, 2131166358, directly.
     */
    public static int _sw_1080dp = 2131166357;
    /**
     * The two-digit _sw390_ names from 80dp through 99dp appear here with decimal values, though
     * the three-digit names around them use hex. 2131166057 sits between _sw390_809dp (2131166056)
     * and _sw390_810dp (2131166058).
     */
    public static int _sw390_80dp = 2131166057;
    /**
     * Eleven above _sw390_80dp (2131166057 to 2131166068): the ten names _sw390_810dp to
     * _sw390_819dp take 2131166058 through 2131166067. The same eleven-step spacing holds for each
     * field from here to _sw390_99dp.
     */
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
     * Placed after _sw390_89dp (2131166156) and before _sw390_900dp (2131166158), so 2131166157.
     * "899d" sorts before "89d", which sorts before "8d", because at each point a digit precedes
     * 'd'.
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
    /**
     * 2131166268, the highest _sw390_ value: "9d" sorts after every other "_sw390_9…" name.
     * _sw_1000dp follows at 2131166269.
     */
    public static int _sw390_9dp = 2131166268;
    /**
     * 2131166052 is exactly one above the last hex field, _sw390_804dp at 0x7f070363 (2131166051).
     * In hex this value is 0x7f070364, so the switch from hex to decimal literals does not change
     * the numbering.
     */
    public static int _sw390_805dp = 2131166052;
    public static int _sw390_806dp = 2131166053;
    public static int _sw390_807dp = 2131166054;
    public static int _sw390_808dp = 2131166055;
    public static int _sw390_809dp = 2131166056;
    /**
     * Skips 2131166057 because _sw390_80dp, declared earlier, holds it. The decimal three-digit
     * fields from 810dp onward keep this pattern: ten consecutive values, then one skip for the
     * two-digit name.
     */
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
     * 2131166158; two values above _sw390_899dp (2131166155), because _sw390_89dp (2131166156) and
     * _sw390_8dp (2131166157) sort between them.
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
    /**
     * 2131166224, one past _sw390_95dp's 2131166223. _sw390_959dp is at 2131166222, so _sw390_95dp
     * fills the gap between the 950s and the 960s.
     */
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
     * 2131166266, the last declared field. Its successors by value are _sw390_99dp (2131166267)
     * and _sw390_9dp (2131166268), both declared earlier. Declaration order within the class has
     * no bearing on the values, since each field is assigned a literal with no dependence on other
     * fields.
     */
    public static int _sw390_999dp = 2131166266;
}
