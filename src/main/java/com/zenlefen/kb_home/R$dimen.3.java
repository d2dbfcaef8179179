/*
 * Maps dimension resource names to the integer IDs that Android resource lookups take. The class
 * holds no logic, only static int fields that callers read and pass to the platform. Each ID
 * follows the platform's 0xPPTTEEEE layout: the top byte 0x7f marks the app package, the next byte
 * 0x07 is the resource type shared by every field here, and the low 16 bits number the entry.
 * Within each name group the entries are numbered in the string sort order of their names, so each
 * field is exactly one more than the field above it. The sizes themselves are defined in resource
 * files, not stored in this class.
 */
package com.zenlefen.kb_home;

/**
 * Every member is static, so callers reach IDs through the class name and no instance state is
 * involved. Because the fields are not final, javac cannot treat them as constant expressions.
 * Each use reads the field at run time rather than copying the number into the caller, and a field
 * cannot serve as a case label in a switch statement. Nothing in this class assigns to the fields
 * after initialization, so a reader sees the initializer value unless other code reassigns it.
 */
public final class R$dimen {
    /**
     * First entry of the _sw_ group at 0x7f0706e5. The group ends with _sw_9dp at 0x7f070874, so
     * it spans 0x874 - 0x6e5 + 1 = 0x190 = 400 consecutive IDs, one per field. Since every step is
     * +1 and the IDs only rise, no two fields in the group share an ID.
     */
    public static int _sw_640dp=0x7f0706e5;
    public static int _sw_641dp=0x7f0706e6;
    public static int _sw_642dp=0x7f0706e7;
    public static int _sw_643dp=0x7f0706e8;
    public static int _sw_644dp=0x7f0706e9;
    public static int _sw_645dp=0x7f0706ea;
    public static int _sw_646dp=0x7f0706eb;
    public static int _sw_647dp=0x7f0706ec;
    public static int _sw_648dp=0x7f0706ed;
    public static int _sw_649dp=0x7f0706ee;
    /**
     * _sw_64dp sorts after _sw_649dp because names are compared character by character, and after
     * the shared "_sw_64" the '9' (0x39) comes before 'd' (0x64). That places it at 0x7f0706ef,
     * between 0x7f0706ee and 0x7f0706f0. The number inside a name therefore cannot be turned into
     * an ID by arithmetic, and neighbours by that number are not neighbours by ID.
     */
    public static int _sw_64dp=0x7f0706ef;
    public static int _sw_650dp=0x7f0706f0;
    public static int _sw_651dp=0x7f0706f1;
    public static int _sw_652dp=0x7f0706f2;
    public static int _sw_653dp=0x7f0706f3;
    public static int _sw_654dp=0x7f0706f4;
    public static int _sw_655dp=0x7f0706f5;
    public static int _sw_656dp=0x7f0706f6;
    public static int _sw_657dp=0x7f0706f7;
    public static int _sw_658dp=0x7f0706f8;
    public static int _sw_659dp=0x7f0706f9;
    /**
     * Same ordering rule as above: _sw_65dp follows _sw_659dp, which is 0x7f0706f9, so it takes
     * 0x7f0706fa. It comes before _sw_660dp because '5' sorts before '6' at the fifth character
     * after the underscore prefix.
     */
    public static int _sw_65dp=0x7f0706fa;
    public static int _sw_660dp=0x7f0706fb;
    public static int _sw_661dp=0x7f0706fc;
    public static int _sw_662dp=0x7f0706fd;
    public static int _sw_663dp=0x7f0706fe;
    public static int _sw_664dp=0x7f0706ff;
    public static int _sw_665dp=0x7f070700;
    public static int _sw_666dp=0x7f070701;
    public static int _sw_667dp=0x7f070702;
    public static int _sw_668dp=0x7f070703;
    public static int _sw_669dp=0x7f070704;
    public static int _sw_66dp=0x7f070705;
    public static int _sw_670dp=0x7f070706;
    public static int _sw_671dp=0x7f070707;
    public static int _sw_672dp=0x7f070708;
    public static int _sw_673dp=0x7f070709;
    public static int _sw_674dp=0x7f07070a;
    public static int _sw_675dp=0x7f07070b;
    public static int _sw_676dp=0x7f07070c;
    public static int _sw_677dp=0x7f07070d;
    public static int _sw_678dp=0x7f07070e;
    public static int _sw_679dp=0x7f07070f;
    public static int _sw_67dp=0x7f070710;
    public static int _sw_680dp=0x7f070711;
    public static int _sw_681dp=0x7f070712;
    public static int _sw_682dp=0x7f070713;
    public static int _sw_683dp=0x7f070714;
    public static int _sw_684dp=0x7f070715;
    public static int _sw_685dp=0x7f070716;
    public static int _sw_686dp=0x7f070717;
    public static int _sw_687dp=0x7f070718;
    public static int _sw_688dp=0x7f070719;
    public static int _sw_689dp=0x7f07071a;
    public static int _sw_68dp=0x7f07071b;
    public static int _sw_690dp=0x7f07071c;
    public static int _sw_691dp=0x7f07071d;
    public static int _sw_692dp=0x7f07071e;
    public static int _sw_693dp=0x7f07071f;
    public static int _sw_694dp=0x7f070720;
    public static int _sw_695dp=0x7f070721;
    public static int _sw_696dp=0x7f070722;
    public static int _sw_697dp=0x7f070723;
    public static int _sw_698dp=0x7f070724;
    public static int _sw_699dp=0x7f070725;
    public static int _sw_69dp=0x7f070726;
    /**
     * After "_sw_6", '9' sorts before 'd', so _sw_69dp (0x7f070726) precedes _sw_6dp. The next
     * name, _sw_700dp, follows because '6' sorts before '7'. This single-digit name therefore
     * lands at 0x7f070727, wedged between two-digit and three-digit names rather than near the
     * start of the group.
     */
    public static int _sw_6dp=0x7f070727;
    /**
     * First name with a leading 7 after the 6-series ends with _sw_6dp. This is where the
     * numbering crosses from the 6 names to the 7 names, continuing at +1 with 0x7f070728.
     */
    public static int _sw_700dp=0x7f070728;
    public static int _sw_701dp=0x7f070729;
    public static int _sw_702dp=0x7f07072a;
    public static int _sw_703dp=0x7f07072b;
    public static int _sw_704dp=0x7f07072c;
    public static int _sw_705dp=0x7f07072d;
    public static int _sw_706dp=0x7f07072e;
    public static int _sw_707dp=0x7f07072f;
    public static int _sw_708dp=0x7f070730;
    public static int _sw_709dp=0x7f070731;
    public static int _sw_70dp=0x7f070732;
    public static int _sw_710dp=0x7f070733;
    public static int _sw_711dp=0x7f070734;
    public static int _sw_712dp=0x7f070735;
    public static int _sw_713dp=0x7f070736;
    public static int _sw_714dp=0x7f070737;
    public static int _sw_715dp=0x7f070738;
    public static int _sw_716dp=0x7f070739;
    public static int _sw_717dp=0x7f07073a;
    public static int _sw_718dp=0x7f07073b;
    public static int _sw_719dp=0x7f07073c;
    public static int _sw_71dp=0x7f07073d;
    public static int _sw_720dp=0x7f07073e;
    public static int _sw_721dp=0x7f07073f;
    public static int _sw_722dp=0x7f070740;
    public static int _sw_723dp=0x7f070741;
    public static int _sw_724dp=0x7f070742;
    public static int _sw_725dp=0x7f070743;
    public static int _sw_726dp=0x7f070744;
    public static int _sw_727dp=0x7f070745;
    public static int _sw_728dp=0x7f070746;
    public static int _sw_729dp=0x7f070747;
    public static int _sw_72dp=0x7f070748;
    public static int _sw_730dp=0x7f070749;
    public static int _sw_731dp=0x7f07074a;
    public static int _sw_732dp=0x7f07074b;
    public static int _sw_733dp=0x7f07074c;
    public static int _sw_734dp=0x7f07074d;
    public static int _sw_735dp=0x7f07074e;
    public static int _sw_736dp=0x7f07074f;
    public static int _sw_737dp=0x7f070750;
    public static int _sw_738dp=0x7f070751;
    public static int _sw_739dp=0x7f070752;
    public static int _sw_73dp=0x7f070753;
    public static int _sw_740dp=0x7f070754;
    public static int _sw_741dp=0x7f070755;
    public static int _sw_742dp=0x7f070756;
    public static int _sw_743dp=0x7f070757;
    public static int _sw_744dp=0x7f070758;
    public static int _sw_745dp=0x7f070759;
    public static int _sw_746dp=0x7f07075a;
    public static int _sw_747dp=0x7f07075b;
    public static int _sw_748dp=0x7f07075c;
    public static int _sw_749dp=0x7f07075d;
    public static int _sw_74dp=0x7f07075e;
    public static int _sw_750dp=0x7f07075f;
    public static int _sw_751dp=0x7f070760;
    public static int _sw_752dp=0x7f070761;
    public static int _sw_753dp=0x7f070762;
    public static int _sw_754dp=0x7f070763;
    public static int _sw_755dp=0x7f070764;
    public static int _sw_756dp=0x7f070765;
    public static int _sw_757dp=0x7f070766;
    public static int _sw_758dp=0x7f070767;
    public static int _sw_759dp=0x7f070768;
    public static int _sw_75dp=0x7f070769;
    public static int _sw_760dp=0x7f07076a;
    public static int _sw_761dp=0x7f07076b;
    public static int _sw_762dp=0x7f07076c;
    public static int _sw_763dp=0x7f07076d;
    public static int _sw_764dp=0x7f07076e;
    public static int _sw_765dp=0x7f07076f;
    public static int _sw_766dp=0x7f070770;
    public static int _sw_767dp=0x7f070771;
    public static int _sw_768dp=0x7f070772;
    public static int _sw_769dp=0x7f070773;
    public static int _sw_76dp=0x7f070774;
    public static int _sw_770dp=0x7f070775;
    public static int _sw_771dp=0x7f070776;
    public static int _sw_772dp=0x7f070777;
    public static int _sw_773dp=0x7f070778;
    public static int _sw_774dp=0x7f070779;
    public static int _sw_775dp=0x7f07077a;
    public static int _sw_776dp=0x7f07077b;
    public static int _sw_777dp=0x7f07077c;
    public static int _sw_778dp=0x7f07077d;
    public static int _sw_779dp=0x7f07077e;
    public static int _sw_77dp=0x7f07077f;
    public static int _sw_780dp=0x7f070780;
    public static int _sw_781dp=0x7f070781;
    public static int _sw_782dp=0x7f070782;
    public static int _sw_783dp=0x7f070783;
    public static int _sw_784dp=0x7f070784;
    public static int _sw_785dp=0x7f070785;
    public static int _sw_786dp=0x7f070786;
    public static int _sw_787dp=0x7f070787;
    public static int _sw_788dp=0x7f070788;
    public static int _sw_789dp=0x7f070789;
    public static int _sw_78dp=0x7f07078a;
    public static int _sw_790dp=0x7f07078b;
    public static int _sw_791dp=0x7f07078c;
    public static int _sw_792dp=0x7f07078d;
    public static int _sw_793dp=0x7f07078e;
    public static int _sw_794dp=0x7f07078f;
    public static int _sw_795dp=0x7f070790;
    public static int _sw_796dp=0x7f070791;
    public static int _sw_797dp=0x7f070792;
    public static int _sw_798dp=0x7f070793;
    public static int _sw_799dp=0x7f070794;
    public static int _sw_79dp=0x7f070795;
    /**
     * As with _sw_6dp, _sw_7dp follows _sw_79dp (0x7f070795) and precedes _sw_800dp, so its ID is
     * 0x7f070796.
     */
    public static int _sw_7dp=0x7f070796;
    public static int _sw_800dp=0x7f070797;
    public static int _sw_801dp=0x7f070798;
    public static int _sw_802dp=0x7f070799;
    public static int _sw_803dp=0x7f07079a;
    public static int _sw_804dp=0x7f07079b;
    public static int _sw_805dp=0x7f07079c;
    public static int _sw_806dp=0x7f07079d;
    public static int _sw_807dp=0x7f07079e;
    public static int _sw_808dp=0x7f07079f;
    public static int _sw_809dp=0x7f0707a0;
    public static int _sw_80dp=0x7f0707a1;
    public static int _sw_810dp=0x7f0707a2;
    public static int _sw_811dp=0x7f0707a3;
    public static int _sw_812dp=0x7f0707a4;
    public static int _sw_813dp=0x7f0707a5;
    public static int _sw_814dp=0x7f0707a6;
    public static int _sw_815dp=0x7f0707a7;
    public static int _sw_816dp=0x7f0707a8;
    public static int _sw_817dp=0x7f0707a9;
    public static int _sw_818dp=0x7f0707aa;
    public static int _sw_819dp=0x7f0707ab;
    public static int _sw_81dp=0x7f0707ac;
    public static int _sw_820dp=0x7f0707ad;
    public static int _sw_821dp=0x7f0707ae;
    public static int _sw_822dp=0x7f0707af;
    public static int _sw_823dp=0x7f0707b0;
    public static int _sw_824dp=0x7f0707b1;
    public static int _sw_825dp=0x7f0707b2;
    public static int _sw_826dp=0x7f0707b3;
    public static int _sw_827dp=0x7f0707b4;
    public static int _sw_828dp=0x7f0707b5;
    public static int _sw_829dp=0x7f0707b6;
    public static int _sw_82dp=0x7f0707b7;
    public static int _sw_830dp=0x7f0707b8;
    public static int _sw_831dp=0x7f0707b9;
    public static int _sw_832dp=0x7f0707ba;
    public static int _sw_833dp=0x7f0707bb;
    public static int _sw_834dp=0x7f0707bc;
    public static int _sw_835dp=0x7f0707bd;
    public static int _sw_836dp=0x7f0707be;
    public static int _sw_837dp=0x7f0707bf;
    public static int _sw_838dp=0x7f0707c0;
    public static int _sw_839dp=0x7f0707c1;
    public static int _sw_83dp=0x7f0707c2;
    public static int _sw_840dp=0x7f0707c3;
    public static int _sw_841dp=0x7f0707c4;
    public static int _sw_842dp=0x7f0707c5;
    public static int _sw_843dp=0x7f0707c6;
    public static int _sw_844dp=0x7f0707c7;
    public static int _sw_845dp=0x7f0707c8;
    public static int _sw_846dp=0x7f0707c9;
    public static int _sw_847dp=0x7f0707ca;
    public static int _sw_848dp=0x7f0707cb;
    public static int _sw_849dp=0x7f0707cc;
    public static int _sw_84dp=0x7f0707cd;
    public static int _sw_850dp=0x7f0707ce;
    public static int _sw_851dp=0x7f0707cf;
    public static int _sw_852dp=0x7f0707d0;
    public static int _sw_853dp=0x7f0707d1;
    public static int _sw_854dp=0x7f0707d2;
    public static int _sw_855dp=0x7f0707d3;
    public static int _sw_856dp=0x7f0707d4;
    public static int _sw_857dp=0x7f0707d5;
    public static int _sw_858dp=0x7f0707d6;
    public static int _sw_859dp=0x7f0707d7;
    public static int _sw_85dp=0x7f0707d8;
    public static int _sw_860dp=0x7f0707d9;
    public static int _sw_861dp=0x7f0707da;
    public static int _sw_862dp=0x7f0707db;
    public static int _sw_863dp=0x7f0707dc;
    public static int _sw_864dp=0x7f0707dd;
    public static int _sw_865dp=0x7f0707de;
    public static int _sw_866dp=0x7f0707df;
    public static int _sw_867dp=0x7f0707e0;
    public static int _sw_868dp=0x7f0707e1;
    public static int _sw_869dp=0x7f0707e2;
    public static int _sw_86dp=0x7f0707e3;
    public static int _sw_870dp=0x7f0707e4;
    public static int _sw_871dp=0x7f0707e5;
    public static int _sw_872dp=0x7f0707e6;
    public static int _sw_873dp=0x7f0707e7;
    public static int _sw_874dp=0x7f0707e8;
    public static int _sw_875dp=0x7f0707e9;
    public static int _sw_876dp=0x7f0707ea;
    public static int _sw_877dp=0x7f0707eb;
    public static int _sw_878dp=0x7f0707ec;
    public static int _sw_879dp=0x7f0707ed;
    public static int _sw_87dp=0x7f0707ee;
    public static int _sw_880dp=0x7f0707ef;
    public static int _sw_881dp=0x7f0707f0;
    public static int _sw_882dp=0x7f0707f1;
    public static int _sw_883dp=0x7f0707f2;
    public static int _sw_884dp=0x7f0707f3;
    public static int _sw_885dp=0x7f0707f4;
    public static int _sw_886dp=0x7f0707f5;
    public static int _sw_887dp=0x7f0707f6;
    public static int _sw_888dp=0x7f0707f7;
    public static int _sw_889dp=0x7f0707f8;
    public static int _sw_88dp=0x7f0707f9;
    public static int _sw_890dp=0x7f0707fa;
    public static int _sw_891dp=0x7f0707fb;
    public static int _sw_892dp=0x7f0707fc;
    public static int _sw_893dp=0x7f0707fd;
    public static int _sw_894dp=0x7f0707fe;
    public static int _sw_895dp=0x7f0707ff;
    public static int _sw_896dp=0x7f070800;
    public static int _sw_897dp=0x7f070801;
    public static int _sw_898dp=0x7f070802;
    public static int _sw_899dp=0x7f070803;
    public static int _sw_89dp=0x7f070804;
    /**
     * _sw_8dp sits at 0x7f070805, directly after _sw_89dp at 0x7f070804 and before _sw_900dp at
     * 0x7f070806, by the same character comparison.
     */
    public static int _sw_8dp=0x7f070805;
    public static int _sw_900dp=0x7f070806;
    public static int _sw_901dp=0x7f070807;
    public static int _sw_902dp=0x7f070808;
    public static int _sw_903dp=0x7f070809;
    public static int _sw_904dp=0x7f07080a;
    public static int _sw_905dp=0x7f07080b;
    public static int _sw_906dp=0x7f07080c;
    public static int _sw_907dp=0x7f07080d;
    public static int _sw_908dp=0x7f07080e;
    public static int _sw_909dp=0x7f07080f;
    public static int _sw_90dp=0x7f070810;
    public static int _sw_910dp=0x7f070811;
    public static int _sw_911dp=0x7f070812;
    public static int _sw_912dp=0x7f070813;
    public static int _sw_913dp=0x7f070814;
    public static int _sw_914dp=0x7f070815;
    public static int _sw_915dp=0x7f070816;
    public static int _sw_916dp=0x7f070817;
    public static int _sw_917dp=0x7f070818;
    public static int _sw_918dp=0x7f070819;
    public static int _sw_919dp=0x7f07081a;
    public static int _sw_91dp=0x7f07081b;
    public static int _sw_920dp=0x7f07081c;
    public static int _sw_921dp=0x7f07081d;
    public static int _sw_922dp=0x7f07081e;
    public static int _sw_923dp=0x7f07081f;
    public static int _sw_924dp=0x7f070820;
    public static int _sw_925dp=0x7f070821;
    public static int _sw_926dp=0x7f070822;
    public static int _sw_927dp=0x7f070823;
    public static int _sw_928dp=0x7f070824;
    public static int _sw_929dp=0x7f070825;
    public static int _sw_92dp=0x7f070826;
    public static int _sw_930dp=0x7f070827;
    public static int _sw_931dp=0x7f070828;
    public static int _sw_932dp=0x7f070829;
    public static int _sw_933dp=0x7f07082a;
    public static int _sw_934dp=0x7f07082b;
    public static int _sw_935dp=0x7f07082c;
    public static int _sw_936dp=0x7f07082d;
    public static int _sw_937dp=0x7f07082e;
    public static int _sw_938dp=0x7f07082f;
    public static int _sw_939dp=0x7f070830;
    public static int _sw_93dp=0x7f070831;
    public static int _sw_940dp=0x7f070832;
    public static int _sw_941dp=0x7f070833;
    public static int _sw_942dp=0x7f070834;
    public static int _sw_943dp=0x7f070835;
    public static int _sw_944dp=0x7f070836;
    public static int _sw_945dp=0x7f070837;
    public static int _sw_946dp=0x7f070838;
    public static int _sw_947dp=0x7f070839;
    public static int _sw_948dp=0x7f07083a;
    public static int _sw_949dp=0x7f07083b;
    public static int _sw_94dp=0x7f07083c;
    public static int _sw_950dp=0x7f07083d;
    public static int _sw_951dp=0x7f07083e;
    public static int _sw_952dp=0x7f07083f;
    public static int _sw_953dp=0x7f070840;
    public static int _sw_954dp=0x7f070841;
    public static int _sw_955dp=0x7f070842;
    public static int _sw_956dp=0x7f070843;
    public static int _sw_957dp=0x7f070844;
    public static int _sw_958dp=0x7f070845;
    public static int _sw_959dp=0x7f070846;
    public static int _sw_95dp=0x7f070847;
    public static int _sw_960dp=0x7f070848;
    public static int _sw_961dp=0x7f070849;
    public static int _sw_962dp=0x7f07084a;
    public static int _sw_963dp=0x7f07084b;
    public static int _sw_964dp=0x7f07084c;
    public static int _sw_965dp=0x7f07084d;
    public static int _sw_966dp=0x7f07084e;
    public static int _sw_967dp=0x7f07084f;
    public static int _sw_968dp=0x7f070850;
    public static int _sw_969dp=0x7f070851;
    public static int _sw_96dp=0x7f070852;
    public static int _sw_970dp=0x7f070853;
    public static int _sw_971dp=0x7f070854;
    public static int _sw_972dp=0x7f070855;
    public static int _sw_973dp=0x7f070856;
    public static int _sw_974dp=0x7f070857;
    public static int _sw_975dp=0x7f070858;
    public static int _sw_976dp=0x7f070859;
    public static int _sw_977dp=0x7f07085a;
    public static int _sw_978dp=0x7f07085b;
    public static int _sw_979dp=0x7f07085c;
    public static int _sw_97dp=0x7f07085d;
    public static int _sw_980dp=0x7f07085e;
    public static int _sw_981dp=0x7f07085f;
    public static int _sw_982dp=0x7f070860;
    public static int _sw_983dp=0x7f070861;
    public static int _sw_984dp=0x7f070862;
    public static int _sw_985dp=0x7f070863;
    public static int _sw_986dp=0x7f070864;
    public static int _sw_987dp=0x7f070865;
    public static int _sw_988dp=0x7f070866;
    public static int _sw_989dp=0x7f070867;
    public static int _sw_98dp=0x7f070868;
    public static int _sw_990dp=0x7f070869;
    public static int _sw_991dp=0x7f07086a;
    public static int _sw_992dp=0x7f07086b;
    public static int _sw_993dp=0x7f07086c;
    public static int _sw_994dp=0x7f07086d;
    public static int _sw_995dp=0x7f07086e;
    public static int _sw_996dp=0x7f07086f;
    public static int _sw_997dp=0x7f070870;
    public static int _sw_998dp=0x7f070871;
    public static int _sw_999dp=0x7f070872;
    public static int _sw_99dp=0x7f070873;
    /**
     * Last entry of the _sw_ group at 0x7f070874. The following field jumps to 0x7f0708d4, which
     * is 0x60 = 96 higher, so IDs are contiguous only inside a group. Code must never step from
     * one group into another by adding an offset to an ID.
     */
    public static int _sw_9dp=0x7f070874;
    /**
     * Start of the chat_video_ group at 0x7f0708d4, running to chat_video_progress_width at
     * 0x7f0708f0. That gives 0xf0 - 0xd4 + 1 = 0x1d = 29 IDs. "border" sorts before "button"
     * because 'o' comes before 'u', which is why this name gets the lower ID.
     */
    public static int chat_video_action_border_width=0x7f0708d4;
    /**
     * Callers hand an ID like this to Android's Resources, for example getDimensionPixelSize or
     * getDimension. The value is then resolved for the device's current configuration. An ID that
     * no longer names a dimension resource makes such a lookup throw Resources.NotFoundException.
     */
    public static int chat_video_action_button_width=0x7f0708d5;
    public static int chat_video_action_corner_radius=0x7f0708d6;
    public static int chat_video_action_height=0x7f0708d7;
    public static int chat_video_action_horizontal_padding=0x7f0708d8;
    public static int chat_video_action_icon_size=0x7f0708d9;
    public static int chat_video_action_spacing=0x7f0708da;
    public static int chat_video_action_vertical_padding=0x7f0708db;
    /**
     * The "bottom_" names follow all the "action_" names because 'b' sorts after 'a'. Inside the
     * action names, "height", "horizontal", "icon", "spacing" and "vertical" also appear in plain
     * alphabetical order, each one ID apart.
     */
    public static int chat_video_bottom_scrim_height=0x7f0708dc;
    public static int chat_video_card_corner_radius=0x7f0708dd;
    public static int chat_video_card_height=0x7f0708de;
    public static int chat_video_card_horizontal_padding=0x7f0708df;
    public static int chat_video_card_vertical_padding=0x7f0708e0;
    /**
     * The blank line after this field has no effect on numbering. chat_video_card_width is
     * 0x7f0708e1 and chat_video_content_spacing continues at 0x7f0708e2, because "card" sorts
     * before "content".
     */
    public static int chat_video_card_width=0x7f0708e1;

