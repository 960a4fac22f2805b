/*
 * Turns a touch held near a view's edges into a repeating scroll of a target. onTouch converts
 * each touch position into a per-axis velocity from the edge zones, and scheduleScroll starts
 * ScrollRunnable, which on each step asks ScrollerState for pixel deltas and passes them to the
 * subclass's scrollBy. ScrollerState eases speed up after the start and down after a release, so
 * lifting the finger lets the scroll coast to a stop instead of halting. The flags scrolling,
 * stopPending, downPending and delayTriggered are shared by the touch handler and the runnable,
 * and they coordinate starting, the one-time cancel sent to the target, and stopping.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public abstract class AutoScrollTouchListener implements View.OnTouchListener {

	public final View target;
	public final ScrollerState scroller = new ScrollerState();
	public final Interpolator interpolator = new AccelerateInterpolator();

	/**
	 * Per-axis arrays use index 0 for horizontal and 1 for vertical. relativeEdge is the edge zone
	 * as a fraction of the touched view's size, capped in pixels by relativeEdgeMax.
	 */
	public float[] relativeEdge = new float[] { 0f, 0f };
	public float[] relativeEdgeMax = new float[] {
		Float.MAX_VALUE,
		Float.MAX_VALUE,
	};
	/**
	 * Acceleration and speeds are stored per millisecond, because each setter divides its
	 * per-second input by 1000.
	 */
	public float[] acceleration = new float[] { 0f, 0f };
	public float[] minSpeed = new float[] { 0f, 0f };
	public float[] maxSpeed = new float[] {
		Float.MAX_VALUE,
		Float.MAX_VALUE,
	};

	public int activationDelay;
	public int edgeType;

	public boolean enabled;
	public boolean consumeTouches;

	/**
	 * scrolling is true from scheduleScroll until the runnable stops. stopPending stays true until
	 * the first run calls start2, so stopScroll can tell a scroll that has not started from a
	 * running one.
	 */
	public boolean scrolling;
	public boolean stopPending;
	public boolean downPending;
	public boolean delayTriggered;

	public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

	public Runnable scrollRunnable;

	public abstract void scrollBy(int deltaX, int deltaY);

	public abstract boolean canScrollVertically(int direction);

	public abstract boolean canScrollHorizontally(int direction);

	public AutoScrollTouchListener(View target) {
		this.target = target;
		float density = Resources.getSystem().getDisplayMetrics().density;
		// Default speeds are given in dp per second and rounded to pixels. At density 2 the
		// maximum is 3150 px/s and the minimum 630 px/s, stored as 3.15 and 0.63 px/ms.
		float maxSpeed = (int) (1575 * density + 0.5f); // in pixels/sec
		setMaxSpeed(maxSpeed, maxSpeed);
		float minSpeed = (int) (315 * density + 0.5f); // in pixels/sec
		setMinSpeed(minSpeed, minSpeed);
		setEdgeType(EDGE_TYPE_INSIDE_EXTEND);
		setMaxEdge(Float.MAX_VALUE, Float.MAX_VALUE);
		setEdge(0.2f, 0.2f);
		setAcceleration(1, 1);
		setActivationDelay(TAP_TIMEOUT);
		setRampUpDuration(500);
		setMaxDuration(500);
	}

	public AutoScrollTouchListener setEnabled(boolean enabled) {
		if (this.enabled && !enabled) {
			stopScroll();
		}
		this.enabled = enabled;
		return this;
	}

	public AutoScrollTouchListener setMaxEdge(float maxHorizontalEdge, float maxVerticalEdge) {
		relativeEdgeMax[0] = maxHorizontalEdge;
		relativeEdgeMax[1] = maxVerticalEdge;
		return this;
	}

	public AutoScrollTouchListener setMaxSpeed(float maxHorizontalSpeed, float maxVerticalSpeed) {
		maxSpeed[0] = maxHorizontalSpeed / 1000;
		maxSpeed[1] = maxVerticalSpeed / 1000;
		return this;
	}

	public AutoScrollTouchListener setMinSpeed(float minHorizontalSpeed, float minVerticalSpeed) {
		minSpeed[0] = minHorizontalSpeed / 1000;
		minSpeed[1] = minVerticalSpeed / 1000;
		return this;
	}

	public AutoScrollTouchListener setEdge(float horizontalEdge, float verticalEdge) {
		relativeEdge[0] = horizontalEdge;
		relativeEdge[1] = verticalEdge;
		return this;
	}

	public AutoScrollTouchListener setAcceleration(float horizontalAcceleration,
			float verticalAcceleration) {
		acceleration[0] = horizontalAcceleration / 1000;
		acceleration[1] = verticalAcceleration / 1000;
		return this;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!enabled) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPending = true; // a cancel event is sent to the target once scrolling starts
			delayTriggered = false; // the activation delay applies again to this gesture
		// Reached by move events and by a down event falling through. Velocities are recomputed
		// each time, so a running scroll follows the finger.
		case MotionEvent.ACTION_MOVE:
			float horizontalVelocity = computeAxisVelocity(0, event.getX(), view.getWidth(), target.getWidth());
			float verticalVelocity = computeAxisVelocity(1, event.getY(), view.getHeight(), target.getHeight());
			scroller.setVelocity(horizontalVelocity, verticalVelocity);
			// A new scroll is scheduled only when none is running and some axis with a nonzero
			// direction can still scroll that way.
			if (!scrolling && shouldScroll()) {
				scheduleScroll();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			stopScroll();
			break;
        }
		// Touches are claimed only when consumeTouches is set and a scroll is active; otherwise
		// the view handles them.
		return consumeTouches && scrolling;
	}

	public final void stopScroll() {
		// If the runnable has not yet run start2, clearing scrolling makes its next run return at
		// once. Otherwise the scroller enters its release phase, and the runnable stops itself
		// once isFinished is true.
		if (stopPending) {
			scrolling = false;
		} else {
			scroller.startRelease();
		}
	}

	public AutoScrollTouchListener setActivationDelay(int delayMillis) {
		activationDelay = delayMillis;
		return this;
	}

	public AutoScrollTouchListener setEdgeType(int edgeType) {
		this.edgeType = edgeType;
		return this;
	}

	public AutoScrollTouchListener setMaxDuration(int durationMillis) {
		scroller.setMaxDuration(durationMillis);
		return this;
	}

	public AutoScrollTouchListener setRampUpDuration(int rampUpDuration) {
		scroller.setRampUpDuration(rampUpDuration);
		return this;
	}

	public final float computeAxisVelocity(int axis, float dataIndex, float leadingEdge,
			float trailingEdge) {
		// edgeSpeed is signed in -1..1: negative near the leading side, positive near the far
		// side, and zero in the middle.
		float edgeSpeed = computeEdgeSpeed(
			relativeEdge[axis],
			leadingEdge,
			relativeEdgeMax[axis],
			dataIndex);
		if (edgeSpeed == 0) {
			return 0;
		}
		float _a = acceleration[axis];
		float _v = minSpeed[axis];
		float _V = maxSpeed[axis];
		// The raw speed is acceleration times the target's size on this axis, then clamped by
		// magnitude. For example, 0.001 × 1000 px = 1 px/ms; times an edge speed of -0.64 this
		// gives -0.64 px/ms, which is kept because 0.64 lies within 0.63..3.15.
		float velocity = _a * trailingEdge;
		if (edgeSpeed > 0) {
			return clamp(edgeSpeed * velocity, _v, _V);
		} else {
			return -clamp(-edgeSpeed * velocity, _v, _V);
		}
	}

	public boolean shouldScroll() {
		ScrollerState state = scroller;
		// For a zero velocity the division is 0/0, which is NaN and casts to 0, so that axis
		// counts as having no direction.
		int dY = state.getDirectionY();
		int dX = state.getDirectionX();
		return dY != 0 && canScrollVertically(dY)
			|| dX != 0 && canScrollHorizontally(dX);
	}

	public final void scheduleScroll() {
		if (scrollRunnable == null) {
			scrollRunnable = new ScrollRunnable();
		}
		scrolling = true;
		stopPending = true;
		// With a delay, the first run happens activationDelay ms later through ViewPoster;
		// otherwise the runnable runs synchronously here.
		if (!delayTriggered && activationDelay > 0) {
			ViewPoster.postDelayed(target, scrollRunnable, activationDelay);
		} else {
			scrollRunnable.run();
		}
		// later scroll starts within the same gesture skip the activation delay
		delayTriggered = true;
	}

	public final float computeEdgeSpeed(
		float relativeEdge,
		float territoryEdge,
		float relativeEdgeMax,
		float dataPoint
	) {
		// Example with fraction 0.2 on a 500 px view: the edge is 100 px. A touch at 20 gives
		// start 0.8 and end 0, so multiplier is -0.8; the default AccelerateInterpolator squares
		// 0.8 to 0.64, giving -0.64.
		float edge = relativeEdge * territoryEdge;
		edge = clamp(edge, 0, relativeEdgeMax);
		float start = computeEdgeFraction(dataPoint, edge);
		float end = computeEdgeFraction(territoryEdge - dataPoint, edge);
		float multiplier = end - start;
		float speed;
		if (multiplier < 0) {
			speed = -interpolator.getInterpolation(-multiplier);
		} else if (multiplier > 0) {
			speed = interpolator.getInterpolation(multiplier);
		} else {
			return 0;
		}
		return clamp(speed, -1, 1);
	}

	/**
	 * Returns how deep a point lies in an edge zone: 1 at the edge, falling to 0 at the zone's
	 * inner border or beyond. An empty zone gives 0.
	 */
	public final float computeEdgeFraction(float distanceFromEdge, float edge) {
		if (edge == 0) {
			return 0;
		}
		switch (edgeType) {
		case EDGE_TYPE_INSIDE_EXTEND:
		case EDGE_TYPE_INSIDE:
			if (distanceFromEdge < edge) {
				if (distanceFromEdge >= 0) {
					return 1 - distanceFromEdge / edge;
				} else if (scrolling && edgeType == EDGE_TYPE_INSIDE_EXTEND) {
					return 1;
				}
			}
			return 0;
		case EDGE_TYPE_OUTSIDE:
			// In outside mode only points beyond the edge count, growing by one per zone width;
			// for example, 50 px out with a 100 px zone gives 0.5.
			if (distanceFromEdge < 0)
				return distanceFromEdge / -edge;
			return 0;
        }
		return 0;
	}

	public class ScrollRunnable implements Runnable {
		@Override
		public void run() {
			if (!scrolling) {
				return;
			}
			// The first run after scheduling restarts the scroller's clock, so the ramp-up begins
			// now even after an activation delay.
			if (stopPending) {
				stopPending = false;
				scroller.start2();
			}
			ScrollerState state = scroller;
			if (state.isFinished() || !shouldScroll()) {
				scrolling = false;
				return;
			}
			// The cancel is sent once per gesture, at the first step that actually scrolls.
			if (downPending) {
				downPending = false;
				cancelTargetEvent();
			}
			state.update();
			int _dX = state.getDeltaX();
			int _dY = state.getDeltaY();
			scrollBy(_dX, _dY);
			// Posts itself again through ViewPoster for the next step; the loop ends only through
			// one of the returns above.
			ViewPoster.post(target, this);
		}
	}

	/**
	* Sends a cancel event to the target view.
	*/
	public void cancelTargetEvent() {
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL,
			0, 0, 0);
		target.onTouchEvent(cancel);
		cancel.recycle();
	}

	public static class ScrollerState {

		/**
		 * Holds the ramp value captured at release, which is 0.5 after a full ramp-up.
		 */
		public float rampFactor;

		public int rampUpDuration;

		/**
		 * Times come from AnimationUtils.currentAnimationTimeMillis. releaseTime stays -1 until
		 * startRelease.
		 */
		public long startTime = Long.MIN_VALUE;

		public long lastUpdateTime = 0;

		public long releaseTime = -1;

		public float velocityX;

		public float velocityY;

		public int deltaY = 0;

		public int deltaX = 0;

		public int maxDuration;

		public int scrollDuration;

		public void setMaxDuration(int maxDuration) {
			this.maxDuration = maxDuration;
		}

		public void setRampUpDuration(int rampUpDuration) {
			this.rampUpDuration = rampUpDuration;
		}

		public final float computeRampFactor(long now) {
			if (now < startTime) {
				return 0;
			}
			// Before release the value climbs linearly from 0 to 0.5 over rampUpDuration. After
			// release it runs from 1 - rampFactor to 1 over scrollDuration: a release at full ramp
			// goes from 0.5 to 1, and a release at 0.25 goes from 0.75 to 1.
			if (releaseTime < 0 || now < releaseTime) {
				float factor = clamp(
					(now - startTime) / (float) rampUpDuration,
					0, 1);
				return factor * 0.5f;
			} else {
				float factor = clamp(
					(now - releaseTime) / (float) scrollDuration,
					0, 1);
				return 1 - rampFactor + rampFactor * factor;
			}
		}

		public final float parabolicCurve(float factor) {
			// Maps 0 to 0, 0.5 to 1 and 1 back to 0, so the two ramp phases become ease-in and
			// ease-out; 0.25 gives 0.75.
			return factor * 4 - 4 * factor * factor;
		}

		public void setVelocity(float x, float y) {
			velocityX = x;
			velocityY = y;
		}

		public void update() {
			if (lastUpdateTime == 0) {
				throw new RuntimeException("Cannot compute scroll delta before calling start()");
			}
			long now = AnimationUtils.currentAnimationTimeMillis();
			float factor = parabolicCurve(computeRampFactor(now));
			long delta = now - lastUpdateTime;
			lastUpdateTime = now;
			// Each delta is velocity (px/ms) × elapsed ms × curve, truncated toward zero. For
			// example, 0.64 px/ms over 16 ms at full curve gives 10 px.
			float constant = delta * factor;
			deltaX = (int) (velocityX * constant);
			deltaY = (int) (velocityY * constant);
		}

		public int getDirectionY() {
			return (int) (velocityY / Math.abs(velocityY));
		}

		public int getDirectionX() {
			return (int) (velocityX / Math.abs(velocityX));
		}

		public int getDeltaY() {
			return deltaY;
		}

		public int getDeltaX() {
			return deltaX;
		}

		public void start2() {
			startTime = AnimationUtils.currentAnimationTimeMillis();
			lastUpdateTime = startTime;
			releaseTime = -1;
			rampFactor = 0.5f;
			deltaX = 0;
			deltaY = 0;
		}

		public boolean isFinished() {
			return releaseTime > 0 && AnimationUtils.currentAnimationTimeMillis() > (releaseTime + scrollDuration);
		}

		public void startRelease() {
			long now = AnimationUtils.currentAnimationTimeMillis();
			// The coast lasts as long as the scroll had run, up to maxDuration. rampFactor must be
			// read before releaseTime is set, so computeRampFactor still takes the ramp-up branch.
			scrollDuration = (int) clampInt((int) (now - startTime), 0, maxDuration);
			rampFactor = computeRampFactor(now);
			releaseTime = now;
		}
	}

	public static float clamp(float x, float y, float z) {
		return x > z ? z : x < y ? y : x;
	}

	public static int clampInt(int x, int y, int z) {
		return x > z ? z : x < y ? y : x;
	}

	/**
	 * Edge modes chosen by setEdgeType; the constructor selects INSIDE_EXTEND.
	 */
	private static final int EDGE_TYPE_INSIDE = 0;
	private static final int EDGE_TYPE_INSIDE_EXTEND = 1;
	private static final int EDGE_TYPE_OUTSIDE = 2;
}
