/*
 * Smooths sensor vectors exponentially: each component moves 35% of the way from its previous
 * value to the new reading, e.g. last 10 and raw 20 give 10 + 0.35 × 10 = 13.5.
 */
package compass;

// Smooth out sensor outliers
abstract class LowPassFilter
{
    static public float[] applyLowPass (float[] rawValues, float[] lastValues)
    {
        if (rawValues == null || lastValues == null)
        {
            throw new NullPointerException ("Current and Previous array values must not be null");
        }

        if (rawValues.length != lastValues.length)
        {
            throw new IllegalArgumentException ("Current and Previous arrays must be the same length");
        }

        final float alpha = 0.35f;

        for (int i = 0; i < rawValues.length; ++i)
        {
            // Overwrites rawValues in place and returns that same array, not a new one.
            rawValues[i] = lastValues[i] + alpha * (rawValues[i] - lastValues[i]);
        }

        return rawValues;
    }
}
