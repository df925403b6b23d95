/*
 * Hosts the main units as fragments in R.id.main_content, each added under its unitKey as tag.
 * doBusiness and onNewIntent pass a unit to show, which reuses the fragment tagged with its key or
 * builds one from FRAGMENTS, hides every other fragment and commits. baseUnit remembers the unit
 * shown, and reload, onActivityResult, onBackPressed and onKeyUp find the current fragment through
 * its key, so they rely on show having run first.
 */
package cn.net.eldatia.dratelix.futures.container;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.ui.base.BaseMainFragment;
import cn.net.eldatia.dratelix.futures.units.home.page.HomeFragment;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.page.MulHomeFragment;
import cn.net.eldatia.dratelix.futures.units.user_course_center.page.UserCourseCenterFragment;
import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page.MulUserCourseCenterFragment;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

/**
 * The container of the "main" units (containerKey "main"): each shows as its fragment here, one
 * at a time; the others stay hidden. Opening a main unit again brings its fragment back, rebuilt.
 */
public class MainPage extends BaseActivity {
    /**
     * The fragment of each main unit. A unit without a line leaves MainPage empty.
     */
    static final Map<String, Class<? extends BaseMainFragment>> FRAGMENTS = new HashMap<>();

    static {
        // show builds these with newInstance, so each class needs a public no-argument
        // constructor.
        FRAGMENTS.put("home__multblock_1", MulHomeFragment.class);
        FRAGMENTS.put("user_course_center", UserCourseCenterFragment.class);
        FRAGMENTS.put("user_course_center__allsub_teacher_1", MulUserCourseCenterFragment.class);
        FRAGMENTS.put("home", HomeFragment.class);
    }

    /** The unit shown now. */
    public BaseUnit baseUnit;
    /** A video is full screen. */
    public boolean isfull;
    /** The user left with the home key (the video pages restore their state on return). */
    public boolean ishomeclick;

    @Override
    public int bindLayout() {
        // The layout must contain main_content for the fragments and main_bom for refreshBom.
        return R.layout.activity_main_page;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
    }

    @Override
    public void doBusiness() {
        // unit must be set by now; show reads its unitKey at once.
        show(unit);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Set before reading, so the Parcelable unit can be rebuilt with the app's classes.
        intent.setExtrasClassLoader(getClassLoader());
        unit = intent.getParcelableExtra("unit");
        show(unit);
    }

    /** MainPage has no data of its own: its fragments construct theirs. */
    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
    }

    @Override
    public void reload(String action) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(baseUnit.unitKey);
        if (shown instanceof BaseMainFragment) {
            ((BaseMainFragment) shown).reload(action);
        }
    }

    private void show(BaseUnit shown) {
        // Recorded even when no fragment class exists; later lookups by this key then find nothing
        // and do nothing.
        baseUnit = shown;
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(shown.unitKey);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment == null) {
            Class<? extends BaseMainFragment> cls = FRAGMENTS.get(shown.unitKey);
            if (cls == null) {
                LogUtil.e("MainPage: no fragment for unit " + shown.unitKey);
            } else {
                try {
                    fragment = cls.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                Bundle args = new Bundle();
                // Kept in the arguments, so the fragment still has its unit after the activity is
                // recreated.
                args.putParcelable("unit", shown);
                fragment.setArguments(args);
                transaction.add(R.id.main_content, fragment, shown.unitKey);
            }
        } else {
            ((BaseMainFragment) fragment).baseUnit = shown;
            // The FragmentManager calls onHiddenChanged only when the hidden state changes, so a
            // visible fragment would otherwise miss the rebuild that a hidden one gets from the
            // show below.
            if (!fragment.isHidden()) {
                // Shown already: it rebuilds as it does when shown again.
                fragment.onHiddenChanged(false);
            }
        }
        // Others are hidden, not removed, and keep their state; e.g. going from home to
        // user_course_center hides HomeFragment and adds UserCourseCenterFragment.
        for (Fragment other : manager.getFragments()) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        if (fragment != null) {
            transaction.show(fragment);
        }
        // Allowing state loss lets show run after the state is saved, as onNewIntent can; the
        // change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /** Marks the bottom-bar tab of the unit (tabs are tagged with their unit key). */
    public void refreshBom(String unitKey) {
        ViewGroup bom = findViewById(R.id.main_bom);
        for (int i = 0; i < bom.getChildCount(); i++) {
            // E.g. unitKey "home" selects the tab tagged "home" and deselects the rest; an
            // untagged tab is never selected.
            bom.getChildAt(i).setSelected(unitKey.equals(bom.getChildAt(i).getTag()));
        }
    }

    /**
     * A page that chose a subject (extras "subject" and "key", e.g. UserScreeningActivity) gives
     * it to the page shown, which then rebuilds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentByTag(baseUnit.unitKey);
        // Nothing changes without RESULT_OK, data and a "key" extra; setData comes before reload
        // so the rebuild uses the new subject.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("key") && shown instanceof BaseMainFragment) {
            ((BaseMainFragment) shown).setData(data.getStringExtra("subject"), data.getStringExtra("key"));
            ((BaseMainFragment) shown).reload("");
        }
    }

    /** Leaves a video's full screen. */
    public void FullInit() {
        // Cleared first, so the next back press leaves the page as usual.
        isfull = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Gives the screen back the system's brightness (a video may have changed it). */
    public void setBrightness() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // This value drops the window's own brightness, so the system setting applies again.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    /** Back leaves a home video's full screen first. */
    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(baseUnit.unitKey);
        if (isfull && shown instanceof HomeFragment) {
            ((HomeFragment) shown).exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /** The volume keys change the volume, then the home video follows it. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(baseUnit.unitKey);
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && shown instanceof HomeFragment) {
            ((HomeFragment) shown).VolumeChange(true);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Set when the user leaves, e.g. with the home key; nothing here clears it.
        ishomeclick = true;
    }
}
