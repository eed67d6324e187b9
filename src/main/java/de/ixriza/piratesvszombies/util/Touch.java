package de.ixriza.piratesvszombies.util;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

/**
 * 
 * Represents a touchpoint (Of one finger) You can use Touches with our Touch-Manager.
 *
 */
public class Touch {
	/**
	 * equals compares only this field, so TouchManager's contains detects the same finger.
	 */
	public final int pointer;
	public boolean userBoolean;
	public Vector2 startPoint;
	public Vector2 point;
	public Vector2 delta;

	/**
	 * The history holds at most 5 points; older ones are dropped first.
	 */
	private final int POINTS_FOR_SPEEDCALCULATION = 5;
	/**
	 * Threshold in screen units on the summed path length, not on the straight distance from
	 * start.
	 */
	private final int DRAG_RECOC_WAY_LENGTH_TOL = 40;
	float integratedWayLength;
	private boolean isSpeedLogging = true;
	private long startTime;

	public ArrayList<Point> formerPoints;

	public Touch(Vector2 position, int pointer) {
		this.userBoolean = false;
		this.integratedWayLength = 0;
		this.formerPoints = new ArrayList<Touch.Point>();
		this.pointer = pointer;
		this.point = position.cpy();
		this.formerPoints
				.add(new Point(position.cpy(), System.currentTimeMillis(), isSpeedLogging));
		this.startPoint = position.cpy();
		this.delta = new Vector2();
		this.dragMove = false;
		startTime = System.currentTimeMillis();
	}

	/** Calculates the Position of this touch in world coordinates, based on the given view-camera */
	public Vector2 calcPosition(OrthographicCamera camera) {
		return translateCoordinates(point, camera);
	}

	/** Defines weather this touch applies to the speedcalulation or not */
	public void setSpeedLogging(boolean b) {
		this.isSpeedLogging = b;
	}

	boolean dragMove;

	/** used internally */
	public void dragged(float x, float y) {
		// The point before this move is stored first, so getFormerPosition returns the previous
		// position.
		formerPoints.add(new Point(point.cpy(), System.currentTimeMillis(), isSpeedLogging));
		while (formerPoints.size() > POINTS_FOR_SPEEDCALCULATION) {
			formerPoints.remove(0);
		}
		dragMove = true;
		point.x = x;
		point.y = y;
		Vector2 lastFormer = getFormerPosition();

		// Delta is former minus current, so it points against the motion. Moving from (100,100) to
		// (110,100) gives (-10,0).
		delta.x = lastFormer.x - point.x;
		delta.y = lastFormer.y - point.y;

		integratedWayLength += delta.len();
	}

	/**
	 * calculates the delta between this touch(in world coordinates) and the touch before using the
	 * given camera.
	 */
	public Vector2 calcRelativeDelta(OrthographicCamera relCam) {
		// Same sign rule as delta, but in world coordinates of relCam.
		Vector2 lastFormer = translateCoordinates(getFormerPosition(), relCam);
		Vector2 transPoint = translateCoordinates(point, relCam);
		return new Vector2(lastFormer.x - transPoint.x, lastFormer.y - transPoint.y);
	}

	/**
	 * Helper-Method, returns the second last point in the touch, used for calculating the speed.
	 * This speed-points need not to be flagged with setSpeedLogging(true) to be included in this
	 * procedure.
	 */
	public Vector2 getFormerPosition() {
		return formerPoints.get(formerPoints.size() - 1).position;
	}

	/** Calculates the Average speed over the last touchpoins */
	public Vector2 calcLastAverageSpeed() {
		// Sums the differences between consecutive flagged history points, each earlier minus
		// later. The sum is divided by the seconds between the oldest and newest stored point. The
		// history excludes the current point.
		Vector2 sum = new Vector2();
		int divisor = 0;
		for (int i = 0; i < this.formerPoints.size() - 1; i++) {
			if (formerPoints.get(i).useInSpeedCalculation) {
				sum.add(formerPoints.get(i).position.cpy()
						.sub(formerPoints.get(i + 1).position));
				divisor++;
			}
		}
		long deltaMillis = getTouchDeltaMillis();
		// Points stored within the same millisecond give no time to divide by: no speed.
		if (deltaMillis == 0) {
			return new Vector2();
		}
		return sum.div(deltaMillis / 1000f);
	}

	/** Returns the time in milliseconds between the first and the last recorded touchpoint. */
	public long getTouchDeltaMillis() {
		if (this.formerPoints.size() == 0) {
			return 0L;
		} else {
			// The constructor adds one point and trimming keeps five, so a touch always has at
			// least one.
			return (this.formerPoints.get(formerPoints.size() - 1).time - this.formerPoints.get(0).time);
		}
	}

	/**
	 * Returns true if the Touch is no longer on its starting position, which means it has been
	 * moved greater than a constant config-parameter
	 */
	public boolean isDragMove() {
		// Back-and-forth movement counts, because the length is accumulated per move.
		return integratedWayLength > DRAG_RECOC_WAY_LENGTH_TOL;
	}

	/** Returns true if the given touch was quiet short. */
	public boolean isTap() {
		// Measured up to now, so it is meaningful only when checked at touch-up.
		return System.currentTimeMillis() - startTime < 100;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof Touch) {
			return ((Touch) other).pointer == this.pointer;
		} else {
			return false;
		}
	}

	/**
	 * Unprojects screen coordinates into the camera's world space.
	 */
	static public Vector2 translateCoordinates(Vector2 point, OrthographicCamera camera) {
		Vector3 worldCoordinates = new Vector3(point.x, point.y, 0);
		camera.unproject(worldCoordinates);
		return new Vector2(worldCoordinates.x, worldCoordinates.y);
	}

	class Point {
		Vector2 position;
		long time;
		boolean useInSpeedCalculation;

		public Point(Vector2 position, long time, boolean useInSpeedCalculation) {
			this.position = position;
			this.time = time;
			this.useInSpeedCalculation = useInSpeedCalculation;
		}
	}
}
