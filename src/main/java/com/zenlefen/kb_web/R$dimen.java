/*
 * Holds one public static int per dimension name, 434 in all, and nothing else: no methods and no
 * state beyond these fields. Each name is the prefix _sw390_, a decimal count, then dp. The ids
 * are consecutive integers assigned in the order the names sort as text, not in numeric order of
 * the count, so an id's position says nothing direct about its dp value. Readers only fetch a
 * field by name; nothing here links one field to another.
 */
package com.zenlefen.kb_web;

/**
 * Screen-width-qualified dimension resource ids, listed as public static integers.
 */
public final class R$dimen {
    /**
     * Base of the run: every later field equals 0x7f0701b2 plus its distance from here. For
     * example, _sw390_420dp is seven fields down, so 0x7f0701b2 + 7 = 0x7f0701b9. Each field is
     * static but not final, so javac treats it as an ordinary variable rather than a compile-time
     * constant: callers read the current value at run time instead of a copy baked into their own
     * class, and a later assignment anywhere would be seen by all readers.
     */
    public static int _sw390_414dp = 0x7f0701b2;
    public static int _sw390_415dp = 0x7f0701b3;
    public static int _sw390_416dp = 0x7f0701b4;
    public static int _sw390_417dp = 0x7f0701b5;
    public static int _sw390_418dp = 0x7f0701b6;
    public static int _sw390_419dp = 0x7f0701b7;
    /**
     * _sw390_41dp comes after _sw390_419dp, not before _sw390_410dp, because names are ordered
     * character by character. After the shared "_sw390_41", the next character is a digit for 410
     * to 419 but 'd' for 41. Digits ('0' is 0x30) sort below 'd' (0x64), so the ten three-digit
     * names come first. 41dp then takes the next id, 0x7f0701b7 + 1 = 0x7f0701b8.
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
     * Same rule as 41dp one group earlier: 420dp to 429dp fill 0x7f0701b9 to 0x7f0701c2, then 42dp
     * takes 0x7f0701c3. Ids therefore do not rise with the dp count. 42dp's id is larger than
     * 429dp's, so code must never compare ids, subtract them, or add one to an id to reach the
     * next size.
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
    /**
     * Each group of eleven names, such as 440dp to 449dp followed by 44dp, takes eleven
     * consecutive ids. Here 0x7f0701cf to 0x7f0701d8 cover 440 to 449, and 44dp at 0x7f0701d9
     * closes the group.
     */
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
    /**
     * 46dp follows 469dp for the same text-order reason. Its id, 0x7f0701ef, is ten above 460dp's
     * 0x7f0701e5, which is just the ten names 460dp to 469dp sitting in between.
     */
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
     * The id moves from 0x7f0701ff on 484dp to 0x7f070200 here. That is an ordinary hex carry,
     * still exactly one higher, so the base-plus-offset rule holds. The offset from the first
     * field is 78, which is 0x4e, and 0x7f0701b2 + 0x4e = 0x7f070200.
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
     * _sw390_4dp sits at the end of all the names starting with 4, after 49dp. "_sw390_4" is
     * followed by 'd' here but by a digit in every name from 41dp to 499dp, and digits sort lower.
     * It also comes before 500dp because '4' sorts below '5'. Its id is 0x7f070210 + 1 =
     * 0x7f070211.
     */
    public static int _sw390_4dp = 0x7f070211;
    /**
     * The 500-series starts right after 4dp, one id higher. The count moves from 4 back up to 500
     * while the id rises by one, showing again that ids and dp values follow separate orders.
     */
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
     * 50dp comes after 509dp at 0x7f07021b, so it takes 0x7f07021c. The text rule sorts the ten
     * names 500dp to 509dp before it, which puts the single-byte prefix match "50" then 'd' last
     * in its group.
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
    /**
     * 54dp ends the 540-to-549 group at 0x7f070248. The base-plus-offset rule still matches: its
     * offset from the first field is 150, which is 0x96, and 0x7f0701b2 + 0x96 = 0x7f070248.
     */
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
     * _sw390_5dp closes every name starting with 5, after 59dp at 0x7f07027f. Its id, 0x7f070280,
     * is offset 206 (0xce) from the base. The same placement repeats for 6dp and 7dp further down.
     */
    public static int _sw390_5dp = 0x7f070280;
    /**
     * The 600-series begins one id after 5dp. A reader scanning for a single-digit size must look
     * at the end of its hundred-block, not near the top of the run.
     */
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
    /**
     * 65dp follows 659dp at 0x7f0702c1, taking 0x7f0702c2. That is the same eleven-name group
     * shape used by every two-digit count in this list.
     */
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
     * _sw390_6dp takes 0x7f0702ef, directly after 69dp's 0x7f0702ee. The reason matches 4dp and
     * 5dp: 'd' after "_sw390_6" sorts above every digit that follows "_sw390_6" in 60dp to 699dp.
     */
    public static int _sw390_6dp = 0x7f0702ef;
    /**
     * The 700-series starts at 0x7f0702f0, offset 238 (0xee) from the base. Offsets stay one per
     * field with no gaps, so counting fields from the top gives any id.
     */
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
    /**
     * 75dp at 0x7f070331 follows 759dp at 0x7f070330. As in every hundred-block, the two-digit
     * name trails its ten three-digit neighbours.
     */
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
     * _sw390_7dp at 0x7f07035e closes the names starting with 7, one after 79dp. The next field,
     * 800dp, sorts after it because '7' sorts below '8'.
     */
    public static int _sw390_7dp = 0x7f07035e;
    /**
     * 800dp to 804dp take the last five ids. This block holds no 80dp or 8dp, so nothing breaks
     * the +1 run here. Their ids go from 0x7f07035f to 0x7f070363.
     */
    public static int _sw390_800dp = 0x7f07035f;
    public static int _sw390_801dp = 0x7f070360;
    public static int _sw390_802dp = 0x7f070361;
    public static int _sw390_803dp = 0x7f070362;
    /**
     * Last field. Its id, 0x7f070363, minus the first, 0x7f0701b2, is 0x1b1, or 433, so the list
     * holds 434 fields with no gaps or repeats. An entry added anywhere but the end would shift
     * the id of every field that sorts after it.
     */
    public static int _sw390_804dp = 0x7f070363;
}
