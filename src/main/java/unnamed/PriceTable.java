/*
 * Process-wide holder of four parallel string arrays for a product list: titles, amounts, prices
 * and codes. setData replaces all four at once. update replaces only the titles and derives the
 * amounts from that same list, using the amount and API version in ReportParams. The getters never
 * return null; a missing array becomes an empty one, so callers see length 0 until data arrives.
 */
package unnamed;

public final class PriceTable {
   private static PriceTable instance = null;
   private String[] titles = null;
   private String[] amounts = null;
   private String[] prices = null;
   private String[] codes = null;
   /**
    * Created on first use. The check and creation are not synchronized, so callers should stay on
    * one thread.
    */
   public static PriceTable getInstance() {
      if(instance == null) {
         instance = new PriceTable();
      }

      return instance;
   }

   /**
    * Prices and codes keep their earlier values here, so they may no longer line up with the new
    * titles.
    */
   public void update(String[] dynamicTradeProductList) {
      setTitles(dynamicTradeProductList);
      computeAmounts(dynamicTradeProductList);
   }

   /**
    * The arrays are kept by reference, so later changes to the passed arrays show through the
    * getters. Callers index all four by the same position, so the lists should have equal lengths.
    */
   public void setData(String[] dynamicTradeProductTitleList, String[] dynamicTradeProductDiscountedPriceList, String[] dynamicTradeProductOriPriceList, String[] dynamicTradeProductCodeList) {
      titles = new String[dynamicTradeProductTitleList.length];
      titles = dynamicTradeProductTitleList;
      amounts = new String[dynamicTradeProductDiscountedPriceList.length];
      amounts = dynamicTradeProductDiscountedPriceList;
      prices = new String[dynamicTradeProductOriPriceList.length];
      prices = dynamicTradeProductOriPriceList;
      codes = new String[dynamicTradeProductCodeList.length];
      codes = dynamicTradeProductCodeList;
   }

   /**
    * Reads the shared instance's field, so any PriceTable object gives the same answer.
    */
   public String[] getTitles() {
      if(instance.titles == null) {
         instance.titles = new String[0];
      }

      return instance.titles;
   }

   private void setTitles(String[] dynamicTradeProductList) {
      titles = new String[dynamicTradeProductList.length];
      titles = dynamicTradeProductList;
   }

   public String[] getAmounts() {
      if(instance.amounts == null) {
         instance.amounts = new String[0];
      }

      return instance.amounts;
   }

   /**
    * Each entry is parsed and scaled by the parsed API version. When the ReportParams amount is 0,
    * the value is divided by the version: 600 with 50 gives 12, and a version of 0 gives 0. When
    * the amount is 4, the value is multiplied by the version and divided by 100: 600 with 50 gives
    * 300. Any other amount gives 0.
    */
   private void computeAmounts(String[] dynamicTradeProductList) {
      amounts = new String[dynamicTradeProductList.length];

      for(int i = 0; i < dynamicTradeProductList.length; ++i) {
         try {
            int value = PayBuyController.parseIntSafe(dynamicTradeProductList[i]);
            int result;
            if(ReportParams.getInstance().getAmount() == 0) {
               int versionValue = PayBuyController.parseIntSafe(ReportParams.getInstance().getApiVersion());
               if(versionValue != 0) {
                  result = value / versionValue;
               } else {
                  result = 0;
               }
            } else if(ReportParams.getInstance().getAmount() == 4) {
               // This uses integer arithmetic, and the multiply happens before the divide, so 7
               // with 50 gives 350 / 100 = 3.
               result = value * PayBuyController.parseIntSafe(ReportParams.getInstance().getApiVersion()) / 100;
            } else {
               result = 0;
            }

            amounts[i] = String.valueOf(result);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public String[] getPrices() {
      if(instance.prices == null) {
         instance.prices = new String[0];
      }

      return instance.prices;
   }

   public String[] getCodes() {
      if(instance.codes == null) {
         instance.codes = new String[0];
      }

      return instance.codes;
   }
}
