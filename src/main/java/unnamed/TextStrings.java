/*
 * Extends TextResources with label arrays indexed by language. Index 0 holds the Vietnamese entry
 * and index 1 the English one, the same order as every pair in the static block.
 */
package unnamed;

/**
 * Texts in Vietnamese and English. Only the on/off labels are kept as fields.
 */
public final class TextStrings extends TextResources
{

    /**
     * Callers choose an entry by language index, so each public array holds exactly two entries.
     */
    public static final String[] onLabels = {"M\u1edf", "On"};
    public static final String[] offLabels = {"T\u1eaft", "Off"};

    /**
     * The arrays are local variables of this initializer. It runs once, when the class is
     * initialized, and no other class can reach them afterwards.
     */
    static
    {
        // texts that are built here but never used
        String[] returnText = {"Ti\u1ebfp", "Resume"};
        String[] pauseText = {"D\u1eebng", "Pause"};
        String[] confirmSoundLabel = {"B\u1eadt \u00e2m thanh ?", "Turn on sound ?"};
        // Like moneyText, this array has only the Vietnamese entry, so language index 1 would be
        // out of range.
        String[] radarActivatedText = {"Rada \u0111\u00e3 k\u00edch ho\u1ea1t th\u00e0nh c\u00f4ng. Th\u1eddi gian s\u1eed d\u1ee5ng rada m\u00e0 h\u1ec7 th\u1ed1ng c\u1ea5p th\u00eam cho b\u1ea1n l\u00e0: "};
        String[] buyRadarText = {"B\u1ea1n mu\u1ed1n mua rada?", "Do you active radar"};
        String[] secondsText = {"gi\u00e2y", "second"};
        // The English entry is an empty string, unlike the arrays that use a single space.
        String[] missionText0 = {"T\u00ednh to\u00e1n th\u1eadt k\u1ef9 \u0111\u1ec3 di chuy\u1ec3n th\u1eadt ch\u00ednh x\u00e1c, nh\u1eb1m gi\u00fap \u0111\u01b0a nh\u1eefng ch\u00fa s\u00f3c v\u1ec1 chu\u1ed3ng",
                ""};
        String[] missionText1 = {"H\u00e3y \u0111\u01b0a 3 ch\u00fa s\u00f3c v\u1ec1 chu\u1ed3ng, b\u1ea1n s\u1ebd l\u00e0 ng\u01b0\u1eddi chi\u1ebfn th\u1eafng",
                ""};
        String[] moneyText = {"s\u1ed1 ti\u1ec1n b\u1ea1n c\u00f3: "};
        String[] fatalErrorText = {"Ch\u01b0\u01a1ng tr\u00ecnh c\u00f3 l\u1ed7i nghi\u00eam tr\u1ecdng. R\u1ea5t ti\u1ebfc v\u00ec s\u1ef1 kh\u00f4ng ti\u1ec7n \u00edch n\u00e0y.",
                "chua co"};
        String[] mobileOnlyText = {"Ch\u1ebf \u0111\u1ed9 n\u00e0y ch\u1ec9 ch\u01a1i \u0111\u01b0\u1ee3c tr\u00ean mobile...",
                "On mobile only..."};
        String[] waitingText = {"Vui l\u00f2ng ch\u1edd...", "Waiting..."};
        String[] levelTitles = {"Ch\u1ecdn c\u1ea5p", "Level"};
        String[] decreaseText = {"Gi\u1ea3m", "Des"};
        String[] increaseText = {"T\u0103ng", "Asc"};
        // Several arrays from here on use a single space as their English entry, so an English
        // lookup yields blank text rather than a failure.
        String[] currentLevelText = {"B\u1ea1n \u0111ang \u1edf c\u1ea5p \u0111\u1ed9 ", " "};
        String[] audioText = {"\u00c2m l\u01b0\u1ee3ng", "Volume"};
        String[] sendGiftText = {"G\u1eedi tin l\u1ea5y qu\u00e0", " "};
        String[] playAgainText = {"Ch\u01a1i l\u1ea1i", " "};
        String[] youGotText = {"Ch\u00fac m\u1eebng! B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng.", " "};
        String[] goldHitText = {"S\u1ed1 th\u1ecfi v\u00e0ng ch\u1ecdi tr\u00fang: ", " "};
        String[] youLoseText = {"R\u1ea5t ti\u1ebfc... H\u00e3y th\u1eed l\u1ea1i v\u1eadn may.", " "};
        String[] pressAnyText = {"B\u1ea5m ph\u00edm b\u1ea5t k\u1ef3", " "};
    }


    /**
     * The constructor does nothing; the labels are static and need no instance.
     */
    public TextStrings()
    {
    }

}
