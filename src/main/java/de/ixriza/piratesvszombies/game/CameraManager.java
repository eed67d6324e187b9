package de.ixriza.piratesvszombies.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.controller.GameController;
import de.ixriza.piratesvszombies.enums.EDirection;
import de.ixriza.piratesvszombies.enums.EGameState;
import de.ixriza.piratesvszombies.enums.EWeapon;
import de.ixriza.piratesvszombies.util.SimpleCameraManager;
import de.ixriza.piratesvszombies.util.Touch;

/**
 * The Class CameraManager. This class observes all touches and translate them into camera movements
 * towards the {@link com.badlogic.gdx.graphics.OrthographicCamera}.
 */
public class CameraManager {

    private final float MAX_CAM_SPEED = 3000;
    private final int LEVELWIDTH = 8000;
    private final float CORRECT_BINDING_POINT_SPEED = 2000;
    private final float MOVE_TO_ZOOM_CENTER_SPEED = 2000;
    private final float RECOGNIZE_ZOOM_CENTER_TOLERANCE = 300;
    private final float RECOGNIZE_AS_DRIVE_SPEED = 400;
    private final float DELTA_TO_RECOGNIZE_SCROLL = 30;

    private boolean focusOnZoomCenter = true;
    private boolean forceMove = false;

    /**
     * The weapon touch
     */
    private Touch weaponTouch;
    /**
     * The delta to recognize scroll sum_x
     */
    float deltaScrollSumX = 0;
    /**
     * The block touch
     */
    private boolean blockTouch;

    /**
     * The controller
     */
    private GameController controller;

    /**
     * The camera cam
     */
    private OrthographicCamera camStage;
    /**
     * The simple cam manager
     */
    private SimpleCameraManager simpleCamManager;

    /**
     * The traced entity with the camera
     */
    private Actor traceZoomEntity;

    /**
     * The traced entity with the camera
     */
    private Actor traceParrot;

    /**
     * This camera tracks the cannon after the shot
     */
    private boolean traceCannonZoomUp;

    /**
     * The zoom value immediately before the cannon trace.
     */
    private float zoomBeforeTrace;

    private EDirection zoomCenter;


    /**
     * The max zoom
     */
    private float maxzoom = 2;

    /**
     * The min zoom
     */
    private float minzoom = 1;

    private Vector2 cameraLeftBindingPoint;
    private Vector2 cameraCenterBindingPoint;
    private Vector2 cameraRightBindingPoint;

    /**
     * Instantiates a new CameraManger.
     *
     * @param controller the controller
     * @param camStage   the camera cam
     * @param camBg1     camera of the first background tilemap layer
     * @param camBg2     camera of the second background tilemap layer
     */
    public CameraManager(GameController controller, OrthographicCamera camStage,
                         OrthographicCamera camBg1, OrthographicCamera camBg2) {
        this.controller = controller;
        this.camStage = camStage;
        // The viewport is 1280 by 800 stage units at zoom 1. Every edge and aim-point calculation
        // below uses the same numbers, so they must change together.
        this.simpleCamManager = new SimpleCameraManager(camStage, minzoom, maxzoom,
                MAX_CAM_SPEED, LEVELWIDTH, 1280f, 800f);
        simpleCamManager.addBackgroundCamera(camBg1, 0.5f);
        simpleCamManager.addBackgroundCamera(camBg2, 1);
        traceZoomEntity = null;
    }

