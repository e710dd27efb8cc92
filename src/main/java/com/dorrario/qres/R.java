package com.dorrario.qres;

public final class R {
    /**
     * Each field is a public static int that is not final. The values are not compile-time constants,
     * so javac does not copy them into calling classes, and every use reads the field at run time. Any
     * class can also overwrite a field, and every later reader sees the new value.
     */
    public static final class anim {
        public static int animId1=2130968780;
        public static int animId2=2130968781;
        public static int animId3=2130968782;
        public static int animId4=2130968783;
        public static int animId5=2130968784;
        public static int animId6=2130968785;
        public static int animId7=2130968786;
        public static int animId8=2130968787;
        public static int animId9=2130968788;
        /**
         * The values are not evenly spaced. animId9 is 2130968788 but animId10 is 2130968791, so
         * computing animId1 + 9 gives 2130968789 and matches neither field. Read each value from its
         * own field.
         */
        public static int animId10=2130968791;
    }

    /**
     * This class has a single field, which is non-final and static like the fields in the other
     * tables.
     */
    public static final class attr {
        public static int attrId1=2130772490;
    }

    /**
     * This class declares no fields, so any reference to a member of R$bool fails to compile until one
     * is added here.
     */
    public static final class bool {
    }

    /**
     * Field order does not follow value order. colorId1 is 2131558433 and colorId2 is 2131559390, then
     * colorId4 drops back to 2131558606. Neither sorting nor index arithmetic maps a value back to its
     * field.
     */
    public static final class color {
        public static int colorId1=2131558433;
        public static int colorId2=2131559390;
        public static int colorId3=2131559391;
        public static int colorId4=2131558606;
        public static int colorId5=2131559343;
        public static int colorId6=2131559426;
        /**
         * These fields are not constant expressions, so they cannot be used as case labels in a switch
         * statement. Code that branches on them needs if/else comparisons.
         */
        public static int colorId7=2131559882;
        public static int colorId8=2131559414;
        public static int colorId9=2131559331;
        public static int colorId10=2131559364;
        public static int colorId11=2131559416;
        public static int colorId12=2131559420;
        public static int colorId13=2131559423;
        public static int colorId14=2131559371;
        public static int colorId15=2131559350;
        public static int colorId16=2131559417;
        public static int colorId17=2131559361;
        public static int colorId18=2131559375;
        public static int colorId19=2131559437;
        public static int colorId20=2131559428;
        public static int colorId21=2131559427;
        public static int colorId22=2131559430;
        public static int colorId23=2131559429;
        public static int colorId24=2131559438;
        public static int colorId25=2131559434;
        public static int colorId26=2131559435;
        public static int colorId27=2131559379;
        public static int colorId28=2131559436;
        public static int colorId29=2131559339;
        public static int colorId30=2131559359;
        public static int colorId31=2131559329;
        public static int colorId32=2131559348;
        public static int colorId33=2131559976;
        public static int colorId34=2131558480;
    }

    /**
     * dimenId1 (2131298280) is larger than dimenId2 (2131296307), so the order follows the names and
     * not the values.
     */
    public static final class dimen {
        public static int dimenId1=2131298280;
        public static int dimenId2=2131296307;
    }

    /**
     * Here the values rise with the field number, but with gaps. drawableId2 is 2130841512 and
     * drawableId3 jumps to 2130842245. drawableId59 to drawableId71 happen to be consecutive
     * (2130842492 to 2130842504), but nothing enforces this, and an edited value that breaks the
     * pattern still compiles.
     */
    public static final class drawable {
        public static int drawableId1=2130841511;
        public static int drawableId2=2130841512;
        public static int drawableId3=2130842245;
        public static int drawableId4=2130842246;
        public static int drawableId5=2130842247;
        public static int drawableId6=2130842256;
        public static int drawableId7=2130842258;
        public static int drawableId8=2130842260;
        public static int drawableId9=2130842261;
        public static int drawableId10=2130842262;
        public static int drawableId11=2130842263;
        public static int drawableId12=2130842264;
        public static int drawableId13=2130842265;
        public static int drawableId14=2130842266;
        public static int drawableId15=2130842267;
        public static int drawableId16=2130842268;
        public static int drawableId17=2130842269;
        public static int drawableId18=2130842270;
        public static int drawableId19=2130842273;
        public static int drawableId20=2130842284;
        public static int drawableId21=2130842286;
        public static int drawableId22=2130842287;
        public static int drawableId23=2130842288;
        public static int drawableId24=2130842291;
        public static int drawableId25=2130842297;
        public static int drawableId26=2130842299;
        public static int drawableId27=2130842300;
        public static int drawableId28=2130842307;
        public static int drawableId29=2130842308;
        public static int drawableId30=2130842310;
        public static int drawableId31=2130842313;
        public static int drawableId32=2130842316;
        public static int drawableId33=2130842327;
        public static int drawableId34=2130842332;
        public static int drawableId35=2130842333;
        public static int drawableId36=2130842334;
        public static int drawableId37=2130842335;
        public static int drawableId38=2130842339;
        public static int drawableId39=2130842340;
        public static int drawableId40=2130842341;
        public static int drawableId41=2130842342;
        public static int drawableId42=2130842349;
        public static int drawableId43=2130842361;
        public static int drawableId44=2130842370;
        public static int drawableId45=2130842383;
        public static int drawableId46=2130842385;
        public static int drawableId47=2130842387;
        public static int drawableId48=2130842388;
        public static int drawableId49=2130842389;
        public static int drawableId50=2130842406;
        public static int drawableId51=2130842410;
        public static int drawableId52=2130842415;
        public static int drawableId53=2130842431;
        public static int drawableId54=2130842432;
        public static int drawableId55=2130842440;
        public static int drawableId56=2130842442;
        public static int drawableId57=2130842449;
        /**
         * drawableId58 is 2130842476 and drawableId59 is 2130842492, so a run of adjacent values
         * cannot be extended across field boundaries.
         */
        public static int drawableId58=2130842476;
        public static int drawableId59=2130842492;
        public static int drawableId60=2130842493;
        public static int drawableId61=2130842494;
        public static int drawableId62=2130842495;
        public static int drawableId63=2130842496;
        public static int drawableId64=2130842497;
        public static int drawableId65=2130842498;
        public static int drawableId66=2130842499;
        public static int drawableId67=2130842500;
        public static int drawableId68=2130842501;
        public static int drawableId69=2130842502;
        public static int drawableId70=2130842503;
        public static int drawableId71=2130842504;
        public static int drawableId72=2130842511;
        public static int drawableId73=2130843477;
        public static int drawableId74=2130845891;
        public static int drawableId75=2130846321;
        public static int drawableId76=2130848542;
        public static int drawableId77=2130848546;
    }

