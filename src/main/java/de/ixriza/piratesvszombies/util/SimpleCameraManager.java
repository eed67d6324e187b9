/*
 * Keeps a libGDX orthographic camera and any parallax background cameras inside a level's
 * horizontal bounds while they are scrolled, zoomed, moved toward targets and shaken. Changes come
 * either directly (scrollDirect, zoomDirect) or as targets (moveToX/Y, zoomSmooth, scrollSmooth),
 * which update(delta) advances each frame. The direct methods move every camera at once, clamp to
 * the borders and resync internalZoom and internalX. update therefore saves and restores those
 * targets around them. Vertical position is always derived from internalYCenter and zoom.
 */
package de.ixriza.piratesvszombies.util;

import com.badlogic.gdx.graphics.OrthographicCamera;

import java.util.ArrayList;

public class SimpleCameraManager {
	private final float SMOTH_SCROLL_SPEED;
	/**
	 * Distance from a moveToX/moveToY target inside which speed is scaled down; it is used for
	 * both axes.
	 */
	private float SMOOTH_MOVEX_TOLERANCE = 300f;
	private OrthographicCamera mainCam;
	private float minZoom, maxZoom;
	private float levelWidth;
	private final float CAMERA_HEIGHT, CAMERA_WIDTH;
	private boolean zoomSmooth, scrollSmoth;
	private boolean moveX, moveY;
	/**
	 * The sign of a speed must point toward its target: driveCamTowardsX/Y treat a wrong-signed or
	 * zero speed as arrived, so the move ends on the next update.
	 */
	private float aimX, speedX,aimY,speedY;

	/**
	 * Smoothing targets for zoom and x, and the vertical offset that every position.y is computed
	 * from; outside smoothing, update keeps the first two equal to the camera's values.
	 */
	private float internalZoom, internalX,internalYCenter;

	private ArrayList<BackgroundCamera> backgroundCams;
	
	private boolean shakeApplied = false;
	private float shakeTime = 0;

	public SimpleCameraManager(OrthographicCamera cam, float minZoom, float maxZoom, float smoothScrollSpeed, float width,
			float vWidth, float vHeight) {
		mainCam = cam;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		 this.levelWidth = width;
		CAMERA_HEIGHT = vHeight;
		CAMERA_WIDTH = vWidth;
		zoomSmooth = false;
		scrollSmoth = false;
		moveX = false;
		backgroundCams = new ArrayList<BackgroundCamera>();
		internalZoom = cam.zoom;
		internalX = cam.position.x;
		internalYCenter = 0;
		SMOTH_SCROLL_SPEED = smoothScrollSpeed;
	}

	public void addBackgroundCamera(OrthographicCamera cam, float slowDown) {
		backgroundCams.add(new BackgroundCamera(cam, slowDown));
	}

	public void moveToX(float x, float speed) {
		moveX = true;
		aimX = x;
		speedX = speed;
	}

	public void stopMoveX() {
		moveX = false;
	}
	public void moveToY(float y, float speed) {
		moveY = true;
		aimY = y;
		speedY = speed;
	}
	public void stopMoveY() {
		moveY = false;
	}

