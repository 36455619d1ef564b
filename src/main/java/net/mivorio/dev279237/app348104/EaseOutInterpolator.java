package net.mivorio.dev279237.app348104;

public final class EaseOutInterpolator
{
	// Cubic ease-out starting at 0:
	// t = elapsed time, c = change in value, d = total duration.
	public static float easeOutCubic(float t, float c, float d) {
		// Maps t in 0..d to -1..0; e.g. t = d/2 gives (-0.125 + 1) * c = 0.875c.
		float ts = t / d - 1.0F;
		return (ts * (ts * ts) + 1.0F) * c + 0.0F;
	}
}