    /**
     * Method called by the touch listener.
     *
     * @param touch the touch object
     * @return true, if consumed
     */
    public boolean touchDown(Touch touch) {
        boolean handled = false;
        if (!blockTouch) {
            //camera is not moving, when the goal was reached and the target is observed
            if (controller.getGamestate() == EGameState.OBSERVE_TAGRET) {
                handled = true;
            } else {

                //No movement after shot
                if (!forceMove) {
                    // forceMove keeps a scripted move, such as the ship focus, running while the
                    // player touches the screen.
                    simpleCamManager.stopMoveX();
                }

                //Pass touch to the weapon controll
                if (controller.touches.size() == 1 && StatusManager.gI().handleWeaponManagerTouchDown(touch)) {
                    weaponTouch = touch;
                }

                //Scroll possible
                if (weaponTouch == null && !StatusManager.gI().isFreezeCamera()) {
                    stopZoomTrace();
                }

                // With a gun, a second finger cancels aiming and falls through to zoom-centre
                // detection. Any other weapon touch or frozen camera ends the handling here.
                if (weaponTouch != null || StatusManager.gI().isFreezeCamera()) {
                    EWeapon currentWeapon = StatusManager.gI().getCurrentWeapon();
                    if ((currentWeapon == EWeapon.GUN_1 || currentWeapon == EWeapon.GUN_2 || currentWeapon == EWeapon.GUN_3) && controller.touches.size() == 2) {
                        controller.getCrosshair().setVisible(false);
                        controller.getLaser().setVisible(false);
                        weaponTouch = null;
                    } else {
                        return true;
                    }
                }

                //DetermineZoomCenter
                if (weaponTouch == null && controller.touches.size() == 2) {
                    // Needs the left and right binding points set. If both edges are within 300
                    // units, RIGHT wins.
                    float deltaRightBinding = getCameraRightX() - cameraRightBindingPoint.x;
                    float deltaLeftBinding = getCameraLeftX() - cameraLeftBindingPoint.x;
                    if (Math.abs(deltaRightBinding) < RECOGNIZE_ZOOM_CENTER_TOLERANCE) {
                        zoomCenter = EDirection.RIGHT;
                    } else if (Math.abs(deltaLeftBinding) < RECOGNIZE_ZOOM_CENTER_TOLERANCE) {
                        zoomCenter = EDirection.LEFT;
                    } else {
                        zoomCenter = EDirection.NONE;
                    }
                }
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Method called by the touch listener.
     *
     * @param touch the touch object
     * @return true, if consumed
     */
    public boolean touchDragged(Touch touch) {
        boolean handled = false;
        if (!blockTouch) {
            //No zoom trace after touch
            if (weaponTouch == null) {
                stopZoomTrace();
            }

            //Handle touch from weapon control
            if (touch.equals(weaponTouch)) {
                StatusManager.gI().handleWeaponManagerTouchDragged(touch);
                handled = true;
                //Scroll & Zoom possible
            } else if (weaponTouch == null && !StatusManager.gI().isFreezeCamera()) {
                //Scroll, only one finger
                if (controller.touches.size() == 1 && !forceMove) {
                    scroll(touch);
                }

                //Zoom, only two fingers
                if (controller.touches.size() > 1 && !forceMove) {
                    Touch t1 = controller.touches.get(0);
                    Touch t2 = controller.touches.get(1);
                    // The ratio is former distance over current distance. Spreading the fingers
                    // from 200 to 250 gives 0.8, a factor below 1.
                    Vector2 v2DistFormer = t1.getFormerPosition().cpy().sub(t2.getFormerPosition());
                    Vector2 v2Dist = t1.point.cpy().sub(t2.point);
                    float distFormer = v2DistFormer.len();
                    float dist = v2Dist.len();
                    zoom(distFormer / dist);
                    // Pinch motion is not logged as touch speed. scroll() switches logging back on
                    // once a drag counts as a scroll.
                    touch.setSpeedLogging(false);
                }
                handled = true;
            } else {
                handled = true;
            }

        }
        return handled;
    }


    /**
     * Method called by the touch listener.
     *
     * @param touch the touch object
     * @return true, if consumed
     */
    public boolean touchUp(Touch touch) {
        boolean handled = true;
        if (blockTouch) {
            handled = false;
        } else {
            //CameraTrace only without touch
            if (weaponTouch == null) {
                stopZoomTrace();
            }

            //Handle touch from weapon control
            if (touch.equals(weaponTouch)) {
                StatusManager.gI().handleWeaponManagerTouchUp(touch);
                weaponTouch = null;
            } else if (weaponTouch == null && !StatusManager.gI().isFreezeCamera()) {
                // Only when the last finger lifts does the camera settle.
                if (controller.touches.size() == 0) {
                    //Calculate aimed point

                    float touchSpeed = Math.max(Math.min(touch.calcLastAverageSpeed().x, MAX_CAM_SPEED), -MAX_CAM_SPEED);
                    // Branch order matters: snapping back from beyond the left or right border
                    // wins over a fling, a fling over a tap, and a tap over snapping to the nearer
                    // binding.
                    if (getCameraCenterX() < calcLeftBindingAimPoint().x) {
                        simpleCamManager.moveToX(calcLeftBindingAimPoint().x, CORRECT_BINDING_POINT_SPEED);
                    } else if (getCameraCenterX() > calcRightBoarderAimPoint().x) {
                        simpleCamManager.moveToX(calcRightBoarderAimPoint().x, -CORRECT_BINDING_POINT_SPEED);
                    } else if (touchSpeed < -RECOGNIZE_AS_DRIVE_SPEED) {
                        simpleCamManager.moveToX(calcLeftBindingAimPoint().x, touchSpeed);
                    } else if (touchSpeed > RECOGNIZE_AS_DRIVE_SPEED) {
                        simpleCamManager.moveToX(calcRightBindingAimPoint().x, touchSpeed);
                    } else if (touch.isTap()) {
                        // A tap always returns the camera to the left binding.
                        simpleCamManager.moveToX(calcLeftBindingAimPoint().x, -CORRECT_BINDING_POINT_SPEED);
                    } else {
                        float center = (getCameraLeftX() + getCameraRightX()) / 2;
                        float distLeft = Math.abs(calcLeftBindingAimPoint().x - center);
                        float distRigth = Math.abs(calcRightBindingAimPoint().x - center);
                        if (distLeft < distRigth) {
                            simpleCamManager.moveToX(calcLeftBindingAimPoint().x, -RECOGNIZE_AS_DRIVE_SPEED);
                        } else {
                            simpleCamManager.moveToX(calcRightBindingAimPoint().x, RECOGNIZE_AS_DRIVE_SPEED);
                        }
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Removes the weapon touch.
     */
    public void removeWeaponTouch() {
        weaponTouch = null;
    }

    /**
     * Updates the camera.
     *
     * @param delta the time delta
     */
    public void update(float delta) {
        controllCamera(delta);
        simpleCamManager.update(delta);
        // forceMove lasts only until the horizontal move ends.
        if (!simpleCamManager.isCameraXMoving()) {
            forceMove = false;
        }

        //Move to zoom center
        if (focusOnZoomCenter) {
            if (simpleCamManager.isZoomSmoothing()) {
                if (zoomCenter == EDirection.RIGHT) {
                    float deltaRightBinding = getCameraRightX() - cameraRightBindingPoint.x;
                    if (deltaRightBinding < 0) {
                        simpleCamManager.moveToX(calcRightBindingAimPoint().x, MOVE_TO_ZOOM_CENTER_SPEED);
                    } else {
                        simpleCamManager.moveToX(calcRightBindingAimPoint().x, -MOVE_TO_ZOOM_CENTER_SPEED);
                    }
                } else if (zoomCenter == EDirection.LEFT) {
                    float deltaLeftBinding = getCameraLeftX() - cameraLeftBindingPoint.x;
                    if (deltaLeftBinding < 0) {
                        simpleCamManager.moveToX(calcLeftBindingAimPoint().x, MOVE_TO_ZOOM_CENTER_SPEED);
                    } else {
                        simpleCamManager.moveToX(calcLeftBindingAimPoint().x, -MOVE_TO_ZOOM_CENTER_SPEED);
                    }
                }
            }

        }

        //Zoom to traced entity on the cannon trace
        if (traceZoomEntity != null) {
            // pY is the traced entity's top plus a 200-unit margin. With the camera top at 400 and
            // pY at 500, the factor is 1.25.
            float pY = traceZoomEntity.getY() + traceZoomEntity.getHeight() + 200;
            float zoomFactor = pY / getCameraTop();
            if (pY > getCameraTop()) {
                zoomDirect(zoomFactor);
            } else if (pY > getCameraTop() - 100 && camStage.zoom > zoomBeforeTrace) {
                zoomDirect(zoomFactor);
                this.traceCannonZoomUp = false;
            }
        }

        //Tracking Parrot
        if (traceParrot != null) {
            // Aims 200 units right of the parrot, at twice the binding correction speed (4000),
            // signed toward the target.
            float pX = traceParrot.getX() + 200;
            simpleCamManager.moveToX(pX, (getCameraCenterX() > pX ? -1 : 1) * CORRECT_BINDING_POINT_SPEED * 2);
        }
    }

    /**
     * Zoom.
     *
     * @param dZ the d z
     */
    public void zoom(float dZ) {
        simpleCamManager.zoomSmooth(dZ);
        focusOnZoomCenter = true;
        // A pinch resets the scroll sum, so the next one-finger drag must again pass the threshold
        // before scrolling.
        deltaScrollSumX = 0;
    }

    /**
     * Scrolls the camera.
     *
     * @param touch the touch object
     */
    private void scroll(Touch touch) {
        Vector2 delta = touch.calcRelativeDelta(camStage);
        // Movement is summed as absolute x, so back-and-forth jitter also counts. Within this
        // class, only zoom() resets the sum.
        deltaScrollSumX += Math.abs(delta.x);
        if (deltaScrollSumX > DELTA_TO_RECOGNIZE_SCROLL) {
            simpleCamManager.stopZoomSmothing();
            focusOnZoomCenter = false;
            simpleCamManager.stopMoveX();
            touch.setSpeedLogging(true);
            // The delta is divided by the current zoom.
            simpleCamManager.scrollSmooth(delta.x / camStage.zoom);
        }
    }

    /**
     * Per-frame camera control hook; currently does nothing.
     *
     * @param delta the time delta
     */
    private void controllCamera(float delta) {
    }

    /**
     * Set to stop touches from halting a scripted camera move. update() clears it when horizontal
     * movement stops.
     */
    public void forceMove() {
        forceMove = true;


    }

    /**
     * Moves to the right camera condition
     */
    public void moveToRightPoint() {
        forceMove = false;
        if (getCameraRightX() - cameraRightBindingPoint.x < 0) {
            simpleCamManager.moveToX(calcRightBindingAimPoint().x, MOVE_TO_ZOOM_CENTER_SPEED);
        } else {
            simpleCamManager.moveToX(calcRightBindingAimPoint().x, -MOVE_TO_ZOOM_CENTER_SPEED);
        }
    }

    public void moveToRightPoint(float speed) {
        // Only the magnitude is used. The direction comes from which side of the right binding the
        // right edge is on.
        speed = Math.abs(speed);
        forceMove = false;
        if (getCameraRightX() - cameraRightBindingPoint.x < 0) {
            simpleCamManager.moveToX(calcRightBindingAimPoint().x, speed);
        } else {
            simpleCamManager.moveToX(calcRightBindingAimPoint().x, -speed);
        }
    }

    /**
     * Moves to the left camera condition
     */
    public void moveToLeftPoint() {
        forceMove = false;
        if (getCameraLeftX() - cameraLeftBindingPoint.x < 0) {
            simpleCamManager.moveToX(calcLeftBindingAimPoint().x, MOVE_TO_ZOOM_CENTER_SPEED);
        } else {
            simpleCamManager.moveToX(calcLeftBindingAimPoint().x, -MOVE_TO_ZOOM_CENTER_SPEED);
        }
    }

    public void moveAndZoomToCenterShip() {
        traceParrot = null;
        traceZoomEntity = null;
        simpleCamManager.stopZoomSmothing();
        simpleCamManager.stopMoveX();
        simpleCamManager.stopMoveY();
        float aimZoom = 0.7f;
        stopZoomTrace();
        // At zoom 0.7 half the view is 448 units, so the left edge ends 200 units left of the ship
        // (centre at ship x + 248).
        float pX = controller.getShip().getX() - 200 + 1280f * aimZoom / 2;
        focusOnZoomCenter = false;
        // The argument is a factor: target zoom over current zoom, e.g. 0.7 / 1.4 = 0.5.
        simpleCamManager.zoomSmooth(aimZoom / simpleCamManager.getCamera().zoom);
        simpleCamManager.moveToX(pX, (getCameraCenterX() > pX ? -1 : 1) * CORRECT_BINDING_POINT_SPEED * 2);
        simpleCamManager.moveToY(260, MOVE_TO_ZOOM_CENTER_SPEED * 2);
        forceMove = true;
    }

    public void releaseCenterShip() {
        float aimZoom = 1f;
        // At zoom 1 the centre is 640 right of the left binding, which puts the left edge on it.
        float pX = cameraLeftBindingPoint.x + 1280f * aimZoom / 2;
        focusOnZoomCenter = false;
        simpleCamManager.zoomSmooth(aimZoom / simpleCamManager.getCamera().zoom);
        simpleCamManager.moveToX(pX, (getCameraCenterX() > pX ? -1 : 1) * CORRECT_BINDING_POINT_SPEED * 2);
        simpleCamManager.moveToY(0, -MOVE_TO_ZOOM_CENTER_SPEED * 2);
        forceMove = true;
    }

    /**
     * Calculates the Left condition point
     *
     * @return Vector 2 of the aim point
     */
    private Vector2 calcLeftBindingAimPoint() {
        // Copied so the stored binding point is not shifted. The result is the camera centre at
        // which the left edge meets the left binding. At zoom 1.5 that is binding x + 960.
        Vector2 point = cameraLeftBindingPoint.cpy();
        point.x += (camStage.zoom * 1280f) / 2;
        return point;
    }

    /**
     * Calculates the Right condition point
     *
     * @return Vector 2 of the aim point
     */
    private Vector2 calcRightBindingAimPoint() {
        float aimX = cameraCenterBindingPoint.x;
        Vector2 vector;
        // The centre binding is used unless the right edge would pass the right binding. In that
        // case the right edge is clamped onto the right binding. The y differs between the two
        // cases; callers only read x.
        if (aimX + (camStage.zoom * 1280f) / 2 > cameraRightBindingPoint.x) {
            vector = cameraRightBindingPoint.cpy();
            vector.x -= (camStage.zoom * 1280f) / 2;
        } else {
            vector = new Vector2(aimX, 0);
        }
        return vector;
    }

    /**
     * Calculates Right boarder point
     *
     * @return Vector 2 of the aim point
     */
    private Vector2 calcRightBoarderAimPoint() {
        // This is the centre at which the right edge sits on the right binding, the limit used for
        // snapping back on touch up.
        Vector2 point = cameraRightBindingPoint.cpy();
        point.x -= (camStage.zoom * 1280f) / 2;
        return point;
    }

    /**
     * Starts the cannon trace.
     *
     * @param traceEntity the traced entity
     */
    public void startZoomTrace(Actor traceEntity) {
        this.traceZoomEntity = traceEntity;
        // The zoom held here is the floor for zooming back down in update().
        this.zoomBeforeTrace = camStage.zoom;
        traceCannonZoomUp = true;
    }

    /**
     * Stops the cannon trace.
     */
    public void stopZoomTrace() {
        this.traceZoomEntity = null;
    }

    /**
     * Sets the camera left binding point.
     *
     * @param cameraLeftBindingPoint the new camera left binding point in stageUnit
     */
    public void setCameraLeftBindingPoint(Vector2 cameraLeftBindingPoint) {
        // The vector is stored by reference. The calc methods copy it before changing x.
        this.cameraLeftBindingPoint = cameraLeftBindingPoint;
    }

    /**
     * Sets the camera center binding point.
     *
     * @param cameraCenterBindingPoint the new camera center binding point
     */
    public void setCameraCenterBindingPoint(Vector2 cameraCenterBindingPoint) {
        this.cameraCenterBindingPoint = cameraCenterBindingPoint;
    }

    /**
     * Sets the camera right binding point.
     *
     * @param cameraRightBindingPoint the new camera right binding point
     */
    public void setCameraRightBindingPoint(Vector2 cameraRightBindingPoint) {
        this.cameraRightBindingPoint = cameraRightBindingPoint;
    }

    /**
     * Sets the start position.
     */
    public void setStartPosition() {
        // The binding points must be set before this is called.
        camStage.position.x = calcRightBindingAimPoint().x;
    }

    /**
     * Returns the x position of the camera center.
     *
     * @return the camera center x position, stage coordinates
     */
    private float getCameraCenterX() {
        return camStage.position.x;
    }

    /**
     * Returns the x position of the camera right boarder.
     *
     * @return the camera right x position, stage coordinates
     */
    private float getCameraRightX() {
        return camStage.position.x + (camStage.zoom * 1280f) / 2;
    }

    /**
     * Returns the x position of the camera left boarder.
     *
     * @return the camera left x position, stage coordinates
     */
    private float getCameraLeftX() {
        return camStage.position.x - (camStage.zoom * 1280f) / 2;
    }

    /**
     * Returns the y position of the camera top boarder.
     *
     * @return the camera top y position, stage coordinates
     */
    private float getCameraTop() {
        // Uses the 800-unit viewport height.
        return camStage.position.y + (camStage.zoom * 800f) / 2;
    }

    /**
     * Zoom direct.
     *
     * @param dZ the zoom delta
     */
    public void zoomDirect(float dZ) {
        simpleCamManager.zoomDirect(dZ);
    }

    /**
     * Block touch.
     *
     * @param block true, to block all touch events
     */
    public void blockTouch(boolean block) {
        this.blockTouch = block;
    }

    /**
     * Sets the traced parrot.
     *
     * @param parrot the parrot actor
     */
    public void setTraceParrot(Actor parrot) {
        traceParrot = parrot;
    }

    /**
     * Checks if is weapon touch.
     *
     * @return true, if is weapon touch
     */
    public boolean isWeaponTouch() {
        return weaponTouch != null;
    }

    /**
     * Applies camera shake.
     *
     * @param time the shake time
     */
    public void applyShake(float time) {
        simpleCamManager.applyShake(time);
    }

    /**
     * Sets the minimum zoom.
     *
     * @param zoom the zoom
     */
    public void setMinZoom(float zoom) {
        simpleCamManager.setMinZoom(zoom);
    }
}