	public void update(float delta) {
		if (moveX) {
			float smoothFactor = 1;
			float distX = Math.abs(mainCam.position.x - aimX);
			if (distX < SMOOTH_MOVEX_TOLERANCE) {
				// Speed scales with the remaining distance, floored at 5%: at 150 units the factor
				// is 0.5, and at 6 units 0.02 is raised to 0.05.
				smoothFactor = Math.max(distX / SMOOTH_MOVEX_TOLERANCE, 0.05f);
			}
			if (driveCamTowardsX(aimX, speedX * smoothFactor, delta)) {
				moveX = false;
			}
		}
		if (moveY) {
			float smoothFactor = 1;
			float distY = Math.abs(internalYCenter - aimY);
			if (distY < SMOOTH_MOVEX_TOLERANCE) {
				smoothFactor = Math.max(distY / SMOOTH_MOVEX_TOLERANCE, 0.05f);
			}
			if (driveCamTowardsY(aimY, speedY * smoothFactor, delta)) {
				moveY = false;
			}
			// With CAMERA_HEIGHT 720, internalYCenter 0 and zoom 2, position.y becomes 720;
			// background cameras use their own zoom.
			mainCam.position.y = ((CAMERA_HEIGHT + internalYCenter)) * mainCam.zoom / 2f;
			for (int i = 0; i < backgroundCams.size(); i++) {
				BackgroundCamera bc = backgroundCams.get(i);
				bc.cam.position.y =(CAMERA_HEIGHT + internalYCenter) * bc.cam.zoom / 2f;
			}
		}
		if (internalZoom != mainCam.zoom && zoomSmooth) {
			float saveInternalZoom = internalZoom;
			// Multiplier that closes part of the gap each frame: with target 2, zoom 1 and delta
			// 0.016 it is 1 × 0.016 × 9 + 1 = 1.144.
			float zoomSpeed = (saveInternalZoom / mainCam.zoom - 1) * delta * 9 + 1;
			zoomDirect(zoomSpeed);
			// zoomDirect overwrites internalZoom with the applied zoom, so the target is put back.
			internalZoom = saveInternalZoom;
			float deltaZoom = internalZoom - mainCam.zoom;
			if (Math.abs(deltaZoom) < 0.001f) {
				zoomSmooth = false;
				internalZoom = mainCam.zoom;
			}
		} else {
			internalZoom = mainCam.zoom;
		}
		if(scrollSmoth  && internalX != mainCam.position.x) {
			// Scrolls at a constant speed, with its sign chosen toward internalX. It ends when
			// driveCamTowardsX reports the target reached. scrollDirect overwrites internalX with
			// the current position, so the target is saved and restored around the call.
			float speed = SMOTH_SCROLL_SPEED;
			if(mainCam.position.x > internalX) {
				speed = -SMOTH_SCROLL_SPEED;
			}
			float saveInternalX = internalX;
			if(driveCamTowardsX(saveInternalX, speed, delta)) {
				internalX = mainCam.position.x;
				scrollSmoth = false;
			} else {
				internalX = saveInternalX;
			}
		}else {
			internalX = mainCam.position.x;
		}
		// Alternates +50 and -50 on each update. Background cameras get the full offset, not
		// scaled by slowDown, and no border correction runs.
		if(shakeTime > 0) {
			int apply;
			if(shakeApplied) {
				apply = -50;
			}else {
				apply = 50;
			}
			mainCam.position.x += apply;
			for (int i = 0; i < backgroundCams.size(); i++) {
				BackgroundCamera bc = backgroundCams.get(i);
				bc.cam.position.x += apply;
			}
			shakeApplied = !shakeApplied;
			shakeTime-=delta;
		}else {
			// If time runs out with the +50 still on, it is removed so the cameras end where the
			// shake began.
			if(shakeApplied) {
				mainCam.position.x -= 50;
				for(int i = 0; i< backgroundCams.size(); i++) {
					BackgroundCamera bc = backgroundCams.get(i);
					bc.cam.position.x -= 50;
				}
				shakeApplied =false;
			}
		}
	}

	
	

	/**
	 * dX is scaled by zoom, and background cameras move that amount times slowDown, which gives
	 * parallax. Only the border on the side of motion is checked; a dX of 0 checks the right one.
	 */
	public void scrollDirect(float dX, float dY) {
		mainCam.position.x = mainCam.position.x + mainCam.zoom * dX;
		for (int i = 0; i < backgroundCams.size(); i++) {
			BackgroundCamera bc = backgroundCams.get(i);
			bc.cam.position.x = bc.cam.position.x + mainCam.zoom * dX * bc.slowDown;
		}
		if (dX < 0) {
			correctLeftBoarder();
		} else {
			correctRightBoarder();
		}
		internalX = mainCam.position.x;
	}

	/**
	 * Multiplies the zoom target and clamps it to the min/max range; update then eases toward it.
	 */
	public void zoomSmooth(float deltaZ) {
		zoomSmooth = true;
		internalZoom *= deltaZ;
		internalZoom = Math.max(minZoom, internalZoom);
		internalZoom = Math.min(maxZoom, internalZoom);
	}
	/**
	 * Moves the target by deltaX scaled by zoom; the target itself is not clamped, only the
	 * positions scrollDirect produces.
	 */
	public void scrollSmooth(float deltaX) {
		scrollSmoth = true;
		internalX+=mainCam.zoom*deltaX;
	}
	/**
	 * Applies the factor at once to every camera and recomputes position.y. Both borders are
	 * corrected because the view width changed, then both targets are resynced.
	 */
	public void zoomDirect(float deltaZ) {
		float zoom = mainCam.zoom;
		zoom *= deltaZ;
		zoom = Math.max(minZoom, zoom);
		zoom = Math.min(maxZoom, zoom);
		mainCam.zoom = zoom;
		mainCam.position.y = ((CAMERA_HEIGHT + internalYCenter)) * mainCam.zoom / 2f;
		for (int i = 0; i < backgroundCams.size(); i++) {
			BackgroundCamera bc = backgroundCams.get(i);
			bc.cam.zoom = zoom;
			bc.cam.position.y = (CAMERA_HEIGHT + internalYCenter) * bc.cam.zoom / 2f;
		}
		correctLeftBoarder();
		correctRightBoarder();
		internalZoom = mainCam.zoom;
		internalX = mainCam.position.x;
	}