    /**
     * Field names are numbered, but the values are in no order. viewId3 is 2131435170 and viewId4 is
     * 2131435168. Code must not binary-search these fields or treat neighbouring names as neighbouring
     * values.
     */
    public static final class id {
        /**
         * Most values lie between 2131435036 (viewId427) and 2131435648 (viewId537). A range test over
         * that span would still miss viewId1 (2131428576) and viewId101 (2131437467).
         */
        public static int viewId1=2131428576;
        public static int viewId2=2131433831;
        public static int viewId3=2131435170;
        public static int viewId4=2131435168;
        public static int viewId5=2131435167;
        public static int viewId6=2131435350;
        public static int viewId7=2131435551;
        public static int viewId8=2131435550;
        public static int viewId9=2131435208;
        public static int viewId10=2131435552;
        public static int viewId11=2131435107;
        public static int viewId12=2131435270;
        public static int viewId13=2131435291;
        public static int viewId14=2131435134;
        public static int viewId15=2131435189;
        public static int viewId16=2131435190;
        public static int viewId17=2131435187;
        public static int viewId18=2131435186;
        public static int viewId19=2131435188;
        /**
         * Values far outside the main cluster, like this one, are as valid as the others. Do not
         * filter ids by a numeric window.
         */
        public static int viewId20=2131431404;
        public static int viewId21=2131435400;
        public static int viewId22=2131435646;
        public static int viewId23=2131435055;
        public static int viewId24=2131435059;
        public static int viewId25=2131435057;
        public static int viewId26=2131435058;
        public static int viewId27=2131435056;
        public static int viewId28=2131435060;
        public static int viewId29=2131435049;
        public static int viewId30=2131435053;
        public static int viewId31=2131435051;
        public static int viewId32=2131435052;
        public static int viewId33=2131435050;
        public static int viewId34=2131435054;
        public static int viewId35=2131435061;
        public static int viewId36=2131435614;
        public static int viewId37=2131435062;
        public static int viewId38=2131435644;
        public static int viewId39=2131435185;
        public static int viewId40=2131435214;
        public static int viewId41=2131435069;
        public static int viewId42=2131435065;
        public static int viewId43=2131435104;
        public static int viewId44=2131435103;
        public static int viewId45=2131435100;
        public static int viewId46=2131435081;
        public static int viewId47=2131435141;
        public static int viewId48=2131435080;
        public static int viewId49=2131435074;
        public static int viewId50=2131435075;
        public static int viewId51=2131435070;
        public static int viewId52=2131435073;
        public static int viewId53=2131435090;
        public static int viewId54=2131435088;
        public static int viewId55=2131435087;
        public static int viewId56=2131435085;
        public static int viewId57=2131435091;
        public static int viewId58=2131435076;
        public static int viewId59=2131435078;
        public static int viewId60=2131435077;
        public static int viewId61=2131435079;
        public static int viewId62=2131435097;
        public static int viewId63=2131435063;
        public static int viewId64=2131435071;
        public static int viewId65=2131435072;
        public static int viewId66=2131435067;
        public static int viewId67=2131435082;
        public static int viewId68=2131435084;
        public static int viewId69=2131435161;
        public static int viewId70=2131435098;
        public static int viewId71=2131435095;
        public static int viewId72=2131435068;
        public static int viewId73=2131435083;
        public static int viewId74=2131435086;
        public static int viewId75=2131435443;
        public static int viewId76=2131435114;
        public static int viewId77=2131435638;
        public static int viewId78=2131432426;
        public static int viewId79=2131435534;
        public static int viewId80=2131435546;
        public static int viewId81=2131435122;
        public static int viewId82=2131435440;
        public static int viewId83=2131435229;
        public static int viewId84=2131435227;
        public static int viewId85=2131435228;
        public static int viewId86=2131435235;
        public static int viewId87=2131435234;
        public static int viewId88=2131435236;
        public static int viewId89=2131435117;
        public static int viewId90=2131430097;
        public static int viewId91=2131435094;
        public static int viewId92=2131435092;
        public static int viewId93=2131435151;
        public static int viewId94=2131435224;
        public static int viewId95=2131435469;
        public static int viewId96=2131435468;
        public static int viewId97=2131435471;
        public static int viewId98=2131435132;
        public static int viewId99=2131435490;
        public static int viewId100=2131435282;
        /**
         * This is the largest value in the table (2131437467), well above viewId537 at 2131435648.
         */
        public static int viewId101=2131437467;
        public static int viewId102=2131435152;
        public static int viewId103=2131430316;
        public static int viewId104=2131435252;
        public static int viewId105=2131435164;
        public static int viewId106=2131430498;
        public static int viewId107=2131432765;
        public static int viewId108=2131435113;
        public static int viewId109=2131435137;
        public static int viewId110=2131435118;
        public static int viewId111=2131435139;
        public static int viewId112=2131435193;
        public static int viewId113=2131435194;
        public static int viewId114=2131435131;
        public static int viewId115=2131435192;
        public static int viewId116=2131435470;
        public static int viewId117=2131435585;
        public static int viewId118=2131435442;
        public static int viewId120=2131435501;
        public static int viewId121=2131435507;
        public static int viewId122=2131435508;
        public static int viewId123=2131428439;
        public static int viewId124=2131433910;
        public static int viewId125=2131435545;
        public static int viewId126=2131435120;
        public static int viewId127=2131435119;
        public static int viewId128=2131435219;
        public static int viewId129=2131435216;
        public static int viewId130=2131435217;
        public static int viewId131=2131435503;
        public static int viewId132=2131435583;
        public static int viewId133=2131435066;
        public static int viewId134=2131435480;
        public static int viewId135=2131435476;
        public static int viewId136=2131435479;
        public static int viewId137=2131435231;
        public static int viewId138=2131435232;
        public static int viewId139=2131435226;
        public static int viewId140=2131435225;
        public static int viewId141=2131435609;
        public static int viewId142=2131435064;
        public static int viewId143=2131435301;
        public static int viewId144=2131435272;
        public static int viewId145=2131435267;
        public static int viewId146=2131435261;
        public static int viewId147=2131435249;
        public static int viewId148=2131435245;
        public static int viewId149=2131435246;
        public static int viewId150=2131435250;
        public static int viewId151=2131435259;
        public static int viewId152=2131435260;
        public static int viewId153=2131435247;
        public static int viewId154=2131435295;
        public static int viewId155=2131435262;
        public static int viewId156=2131435269;
        public static int viewId157=2131435251;
        public static int viewId158=2131435268;
        public static int viewId159=2131435290;
        public static int viewId160=2131435258;
        public static int viewId161=2131435396;
        public static int viewId162=2131435265;
        public static int viewId163=2131435257;
        public static int viewId164=2131435248;
        public static int viewId165=2131435643;
        public static int viewId166=2131428457;
        public static int viewId167=2131435419;
        public static int viewId168=2131435303;
        public static int viewId169=2131435244;
        public static int viewId170=2131435302;
        public static int viewId171=2131435423;
        public static int viewId172=2131435105;
        public static int viewId173=2131435425;
        public static int viewId174=2131435420;
        public static int viewId175=2131435424;
        public static int viewId176=2131435412;
        public static int viewId177=2131435422;
        public static int viewId178=2131435411;
        public static int viewId179=2131435417;
        public static int viewId180=2131435410;
        /**
         * This is the smallest value in the table (2131427404). Any lower bound used to check these
         * ids must allow it.
         */
        public static int viewId181=2131427404;
        public static int viewId182=2131428507;
        public static int viewId183=2131435341;
        public static int viewId184=2131435342;
        public static int viewId185=2131435278;
        public static int viewId186=2131435243;
        public static int viewId187=2131435280;
        public static int viewId188=2131435242;
        public static int viewId189=2131435239;
        public static int viewId190=2131435275;
        public static int viewId191=2131435135;
        public static int viewId192=2131429265;
        public static int viewId193=2131435196;
        public static int viewId194=2131429445;
        public static int viewId195=2131435195;
        public static int viewId196=2131429399;
        public static int viewId197=2131435521;
        public static int viewId198=2131435418;
        public static int viewId199=2131435500;
        public static int viewId200=2131435284;
        public static int viewId201=2131435277;
        public static int viewId202=2131435273;
        public static int viewId203=2131435413;
        public static int viewId204=2131435421;
        public static int viewId205=2131435281;
        public static int viewId206=2131435504;
        public static int viewId207=2131435215;
        public static int viewId208=2131435415;
        public static int viewId209=2131435274;
        public static int viewId210=2131435241;
        public static int viewId211=2131434339;
        public static int viewId212=2131430447;
        public static int viewId213=2131435393;
        public static int viewId214=2131435385;
        public static int viewId215=2131435395;
        public static int viewId216=2131435387;
        public static int viewId217=2131435388;
        public static int viewId218=2131435390;
        public static int viewId219=2131430598;
        public static int viewId220=2131435511;
        public static int viewId221=2131435564;
        public static int viewId222=2131435205;
        public static int viewId223=2131428797;
        public static int viewId224=2131428598;
        /**
         * viewId225 to viewId229 happen to be consecutive (2131435344 to 2131435348). Nothing depends
         * on that in this class, and reordering or changing a value still compiles.
         */
        public static int viewId225=2131435344;
        public static int viewId226=2131435345;
        public static int viewId227=2131435346;
        public static int viewId228=2131435347;
        public static int viewId229=2131435348;
        public static int viewId230=2131435276;
        public static int viewId231=2131435299;
        public static int viewId232=2131435427;
        public static int viewId233=2131428492;
        public static int viewId234=2131435154;
        public static int viewId235=2131435223;
        public static int viewId236=2131433640;
        public static int viewId237=2131435426;
        public static int viewId238=2131435474;
        public static int viewId239=2131435451;
        public static int viewId241=2131435136;
        public static int viewId242=2131435450;
        public static int viewId243=2131435271;
        public static int viewId244=2131435473;
        public static int viewId245=2131435472;
        public static int viewId246=2131435536;
        public static int viewId247=2131435300;
        public static int viewId248=2131435123;
        public static int viewId249=2131435110;
        public static int viewId250=2131435478;
        public static int viewId251=2131435125;
        public static int viewId252=2131435210;
        public static int viewId253=2131435593;
        public static int viewId254=2131435509;
        public static int viewId255=2131435109;
        public static int viewId256=2131435441;
        public static int viewId257=2131435211;
        public static int viewId258=2131435127;
        public static int viewId259=2131435112;
        public static int viewId260=2131435149;
        public static int viewId261=2131435484;
        public static int viewId262=2131435444;
        public static int viewId263=2131435237;
        public static int viewId264=2131435230;
        public static int viewId265=2131435529;
        public static int viewId266=2131435437;
        public static int viewId267=2131435184;
        public static int viewId268=2131435176;
        public static int viewId269=2131435174;
        public static int viewId270=2131435175;
        public static int viewId271=2131435130;
        public static int viewId272=2131435397;
        public static int viewId273=2131435256;
        public static int viewId274=2131435298;
        public static int viewId275=2131435483;
        public static int viewId276=2131435481;
        public static int viewId277=2131435482;
        public static int viewId278=2131435179;
        public static int viewId279=2131435180;
        public static int viewId280=2131430096;
        public static int viewId281=2131435183;
        public static int viewId282=2131429815;
        public static int viewId283=2131435314;
        public static int viewId284=2131435330;
        public static int viewId285=2131435312;
        public static int viewId286=2131435328;
        public static int viewId287=2131435322;
        public static int viewId288=2131435321;
        public static int viewId289=2131435320;
        public static int viewId290=2131435329;
        public static int viewId291=2131435338;
        public static int viewId292=2131435335;
        public static int viewId293=2131435339;
        public static int viewId294=2131435340;
        public static int viewId295=2131435337;
        public static int viewId296=2131435336;
        public static int viewId297=2131435334;
        public static int viewId298=2131435333;
        public static int viewId299=2131435324;
        public static int viewId300=2131435323;
        public static int viewId301=2131435310;
        public static int viewId302=2131435316;
        public static int viewId303=2131435318;
        public static int viewId304=2131435315;
        public static int viewId305=2131435311;
        public static int viewId306=2131435319;
        public static int viewId307=2131435325;
        public static int viewId308=2131435313;
        public static int viewId309=2131435494;
        public static int viewId310=2131435304;
        public static int viewId311=2131435199;
        public static int viewId312=2131435200;
        public static int viewId313=2131435588;
        public static int viewId314=2131435590;
        public static int viewId315=2131435589;
        public static int viewId316=2131435587;
        public static int viewId317=2131435586;
        public static int viewId318=2131435266;
        public static int viewId319=2131435306;
        public static int viewId320=2131435305;
        public static int viewId321=2131435308;
        public static int viewId322=2131435307;
        public static int viewId323=2131435309;
        public static int viewId324=2131435363;
        public static int viewId325=2131435354;
        public static int viewId326=2131435172;
        public static int viewId327=2131435171;
        public static int viewId328=2131435115;
        public static int viewId329=2131435492;
        public static int viewId330=2131435488;
        public static int viewId331=2131435467;
        public static int viewId332=2131435485;
        public static int viewId333=2131435166;
        public static int viewId334=2131435096;
        public static int viewId335=2131435357;
        public static int viewId336=2131435359;
        public static int viewId337=2131435358;
        public static int viewId338=2131435362;
        public static int viewId339=2131435352;
        public static int viewId340=2131435366;
        public static int viewId341=2131435356;
        public static int viewId342=2131435367;
        public static int viewId343=2131435364;
        public static int viewId344=2131435360;
        public static int viewId345=2131435102;
        public static int viewId346=2131435487;
        public static int viewId347=2131435486;
        public static int viewId348=2131435582;
        public static int viewId349=2131435578;
        public static int viewId350=2131435580;
        public static int viewId351=2131435579;
        public static int viewId352=2131435206;
        public static int viewId353=2131435636;
        public static int viewId354=2131435635;
        public static int viewId355=2131435626;
        public static int viewId356=2131435627;
        public static int viewId357=2131435628;
        public static int viewId358=2131435630;
        public static int viewId359=2131435631;
        public static int viewId360=2131435355;
        public static int viewId361=2131435595;
        public static int viewId362=2131435642;
        public static int viewId363=2131435641;
        public static int viewId364=2131435505;
        public static int viewId365=2131435343;
        public static int viewId366=2131435499;
        public static int viewId367=2131435498;
        public static int viewId368=2131435497;
        public static int viewId369=2131435495;
        public static int viewId370=2131435496;
        public static int viewId371=2131435506;
        public static int viewId372=2131435563;
        public static int viewId373=2131435532;
        public static int viewId374=2131435542;
        public static int viewId375=2131435510;
        public static int viewId376=2131435515;
        public static int viewId377=2131435512;
        public static int viewId378=2131435519;
        public static int viewId379=2131435538;
        public static int viewId380=2131435544;
        public static int viewId381=2131435568;
        public static int viewId382=2131435514;
        public static int viewId383=2131435520;
        public static int viewId384=2131435513;
        public static int viewId385=2131435543;
        public static int viewId386=2131435541;
        public static int viewId387=2131435365;
        public static int viewId388=2131432333;
        public static int viewId389=2131435491;
        public static int viewId390=2131432588;
        public static int viewId391=2131429264;
        public static int viewId392=2131435535;
        public static int viewId393=2131428613;
        public static int viewId394=2131435204;
        public static int viewId395=2131431692;
        public static int viewId396=2131430094;
        public static int viewId397=2131435177;
        public static int viewId398=2131428449;
        public static int viewId399=2131435527;
        public static int viewId400=2131435569;
        public static int viewId401=2131435525;
        public static int viewId402=2131430047;
        public static int viewId403=2131435106;
        public static int viewId404=2131435254;
        public static int viewId405=2131435289;
        public static int viewId406=2131435255;
        public static int viewId407=2131435287;
        public static int viewId408=2131435297;
        public static int viewId409=2131435526;
        public static int viewId410=2131435126;
        public static int viewId411=2131435222;
        public static int viewId412=2131435221;
        public static int viewId413=2131435220;
        public static int viewId414=2131429480;
        public static int viewId415=2131430095;
        public static int viewId416=2131435489;
        public static int viewId417=2131429789;
        public static int viewId418=2131435446;
        public static int viewId419=2131434608;
        public static int viewId420=2131435447;
        public static int viewId421=2131435445;
        public static int viewId422=2131435448;
        public static int viewId423=2131435449;
        public static int viewId424=2131435596;
        public static int viewId425=2131433915;
        /**
         * viewId426 (2131435039) and viewId427 (2131435036) are out of order relative to their names,
         * like much of this table.
         */
        public static int viewId426=2131435039;
        public static int viewId427=2131435036;
        public static int viewId428=2131435548;
        public static int viewId429=2131435530;
        public static int viewId430=2131435567;
        public static int viewId431=2131435101;
        public static int viewId432=2131435613;
        public static int viewId433=2131435041;
        public static int viewId434=2131435640;
        public static int viewId435=2131435160;
        public static int viewId436=2131435182;
        public static int viewId437=2131435584;
        public static int viewId438=2131435462;
        /**
         * viewId439 to viewId447 run consecutively from 2131435452 to 2131435460. Then viewId448 is
         * 2131435463 and viewId449 is 2131435461, so stepping from viewId439 by a fixed offset breaks
         * after viewId447.
         */
        public static int viewId439=2131435452;
        public static int viewId440=2131435453;
        public static int viewId441=2131435454;
        public static int viewId442=2131435455;
        public static int viewId443=2131435456;
        public static int viewId444=2131435457;
        public static int viewId445=2131435458;
        public static int viewId446=2131435459;
        public static int viewId447=2131435460;
        public static int viewId448=2131435463;
        public static int viewId449=2131435461;
        public static int viewId450=2131435178;
        public static int viewId451=2131435351;
        public static int viewId452=2131435048;
        public static int viewId453=2131435145;
        public static int viewId454=2131435142;
        public static int viewId455=2131435038;
        public static int viewId456=2131435040;
        public static int viewId457=2131435037;
        public static int viewId458=2131435639;
        public static int viewId459=2131435143;
        public static int viewId460=2131435144;
        public static int viewId461=2131435157;
        public static int viewId462=2131435158;
        public static int viewId463=2131435159;
        public static int viewId464=2131435153;
        public static int viewId465=2131435147;
        public static int viewId466=2131435148;
        public static int viewId467=2131435146;
        public static int viewId468=2131435493;
        public static int viewId469=2131435181;
        public static int viewId470=2131435547;
        public static int viewId471=2131435047;
        public static int viewId472=2131435592;
        public static int viewId473=2131435591;
        public static int viewId474=2131435624;
        public static int viewId475=2131435046;
        public static int viewId476=2131435044;
        public static int viewId477=2131435043;
        public static int viewId478=2131435045;
        public static int viewId479=2131435042;
        public static int viewId480=2131435240;
        public static int viewId481=2131435561;
        public static int viewId482=2131435531;
        public static int viewId483=2131435554;
        public static int viewId484=2131435562;
        public static int viewId485=2131435556;
        public static int viewId486=2131435557;
        public static int viewId487=2131435558;
        public static int viewId488=2131435559;
        public static int viewId489=2131435560;
        public static int viewId490=2131433614;
        public static int viewId491=2131432522;
        public static int viewId492=2131429396;
        public static int viewId493=2131428320;
        public static int viewId494=2131429398;
        public static int viewId495=2131435150;
        public static int viewId496=2131435438;
        public static int viewId497=2131435539;
        public static int viewId498=2131435537;
        public static int viewId499=2131435116;
        public static int viewId500=2131435212;
        public static int viewId501=2131435502;
        public static int viewId502=2131435528;
        public static int viewId503=2131435283;
        public static int viewId504=2131432425;
        public static int viewId505=2131435522;
        public static int viewId506=2131435611;
        public static int viewId507=2131435191;
        public static int viewId508=2131435155;
        public static int viewId509=2131435156;
        public static int viewId510=2131435121;
        public static int viewId511=2131435477;
        public static int viewId512=2131435203;
        public static int viewId513=2131435218;
        public static int viewId514=2131435213;
        public static int viewId515=2131435391;
        public static int viewId516=2131435133;
        public static int viewId517=2131435128;
        public static int viewId518=2131435129;
        public static int viewId519=2131435111;
        public static int viewId520=2131435138;
        public static int viewId521=2131435637;
        public static int viewId522=2131435516;
        public static int viewId523=2131435517;
        public static int viewId524=2131435279;
        public static int viewId525=2131435108;
        public static int viewId526=2131435264;
        public static int viewId527=2131435332;
        public static int viewId528=2131435263;
        public static int viewId529=2131435647;
        public static int viewId530=2131435604;
        public static int viewId531=2131435603;
        public static int viewId532=2131435594;
        public static int viewId533=2131435202;
        public static int viewId534=2131435201;
        public static int viewId535=2131435600;
        public static int viewId536=2131435599;
        public static int viewId537=2131435648;
        public static int viewId538=2131435608;
        public static int viewId539=2131435607;
        public static int viewId540=2131435398;
    }