    public static int chat_video_content_spacing=0x7f0708e2;
    /**
     * Height comes before width because 'h' sorts before 'w', giving 0x7f0708e3 and 0x7f0708e4.
     * Code that reads both must look each one up by its own field. Deriving the width ID as the
     * height ID plus one would tie the caller to the sort order of these names.
     */
    public static int chat_video_failure_image_height=0x7f0708e3;
    public static int chat_video_failure_image_width=0x7f0708e4;
    public static int chat_video_failure_line_height=0x7f0708e5;
    public static int chat_video_failure_text_size=0x7f0708e6;
    /**
     * The generating logo height and width follow the "failure_" names ('g' after 'f') and keep
     * the same height-then-width order, at 0x7f0708e7 and 0x7f0708e8.
     */
    public static int chat_video_generating_logo_height=0x7f0708e7;
    public static int chat_video_generating_logo_width=0x7f0708e8;
    /**
     * Five page_indicator entries run from 0x7f0708e9 to 0x7f0708ed in the order height,
     * icon_padding, icon_size, margin and text_size. This is plain string order, so "icon_padding"
     * precedes "icon_size".
     */
    public static int chat_video_page_indicator_height=0x7f0708e9;
    public static int chat_video_page_indicator_icon_padding=0x7f0708ea;
    public static int chat_video_page_indicator_icon_size=0x7f0708eb;
    public static int chat_video_page_indicator_margin=0x7f0708ec;
    public static int chat_video_page_indicator_text_size=0x7f0708ed;
    /**
     * chat_video_play_size (0x7f0708ee) sorts after every "page_" name because 'l' comes after 'a'
     * at the second character of the suffix.
     */
    public static int chat_video_play_size=0x7f0708ee;
    /**
     * The progress height and width end the chat_video_ group at 0x7f0708ef and 0x7f0708f0.
     */
    public static int chat_video_progress_height=0x7f0708ef;
    public static int chat_video_progress_width=0x7f0708f0;



