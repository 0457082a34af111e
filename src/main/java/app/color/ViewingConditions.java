/*
 * Computes one shared set of viewing parameters when the class loads. The static block runs the
 * white point through the adaptation matrix, derives a clamped adaptation degree, per-channel
 * factors, a luminance factor and background terms, and passes them to the constructor to build
 * DEFAULT. Instances only hold public final fields.
 */
package app.color;

/**
 * Viewing conditions used by the color appearance calculations, precomputed once
 * from the white point and adaptation matrix of {@link ColorMath}.
 */
public final class ViewingConditions {
    /**
     * Assigned once in the static block, so the first access reads ColorMath.whitePoint,
     * adaptationMatrix and backgroundY().
     */
    public static final ViewingConditions DEFAULT;
    public final float backgroundRatio;
    public final float achromaticResponse;
    public final float backgroundInduction;
    public final float chromaticInduction;
    public final float surroundImpact;
    public final float surroundFactor;
    /**
     * Receives the degree-weighted factors rgbD from the static block, not the compressed rgbA
     * values.
     */
    public final float[] adaptedResponses;
    public final float luminanceAdaptationFactor;
    public final float fourthRootAdaptation;
    public final float zFactor;

    static {
        float[] whitePoint = ColorMath.whitePoint;
        float adaptingLuminance = (float) (ColorMath.backgroundY() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.adaptationMatrix;
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        // Each white channel is one matrix row dotted with the white point, for example redWhite =
        // m00*X + m01*Y + m02*Z.
        float redFromX = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float redFromXY = row0[1] * whiteY + redFromX;
        float whiteZ = whitePoint[2];
        float redWhite = row0[2] * whiteZ + redFromXY;
        float[] row1 = matrix[1];
        float greenFromX = row1[0] * whiteX;
        float greenFromXY = row1[1] * whiteY + greenFromX;
        float greenWhite = row1[2] * whiteZ + greenFromXY;
        float[] row2 = matrix[2];
        float blueFromX = whiteX * row2[0];
        float blueFromXY = whiteY * row2[1] + blueFromX;
        float blueWhite = whiteZ * row2[2] + blueFromXY;
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        // Worked example: with an adapting luminance of 0, exp(-42/92) is about 0.633, times
        // 0.2778 is about 0.176, so the degree is about 0.824.
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // Degree of adaptation is clamped to [0, 1].
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Blends 100/white with 1 by the degree. A degree of 1 gives 100/white, and a degree of 0
        // gives 1 for every channel.
        float[] rgbD = {100.0F / redWhite * degree + 1.0F - degree, 100.0F / greenWhite * degree + 1.0F - degree, 100.0F / blueWhite * degree + 1.0F - degree};
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        // If the adapting luminance is 0, then k4 is 1 and k4F is 0, so fl is 0. For large
        // luminance, k4 is tiny and fl approaches 0.1*cbrt(5L).
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // Float division, so a zero white Y yields infinity or NaN rather than throwing.
        float n = ColorMath.backgroundY() / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        // Worked example: for n = 0.2, z = 0.447 + 1.48 ≈ 1.927, and nbb = 0.725 / 0.7248 ≈
        // 1.0003.
        float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        float[] rgbA = new float[3];
        rgbA[0] = (float) Math.pow(rgbD[0] * fl * redWhite / 100.0, 0.42);
        rgbA[1] = (float) Math.pow(rgbD[1] * fl * greenWhite / 100.0, 0.42);
        float blueA = (float) Math.pow(rgbD[2] * fl * blueWhite / 100.0, 0.42);
        rgbA[2] = blueA;
        float redA = rgbA[0];
        float greenA = rgbA[1];
        // The second argument is (2R' + G' + 0.05B') * nbb, where each X' = 400x/(x + 27.13). nbb
        // fills both induction slots, and fl^0.25 fills the fourth-root slot.
        DEFAULT = new ViewingConditions(n,
                (400.0F * blueA / (blueA + 27.13F) * 0.05F
                + (redA * 400.0F / (redA + 27.13F) * 2.0F + greenA * 400.0F / (greenA + 27.13F))) * nbb, nbb, nbb, surround, 1.0F,
                rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(float backgroundRatio, float achromaticResponse, float backgroundInduction, float chromaticInduction, float surroundImpact, float surroundFactor, float[] adaptedResponses, float luminanceAdaptationFactor, float fourthRootAdaptation, float zFactor) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.backgroundInduction = backgroundInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundImpact = surroundImpact;
        this.surroundFactor = surroundFactor;
        this.adaptedResponses = adaptedResponses;
        this.luminanceAdaptationFactor = luminanceAdaptationFactor;
        this.fourthRootAdaptation = fourthRootAdaptation;
        this.zFactor = zFactor;
    }
}
