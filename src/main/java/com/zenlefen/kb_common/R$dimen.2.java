/*
 * Maps each sw390 dimension name to one Android resource identifier, one public static int per
 * size in dp or sp. Nothing in the class computes anything; an identifier only becomes a size when
 * it is resolved through the platform's resource lookup. The 456 fields take the consecutive
 * values 0x7f070db0 through 0x7f070f77, each one above the field before it. Names are ordered as
 * text, character by character, not by number, so short names such as sw390_42dp come after
 * sw390_429dp. Each value can be found from its field's position in this run.
 */
package com.zenlefen.kb_common;

/**
 * Dimension resource identifiers for the sw390 size qualifiers.
 */
public final class R$dimen {
	
        /**
         * First and lowest identifier here, 0x7f070db0. Any other field's value is 0x7f070db0 plus
         * its zero-based position in the list. For example, sw390_430dp is tenth, at position 9,
         * so its value is 0x7f070db0 + 9 = 0x7f070db9. None of the fields is final. Each is
         * therefore a static that any code can reassign, and none is a compile-time constant, so
         * none can be used as a switch case label or an annotation value.
         */
        public static int sw390_423dp =                           0x7f070db0;
        public static int sw390_424dp =                           0x7f070db1;
        public static int sw390_425dp =                           0x7f070db2;
        /**
         * Values step by exactly one with no gaps. Inserting a field in its sorted place while
         * keeping the run consecutive would mean renumbering every field after it.
         */
        public static int sw390_426dp =                           0x7f070db3;
        public static int sw390_427dp =                           0x7f070db4;
        public static int sw390_428dp =                           0x7f070db5;
        public static int sw390_429dp =                           0x7f070db6;
        /**
         * Follows sw390_429dp because names are compared as text. At the first differing
         * character, the '9' of "429dp" sorts before the 'd' of "42dp", since a digit precedes a
         * letter. So the two-digit name lands after every three-digit name that starts with 42.
         */
        public static int sw390_42dp =                            0x7f070db7;
        /**
         * The sp size of the same number gets its own identifier, 0x7f070db8, one above
         * sw390_42dp. The 'd' of "dp" sorts before the 's' of "sp", so the dp entry always comes
         * first in each pair.
         */
        public static int sw390_42sp =                            0x7f070db8;
        /**
         * Starts the first full block for a tens prefix. Each block holds ten three-digit dp
         * names, 430 to 439, then the two-digit dp and sp names, 43dp and 43sp. That is 12
         * identifiers per block, so 430dp at 0x7f070db9 is followed by 440dp at 0x7f070db9 + 12 =
         * 0x7f070dc5.
         */
        public static int sw390_430dp =                           0x7f070db9;
        public static int sw390_431dp =                           0x7f070dba;
        public static int sw390_432dp =                           0x7f070dbb;
        public static int sw390_433dp =                           0x7f070dbc;
        public static int sw390_434dp =                           0x7f070dbd;
        public static int sw390_435dp =                           0x7f070dbe;
        /**
         * The low byte rises from bf here to c0 on the next field. The values are plain
         * consecutive integers, so a carry into a higher hex digit leaves no gap.
         */
        public static int sw390_436dp =                           0x7f070dbf;
        public static int sw390_437dp =                           0x7f070dc0;
        public static int sw390_438dp =                           0x7f070dc1;
        public static int sw390_439dp =                           0x7f070dc2;
        /**
         * Closes the 43 block's three-digit run. Its identifier 0x7f070dc3 is ten above 430dp at
         * 0x7f070db9, matching the ten names 430dp to 439dp before it.
         */
        public static int sw390_43dp =                            0x7f070dc3;
        public static int sw390_43sp =                            0x7f070dc4;
        /**
         * Starts the 44 block at 0x7f070dc5, exactly 12 above 430dp. This confirms the
         * 12-per-block stride for every full block in the 4 range.
         */
        public static int sw390_440dp =                           0x7f070dc5;
        public static int sw390_441dp =                           0x7f070dc6;
        public static int sw390_442dp =                           0x7f070dc7;
        public static int sw390_443dp =                           0x7f070dc8;
        public static int sw390_444dp =                           0x7f070dc9;
        public static int sw390_445dp =                           0x7f070dca;
        public static int sw390_446dp =                           0x7f070dcb;
        public static int sw390_447dp =                           0x7f070dcc;
        public static int sw390_448dp =                           0x7f070dcd;
        public static int sw390_449dp =                           0x7f070dce;
        /**
         * Both the dp and sp names for 44 follow all of 440dp to 449dp, by the same text ordering
         * traced for sw390_42dp. The sp entry is one higher, at 0x7f070dd0.
         */
        public static int sw390_44dp =                            0x7f070dcf;
        public static int sw390_44sp =                            0x7f070dd0;
        /**
         * Starts the 45 block, 12 above 440dp: 0x7f070dc5 + 12 = 0x7f070dd1.
         */
        public static int sw390_450dp =                           0x7f070dd1;
        public static int sw390_451dp =                           0x7f070dd2;
        public static int sw390_452dp =                           0x7f070dd3;
        public static int sw390_453dp =                           0x7f070dd4;
        public static int sw390_454dp =                           0x7f070dd5;
        public static int sw390_455dp =                           0x7f070dd6;
        public static int sw390_456dp =                           0x7f070dd7;
        public static int sw390_457dp =                           0x7f070dd8;
        public static int sw390_458dp =                           0x7f070dd9;
        public static int sw390_459dp =                           0x7f070dda;
        public static int sw390_45dp =                            0x7f070ddb;
        public static int sw390_45sp =                            0x7f070ddc;
        /**
         * Starts the 46 block at 0x7f070ddd, which is 0x7f070dd1 + 12.
         */
        public static int sw390_460dp =                           0x7f070ddd;
        public static int sw390_461dp =                           0x7f070dde;
        public static int sw390_462dp =                           0x7f070ddf;
        public static int sw390_463dp =                           0x7f070de0;
        public static int sw390_464dp =                           0x7f070de1;
        public static int sw390_465dp =                           0x7f070de2;
        public static int sw390_466dp =                           0x7f070de3;
        public static int sw390_467dp =                           0x7f070de4;
        public static int sw390_468dp =                           0x7f070de5;
        public static int sw390_469dp =                           0x7f070de6;
        public static int sw390_46dp =                            0x7f070de7;
        public static int sw390_46sp =                            0x7f070de8;
        /**
         * Starts the 47 block at 0x7f070de9, again 12 past the previous block's first entry.
         */
        public static int sw390_470dp =                           0x7f070de9;
        public static int sw390_471dp =                           0x7f070dea;
        public static int sw390_472dp =                           0x7f070deb;
        public static int sw390_473dp =                           0x7f070dec;
        public static int sw390_474dp =                           0x7f070ded;
        public static int sw390_475dp =                           0x7f070dee;
        public static int sw390_476dp =                           0x7f070def;
        public static int sw390_477dp =                           0x7f070df0;
        public static int sw390_478dp =                           0x7f070df1;
        public static int sw390_479dp =                           0x7f070df2;
        public static int sw390_47dp =                            0x7f070df3;
        public static int sw390_47sp =                            0x7f070df4;
        /**
         * Starts the 48 block at 0x7f070df5. The block runs over the dff-to-e00 boundary below
         * without breaking the consecutive run.
         */
        public static int sw390_480dp =                           0x7f070df5;
        public static int sw390_481dp =                           0x7f070df6;
        public static int sw390_482dp =                           0x7f070df7;
        public static int sw390_483dp =                           0x7f070df8;
        public static int sw390_484dp =                           0x7f070df9;
        public static int sw390_485dp =                           0x7f070dfa;
        public static int sw390_486dp =                           0x7f070dfb;
        public static int sw390_487dp =                           0x7f070dfc;
        public static int sw390_488dp =                           0x7f070dfd;
        public static int sw390_489dp =                           0x7f070dfe;
        public static int sw390_48dp =                            0x7f070dff;
        /**
         * Takes 0x7f070e00, one above sw390_48dp at 0x7f070dff. The carry into the third hex digit
         * changes nothing about ordering or lookup, since each identifier is just the next
         * integer.
         */
        public static int sw390_48sp =                            0x7f070e00;
        /**
         * Starts the 49 block, the last full block of the 4 range, at 0x7f070e01 = 0x7f070df5 +
         * 12.
         */
        public static int sw390_490dp =                           0x7f070e01;
        public static int sw390_491dp =                           0x7f070e02;
        public static int sw390_492dp =                           0x7f070e03;
        public static int sw390_493dp =                           0x7f070e04;
        public static int sw390_494dp =                           0x7f070e05;
        public static int sw390_495dp =                           0x7f070e06;
        public static int sw390_496dp =                           0x7f070e07;
        public static int sw390_497dp =                           0x7f070e08;
        public static int sw390_498dp =                           0x7f070e09;
        public static int sw390_499dp =                           0x7f070e0a;
        /**
         * Comes after 499dp under text ordering, where the digit '9' sorts before 'd'.
         */
        public static int sw390_49dp =                            0x7f070e0b;
        public static int sw390_49sp =                            0x7f070e0c;
        /**
         * The single-digit name sorts after every other name beginning with 4. Comparing "4dp"
         * with "49sp", the 'd' is greater than the digit '9', so it is last in the 4 range. No
         * sw390_4sp field exists in this class, so this entry alone ends the 4 range at
         * 0x7f070e0d.
         */
        public static int sw390_4dp =                             0x7f070e0d;
        /**
         * First identifier of the 5 range, 0x7f070e0e. The 4 range holds 94 identifiers: the seven
         * names 423dp to 429dp, plus 42dp and 42sp, plus six blocks of 12 for 43 to 48, plus 49's
         * twelve and 4dp. That gives 9 + 72 + 12 + 1 = 94, and 0x7f070db0 + 94 = 0x7f070e0e.
         */
        public static int sw390_500dp =                           0x7f070e0e;
        public static int sw390_501dp =                           0x7f070e0f;
        public static int sw390_502dp =                           0x7f070e10;
        public static int sw390_503dp =                           0x7f070e11;
        public static int sw390_504dp =                           0x7f070e12;
        public static int sw390_505dp =                           0x7f070e13;
        public static int sw390_506dp =                           0x7f070e14;
        public static int sw390_507dp =                           0x7f070e15;
        public static int sw390_508dp =                           0x7f070e16;
        public static int sw390_509dp =                           0x7f070e17;
        /**
         * Two-digit names again follow their three-digit siblings: 50dp sits after 509dp, at
         * 0x7f070e18. That is ten above 500dp at 0x7f070e0e.
         */
        public static int sw390_50dp =                            0x7f070e18;
        public static int sw390_50sp =                            0x7f070e19;
        /**
         * Starts the 51 block. The 5 range uses the same 12-per-block stride as the 4 range, so
         * 510dp = 0x7f070e0e + 12 = 0x7f070e1a.
         */
        public static int sw390_510dp =                           0x7f070e1a;
        public static int sw390_511dp =                           0x7f070e1b;
        public static int sw390_512dp =                           0x7f070e1c;
        public static int sw390_513dp =                           0x7f070e1d;
        public static int sw390_514dp =                           0x7f070e1e;
        public static int sw390_515dp =                           0x7f070e1f;
        public static int sw390_516dp =                           0x7f070e20;
        public static int sw390_517dp =                           0x7f070e21;
        public static int sw390_518dp =                           0x7f070e22;
        public static int sw390_519dp =                           0x7f070e23;
        public static int sw390_51dp =                            0x7f070e24;
        public static int sw390_51sp =                            0x7f070e25;
        public static int sw390_520dp =                           0x7f070e26;
        public static int sw390_521dp =                           0x7f070e27;
        public static int sw390_522dp =                           0x7f070e28;
        public static int sw390_523dp =                           0x7f070e29;
        public static int sw390_524dp =                           0x7f070e2a;
        public static int sw390_525dp =                           0x7f070e2b;
        public static int sw390_526dp =                           0x7f070e2c;
        public static int sw390_527dp =                           0x7f070e2d;
        public static int sw390_528dp =                           0x7f070e2e;
        public static int sw390_529dp =                           0x7f070e2f;
        public static int sw390_52dp =                            0x7f070e30;
        public static int sw390_52sp =                            0x7f070e31;
        /**
         * Starts the 53 block at 0x7f070e32, three blocks of 12 past 500dp: 0x7f070e0e + 36.
         */
        public static int sw390_530dp =                           0x7f070e32;
        public static int sw390_531dp =                           0x7f070e33;
        public static int sw390_532dp =                           0x7f070e34;
        public static int sw390_533dp =                           0x7f070e35;
        public static int sw390_534dp =                           0x7f070e36;
        public static int sw390_535dp =                           0x7f070e37;
        public static int sw390_536dp =                           0x7f070e38;
        public static int sw390_537dp =                           0x7f070e39;
        public static int sw390_538dp =                           0x7f070e3a;
        public static int sw390_539dp =                           0x7f070e3b;
        public static int sw390_53dp =                            0x7f070e3c;
        public static int sw390_53sp =                            0x7f070e3d;
        public static int sw390_540dp =                           0x7f070e3e;
        public static int sw390_541dp =                           0x7f070e3f;
        public static int sw390_542dp =                           0x7f070e40;
        public static int sw390_543dp =                           0x7f070e41;
        public static int sw390_544dp =                           0x7f070e42;
        public static int sw390_545dp =                           0x7f070e43;
        public static int sw390_546dp =                           0x7f070e44;
        public static int sw390_547dp =                           0x7f070e45;
        public static int sw390_548dp =                           0x7f070e46;
        public static int sw390_549dp =                           0x7f070e47;
        public static int sw390_54dp =                            0x7f070e48;
        public static int sw390_54sp =                            0x7f070e49;
        /**
         * Starts the 55 block at 0x7f070e4a, which is 0x7f070e0e + 5 × 12.
         */
        public static int sw390_550dp =                           0x7f070e4a;
        public static int sw390_551dp =                           0x7f070e4b;
        public static int sw390_552dp =                           0x7f070e4c;
        public static int sw390_553dp =                           0x7f070e4d;
        public static int sw390_554dp =                           0x7f070e4e;
        public static int sw390_555dp =                           0x7f070e4f;
        public static int sw390_556dp =                           0x7f070e50;
        public static int sw390_557dp =                           0x7f070e51;
        public static int sw390_558dp =                           0x7f070e52;
        public static int sw390_559dp =                           0x7f070e53;
        public static int sw390_55dp =                            0x7f070e54;
        public static int sw390_55sp =                            0x7f070e55;
        public static int sw390_560dp =                           0x7f070e56;
        public static int sw390_561dp =                           0x7f070e57;
        public static int sw390_562dp =                           0x7f070e58;
        public static int sw390_563dp =                           0x7f070e59;
        public static int sw390_564dp =                           0x7f070e5a;
        public static int sw390_565dp =                           0x7f070e5b;
        public static int sw390_566dp =                           0x7f070e5c;
        public static int sw390_567dp =                           0x7f070e5d;
        public static int sw390_568dp =                           0x7f070e5e;
        public static int sw390_569dp =                           0x7f070e5f;
        public static int sw390_56dp =                            0x7f070e60;
        public static int sw390_56sp =                            0x7f070e61;
        /**
         * Starts the 57 block at 0x7f070e62, which is 0x7f070e0e + 7 × 12.
         */
        public static int sw390_570dp =                           0x7f070e62;
        public static int sw390_571dp =                           0x7f070e63;
        public static int sw390_572dp =                           0x7f070e64;
        public static int sw390_573dp =                           0x7f070e65;
        public static int sw390_574dp =                           0x7f070e66;
        public static int sw390_575dp =                           0x7f070e67;
        public static int sw390_576dp =                           0x7f070e68;
        public static int sw390_577dp =                           0x7f070e69;
        public static int sw390_578dp =                           0x7f070e6a;
        public static int sw390_579dp =                           0x7f070e6b;
        public static int sw390_57dp =                            0x7f070e6c;
        public static int sw390_57sp =                            0x7f070e6d;
        public static int sw390_580dp =                           0x7f070e6e;
        public static int sw390_581dp =                           0x7f070e6f;
        public static int sw390_582dp =                           0x7f070e70;
        public static int sw390_583dp =                           0x7f070e71;
        public static int sw390_584dp =                           0x7f070e72;
        public static int sw390_585dp =                           0x7f070e73;
        public static int sw390_586dp =                           0x7f070e74;
        public static int sw390_587dp =                           0x7f070e75;
        public static int sw390_588dp =                           0x7f070e76;
        public static int sw390_589dp =                           0x7f070e77;
        public static int sw390_58dp =                            0x7f070e78;
        public static int sw390_58sp =                            0x7f070e79;
        /**
         * Starts the 59 block, the last full block of the 5 range, at 0x7f070e7a = 0x7f070e0e + 9
         * × 12.
         */
        public static int sw390_590dp =                           0x7f070e7a;
        public static int sw390_591dp =                           0x7f070e7b;
        public static int sw390_592dp =                           0x7f070e7c;
        public static int sw390_593dp =                           0x7f070e7d;
        public static int sw390_594dp =                           0x7f070e7e;
        public static int sw390_595dp =                           0x7f070e7f;
        public static int sw390_596dp =                           0x7f070e80;
        public static int sw390_597dp =                           0x7f070e81;
        public static int sw390_598dp =                           0x7f070e82;
        public static int sw390_599dp =                           0x7f070e83;
        public static int sw390_59dp =                            0x7f070e84;
        public static int sw390_59sp =                            0x7f070e85;
        /**
         * Single-digit names sort after every other 5-prefixed name, since 'd' and 's' exceed any
         * digit. Unlike the 4 range, the 5 range holds both 5dp and 5sp, at 0x7f070e86 and
         * 0x7f070e87.
         */
        public static int sw390_5dp =                             0x7f070e86;
        public static int sw390_5sp =                             0x7f070e87;
        /**
         * First identifier of the 6 range, 0x7f070e88. The 5 range held 122 identifiers: ten
         * blocks of 12 plus 5dp and 5sp. So 0x7f070e0e + 122 = 0x7f070e88.
         */
        public static int sw390_600dp =                           0x7f070e88;
        public static int sw390_601dp =                           0x7f070e89;
        public static int sw390_602dp =                           0x7f070e8a;
        public static int sw390_603dp =                           0x7f070e8b;
        public static int sw390_604dp =                           0x7f070e8c;
        public static int sw390_605dp =                           0x7f070e8d;
        public static int sw390_606dp =                           0x7f070e8e;
        public static int sw390_607dp =                           0x7f070e8f;
        public static int sw390_608dp =                           0x7f070e90;
        public static int sw390_609dp =                           0x7f070e91;
        /**
         * Same layout as the 5 range: 60dp is ten above 600dp, at 0x7f070e92, and 60sp follows at
         * 0x7f070e93.
         */
        public static int sw390_60dp =                            0x7f070e92;
        public static int sw390_60sp =                            0x7f070e93;
        public static int sw390_610dp =                           0x7f070e94;
        public static int sw390_611dp =                           0x7f070e95;
        public static int sw390_612dp =                           0x7f070e96;
        public static int sw390_613dp =                           0x7f070e97;
        public static int sw390_614dp =                           0x7f070e98;
        public static int sw390_615dp =                           0x7f070e99;
        public static int sw390_616dp =                           0x7f070e9a;
        public static int sw390_617dp =                           0x7f070e9b;
        public static int sw390_618dp =                           0x7f070e9c;
        public static int sw390_619dp =                           0x7f070e9d;
        public static int sw390_61dp =                            0x7f070e9e;
        public static int sw390_61sp =                            0x7f070e9f;
        /**
         * Starts the 62 block at 0x7f070ea0, two blocks of 12 past 600dp: 0x7f070e88 + 24.
         */
        public static int sw390_620dp =                           0x7f070ea0;
        public static int sw390_621dp =                           0x7f070ea1;
        public static int sw390_622dp =                           0x7f070ea2;
        public static int sw390_623dp =                           0x7f070ea3;
        public static int sw390_624dp =                           0x7f070ea4;
        public static int sw390_625dp =                           0x7f070ea5;
        public static int sw390_626dp =                           0x7f070ea6;
        public static int sw390_627dp =                           0x7f070ea7;
        public static int sw390_628dp =                           0x7f070ea8;
        public static int sw390_629dp =                           0x7f070ea9;
        public static int sw390_62dp =                            0x7f070eaa;
        public static int sw390_62sp =                            0x7f070eab;
        public static int sw390_630dp =                           0x7f070eac;
        public static int sw390_631dp =                           0x7f070ead;
        public static int sw390_632dp =                           0x7f070eae;
        public static int sw390_633dp =                           0x7f070eaf;
        public static int sw390_634dp =                           0x7f070eb0;
        public static int sw390_635dp =                           0x7f070eb1;
        public static int sw390_636dp =                           0x7f070eb2;
        public static int sw390_637dp =                           0x7f070eb3;
        public static int sw390_638dp =                           0x7f070eb4;
        public static int sw390_639dp =                           0x7f070eb5;
        public static int sw390_63dp =                            0x7f070eb6;
        public static int sw390_63sp =                            0x7f070eb7;
        /**
         * Starts the 64 block at 0x7f070eb8, which is 0x7f070e88 + 4 × 12.
         */
        public static int sw390_640dp =                           0x7f070eb8;
        public static int sw390_641dp =                           0x7f070eb9;
        public static int sw390_642dp =                           0x7f070eba;
        public static int sw390_643dp =                           0x7f070ebb;
        public static int sw390_644dp =                           0x7f070ebc;
        public static int sw390_645dp =                           0x7f070ebd;
        public static int sw390_646dp =                           0x7f070ebe;
        public static int sw390_647dp =                           0x7f070ebf;
        public static int sw390_648dp =                           0x7f070ec0;
        public static int sw390_649dp =                           0x7f070ec1;
        public static int sw390_64dp =                            0x7f070ec2;
        public static int sw390_64sp =                            0x7f070ec3;
        public static int sw390_650dp =                           0x7f070ec4;
        public static int sw390_651dp =                           0x7f070ec5;
        public static int sw390_652dp =                           0x7f070ec6;
        public static int sw390_653dp =                           0x7f070ec7;
        public static int sw390_654dp =                           0x7f070ec8;
        public static int sw390_655dp =                           0x7f070ec9;
        public static int sw390_656dp =                           0x7f070eca;
        public static int sw390_657dp =                           0x7f070ecb;
        public static int sw390_658dp =                           0x7f070ecc;
        public static int sw390_659dp =                           0x7f070ecd;
        public static int sw390_65dp =                            0x7f070ece;
        public static int sw390_65sp =                            0x7f070ecf;
        /**
         * Starts the 66 block at 0x7f070ed0, which is 0x7f070e88 + 6 × 12.
         */
        public static int sw390_660dp =                           0x7f070ed0;
        public static int sw390_661dp =                           0x7f070ed1;
        public static int sw390_662dp =                           0x7f070ed2;
        public static int sw390_663dp =                           0x7f070ed3;
        public static int sw390_664dp =                           0x7f070ed4;
        public static int sw390_665dp =                           0x7f070ed5;
        public static int sw390_666dp =                           0x7f070ed6;
        public static int sw390_667dp =                           0x7f070ed7;
        public static int sw390_668dp =                           0x7f070ed8;
        public static int sw390_669dp =                           0x7f070ed9;
        public static int sw390_66dp =                            0x7f070eda;
        public static int sw390_66sp =                            0x7f070edb;
        public static int sw390_670dp =                           0x7f070edc;
        public static int sw390_671dp =                           0x7f070edd;
        public static int sw390_672dp =                           0x7f070ede;
        public static int sw390_673dp =                           0x7f070edf;
        public static int sw390_674dp =                           0x7f070ee0;
        public static int sw390_675dp =                           0x7f070ee1;
        public static int sw390_676dp =                           0x7f070ee2;
        public static int sw390_677dp =                           0x7f070ee3;
        public static int sw390_678dp =                           0x7f070ee4;
        public static int sw390_679dp =                           0x7f070ee5;
        public static int sw390_67dp =                            0x7f070ee6;
        public static int sw390_67sp =                            0x7f070ee7;
        /**
         * Starts the 68 block at 0x7f070ee8, which is 0x7f070e88 + 8 × 12.
         */
        public static int sw390_680dp =                           0x7f070ee8;
        public static int sw390_681dp =                           0x7f070ee9;
        public static int sw390_682dp =                           0x7f070eea;
        public static int sw390_683dp =                           0x7f070eeb;
        public static int sw390_684dp =                           0x7f070eec;
        public static int sw390_685dp =                           0x7f070eed;
        public static int sw390_686dp =                           0x7f070eee;
        public static int sw390_687dp =                           0x7f070eef;
        public static int sw390_688dp =                           0x7f070ef0;
        public static int sw390_689dp =                           0x7f070ef1;
        public static int sw390_68dp =                            0x7f070ef2;
        public static int sw390_68sp =                            0x7f070ef3;
        public static int sw390_690dp =                           0x7f070ef4;
        public static int sw390_691dp =                           0x7f070ef5;
        public static int sw390_692dp =                           0x7f070ef6;
        public static int sw390_693dp =                           0x7f070ef7;
        public static int sw390_694dp =                           0x7f070ef8;
        public static int sw390_695dp =                           0x7f070ef9;
        public static int sw390_696dp =                           0x7f070efa;
        public static int sw390_697dp =                           0x7f070efb;
        public static int sw390_698dp =                           0x7f070efc;
        public static int sw390_699dp =                           0x7f070efd;
        public static int sw390_69dp =                            0x7f070efe;
        /**
         * Holds 0x7f070eff, the last value before the carry into the next hex digit. The
         * single-digit entries that follow take 0x7f070f00 and 0x7f070f01 with no gap.
         */
        public static int sw390_69sp =                            0x7f070eff;
        /**
         * As in the 5 range, 6dp and 6sp close the 6 range because their letter follows every
         * digit in text order.
         */
        public static int sw390_6dp =                             0x7f070f00;
        public static int sw390_6sp =                             0x7f070f01;
        /**
         * First identifier of the 7 range, 0x7f070f02. The 6 range has the same 122-entry shape as
         * the 5 range, so 0x7f070e88 + 122 = 0x7f070f02.
         */
        public static int sw390_700dp =                           0x7f070f02;
        public static int sw390_701dp =                           0x7f070f03;
        public static int sw390_702dp =                           0x7f070f04;
        public static int sw390_703dp =                           0x7f070f05;
        public static int sw390_704dp =                           0x7f070f06;
        public static int sw390_705dp =                           0x7f070f07;
        public static int sw390_706dp =                           0x7f070f08;
        public static int sw390_707dp =                           0x7f070f09;
        public static int sw390_708dp =                           0x7f070f0a;
        public static int sw390_709dp =                           0x7f070f0b;
        /**
         * Follows 709dp at ten above 700dp, 0x7f070f0c, with 70sp next at 0x7f070f0d.
         */
        public static int sw390_70dp =                            0x7f070f0c;
        public static int sw390_70sp =                            0x7f070f0d;
        public static int sw390_710dp =                           0x7f070f0e;
        public static int sw390_711dp =                           0x7f070f0f;
        public static int sw390_712dp =                           0x7f070f10;
        public static int sw390_713dp =                           0x7f070f11;
        public static int sw390_714dp =                           0x7f070f12;
        public static int sw390_715dp =                           0x7f070f13;
        public static int sw390_716dp =                           0x7f070f14;
        public static int sw390_717dp =                           0x7f070f15;
        public static int sw390_718dp =                           0x7f070f16;
        public static int sw390_719dp =                           0x7f070f17;
        public static int sw390_71dp =                            0x7f070f18;
        public static int sw390_71sp =                            0x7f070f19;
        /**
         * Starts the 72 block at 0x7f070f1a, which is 0x7f070f02 + 2 × 12.
         */
        public static int sw390_720dp =                           0x7f070f1a;
        public static int sw390_721dp =                           0x7f070f1b;
        public static int sw390_722dp =                           0x7f070f1c;
        public static int sw390_723dp =                           0x7f070f1d;
        public static int sw390_724dp =                           0x7f070f1e;
        public static int sw390_725dp =                           0x7f070f1f;
        public static int sw390_726dp =                           0x7f070f20;
        public static int sw390_727dp =                           0x7f070f21;
        public static int sw390_728dp =                           0x7f070f22;
        public static int sw390_729dp =                           0x7f070f23;
        public static int sw390_72dp =                            0x7f070f24;
        public static int sw390_72sp =                            0x7f070f25;
        public static int sw390_730dp =                           0x7f070f26;
        public static int sw390_731dp =                           0x7f070f27;
        public static int sw390_732dp =                           0x7f070f28;
        public static int sw390_733dp =                           0x7f070f29;
        public static int sw390_734dp =                           0x7f070f2a;
        public static int sw390_735dp =                           0x7f070f2b;
        public static int sw390_736dp =                           0x7f070f2c;
        public static int sw390_737dp =                           0x7f070f2d;
        public static int sw390_738dp =                           0x7f070f2e;
        public static int sw390_739dp =                           0x7f070f2f;
        public static int sw390_73dp =                            0x7f070f30;
        public static int sw390_73sp =                            0x7f070f31;
        /**
         * Starts the 74 block at 0x7f070f32, which is 0x7f070f02 + 4 × 12.
         */
        public static int sw390_740dp =                           0x7f070f32;
        public static int sw390_741dp =                           0x7f070f33;
        public static int sw390_742dp =                           0x7f070f34;
        public static int sw390_743dp =                           0x7f070f35;
        public static int sw390_744dp =                           0x7f070f36;
        public static int sw390_745dp =                           0x7f070f37;
        public static int sw390_746dp =                           0x7f070f38;
        public static int sw390_747dp =                           0x7f070f39;
        public static int sw390_748dp =                           0x7f070f3a;
        public static int sw390_749dp =                           0x7f070f3b;
        public static int sw390_74dp =                            0x7f070f3c;
        public static int sw390_74sp =                            0x7f070f3d;
        public static int sw390_750dp =                           0x7f070f3e;
        public static int sw390_751dp =                           0x7f070f3f;
        public static int sw390_752dp =                           0x7f070f40;
        public static int sw390_753dp =                           0x7f070f41;
        public static int sw390_754dp =                           0x7f070f42;
        public static int sw390_755dp =                           0x7f070f43;
        public static int sw390_756dp =                           0x7f070f44;
        public static int sw390_757dp =                           0x7f070f45;
        public static int sw390_758dp =                           0x7f070f46;
        public static int sw390_759dp =                           0x7f070f47;
        public static int sw390_75dp =                            0x7f070f48;
        public static int sw390_75sp =                            0x7f070f49;
        /**
         * Starts the 76 block at 0x7f070f4a, which is 0x7f070f02 + 6 × 12.
         */
        public static int sw390_760dp =                           0x7f070f4a;
        public static int sw390_761dp =                           0x7f070f4b;
        public static int sw390_762dp =                           0x7f070f4c;
        public static int sw390_763dp =                           0x7f070f4d;
        public static int sw390_764dp =                           0x7f070f4e;
        public static int sw390_765dp =                           0x7f070f4f;
        public static int sw390_766dp =                           0x7f070f50;
        public static int sw390_767dp =                           0x7f070f51;
        public static int sw390_768dp =                           0x7f070f52;
        public static int sw390_769dp =                           0x7f070f53;
        public static int sw390_76dp =                            0x7f070f54;
        public static int sw390_76sp =                            0x7f070f55;
        public static int sw390_770dp =                           0x7f070f56;
        public static int sw390_771dp =                           0x7f070f57;
        public static int sw390_772dp =                           0x7f070f58;
        public static int sw390_773dp =                           0x7f070f59;
        public static int sw390_774dp =                           0x7f070f5a;
        public static int sw390_775dp =                           0x7f070f5b;
        public static int sw390_776dp =                           0x7f070f5c;
        public static int sw390_777dp =                           0x7f070f5d;
        public static int sw390_778dp =                           0x7f070f5e;
        public static int sw390_779dp =                           0x7f070f5f;
        public static int sw390_77dp =                            0x7f070f60;
        public static int sw390_77sp =                            0x7f070f61;
        /**
         * Starts the 78 block at 0x7f070f62, which is 0x7f070f02 + 8 × 12.
         */
        public static int sw390_780dp =                           0x7f070f62;
        public static int sw390_781dp =                           0x7f070f63;
        public static int sw390_782dp =                           0x7f070f64;
        public static int sw390_783dp =                           0x7f070f65;
        public static int sw390_784dp =                           0x7f070f66;
        public static int sw390_785dp =                           0x7f070f67;
        public static int sw390_786dp =                           0x7f070f68;
        public static int sw390_787dp =                           0x7f070f69;
        public static int sw390_788dp =                           0x7f070f6a;
        public static int sw390_789dp =                           0x7f070f6b;
        public static int sw390_78dp =                            0x7f070f6c;
        public static int sw390_78sp =                            0x7f070f6d;
        /**
         * Starts the 79 run at 0x7f070f6e, which is 0x7f070f02 + 9 × 12. Here the list ends after
         * the three-digit names. No sw390_79dp, sw390_79sp, sw390_7dp or sw390_7sp field exists in
         * this class, even though by text order they would follow.
         */
        public static int sw390_790dp =                           0x7f070f6e;
        public static int sw390_791dp =                           0x7f070f6f;
        public static int sw390_792dp =                           0x7f070f70;
        public static int sw390_793dp =                           0x7f070f71;
        public static int sw390_794dp =                           0x7f070f72;
        public static int sw390_795dp =                           0x7f070f73;
        public static int sw390_796dp =                           0x7f070f74;
        public static int sw390_797dp =                           0x7f070f75;
        public static int sw390_798dp =                           0x7f070f76;
        /**
         * Last and highest identifier, 0x7f070f77. The 7 range holds 118 entries: nine blocks of
         * 12 for 70 to 78, then 790dp to 799dp. So 0x7f070f02 + 117 = 0x7f070f77. Across all four
         * ranges, 94 + 122 + 122 + 118 = 456 fields, which matches 0x7f070f77 − 0x7f070db0 + 1.
         */
        public static int sw390_799dp =                           0x7f070f77;
}