    /**
     * Start of the sw390_ group at 0x7f070bd7. Its names carry no leading underscore, so they form
     * a group separate from the _sw_ entries. "sw390_0dp" sorts first because '0' comes before
     * '1'.
     */
    public static int sw390_0dp=0x7f070bd7;
    /**
     * sw390_1000dp through sw390_1009dp take 0x7f070bd8 to 0x7f070be1, one apart. Only then does
     * the shorter sw390_100dp follow, because after "sw390_100" the digits sort before 'd'.
     */
    public static int sw390_1000dp=0x7f070bd8;
    public static int sw390_1001dp=0x7f070bd9;
    public static int sw390_1002dp=0x7f070bda;
    public static int sw390_1003dp=0x7f070bdb;
    public static int sw390_1004dp=0x7f070bdc;
    public static int sw390_1005dp=0x7f070bdd;
    public static int sw390_1006dp=0x7f070bde;
    public static int sw390_1007dp=0x7f070bdf;
    public static int sw390_1008dp=0x7f070be0;
    public static int sw390_1009dp=0x7f070be1;
    /**
     * sw390_100dp gets 0x7f070be2, after sw390_1009dp at 0x7f070be1, by the same
     * digit-before-letter rule that orders the _sw_ group.
     */
    public static int sw390_100dp=0x7f070be2;
    /**
     * This is the only name in the class ending in "sp". It sorts right after sw390_100dp because
     * 'd' comes before 's', and takes 0x7f070be3. As a result, sw390_1010dp lands at 0x7f070be4
     * rather than directly after sw390_100dp.
     */
    public static int sw390_100sp=0x7f070be3;
    public static int sw390_1010dp=0x7f070be4;
    public static int sw390_1011dp=0x7f070be5;
    public static int sw390_1012dp=0x7f070be6;
    public static int sw390_1013dp=0x7f070be7;
    public static int sw390_1014dp=0x7f070be8;
    public static int sw390_1015dp=0x7f070be9;
    /**
     * Last entry of the sw390_ group at 0x7f070bea. The group spans 0xbea - 0xbd7 + 1 = 0x14 = 20
     * IDs, each one above the field before it, so no two fields here share an ID either.
     */
    public static int sw390_1016dp=0x7f070bea;
}
