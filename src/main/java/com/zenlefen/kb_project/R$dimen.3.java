/*
 * Holds one int identifier per named dimension in public static fields of a single
 * non-instantiable holder, so other code reads a field such as sw_64dp and passes the int along
 * instead of the name. There is no logic, no methods and no order of calls; the only shared state
 * is the set of static fields, which take their values when the class is initialized and keep them
 * unless some code assigns them. The 479 sw_ fields form one unbroken numeric run, each value
 * exactly one above the field listed before it. A single top_overlay_height field follows after a
 * gap.
 */
package com.zenlefen.kb_project;

// Dimension resource identifiers (the sw_*dp and sw_*sp series, plus top_overlay_height).
// The private constructor prevents instantiation.
public final class R$dimen {
  /**
   * The run starts here at 0x7f07132a. Fields are listed in plain character order of their names,
   * not in numeric order of the size in the name. sw_609dp sorts before sw_60dp because the
   * character '9' (0x39) is lower than 'd' (0x64). The values follow that listing order, so
   * sw_60dp is 0x7f07132b, one above this field.
   */
  public static int sw_609dp=0x7f07132a;
  /**
   * Within one size the dp name comes before the sp name because 'd' sorts before 's'. So each
   * two-digit size from 60 to 99 appears as a dp field immediately followed by its sp field, with
   * consecutive values such as 0x7f07132b and 0x7f07132c here.
   */
  public static int sw_60dp=0x7f07132b;
  public static int sw_60sp=0x7f07132c;
  /**
   * These fields are not final, so they are not constant expressions. They cannot serve as switch
   * case labels or annotation element values, and other classes read the value stored in the field
   * at run time rather than having it inlined as a constant.
   */
  public static int sw_610dp=0x7f07132d;
  public static int sw_611dp=0x7f07132e;
  public static int sw_612dp=0x7f07132f;
  public static int sw_613dp=0x7f071330;
  public static int sw_614dp=0x7f071331;
  public static int sw_615dp=0x7f071332;
  public static int sw_616dp=0x7f071333;
  public static int sw_617dp=0x7f071334;
  public static int sw_618dp=0x7f071335;
  public static int sw_619dp=0x7f071336;
  /**
   * Value order is not size order. sw_619dp at 0x7f071336 comes before sw_61dp at 0x7f071337,
   * because after the shared "sw_61" the next character '9' sorts below 'd'. Sorting these
   * identifiers numerically therefore puts 619 ahead of 61.
   */
  public static int sw_61dp=0x7f071337;
  public static int sw_61sp=0x7f071338;
  public static int sw_620dp=0x7f071339;
  public static int sw_621dp=0x7f07133a;
  public static int sw_622dp=0x7f07133b;
  public static int sw_623dp=0x7f07133c;
  public static int sw_624dp=0x7f07133d;
  public static int sw_625dp=0x7f07133e;
  public static int sw_626dp=0x7f07133f;
  public static int sw_627dp=0x7f071340;
  public static int sw_628dp=0x7f071341;
  public static int sw_629dp=0x7f071342;
  public static int sw_62dp=0x7f071343;
  public static int sw_62sp=0x7f071344;
  public static int sw_630dp=0x7f071345;
  public static int sw_631dp=0x7f071346;
  public static int sw_632dp=0x7f071347;
  public static int sw_633dp=0x7f071348;
  public static int sw_634dp=0x7f071349;
  public static int sw_635dp=0x7f07134a;
  public static int sw_636dp=0x7f07134b;
  public static int sw_637dp=0x7f07134c;
  public static int sw_638dp=0x7f07134d;
  public static int sw_639dp=0x7f07134e;
  public static int sw_63dp=0x7f07134f;
  public static int sw_63sp=0x7f071350;
  /**
   * Every three-digit size from 610 through 999 appears here, and 609 is the lowest three-digit
   * size declared. Adding the dp and sp fields for 60–99 and 6–9 gives 391 + 40 + 4 + 40 + 4 = 479
   * sw_ fields, which matches the span of the value run.
   */
  public static int sw_640dp=0x7f071351;
  public static int sw_641dp=0x7f071352;
  public static int sw_642dp=0x7f071353;
  public static int sw_643dp=0x7f071354;
  public static int sw_644dp=0x7f071355;
  public static int sw_645dp=0x7f071356;
  public static int sw_646dp=0x7f071357;
  public static int sw_647dp=0x7f071358;
  public static int sw_648dp=0x7f071359;
  public static int sw_649dp=0x7f07135a;
  public static int sw_64dp=0x7f07135b;
  public static int sw_64sp=0x7f07135c;
  /**
   * All values share the high half 0x7f07 and stay below Integer.MAX_VALUE (0x7fffffff), so each
   * is a positive int. Sorting them as signed ints therefore gives the same order as the field
   * listing.
   */
  public static int sw_650dp=0x7f07135d;
  public static int sw_651dp=0x7f07135e;
  public static int sw_652dp=0x7f07135f;
  public static int sw_653dp=0x7f071360;
  public static int sw_654dp=0x7f071361;
  public static int sw_655dp=0x7f071362;
  public static int sw_656dp=0x7f071363;
  public static int sw_657dp=0x7f071364;
  public static int sw_658dp=0x7f071365;
  public static int sw_659dp=0x7f071366;
  public static int sw_65dp=0x7f071367;
  public static int sw_65sp=0x7f071368;
  public static int sw_660dp=0x7f071369;
  public static int sw_661dp=0x7f07136a;
  public static int sw_662dp=0x7f07136b;
  public static int sw_663dp=0x7f07136c;
  public static int sw_664dp=0x7f07136d;
  public static int sw_665dp=0x7f07136e;
  public static int sw_666dp=0x7f07136f;
  public static int sw_667dp=0x7f071370;
  public static int sw_668dp=0x7f071371;
  public static int sw_669dp=0x7f071372;
  public static int sw_66dp=0x7f071373;
  public static int sw_66sp=0x7f071374;
  public static int sw_670dp=0x7f071375;
  public static int sw_671dp=0x7f071376;
  public static int sw_672dp=0x7f071377;
  public static int sw_673dp=0x7f071378;
  public static int sw_674dp=0x7f071379;
  public static int sw_675dp=0x7f07137a;
  public static int sw_676dp=0x7f07137b;
  public static int sw_677dp=0x7f07137c;
  public static int sw_678dp=0x7f07137d;
  public static int sw_679dp=0x7f07137e;
  public static int sw_67dp=0x7f07137f;
  public static int sw_67sp=0x7f071380;
  public static int sw_680dp=0x7f071381;
  public static int sw_681dp=0x7f071382;
  public static int sw_682dp=0x7f071383;
  public static int sw_683dp=0x7f071384;
  public static int sw_684dp=0x7f071385;
  public static int sw_685dp=0x7f071386;
  public static int sw_686dp=0x7f071387;
  public static int sw_687dp=0x7f071388;
  public static int sw_688dp=0x7f071389;
  public static int sw_689dp=0x7f07138a;
  public static int sw_68dp=0x7f07138b;
  public static int sw_68sp=0x7f07138c;
  public static int sw_690dp=0x7f07138d;
  public static int sw_691dp=0x7f07138e;
  public static int sw_692dp=0x7f07138f;
  public static int sw_693dp=0x7f071390;
  public static int sw_694dp=0x7f071391;
  public static int sw_695dp=0x7f071392;
  public static int sw_696dp=0x7f071393;
  public static int sw_697dp=0x7f071394;
  public static int sw_698dp=0x7f071395;
  public static int sw_699dp=0x7f071396;
  public static int sw_69dp=0x7f071397;
  public static int sw_69sp=0x7f071398;
  /**
   * A single-digit name sorts after every longer name that begins with the same digit, so sw_69sp
   * precedes sw_6dp because '9' sorts below 'd'. Worked check of the one-step rule: 0x7f071399
   * minus 0x7f07132a is 0x6f, which is 111, and this field sits 111 places after sw_609dp.
   */
  public static int sw_6dp=0x7f071399;
  public static int sw_6sp=0x7f07139a;
  /**
   * sw_700dp at 0x7f07139b opens the 7 prefix right after sw_6sp, two above sw_6dp. The same
   * layout repeats for the 7, 8 and 9 prefixes. Each group of ten three-digit names, xy0 through
   * xy9, is followed by the xy dp and sp pair, and the single-digit dp and sp pair closes the
   * prefix.
   */
  public static int sw_700dp=0x7f07139b;
  public static int sw_701dp=0x7f07139c;
  public static int sw_702dp=0x7f07139d;
  public static int sw_703dp=0x7f07139e;
  public static int sw_704dp=0x7f07139f;
  public static int sw_705dp=0x7f0713a0;
  public static int sw_706dp=0x7f0713a1;
  public static int sw_707dp=0x7f0713a2;
  public static int sw_708dp=0x7f0713a3;
  public static int sw_709dp=0x7f0713a4;
  /**
   * sw_70dp and sw_70sp sit between sw_709dp and sw_710dp, at 0x7f0713a5 and 0x7f0713a6. For every
   * one- and two-digit size in this class, the dp and sp fields are adjacent and differ by exactly
   * one. A three-digit size has only a dp field here.
   */
  public static int sw_70dp=0x7f0713a5;
  public static int sw_70sp=0x7f0713a6;
  public static int sw_710dp=0x7f0713a7;
  public static int sw_711dp=0x7f0713a8;
  public static int sw_712dp=0x7f0713a9;
  public static int sw_713dp=0x7f0713aa;
  public static int sw_714dp=0x7f0713ab;
  public static int sw_715dp=0x7f0713ac;
  public static int sw_716dp=0x7f0713ad;
  public static int sw_717dp=0x7f0713ae;
  public static int sw_718dp=0x7f0713af;
  public static int sw_719dp=0x7f0713b0;
  public static int sw_71dp=0x7f0713b1;
  public static int sw_71sp=0x7f0713b2;
  public static int sw_720dp=0x7f0713b3;
  public static int sw_721dp=0x7f0713b4;
  public static int sw_722dp=0x7f0713b5;
  public static int sw_723dp=0x7f0713b6;
  public static int sw_724dp=0x7f0713b7;
  public static int sw_725dp=0x7f0713b8;
  public static int sw_726dp=0x7f0713b9;
  public static int sw_727dp=0x7f0713ba;
  public static int sw_728dp=0x7f0713bb;
  public static int sw_729dp=0x7f0713bc;
  public static int sw_72dp=0x7f0713bd;
  public static int sw_72sp=0x7f0713be;
  public static int sw_730dp=0x7f0713bf;
  public static int sw_731dp=0x7f0713c0;
  public static int sw_732dp=0x7f0713c1;
  public static int sw_733dp=0x7f0713c2;
  public static int sw_734dp=0x7f0713c3;
  public static int sw_735dp=0x7f0713c4;
  public static int sw_736dp=0x7f0713c5;
  public static int sw_737dp=0x7f0713c6;
  public static int sw_738dp=0x7f0713c7;
  public static int sw_739dp=0x7f0713c8;
  public static int sw_73dp=0x7f0713c9;
  public static int sw_73sp=0x7f0713ca;
  public static int sw_740dp=0x7f0713cb;
  public static int sw_741dp=0x7f0713cc;
  public static int sw_742dp=0x7f0713cd;
  public static int sw_743dp=0x7f0713ce;
  public static int sw_744dp=0x7f0713cf;
  public static int sw_745dp=0x7f0713d0;
  public static int sw_746dp=0x7f0713d1;
  public static int sw_747dp=0x7f0713d2;
  public static int sw_748dp=0x7f0713d3;
  public static int sw_749dp=0x7f0713d4;
  public static int sw_74dp=0x7f0713d5;
  public static int sw_74sp=0x7f0713d6;
  public static int sw_750dp=0x7f0713d7;
  public static int sw_751dp=0x7f0713d8;
  public static int sw_752dp=0x7f0713d9;
  public static int sw_753dp=0x7f0713da;
  public static int sw_754dp=0x7f0713db;
  public static int sw_755dp=0x7f0713dc;
  public static int sw_756dp=0x7f0713dd;
  public static int sw_757dp=0x7f0713de;
  public static int sw_758dp=0x7f0713df;
  public static int sw_759dp=0x7f0713e0;
  public static int sw_75dp=0x7f0713e1;
  public static int sw_75sp=0x7f0713e2;
  public static int sw_760dp=0x7f0713e3;
  public static int sw_761dp=0x7f0713e4;
  public static int sw_762dp=0x7f0713e5;
  public static int sw_763dp=0x7f0713e6;
  public static int sw_764dp=0x7f0713e7;
  public static int sw_765dp=0x7f0713e8;
  public static int sw_766dp=0x7f0713e9;
  public static int sw_767dp=0x7f0713ea;
  public static int sw_768dp=0x7f0713eb;
  public static int sw_769dp=0x7f0713ec;
  public static int sw_76dp=0x7f0713ed;
  public static int sw_76sp=0x7f0713ee;
  public static int sw_770dp=0x7f0713ef;
  public static int sw_771dp=0x7f0713f0;
  public static int sw_772dp=0x7f0713f1;
  public static int sw_773dp=0x7f0713f2;
  public static int sw_774dp=0x7f0713f3;
  public static int sw_775dp=0x7f0713f4;
  public static int sw_776dp=0x7f0713f5;
  public static int sw_777dp=0x7f0713f6;
  public static int sw_778dp=0x7f0713f7;
  public static int sw_779dp=0x7f0713f8;
  public static int sw_77dp=0x7f0713f9;
  public static int sw_77sp=0x7f0713fa;
  public static int sw_780dp=0x7f0713fb;
  public static int sw_781dp=0x7f0713fc;
  public static int sw_782dp=0x7f0713fd;
  public static int sw_783dp=0x7f0713fe;
  public static int sw_784dp=0x7f0713ff;
  /**
   * The value crosses from 0x7f0713ff to 0x7f071400 at this field, a carry into the next hex
   * digit, yet the step is still exactly one. The run has no skipped values at this boundary or
   * anywhere else among the sw_ fields.
   */
  public static int sw_785dp=0x7f071400;
  public static int sw_786dp=0x7f071401;
  public static int sw_787dp=0x7f071402;
  public static int sw_788dp=0x7f071403;
  public static int sw_789dp=0x7f071404;
  public static int sw_78dp=0x7f071405;
  public static int sw_78sp=0x7f071406;
  public static int sw_790dp=0x7f071407;
  public static int sw_791dp=0x7f071408;
  public static int sw_792dp=0x7f071409;
  public static int sw_793dp=0x7f07140a;
  public static int sw_794dp=0x7f07140b;
  public static int sw_795dp=0x7f07140c;
  public static int sw_796dp=0x7f07140d;
  public static int sw_797dp=0x7f07140e;
  public static int sw_798dp=0x7f07140f;
  public static int sw_799dp=0x7f071410;
  public static int sw_79dp=0x7f071411;
  public static int sw_79sp=0x7f071412;
  public static int sw_7dp=0x7f071413;
  public static int sw_7sp=0x7f071414;
  /**
   * sw_800dp is at 0x7f071415. Its offset from the first field is 0x1415 − 0x132a = 0xeb = 235,
   * which matches its place 235 fields after sw_609dp. A field's value can therefore be checked
   * against its listing position by simple subtraction.
   */
  public static int sw_800dp=0x7f071415;
  public static int sw_801dp=0x7f071416;
  public static int sw_802dp=0x7f071417;
  public static int sw_803dp=0x7f071418;
  public static int sw_804dp=0x7f071419;
  public static int sw_805dp=0x7f07141a;
  public static int sw_806dp=0x7f07141b;
  public static int sw_807dp=0x7f07141c;
  public static int sw_808dp=0x7f07141d;
  public static int sw_809dp=0x7f07141e;
  public static int sw_80dp=0x7f07141f;
  public static int sw_80sp=0x7f071420;
  public static int sw_810dp=0x7f071421;
  public static int sw_811dp=0x7f071422;
  public static int sw_812dp=0x7f071423;
  public static int sw_813dp=0x7f071424;
  public static int sw_814dp=0x7f071425;
  public static int sw_815dp=0x7f071426;
  public static int sw_816dp=0x7f071427;
  public static int sw_817dp=0x7f071428;
  public static int sw_818dp=0x7f071429;
  public static int sw_819dp=0x7f07142a;
  public static int sw_81dp=0x7f07142b;
  public static int sw_81sp=0x7f07142c;
  public static int sw_820dp=0x7f07142d;
  public static int sw_821dp=0x7f07142e;
  public static int sw_822dp=0x7f07142f;
  public static int sw_823dp=0x7f071430;
  public static int sw_824dp=0x7f071431;
  public static int sw_825dp=0x7f071432;
  public static int sw_826dp=0x7f071433;
  public static int sw_827dp=0x7f071434;
  public static int sw_828dp=0x7f071435;
  public static int sw_829dp=0x7f071436;
  public static int sw_82dp=0x7f071437;
  public static int sw_82sp=0x7f071438;
  public static int sw_830dp=0x7f071439;
  public static int sw_831dp=0x7f07143a;
  public static int sw_832dp=0x7f07143b;
  public static int sw_833dp=0x7f07143c;
  public static int sw_834dp=0x7f07143d;
  public static int sw_835dp=0x7f07143e;
  public static int sw_836dp=0x7f07143f;
  public static int sw_837dp=0x7f071440;
  public static int sw_838dp=0x7f071441;
  public static int sw_839dp=0x7f071442;
  public static int sw_83dp=0x7f071443;
  public static int sw_83sp=0x7f071444;
  public static int sw_840dp=0x7f071445;
  public static int sw_841dp=0x7f071446;
  public static int sw_842dp=0x7f071447;
  public static int sw_843dp=0x7f071448;
  public static int sw_844dp=0x7f071449;
  public static int sw_845dp=0x7f07144a;
  public static int sw_846dp=0x7f07144b;
  public static int sw_847dp=0x7f07144c;
  public static int sw_848dp=0x7f07144d;
  public static int sw_849dp=0x7f07144e;
  public static int sw_84dp=0x7f07144f;
  public static int sw_84sp=0x7f071450;
  public static int sw_850dp=0x7f071451;
  public static int sw_851dp=0x7f071452;
  public static int sw_852dp=0x7f071453;
  public static int sw_853dp=0x7f071454;
  public static int sw_854dp=0x7f071455;
  public static int sw_855dp=0x7f071456;
  public static int sw_856dp=0x7f071457;
  public static int sw_857dp=0x7f071458;
  public static int sw_858dp=0x7f071459;
  public static int sw_859dp=0x7f07145a;
  public static int sw_85dp=0x7f07145b;
  public static int sw_85sp=0x7f07145c;
  public static int sw_860dp=0x7f07145d;
  public static int sw_861dp=0x7f07145e;
  public static int sw_862dp=0x7f07145f;
  public static int sw_863dp=0x7f071460;
  public static int sw_864dp=0x7f071461;
  public static int sw_865dp=0x7f071462;
  public static int sw_866dp=0x7f071463;
  public static int sw_867dp=0x7f071464;
  public static int sw_868dp=0x7f071465;
  public static int sw_869dp=0x7f071466;
  public static int sw_86dp=0x7f071467;
  public static int sw_86sp=0x7f071468;
  public static int sw_870dp=0x7f071469;
  public static int sw_871dp=0x7f07146a;
  public static int sw_872dp=0x7f07146b;
  public static int sw_873dp=0x7f07146c;
  public static int sw_874dp=0x7f07146d;
  public static int sw_875dp=0x7f07146e;
  public static int sw_876dp=0x7f07146f;
  public static int sw_877dp=0x7f071470;
  public static int sw_878dp=0x7f071471;
  public static int sw_879dp=0x7f071472;
  public static int sw_87dp=0x7f071473;
  public static int sw_87sp=0x7f071474;
  public static int sw_880dp=0x7f071475;
  public static int sw_881dp=0x7f071476;
  public static int sw_882dp=0x7f071477;
  public static int sw_883dp=0x7f071478;
  public static int sw_884dp=0x7f071479;
  public static int sw_885dp=0x7f07147a;
  public static int sw_886dp=0x7f07147b;
  public static int sw_887dp=0x7f07147c;
  public static int sw_888dp=0x7f07147d;
  public static int sw_889dp=0x7f07147e;
  public static int sw_88dp=0x7f07147f;
  public static int sw_88sp=0x7f071480;
  public static int sw_890dp=0x7f071481;
  public static int sw_891dp=0x7f071482;
  public static int sw_892dp=0x7f071483;
  public static int sw_893dp=0x7f071484;
  public static int sw_894dp=0x7f071485;
  public static int sw_895dp=0x7f071486;
  public static int sw_896dp=0x7f071487;
  public static int sw_897dp=0x7f071488;
  public static int sw_898dp=0x7f071489;
  public static int sw_899dp=0x7f07148a;
  public static int sw_89dp=0x7f07148b;
  public static int sw_89sp=0x7f07148c;
  public static int sw_8dp=0x7f07148d;
  public static int sw_8sp=0x7f07148e;
  /**
   * sw_900dp at 0x7f07148f opens the last digit prefix. 0x148f − 0x132a = 0x165 = 357, its offset
   * from sw_609dp, and the one-step rule still holds this far into the list.
   */
  public static int sw_900dp=0x7f07148f;
  public static int sw_901dp=0x7f071490;
  public static int sw_902dp=0x7f071491;
  public static int sw_903dp=0x7f071492;
  public static int sw_904dp=0x7f071493;
  public static int sw_905dp=0x7f071494;
  public static int sw_906dp=0x7f071495;
  public static int sw_907dp=0x7f071496;
  public static int sw_908dp=0x7f071497;
  public static int sw_909dp=0x7f071498;
  public static int sw_90dp=0x7f071499;
  public static int sw_90sp=0x7f07149a;
  public static int sw_910dp=0x7f07149b;
  public static int sw_911dp=0x7f07149c;
  public static int sw_912dp=0x7f07149d;
  public static int sw_913dp=0x7f07149e;
  public static int sw_914dp=0x7f07149f;
  public static int sw_915dp=0x7f0714a0;
  public static int sw_916dp=0x7f0714a1;
  public static int sw_917dp=0x7f0714a2;
  public static int sw_918dp=0x7f0714a3;
  public static int sw_919dp=0x7f0714a4;
  public static int sw_91dp=0x7f0714a5;
  public static int sw_91sp=0x7f0714a6;
  public static int sw_920dp=0x7f0714a7;
  public static int sw_921dp=0x7f0714a8;
  public static int sw_922dp=0x7f0714a9;
  public static int sw_923dp=0x7f0714aa;
  public static int sw_924dp=0x7f0714ab;
  public static int sw_925dp=0x7f0714ac;
  public static int sw_926dp=0x7f0714ad;
  public static int sw_927dp=0x7f0714ae;
  public static int sw_928dp=0x7f0714af;
  public static int sw_929dp=0x7f0714b0;
  public static int sw_92dp=0x7f0714b1;
  public static int sw_92sp=0x7f0714b2;
  public static int sw_930dp=0x7f0714b3;
  public static int sw_931dp=0x7f0714b4;
  public static int sw_932dp=0x7f0714b5;
  public static int sw_933dp=0x7f0714b6;
  public static int sw_934dp=0x7f0714b7;
  public static int sw_935dp=0x7f0714b8;
  public static int sw_936dp=0x7f0714b9;
  public static int sw_937dp=0x7f0714ba;
  public static int sw_938dp=0x7f0714bb;
  public static int sw_939dp=0x7f0714bc;
  public static int sw_93dp=0x7f0714bd;
  public static int sw_93sp=0x7f0714be;
  public static int sw_940dp=0x7f0714bf;
  public static int sw_941dp=0x7f0714c0;
  public static int sw_942dp=0x7f0714c1;
  public static int sw_943dp=0x7f0714c2;
  public static int sw_944dp=0x7f0714c3;
  public static int sw_945dp=0x7f0714c4;
  public static int sw_946dp=0x7f0714c5;
  public static int sw_947dp=0x7f0714c6;
  public static int sw_948dp=0x7f0714c7;
  public static int sw_949dp=0x7f0714c8;
  public static int sw_94dp=0x7f0714c9;
  public static int sw_94sp=0x7f0714ca;
  public static int sw_950dp=0x7f0714cb;
  public static int sw_951dp=0x7f0714cc;
  public static int sw_952dp=0x7f0714cd;
  public static int sw_953dp=0x7f0714ce;
  public static int sw_954dp=0x7f0714cf;
  public static int sw_955dp=0x7f0714d0;
  public static int sw_956dp=0x7f0714d1;
  public static int sw_957dp=0x7f0714d2;
  public static int sw_958dp=0x7f0714d3;
  public static int sw_959dp=0x7f0714d4;
  public static int sw_95dp=0x7f0714d5;
  public static int sw_95sp=0x7f0714d6;
  public static int sw_960dp=0x7f0714d7;
  public static int sw_961dp=0x7f0714d8;
  public static int sw_962dp=0x7f0714d9;
  public static int sw_963dp=0x7f0714da;
  public static int sw_964dp=0x7f0714db;
  public static int sw_965dp=0x7f0714dc;
  public static int sw_966dp=0x7f0714dd;
  public static int sw_967dp=0x7f0714de;
  public static int sw_968dp=0x7f0714df;
  public static int sw_969dp=0x7f0714e0;
  public static int sw_96dp=0x7f0714e1;
  public static int sw_96sp=0x7f0714e2;
  public static int sw_970dp=0x7f0714e3;
  public static int sw_971dp=0x7f0714e4;
  public static int sw_972dp=0x7f0714e5;
  public static int sw_973dp=0x7f0714e6;
  public static int sw_974dp=0x7f0714e7;
  public static int sw_975dp=0x7f0714e8;
  public static int sw_976dp=0x7f0714e9;
  public static int sw_977dp=0x7f0714ea;
  public static int sw_978dp=0x7f0714eb;
  public static int sw_979dp=0x7f0714ec;
  public static int sw_97dp=0x7f0714ed;
  public static int sw_97sp=0x7f0714ee;
  public static int sw_980dp=0x7f0714ef;
  public static int sw_981dp=0x7f0714f0;
  public static int sw_982dp=0x7f0714f1;
  public static int sw_983dp=0x7f0714f2;
  public static int sw_984dp=0x7f0714f3;
  public static int sw_985dp=0x7f0714f4;
  public static int sw_986dp=0x7f0714f5;
  public static int sw_987dp=0x7f0714f6;
  public static int sw_988dp=0x7f0714f7;
  public static int sw_989dp=0x7f0714f8;
  public static int sw_98dp=0x7f0714f9;
  public static int sw_98sp=0x7f0714fa;
  public static int sw_990dp=0x7f0714fb;
  public static int sw_991dp=0x7f0714fc;
  public static int sw_992dp=0x7f0714fd;
  public static int sw_993dp=0x7f0714fe;
  public static int sw_994dp=0x7f0714ff;
  public static int sw_995dp=0x7f071500;
  public static int sw_996dp=0x7f071501;
  public static int sw_997dp=0x7f071502;
  public static int sw_998dp=0x7f071503;
  public static int sw_999dp=0x7f071504;
  public static int sw_99dp=0x7f071505;
  public static int sw_99sp=0x7f071506;
  /**
   * sw_9dp and sw_9sp end the sw_ series at 0x7f071507 and 0x7f071508. Since 0x1508 − 0x132a =
   * 478, the run holds 479 values with none repeated. A mapping from value back to name is
   * therefore one-to-one across these fields.
   */
  public static int sw_9dp=0x7f071507;
  public static int sw_9sp=0x7f071508;
  /**
   * This field does not continue the one-step run. 0x7f071512 is 10 above sw_9sp (0x7f071508), so
   * no field in this class holds the nine values 0x7f071509 through 0x7f071511. It is the only
   * field outside the sw_ naming scheme, and it still sorts after every sw_ name because 't'
   * follows 's'.
   */
  public static int top_overlay_height=0x7f071512;
  /**
   * With no instance possible, every field is reached through the class name, as in
   * R$dimen.sw_64dp. The first such read initializes the class and sets all 480 fields together.
   */
  private R$dimen() {}
}