    /**
     * This class declares no fields, so any reference to a member of R$integer fails to compile until
     * one is added here.
     */
    public static final class integer {
    }

    /**
     * Layout resource ids written as literal ints. Each value must equal the id the packaged resource
     * table gives that layout; an id with no matching entry makes inflation throw
     * Resources.NotFoundException. The fields are not final, so javac does not inline them into
     * callers: callers read the current value at run time, and any code can reassign it.
     */
    public static final class layout
    {
      /**
       * The suffixes run a to z, then aa to by. Sorting by name does not sort by value: layout_a is
       * 2130904625, yet layout_b is 2130904626 and layout_aa is 2130904660.
       */
      public static int layout_a = 2130904625;
      public static int layout_aa = 2130904660;
      public static int layout_ab = 2130904661;
      public static int layout_ac = 2130904662;
      public static int layout_ad = 2130904663;
      public static int layout_ae = 2130904665;
      public static int layout_af = 2130904667;
      public static int layout_ag = 2130904669;
      public static int layout_ah = 2130904670;
      public static int layout_ai = 2130904671;
      public static int layout_aj = 2130904672;
      public static int layout_ak = 2130904673;
      public static int layout_al = 2130904674;
      public static int layout_am = 2130904675;
      public static int layout_an = 2130904676;
      public static int layout_ao = 2130904681;
      public static int layout_ap = 2130904682;
      public static int layout_aq = 2130904683;
      public static int layout_ar = 2130904687;
      public static int layout_as = 2130904688;
      public static int layout_at = 2130904689;
      public static int layout_au = 2130904690;
      public static int layout_av = 2130904691;
      public static int layout_aw = 2130904693;
      public static int layout_ax = 2130904695;
      public static int layout_ay = 2130904699;
      public static int layout_az = 2130904700;
      public static int layout_b = 2130904626;
      public static int layout_ba = 2130904702;
      public static int layout_bb = 2130904703;
      public static int layout_bc = 2130904704;
      public static int layout_bd = 2130904710;
      public static int layout_be = 2130904712;
      public static int layout_bf = 2130904713;
      public static int layout_bg = 2130904715;
      public static int layout_bh = 2130904716;
      public static int layout_bi = 2130904718;
      public static int layout_bj = 2130904723;
      public static int layout_bk = 2130904727;
      public static int layout_bl = 2130904732;
      public static int layout_bm = 2130904733;
      public static int layout_bn = 2130904736;
      public static int layout_bo = 2130904737;
      public static int layout_bp = 2130904738;
      public static int layout_bq = 2130904740;
      public static int layout_br = 2130904742;
      public static int layout_bs = 2130904745;
      public static int layout_bt = 2130904746;
      public static int layout_bu = 2130904747;
      public static int layout_bv = 2130904748;
      public static int layout_bw = 2130904750;
      /**
       * layout_bx and layout_by sit far above the others (2130905269 and 2130905275, against
       * 2130904750 for layout_bw). Check such values one by one, not as part of a run.
       */
      public static int layout_bx = 2130905269;
      public static int layout_by = 2130905275;
      public static int layout_c = 2130904627;
      public static int layout_d = 2130904629;
      public static int layout_e = 2130904630;
      public static int layout_f = 2130904632;
      public static int layout_g = 2130904635;
      public static int layout_h = 2130904636;
      public static int layout_i = 2130904637;
      public static int layout_j = 2130904638;
      public static int layout_k = 2130904639;
      public static int layout_l = 2130904640;
      public static int layout_m = 2130904641;
      public static int layout_n = 2130904646;
      public static int layout_o = 2130904647;
      public static int layout_p = 2130904649;
      public static int layout_q = 2130904650;
      public static int layout_r = 2130904651;
      public static int layout_s = 2130904652;
      public static int layout_t = 2130904653;
      public static int layout_u = 2130904654;
      public static int layout_v = 2130904655;
      public static int layout_w = 2130904656;
      public static int layout_x = 2130904657;
      public static int layout_y = 2130904658;
      public static int layout_z = 2130904659;
    }

