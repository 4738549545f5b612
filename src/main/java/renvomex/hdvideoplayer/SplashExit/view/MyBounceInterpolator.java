package renvomex.hdvideoplayer.SplashExit.view;

import android.view.animation.Interpolator;

/**
 * Overshoots and settles back like a bounce: a cosine of the given frequency whose amplitude
 * dies away.
 */
public class MyBounceInterpolator implements Interpolator {
    private double amplitude;
    private double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
