/*
 * Tests myfun's helpers under Robolectric: the wait, loading and alert dialogs, the saved values
 * in shared preferences, the activity transition animations, the null-text check, the distance
 * function, and sorting and filtering of row maps and collapsing of layouts. Each test gets its
 * own myfun and a fully set-up Activity, because JUnit builds a new instance for every test
 * method. The rows helper builds row maps keyed f1, f2 and so on. The firsts helper reads back the
 * f1 column as one string, so order and membership can be checked together.
 */
package com.belrovan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import tw.fendetec.app.R;

@RunWith(RobolectricTestRunner.class)
public class myfunTest {
	/**
	 * Each test method gets a new instance, so both dialog fields start null in every test;
	 * hidingBeforeShowingDoesNothing relies on this.
	 */
	private final myfun fun = new myfun();
	private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Each Object[] becomes one row, with element i stored under "f"+(i+1); for example
	 * {"Taipei","tea"} gives f1=Taipei and f2=tea.
	 */
	private static ArrayList<HashMap<String, Object>> rows(Object[]... values) {
		ArrayList<HashMap<String, Object>> lst = new ArrayList<HashMap<String, Object>>();
		for (Object[] v : values) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < v.length; i++)
				map.put("f" + (i + 1), v[i]);
			lst.add(map);
		}
		return lst;
	}

	/**
	 * Appends each f1 value and a space, then trims the trailing space, so rows a, b, c give "a b
	 * c" and an empty list gives "".
	 */
	private static String firsts(ArrayList<HashMap<String, Object>> lst) {
		StringBuilder sb = new StringBuilder();
		for (HashMap<String, Object> map : lst)
			sb.append(map.get("f1")).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void waitDialogShowsReplacesAndHides() {
		fun.ShowWait("Loading...", screen);
		ProgressDialog first = fun.waitdialog;
		assertTrue(first.isShowing());
		assertEquals("Loading...", shadowOf(first).getMessage().toString());
		// A second ShowWait must dismiss the earlier dialog and replace the field rather than
		// stack a second dialog.
		fun.ShowWait("Again", screen);
		assertFalse(first.isShowing());
		assertTrue(fun.waitdialog.isShowing());
		fun.HideWait();
		assertFalse(fun.waitdialog.isShowing());
	}

	@Test
	public void loadingDialogCountsAndIgnoresBack() {
		fun.ShowLoadding("Downloading", screen);
		assertEquals(0, fun.loaddingdialog.getProgress());
		assertEquals(100, fun.loaddingdialog.getMax());
		// Back must leave the dialog showing, so the loading dialog cannot be cancelled this way.
		fun.loaddingdialog.onBackPressed();
		assertTrue(fun.loaddingdialog.isShowing());
		fun.SetLoaddingProgress(40);
		assertEquals(40, fun.loaddingdialog.getProgress());
		fun.HideLoadding();
		assertFalse(fun.loaddingdialog.isShowing());
	}

	@Test
	public void hidingBeforeShowingDoesNothing() {
		// These calls come before any Show call, so they must not throw on the null dialog fields.
		fun.HideWait();
		fun.SetLoaddingProgress(10);
		fun.HideLoadding();
		assertNull(fun.waitdialog);
		assertNull(fun.loaddingdialog);
	}

	@Test
	public void alertShowsAndItsButtonClosesIt() {
		fun.ShowAlert("Notice", "Saved", "OK", screen);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Notice", shadowOf(alert).getTitle().toString());
		assertEquals("Saved", shadowOf(alert).getMessage().toString());
		assertEquals("OK", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dismiss from the click runs on the main looper, so idling it must happen before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}

	@Test
	public void savedValuesAreKeptPerAppAndType() {
		Context app = RuntimeEnvironment.getApplication();
		assertNull(fun.ReadSPFData("demo", "USER", app));
		// SaveSPFData returns the value it stored.
		assertEquals("amy", fun.SaveSPFData("amy", "demo", "USER", app));
		// Values are keyed by both name and type: "demo"/"PASS" and "other"/"USER" must not
		// overwrite "demo"/"USER", and clearing one key leaves the others in place.
		fun.SaveSPFData("1234", "demo", "PASS", app);
		fun.SaveSPFData("bob", "other", "USER", app);
		assertEquals("amy", fun.ReadSPFData("demo", "USER", app));
		assertEquals("1234", fun.ReadSPFData("demo", "PASS", app));
		fun.ClearSPFData("demo", "USER", app);
		assertNull(fun.ReadSPFData("demo", "USER", app));
		assertEquals("bob", fun.ReadSPFData("other", "USER", app));
	}

	@Test
	public void transitionsUseTheAppsAnimations() {
		ShadowActivity shadow = shadowOf(screen);
		// The shadow keeps only the last pending transition pair, so each pair is checked right
		// after its call.
		fun.inAnimator(screen);
		assertEquals(R.anim.in_from_right, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.out_to_left, shadow.getPendingTransitionExitAnimationResourceId());
		fun.outAnimator(screen);
		assertEquals(R.anim.in_to_left, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.out_from_right, shadow.getPendingTransitionExitAnimationResourceId());
		// Loading each resource also shows that its XML parses to a TranslateAnimation.
		for (int id : new int[] { R.anim.in_from_right, R.anim.out_to_left, R.anim.in_to_left, R.anim.out_from_right })
			assertTrue(AnimationUtils.loadAnimation(screen, id) instanceof TranslateAnimation);
	}

	@Test
	public void chkNullEmptiesOnlyTheTextNull() {
		assertEquals("", fun.ChkNull("null"));
		assertEquals("Taipei", fun.ChkNull("Taipei"));
	}

	@Test
	public void distanceInWholeMetres() {
		// getDistance returns an int, and these whole-metre values must match exactly, so any
		// change to the formula shows up here.
		assertEquals(5152, fun.getDistance(25.0330, 121.5654, 25.0478, 121.5170));
		assertEquals(295929, fun.getDistance(25.0330, 121.5654, 22.6273, 120.3014));
	}

	@Test
	public void sortsByTextAndByNumber() {
		assertEquals("a b c", firsts(fun.SortData(rows(new Object[] { "b" }, new Object[] { "c" }, new Object[] { "a" }), "f1")));
		// The comparison must be numeric and accept both String and Integer values: "9" < "10" <
		// 100, whereas text order would put "10" before "9".
		assertEquals("9 10 100", firsts(fun.SortDataInt(rows(new Object[] { "10" }, new Object[] { 100 }, new Object[] { "9" }), "f1")));
		assertTrue(fun.SortData(rows(), "f1").isEmpty());
	}

	@Test
	public void filtersOnOneToFourFields() {
		ArrayList<HashMap<String, Object>> lst = rows(new Object[] { "Taipei", "tea", "x", "y" },
				new Object[] { "Tainan", "tea", "y", "x" }, new Object[] { "Taichung", "tea", "y", "y" },
				new Object[] { "Taoyuan", "cafe", "x", "x" });
		// "Tai" keeps three rows and drops Taoyuan, and an empty filter keeps all four.
		assertEquals("Taipei Tainan Taichung", firsts(fun.FilterData(lst, "Tai", "f1")));
		assertEquals(4, fun.FilterData(lst, "", "f1").size());
		// Multi-field overloads take all the filter texts first, then the keys in the same order.
		assertEquals("Taipei Tainan Taichung", firsts(fun.FilterData(lst, "Tai", "tea", "f1", "f2")));
		// With three fields only Taipei has f3 "x", so it is the only row left.
		assertEquals("Taipei", firsts(fun.FilterData(lst, "Tai", "tea", "x", "f1", "f2", "f3")));
		// Here a row stays when f3 or f4 matches: Taipei (x,y) and Tainan (y,x) pass, Taichung
		// (y,y) does not.
		assertEquals("Taipei Tainan", firsts(fun.FilterData(lst, "Tai", "tea", "x", "x", "f1", "f2", "f3", "f4")));
		assertTrue(fun.FilterData(rows(), "a", "f1").isEmpty());
	}

	@Test
	public void emptyTextCollapsesLayout() {
		RelativeLayout lay = new RelativeLayout(screen);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(200, 80);
		lp.setMargins(5, 5, 5, 5);
		lay.setLayoutParams(lp);
		// Non-empty text leaves the layout params as they were.
		fun.HiddenLayoutByString("shown", lay);
		assertEquals(200, lay.getLayoutParams().width);
		// Empty text sets width, height and margins to zero.
		fun.HiddenLayoutByString("", lay);
		RelativeLayout.LayoutParams after = (RelativeLayout.LayoutParams) lay.getLayoutParams();
		assertEquals(0, after.width);
		assertEquals(0, after.height);
		assertEquals(0, after.leftMargin);
	}
}
