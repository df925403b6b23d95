/*
 * The fragment version of a unit page, shown by MainPage. onAttach picks up the host activity and
 * the unit, and constructUnitData sends the data request through BaseUnit.construct with MainPage
 * as the activity, so the result comes back to onConstructUnitData.
 */
package cn.net.eldatia.dratelix.futures.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;

/**
 * The page of a "main" unit, shown by MainPage (which gives it its unit as argument "unit" and
 * shows/hides it: the page rebuilds in onHiddenChanged). constructUnitData hands the unit data
 * to onConstructUnitData as BaseActivity does.
 */
public abstract class BaseMainFragment extends Fragment implements BaseUnit.Constructed {
    public static final String LOCAL = BaseActivity.LOCAL;
    public static final String SERVER = BaseActivity.SERVER;

    /**
     * Set in onAttach; the host has to be MainPage, since the context is cast to it.
     */
    public MainPage activity;
    /** This page's unit; MainPage.baseUnit is the unit shown now. */
    public BaseUnit baseUnit;

    @Override
    public abstract void onConstructUnitData(String unitData, boolean ok, String serverReply);

    /** Called by MainPage when a page goes back to it with an action. */
    public abstract void reload(String action);

    /** The subject chosen for the page (subject name, subject key), given by MainPage. */
    public void setData(String subject, String key) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainPage) context;
        // The argument is read only when no unit is set yet, so a unit assigned before attach is
        // kept.
        if (baseUnit == null && getArguments() != null) {
            baseUnit = getArguments().getParcelable("unit");
        }
    }

    public void constructUnitData() {
        constructUnitData(baseUnit.construct);
    }

    public void constructUnitData(String construct) {
        // MainPage is passed as the activity, so the request and any error toast use the host.
        baseUnit.construct(construct, activity, this);
    }
}
