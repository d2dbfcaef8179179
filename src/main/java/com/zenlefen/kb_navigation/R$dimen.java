/*
 * Maps dimension resource names to the int resource IDs that Android's Resources lookups accept,
 * so code can pass a field such as sw390_80dp to getDimensionPixelSize or getDimension and get the
 * size defined for that name. Each ID goes up by exactly one per field, in the order the names
 * sort as plain strings rather than by the number inside a name. The class has no methods and no
 * instance state, only public static int fields that callers read directly. The fields are not
 * final, so none of them is a compile-time constant.
 */
package com.zenlefen.kb_navigation;

/**
 * Plain holder of resource IDs with no constructor logic; nothing needs creating, since every
 * member is static. A field here holds only an ID, and the size in pixels comes from passing that
 * ID to a Resources or Context lookup, which works from the current device configuration.
 */
public final class R$dimen {
    /**
     * Android resource IDs pack three parts into one int: the top byte 0x7f is the application
     * package ID, the next byte names the resource type, and the low sixteen bits are the entry
     * index within that type. Every field in this class shares the 0x7f07 prefix, so only the low
     * half changes from one field to the next.
     */
    public static int sw390_79dp=0x7f070f78;
    /**
     * One more than the field above (0x...f78 + 1 = 0x...f79); the dp and sp forms of one number
     * sit side by side because "79dp" sorts before "79sp", as 'd' comes before 's'.
     */
    public static int sw390_79sp=0x7f070f79;
    /**
     * Comes after the 79 entries, not before them, because names are compared as strings: "7dp"
     * against "79dp" compares 'd' with '9', and digits sort below letters. So sw390_7dp gets
     * 0x...f7a, after sw390_79sp at 0x...f79.
     */
    public static int sw390_7dp=0x7f070f7a;
    public static int sw390_7sp=0x7f070f7b;
    /**
     * A new run of three-digit names begins here; sw390_800dp through sw390_809dp take 0x...f7c to
     * 0x...f85 in order, one per name.
     */
    public static int sw390_800dp=0x7f070f7c;
    public static int sw390_801dp=0x7f070f7d;
    public static int sw390_802dp=0x7f070f7e;
    public static int sw390_803dp=0x7f070f7f;
    public static int sw390_804dp=0x7f070f80;
    public static int sw390_805dp=0x7f070f81;
    public static int sw390_806dp=0x7f070f82;
    public static int sw390_807dp=0x7f070f83;
    public static int sw390_808dp=0x7f070f84;
    public static int sw390_809dp=0x7f070f85;
    /**
     * The two-digit name sw390_80dp is placed after the whole 800 to 809 run, at 0x...f86, because
     * "80d" sorts after "809" ('d' is above '9'). A maintainer looking up an ID must go by string
     * order, not by the number in the name.
     */
    public static int sw390_80dp=0x7f070f86;
    /**
     * Only some numbers carry an sp entry as well as a dp entry; in the sw390_ group seen here the
     * sp names appear for single-digit numbers and for the two-digit numbers, while the
     * three-digit numbers have only dp names.
     */
    public static int sw390_80sp=0x7f070f87;
    /**
     * Resumes the three-digit run at 0x...f88, the slot right after sw390_80sp; the same pattern
     * of ten three-digit names, then the two-digit dp and sp pair, repeats through the 80s and 90s
     * below.
     */
    public static int sw390_810dp=0x7f070f88;
    public static int sw390_811dp=0x7f070f89;
    public static int sw390_812dp=0x7f070f8a;
    public static int sw390_813dp=0x7f070f8b;
    public static int sw390_814dp=0x7f070f8c;
    public static int sw390_815dp=0x7f070f8d;
    public static int sw390_816dp=0x7f070f8e;
    public static int sw390_817dp=0x7f070f8f;
    public static int sw390_818dp=0x7f070f90;
    public static int sw390_819dp=0x7f070f91;
    public static int sw390_81dp=0x7f070f92;
    public static int sw390_81sp=0x7f070f93;
    public static int sw390_820dp=0x7f070f94;
    public static int sw390_821dp=0x7f070f95;
    public static int sw390_822dp=0x7f070f96;
    public static int sw390_823dp=0x7f070f97;
    public static int sw390_824dp=0x7f070f98;
    public static int sw390_825dp=0x7f070f99;
    public static int sw390_826dp=0x7f070f9a;
    public static int sw390_827dp=0x7f070f9b;
    public static int sw390_828dp=0x7f070f9c;
    public static int sw390_829dp=0x7f070f9d;
    public static int sw390_82dp=0x7f070f9e;
    public static int sw390_82sp=0x7f070f9f;
    public static int sw390_830dp=0x7f070fa0;
    public static int sw390_831dp=0x7f070fa1;
    public static int sw390_832dp=0x7f070fa2;
    public static int sw390_833dp=0x7f070fa3;
    public static int sw390_834dp=0x7f070fa4;
    public static int sw390_835dp=0x7f070fa5;
    public static int sw390_836dp=0x7f070fa6;
    public static int sw390_837dp=0x7f070fa7;
    public static int sw390_838dp=0x7f070fa8;
    public static int sw390_839dp=0x7f070fa9;
    public static int sw390_83dp=0x7f070faa;
    public static int sw390_83sp=0x7f070fab;
    public static int sw390_840dp=0x7f070fac;
    public static int sw390_841dp=0x7f070fad;
    public static int sw390_842dp=0x7f070fae;
    public static int sw390_843dp=0x7f070faf;
    public static int sw390_844dp=0x7f070fb0;
    public static int sw390_845dp=0x7f070fb1;
    public static int sw390_846dp=0x7f070fb2;
    public static int sw390_847dp=0x7f070fb3;
    public static int sw390_848dp=0x7f070fb4;
    public static int sw390_849dp=0x7f070fb5;
    public static int sw390_84dp=0x7f070fb6;
    public static int sw390_84sp=0x7f070fb7;
    public static int sw390_850dp=0x7f070fb8;
    public static int sw390_851dp=0x7f070fb9;
    public static int sw390_852dp=0x7f070fba;
    public static int sw390_853dp=0x7f070fbb;
    public static int sw390_854dp=0x7f070fbc;
    public static int sw390_855dp=0x7f070fbd;
    public static int sw390_856dp=0x7f070fbe;
    public static int sw390_857dp=0x7f070fbf;
    public static int sw390_858dp=0x7f070fc0;
    public static int sw390_859dp=0x7f070fc1;
    public static int sw390_85dp=0x7f070fc2;
    public static int sw390_85sp=0x7f070fc3;
    public static int sw390_860dp=0x7f070fc4;
    public static int sw390_861dp=0x7f070fc5;
    public static int sw390_862dp=0x7f070fc6;
    public static int sw390_863dp=0x7f070fc7;
    public static int sw390_864dp=0x7f070fc8;
    public static int sw390_865dp=0x7f070fc9;
    public static int sw390_866dp=0x7f070fca;
    public static int sw390_867dp=0x7f070fcb;
    public static int sw390_868dp=0x7f070fcc;
    public static int sw390_869dp=0x7f070fcd;
    public static int sw390_86dp=0x7f070fce;
    public static int sw390_86sp=0x7f070fcf;
    public static int sw390_870dp=0x7f070fd0;
    public static int sw390_871dp=0x7f070fd1;
    public static int sw390_872dp=0x7f070fd2;
    public static int sw390_873dp=0x7f070fd3;
    public static int sw390_874dp=0x7f070fd4;
    public static int sw390_875dp=0x7f070fd5;
    public static int sw390_876dp=0x7f070fd6;
    public static int sw390_877dp=0x7f070fd7;
    public static int sw390_878dp=0x7f070fd8;
    public static int sw390_879dp=0x7f070fd9;
    public static int sw390_87dp=0x7f070fda;
    public static int sw390_87sp=0x7f070fdb;
    public static int sw390_880dp=0x7f070fdc;
    public static int sw390_881dp=0x7f070fdd;
    public static int sw390_882dp=0x7f070fde;
    public static int sw390_883dp=0x7f070fdf;
    public static int sw390_884dp=0x7f070fe0;
    public static int sw390_885dp=0x7f070fe1;
    public static int sw390_886dp=0x7f070fe2;
    public static int sw390_887dp=0x7f070fe3;
    public static int sw390_888dp=0x7f070fe4;
    public static int sw390_889dp=0x7f070fe5;
    public static int sw390_88dp=0x7f070fe6;
    public static int sw390_88sp=0x7f070fe7;
    public static int sw390_890dp=0x7f070fe8;
    public static int sw390_891dp=0x7f070fe9;
    public static int sw390_892dp=0x7f070fea;
    public static int sw390_893dp=0x7f070feb;
    public static int sw390_894dp=0x7f070fec;
    public static int sw390_895dp=0x7f070fed;
    public static int sw390_896dp=0x7f070fee;
    public static int sw390_897dp=0x7f070fef;
    public static int sw390_898dp=0x7f070ff0;
    public static int sw390_899dp=0x7f070ff1;
    public static int sw390_89dp=0x7f070ff2;
    public static int sw390_89sp=0x7f070ff3;
    /**
     * The single-digit name follows the last 89 entry: "8dp" against "89sp" compares 'd' with '9',
     * and the digit sorts first, so 8dp lands at 0x...ff4 after sw390_89sp at 0x...ff3.
     */
    public static int sw390_8dp=0x7f070ff4;
    public static int sw390_8sp=0x7f070ff5;
    /**
     * IDs in this stretch approach the end of the 0x0fxx block; sw390_909dp below takes
     * 0x7f070fff, the last value whose third hex digit is still f.
     */
    public static int sw390_900dp=0x7f070ff6;
    public static int sw390_901dp=0x7f070ff7;
    public static int sw390_902dp=0x7f070ff8;
    public static int sw390_903dp=0x7f070ff9;
    public static int sw390_904dp=0x7f070ffa;
    public static int sw390_905dp=0x7f070ffb;
    public static int sw390_906dp=0x7f070ffc;
    public static int sw390_907dp=0x7f070ffd;
    public static int sw390_908dp=0x7f070ffe;
    /**
     * Holds 0x7f070fff; adding one carries into the next hex digit rather than into the type byte,
     * since the entry index has sixteen bits and is far from its 0xffff limit.
     */
    public static int sw390_909dp=0x7f070fff;
    /**
     * Gets 0x7f071000, the value right after 0x7f070fff, and still carries the 0x7f07 prefix; a
     * lookup treats it like any other entry in this type even though its low half now starts with
     * 1 instead of 0.
     */
    public static int sw390_90dp=0x7f071000;
    public static int sw390_90sp=0x7f071001;
    public static int sw390_910dp=0x7f071002;
    public static int sw390_911dp=0x7f071003;
    public static int sw390_912dp=0x7f071004;
    public static int sw390_913dp=0x7f071005;
    public static int sw390_914dp=0x7f071006;
    public static int sw390_915dp=0x7f071007;
    public static int sw390_916dp=0x7f071008;
    public static int sw390_917dp=0x7f071009;
    public static int sw390_918dp=0x7f07100a;
    public static int sw390_919dp=0x7f07100b;
    public static int sw390_91dp=0x7f07100c;
    public static int sw390_91sp=0x7f07100d;
    public static int sw390_920dp=0x7f07100e;
    public static int sw390_921dp=0x7f07100f;
    public static int sw390_922dp=0x7f071010;
    public static int sw390_923dp=0x7f071011;
    public static int sw390_924dp=0x7f071012;
    public static int sw390_925dp=0x7f071013;
    public static int sw390_926dp=0x7f071014;
    public static int sw390_927dp=0x7f071015;
    public static int sw390_928dp=0x7f071016;
    public static int sw390_929dp=0x7f071017;
    public static int sw390_92dp=0x7f071018;
    public static int sw390_92sp=0x7f071019;
    public static int sw390_930dp=0x7f07101a;
    public static int sw390_931dp=0x7f07101b;
    public static int sw390_932dp=0x7f07101c;
    public static int sw390_933dp=0x7f07101d;
    public static int sw390_934dp=0x7f07101e;
    public static int sw390_935dp=0x7f07101f;
    public static int sw390_936dp=0x7f071020;
    public static int sw390_937dp=0x7f071021;
    public static int sw390_938dp=0x7f071022;
    public static int sw390_939dp=0x7f071023;
    public static int sw390_93dp=0x7f071024;
    public static int sw390_93sp=0x7f071025;
    public static int sw390_940dp=0x7f071026;
    public static int sw390_941dp=0x7f071027;
    public static int sw390_942dp=0x7f071028;
    public static int sw390_943dp=0x7f071029;
    public static int sw390_944dp=0x7f07102a;
    public static int sw390_945dp=0x7f07102b;
    public static int sw390_946dp=0x7f07102c;
    public static int sw390_947dp=0x7f07102d;
    public static int sw390_948dp=0x7f07102e;
    public static int sw390_949dp=0x7f07102f;
    public static int sw390_94dp=0x7f071030;
    public static int sw390_94sp=0x7f071031;
    public static int sw390_950dp=0x7f071032;
    public static int sw390_951dp=0x7f071033;
    public static int sw390_952dp=0x7f071034;
    public static int sw390_953dp=0x7f071035;
    public static int sw390_954dp=0x7f071036;
    public static int sw390_955dp=0x7f071037;
    public static int sw390_956dp=0x7f071038;
    public static int sw390_957dp=0x7f071039;
    public static int sw390_958dp=0x7f07103a;
    public static int sw390_959dp=0x7f07103b;
    public static int sw390_95dp=0x7f07103c;
    public static int sw390_95sp=0x7f07103d;
    public static int sw390_960dp=0x7f07103e;
    public static int sw390_961dp=0x7f07103f;
    public static int sw390_962dp=0x7f071040;
    public static int sw390_963dp=0x7f071041;
    public static int sw390_964dp=0x7f071042;
    public static int sw390_965dp=0x7f071043;
    public static int sw390_966dp=0x7f071044;
    public static int sw390_967dp=0x7f071045;
    public static int sw390_968dp=0x7f071046;
    public static int sw390_969dp=0x7f071047;
    public static int sw390_96dp=0x7f071048;
    public static int sw390_96sp=0x7f071049;
    public static int sw390_970dp=0x7f07104a;
    public static int sw390_971dp=0x7f07104b;
    public static int sw390_972dp=0x7f07104c;
    public static int sw390_973dp=0x7f07104d;
    public static int sw390_974dp=0x7f07104e;
    public static int sw390_975dp=0x7f07104f;
    public static int sw390_976dp=0x7f071050;
    public static int sw390_977dp=0x7f071051;
    public static int sw390_978dp=0x7f071052;
    public static int sw390_979dp=0x7f071053;
    public static int sw390_97dp=0x7f071054;
    public static int sw390_97sp=0x7f071055;
    public static int sw390_980dp=0x7f071056;
    public static int sw390_981dp=0x7f071057;
    public static int sw390_982dp=0x7f071058;
    public static int sw390_983dp=0x7f071059;
    public static int sw390_984dp=0x7f07105a;
    public static int sw390_985dp=0x7f07105b;
    public static int sw390_986dp=0x7f07105c;
    public static int sw390_987dp=0x7f07105d;
    public static int sw390_988dp=0x7f07105e;
    public static int sw390_989dp=0x7f07105f;
    public static int sw390_98dp=0x7f071060;
    public static int sw390_98sp=0x7f071061;
    public static int sw390_990dp=0x7f071062;
    public static int sw390_991dp=0x7f071063;
    public static int sw390_992dp=0x7f071064;
    public static int sw390_993dp=0x7f071065;
    public static int sw390_994dp=0x7f071066;
    public static int sw390_995dp=0x7f071067;
    public static int sw390_996dp=0x7f071068;
    public static int sw390_997dp=0x7f071069;
    public static int sw390_998dp=0x7f07106a;
    public static int sw390_999dp=0x7f07106b;
    public static int sw390_99dp=0x7f07106c;
    public static int sw390_99sp=0x7f07106d;
    /**
     * The last single-digit dp name for the sw390_ prefix, placed after every 9x name (0x...06e
     * follows sw390_99sp at 0x...06d) for the same digit-before-letter reason as sw390_8dp above.
     */
    public static int sw390_9dp=0x7f07106e;
    /**
     * Ends the sw390_ group at 0x7f07106f; the next field starts the sw_ group at 0x7f071070 with
     * no gap between them.
     */
    public static int sw390_9sp=0x7f07106f;
    /**
     * Every sw390_ name sorts before every sw_ name because, after the shared "sw", the character
     * '3' (0x33) is below '_' (0x5f). That is why this name with number 0 comes only after the
     * whole sw390_ block, at 0x7f071070.
     */
    public static int sw_0dp=0x7f071070;
    /**
     * Four-digit names start here, and "1000" sorts before "100d", so sw_1000dp to sw_1009dp
     * (0x...071 to 0x...07a) come ahead of sw_100dp at 0x...07b.
     */
    public static int sw_1000dp=0x7f071071;
    public static int sw_1001dp=0x7f071072;
    public static int sw_1002dp=0x7f071073;
    public static int sw_1003dp=0x7f071074;
    public static int sw_1004dp=0x7f071075;
    public static int sw_1005dp=0x7f071076;
    public static int sw_1006dp=0x7f071077;
    public static int sw_1007dp=0x7f071078;
    public static int sw_1008dp=0x7f071079;
    public static int sw_1009dp=0x7f07107a;
    /**
     * Placed after the ten four-digit names that share its first three digits; with those it
     * follows the same run, then pair, pattern as the sw390_ group.
     */
    public static int sw_100dp=0x7f07107b;
    /**
     * The only sp entry among the three- and four-digit sw_ names shown here; sw_101dp follows at
     * 0x...087 with no sp partner, so code must not assume an sp ID exists for every dp ID.
     */
    public static int sw_100sp=0x7f07107c;
    public static int sw_1010dp=0x7f07107d;
    public static int sw_1011dp=0x7f07107e;
    public static int sw_1012dp=0x7f07107f;
    public static int sw_1013dp=0x7f071080;
    public static int sw_1014dp=0x7f071081;
    public static int sw_1015dp=0x7f071082;
    public static int sw_1016dp=0x7f071083;
    public static int sw_1017dp=0x7f071084;
    public static int sw_1018dp=0x7f071085;
    public static int sw_1019dp=0x7f071086;
    public static int sw_101dp=0x7f071087;
    public static int sw_1020dp=0x7f071088;
    public static int sw_1021dp=0x7f071089;
    public static int sw_1022dp=0x7f07108a;
    public static int sw_1023dp=0x7f07108b;
    public static int sw_1024dp=0x7f07108c;
    public static int sw_1025dp=0x7f07108d;
    public static int sw_1026dp=0x7f07108e;
    public static int sw_1027dp=0x7f07108f;
    public static int sw_1028dp=0x7f071090;
    public static int sw_1029dp=0x7f071091;
    public static int sw_102dp=0x7f071092;
    public static int sw_1030dp=0x7f071093;
    public static int sw_1031dp=0x7f071094;
    public static int sw_1032dp=0x7f071095;
    public static int sw_1033dp=0x7f071096;
    public static int sw_1034dp=0x7f071097;
    public static int sw_1035dp=0x7f071098;
    public static int sw_1036dp=0x7f071099;
    public static int sw_1037dp=0x7f07109a;
    public static int sw_1038dp=0x7f07109b;
    public static int sw_1039dp=0x7f07109c;
    public static int sw_103dp=0x7f07109d;
    public static int sw_1040dp=0x7f07109e;
    public static int sw_1041dp=0x7f07109f;
    public static int sw_1042dp=0x7f0710a0;
    public static int sw_1043dp=0x7f0710a1;
    public static int sw_1044dp=0x7f0710a2;
    public static int sw_1045dp=0x7f0710a3;
    public static int sw_1046dp=0x7f0710a4;
    public static int sw_1047dp=0x7f0710a5;
    public static int sw_1048dp=0x7f0710a6;
    public static int sw_1049dp=0x7f0710a7;
    public static int sw_104dp=0x7f0710a8;
    public static int sw_1050dp=0x7f0710a9;
    public static int sw_1051dp=0x7f0710aa;
    public static int sw_1052dp=0x7f0710ab;
    public static int sw_1053dp=0x7f0710ac;
    public static int sw_1054dp=0x7f0710ad;
    public static int sw_1055dp=0x7f0710ae;
    public static int sw_1056dp=0x7f0710af;
    public static int sw_1057dp=0x7f0710b0;
    public static int sw_1058dp=0x7f0710b1;
    public static int sw_1059dp=0x7f0710b2;
    public static int sw_105dp=0x7f0710b3;
    public static int sw_1060dp=0x7f0710b4;
    public static int sw_1061dp=0x7f0710b5;
    public static int sw_1062dp=0x7f0710b6;
    public static int sw_1063dp=0x7f0710b7;
    public static int sw_1064dp=0x7f0710b8;
    public static int sw_1065dp=0x7f0710b9;
    public static int sw_1066dp=0x7f0710ba;
    public static int sw_1067dp=0x7f0710bb;
    public static int sw_1068dp=0x7f0710bc;
    public static int sw_1069dp=0x7f0710bd;
    public static int sw_106dp=0x7f0710be;
    public static int sw_1070dp=0x7f0710bf;
    public static int sw_1071dp=0x7f0710c0;
    public static int sw_1072dp=0x7f0710c1;
    public static int sw_1073dp=0x7f0710c2;
    public static int sw_1074dp=0x7f0710c3;
    public static int sw_1075dp=0x7f0710c4;
    public static int sw_1076dp=0x7f0710c5;
    public static int sw_1077dp=0x7f0710c6;
    public static int sw_1078dp=0x7f0710c7;
    public static int sw_1079dp=0x7f0710c8;
    public static int sw_107dp=0x7f0710c9;
    /**
     * The highest four-digit name in this group; after it the names drop straight to sw_108dp,
     * since no sw_1081dp or above sorts in between, and no four-digit sw_ name follows it.
     */
    public static int sw_1080dp=0x7f0710ca;
    /**
     * From here the two-digit prefixes 108 and 109 have no four-digit siblings, so their IDs
     * (0x...0cb, 0x...0cc) sit next to each other with nothing placed between them.
     */
    public static int sw_108dp=0x7f0710cb;
    public static int sw_109dp=0x7f0710cc;
    /**
     * Two-digit names with both a dp and an sp entry begin here at 0x...0cd and 0x...0ce; each
     * later two-digit pair up to 20 comes right after the ten three-digit names that start with
     * the same digits.
     */
    public static int sw_10dp=0x7f0710cd;
    public static int sw_10sp=0x7f0710ce;
    public static int sw_110dp=0x7f0710cf;
    public static int sw_111dp=0x7f0710d0;
    public static int sw_112dp=0x7f0710d1;
    public static int sw_113dp=0x7f0710d2;
    public static int sw_114dp=0x7f0710d3;
    public static int sw_115dp=0x7f0710d4;
    public static int sw_116dp=0x7f0710d5;
    public static int sw_117dp=0x7f0710d6;
    public static int sw_118dp=0x7f0710d7;
    public static int sw_119dp=0x7f0710d8;
    public static int sw_11dp=0x7f0710d9;
    public static int sw_11sp=0x7f0710da;
    public static int sw_120dp=0x7f0710db;
    public static int sw_121dp=0x7f0710dc;
    public static int sw_122dp=0x7f0710dd;
    public static int sw_123dp=0x7f0710de;
    public static int sw_124dp=0x7f0710df;
    public static int sw_125dp=0x7f0710e0;
    public static int sw_126dp=0x7f0710e1;
    public static int sw_127dp=0x7f0710e2;
    public static int sw_128dp=0x7f0710e3;
    public static int sw_129dp=0x7f0710e4;
    public static int sw_12dp=0x7f0710e5;
    public static int sw_12sp=0x7f0710e6;
    public static int sw_130dp=0x7f0710e7;
    public static int sw_131dp=0x7f0710e8;
    public static int sw_132dp=0x7f0710e9;
    public static int sw_133dp=0x7f0710ea;
    public static int sw_134dp=0x7f0710eb;
    public static int sw_135dp=0x7f0710ec;
    public static int sw_136dp=0x7f0710ed;
    public static int sw_137dp=0x7f0710ee;
    public static int sw_138dp=0x7f0710ef;
    public static int sw_139dp=0x7f0710f0;
    public static int sw_13dp=0x7f0710f1;
    public static int sw_13sp=0x7f0710f2;
    public static int sw_140dp=0x7f0710f3;
    public static int sw_141dp=0x7f0710f4;
    public static int sw_142dp=0x7f0710f5;
    public static int sw_143dp=0x7f0710f6;
    public static int sw_144dp=0x7f0710f7;
    public static int sw_145dp=0x7f0710f8;
    public static int sw_146dp=0x7f0710f9;
    public static int sw_147dp=0x7f0710fa;
    public static int sw_148dp=0x7f0710fb;
    public static int sw_149dp=0x7f0710fc;
    public static int sw_14dp=0x7f0710fd;
    public static int sw_14sp=0x7f0710fe;
    public static int sw_150dp=0x7f0710ff;
    public static int sw_151dp=0x7f071100;
    public static int sw_152dp=0x7f071101;
    public static int sw_153dp=0x7f071102;
    public static int sw_154dp=0x7f071103;
    public static int sw_155dp=0x7f071104;
    public static int sw_156dp=0x7f071105;
    public static int sw_157dp=0x7f071106;
    public static int sw_158dp=0x7f071107;
    public static int sw_159dp=0x7f071108;
    public static int sw_15dp=0x7f071109;
    public static int sw_15sp=0x7f07110a;
    public static int sw_160dp=0x7f07110b;
    public static int sw_161dp=0x7f07110c;
    public static int sw_162dp=0x7f07110d;
    public static int sw_163dp=0x7f07110e;
    public static int sw_164dp=0x7f07110f;
    public static int sw_165dp=0x7f071110;
    public static int sw_166dp=0x7f071111;
    public static int sw_167dp=0x7f071112;
    public static int sw_168dp=0x7f071113;
    public static int sw_169dp=0x7f071114;
    public static int sw_16dp=0x7f071115;
    public static int sw_16sp=0x7f071116;
    public static int sw_170dp=0x7f071117;
    public static int sw_171dp=0x7f071118;
    public static int sw_172dp=0x7f071119;
    public static int sw_173dp=0x7f07111a;
    public static int sw_174dp=0x7f07111b;
    public static int sw_175dp=0x7f07111c;
    public static int sw_176dp=0x7f07111d;
    public static int sw_177dp=0x7f07111e;
    public static int sw_178dp=0x7f07111f;
    public static int sw_179dp=0x7f071120;
    public static int sw_17dp=0x7f071121;
    public static int sw_17sp=0x7f071122;
    public static int sw_180dp=0x7f071123;
    public static int sw_181dp=0x7f071124;
    public static int sw_182dp=0x7f071125;
    public static int sw_183dp=0x7f071126;
    public static int sw_184dp=0x7f071127;
    public static int sw_185dp=0x7f071128;
    public static int sw_186dp=0x7f071129;
    public static int sw_187dp=0x7f07112a;
    public static int sw_188dp=0x7f07112b;
    public static int sw_189dp=0x7f07112c;
    public static int sw_18dp=0x7f07112d;
    public static int sw_18sp=0x7f07112e;
    public static int sw_190dp=0x7f07112f;
    public static int sw_191dp=0x7f071130;
    public static int sw_192dp=0x7f071131;
    public static int sw_193dp=0x7f071132;
    public static int sw_194dp=0x7f071133;
    public static int sw_195dp=0x7f071134;
    public static int sw_196dp=0x7f071135;
    public static int sw_197dp=0x7f071136;
    public static int sw_198dp=0x7f071137;
    public static int sw_199dp=0x7f071138;
    public static int sw_19dp=0x7f071139;
    public static int sw_19sp=0x7f07113a;
    /**
     * The single-digit name for 1 sorts after every name starting with 1 followed by a digit, so
     * it lands at 0x...13b, after sw_19sp, rather than near sw_100dp.
     */
    public static int sw_1dp=0x7f07113b;
    /**
     * Starts the names beginning with 2; 0x...13c is one more than sw_1dp, and the 200s run
     * through sw_209dp before the two-digit 20 pair.
     */
    public static int sw_200dp=0x7f07113c;
    public static int sw_201dp=0x7f07113d;
    public static int sw_202dp=0x7f07113e;
    public static int sw_203dp=0x7f07113f;
    public static int sw_204dp=0x7f071140;
    public static int sw_205dp=0x7f071141;
    public static int sw_206dp=0x7f071142;
    public static int sw_207dp=0x7f071143;
    public static int sw_208dp=0x7f071144;
    public static int sw_209dp=0x7f071145;
    /**
     * Follows the 200 to 209 run by the same string ordering that put sw_100dp after sw_1009dp;
     * looking an ID up by the number in its name alone would give the wrong position.
     */
    public static int sw_20dp=0x7f071146;
    /**
     * Last field in this class, at 0x7f071147; from sw390_79dp at 0x7f070f78 to here the IDs rise
     * by one per field with no gaps, so position in the sorted names fixes each value.
     */
    public static int sw_20sp=0x7f071147;
}
