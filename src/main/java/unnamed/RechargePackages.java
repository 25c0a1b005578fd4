/*
 * Builds two parallel five-entry string tables of recharge package display names and formatted
 * prices when the class loads. Each entry sits at an index read from a constants table, so
 * initConstants must fill that table before any array is sized or indexed.
 */
package unnamed;

public final class RechargePackages {
    /**
     * Filled by initConstants as the first step of the static block; every later step reads it to
     * size or index the arrays.
     */
    private static int[] constants;
    
    /**
     * Entry i here and entry i in packagePrices describe the same package.
     */
    public static String[] packageNames;
    public static String[] packagePrices;
    
    static {
        initConstants();
        String[] productIds = new String[constants[0]];
        productIds[constants[1]] = "nr_nap_25";
        productIds[constants[2]] = "nr_nap_150";
        productIds[constants[3]] = "nr_nap_350";
        productIds[constants[4]] = "nr_nap_800";
        productIds[constants[5]] = "nr_nap_2500";
        String[] names = new String[constants[0]];
        names[constants[1]] = "N\u1ea1p 25 ng\u1ecdc";
        names[constants[2]] = "N\u1ea1p 150 ng\u1ecdc";
        names[constants[3]] = "N\u1ea1p 350 ng\u1ecdc";
        names[constants[4]] = "N\u1ea1p 800 ng\u1ecdc";
        names[constants[5]] = "N\u1ea1p 2500 ng\u1ecdc";
        packageNames = names;
        String[] prices = new String[constants[0]];
        // Prices are preformatted text with dots as thousands separators, meant for display rather
        // than parsing.
        prices[constants[1]] = "22.000 VND";
        prices[constants[2]] = "109.000 VND";
        prices[constants[3]] = "219.000 VND";
        prices[constants[4]] = "449.000 VND";
        prices[constants[5]] = "1.099.000 VND";
        packagePrices = prices;
    }
    
    // constants[0] is the package count (5), constants[1..5] are the indices 0..4
    private static void initConstants() {
        constants = new int[6];
        constants[0] = 143 ^ 138;
        constants[1] = (169 ^ 183) & ~(29 ^ 3);
        // Lengths of one, two and three spaces give indices 1, 2 and 3.
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 190 ^ 186;
    }
    
}