    /**
     * String resource ids written as literal ints. They are not final, so they are read at run time
     * and cannot serve as case labels in a switch. A value that matches no string in the packaged
     * table makes getString throw Resources.NotFoundException.
     */
    public static final class string
    {
      /**
       * Names and values follow different orders. string_a (2131498393) and string_e (2131498394) are
       * next to each other in value, while string_b (2131502883) sits just above string_c
       * (2131502882). Look each id up by its own field, never by offset from a neighbour.
       */
      public static int string_a = 2131498393;
      public static int string_aa = 2131496423;
      public static int string_ab = 2131496373;
      public static int string_ac = 2131496532;
      public static int string_ad = 2131496533;
      public static int string_ae = 2131496534;
      public static int string_af = 2131496535;
      public static int string_ag = 2131496276;
      public static int string_ah = 2131496410;
      public static int string_ai = 2131496409;
      public static int string_aj = 2131496288;
      public static int string_ak = 2131496284;
      public static int string_al = 2131496290;
      public static int string_am = 2131496300;
      public static int string_an = 2131496301;
      public static int string_ao = 2131496296;
      public static int string_ap = 2131496966;
      public static int string_aq = 2131496374;
      public static int string_ar = 2131496518;
      public static int string_as = 2131496943;
      public static int string_at = 2131496503;
      public static int string_au = 2131496600;
      public static int string_av = 2131496601;
      public static int string_aw = 2131496436;
      public static int string_ax = 2131496575;
      public static int string_ay = 2131496891;
      public static int string_az = 2131496892;
      /**
       * string_b, string_c, string_d and string_iv lie well above the main block of values, which runs
       * from about 2131496260 to 2131496970.
       */
      public static int string_b = 2131502883;
      public static int string_ba = 2131496655;
      public static int string_bb = 2131496890;
      public static int string_bc = 2131496493;
      public static int string_bd = 2131496551;
      public static int string_be = 2131496511;
      public static int string_bf = 2131496289;
      public static int string_bg = 2131496894;
      public static int string_bh = 2131496893;
      public static int string_bi = 2131496895;
      public static int string_bj = 2131496765;
      public static int string_bk = 2131496763;
      public static int string_bl = 2131496764;
      public static int string_bm = 2131496889;
      public static int string_bn = 2131496888;
      public static int string_bo = 2131496426;
      public static int string_bp = 2131496727;
      public static int string_bq = 2131496728;
      public static int string_br = 2131496734;
      public static int string_bs = 2131496733;
      public static int string_bt = 2131496720;
      public static int string_bu = 2131496731;
      public static int string_bv = 2131496721;
      public static int string_bw = 2131496730;
      public static int string_bx = 2131496738;
      public static int string_by = 2131496268;
      public static int string_bz = 2131496267;
      public static int string_c = 2131502882;
      public static int string_ca = 2131496266;
      public static int string_cb = 2131496418;
      public static int string_cc = 2131496938;
      public static int string_cd = 2131496278;
      public static int string_ce = 2131496510;
      public static int string_cf = 2131496375;
      public static int string_cg = 2131496804;
      public static int string_ch = 2131496798;
      public static int string_ci = 2131496805;
      public static int string_cj = 2131496802;
      public static int string_ck = 2131496810;
      public static int string_cl = 2131496803;
      public static int string_cm = 2131496797;
      public static int string_cn = 2131496790;
      public static int string_co = 2131496808;
      public static int string_cp = 2131496807;
      public static int string_cq = 2131496791;
      public static int string_cr = 2131496796;
      public static int string_cs = 2131496801;
      public static int string_ct = 2131496914;
      public static int string_cu = 2131496925;
      public static int string_cv = 2131496924;
      public static int string_cw = 2131496917;
      public static int string_cx = 2131496919;
      public static int string_cy = 2131496923;
      public static int string_cz = 2131496964;
      public static int string_d = 2131500239;
      public static int string_da = 2131496926;
      public static int string_db = 2131496922;
      public static int string_dc = 2131496913;
      public static int string_dd = 2131496939;
      public static int string_de = 2131496596;
      public static int string_df = 2131496752;
      public static int string_dg = 2131496900;
      public static int string_dh = 2131496899;
      public static int string_di = 2131496684;
      public static int string_dj = 2131496760;
      public static int string_dk = 2131496754;
      public static int string_dl = 2131496961;
      public static int string_dm = 2131496671;
      public static int string_dn = 2131496904;
      /**
       * The suffixes skip "do": after string_dn comes string_dp. Any lookup of a field named string_do
       * by reflection finds nothing.
       */
      public static int string_dp = 2131496264;
      public static int string_dq = 2131496433;
      public static int string_dr = 2131496432;
      public static int string_ds = 2131496431;
      public static int string_dt = 2131496429;
      public static int string_du = 2131496434;
      public static int string_dv = 2131496430;
      public static int string_dw = 2131496463;
      public static int string_dx = 2131496460;
      public static int string_dy = 2131496464;
      public static int string_dz = 2131496461;
      public static int string_e = 2131498394;
      public static int string_ea = 2131496447;
      public static int string_eb = 2131496737;
      public static int string_ec = 2131496607;
      public static int string_ed = 2131496944;
      public static int string_ee = 2131496847;
      public static int string_ef = 2131496483;
      public static int string_eg = 2131496556;
      public static int string_eh = 2131496316;
      public static int string_ei = 2131496317;
      public static int string_ej = 2131496315;
      public static int string_ek = 2131496736;
      public static int string_el = 2131496318;
      public static int string_em = 2131496333;
      public static int string_en = 2131496321;
      public static int string_eo = 2131496322;
      public static int string_ep = 2131496323;
      public static int string_eq = 2131496735;
      public static int string_er = 2131496611;
      public static int string_es = 2131496876;
      public static int string_et = 2131496311;
      public static int string_eu = 2131496331;
      public static int string_ev = 2131496639;
      public static int string_ew = 2131496263;
      public static int string_ex = 2131496339;
      public static int string_ey = 2131496338;
      public static int string_ez = 2131496305;
      public static int string_f = 2131496850;
      public static int string_fa = 2131496435;
      public static int string_fb = 2131496716;
      public static int string_fc = 2131496715;
      public static int string_fd = 2131496714;
      public static int string_fe = 2131496280;
      public static int string_ff = 2131496710;
      public static int string_fg = 2131496708;
      public static int string_fh = 2131496506;
      public static int string_fi = 2131496420;
      public static int string_fj = 2131496421;
      public static int string_fk = 2131496884;
      public static int string_fl = 2131496568;
      public static int string_fm = 2131496748;
      public static int string_fn = 2131496887;
      public static int string_fo = 2131496593;
      public static int string_fp = 2131496602;
      public static int string_fq = 2131496751;
      public static int string_fr = 2131496749;
      public static int string_fs = 2131496750;
      public static int string_ft = 2131496569;
      public static int string_fu = 2131496362;
      public static int string_fv = 2131496544;
      public static int string_fw = 2131496541;
      public static int string_fx = 2131496428;
      public static int string_fy = 2131496413;
      public static int string_fz = 2131496744;
      public static int string_g = 2131496839;
      public static int string_ga = 2131496743;
      public static int string_gb = 2131496745;
      public static int string_gc = 2131496439;
      public static int string_gd = 2131496777;
      public static int string_ge = 2131496970;
      public static int string_gf = 2131496778;
      public static int string_gg = 2131496787;
      public static int string_gh = 2131496788;
      public static int string_gi = 2131496912;
      public static int string_gj = 2131496911;
      public static int string_gk = 2131496910;
      public static int string_gl = 2131496909;
      public static int string_gm = 2131496908;
      public static int string_gn = 2131496786;
      public static int string_go = 2131496785;
      public static int string_gp = 2131496784;
      public static int string_gq = 2131496969;
      public static int string_gr = 2131496746;
      public static int string_gs = 2131496337;
      public static int string_gt = 2131496444;
      public static int string_gu = 2131496443;
      public static int string_gv = 2131496445;
      public static int string_gw = 2131496707;
      public static int string_gx = 2131496524;
      public static int string_gy = 2131496377;
      public static int string_gz = 2131496378;
      public static int string_h = 2131496817;
      public static int string_ha = 2131496379;
      public static int string_hb = 2131496376;
      public static int string_hc = 2131496942;
      public static int string_hd = 2131496941;
      public static int string_he = 2131496880;
      public static int string_hf = 2131496879;
      public static int string_hg = 2131496697;
      public static int string_hh = 2131496699;
      public static int string_hi = 2131496696;
      public static int string_hj = 2131496660;
      public static int string_hk = 2131496667;
      public static int string_hl = 2131496668;
      public static int string_hm = 2131496871;
      public static int string_hn = 2131496688;
      public static int string_ho = 2131496689;
      public static int string_hp = 2131496690;
      public static int string_hq = 2131496945;
      public static int string_hr = 2131496427;
      public static int string_hs = 2131496424;
      public static int string_ht = 2131496425;
      public static int string_hu = 2131496479;
      public static int string_hv = 2131496467;
      public static int string_hw = 2131496468;
      public static int string_hx = 2131496478;
      public static int string_hy = 2131496846;
      public static int string_hz = 2131496570;
      public static int string_i = 2131496845;
      public static int string_ia = 2131496572;
      public static int string_ib = 2131496646;
      public static int string_ic = 2131496645;
      public static int string_id = 2131496610;
      public static int string_ie = 2131496643;
      /**
       * The suffixes skip "if": after string_ie comes string_ig, so there is no string_if field.
       */
      public static int string_ig = 2131496612;
      public static int string_ih = 2131496616;
      public static int string_ii = 2131496642;
      public static int string_ij = 2131496618;
      public static int string_ik = 2131496649;
      public static int string_il = 2131496650;
      public static int string_im = 2131496624;
      public static int string_in = 2131496641;
      public static int string_io = 2131496640;
      public static int string_ip = 2131496260;
      public static int string_iq = 2131496858;
      public static int string_ir = 2131496857;
      public static int string_is = 2131496860;
      public static int string_it = 2131496859;
      public static int string_iu = 2131496853;
      public static int string_iv = 2131499674;
      public static int string_j = 2131496844;
      public static int string_k = 2131496843;
      public static int string_l = 2131496818;
      public static int string_m = 2131496821;
      public static int string_n = 2131496820;
      public static int string_o = 2131496819;
      public static int string_p = 2131496838;
      public static int string_q = 2131496830;
      public static int string_r = 2131496815;
      public static int string_s = 2131496823;
      public static int string_t = 2131496826;
      public static int string_u = 2131496825;
      public static int string_v = 2131496608;
      public static int string_w = 2131496937;
      public static int string_x = 2131496340;
      public static int string_y = 2131496540;
      public static int string_z = 2131496422;
    }

    /**
     * Style resource ids, not final, so callers read them at run time.
     */
    public static final class style
    {
      public static int style_a = 2131624814;
      public static int style_b = 2131624816;
      public static int style_c = 2131624565;
      public static int style_d = 2131624161;
    }

    /**
     * index_zero and index_one are positions inside rollText. They stay right only while rollText
     * keeps that attribute order.
     */
    public static final class styleable
    {
      public static int index_one = 1;
      public static int index_zero = 0;
      public static int[] rollText;

      static
      {
        // This copies the array reference, not the elements. Both R classes share one array, so a
        // write through either one is seen by the other.
        rollText = com.tencent.mobileqq.R.styleable.rollText;
      }
    }
}
