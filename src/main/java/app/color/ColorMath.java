package app.color;

/**
 * Color constants of the CAM16 viewing conditions: the D65 white point, the XYZ to CAM16 RGB
 * matrix, and the luminance of a mid-grey (L* 50) background.
 */
public final class ColorMath {
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

    public static final float[][] adaptationMatrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};

    /** Y of L* 50: 100 × ((50 + 16) / 116)³, about 18.42. */
    public static float backgroundY() {
        float fy = (50.0F + 16.0F) / 116.0F;
        return 100.0F * fy * fy * fy;
    }
}
