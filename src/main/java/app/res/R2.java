/*
 * Holds integer resource identifiers as constants, grouped by resource kind in static nested
 * holder classes, with id arrays and index constants under Styleable. Nothing here runs logic:
 * callers only read fields. Each int field is a constant expression, so the Java compiler copies
 * its value into every class that reads it, and a changed value reaches those classes only when
 * they are recompiled. The int arrays are different: they are built when Styleable is initialised
 * and are read at run time. Several Layout values also appear as elements of the Styleable arrays.
 */
package app.res;

public final class R2 {
  /**
   * Every member is static, so this private constructor, like the one in each nested class, only
   * stops instances from being created.
   */
  private R2() {}

  public static final class Attr {
    private Attr() {}

    public static final int attrId = 2130771992;
  }

  public static final class Drawable {
    private Drawable() {}

    /**
     * Drawable values run consecutively from drawableIdA to drawableIdF, one apart.
     */
    public static final int drawableIdA = 2130837504;

    public static final int drawableIdB = 2130837505;

    public static final int drawableIdC = 2130837506;

    public static final int drawableIdD = 2130837507;

    public static final int drawableIdE = 2130837508;

    public static final int drawableIdF = 2130837509;
  }

  public static final class Layout {
    private Layout() {}

    /**
     * Layout values are not contiguous: there are gaps after layoutIdA, layoutIdB, layoutIdH and
     * layoutIdK. Most of these values are reused as elements of the Styleable arrays below; for
     * example, layoutIdA is the last element of styleableIdsLowerA.
     */
    public static final int layoutIdA = 2130903084;

    public static final int layoutIdB = 2130903185;

    public static final int layoutIdC = 2130903187;

    public static final int layoutIdD = 2130903188;

    public static final int layoutIdE = 2130903189;

    public static final int layoutIdF = 2130903190;

    public static final int layoutIdG = 2130903191;

    public static final int layoutIdH = 2130903192;

    public static final int layoutIdI = 2130903194;

    public static final int layoutIdJ = 2130903195;

    public static final int layoutIdK = 2130903196;

    public static final int layoutIdL = 2130903353;
  }

  /**
   * Inside R2 this nested class shadows java.lang.String, so any String field or parameter added
   * to R2 must write java.lang.String in full.
   */
  public static final class String {
    private String() {}

    public static final int stringIdA = 2131034289;

    public static final int stringIdB = 2131034290;

    public static final int stringIdC = 2131034323;

    public static final int stringIdD = 2131034325;
  }

  public static final class Color {
    private Color() {}

    /**
     * Color values form two consecutive runs, colorIdA to colorIdG and colorIdH to colorIdV, with
     * a gap between them.
     */
    public static final int colorIdA = 2131099731;

    public static final int colorIdB = 2131099732;

    public static final int colorIdC = 2131099733;

    public static final int colorIdD = 2131099734;

    public static final int colorIdE = 2131099735;

    public static final int colorIdF = 2131099736;

    public static final int colorIdG = 2131099737;

    public static final int colorIdH = 2131099753;

    public static final int colorIdI = 2131099754;

    public static final int colorIdJ = 2131099755;

    public static final int colorIdK = 2131099756;

    public static final int colorIdL = 2131099757;

    public static final int colorIdM = 2131099758;

    public static final int colorIdN = 2131099759;

    public static final int colorIdO = 2131099760;

    public static final int colorIdP = 2131099761;

    public static final int colorIdQ = 2131099762;

    public static final int colorIdR = 2131099763;

    public static final int colorIdS = 2131099764;

    public static final int colorIdT = 2131099765;

    public static final int colorIdU = 2131099766;

    public static final int colorIdV = 2131099767;
  }

  public static final class Dimen {
    private Dimen() {}

    /**
     * The twelve Dimen values are consecutive, from dimenIdA to dimenIdL.
     */
    public static final int dimenIdA = 2131165728;

    public static final int dimenIdB = 2131165729;

    public static final int dimenIdC = 2131165730;

    public static final int dimenIdD = 2131165731;

    public static final int dimenIdE = 2131165732;

    public static final int dimenIdF = 2131165733;

    public static final int dimenIdG = 2131165734;

    public static final int dimenIdH = 2131165735;

    public static final int dimenIdI = 2131165736;

    public static final int dimenIdJ = 2131165737;

    public static final int dimenIdK = 2131165738;

    public static final int dimenIdL = 2131165739;
  }

  public static final class Id {
    private Id() {}

    /**
     * The upper-case ids are ascending but sparse. idUpperA is one more than idLowerZ, so the
     * lower-case A to Z ids sit directly below this group.
     */
    public static final int idUpperA = 2131230752;