	/**
	 * Steps x by speed·delta world units, dividing by zoom to cancel scrollDirect's scaling. It
	 * returns false while stepping and true on arrival. Example: x 100, pX 110, speed 600, delta
	 * 0.016 steps to 109.6 and returns false; the next step to 119.2 snaps back 9.2 and returns
	 * true.
	 */
	private boolean driveCamTowardsX(float pX, float speed, float delta) {
		boolean reached = true;
		if (speed < 0 && pX < getCameraCenterX()) {
			scrollDirect(speed * delta / mainCam.zoom, 0);
			if (pX > getCameraCenterX()) {
				scrollDirect((pX - getCameraCenterX()) / mainCam.zoom, 0);
			} else {
				reached = false;
			}
		} else {
			if (speed > 0 && pX > getCameraCenterX()) {
				scrollDirect(speed * delta / mainCam.zoom, 0);
				if (pX < getCameraCenterX()) {
					scrollDirect((pX - getCameraCenterX()) / mainCam.zoom, 0);
				} else {
					reached = false;
				}
			}
		}
		return reached;
	}
	/**
	 * Steps internalYCenter toward pY; an overshoot snaps to pY. The return rule is the same as for
	 * driveCamTowardsX.
	 */
	private boolean driveCamTowardsY(float pY, float speed, float delta) {
		boolean reached = true;
		if (speed < 0 && pY < internalYCenter) {
			internalYCenter += speed * delta / mainCam.zoom;
			if (pY > internalYCenter) {
				internalYCenter = pY;
			} else {
				reached = false;
			}
		} else {
			if (speed > 0 && pY > internalYCenter) {
				internalYCenter+= speed * delta / mainCam.zoom;
				if (pY < internalYCenter) {
					internalYCenter = pY;
				} else {
					reached = false;
				}
			}
		}
		return reached;
	}

	/**
	 * Assumes a view 1280 units wide at zoom 1. With zoom 1 and x 500 the left edge is -140, so
	 * every camera shifts right, x to 640 and the background cameras by 140·slowDown.
	 */
	private void correctLeftBoarder() {
		float deltaX;
		if (mainCam.position.x - mainCam.zoom * 1280f / 2f < 0) {
			float shouldPointX = mainCam.zoom * 1280f / 2f;
			deltaX = shouldPointX - mainCam.position.x;
			mainCam.position.x+=deltaX;
			for (int i = 0; i < backgroundCams.size(); i++) {
				BackgroundCamera bc = backgroundCams.get(i);
				bc.cam.position.x+=  bc.slowDown*deltaX;
			}
		}
	}

	/**
	 * With levelWidth 3000, zoom 1 and x 2500 the right edge is 3140, so x moves by -140 to 2360.
	 */
	private void correctRightBoarder() {
		float deltaX;
		float viewPointRight = mainCam.position.x + mainCam.zoom * 1280f / 2f;
		if (viewPointRight > levelWidth) {
			float shouldPointX = levelWidth - mainCam.zoom * 1280f / 2f;
			deltaX = shouldPointX - mainCam.position.x;
			mainCam.position.x+=deltaX;
			for (int i = 0; i < backgroundCams.size(); i++) {
				BackgroundCamera bc = backgroundCams.get(i);
				bc.cam.position.x+=deltaX*bc.slowDown;
			}
		}
	}

	public OrthographicCamera getCamera() {
		return mainCam;
	}

	public boolean isZoomSmoothing() {
		return zoomSmooth;
	}

	public void stopZoomSmothing() {
		zoomSmooth = false;
		internalZoom = mainCam.zoom;
	}
	public void stopScrollXSmooth() {
		scrollSmoth = false;
		internalX = mainCam.position.x;
	}

	private float getCameraCenterX() {
		return mainCam.position.x;
	}

	private float getCameraCenterY() {
		return mainCam.position.y;
	}

	public boolean isCameraXMoving() {
		return moveX;
	}
	/**
	 * The current zoom is not rechecked until the next zoom call.
	 */
	public void setMinZoom(float minZoom) {
		this.minZoom = minZoom;
	}
	
	/**
	 * Replaces any remaining shake time rather than adding to it.
	 */
	public void applyShake(float time) {
		shakeTime = time;
	}

	private class BackgroundCamera {
		OrthographicCamera cam;
		float slowDown;

		public BackgroundCamera(OrthographicCamera cam, float slowDown) {
			this.cam = cam;
			this.slowDown = slowDown;
		}
	}
}
