// Device stand-in: the phone that MainActivity runs on under Robolectric, which has no GPU and no
// GL thread. It hands libgdx a GPU that accepts every call and draws nothing, drives the game's
// frames 60 times a second as a phone's GL thread does, and passes touches and keys to the game
// view. It notes what a person would see change: the screen, the ad banner and opened addresses.
package de.ixriza.piratesvszombies;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {
	public static final int WIDTH = 1280, HEIGHT = 800;

	public final MainActivity activity;
	public final View gameView;
	/** What changed on the phone, in order: "screen CLASS" for each new screen, "ad shown", "ad hidden", "open ADDRESS". */
	public final List<String> log = new ArrayList<String>();

	private final AndroidGraphics graphics;
	private final javax.microedition.khronos.opengles.GL10 surfaceGl;
	private final PrintStream out;
	private long nextFrame;
	private Screen screen;
	private int adVisibility = -1;

	/** Whether libgdx 0.9.9's natives (image decoding, Box2D) exist for this machine: x86-64 only. */
	public static final boolean NATIVES = System.getProperty("os.arch").matches("amd64|x86_64");

	/**
	 * Starts MainActivity as Android does, on a 1280x800 landscape screen, with no frame drawn:
	 * enough for the Android side. Elsewhere than on x86-64 libgdx's natives are not loaded.
	 */
	public static MainActivity launch() {
		GdxNativesLoader.disableNativesLoading = !NATIVES;
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts MainActivity and its game and shows the first frame; needs the natives. */
	public static Device start(PrintStream out) {
		Assume.assumeTrue("libgdx 0.9.9 ships its natives for x86-64 only", NATIVES);
		return new Device(launch(), out);
	}

	private Device(MainActivity activity, PrintStream out) {
		this.activity = activity;
		this.out = out;
		graphics = (AndroidGraphics) field(AndroidApplication.class, "graphics", activity);
		gameView = graphics.getView();
		final int[] ids = { 0 };
		InvocationHandler gpu = (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				if (type == int.class) {
					return ++ids[0];
				}
				IntBuffer handles = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++) {
					handles.put(handles.position() + i, ++ids[0]);
				}
			} else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				IntBuffer params = (IntBuffer) args[2];
				params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			} else if (type == String.class) {
				return "";
			} else if (type == int.class) {
				return 0;
			} else if (type == boolean.class) {
				return name.equals("equals") ? proxy == args[0] : false;
			} else if (type == float.class) {
				return 0f;
			}
			return null;
		};
		GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, gpu);
		surfaceGl = (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { javax.microedition.khronos.opengles.GL10.class }, gpu);
		setField(AndroidGraphics.class, "gl20", graphics, gl20);
		setField(AndroidGraphics.class, "gl", graphics, gl20);
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
		graphics.onSurfaceChanged(surfaceGl, WIDTH, HEIGHT);
		frame();
	}

	/** The game's current screen. */
	public Screen screen() {
		return ((com.badlogic.gdx.Game) field(AndroidApplication.class, "listener", activity)).getScreen();
	}

	/** One frame of the GL thread, then the UI thread's pending messages. */
	public void frame() {
		long wait = nextFrame - System.nanoTime();
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1000000, (int) (wait % 1000000));
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		nextFrame = System.nanoTime() + 1000000000L / 60;
		graphics.onDrawFrame(surfaceGl);
		shadowOf(Looper.getMainLooper()).idle();
		observe();
	}

	/** Lets the phone run for the given seconds of real time. */
	public void run(float seconds) {
		for (int i = 0; i < seconds * 60; i++) {
			frame();
		}
	}

	/** Touches the screen at (x, y), in screen pixels with the origin top left, and lets go. */
	public void tap(float x, float y) {
		drag(x, y, x, y);
	}

	/** Puts a finger down at (x1, y1), moves it to (x2, y2) in 10 frames and lifts it there. */
	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10 && (x1 != x2 || y1 != y2); i++) {
			touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(down, MotionEvent.ACTION_UP, x2, y2);
		run(0.2f);
	}

	/** Two fingers on a line through (x, y), from apart, move until they are to apart, then lift. */
	public void pinch(float x, float y, float from, float to) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x - from / 2, y);
		fingers(down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, from);
		for (int i = 1; i <= 10; i++) {
			fingers(down, MotionEvent.ACTION_MOVE, x, y, from + (to - from) * i / 10);
		}
		fingers(down, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, to);
		touch(down, MotionEvent.ACTION_UP, x - to / 2, y);
		run(0.2f);
	}

	private void fingers(long down, int action, float x, float y, float apart) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = x + (i == 0 ? -apart : apart) / 2;
			at[i].y = y;
		}
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	/** Presses and releases the BACK key. */
	public void back() {
		gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.2f);
	}

	private void touch(long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	private void observe() {
		if (screen() != screen) {
			screen = screen();
			note("screen " + (screen == null ? "none" : screen.getClass().getSimpleName()));
		}
		if (activity.adView.getVisibility() != adVisibility) {
			adVisibility = activity.adView.getVisibility();
			note(adVisibility == View.VISIBLE ? "ad shown" : "ad hidden");
		}
		Intent started;
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			note("open " + started.getDataString());
		}
	}

	private void note(String line) {
		log.add(line);
		if (out != null) {
			out.println(line);
		}
	}

	public static Object field(Class<?> owner, String name, Object of) {
		try {
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(of);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setField(Class<?> owner, String name, Object of, Object value) {
		try {
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			f.set(of, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
