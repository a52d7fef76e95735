import javax.microedition.lcdui.Image;

/**
 * Cache manager for sprites and effects.
 */
public final class GraphicsCache {

    public static SyncHashtable effectCache;
    public static SyncHashtable skillEffectCache;

    private static int[] constants;

    static {
        initConstants();
        effectCache = new SyncHashtable();
        skillEffectCache = new SyncHashtable();
    }

    /**
     * On a miss, an empty SkillEffect is cached before the request. Later calls return that
     * placeholder, so each id is requested only once.
     */
    public static SkillEffect getSkillEffect(short spriteId) {
        SkillEffect sprite;

        if (isNull((sprite = (SkillEffect) skillEffectCache.get(String.valueOf(spriteId))))) {
            sprite = new SkillEffect();
            skillEffectCache.put(String.valueOf(spriteId), sprite);
            Service.getInstance().requestEffectData(spriteId);
        }
        return sprite;
    }

    /**
     * Reloads while the entry has no image: first from record storage under "effect <id>". Then,
     * throttled, from the bundled /eff_auto/<id>.png for non-negative ids. Last, by a request if
     * Settings allow it. Returns null on any exception.
     */
    public static CachedImage getEffect(short effectId) {
        try {

            CachedImage effect;

            if (!isNotNull(effect = (CachedImage) effectCache.get(String.valueOf(effectId))) || (isNotNull(effect) && isNull(effect.image))) {
                if (isNull(effect)) {
                    effect = new CachedImage();
                    effectCache.put(String.valueOf(effectId), effect);
                }

                effect.image = Resources.decode(Storage.read(String.valueOf(new StringBuilder("effect ").append(effectId))));

                if (isNull(effect.image)) {
                    // retry at most every 10 seconds
                    if (isPositive(compareLong((System.currentTimeMillis() / 1000L) - effect.lastAttemptSeconds, 10L))) {
                        effect.lastAttemptSeconds = (int) (System.currentTimeMillis() / 1000L);

                        if (isNotNegative(effectId)) {
                            effect.image = Resources.loadImage(String.valueOf(new StringBuilder("/eff_auto/").append(effectId).append(".png")));
                        }
                        if (isNull(effect.image) && isNonZero(Settings.getInstance().allowRequests ? 1 : 0)) {
                            Service.getInstance().requestEffectImage(effectId);
                            effect.lastAttemptSeconds = (int) (System.currentTimeMillis() / 1000L);
                        }
                        System.currentTimeMillis();
                    }
                }
            }
            return effect;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The entry is cached before data is checked. Empty data stamps lastAttemptSeconds, so getEffect
     * waits over 10 seconds before asking again. Errors are swallowed.
     */
    public static void storeImage(short effectId, byte[] data) {
        try {
            CachedImage effect;

            if (isNull(effect = (CachedImage) effectCache.get(String.valueOf(effectId)))) {
                effect = new CachedImage();
            }
            effectCache.put(String.valueOf(effectId), effect);

            if (isPositive(data.length)) {
                // Decodes the whole array from offset 0.
                effect.image = Image.createImage(data, constants[0], data.length);
                return;
            }
            effect.lastAttemptSeconds = (int) (System.currentTimeMillis() / 1000L);
            System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = ((0x58 ^ 0x4f) << (" ".length() << " ".length()) ^ (0xb ^ 0x76))
                & (0xfc ^ 0x9b ^ (0x80 ^ 0xa3) << " ".length() ^ -" ".length());
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNegative(final int n) {
        return n >= 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
}