    public static final int idUpperB = 2131230753;

    public static final int idUpperC = 2131230754;

    public static final int idUpperD = 2131230755;

    public static final int idUpperE = 2131230756;

    public static final int idUpperF = 2131230757;

    public static final int idUpperG = 2131230758;

    public static final int idUpperH = 2131230767;

    public static final int idUpperI = 2131230769;

    public static final int idUpperJ = 2131230770;

    public static final int idUpperK = 2131230776;

    public static final int idUpperL = 2131230777;

    public static final int idUpperM = 2131230785;

    public static final int idUpperN = 2131230788;

    public static final int idUpperO = 2131230813;

    public static final int idUpperP = 2131230824;

    public static final int idUpperQ = 2131230837;

    public static final int idUpperR = 2131230840;

    public static final int idUpperS = 2131231577;

    public static final int idUpperT = 2131231578;

    public static final int idUpperU = 2131231588;

    public static final int idUpperV = 2131231589;

    public static final int idUpperW = 2131231604;

    public static final int idUpperX = 2131231605;

    public static final int idUpperY = 2131231620;

    public static final int idUpperZ = 2131231621;

    /**
     * idLowerA to idLowerZ are 26 consecutive values, ending just below idUpperA.
     */
    public static final int idLowerA = 2131230726;

    /**
     * Each lower-case name from A to U has a companion ending in 0 with a much larger value,
     * placed after idUpperZ. idLowerV to idLowerZ have no companion.
     */
    public static final int idLowerA0 = 2131231622;

    public static final int idLowerB = 2131230727;

    public static final int idLowerB0 = 2131231623;

    public static final int idLowerC = 2131230728;

    public static final int idLowerC0 = 2131231654;

    public static final int idLowerD = 2131230729;

    public static final int idLowerD0 = 2131231655;

    public static final int idLowerE = 2131230730;

    public static final int idLowerE0 = 2131231679;

    public static final int idLowerF = 2131230731;

    public static final int idLowerF0 = 2131231690;

    public static final int idLowerG = 2131230732;

    public static final int idLowerG0 = 2131231691;

    public static final int idLowerH = 2131230733;

    public static final int idLowerH0 = 2131231692;

    public static final int idLowerI = 2131230734;

    public static final int idLowerI0 = 2131231693;

    public static final int idLowerJ = 2131230735;

    public static final int idLowerJ0 = 2131231697;

    public static final int idLowerK = 2131230736;

    public static final int idLowerK0 = 2131231699;

    public static final int idLowerL = 2131230737;

    public static final int idLowerL0 = 2131231700;

    public static final int idLowerM = 2131230738;

    public static final int idLowerM0 = 2131231701;

    public static final int idLowerN = 2131230739;

    public static final int idLowerN0 = 2131231704;

    public static final int idLowerO = 2131230740;

    public static final int idLowerO0 = 2131231706;

    public static final int idLowerP = 2131230741;

    public static final int idLowerP0 = 2131231738;

    public static final int idLowerQ = 2131230742;

    public static final int idLowerQ0 = 2131231739;

    public static final int idLowerR = 2131230743;

    public static final int idLowerR0 = 2131231761;

    public static final int idLowerS = 2131230744;

    public static final int idLowerS0 = 2131231762;

    public static final int idLowerT = 2131230745;

    public static final int idLowerT0 = 2131231763;

    public static final int idLowerU = 2131230746;

    public static final int idLowerU0 = 2131231764;

    public static final int idLowerV = 2131230747;

    public static final int idLowerW = 2131230748;

    public static final int idLowerX = 2131230749;

    public static final int idLowerY = 2131230750;

    public static final int idLowerZ = 2131230751;
  }

  /**
   * Like the String holder, this class shadows java.lang.Integer within R2.
   */
  public static final class Integer {
    private Integer() {}

    public static final int integerIdA = 2131296261;
  }

  public static final class Menu {
    private Menu() {}

    public static final int menuIdA = 2131427365;

    public static final int menuIdB = 2131427591;

    public static final int menuIdC = 2131427592;

    public static final int menuIdD = 2131427599;

    public static final int menuIdE = 2131427600;

    public static final int menuIdF = 2131427604;

    public static final int menuIdG = 2131427605;
  }

  public static final class Raw {
    private Raw() {}

    public static final int rawIdA = 2131624102;
  }

  public static final class Xml {
    private Xml() {}

    public static final int xmlIdA = 2131689708;

    public static final int xmlIdB = 2131689709;

    public static final int xmlIdC = 2131689711;

    public static final int xmlIdD = 2131689714;

    public static final int xmlIdE = 2131689716;

    public static final int xmlIdF = 2131689826;

    public static final int xmlIdG = 2131689827;
  }

