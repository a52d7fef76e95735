public final class FeatureFlag {
    public static boolean enabled;
    private static int[] flags;

    static {
        ConstantsInitializer.initConstants();
        // Read once at class load. The shown initializer always makes it true.
        enabled = flags[0] != 0;
    }

    private static class ConstantsInitializer {
        private static void initConstants() {
            flags = new int[1];
            flags[0] = " ".length();
        }
    }
}
