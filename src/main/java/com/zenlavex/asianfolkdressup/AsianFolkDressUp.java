/*
 * A portrait dress-up game activity built on AndEngine. A splash scene shows while a background
 * task loads music, sound and textures and builds the menu and dress-up scenes, and then the menu
 * scene takes over. Menu touches start a fresh outfit, restore the last one, open a gallery of
 * saved outfits, or toggle music and sound. Dress-up touches pick a category from the left list
 * and a variant from the right list, scroll either list, randomize, or capture a screenshot. An
 * outfit is 14 item indices plus a long-dress flag; the current outfit and the history are written
 * to strings and stored through DBAdapter on back, exit and after each capture.
 */
package com.zenlavex.asianfolkdressup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.ScreenCapture;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The activity is the touch listener for both interactive scenes and the listener for both ad
 * views, so each callback first checks which scene or ad it was given.
 */
public class AsianFolkDressUp extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, AdListener {

	/**
	 * Camera size in scene units; touch limits, list scroll bounds and every sprite position below
	 * are expressed in this 320 by 480 space.
	 */
	private static final int CAMERA_WIDTH = 320, CAMERA_HEIGHT = 480;

	public static int LOADING = 1, MENU = 2, DRESSUP = 3, GALLERY = 4;

	private InterstitialAd interstitialAds;
	private AdView adview;
	private String MY_ADS_ID = "YOUR_ADMOB_ID";
	private final FrameLayout.LayoutParams topleftViewLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
			Gravity.TOP | Gravity.LEFT);
	/**
	 * Created on the first received banner and only reset on later ones, so at most one banner
	 * reload timer is ever registered with the engine.
	 */
	private TimerHandler timerAdsBanner;

	private Camera mCamera;
	public String gameName = "Asian_Folk_DressUp";

	/**
	 * mScene serves both the editing mode and the gallery mode; which mode is active is decided
	 * only by which buttons and lists are visible on it.
	 */
	private Scene mSceneLoading, mSceneMenu, mScene;

	private BitmapTextureAtlas atlasSplash, atlasMenu, atlasButtonMenu,
			atlasButton, atlasNextPrev, atlasIcon, atlasSelectedLeft,
			atlasSelectedRight, atlasFont;
	private TextureRegion regionSplash, regionBgMenu, regionBtnStart,
			regionBtnContinue, regionBtnHistory, regionMusicOn, regionMusicOff,
			regionZenlaVex, regionSoundOff, regionSoundOn, regionBtnLoad,
			regionBtnRemove, regionBtnNext, regionBtnPrev, regionIconHidden,
			regionIconRandom, regionIconSave, regionTitle, regionSelectedLeft,
			regionSelectedRight;

	private Sprite sprSplash, sprBgMenu, sprTitle;
	private Sprite sprBtnStart, sprBtnContinue, sprBtnHistory, sprZenlaVex,
			sprMusicOn, sprMusicOff, sprSoundOn, sprSoundOff, sprBtnLoad,
			sprBtnRemove, sprBtnNext, sprBtnPrev, sprIconHidden, sprIconRandom,
			sprIconSave, sprSelectedLeft, sprSelectedRight;

	private Font font;
	private ChangeableText text;

	private Music music;
	private Sound touch;

	/**
	 * One layer per category, indexed 0 to 13 in draw order; indices 6 and 7 are shown together
	 * and never together with index 8, which longDressVisible tracks.
	 */
	private Item[] items = new Item[14];
	/**
	 * iconRight[i] holds the variant thumbnails for items[i], so a variant tapped at position i in
	 * that column becomes items[i].index directly.
	 */
	private Icon[] iconRight = new Icon[14];
	private Icon iconLeft;

	/**
	 * Category currently chosen in the left list, or -1 when none; it indexes both iconRight and
	 * items, so every use is guarded by a check against -1.
	 */
	private int rightSelected = -1;
	/**
	 * Length of an outfit snapshot minus its trailing flag; saveToHistory sizes each entry as
	 * total_item + 1, so it must match items.length.
	 */
	private int total_item = 14;

	/**
	 * Each entry made by saveToHistory is 15 ints: the 14 item indices in items order, then 1 for
	 * long dress or 0 otherwise.
	 */
	private ArrayList<int[]> listHistory = new ArrayList<int[]>();

	/**
	 * deltaTouchY holds the Y of the previous event in a drag, so each move event scrolls a list
	 * by only the distance since the last one.
	 */
	private float touchX = 0, touchY = 0, deltaTouchX = 0, deltaTouchY = 0;
	private boolean moveLeftList = false, moveRightList = false;
	/**
	 * True while items[8] is the shown dress and items[6] and items[7] are hidden; it is saved as
	 * the last field of every outfit string.
	 */
	private boolean longDressVisible = false;
	/**
	 * Position in listHistory of the outfit shown in gallery mode; the gallery methods keep it
	 * inside the list bounds while the list is not empty.
	 */
	private int indexGallery = 0;

	private Saved savedData;
	private DBAdapter DB;
	/**
	 * Attached as the last child of mScene in loadAllResources, so a capture requested on it
	 * records the frame after everything else is drawn.
	 */
	private ScreenCapture capturer;

	@Override
	public void onReceiveAd(Ad ad) {
		// The interstitial is only requested after a screenshot, so it is shown as soon as that
		// request completes.
		if (ad == interstitialAds) {
			interstitialAds.show();
		} else if (ad == adview) {
			// A TimerHandler built this way fires once; resetting it on each later banner makes
			// the next reload happen 45 seconds after the banner that just arrived.
			if (this.timerAdsBanner == null) {
				this.timerAdsBanner = new TimerHandler(45,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// The timer fires on the engine's update thread, while the AdView
								// is an Android view, so the reload is passed to the UI thread.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										adview.loadAd(new AdRequest());
									}
								});
							}
						});
				this.mEngine.registerUpdateHandler(this.timerAdsBanner);
			} else {
				this.timerAdsBanner.reset();
			}
		}
	}

	/**
	 * Replaces the default content view with a FrameLayout so the banner overlays the top-left
	 * corner of the game surface instead of taking space from it.
	 */
	@Override
	protected void onSetContentView() {

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// The banner starts loading at once; its later reloads are driven by onReceiveAd.
		adview = new AdView(this, AdSize.BANNER, MY_ADS_ID);
		adview.loadAd(new AdRequest());
		adview.setLayoutParams(topleftViewLayoutParams);
		adview.setAdListener(this);

		// The interstitial gets a listener here but no request; takeScreenShoot issues its loads.
		interstitialAds = new InterstitialAd(this, MY_ADS_ID);
		interstitialAds.setAdListener(this);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the render surface so the banner is drawn above it.
		frameLayout.addView(adview);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Before the engine exists, this reads the first database row, whose columns in order are id,
	 * current outfit string, history string, music flag and sound flag, the last two stored as 1
	 * for on.
	 */
	@Override
	public Engine onLoadEngine() {
		this.savedData = new Saved();
		DB = new DBAdapter(this);
		DB.open();
		Cursor cursor = DB.getAll();
		// With no stored row, savedData keeps whatever the Saved constructor gives it and the
		// history stays empty.
		if (cursor.getCount() == 0) {
			cursor.close();
			listHistory.clear();
		} else {
			if (cursor.moveToFirst()) {
				savedData.id = cursor.getInt(0);
				savedData.saved = cursor.getString(1);
				savedData.history = cursor.getString(2);
				savedData.musicEnabled = cursor.getInt(3) == 1;
				savedData.soundEnabled = cursor.getInt(4) == 1;
				cursor.close();
				listHistory.clear();
				String stringHistory = savedData.history;
				// History entries are separated by single spaces and their values by commas; for
				// example "0,1,2 3,4,5" becomes the arrays [0,1,2] and [3,4,5].
				if (stringHistory.trim().length() != 0) {
					Log.d("asian", "history = " + stringHistory);
					// Without a space the whole string is one entry, handled separately from the
					// split loop below.
					if (!stringHistory.trim().contains(" ")) {
						String[] splited = stringHistory.split(",");
						int[] item = new int[splited.length];
						for (int j = 0; j < splited.length; j++) {
							// An empty field, as between two adjacent commas, is read as 0 rather
							// than failing to parse.
							item[j] = (splited[j].length() == 0) ? 0
									: Integer.parseInt(splited[j]);
						}
						listHistory.add(item);
					} else {
						String[] dressup = stringHistory.split(" ");
						for (int i = 0; i < dressup.length; i++) {
							Log.d("asian", "dressup " + i + " = " + dressup[i]);
							String[] splited = dressup[i].split(",");
							int[] item = new int[splited.length];
							for (int j = 0; j < splited.length; j++) {
								item[j] = (splited[j].length() == 0) ? 0
										: Integer.parseInt(splited[j]);
							}
							listHistory.add(item);
						}
					}
				}
			}
		}

		capturer = new ScreenCapture();

		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 320:480 aspect on any screen, and music and sound support
		// must be requested here for the factories in loadAllResources to work.
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		engineOptions.setNeedsMusic(true);
		engineOptions.setNeedsSound(true);
		return new Engine(engineOptions);
	}

	/**
	 * Only the splash texture is loaded on this path so the loading scene can be shown at once;
	 * the rest is left to LoaderResources.
	 */
	@Override
	public void onLoadResources() {
		// BACKGROUND
		this.atlasSplash = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.regionSplash = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasSplash, this,
						"gfx/zenlavex.jpg", 0, 0);
		this.sprSplash = new Sprite(0, 0, this.regionSplash);
		this.mEngine.getTextureManager().loadTexture(this.atlasSplash);
	}

	@Override
	public Scene onLoadScene() {
		this.mSceneLoading = new Scene();
		this.mSceneLoading.attachChild(this.sprSplash);
		// The task runs loadAllResources on a worker thread and switches to the menu when
		// finished, while the splash scene returned here is displayed.
		new LoaderResources().execute("");
		return this.mSceneLoading;
	}

	/**
	 * Runs on the AsyncTask worker thread; it must finish before the menu is shown, because the
	 * menu and dress-up scenes and all their sprites are created here.
	 */
	public void loadAllResources() {
		try {
			music = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "sfx/theme.ogg");
			touch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "sfx/touch.wav");
			// If either asset fails to load the exception is swallowed and the field stays null;
			// soundTouch and the music code check for null before use.
			touch.setVolume(0.3f);
		} catch (final IllegalStateException e) {
		} catch (final IOException e) {
		}
		// MENU, BUTTON
		this.atlasMenu = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Several images share this atlas at the offsets passed below, for example the start,
		// continue and history buttons at y 0, 32 and 64, so a larger image must not overlap its
		// neighbour's area.
		this.atlasButtonMenu = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.atlasButton = new BitmapTextureAtlas(128, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.atlasNextPrev = new BitmapTextureAtlas(128, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.atlasIcon = new BitmapTextureAtlas(128, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.atlasSelectedLeft = new BitmapTextureAtlas(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.atlasSelectedRight = new BitmapTextureAtlas(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// GUI IMAGE
		this.regionBgMenu = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasMenu, this, "gfx/hud/bg-menu.png", 0,
						0);//0,0
		this.regionBtnStart = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButtonMenu, this,
						"gfx/hud/btn-start.png", 0, 0);
		this.regionBtnContinue = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButtonMenu, this,
						"gfx/hud/btn-continue.png", 0, 32);//0,32
		this.regionBtnHistory = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButtonMenu, this,
						"gfx/hud/btn-history.png", 0, 64);
		this.regionMusicOn = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButtonMenu, this, "gfx/hud/music-on.png",
						112, 0);//112,0
		this.regionMusicOff = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButtonMenu, this, "gfx/hud/music-off.png",
						112, 32);//112,32
		this.regionZenlaVex = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButtonMenu, this,
						"gfx/hud/zenlavex.png", 0, 96);//0,96
		this.regionTitle = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButtonMenu, this, "gfx/hud/title.png", 120, 96);
		this.regionSoundOn = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButton, this, "gfx/hud/sound-on.png", 0,
						0);//0,0
		this.regionSoundOff = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButton, this,
						"gfx/hud/sound-off.png", 30, 0);//30,0
		this.regionBtnLoad = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButton, this, "gfx/hud/btn-load.png", 0,
						30);//0,30
		this.regionBtnRemove = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasButton, this, "gfx/hud/btn-remove.png",
						45, 30);//45,30
		this.regionBtnNext = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasNextPrev, this, "gfx/hud/btn-next.png",
						0, 0);
		this.regionBtnPrev = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasNextPrev, this, "gfx/hud/btn-prev.png", 25,
						0);
		this.regionIconHidden = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasIcon, this, "gfx/icons/icon-hidden.png", 0,
						0);//0,0
		this.regionIconRandom = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasIcon, this, "gfx/icons/icon-random.png",
						64, 0);//64,0
		this.regionIconSave = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasIcon, this, "gfx/icons/icon-save.png", 0,
						64);
		this.regionSelectedLeft = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasSelectedLeft, this,
						"gfx/icons/selected-left.png", 0, 0);
		this.regionSelectedRight = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.atlasSelectedRight, this,
						"gfx/icons/selected-right.png", 0, 0);
		//load all images
		this.mEngine.getTextureManager().loadTexture(this.atlasMenu);
		this.mEngine.getTextureManager().loadTexture(this.atlasButtonMenu);
		this.mEngine.getTextureManager().loadTexture(this.atlasButton);
		this.mEngine.getTextureManager().loadTexture(this.atlasNextPrev);
		this.mEngine.getTextureManager().loadTexture(this.atlasIcon);
		this.mEngine.getTextureManager().loadTexture(this.atlasSelectedLeft);
		this.mEngine.getTextureManager().loadTexture(this.atlasSelectedRight);
		//FONT
		this.atlasFont = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.font = new Font(this.atlasFont, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 20, true, 0xFF000000);
		this.mEngine.getTextureManager().loadTexture(this.atlasFont);
		this.mEngine.getFontManager().loadFont(this.font);
		// The initial string's length sets how many characters this ChangeableText holds, which
		// the gallery counter such as "3 / 12" must fit into.
		this.text = new ChangeableText(260, 435, this.font, "00 / 00");

		this.sprBgMenu = new Sprite(0, 0, this.regionBgMenu);//0,0
		this.sprBtnStart = new Sprite(190, 180, this.regionBtnStart);//190,180
		this.sprBtnContinue = new Sprite(190, 230, this.regionBtnContinue);//190,230
		this.sprBtnHistory = new Sprite(190, 280, this.regionBtnHistory);
		this.sprZenlaVex = new Sprite(180, 380, this.regionZenlaVex);
		this.sprMusicOff = new Sprite(200, 335, this.regionMusicOff);
		// The on and off sprites share a position and only one is visible at a time; the touch
		// handler tests isVisible to tell which one was hit.
		this.sprMusicOn = new Sprite(200, 335, this.regionMusicOn);
		this.sprSoundOff = new Sprite(260, 335, this.regionSoundOff);
		this.sprSoundOn = new Sprite(260, 335, this.regionSoundOn);
		//dressup gui
		this.sprBtnLoad = new Sprite(20, 60, this.regionBtnLoad);
		this.sprBtnRemove = new Sprite(255, 60, this.regionBtnRemove);
		this.sprBtnNext = new Sprite(285, 250, this.regionBtnNext);
		this.sprBtnPrev = new Sprite(10, 250, this.regionBtnPrev);
		this.sprTitle = new Sprite(120, 80, this.regionTitle);
		this.sprIconHidden = new Sprite(270, 60, this.regionIconHidden);
		this.sprIconSave = new Sprite(220, 120, this.regionIconSave);
		this.sprIconRandom = new Sprite(220, 65, this.regionIconRandom);
		this.sprSelectedLeft = new Sprite(0, 0, this.regionSelectedLeft);
		this.sprSelectedRight = new Sprite(0, 0, this.regionSelectedRight);

		// ITEMS
		items[0] = new Item("gfx/items/bg", "png", 5, 0, 0, true, 512);
		items[1] = new Item("gfx/items/body", "png", 3, 73,
				40, true, 512);
		items[2] = new Item("gfx/items/eye", "png", 15, 129,
				102, true, 64);
		items[3] = new Item("gfx/items/eyebrow", "png", 5, 132,
				99, true, 64);
		items[4] = new Item("gfx/items/mouth", "png", 9, 140,
				120, true, 32);
		items[5] = new Item("gfx/items/shoes", "png", 20, 121,
				360, true, 128);
		items[6] = new Item("gfx/items/dressdown", "png", 16, 2, 71, true,
				512);
		items[7] = new Item("gfx/items/dressup", "png", 21, 63, 123,
				false, 512);
		items[8] = new Item("gfx/items/longdress", "png", 19, 90, 134,
				false, 512);
		items[9] = new Item("gfx/items/hair", "png", 60, 112, 57,
				true, 256);
		items[10] = new Item("gfx/items/acc-clip", "png", 14, 0, 0, false,
				128);
		items[11] = new Item("gfx/items/acc-bracelet", "png", 6, 0, 0, false,
				128);
		items[12] = new Item("gfx/items/acc-necklace", "png", 5, 0, 0, false,
				128);
		items[13] = new Item("gfx/items/acc-earrings", "png", 3, 0, 0, false,
				128);

		// load creates each item's SpriteCustom, so it has to run before the sprites are attached
		// to mScene below.
		for (int i = 0; i < items.length; i++) {
			items[i].load(this);
		}

		// Per-variant positions are read only by items whose globalPosition is false (7, 8 and 10
		// to 13); for the others the arrays are not read, and their lengths do not matter.
		items[0].multiX = new int[] { 0, 0, 0, 0, 0 };
		items[0].multiY = new int[] { 0, 0, 0, 0, 0 };
		items[1].multiX = new int[] { 73, 73, 73 };
		items[1].multiY = new int[] { 40, 40, 40 };
		items[2].multiX = new int[] { 129, 129, 129, 129, 129, 129, 129, 129,
				129, 129, 129, 129, 129, 129, 129 };
		items[2].multiY = new int[] { 102, 102, 102, 102, 102, 102, 102, 102,
				102, 102, 102, 102, 102, 102, 102 };
		items[3].multiX = new int[] { 132, 132, 132, 132, 132 };
		items[3].multiY = new int[] { 99, 99, 99, 99, 99 };
		items[4].multiX = new int[] { 140, 140, 140, 140, 140, 140, 140, 140,
				140 };
		items[4].multiY = new int[] { 120, 120, 120, 120, 120, 120, 120, 120,
				120 };
		items[5].multiX = new int[] { 121, 121, 121, 121, 121, 121, 121, 121,
				121, 121, 121, 121, 121, 121, 121, 121, 121, 121, 121, 121 };
		items[5].multiY = new int[] { 360, 360, 360, 360, 360, 360, 360, 360,
				360, 360, 360, 360, 360, 360, 360, 360, 360, 360, 360, 360 };
		items[6].multiX = new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
				2, 2, 2, 2, 2, 2, 2, 2 };
		items[6].multiY = new int[] { 71, 71, 71, 71, 71, 71, 71, 71, 71, 71,
				71, 71, 71, 71, 71, 71, 71, 71, 71, 71, 71, 71 };
		items[7].multiX = new int[] { 63, 63, 63, 63, 63, 63, 62, 62, 62, 62,
				63, 63, 63, 63, 63, 63, 63, 63, 63, 63, 63 };
		items[7].multiY = new int[] { 123, 123, 123, 123, 123, 123, 122, 122,
				123, 123, 123, 123, 123, 123, 123, 123, 123, 123, 123, 123, 123 };
		items[8].multiX = new int[] { 90, 90, 90, 90, 90, 90, 90, 90, 90, 90,
				90, 90, 90, 90, 90, 2, 2, 2, 2 };
		items[8].multiY = new int[] { 134, 134, 134, 134, 134, 134, 134, 134,
				134, 134, 134, 134, 134, 134, 134, 71, 71, 71, 71 };
		items[9].multiX = new int[] { 112, 112, 112, 112, 112, 112, 112, 112,
				112, 112, 110, 112, 112, 112, 112, 112, 112, 112, 112, 112,
				112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112,
				112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112,
				112, 112, 112, 112 };
		items[9].multiY = new int[] { 57, 57, 57, 57, 57, 57, 57, 57, 57, 57,
				54, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57,
				57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57, 57,
				57, 57, 57, 57, 57, 57 };
		items[10].multiX = new int[] { 117, 116, 108, 86, 115, 117, 120, 141,
				117, 117, 117, 117, 115, 117 };
		items[10].multiY = new int[] { 63, 65, 55, 71, 54, 66, 66, 53, 58, 58,
				63, 63, 58, 60 };
		items[11].multiX = new int[] { 98, 98, 107, 108, 121, 117 };
		items[11].multiY = new int[] { 220, 220, 219, 216, 129, 137 };
		items[12].multiX = new int[] { 134, 134, 135, 135, 135 };
		items[12].multiY = new int[] { 139, 139, 138, 140, 140 };
		items[13].multiX = new int[] { 130, 131, 130 };
		items[13].multiY = new int[] { 125, 123, 124 };

		// A fresh outfit shows the two-piece dress, so the long dress layer starts hidden.
		items[8].setVisible(false);

		// LEFT MENU
		iconLeft = new Icon("gfx/left", "png", 14, 0, 60, false, 64);
		iconLeft.load(this);

		// RIGTH MENU
		iconRight[0] = new Icon("gfx/icons/bg", "png", 5, 270, 60, false, 64);
		iconRight[1] = new Icon("gfx/icons/body", "png", 3, 270, 60, false, 64);
		iconRight[2] = new Icon("gfx/icons/eye", "png", 15, 270, 60, false, 64);
		iconRight[3] = new Icon("gfx/icons/eyebrow", "png", 5, 270, 60, false,
				64);
		iconRight[4] = new Icon("gfx/icons/mouth", "png", 9, 270, 60, false, 64);
		iconRight[5] = new Icon("gfx/icons/shoes", "png", 20, 270, 60, true, 64);
		iconRight[6] = new Icon("gfx/icons/dressdown", "png", 16, 270, 60,
				true, 64);
		iconRight[7] = new Icon("gfx/icons/dressup", "png", 21, 270, 60, true,
				64);
		iconRight[8] = new Icon("gfx/icons/longdress", "png", 19, 270, 60,
				true, 64);
		iconRight[9] = new Icon("gfx/icons/hair", "png", 60, 270, 60, true, 64);
		iconRight[10] = new Icon("gfx/icons/acc-clip", "png", 14, 270, 60,
				true, 128);
		iconRight[11] = new Icon("gfx/icons/acc-bracelet", "png", 6, 270, 60,
				true, 128);
		iconRight[12] = new Icon("gfx/icons/acc-necklace", "png", 5, 270, 60,
				true, 128);
		iconRight[13] = new Icon("gfx/icons/acc-earrings", "png", 3, 270, 60,
				true, 128);

		iconRight[0].load(this);
		iconRight[1].load(this);
		iconRight[2].load(this);
		iconRight[3].load(this);
		iconRight[4].load(this);
		iconRight[5].load(this);
		iconRight[6].load(this);
		iconRight[7].load(this);
		iconRight[8].load(this);
		iconRight[9].load(this);
		iconRight[10].load(this);
		iconRight[11].load(this);
		iconRight[12].load(this);
		iconRight[13].load(this);

		// DRESSUP
		mScene = new Scene();
		mScene.setOnSceneTouchListener(this);
		mScene.setBackground(new ColorBackground(0, 0, 0));
		for (int i = 0; i < items.length; i++) {
			mScene.attachChild(items[i].spriteCustom);
		}
		iconLeft.addToScene(mScene);
		for (int i = 0; i < iconRight.length; i++) {
			iconRight[i].addToScene(mScene);
			iconRight[i].setVisible(false);
		}
		mScene.attachChild(this.sprIconRandom);
		mScene.attachChild(this.sprIconSave);
		mScene.attachChild(this.sprIconHidden);
		mScene.attachChild(this.sprBtnLoad);
		mScene.attachChild(this.sprBtnRemove);
		mScene.attachChild(this.sprBtnNext);
		mScene.attachChild(this.sprBtnPrev);
		mScene.attachChild(this.text);
		mScene.attachChild(this.sprSelectedLeft);
		mScene.attachChild(this.sprSelectedRight);
		mScene.attachChild(this.capturer);

		// The hide icon appears only after a category that allows hiding is chosen.
		this.sprIconHidden.setVisible(false);

		// MENU
		mSceneMenu = new Scene();
		mSceneMenu.setOnSceneTouchListener(this);
		mSceneMenu.attachChild(this.sprBgMenu);
		mSceneMenu.attachChild(this.sprBtnStart);
		mSceneMenu.attachChild(this.sprBtnContinue);
		mSceneMenu.attachChild(this.sprBtnHistory);
		mSceneMenu.attachChild(this.sprZenlaVex);
		mSceneMenu.attachChild(this.sprMusicOff);
		mSceneMenu.attachChild(this.sprMusicOn);
		mSceneMenu.attachChild(this.sprSoundOff);
		mSceneMenu.attachChild(this.sprSoundOn);
		mSceneMenu.attachChild(this.sprTitle);

		// The counter is shown only in gallery mode.
		this.text.setVisible(false);

		// The stored music preference is applied once here, after the music asset has loaded; if
		// the asset failed, the off sprite is shown regardless of the preference.
		if (savedData.musicEnabled && music != null) {
			sprMusicOn.setVisible(true);
			sprMusicOff.setVisible(false);
			music.setLooping(true);
			music.play();
		} else {
			sprMusicOn.setVisible(false);
			sprMusicOff.setVisible(true);
		}
		if (savedData.soundEnabled && touch != null) {
			sprSoundOn.setVisible(true);
			sprSoundOff.setVisible(false);
		} else {
			sprSoundOn.setVisible(false);
			sprSoundOff.setVisible(true);
		}

	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * The database opened in onLoadEngine is closed only here, after the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DB.close();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		if (pEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// Leaving the dress-up scene persists the current outfit and history through saveLast,
			// so progress is kept even without an explicit save.
			if (mEngine.getScene() == mScene) {
				this.sprSelectedLeft.setVisible(false);
				this.sprSelectedRight.setVisible(false);
				saveLast();
				this.mEngine.setScene(this.mSceneMenu);
			} else if (mEngine.getScene() == mSceneMenu) {
				// The exit dialog also runs saveLast before finish, so settings changed on the
				// menu are stored.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								AsianFolkDressUp.this);
						AlertDialog alertDialog = alertDialogBuilder.create();

						alertDialog.setTitle(gameName.replace("_", " "));
						alertDialog.setMessage("Sure to Exit?");
						alertDialog.setCancelable(false);
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										saveLast();
										finish();
									}
								});
						alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						alertDialog.setIcon(R.drawable.ic_launcher);

						alertDialog.show();
					}
				});
			}
		}
		return false;
	}

	/**
	 * Handles both interactive scenes; the menu reacts only to ACTION_DOWN, while the dress-up
	 * scene uses down for taps, move for list scrolling and up to settle the highlights.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pScene == mSceneMenu) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				touchX = pSceneTouchEvent.getX();
				touchY = pSceneTouchEvent.getY();
				// Start resets every layer to variant 0, shows the two-piece dress, scrolls the
				// left list back to its top and highlights its first slot.
				if (this.sprBtnStart.contains(touchX, touchY)) {// 190,180
					soundTouch();
					rightSelected = -1;
					this.sprBtnNext.setVisible(false);
					this.sprBtnPrev.setVisible(false);
					this.sprBtnLoad.setVisible(false);
					this.sprBtnRemove.setVisible(false);
					this.text.setVisible(false);
					this.sprIconHidden.setVisible(false);
					this.sprIconRandom.setVisible(true);
					this.sprIconSave.setVisible(true);
					iconLeft.setVisible(true);
					iconLeft.resetPosition();
					for (int i = 0; i < iconRight.length; i++)
						iconRight[i].setVisible(false);
					this.longDressVisible = false;
					for (int i = 0; i < items.length; i++) {
						if (i == 8)
							items[i].setIndex(0, false);
						else
							items[i].setIndex(0, true);
					}
					this.sprSelectedLeft.setVisible(true);
					this.sprSelectedLeft.setPosition(iconLeft.x, iconLeft.y);
					this.sprSelectedRight.setVisible(false);
					this.mEngine.setScene(mScene);
					return false;
				} else if (this.sprBtnContinue.contains(touchX, touchY)) {// 190,230
					soundTouch();
					rightSelected = -1;
					this.sprBtnNext.setVisible(false);
					this.sprBtnPrev.setVisible(false);
					this.sprBtnLoad.setVisible(false);
					this.sprBtnRemove.setVisible(false);
					this.text.setVisible(false);
					this.sprSelectedLeft.setVisible(true);
					this.sprSelectedLeft.setPosition(iconLeft.x, iconLeft.y);
					this.sprSelectedRight.setVisible(false);
					this.sprIconHidden.setVisible(false);
					this.sprIconRandom.setVisible(true);
					this.sprIconSave.setVisible(true);
					iconLeft.setVisible(true);
					for (int i = 0; i < iconRight.length; i++)
						iconRight[i].setVisible(false);
					// The saved layout is 14 indices followed by the flag; every field but the
					// flag is restored.
					String[] saved = savedData.saved.split(",");
					// Any final value other than "0" counts as long dress; for example a trailing
					// "1" shows item 8 and hides items 6 and 7.
					this.longDressVisible = !saved[saved.length - 1]
							.equals("0");
					for (int i = 0; i < saved.length - 1; i++) {
						int value = (saved[i].trim().length() > 0) ? Integer
								.parseInt(saved[i]) : 0;
						if (i == 6 || i == 7) {
							items[i].setIndex(value, !longDressVisible);
						} else if (i == 8)
							items[i].setIndex(value, longDressVisible);
						else
							items[i].setIndex(value, true);
					}
					this.mEngine.setScene(mScene);
					return false;
				} else if (this.sprBtnHistory.contains(touchX, touchY)) {
					soundTouch();
					if (listHistory.size() != 0) {
						rightSelected = -1;
						indexGallery = 0;
						this.sprIconHidden.setVisible(false);
						this.sprIconRandom.setVisible(false);
						this.sprIconSave.setVisible(false);
						this.sprSelectedLeft.setVisible(false);
						this.sprSelectedRight.setVisible(false);
						this.text.setVisible(true);
						this.sprBtnNext.setVisible(true);
						this.sprBtnPrev.setVisible(true);
						this.sprBtnLoad.setVisible(true);
						this.sprBtnRemove.setVisible(true);
						iconLeft.setVisible(false);
						for (int i = 0; i < iconRight.length; i++) {
							iconRight[i].setVisible(false);
						}
						int[] saved = listHistory.get(indexGallery);
						// Only a stored 1 means long dress; the same rule is used by every gallery
						// method below.
						this.longDressVisible = (saved[saved.length - 1] == 1) ? true
								: false;
						for (int i = 0; i < items.length; i++) {
							if (i == 6 || i == 7) {
								items[i].setIndex(saved[i], !longDressVisible);
							} else if (i == 8)
								items[i].setIndex(saved[i], longDressVisible);
							else
								items[i].setIndex(saved[i], true);
						}
						text.setText((indexGallery + 1) + " / " + listHistory.size());
						this.mEngine.setScene(mScene);
						return false;
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(AsianFolkDressUp.this.getApplicationContext(),
										"No History Saved!", Toast.LENGTH_SHORT)
										.show();
							}
						});
					}
				} else if (this.sprZenlaVex.contains(touchX, touchY)) {
					soundTouch();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Games"));
							startActivity(browserIntent);
						}
					});
				} else if (this.sprMusicOn.contains(touchX, touchY)
						&& this.sprMusicOn.isVisible()) {
					soundTouch();
					savedData.musicEnabled = false;
					this.sprMusicOn.setVisible(false);
					this.sprMusicOff.setVisible(true);
					if (music != null && music.isPlaying())
						music.pause();
				} else if (this.sprMusicOff.contains(touchX, touchY)
						&& this.sprMusicOff.isVisible()) {
					soundTouch();
					savedData.musicEnabled = true;
					this.sprMusicOn.setVisible(true);
					this.sprMusicOff.setVisible(false);
					if (music != null && !music.isPlaying())
						music.play();
				} else if (this.sprSoundOn.contains(touchX, touchY)
						&& this.sprSoundOn.isVisible()) {
					// No click is played when sound is being turned off, while turning it on plays
					// the click after enabling so the change is audible.
					savedData.soundEnabled = false;
					this.sprSoundOn.setVisible(false);
					this.sprSoundOff.setVisible(true);
				} else if (this.sprSoundOff.contains(touchX, touchY)
						&& this.sprSoundOff.isVisible()) {
					savedData.soundEnabled = true;
					this.sprSoundOn.setVisible(true);
					this.sprSoundOff.setVisible(false);
					soundTouch();
				}
			}
		} else if (pScene == mScene) { 
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				touchX = pSceneTouchEvent.getX();
				touchY = pSceneTouchEvent.getY();
				// A touch within the outer strips, left of 65 or right of 273, arms a drag of that
				// list; the flags stay set until ACTION_UP.
				if (touchX < 65) { // keep delta
					deltaTouchX = touchX;
					deltaTouchY = touchY;
					moveLeftList = true;
				} else if (touchX > 273) { // keep delta
					deltaTouchX = touchX;
					deltaTouchY = touchY;
					moveRightList = true;
				}

				// Random and save are tested before the lists, so a tap on their icons never
				// reaches list selection.
				if (this.sprIconRandom.contains(touchX, touchY)) {
					soundTouch();
					randomAll();
					return true;
				}
				if (this.sprIconSave.contains(touchX, touchY)) {
					soundTouch();
					takeScreenShoot();
					return true;
				}
				// Hiding applies only to the layer of the chosen category; the right highlight
				// moves onto the hide icon to mark that state.
				if (this.sprIconHidden.contains(touchX, touchY)
						&& this.sprIconHidden.isVisible()) {// 270,60
					soundTouch();
					if (rightSelected != -1) {
						this.sprSelectedRight.setVisible(true);
						this.sprSelectedRight.setPosition(sprIconHidden);
						items[rightSelected].setVisible(false);
					}
					return true;
				}
				// These four buttons are visible only in gallery mode, so the isVisible checks
				// keep their areas free for editing taps.
				if (this.sprBtnNext.contains(touchX, touchY)
						&& this.sprBtnNext.isVisible()) {
					soundTouch();
					nextGallery();
					return false;
				} else if (this.sprBtnPrev.contains(touchX, touchY)
						&& this.sprBtnPrev.isVisible()) {
					soundTouch();
					prevGallery();
					return false;
				} else if (this.sprBtnLoad.contains(touchX, touchY)
						&& this.sprBtnLoad.isVisible()) {
					soundTouch();
					loadGallery();
					return false;
				} else if (this.sprBtnRemove.contains(touchX, touchY)
						&& this.sprBtnRemove.isVisible()) {
					soundTouch();
					removeGallery();
					return false;
				}

				// LEFT MENU
				if (iconLeft.visible) {
					for (int i = 0; i < iconLeft.total; i++) {
						if (iconLeft.sprite[i].contains(touchX, touchY)) {
							this.sprSelectedLeft.setVisible(true);
							this.sprSelectedLeft
									.setPosition(iconLeft.sprite[i]);
							if (i != rightSelected) {// delete previous result
								for (int j = 0; j < iconRight.length; j++) {
									iconRight[j].setVisible(false);
								}
								rightSelected = i;
								iconRight[rightSelected].resetPosition();
								if (rightSelected != -1) {
									soundTouch();
									iconRight[rightSelected].setVisible(true);
								}
								if (iconRight[rightSelected].allowHidden) {
									sprIconHidden.setPosition(
											sprIconHidden.getX(), 60);
									this.sprIconHidden.setVisible(true);
								} else {
									this.sprIconHidden.setVisible(false);
								}
							}
							return true;
						}
					}
				}

				// RIGTH MENU
				if (rightSelected != -1) {
					if (iconRight[rightSelected].visible) {
						for (int i = 0; i < iconRight[rightSelected].total; i++) {
							if (iconRight[rightSelected].sprite[i].contains(
									touchX, touchY)) {
								soundTouch();
								if (rightSelected == 6 || rightSelected == 7) {
									items[rightSelected].setVisible(true);
									items[8].setVisible(false);
									longDressVisible = false;
								} else if (rightSelected == 8) {
									items[6].setVisible(false);
									items[7].setVisible(false);
									items[8].setVisible(true);
									longDressVisible = true;
								} else
									items[rightSelected].setVisible(true);
								// The tapped position in the column is the variant index, since
								// both are built from the same numbered files.
								items[rightSelected].setIndex(i, true);
								return true;
							}
						}
					}
				}
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				touchX = pSceneTouchEvent.getX();
				touchY = pSceneTouchEvent.getY();
				// Drag distance since the previous event; negative when the finger moves up, which
				// moves the list contents up.
				float moving = touchY - deltaTouchY;
				if (moveLeftList) {// LEFT LIST
					// Moving up is allowed only while the last icon's top is still below the
					// screen height minus its height; for example a last icon at y 500 with height
					// 64 may move, since 500 is greater than 416.
					if (moving < 0
							&& iconLeft.sprite[iconLeft.total - 1].getY() > CAMERA_HEIGHT
									- iconLeft.sprite[iconLeft.total - 1]
											.getHeight()) {// scrool down

						// The highlight is placed on the icon before the list moves, so it trails
						// by one event; ACTION_UP puts it back in place.
						if (rightSelected == -1)
							this.sprSelectedLeft
									.setPosition(iconLeft.sprite[0]);
						else
							this.sprSelectedLeft
									.setPosition(iconLeft.sprite[rightSelected]);
						iconLeft.move(moving);
					} else if (moving > 0
							&& iconLeft.sprite[0].getY() + moving <= 60) {// scroll
																			// up
						if (rightSelected == -1)
							this.sprSelectedLeft
									.setPosition(iconLeft.sprite[0]);
						else
							this.sprSelectedLeft
									.setPosition(iconLeft.sprite[rightSelected]);
						iconLeft.move(moving);
					}
				} else if (moveRightList) {// RIGHT LIST
					if (rightSelected != -1) {
						Icon i = iconRight[rightSelected];
						if (moving < 0
								&& i.sprite[i.total - 1].getY() > CAMERA_HEIGHT
										- i.sprite[i.total - 1].getHeight()) {// scrool
																				// down
							i.move(moving);
							this.sprSelectedRight
									.setPosition(i.sprite[items[rightSelected].index]);
							if (iconRight[rightSelected].allowHidden) {
								sprIconHidden.setPosition(
										sprIconHidden.getX(),
										sprIconHidden.getY() + moving);
							}
						} else if (moving > 0) {// scroll up
							// In a column with a hide icon, that icon sits one slot above the
							// first thumbnail, so its Y is used for the top limit and it moves
							// together with the list.
							if (i.allowHidden) {
								this.sprSelectedRight
										.setPosition(i.sprite[items[rightSelected].index]);
								if (sprIconHidden.getY() + moving <= 60) {
									i.move(moving);
									sprIconHidden.setPosition(
											sprIconHidden.getX(),
											sprIconHidden.getY() + moving);
								}
							} else {
								this.sprSelectedRight
										.setPosition(i.sprite[items[rightSelected].index]);
								if (i.sprite[0].getY() + moving <= 60) {
									i.move(moving);
								}
							}
						}
					}
				}

				// Stored so the next move event measures only its own step.
				deltaTouchX = touchX;
				deltaTouchY = touchY;
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				moveLeftList = false;
				moveRightList = false;
				deltaTouchX = 0;
				deltaTouchY = 0;
				// LEFT LIST
				if (iconLeft.visible) {
					if (rightSelected != -1)
						this.sprSelectedLeft
								.setPosition(iconLeft.sprite[rightSelected]);
				}
				// RIGTH LIST
				if (rightSelected != -1) {
					// A hidden layer is marked by placing the right highlight on the hide icon
					// instead of on its variant; the highlight shows only while that column is
					// visible.
					if (items[rightSelected].spriteCustom.isVisible()) {
						this.sprSelectedRight
								.setPosition(iconRight[rightSelected].sprite[items[rightSelected].index]);
					} else {
						this.sprSelectedRight.setPosition(sprIconHidden);
					}
					this.sprSelectedRight
							.setVisible(iconRight[rightSelected].visible);
				}
			}
		}
		return false;
	}

	/**
	 * Steps forward and wraps; for example with 3 entries, index 2 goes to 3 and then back to 0.
	 */
	private void nextGallery() {
		indexGallery++;
		if (indexGallery >= listHistory.size())
			indexGallery = 0;
		int[] saved = listHistory.get(indexGallery);
		longDressVisible = (saved[saved.length - 1] == 1) ? true : false;
		for (int i = 0; i < items.length; i++) {
			if (i == 6 || i == 7) {
				items[i].setIndex(saved[i], !longDressVisible);
			} else if (i == 8)
				items[i].setIndex(saved[i], longDressVisible);
			else
				items[i].setIndex(saved[i], true);
		}
		text.setText((indexGallery + 1) + " / " + listHistory.size());
	}

	/**
	 * Steps back and wraps; index 0 goes to -1 and then to the last entry.
	 */
	private void prevGallery() {
		indexGallery--;
		if (indexGallery < 0)
			indexGallery = listHistory.size() - 1;
		int[] saved = listHistory.get(indexGallery);
		longDressVisible = (saved[saved.length - 1] == 1) ? true : false;
		for (int i = 0; i < items.length; i++) {
			if (i == 6 || i == 7) {
				items[i].setIndex(saved[i], !longDressVisible);
			} else if (i == 8)
				items[i].setIndex(saved[i], longDressVisible);
			else
				items[i].setIndex(saved[i], true);
		}
		text.setText((indexGallery + 1) + " / " + listHistory.size());
	}

	/**
	 * Leaves gallery mode into editing with the shown outfit; the entry stays in listHistory.
	 */
	private void loadGallery() {
		this.sprBtnNext.setVisible(false);
		this.sprBtnPrev.setVisible(false);
		this.sprBtnLoad.setVisible(false);
		this.sprBtnRemove.setVisible(false);
		this.text.setVisible(false);
		this.sprIconHidden.setVisible(false);
		this.sprIconRandom.setVisible(true);
		this.sprIconSave.setVisible(true);
		iconLeft.setVisible(true);
		iconLeft.resetPosition();
		this.sprSelectedLeft.setVisible(true);
		this.sprSelectedRight.setVisible(false);
		// The left list was just scrolled back to the top, so its first slot is where the left
		// highlight belongs.
		this.sprSelectedLeft.setPosition(iconLeft.sprite[0]);
		this.sprSelectedRight
				.setPosition(iconRight[0].sprite[items[0].index]);
		for (int i = 0; i < iconRight.length; i++)
			iconRight[i].setVisible(false);
		int[] saved = listHistory.get(indexGallery);
		longDressVisible = (saved[saved.length - 1] == 1) ? true : false;
		for (int i = 0; i < items.length; i++) {
			if (i == 6 || i == 7) {
				items[i].setIndex(saved[i], !longDressVisible);
			} else if (i == 8)
				items[i].setIndex(saved[i], longDressVisible);
			else
				items[i].setIndex(saved[i], true);
		}
	}

	/**
	 * Removes the shown entry and steps back one; for example with 3 entries, removing index 1
	 * leaves 2 and shows index 0, and removing index 0 gives -1, which is raised to 0.
	 */
	private void removeGallery() {
		listHistory.remove(indexGallery);
		if (listHistory.size() != 0) {
			indexGallery--;
			if (indexGallery >= listHistory.size()) {
				indexGallery = listHistory.size() - 1;
			}
			if (indexGallery < 0)
				indexGallery = 0;
			int[] saved = listHistory.get(indexGallery);
			longDressVisible = (saved[saved.length - 1] == 1) ? true : false;
			for (int i = 0; i < items.length; i++) {
				if (i == 6 || i == 7) {
					items[i].setIndex(saved[i], !longDressVisible);
				} else if (i == 8)
					items[i].setIndex(saved[i], longDressVisible);
				else
					items[i].setIndex(saved[i], true);
			}
			text.setText((indexGallery + 1) + " / " + listHistory.size());
		} else {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(AsianFolkDressUp.this.getApplicationContext(),
							"All History Removed!", Toast.LENGTH_SHORT).show();
				}
			});
			this.mEngine.setScene(mSceneMenu);
		}
	}

	/**
	 * Chooses at random between long dress and two-piece dress, then randomizes the variant of
	 * every other layer without changing its visibility, so a layer hidden earlier stays hidden
	 * with its new variant.
	 */
	private void randomAll() {
		rightSelected = -1;
		this.sprIconHidden.setVisible(false);
		this.sprSelectedLeft.setPosition(iconLeft.sprite[0]);
		this.sprSelectedRight.setVisible(false);
		Random random = new Random();
		if (random.nextInt(2) == 0) {// long dress
			for (int i = 0; i < items.length; i++) {
				if (i == 6 || i == 7) {
					// In the long dress branch items 6 and 7 keep their old variants and are only
					// hidden.
					items[i].setVisible(false);
				} else
					items[i].random();
			}
			this.longDressVisible = true;
			items[6].setVisible(false);
			items[7].setVisible(false);
			items[8].setVisible(true);
		} else {// dress up and dress down
			for (int i = 0; i < items.length; i++) {
				if (i == 8)
					items[i].setVisible(false);
				else
					items[i].random();
			}
			this.longDressVisible = false;
			items[6].setVisible(true);
			items[7].setVisible(true);
			items[8].setVisible(false);
		}
		for (int i = 0; i < iconRight.length; i++)
			iconRight[i].setVisible(false);
	}

	/**
	 * Writes the current outfit as 15 comma-separated values, the 14 indices then the flag, and
	 * the history as entries of comma-separated values joined by single spaces, then stores the
	 * whole savedData, music and sound flags included.
	 */
	private void saveLast() {
		String savedInt = String.valueOf(items[0].index);
		for (int i = 1; i < items.length; i++) {
			savedInt = savedInt + "," + items[i].index;
		}
		savedInt = savedInt + "," + ((longDressVisible) ? 1 : 0);
		savedData.saved = savedInt;
		String savedIntHistory = "";
		// An empty history gives an empty string, which onLoadEngine reads back as no entries.
		for (int i = 0; i < listHistory.size(); i++) {
			String dressup = "";
			int[] dressupInt = listHistory.get(i);
			for (int j = 0; j < dressupInt.length; j++) {
				if (j == 0)
					dressup = dressup + dressupInt[j];
				else
					dressup = dressup + "," + dressupInt[j];
			}
			if (i == 0)
				savedIntHistory = savedIntHistory + dressup;
			else
				savedIntHistory = savedIntHistory + " " + dressup;
		}
		savedData.history = savedIntHistory;

		Log.d("asian", "saved history: " + savedData.history);
		DB.updateData(savedData);
	}

	/**
	 * Records only variant indices and the long-dress flag; a layer hidden with the hide icon is
	 * not recorded as hidden and returns visible when the entry is shown in the gallery.
	 */
	private void saveToHistory() {
		int[] listInt = new int[total_item + 1];
		for (int i = 0; i < items.length; i++) {
			listInt[i] = items[i].index;
		}
		listInt[listInt.length - 1] = (longDressVisible) ? 1 : 0;
		listHistory.add(listInt);
	}

	/**
	 * The outfit goes into history first, then all editing controls are hidden so the captured
	 * image shows only the outfit layers.
	 */
	private void takeScreenShoot() {
		saveToHistory();
		this.sprIconHidden.setVisible(false);
		this.sprIconRandom.setVisible(false);
		this.sprIconSave.setVisible(false);
		this.sprSelectedLeft.setVisible(false);
		this.sprSelectedRight.setVisible(false);
		this.iconLeft.setVisible(false);
		for (int i = 0; i < iconRight.length; i++)
			iconRight[i].setVisible(false);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The image uses the render surface's pixel size, not the camera size, so its
				// resolution follows the device.
				final int[] textureSourceSize = new int[] {
						AsianFolkDressUp.this.mRenderSurfaceView.getWidth(),
						AsianFolkDressUp.this.mRenderSurfaceView.getHeight() };
				File myDir = new File(Environment.getExternalStorageDirectory()
						.getPath() + "/AsianFolkDressUp");
				if (!myDir.exists()) {
					myDir.mkdirs();
				}
				// File names end in the current time in milliseconds, so repeated captures create
				// separate files.
				String file_name = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/AsianFolkDressUp/"
						+ gameName
						+ "_"
						+ System.currentTimeMillis() + ".png";
				File image = new File(file_name);
				if (!image.exists()) {
					try {
						image.createNewFile();
					} catch (IOException e) {
					}
				}
				// The capturer records on a later draw of mScene and reports success or failure
				// from there, so both callbacks pass their work to the UI thread.
				capturer.capture(textureSourceSize[0], textureSourceSize[1],
						file_name, new ScreenCapture.IScreenCaptureCallback() {
							@Override
							public void onScreenCaptured(final String pFilePath) {
								AsianFolkDressUp.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										interstitialAds.loadAd(new AdRequest());
										// Both outcomes store the new history entry and return to
										// the menu, whether or not the image was written.
										saveLast();
										Toast.makeText(AsianFolkDressUp.this,
												"Screenshot: " + pFilePath
														+ " taken!",
												Toast.LENGTH_SHORT).show();
										AsianFolkDressUp.this.mEngine
												.setScene(AsianFolkDressUp.this.mSceneMenu);
									}
								});
							}

							@Override
							public void onScreenCaptureFailed(
									final String pFilePath,
									final Exception pException) {
								AsianFolkDressUp.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										interstitialAds.loadAd(new AdRequest());
										saveLast();
										Toast.makeText(
												AsianFolkDressUp.this,
												"FAILED capturing Screenshot because: "
														+ pException
																.getMessage()
														+ " !",
												Toast.LENGTH_SHORT).show();
										AsianFolkDressUp.this.mEngine
												.setScene(AsianFolkDressUp.this.mSceneMenu);
									}
								});
							}
						});
			}
		});
	}

	/**
	 * Plays only if the sound loaded and is enabled, at volume 0.5 on every play.
	 */
	private void soundTouch() {
		if (touch != null && savedData.soundEnabled) {
			touch.setVolume(0.5f);
			touch.play();
		}
	}

	/**
	 * One clothing layer: every variant has its own atlas and region, and a single SpriteCustom
	 * switches between them, so only the current variant is ever drawn.
	 */
	class Item {
		public BitmapTextureAtlas[] atlas;
		public TextureRegion[] region;
		public int multiX[], multiY[];
		public int index = 0;
		public boolean globalPosition = true;
		public String folder, extension;
		public int total;
		public int x, y, textureSize;
		public SpriteCustom spriteCustom;

		public Item(String folder, String extension, int total, int x, int y,
				boolean globalPosition, int textureSize) {
			this.folder = folder;
			this.extension = extension;
			this.total = total;
			this.x = x;
			this.y = y;
			this.globalPosition = globalPosition;
			this.textureSize = textureSize;
			// Zero-filled until loadAllResources assigns the real per-variant positions.
			this.multiX = new int[total];
			this.multiY = new int[total];
			this.atlas = new BitmapTextureAtlas[total];
			this.region = new TextureRegion[total];
		}

		/**
		 * Variant files are numbered from 1, so index i loads folder/(i+1).extension; for example
		 * gfx/items/eye/3.png is variant 2. The sprite starts on variant 0 at the default
		 * position.
		 */
		public void load(Context context) {
			for (int i = 0; i < total; i++) {
				atlas[i] = new BitmapTextureAtlas(this.textureSize,
						this.textureSize,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region[i] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas[i], context, this.folder + "/"
								+ (i + 1) + "." + this.extension, 0, 0);
				mEngine.getTextureManager().loadTexture(atlas[i]);
			}
			this.spriteCustom = new SpriteCustom(x, y, region[0]);
		}

		public void random() {
			Random random = new Random();
			// nextInt(total) yields 0 to total - 1, so every variant can be chosen; visibility is
			// left unchanged.
			this.index = random.nextInt(this.total);
			if (index >= total)
				index = total - 1;
			this.spriteCustom.setTextureRegion(region[index]);
			if (this.globalPosition) {
				this.spriteCustom.setPosition(x, y);
			} else {
				this.spriteCustom.setPosition(multiX[index], multiY[index]);
			}
		}

		/**
		 * Shows image value of this item, with the visibility the outfit gives it.
		 */
		public void setIndex(int value, boolean visible) {
			// value must be between 0 and total - 1, since it indexes region and, for items
			// without a global position, multiX and multiY.
			this.index = value;
			this.spriteCustom.setVisible(visible);
			this.spriteCustom.setTextureRegion(region[value]);
			if (this.globalPosition) {
				this.spriteCustom.setPosition(x, y);
			} else {
				this.spriteCustom.setPosition(multiX[value], multiY[value]);
			}
		}

		/**
		 * Changes visibility only; the variant index is kept, so saving still records it.
		 */
		public void setVisible(boolean visible) {
			this.spriteCustom.setVisible(visible);
		}
	}

	/**
	 * A vertical column of tappable thumbnails, one per variant or category, that scrolls as a
	 * whole; the visible field mirrors the sprites and lets the touch handler skip hidden columns.
	 */
	class Icon {
		public Sprite[] sprite;
		public BitmapTextureAtlas[] atlas;
		public TextureRegion[] region;
		public boolean visible = true, allowHidden = false;
		public String folder, extension;
		public int x, y, total, textureSize;

		public Icon(String folder, String extension, int total, int x, int y,
				boolean allowHidden, int textureSize) {
			this.folder = folder;
			this.extension = extension;
			this.total = total;
			this.x = x;
			this.y = y;
			this.allowHidden = allowHidden;
			this.textureSize = textureSize;
			this.atlas = new BitmapTextureAtlas[total];
			this.region = new TextureRegion[total];
			this.sprite = new Sprite[total];
		}

		public void load(Context context) {
			for (int i = 0; i < total; i++) {
				atlas[i] = new BitmapTextureAtlas(this.textureSize,
						this.textureSize,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region[i] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlas[i], context, this.folder + "/"
								+ (i + 1) + "." + this.extension, 0, 0);
				mEngine.getTextureManager().loadTexture(atlas[i]);
				if (i == 0) {
					sprite[i] = new Sprite(x, y, region[i]);
				} else {
					// Each thumbnail sits under the one before; with equal heights h, thumbnail i
					// is at y + i times h.
					sprite[i] = new Sprite(x, y + i * sprite[i - 1].getHeight(),
							region[i]);
				}
			}
		}

		public void removeFromScene(Scene scene) {
			for (int i = 0; i < total; i++) {
				scene.detachChild(sprite[i]);
			}
		}

		public void addToScene(Scene scene) {
			for (int i = 0; i < total; i++) {
				scene.attachChild(sprite[i]);
			}
		}

		/**
		 * Shifts every thumbnail by the same amount with no bounds check; the touch handler
		 * enforces the scroll limits.
		 */
		public void move(float moving) {
			for (int i = 0; i < total; i++) {
				sprite[i].setPosition(sprite[i].getX(),
						sprite[i].getY() + moving);
			}
		}

		/**
		 * With allowHidden every thumbnail moves one slot down to leave y for the hide icon; with
		 * height 64 and y 60, thumbnails go to 124, 188 and so on instead of 60, 124.
		 */
		public void resetPosition() {
			float height = this.sprite[0].getHeight();
			if (this.allowHidden) {
				for (int i = 0; i < this.total; i++) {
					this.sprite[i].setPosition(this.sprite[i].getX(), this.y
							+ (i + 1) * height);
				}
			} else {
				for (int i = 0; i < this.total; i++) {
					if (i == 0) {
						this.sprite[i].setPosition(this.sprite[i].getX(),
								this.y);
					} else {
						this.sprite[i].setPosition(this.sprite[i].getX(),
								this.y + i * this.sprite[i - 1].getHeight());
					}
				}
			}
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
			for (int i = 0; i < total; i++) {
				sprite[i].setVisible(visible);
			}
		}
	}

	/**
	 * A textured rectangle whose texture region can be swapped in place, which Item uses to change
	 * variants without creating new sprites.
	 */
	class SpriteCustom extends BaseRectangle {
		boolean visible = true;
		BaseTextureRegion mTextureRegion;

		public SpriteCustom(final float pX, final float pY,
				final BaseTextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
			this.mTextureRegion = pTextureRegion;

			this.initBlendFunction();
		}

		/**
		 * Textures loaded with premultiplied alpha already carry colour scaled by alpha, so the
		 * source factor is GL_ONE.
		 */
		private void initBlendFunction() {
			if (this.mTextureRegion.getTexture().getTextureOptions().mPreMultipyAlpha) {
				this.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			}
		}

		/**
		 * The new region's size becomes the rectangle's size and its centre the rotation and scale
		 * centre; the texture coordinates and vertex buffer are rebuilt so the quad matches the
		 * new image.
		 */
		public void setTextureRegion(BaseTextureRegion pTextureRegion) {
			this.mBaseWidth = pTextureRegion.getWidth();
			this.mBaseHeight = pTextureRegion.getHeight();
			this.mWidth = pTextureRegion.getWidth();
			this.mHeight = pTextureRegion.getHeight();

			this.mRotationCenterX = pTextureRegion.getWidth() * 0.5f;
			this.mRotationCenterY = pTextureRegion.getHeight() * 0.5f;

			this.mScaleCenterX = this.mRotationCenterX;
			this.mScaleCenterY = this.mRotationCenterY;

			this.mTextureRegion = pTextureRegion;

			this.mTextureRegion.getTextureBuffer().update();

			this.updateVertexBuffer();

			this.initBlendFunction();
		}

		/**
		 * Only the local flag changes and the base visibility is left untouched, so the engine
		 * keeps drawing the layer and doDraw chooses what to render.
		 */
		@Override
		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		@Override
		public boolean isVisible() {
			return this.visible;
		}

		@Override
		public void reset() {
			super.reset();
			this.initBlendFunction();
		}

		@Override
		protected void onInitDraw(final GL10 pGL) {
			super.onInitDraw(pGL);
			GLHelper.enableTextures(pGL);
			GLHelper.enableTexCoordArray(pGL);
		}

		@Override
		protected void doDraw(final GL10 pGL, final Camera pCamera) {
			this.mTextureRegion.onApply(pGL);
			this.onInitDraw(pGL);
			this.onApplyVertices(pGL);
			// When hidden the four vertices are drawn as points instead of a triangle strip, so
			// the image itself does not show.
			if (visible)
				pGL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			else
				pGL.glDrawArrays(GL10.GL_POINTS, 0, 4);
		}

		/**
		 * Releases the texture coordinate buffer from the buffer object manager when it is
		 * managed.
		 */
		@Override
		protected void finalize() throws Throwable {
			super.finalize();
			TextureRegionBuffer textureRegionBuffer = this.mTextureRegion
					.getTextureBuffer();
			if (textureRegionBuffer.isManaged()) {
				textureRegionBuffer.unloadFromActiveBufferObjectManager();
			}
		}
	}

	/**
	 * Loads everything off the UI thread; onPostExecute runs on the UI thread, frees the splash
	 * texture and shows the menu. The returned value is not read.
	 */
	private class LoaderResources extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			loadAllResources();
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			AsianFolkDressUp.this.mEngine.getTextureManager().unloadTexture(
					atlasSplash);
			AsianFolkDressUp.this.mEngine.setScene(AsianFolkDressUp.this.mSceneMenu);
		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}
}