  /**
   * Index constants come in runs that restart at 0. Each run's size equals the length of one or
   * more arrays at the end of this class, so a run can be checked against an array's length before
   * it is used as a position in it.
   */
  public static final class Styleable {
    private Styleable() {}

    public static final int styleableCountUpperA = 2;

    /**
     * A two-value run, 0 and 1.
     */
    public static final int styleableIndexUpperC = 0;

    public static final int styleableIndexUpperD = 1;

    /**
     * A twelve-value run, 0 to 11, the same size as the twelve-element styleableIdsUpperE.
     */
    public static final int styleableFlagUpperF = 0;

    public static final int styleableFlagUpperG = 1;

    public static final int styleableFlagUpperH = 2;

    public static final int styleableFlagUpperI = 3;

    public static final int styleableFlagUpperJ = 4;

    public static final int styleableFlagUpperK = 5;

    public static final int styleableFlagUpperL = 6;

    public static final int styleableFlagUpperM = 7;

    public static final int styleableFlagUpperN = 8;

    public static final int styleableFlagUpperO = 9;

    public static final int styleableFlagUpperP = 10;

    public static final int styleableFlagUpperQ = 11;

    /**
     * A second two-value run, 0 and 1.
     */
    public static final int styleableFlagUpperS = 0;

    public static final int styleableFlagUpperT = 1;

    /**
     * A three-value run, 0 to 2, the same size as styleableIdsLowerA and styleableIdsLowerX.
     */
    public static final int styleableFlagLowerB = 0;

    public static final int styleableFlagLowerC = 1;

    public static final int styleableFlagLowerD = 2;

    /**
     * A seven-value run, 0 to 6, the same size as styleableIdsLowerE.
     */
    public static final int styleableFlagLowerF = 0;

    public static final int styleableFlagLowerG = 1;

    public static final int styleableFlagLowerH = 2;

    public static final int styleableFlagLowerI = 3;

    public static final int styleableFlagLowerJ = 4;

    public static final int styleableFlagLowerK = 5;

    public static final int styleableFlagLowerL = 6;

    /**
     * A ten-value run, 0 to 9, the same size as styleableIdsLowerM.
     */
    public static final int styleableFlagLowerN = 0;

    public static final int styleableFlagLowerO = 1;

    public static final int styleableFlagLowerP = 2;

    public static final int styleableFlagLowerQ = 3;

    public static final int styleableFlagLowerR = 4;

    public static final int styleableFlagLowerS = 5;

    public static final int styleableFlagLowerT = 6;

    public static final int styleableFlagLowerU = 7;

    public static final int styleableFlagLowerV = 8;

    public static final int styleableFlagLowerW = 9;

    /**
     * A two-value run, like those above, the same size as styleableIdsUpperB and
     * styleableIdsUpperR.
     */
    public static final int styleableIndexLowerY = 0;

    public static final int styleableIndexLowerZ = 1;

    /**
     * Each array keeps its elements in ascending order. Since index constants are positions,
     * inserting or removing an element shifts every later position. final fixes only the array
     * reference, so any code that relies on the indexes also relies on nobody writing into these
     * arrays.
     */
    public static final int[] styleableIdsLowerA = new int[] {
      16843173, 16843551, 2130903084
    };

    /**
     * Six of these seven elements equal layoutIdC to layoutIdH. The last, 2130903193, matches no
     * Layout field and fills the gap between layoutIdH and layoutIdI.
     */
    public static final int[] styleableIdsLowerE = new int[] {
      2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193
    };

    /**
     * The first five elements are smaller values, and the last five equal layoutIdB, layoutIdI,
     * layoutIdJ, layoutIdK and layoutIdL, in that order.
     */
    public static final int[] styleableIdsLowerM = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130903185, 2130903194, 2130903195, 2130903196, 
      2130903353
    };

    /**
     * Shares two values with styleableIdsUpperB, but not at the same positions: 16842961 is at
     * index 2 here and at index 1 there.
     */
    public static final int[] styleableIdsLowerX = new int[] {
      16842755, 16842960, 16842961
    };

    /**
     * Holds the first and third elements of styleableIdsLowerX without the middle one. An index
     * computed for one of these arrays therefore cannot be used on the other.
     */
    public static final int[] styleableIdsUpperB = new int[] {
      16842755, 16842961
    };

    /**
     * The longest array, twelve ascending elements with no Layout values.
     */
    public static final int[] styleableIdsUpperE = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
      16844050, 16844051
    };

    /**
     * Its first element, 16843173, is also the first element of styleableIdsLowerA.
     */
    public static final int[] styleableIdsUpperR = new int[] {
      16843173, 16844052
    };
  }
}
