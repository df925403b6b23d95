/*
 * Pages are opened through BaseUnit.open and return results to one another. back and closeUnit set
 * BACK_CODE or CLOSE_UNIT_CODE, and onActivityResult either closes this page too or stores the
 * options and calls reload. A subclass that wants the stored cmd_next run calls passivecmd later.
 * The unit from the intent is the state that constructUnitData and the unit match in
 * onActivityResult depend on.
 */
package cn.net.eldatia.dratelix.futures.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.Config;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.pdu.widget.Loading;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * A unit's page. onCreate runs initData (the intent's extras) → the layout of bindLayout →
 * initView → doBusiness; constructUnitData hands the unit data to onConstructUnitData.
 * back, closeUnit and openWidget are the router's targets: UnitRouter calls them on a new
 * instance, so they act on their Activity argument only.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseUnit.Constructed {
    public static final String LOCAL = "Local";
    public static final String SERVER = "Server";

    /** The unit of this page, from extra "unit". */
    public BaseUnit unit;
    /**
     * Created first in onCreate, so it is ready for initData and every later step.
     */
    public Loading loading;
    /** The options a back or closeUnit brought here; passivecmd runs their cmd_next. */
    private String passive;

    public abstract int bindLayout();

    public abstract void initData(Bundle extras);

    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void doBusiness();

    @Override
    public abstract void onConstructUnitData(String unitData, boolean ok, String serverReply);

    /** Called when a later page goes back here with an action (the action is passed). */
    public abstract void reload(String action);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before initData so subclasses can use it from their first callback.
        loading = new Loading(this);
        // A start without extras gets an empty bundle, and unit stays null.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Needed so unparcelling finds the app's BaseUnit subclass.
        extras.setClassLoader(getClassLoader());
        unit = extras.getParcelable("unit");
        initData(extras);
        // Inflated without a parent; setContentView then attaches it.
        View view = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(view);
        initView(savedInstanceState, view);
        doBusiness();
    }

    /** As the unit's construct says: from the server or from Dp. */
    public void constructUnitData() {
        constructUnitData(unit.construct);
    }

    public void constructUnitData(String construct) {
        unit.construct(construct, this, this);
    }

    /** Runs the cmd_next ({"cmdType","param"}) of the options a back brought here, once. */
    public void passivecmd() {
        // Cleared before the command runs, so a command that leads to another reload does not run
        // it again; with no stored options nothing runs.
        JSONObject options = JsonUtil.toJSONObject(passive);
        passive = null;
        if (options != null) {
            Pdu.cmd.run(this, JsonUtil.getJsonData(options, "cmd_next.cmdType"), JsonUtil.getJsonData(options, "cmd_next.param"));
        }
    }

    /** Closes the page; with an action or options, the page below reloads with them. */
    public void back(Activity activity, String action, String options) {
        if (!TextUtils.isEmpty(action) || !TextUtils.isEmpty(options)) {
            // With neither action nor options no result is set, and the page below ignores the
            // close.
            activity.setResult(Config.BACK_CODE, new Intent().putExtra("action", action).putExtra("options", options));
        }
        activity.finish();
    }

    /** Closes every page of the activity's unit; the page below them reloads as after back. */
    public void closeUnit(Activity activity, String action, String options) {
        BaseUnit closing = activity instanceof BaseActivity ? ((BaseActivity) activity).unit : null;
        // Always sends a result carrying the closing unit's key, so each page below can tell
        // whether it belongs to that unit.
        activity.setResult(Config.CLOSE_UNIT_CODE, new Intent().putExtra("action", action).putExtra("options", options)
                .putExtra("unitKey", closing == null ? null : closing.unitKey));
        activity.finish();
    }

    /** Opens a widget: "share_page" shares the link of {title, description, thumbUrl, shareUrl}. */
    public void openWidget(Activity activity, String widget, String options) {
        if ("share_page".equals(widget)) {
            // Reads shareUrl, title, description and thumbUrl from the options JSON.
            JSONObject share = JsonUtil.toJSONObject(options);
            UMWeb web = new UMWeb(share.getString("shareUrl"));
            web.setTitle(share.getString("title"));
            web.setDescription(share.getString("description"));
            web.setThumb(new UMImage(activity, share.getString("thumbUrl")));
            // Opens the share panel with the four listed targets.
            new ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).open();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, and results without data, are ignored.
        if (data == null || (resultCode != Config.BACK_CODE && resultCode != Config.CLOSE_UNIT_CODE)) {
            return;
        }
        String action = data.getStringExtra("action");
        String options = data.getStringExtra("options");
        // A page of the closing unit closes too and passes the same result down. Example: A (unit
        // x) → B (y) → C (y); C closes its unit, B matches y and closes, and A, of unit x,
        // reloads.
        if (resultCode == Config.CLOSE_UNIT_CODE && unit != null && unit.unitKey.equals(data.getStringExtra("unitKey"))) {
            closeUnit(this, action, options);
        } else {
            // Kept for passivecmd; a plain back also ends here, since it carries no unitKey.
            passive = options;
            reload(action);
        }
    }
}
